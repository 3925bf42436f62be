// Stand-in for THEOplayer's SourceDescription: the typed sources handed to Player.setSource.
package com.theoplayer.android.api.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SourceDescription {
    private final List<TypedSource> sources;

    public SourceDescription(List<TypedSource> sources) {
        this.sources = Collections.unmodifiableList(new ArrayList<>(sources));
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public static final class Builder {
        private final List<TypedSource> sources;

        public Builder(TypedSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        public Builder(String src) {
            this.sources = Collections.singletonList(new TypedSource(src, null));
        }

        public SourceDescription build() {
            return new SourceDescription(sources);
        }
    }
}
