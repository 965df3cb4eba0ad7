/*
 * Runs a three-reel slot screen driven by socket messages. A tap on Spin shows the loader and
 * sends a request for the chosen bet. The result arrives later on the static handler, whose
 * callback handles the loader and close codes itself and passes any other message that carries a
 * payload to handleSlotMessage for JSON parsing. The bet list and starting gold come from the
 * launching intent's "data" extra. Gold is stored in PrefrenceManager and then read back from it
 * for display.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * The seven-slot machine: three reels of seven symbols; Spin sends the chosen bet with SMI, whose
 * answer (1142) stops the reels and pays the win. The socket dispatcher reaches it through the
 * static handler.
 */
public class SevanslotMachine extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler handler;
    /**
     * Reel faces by index; the server sends indexes into this array, so index 6 shows "7".
     */
    static final String[] SYMBOLS = {"Cherry", "Lemon", "Bell", "Bar", "Star", "Diamond", "7"};
    LoadingDialog loaderDialog;
    SoundManager soundManager;
    /**
     * Starts empty and is replaced by the intent's bet list; it stays empty if that parse fails.
     */
    JSONArray bets = new JSONArray();
    /**
     * Position in bets of the chosen stake, starting at the first bet.
     */
    int betIndex;
    /**
     * elapsedRealtime of the last accepted spin, used to drop repeated taps within one second.
     */
    long lastClickTime;
    TextView goldText, betText, resultText;
    TextView[] reels = new TextView[3];

    /**
     * Returning false lets the Handler run its own handleMessage after this callback, per the
     * Handler.Callback contract.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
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
            // 1055 closes the screen.
            case 1055:
                finish();
                break;
            default:
                // Only messages with a payload reach the JSON path; an unknown code with a null
                // obj is dropped.
                if (msg.obj != null) handleSlotMessage(msg);
        }
        return false;
    }

    private void handleSlotMessage(Message msg) {
        try {
            // Each payload wraps its fields in "data"; a missing key throws JSONException, which
            // is reported, and the rest of that case is skipped.
            JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
            switch (msg.what) {
                case 1142:
                    loaderDialog.dismiss();
                    soundManager.playSlotStopSound();
                    // Reel i shows the symbol at the i-th server index, e.g. reels [6,6,0] shows
                    // 7, 7, Cherry.
                    for (int i = 0; i < reels.length; i++) {
                        reels[i].setText(SYMBOLS[data.getJSONArray("reels").getInt(i)]);
                    }
                    PrefrenceManager.setGold(data.getLong("gold"));
                    goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
                    // A win of 0 or less shows "Try again".
                    resultText.setText(data.getLong("win") > 0 ? "You won " + PrefrenceManager.formatCompact(data.getLong("win")) : "Try again");
                    break;
                case 1315:
                    // Only type 3 notices are shown on this screen; other types are ignored.
                    if (data.getInt("type") == 3) {
                        resultText.setText(data.getString("msg"));
                    }
                    break;
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>SLOT ", "handle-" + msg.what, e);
        }
    }

    private void onSpinClick() {
        // Taps less than 1000 ms apart are ignored: a tap at 5600 after one accepted at 5000
        // returns here. The loader shown below stays up until 1142 or 1054 dismisses it.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playSlotMachineSound();
        loaderDialog.show();
        EventSender.sendShowMiniInfo(bets.optLong(betIndex));
    }

    private void onBetClick() {
        soundManager.playButtonClickSound();
        // Cycles through the bets and wraps to the first, so the list must be non-empty; with 3
        // bets, index 2 becomes (2+1)%3 = 0.
        betIndex = (betIndex + 1) % bets.length();
        betText.setText(PrefrenceManager.formatCompact(bets.optLong(betIndex)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sevanslot_machine);
        // A restore from saved state doesn't rebuild this screen: it clears the task, starts the
        // splash screen and ends the process.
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
        soundManager = SoundManager.getInstance(this);
        // The callback form keeps message handling in this instance, and the static field lets
        // code outside the activity post to it.
        handler = new Handler(this::handleMessage);
        goldText = findViewById(R.id.txt_gold);
        betText = findViewById(R.id.btn_bet);
        resultText = findViewById(R.id.txt_result);
        for (int i = 0; i < reels.length; i++) {
            // Views are looked up by name, reel1 to reel3, so the layout must declare those ids.
            reels[i] = findViewById(getResources().getIdentifier("reel" + (i + 1), "id", getPackageName()));
            reels[i].setText(SYMBOLS[6]);
        }
        betText.setOnClickListener(v -> onBetClick());
        findViewById(R.id.btn_spin).setOnClickListener(v -> onSpinClick());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        try {
            // The extra holds a JSON string whose "data" object carries "bets" and "gold"; on
            // failure the error is reported and bets stays empty.
            JSONObject data = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
            bets = data.getJSONArray("bets");
            betText.setText(PrefrenceManager.formatCompact(bets.optLong(betIndex)));
            PrefrenceManager.setGold(data.getLong("gold"));
            goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>SLOT ", "onCreate", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is published on pause as well as on resume, so it stays the game handler
        // while this screen is paused.
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field stops referring to this destroyed instance's handler.
        handler = null;
    }
}
