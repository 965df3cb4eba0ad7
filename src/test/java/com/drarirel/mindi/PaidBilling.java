/*
 * A Robolectric shadow of BillingClient whose launchBillingFlow reports a paid purchase without
 * any store. It reads the first product from the flow's params, builds a Purchase with a numbered
 * order id, and posts it to the client's own purchases listener on the main looper. It then
 * returns OK at once, so the purchase only arrives once the test runs the main looper. The order
 * counter is static and shared by every client in the test JVM.
 */
package com.drarirel.mindi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.List;

/**
 * Billing set to paid, for a test alone (@Config(shadows = PaidBilling.class)): the stand-in BillingClient's purchase
 * flow ends OK with one purchase of the product asked for, as Play reports it (JSON with orderId and productId, and a
 * signature).
 */
@Implements(BillingClient.class)
public class PaidBilling {
    /**
     * Shared by all shadowed clients, so the first purchase gets "GPA.test-1", the second
     * "GPA.test-2", and so on.
     */
    private static int orders;

    /**
     * Robolectric injects the BillingClient being shadowed here, so its private listener can be
     * read.
     */
    @RealObject
    private BillingClient client;

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws JSONException {
        // Only the first product is used; an empty list throws on get(0).
        List<?> products = ReflectionHelpers.getField(params, "productDetailsParamsList");
        ProductDetails product = ReflectionHelpers.getField(products.get(0), "productDetails");
        String orderId = "GPA.test-" + ++orders;
        // The purchase token and the signature are both built from the order id, so each
        // purchase's differ.
        Purchase purchase = new Purchase(new JSONObject().put("orderId", orderId).put("productId", product.getProductId())
                .put("purchaseToken", "token-" + orderId).toString(), "signature-" + orderId);
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(client, "purchasesUpdatedListener");
        // Posting rather than calling lets launchBillingFlow return before the listener runs, the
        // order Play answers in.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result(), Collections.singletonList(purchase)));
        return result();
    }

    /**
     * The result is built by reflection with code OK and an empty debug message.
     */
    private static BillingResult result() {
        return ReflectionHelpers.callConstructor(BillingResult.class, ClassParameter.from(int.class, BillingClient.BillingResponseCode.OK),
                ClassParameter.from(String.class, ""));
    }
}
