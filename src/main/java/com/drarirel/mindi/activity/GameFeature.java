/*
 * Lists the game features from a JSON message as rows built in code: each feature's name, with its
 * time left while it runs, or else one button per offer. A tap stores the offer's minutes, notes
 * and the feature's index in GameHelper statics, then plays a rewarded video, opens the notes
 * offer when the balance is short, or sends the purchase through EventSender. A refreshed list
 * from the dispatcher redraws every row, and handleMessage also shows video alerts and drives the
 * loading dialog. The handler and activity are published to GameHelper and BoosterDialog while the
 * screen is paused or in front.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.EventSender;

import app.socket.BoosterDialog;

/**
 * Game feature screen. The socket dispatcher reaches it through the static uiHandler.
 */
public class GameFeature extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler uiHandler;
    LoadingDialog loaderDialog;
    TextView notesText;

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // GGF/SGF: the features again, after a purchase.
            case 1237:
                loaderDialog.dismiss();
                showFeatures(msg.obj.toString());
                break;
            case 1071:
            case 1253:
                loaderDialog.dismiss();
                // Both codes share one dialog, and only its message differs, picked by which code
                // came in.
                BoosterDialog.showAlert(getString(R.string.alert), getString(msg.what == 1071 ? R.string.video_load_fail_err_msg
                        : R.string.video_available_msg), getString(R.string.btn_ok), "");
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
        setContentView(R.layout.activity_game_feature);
        // A non-null bundle means the screen is being recreated from saved state; the task is
        // closed, the splash screen started and the process killed, so the app starts over.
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
        uiHandler = new Handler(this::handleMessage);
        notesText = findViewById(R.id.notes_text);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        showFeatures(getIntent().getStringExtra("data"));
    }

    /**
     * data.data: one row per feature {index, name, level, lefttime, gf: [{isvideo, notes, minutes}]}, as
     * the emoji packs: a running feature shows its time left, else its offers (video or notes).
     */
    private void showFeatures(String message) {
        // The notes label is redrawn from the stored balance on every call, including each refresh
        // after a purchase.
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        LinearLayout rows = findViewById(R.id.feature_lin);
        // Old rows are removed first, so a refresh replaces rather than appends; if parsing fails
        // midway, rows added before the failure stay.
        rows.removeAllViews();
        try {
            JSONArray features = new JSONObject(message).getJSONObject("data").getJSONArray("data");
            for (int i = 0; i < features.length(); i++) {
                JSONObject feature = features.getJSONObject(i);
                TextView name = new TextView(this);
                // lefttime is in seconds, so 90 becomes 90000 ms for formatting, and any value
                // above 0 marks the feature as running.
                long left = feature.getLong("lefttime");
                name.setText(feature.getString("name") + (left > 0 ? "  " + GameHelper.formatRemainingTime(left * 1000) : ""));
                rows.addView(name);
                if (left > 0) {
                    // A running feature gets only its name row, so none of its offers can be
                    // bought until the time runs out.
                    continue;
                }
                JSONArray offers = feature.getJSONArray("gf");
                for (int j = 0; j < offers.length(); j++) {
                    JSONObject offer = offers.getJSONObject(j);
                    Button button = new Button(this);
                    // For example {isvideo:1, minutes:30} reads "Free (For 30 Minutes)" and
                    // {isvideo:0, notes:50, minutes:60} reads "50 notes (For 60 Minutes)".
                    button.setText((offer.getInt("isvideo") == 1 ? "Free" : offer.getLong("notes") + " notes")
                            + " (For " + offer.getInt("minutes") + " Minutes)");
                    // The listener captures this row's offer and feature; optInt gives 0 when
                    // index is absent.
                    button.setOnClickListener(v -> buy(offer, feature.optInt("index")));
                    rows.addView(button);
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void buy(JSONObject offer, int index) {
        // These statics are written before any branch, so they hold this offer whichever path is
        // taken below.
        GameHelper.weeklyPlayCount = offer.optInt("minutes");
        GameHelper.weeklyVideoCount = offer.optInt("notes");
        GameHelper.repeatCount = index;
        loaderDialog.show();
        // The video path leaves the loader showing and sets GameHelper.seatOpen before asking
        // GameHelper to play the video.
        if (offer.optInt("isvideo") == 1) {
            GameHelper.seatOpen = true;
            GameHelper.showVideo();
        } else if (PrefrenceManager.getNotes() < offer.optLong("notes")) {
            loaderDialog.dismiss();
            BoosterDialog.showBuyGoldDialog("Not Enough Notes", "Would You Like To Add More Notes?", 2, this);
        } else {
            // Enough notes: the request carries the offer's minutes and notes and the feature
            // index, and the loader stays up until a reply is handled.
            EventSender.sendShowGameFeedback(offer.optInt("minutes"), offer.optInt("notes"), index);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assigned in onPause as well as onResume, so this screen stays the dispatch target while
        // paused until another screen assigns its own.
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }
}
