// Stand-in for the Facebook SDK's com.facebook.FacebookException (login and share errors).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
