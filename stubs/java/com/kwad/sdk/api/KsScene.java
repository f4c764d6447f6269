package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou content SDK's scene (the content position id). The placeholder page
 * is the same for every position.
 */
public class KsScene {

    public static class Builder {

        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
