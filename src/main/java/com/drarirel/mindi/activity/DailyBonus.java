/*
 * Shows the daily bonus and claims it. onCreate builds one row per day from the intent's "data"
 * JSON, marks today's row and enables Collect unless the day is already collected. Collect shows
 * the loader and sends the claim with todayBonus; the reply comes back through uiHandler, whose
 * 1041 case saves the new gold, shows the amount and disables Collect. onPause and onResume point
 * GameHelper's and BoosterDialog's shared statics at this screen; onDestroy clears uiHandler.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.EventSender;

import app.socket.BoosterDialog;

/**
 * Daily bonus screen. The socket dispatcher reaches it through the static uiHandler.
 */
public class DailyBonus extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler uiHandler;
    LoadingDialog loaderDialog;
    TextView bonusMsg;
    /** Today's bonus, read from the MDB data. */
    long todayBonus;

    /**
     * Always returns false, so the Handler's own handleMessage also runs after this callback. 1054
     * only hides the loader, 1078 shows it, 1079 shows it again with the reconnecting text, and
     * 1055 closes the screen.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // CDB: the bonus collected and the new gold.
            case 1041:
                loaderDialog.dismiss();
                try {
                    // If the reply does not parse, the loader is already gone but the gold, the
                    // message and the Collect button stay as they were, so the player can tap
                    // Collect again.
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    PrefrenceManager.setGold(data.getLong("gold"));
                    bonusMsg.setText("Collected " + PrefrenceManager.formatCompact(data.getLong("bonus")) + " gold");
                    findViewById(R.id.collect_btn).setEnabled(false);
                    GameHelper.isPromoActive = false;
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
        setContentView(R.layout.activity_daily_bonus);
        // A recreated instance is not restored: the task is cleared, the splash screen is started
        // and the process is killed.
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
        // Created before any click can send a claim, so a reply always finds a handler.
        uiHandler = new Handler(this::handleMessage);
        bonusMsg = findViewById(R.id.bonus_msg);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        findViewById(R.id.collect_btn).setOnClickListener(v -> {
            loaderDialog.show();
            EventSender.sendClaimDailyBonus(0, todayBonus, false);
        });
        try {
            // {day, bonus: [gold per day], iscollect}; the payload is also kept in GameHelper.promoCode
            JSONObject data = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
            JSONArray bonus = data.getJSONArray("bonus");
            LinearLayout days = findViewById(R.id.days_lin);
            // Example: bonus [100, 200, 500] with day 2 gives three rows, the second one amber,
            // and todayBonus 200.
            for (int i = 0; i < bonus.length(); i++) {
                TextView day = new TextView(this);
                day.setText("Day " + (i + 1) + "\n" + PrefrenceManager.formatCompact(bonus.getLong(i)));
                day.setPadding(8, 8, 8, 8);
                day.setBackgroundColor(i + 1 == data.getInt("day") ? 0xFFFFC107 : 0x00000000);
                days.addView(day);
            }
            // day is 1-based. A day of 0 or past the array throws here, so todayBonus stays 0 and
            // neither the button nor the message is set.
            todayBonus = bonus.getLong(data.getInt("day") - 1);
            boolean collected = data.getInt("iscollect") == 1;
            findViewById(R.id.collect_btn).setEnabled(!collected);
            bonusMsg.setText(collected ? "Come back tomorrow" : "Today: " + PrefrenceManager.formatCompact(todayBonus) + " gold");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen's onResume overwrites these statics, so coming back to this screen points
        // them here again.
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GameHelper.gameHandler still holds this handler until another screen replaces it.
        uiHandler = null;
    }
}
