/*
 * Callback that receives a variable number of untyped arguments per call.
 */
package app.net;

public interface Listener {
    void call(Object... args);
}
