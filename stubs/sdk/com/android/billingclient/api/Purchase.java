// Stand-in for Play Billing's com.android.billingclient.api.Purchase. The stand-in BillingClient never
// completes a purchase, so none is ever made.
package com.android.billingclient.api;

public class Purchase {

    private Purchase() {
    }
}
