/*
 * Lets the player trade gold for gems at a fixed rate of GOLD_PER_GEM gold per gem. onCreate
 * builds one button for each entry of GEM_CHOICES. A tap checks the stored gold and sends the
 * request through EventSender, and the server's reply comes back as a Message on postHandler.
 * handleMessage writes the new gold and gems into PrefrenceManager and then redraws the wallet
 * from there, so the labels always follow the stored values. The loader shown on a tap stays up
 * until a reply or a connection message dismisses it.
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

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.EventSender;

import app.socket.BoosterDialog;

/**
 * Converts gold and gems. The socket dispatcher reaches it through the static postHandler.
 */
public class GemsConverter extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler postHandler;
    /**
     * Shown while a conversion request is outstanding; each handled reply code dismisses it.
     */
    LoadingDialog loaderDialog;
    /** Gold paid for one gem. */
    static final int GOLD_PER_GEM = 100;
    /**
     * Gem amounts offered, one button each; a choice costs gems × GOLD_PER_GEM gold, so 50 gems
     * cost 5000 gold.
     */
    static final int[] GEM_CHOICES = {1, 5, 10, 50};
    TextView goldText, gemsText, msgText;

    /**
     * Runs on the main thread through postHandler, so it may touch views directly; codes not
     * listed are ignored.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // GCTGEMS: the wallet after the conversion.
            case 1287:
                loaderDialog.dismiss();
                try {
                    // A missing gold, gems or addgems key throws and skips every later step,
                    // though a value already stored stays stored.
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    PrefrenceManager.setGold(data.getLong("gold"));
                    PrefrenceManager.setGems(data.getLong("gems"));
                    msgText.setText("Converted to " + data.getLong("addgems") + " gems");
                    showWallet();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // SC and OTM: a coupon started or an offer message; the loader goes and any message shows.
            case 1214:
            case 1315:
                loaderDialog.dismiss();
                try {
                    // optString yields an empty string when msg is absent, so the text is cleared
                    // rather than failing; a missing data object still throws.
                    msgText.setText(new JSONObject(msg.obj.toString()).getJSONObject("data").optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1054:
                loaderDialog.dismiss();
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1079:
                loaderDialog.dismiss();
                // Code 1079 swaps the plain loader for one showing the reconnecting text.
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
        setContentView(R.layout.activity_gems_converter);
        // A restored instance is not rebuilt in place: the task is cleared, the splash screen
        // started and the process ended.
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
        // Created on the main thread, so the Handler is bound to the main looper.
        postHandler = new Handler(this::handleMessage);
        goldText = findViewById(R.id.gold_text);
        gemsText = findViewById(R.id.gems_text);
        msgText = findViewById(R.id.msg_text);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        LinearLayout choices = findViewById(R.id.convert_lin);
        for (int gems : GEM_CHOICES) {
            Button button = new Button(this);
            // The cast to long keeps the product from overflowing int; for 10 gems the label shows
            // 1000 gold formatted by formatCompact, then "→ 10 gems".
            button.setText(PrefrenceManager.formatCompact((long) gems * GOLD_PER_GEM) + " gold → " + gems + " gems");
            // Each loop pass captures its own gems value, so each button converts its own amount.
            button.setOnClickListener(v -> convert(gems));
            choices.addView(button);
        }
        showWallet();
    }

    private void convert(int gems) {
        // Uses the stored gold, not the label: with 999 gold and 10 gems (1000 needed), the
        // buy-gold dialog opens and nothing is sent.
        if (PrefrenceManager.getGold() < (long) gems * GOLD_PER_GEM) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold", "Would You Like To Add More Gold?", 0, this);
            return;
        }
        loaderDialog.show();
        // The result arrives later as code 1287, which dismisses the loader shown above.
        EventSender.sendGameContestGems(gems, (long) gems * GOLD_PER_GEM, false);
    }

    /**
     * Reads only PrefrenceManager, so it must run after any reply has stored new values.
     */
    private void showWallet() {
        goldText.setText("Gold " + PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        gemsText.setText("Gems " + PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both pause and resume hand the shared dispatcher hook and BoosterDialog's screen and
        // context to this activity.
        GameHelper.gameHandler = postHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = postHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this class's static field; GameHelper.gameHandler keeps whatever value was
        // last assigned to it.
        postHandler = null;
    }
}
