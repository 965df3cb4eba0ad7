/*
 * Shows one knockout event: wins against the target, time left, and the gold and notes wallet, and
 * starts the event's game when the player has enough gold. Event data comes from the intent's
 * "data" extra or a dispatched message and fills both the labels and the game settings that
 * onPlayClick later sends. Once a game is requested, seat messages stop the background music and
 * build a comma-separated list of found players. The music is a service started in onResume while
 * the search is hidden and stopped in onPause or when a seat list or stop message arrives.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.EventBackgroundSound;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * The knockout event screen (Event 10-10): wins toward the target, the event's game with its
 * player search, and the wallet. The socket dispatcher reaches it through the static mainHandler.
 */
public class EventKnockOut extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler mainHandler;
    LoadingDialog loaderDialog;
    Intent musicIntent;
    TextView winsText, walletText, timerText, searchText;
    View playButton;
    /**
     * Bet, mode, seconds and deck type are copied from data.game by setEventData and passed
     * unchanged to sendPlayMindiGame by onPlayClick.
     */
    long bet;
    String gameMode;
    int matchSeconds, deckType;
    /**
     * Names shown in the search label; reset each time a full seat list arrives.
     */
    String searchNames = "";

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1205:
                setEventData(msg.obj.toString());
                break;
            case 1110:
                // The event has ended: nothing more can be played.
                playButton.setVisibility(View.GONE);
                findViewById(R.id.ko_ended).setVisibility(View.VISIBLE);
                break;
            case 1108:
                loaderDialog.dismiss();
                stopMusic();
                // The list is rebuilt from scratch, so names from an earlier search don't carry
                // over.
                searchNames = "";
                try {
                    // Each entry of data is one seat; an empty object is an unfilled seat and is
                    // skipped, so only seated players' ui.pn names are listed.
                    JSONArray seats = new JSONObject(msg.obj.toString()).getJSONArray("data");
                    for (int i = 0; i < seats.length(); i++) {
                        if (seats.getJSONObject(i).length() != 0) {
                            addSearchName(seats.getJSONObject(i).getJSONObject("ui").getString("pn"));
                        }
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>EventKnockOut ", "GTIFL", e);
                }
                searchText.setVisibility(View.VISIBLE);
                break;
            case 1109:
                try {
                    // One more player joined: the name sits at data.ui.ui.pn and is appended to
                    // the names already shown.
                    addSearchName(new JSONObject(msg.obj.toString()).getJSONObject("data").getJSONObject("ui")
                            .getJSONObject("ui").getString("pn"));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>EventKnockOut ", "JTFL", e);
                }
                break;
            case 1058:
            case 1303:
            case 1328:
                // A purchase (gold or notes) or a notes update: the wallet shows the new totals.
                loaderDialog.dismiss();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    // Each key is optional, so a message carrying only notes leaves the stored
                    // gold as it was; the label is redrawn either way, even after a parse error.
                    if (data.has("gold")) {
                        PrefrenceManager.setGold(data.getLong("gold"));
                    }
                    if (data.has("notes")) {
                        PrefrenceManager.setNotes(data.getLong("notes"));
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>EventKnockOut ", "Wallet", e);
                }
                showWallet();
                break;
            case 1119:
                stopMusic();
                break;
            // the rewarded video was closed without its reward
            case 1207:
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

    private void setEventData(String msg) {
        try {
            // If a key is missing, fields read before it keep their new values and later ones keep
            // their old ones; the wallet is still redrawn after the catch.
            JSONObject data = new JSONObject(msg).getJSONObject("data");
            JSONObject game = data.getJSONObject("game");
            bet = game.getLong("bv");
            gameMode = game.getString("mode");
            matchSeconds = game.getInt("ms");
            deckType = game.getInt("dtype");
            winsText.setText(getString(R.string.ko_wins, data.getInt("wins"), data.getInt("target")));
            // time is in seconds and is scaled to milliseconds, so 3600 becomes 3600000 before
            // formatting.
            timerText.setText(GameHelper.formatRemainingTime(data.getLong("time") * 1000L));
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>EventKnockOut ", "SetEventData", e);
        }
        showWallet();
    }

    private void addSearchName(String name) {
        // The first name stands alone and later ones follow a comma: from "" adding "A" gives "A",
        // then adding "B" gives "A, B".
        searchNames = searchNames.isEmpty() ? name : searchNames + ", " + name;
        searchText.setText(getString(R.string.ko_search, searchNames));
    }

    private void showWallet() {
        walletText.setText(getString(R.string.ko_wallet, PrefrenceManager.formatCompact(PrefrenceManager.getGold()),
                PrefrenceManager.formatCompact(PrefrenceManager.getNotes())));
    }

    private void onPlayClick(View v) {
        // Like the other events, playing needs twice the entry in gold; else the gold offer opens.
        if (PrefrenceManager.getGold() < bet * 2) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, this);
            return;
        }
        // The loader stays up until a handled message, such as the seat list, dismisses it.
        loaderDialog.show();
        EventSender.sendPlayMindiGame(bet, gameMode, matchSeconds, deckType, 0, 10, 0);
    }

    private void stopMusic() {
        // musicIntent stays null until onResume has started the service once, so a pause or
        // message before that does nothing.
        if (musicIntent != null) {
            stopService(musicIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_knock_out);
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
        mainHandler = new Handler(this::handleMessage);
        winsText = findViewById(R.id.ko_wins);
        walletText = findViewById(R.id.ko_wallet);
        timerText = findViewById(R.id.ko_timer);
        searchText = findViewById(R.id.ko_search);
        playButton = findViewById(R.id.ko_play);
        playButton.setOnClickListener(this::onPlayClick);
        findViewById(R.id.ko_close).setOnClickListener(v -> finish());
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {
            setEventData(getIntent().getStringExtra("data"));
        }
        // opened by the lobby at the knockout's end (LE): the wallet with its reward, and the end
        if (getIntent() != null && getIntent().hasExtra("ended")) {
            showWallet();
            mainHandler.sendEmptyMessage(1110);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMusic();
        // Paired with markSessionActive in onResume, so the session counts as active only while
        // this screen is in front.
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music runs only while the player search is hidden.
        if (searchText.getVisibility() != View.VISIBLE) {
            musicIntent = new Intent(this, EventBackgroundSound.class);
            startService(musicIntent);
        }
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        PrefrenceManager.markSessionActive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler = null;
    }
}
