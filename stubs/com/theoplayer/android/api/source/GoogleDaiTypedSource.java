// Stand-in for THEOplayer's GoogleDaiTypedSource: a stream that Google DAI resolves from its configuration.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;

public final class GoogleDaiTypedSource extends TypedSource {
    private final GoogleDaiLiveConfiguration ssai;

    public GoogleDaiTypedSource(GoogleDaiLiveConfiguration ssai, SourceType type) {
        // The manifest URL is only known once DAI has resolved the stream.
        super("", type);
        this.ssai = ssai;
    }

    public GoogleDaiLiveConfiguration getSsai() {
        return ssai;
    }

    public static final class Builder {
        private final GoogleDaiLiveConfiguration ssai;
        private SourceType type;

        public Builder(GoogleDaiLiveConfiguration ssai) {
            this.ssai = ssai;
        }

        public Builder type(SourceType type) {
            this.type = type;
            return this;
        }

        public GoogleDaiTypedSource build() {
            return new GoogleDaiTypedSource(ssai, type);
        }
    }
}
