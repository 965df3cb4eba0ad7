// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The stand-in login button and share
// dialog answer their callbacks directly on the main looper, so no activity result is for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
