package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou content SDK's load manager: every call gives a new placeholder
 * content page.
 */
public class KsLoadManager {

    KsLoadManager() {
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}
