package bridge;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.util.Set;

/**
 * Connects a page's script to native code through a named JavaScript object. register adds an
 * object whose postMessage(String) reaches the listener from the frames whose origin matches one
 * of the allowed origin rules (androidx.webkit's web message listener); call removes the object of
 * that name.
 */
public abstract class WebViewBridge {

    public interface Listener {
        void onPostMessage(WebView webView, String message);
    }

    public static void register(final WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                final Listener listener) {
        WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules,
                (view, message, sourceOrigin, isMainFrame, replyProxy) -> listener.onPostMessage(view, message.getData()));
    }

    public static void call(WebView webView, String jsObjectName) {
        WebViewCompat.removeWebMessageListener(webView, jsObjectName);
    }
}
