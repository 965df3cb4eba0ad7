package bridge;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Set;

/**
 * Connects a page's script to native code through a named JavaScript object. register adds an
 * object whose postMessage(String) reaches the listener; call removes the object of that name.
 * The allowed origin rules are passed through by callers but a JavaScript interface has no way to
 * apply them, so they are not used.
 */
public abstract class WebViewBridge {

    public interface Listener {
        void onPostMessage(WebView webView, String message);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void register(final WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                final Listener listener) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                listener.onPostMessage(webView, message);
            }
        }, jsObjectName);
    }

    public static void call(WebView webView, String jsObjectName) {
        webView.removeJavascriptInterface(jsObjectName);
    }
}
