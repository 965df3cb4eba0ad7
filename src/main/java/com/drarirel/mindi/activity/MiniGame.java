/*
 * Runs the two mini games of the hub screen. A start answer lays out six cells, each tap sends one
 * turn, and each turn answer reveals a cell until no turns are left and collect is offered. Socket
 * answers arrive on uiHandler: handleMessage deals with the loader and close codes itself and
 * passes other answers that have a payload to handleGameMessage, which parses the "data" object
 * and updates the views. gid, balloonGame and bet hold the running game from startGame until the
 * collect answer, which clears gid so that cell and collect taps are ignored again. freeGames is
 * static, so its count survives between openings of this screen.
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
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Mini game hub: Star Balloon Blast (SBBG, a turn per balloon with UserTurnBB, collect with CWABB)
 * and Spade & Heart (SFMG, a turn per card with UserTurn, collect with CWA). Opened without data by
 * the lobby, or with the SBBG/SFMG answer that starts a game. The socket dispatcher reaches it
 * through the static uiHandler.
 */
public class MiniGame extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler uiHandler;
    /** Free games left as the last answer told; starts at the config's TOTALFREEMINI. */
    static int freeGames = -1;
    LoadingDialog loaderDialog;
    SoundManager soundManager;
    TextView goldText, freeText, boosterText, resultText;
    View hubLayout, gameLayout, collectButton;
    /**
     * Six cells found by the ids cell1 to cell6; the array index is what a Spade & Heart turn
     * sends.
     */
    TextView[] cells = new TextView[6];
    /**
     * Id of the running game; it is null between games, and onCellClick and onCollectClick check
     * for that.
     */
    String gid;
    boolean balloonGame;
    long bet;
    /**
     * The cell tapped last; a balloon turn answer carries no index, so 1047 reveals this cell.
     */
    int lastCell;
    /**
     * elapsedRealtime of the last accepted click, used by the one-second guard in clickAllowed.
     */
    long lastClickTime;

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
            default:
                // Any other code that has a payload is treated as a game answer; codes without obj
                // are dropped.
                if (msg.obj != null) handleGameMessage(msg);
        }
        return false;
    }

    private void handleGameMessage(Message msg) {
        try {
            JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
            switch (msg.what) {
                case 1073:
                case 1046:
                    // 1073 starts Star Balloon Blast and 1046 starts Spade & Heart; startGame sets
                    // up the cells for either game.
                    startGame(data, msg.what == 1073);
                    break;
                case 1047:
                    loaderDialog.dismiss();
                    soundManager.playBalloonPopSound();
                    // Shows the balloon's multiplier, such as x3 for a multiplier of 3, and
                    // disables the cell so it can't be tapped again.
                    cells[lastCell].setText("x" + data.getInt("multiplier"));
                    cells[lastCell].setEnabled(false);
                    showTurn(data);
                    break;
                case 1044:
                    loaderDialog.dismiss();
                    soundManager.playCardOpenMiningSound();
                    // A card answer names its own cell by c_index, and its suit and value become
                    // the cell text.
                    cells[data.getInt("c_index")].setText(data.getString("suit") + " " + data.getInt("value"));
                    cells[data.getInt("c_index")].setEnabled(false);
                    showTurn(data);
                    break;
                case 1050:
                    loaderDialog.dismiss();
                    soundManager.playMiniGameWonSound();
                    // 1050 is the collect answer: the new gold is stored and shown, the win is
                    // reported, and the screen returns to the hub.
                    PrefrenceManager.setGold(data.getLong("gold"));
                    goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
                    resultText.setText("You won " + PrefrenceManager.formatCompact(data.getLong("win")));
                    // Clearing gid makes later cell and collect taps return at once.
                    gid = null;
                    gameLayout.setVisibility(View.GONE);
                    hubLayout.setVisibility(View.VISIBLE);
                    break;
                case 1214: {
                    loaderDialog.dismiss();
                    ArrayList<CardData> userCards = new Gson().fromJson(data.getJSONArray("UserCard").toString(),
                            new MiniGameCardListToken(this).getType());
                    for (CardData card : userCards) {
                        // Only the first card named minigame_coupon counts; its time left is
                        // shown, and without such a card the booster text stays as it was.
                        if (card.getName().equals("minigame_coupon")) {
                            boosterText.setText(GameHelper.formatHours(card.getLefttime()));
                            break;
                        }
                    }
                    break;
                }
                case 1315:
                    // type 3: the free mini games are over
                    if (data.getInt("type") == 3) {
                        // Zero makes the next start request go out as a paid game, because
                        // onGameClick sends freeGames > 0.
                        freeGames = 0;
                        freeText.setText(String.valueOf(freeGames));
                        resultText.setText(data.getString("msg"));
                    }
                    break;
                case 1301:
                    // clvl is optional; without it the current level is kept.
                    PrefrenceManager.setCurrentLevel(data.optLong("clvl", PrefrenceManager.getCurrentLevel()));
                    break;
            }
        } catch (JSONException e) {
            // Any malformed answer is reported along with its code and is otherwise ignored.
            EventSender.reportExceptionAsync(this, ">>MINIGAME ", "handle-" + msg.what, e);
        }
    }

    /** An SBBG or SFMG answer: lays out six balloons or cards for the game it names. */
    void startGame(JSONObject data, boolean balloons) throws JSONException {
        DebugLog.log(">>MINIGAME start " + data);
        loaderDialog.dismiss();
        // A start answer must carry gid, bet, free, gold and turns; a missing field throws part
        // way through, after the earlier fields are already stored.
        gid = data.getString("gid");
        balloonGame = balloons;
        bet = data.getLong("bet");
        // The server's free count replaces the local one.
        freeGames = data.getInt("free");
        freeText.setText(String.valueOf(freeGames));
        PrefrenceManager.setGold(data.getLong("gold"));
        goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        for (TextView cell : cells) {
            // All six cells are reset and re-enabled: balloons show ? and cards show #.
            cell.setText(balloons ? "?" : "#");
            cell.setEnabled(true);
        }
        resultText.setText((balloons ? "Star Balloon Blast" : "Spade & Heart") + ": " + data.getInt("turns") + " turns");
        // Collect stays hidden until a turn answer reports no turns left.
        collectButton.setVisibility(View.GONE);
        hubLayout.setVisibility(View.GONE);
        gameLayout.setVisibility(View.VISIBLE);
    }

    /** A turn's answer: the win so far, and the collect button once no turn is left. */
    void showTurn(JSONObject data) throws JSONException {
        resultText.setText("Win " + PrefrenceManager.formatCompact(data.getLong("win")) + ", turns left " + data.getInt("turns"));
        // Gold is optional in a turn answer.
        if (data.has("gold")) {
            PrefrenceManager.setGold(data.getLong("gold"));
            goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        }
        // With no turns left every cell is disabled and collect is shown; a count above zero
        // leaves the cells as they are.
        if (data.getInt("turns") == 0) {
            for (TextView cell : cells) {
                cell.setEnabled(false);
            }
            collectButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean clickAllowed() {
        // Clicks within 1000 ms of the last accepted one are ignored: after an accepted click at
        // 5000 ms, a click at 5600 ms is dropped and one at 6100 ms goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // An accepted click plays the sound and shows the loader, which the answer to the request
        // dismisses.
        soundManager.playButtonClickSound();
        loaderDialog.show();
        return true;
    }

    private void onGameClick(View view) {
        if (!clickAllowed()) return;
        if (view.getId() == R.id.btn_balloon) {
            // The flag tells the server whether this game uses a free play; balloons and cards use
            // different events.
            EventSender.sendBetBannerEvent(freeGames > 0, 0);
        } else {
            EventSender.sendSpinFreeMiniGame(freeGames > 0, 0);
        }
    }

    private void onCellClick(int index) {
        // gid is checked first, so taps between games do not move the click clock or show the
        // loader.
        if (gid == null || !clickAllowed()) return;
        // Stored before sending so that the balloon answer (1047) knows which cell to reveal.
        lastCell = index;
        if (balloonGame) {
            // A balloon turn sends the bet, narrowed to int, while a card turn sends the tapped
            // cell's index.
            EventSender.sendUserTurnBoard(PrefrenceManager.getUid(), (int) bet);
        } else {
            EventSender.sendUserTurn(PrefrenceManager.getUid(), index);
        }
    }

    private void onCollectClick(View view) {
        if (gid == null || !clickAllowed()) return;
        if (balloonGame) {
            EventSender.sendChatWinBetBoard(gid, false);
        } else {
            EventSender.sendChatWinBet(gid, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_game);
        // A screen rebuilt from saved state is not restored: the app is sent back to SplashScreen
        // with the task cleared, and the process is ended.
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
        // The handler exists before a game is started from the intent below.
        uiHandler = new Handler(this::handleMessage);
        // freeGames is -1 only before the first opening; later openings keep the last value the
        // server sent.
        if (freeGames < 0) {
            freeGames = GameHelper.maxRejoinCount;
        }
        goldText = findViewById(R.id.txt_gold);
        freeText = findViewById(R.id.txt_free);
        boosterText = findViewById(R.id.txt_booster);
        resultText = findViewById(R.id.txt_result);
        hubLayout = findViewById(R.id.hub_layout);
        gameLayout = findViewById(R.id.game_layout);
        collectButton = findViewById(R.id.btn_collect);
        goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        freeText.setText(String.valueOf(freeGames));
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            // Cell ids are looked up by name, cell1 to cell6.
            cells[i] = findViewById(getResources().getIdentifier("cell" + (i + 1), "id", getPackageName()));
            cells[i].setOnClickListener(v -> onCellClick(index));
        }
        findViewById(R.id.btn_balloon).setOnClickListener(this::onGameClick);
        findViewById(R.id.btn_spade_heart).setOnClickListener(this::onGameClick);
        collectButton.setOnClickListener(this::onCollectClick);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        String data = getIntent().getStringExtra("data");
        // Without data the hub shows; with data, the envelope's "en" picks the game: SBBG for
        // balloons, anything else for cards.
        if (data != null) {
            try {
                JSONObject envelope = new JSONObject(data);
                startGame(envelope.getJSONObject("data"), envelope.getString("en").equals("SBBG"));
            } catch (JSONException e) {
                // A malformed start answer is reported and the hub stays on screen.
                EventSender.reportExceptionAsync(this, ">>MINIGAME ", "onCreate", e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume both point the dispatcher and BoosterDialog at this screen.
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
        // Only this class's static handler is cleared here.
        uiHandler = null;
    }
}
