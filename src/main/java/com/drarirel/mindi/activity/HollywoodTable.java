/*
 * onCreate loads the card list, the fixed bet and the gold from the intent's data extra and shows
 * the card at index current. A Yes or No tap sends a bet with EventSender and holds the loader
 * until the server answers. Answers arrive on messageHandler. The bet result stores the new gold,
 * reports the outcome for the card just played and moves to the next card, wrapping round after
 * the last. Other answers update the booster timer, the quest line or the result text, and the
 * connection codes drive the loader.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.HollywoodData;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * The Hollywood yes/no table game: one card per HollywoodData (name with its yes and no payouts);
 * Yes or No bets on it with TA, whose answer (1288) turns the card and pays the win. The socket
 * dispatcher reaches it through the static messageHandler.
 */
public class HollywoodTable extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler messageHandler;
    LoadingDialog loaderDialog;
    SoundManager soundManager;
    /**
     * Must hold at least one card: showTable reads index current, and the wrap-around divides by
     * its size.
     */
    ArrayList<HollywoodData> tables = new ArrayList<>();
    /**
     * Index of the card shown, kept within 0..size-1 by the modulo in the bet result.
     */
    int current;
    /**
     * Fixed stake from the opening message, sent unchanged with every tap.
     */
    long bet;
    /**
     * Time of the last accepted tap, for the one-second debounce in onBetClick.
     */
    long lastClickTime;
    TextView goldText, nameText, yesText, noText, resultText, boosterText, questText;

    /**
     * Connection codes and 1289 are handled here; any other code that carries a payload goes to
     * handleTableMessage.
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
            case 1289:
                // TA failed (the dispatcher shows the error): no bet stands on the card shown
                loaderDialog.dismiss();
                resultText.setText("");
                break;
            default:
                if (msg.obj != null) handleTableMessage(msg);
        }
        return false;
    }

    private void handleTableMessage(Message msg) {
        try {
            // Every table message must carry a data object; a JSON failure is reported through
            // reportExceptionAsync instead of crashing.
            JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
            switch (msg.what) {
                case 1288:
                    loaderDialog.dismiss();
                    soundManager.playHollywoodCardOpenSound();
                    PrefrenceManager.setGold(data.getLong("gold"));
                    goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
                    // The name is read before current advances, so it names the card that was bet
                    // on. With result 1 and win 0 this reads "Name: Yes, you lost"; with result 0
                    // and a positive win it reads "Name: No, you won" followed by the formatted
                    // win.
                    resultText.setText(tables.get(current).getName() + ": " + (data.getInt("result") == 1 ? "Yes" : "No")
                            + (data.getLong("win") > 0 ? ", you won " + PrefrenceManager.formatCompact(data.getLong("win")) : ", you lost"));
                    // With 3 cards and current 2, the next card is index 0.
                    current = (current + 1) % tables.size();
                    showTable();
                    break;
                case 1225:
                    questText.setText(data.optString("msg"));
                    break;
                case 1214: {
                    loaderDialog.dismiss();
                    // Only the first hollywood_coupon card sets the booster time; without one the
                    // label keeps its text.
                    ArrayList<CardData> userCards = new Gson().fromJson(data.getJSONArray("UserCard").toString(),
                            new TypeToken<List<CardData>>() {
                            }.getType());
                    for (CardData card : userCards) {
                        if (card.getName().equals("hollywood_coupon")) {
                            boosterText.setText(GameHelper.formatHours(card.getLefttime()));
                            break;
                        }
                    }
                    break;
                }
                case 1315:
                    // Only type 3 messages change the result text here.
                    if (data.getInt("type") == 3) {
                        resultText.setText(data.getString("msg"));
                    }
                    break;
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>HOLLYWOOD ", "handle-" + msg.what, e);
        }
    }

    void showTable() {
        nameText.setText(tables.get(current).getName());
        yesText.setText("Yes x" + tables.get(current).getYes());
        noText.setText("No x" + tables.get(current).getNo());
    }

    /** Yes (action 1) or No (action 0) on the card shown, for the table's bet. */
    private void onBetClick(View view) {
        // A tap within 1000 ms of the last accepted one is dropped; a second tap at 600 ms sends
        // nothing.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        loaderDialog.show();
        // Both buttons share this listener: the yes button sends action 1 and any other sends 0.
        EventSender.sendTournamentAction(tables.get(current).getId(), bet, view.getId() == R.id.btn_yes ? 1 : 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hollywood_table);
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
        messageHandler = new Handler(this::handleMessage);
        goldText = findViewById(R.id.txt_gold);
        nameText = findViewById(R.id.txt_name);
        yesText = findViewById(R.id.btn_yes);
        noText = findViewById(R.id.btn_no);
        resultText = findViewById(R.id.txt_result);
        boosterText = findViewById(R.id.txt_booster);
        questText = findViewById(R.id.txt_quest);
        yesText.setOnClickListener(this::onBetClick);
        noText.setOnClickListener(this::onBetClick);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
            // Gson replaces the whole list, so tables holds exactly the cards in the message.
            tables = new Gson().fromJson(data.getJSONArray("list").toString(), new TypeToken<List<HollywoodData>>() {
            }.getType());
            bet = data.getLong("bet");
            // The gold from the opening message overwrites the stored value before it is shown.
            PrefrenceManager.setGold(data.getLong("gold"));
            goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
            showTable();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>HOLLYWOOD ", "onCreate", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        messageHandler = null;
    }
}
