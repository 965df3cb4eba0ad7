/*
 * Forwards both overloads of a to WebViewBridge: one sends content into a WebView, the other
 * registers a listener with a string and a string set.
 */
package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import java.util.Set;

import bridge.WebViewBridge;

public class i_2 {

    public void a(final WebView webView, final String content) {
        WebViewBridge.call(webView, content);
    }

    public void a(final WebView webView, final String s, final Set<String> set, WebViewBridge.Listener listener) {
        WebViewBridge.register(webView, s, set, listener);
    }
}
