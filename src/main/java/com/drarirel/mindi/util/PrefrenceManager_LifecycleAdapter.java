/*
 * Forwards process lifecycle events to PrefrenceManager, calling onMoveToForeground on each
 * ON_START.
 */
package com.drarirel.mindi.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PrefrenceManager_LifecycleAdapter implements GeneratedAdapter {
    final PrefrenceManager host;

    PrefrenceManager_LifecycleAdapter(PrefrenceManager host) {
        this.host = host;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event state, boolean onAny, MethodCallsLogger evt) {
        boolean hasLogger = evt != null;
        if (!onAny) {
            // With a logger, the call runs only if approveCall accepts it, which stops one
            // ON_START from reaching the method twice.
            if (state == Lifecycle.Event.ON_START && (!hasLogger || evt.approveCall("onMoveToForeground", 1))) {
                host.onMoveToForeground();
            }
        }
    }
}
