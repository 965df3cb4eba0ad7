/*
 * Sells gold, gems and notes packs through Google Play billing and reports each paid purchase to
 * the game server. onCreate builds pack buttons from the store JSON in the intent's data extra and
 * opens the billing connection. A tap runs buy, which records the pack id and kind, and purchase
 * then queries the product and launches Play's purchase screen. Play's result reaches
 * onPurchasesUpdated, which sends the receipt through EventSender according to the kind. The
 * server's reply arrives on messageHandler and refreshes the wallet, which lives in
 * PrefrenceManager and is always redrawn from there.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.function.Consumer;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Store for gold, gems and notes. The socket dispatcher reaches it through the static messageHandler.
 */
public class GoldStore extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler messageHandler;
    /**
     * Shown from a pack tap until the billing screen fails to open, billing ends unpaid, or the
     * server answers.
     */
    LoadingDialog loaderDialog;
    TextView goldText, gemsText, notesText;
    /**
     * Built and connected in onCreate; every purchase result from it goes to onPurchasesUpdated.
     */
    BillingClient billingClient;
    /** What the pack being bought holds: gold, gems or notes. */
    String purchaseKind;

    /**
     * Runs on the main thread through messageHandler; codes not listed are ignored.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // HPG and HPNOTES credit a paid pack; EO, GSEO and UUN carry the new wallet.
            case 1058:
            case 1328:
                loaderDialog.dismiss();
                BoosterDialog.showAlert(getString(R.string.alert), "Purchase successful", getString(R.string.btn_ok), "");
            // Codes 1058 and 1328 have no break and fall through to here, so a paid pack's reply
            // also updates the wallet after the alert.
            case 1092:
            case 1099:
            case 1303:
                showWallet(msg.obj.toString());
                break;
            case 1097:
                // Code 1097 does not read the message; null makes showWallet redraw from the
                // stored values.
                showWallet(null);
                break;
            case 1054:
                loaderDialog.dismiss();
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1079:
                loaderDialog.dismiss();
                loaderDialog.show(getString(R.string.reconnecting_msg));
                break;
            case 1055:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_store);
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        loaderDialog = new LoadingDialog(this);
        messageHandler = new Handler(this::handleMessage);
        goldText = findViewById(R.id.gold_text);
        gemsText = findViewById(R.id.gems_text);
        notesText = findViewById(R.id.notes_text);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        // Purchases made through this client's flow come back to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        // The connection is asynchronous; its setup and disconnect callbacks take no action.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // The sections are built in order, and the first missing array throws into the catch,
        // leaving later sections and the wallet labels unfilled.
        String data = getIntent().getStringExtra("data");
        try {
            JSONObject store = new JSONObject(data).getJSONObject("data");
            showPacks(store.getJSONArray("goldpack"), "gold", R.id.gold_packs);
            showPacks(store.getJSONArray("gemspack"), "gems", R.id.gems_packs);
            showPacks(store.getJSONArray("notespack"), "notes", R.id.notes_packs);
            // The opening store message may also carry wallet amounts; showWallet takes those it
            // has.
            showWallet(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** Gold, gems and notes from the message's data where it has them, else as stored. */
    private void showWallet(String message) {
        try {
            // With a null message, an empty object makes every optLong below fall back to the
            // stored value. A message with only gold 500 sets gold and keeps the stored gems and
            // notes.
            JSONObject data = message == null ? new JSONObject() : new JSONObject(message).getJSONObject("data");
            PrefrenceManager.setGold(data.optLong("gold", PrefrenceManager.getGold()));
            PrefrenceManager.setGems(data.optLong("gems", PrefrenceManager.getGems()));
            PrefrenceManager.setNotes(data.optLong("notes", PrefrenceManager.getNotes()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        gemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
    }

    /**
     * key names both the JSON field holding a pack's amount and the word in its label. A pack
     * missing that field or price throws and stops the remaining packs of the section.
     */
    private void showPacks(JSONArray packs, String key, int containerId) throws JSONException {
        LinearLayout container = findViewById(containerId);
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            Button button = new Button(this);
            button.setText(PrefrenceManager.formatCompact(pack.getLong(key)) + " " + key + "  " + pack.getString("price"));
            // optString gives an empty string for a missing id or inapp, and that value is passed
            // on as it is.
            button.setOnClickListener(v -> buy(pack.optString("id"), pack.optString("inapp"), key));
            container.addView(button);
        }
    }

    /** Through Play billing: the pack id and its kind (gold, gems or notes) are kept for the purchase result, as ThemeStore does. */
    private void buy(String packId, String inapp, String kind) {
        loaderDialog.show();
        // The pack id goes into PrefrenceManager and the kind into a field, because Play reports
        // the purchase later in onPurchasesUpdated.
        PrefrenceManager.setPurchaseId(packId);
        purchaseKind = kind;
        // When opened is false the loader goes and an error shows. When it is true the loader
        // stays until the purchase result or the server's reply.
        purchase(this, billingClient, inapp, opened -> {
            if (!opened) {
                loaderDialog.dismiss();
                BoosterDialog.showAlert(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok), "");
            }
        });
    }

    /** One product through Play billing: its details, then its purchase screen; whether that opened goes to opened, on the UI thread. */
    static void purchase(Activity activity, BillingClient client, String productId, Consumer<Boolean> opened) {
        // opened gets true only when the query returned at least one product and launchBillingFlow
        // answered OK, and only the first product is used. The answer is posted to the UI thread
        // before opened runs, because it touches dialogs.
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.from(
                        QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(productId).build())).build(),
                (result, list) -> activity.runOnUiThread(() -> opened.accept(list != null && !list.isEmpty()
                        && client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ImmutableList.from(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(list.get(0)).build())).build()).getResponseCode() == BillingClient.BillingResponseCode.OK)));
    }

    /** A paid pack goes to the server as its kind (HPG, HPGEMS, HPNOTES), whose answer shows it; anything else ends unpaid and says so. */
    private void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // Any non-OK code, including a cancelled purchase, or an empty list clears the stored pack
        // id and reports the purchase as unpaid.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
            loaderDialog.dismiss();
            PrefrenceManager.setPurchaseId("");
            BoosterDialog.showAlert(getString(R.string.alert), getString(R.string.purchase_not_paid), getString(R.string.btn_ok), "");
            return;
        }
        // Only the first purchase and its first product are sent.
        Purchase purchase = list.get(0);
        String packId = PrefrenceManager.getPurchaseId();
        String inapp = purchase.getProducts().get(0);
        // purchaseKind picks the server event; gold, or any other kind including null, goes to
        // sendPurchasePackage.
        if ("gems".equals(purchaseKind)) {
            EventSender.sendPurchaseGems(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        } else if ("notes".equals(purchaseKind)) {
            EventSender.sendPurchaseNotes(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        } else {
            EventSender.sendPurchasePackage(packId, inapp, purchase.getOriginalJson(), purchase.getSignature(), purchase.getOrderId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both pause and resume hand the shared dispatcher hook and BoosterDialog's screen and
        // context to this activity.
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this class's static field; GameHelper.gameHandler keeps its last assigned
        // value.
        messageHandler = null;
    }
}
