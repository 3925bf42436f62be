// Stand-in for Mux Data's CustomerPlayerData: the player metadata reported to Mux.
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {
    private String playerName;
    private String subPropertyId;
    private String viewerUserId;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getSubPropertyId() {
        return subPropertyId;
    }

    public void setSubPropertyId(String subPropertyId) {
        this.subPropertyId = subPropertyId;
    }

    public String getViewerUserId() {
        return viewerUserId;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }

    /** Copies the fields that [other] has set into this one. */
    public void update(CustomerPlayerData other) {
        if (other == null) {
            return;
        }
        if (other.playerName != null) {
            playerName = other.playerName;
        }
        if (other.subPropertyId != null) {
            subPropertyId = other.subPropertyId;
        }
        if (other.viewerUserId != null) {
            viewerUserId = other.viewerUserId;
        }
    }
}
