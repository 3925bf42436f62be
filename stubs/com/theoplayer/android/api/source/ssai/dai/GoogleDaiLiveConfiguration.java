// Stand-in for THEOplayer's GoogleDaiLiveConfiguration: a DAI live stream (api key, asset key, ad tag parameters).
package com.theoplayer.android.api.source.ssai.dai;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleDaiLiveConfiguration {
    private final String apiKey;
    private final String assetKey;
    private final Map<String, String> adTagParameters;

    public GoogleDaiLiveConfiguration(String apiKey, String assetKey, Map<String, String> adTagParameters) {
        this.apiKey = apiKey;
        this.assetKey = assetKey;
        this.adTagParameters = Collections.unmodifiableMap(new LinkedHashMap<>(adTagParameters));
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public static final class Builder {
        private final String apiKey;
        private final String assetKey;
        private Map<String, String> adTagParameters = Collections.emptyMap();

        public Builder(String apiKey, String assetKey) {
            this.apiKey = apiKey;
            this.assetKey = assetKey;
        }

        public Builder adTagParameters(Map<String, String> adTagParameters) {
            this.adTagParameters = adTagParameters;
            return this;
        }

        public GoogleDaiLiveConfiguration build() {
            return new GoogleDaiLiveConfiguration(apiKey, assetKey, adTagParameters);
        }
    }
}
