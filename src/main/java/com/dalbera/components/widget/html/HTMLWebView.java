package com.dalbera.components.widget.html;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for the app's H5 pages: JavaScript and DOM storage on, links open inside it, and the
 * page's requests for resources such as the microphone are granted.
 */
public class HTMLWebView extends WebView {

    public HTMLWebView(Context context) {
        super(context);
        init();
    }

    public HTMLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                request.grant(request.getResources());
            }
        });
    }
}
