// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails: a one-time product the
// stand-in BillingClient reports for each product asked for, priced as its id ends (<name>_<price>, e.g.
// "mindi.notespack1_5.99" is "$5.99"); an id without a price is "$0.99".
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId) {
        this.productId = productId;
        String price = String.valueOf(productId).substring(String.valueOf(productId).lastIndexOf('_') + 1);
        oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails("$" + (price.matches("\\d+\\.\\d\\d") ? price : "0.99"));
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "'}";
    }

    public static class OneTimePurchaseOfferDetails {

        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
