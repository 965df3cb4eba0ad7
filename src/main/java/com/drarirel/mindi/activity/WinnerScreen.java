/*
 * Shows a finished game's result from the intent's data extra: the win or loss text, the counts
 * from the tens and hands arrays, gold, an optional chest and a candy reward that animates in. A
 * Handler made in onCreate takes socket messages for the loader, for closing the screen, and for a
 * chest won later. That chest goes through the same showChest path as the chest named in the
 * intent. The parsed result stays in a field so the next button can request a game with the same
 * bv and mode.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Result of a finished game. The socket dispatcher reaches it through the static handler.
 */
public class WinnerScreen extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler handler;
    LoadingDialog loaderDialog;
    SoundManager adManager;
    ImageView candyAnimImage;
    ImageView candyImage;
    TextView candyText;
    /** The WIN data: the result, the table's mode and boot value for the next game. */
    JSONObject result;

    /**
     * msg.what selects the action and msg.obj holds JSON text. Every case ends by returning false.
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
            case 1055:
                finish();
                break;
            case 1210:
                // ATC: the game won a chest
                try {
                    // Reads data.chest.chestname. A payload without it is printed to the stack
                    // trace and nothing is shown.
                    showChest(new JSONObject((String) msg.obj).getJSONObject("data").getJSONObject("chest").getString("chestname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /** Tells the chest the game won, which waits in the lobby's chest slots. */
    void showChest(String name) {
        // A null name, as when the intent carries no chest extra, leaves the chest line as it was
        // laid out.
        if (name != null) {
            TextView chest = findViewById(R.id.result_chest_txt);
            chest.setText(getString(R.string.chest_won, name));
            chest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view's left edge in screen coordinates, the first slot filled by
     * getLocationOnScreen.
     */
    int getAbsoluteX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /**
     * Returns the view's top edge in screen coordinates, the second slot filled by
     * getLocationOnScreen.
     */
    int getAbsoluteY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_screen);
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
        adManager = SoundManager.getInstance(this);
        handler = new Handler(this::handleMessage);
        candyImage = findViewById(R.id.candy_img);
        candyAnimImage = findViewById(R.id.candy_anim_img);
        candyText = findViewById(R.id.candy_txt);
        // Shows the stored count before any reward is added; the reward animation counts up from
        // this value.
        candyText.setText(String.valueOf(PrefrenceManager.getCandy()));
        try {
            // Each text below reads from this object. A missing key skips the rest of the block,
            // including the chest and the candy, and is reported under result.
            result = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
            ((TextView) findViewById(R.id.result_txt)).setText(result.getBoolean("iswin") ? R.string.winner_won : R.string.winner_lost);
            ((TextView) findViewById(R.id.result_counts_txt)).setText(getString(R.string.table_counts,
                    result.getJSONArray("tens").getInt(0), result.getJSONArray("tens").getInt(1),
                    result.getJSONArray("hands").getInt(0), result.getJSONArray("hands").getInt(1)));
            ((TextView) findViewById(R.id.result_gold_txt)).setText(getString(R.string.winner_gold, result.getLong("won"), result.getLong("gold")));
            showChest(getIntent().getStringExtra("chest"));
            // A candy reward flies into the candy count (CandyAddListener, then CandyAnimationEndListener).
            int candy = result.optInt("candy");
            // optInt gives 0 when candy is absent, so no animation runs. With 120 stored and 5
            // won, CandyAddListener gets 120 and 125.
            if (candy > 0) {
                candyAnimImage.setVisibility(View.VISIBLE);
                // Grows the image from nothing to full size about its top-left corner over 500 ms.
                ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f);
                grow.setDuration(500);
                grow.setAnimationListener(new CandyAddListener(this, (int) PrefrenceManager.getCandy(), (int) PrefrenceManager.getCandy() + candy));
                candyAnimImage.startAnimation(grow);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>WINNER ", "result", e);
        }
        findViewById(R.id.lobby_btn).setOnClickListener(v -> {
            adManager.playButtonClickSound();
            finish();
        });
        // The next game at the same table settings: its GTI opens Playing and closes this screen (1055).
        findViewById(R.id.next_btn).setOnClickListener(v -> {
            adManager.playButtonClickSound();
            // With no parsed result there are no table settings to reuse, so the button behaves
            // like the lobby button.
            if (result == null) {
                finish();
                return;
            }
            loaderDialog.show();
            // bv and mode come from the result, using opt defaults when absent; the other four
            // arguments are fixed.
            EventSender.sendPlayPracticeGame(result.optLong("bv"), result.optString("mode"), 4, 1, 0, 0);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefrenceManager.markSessionActive();
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field no longer refers to this destroyed screen's handler.
        handler = null;
    }
}
