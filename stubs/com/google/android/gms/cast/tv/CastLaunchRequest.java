// Stand-in for the Google Cast TV receiver SDK's CastLaunchRequest (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv;

import com.google.android.gms.cast.CredentialsData;

public class CastLaunchRequest {
    private final CredentialsData credentialsData;

    public CastLaunchRequest(CredentialsData credentialsData) {
        this.credentialsData = credentialsData;
    }

    public CredentialsData getCredentialsData() {
        return credentialsData;
    }
}
