/*
 * Drives the tournament screen from coded socket messages. A Handler made in onCreate routes each
 * code to a method that parses the JSON text and redraws one of these: the list, the joined
 * tournament's players, the start countdown or the result. The intent's data extra goes through
 * the same method at creation, so a screen opened by an event draws itself as a later message
 * would. Two pieces of state carry across messages: the joined tournament's id, sent by the leave
 * button, and the single countdown. That countdown is cancelled by a newer timer message, by code
 * 1010 and by onDestroy.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Knockout tournament lobby and rounds: the list of tournaments (LT), the one joined with its
 * players (TD, TJ, SRJU), the start timer (TIMER, GST) and the result (WINTOUR). The socket
 * dispatcher reaches it through the static messageHandler.
 */
public class Tournament extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler messageHandler;
    LoadingDialog loaderDialog;
    LinearLayout listLayout;
    TextView playersText, timerText, resultText;
    View leaveButton;
    /**
     * Set by showTournament and null until one parses; the leave button sends it as it stands.
     */
    String tournamentId;
    /**
     * Kept so a newer timer message or teardown can cancel it, leaving one timer writing
     * timerText.
     */
    CountDownTimer startTimer;

    /**
     * msg.what picks the action and msg.obj holds raw JSON text. Returning false lets the Handler
     * run its own empty handleMessage as well.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The same code onCreate uses for an LT extra.
            case 1084:
                showList(msg.obj.toString());
                break;
            // 1081, which onCreate uses for TD, and 1082 both show the first round with the leave
            // button visible.
            case 1081:
            case 1082:
                showTournament(msg.obj.toString(), false);
                break;
            case 1087:
                showTournament(msg.obj.toString(), true);
                break;
            case 1083:
                try {
                    // Only data.time, in whole seconds, is read. If it is missing, the error is
                    // reported under TIMER and any running countdown keeps going.
                    startCountdown(new JSONObject(msg.obj.toString()).getJSONObject("data").getInt("time"));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, ">>>Tournament ", "TIMER", e);
                }
                break;
            case 1010:
                // The countdown stops early, the label reads as starting, and leaving is no longer
                // offered.
                if (startTimer != null) {
                    startTimer.cancel();
                }
                timerText.setText(R.string.tour_starting);
                leaveButton.setVisibility(View.GONE);
                break;
            case 1088:
                showResult(msg.obj.toString());
                break;
            case 1086:
                loaderDialog.dismiss();
                finish();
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

    /** One row per tournament; a tap joins it as LiveTable's tournament list does (PT). */
    private void showList(String msg) {
        loaderDialog.dismiss();
        // Rows are rebuilt from scratch, so a repeated list message replaces the rows instead of
        // appending to them.
        listLayout.removeAllViews();
        try {
            JSONArray list = new JSONObject(msg).getJSONObject("data").getJSONArray("table");
            for (int i = 0; i < list.length(); i++) {
                JSONObject t = list.getJSONObject(i);
                TextView row = new TextView(this);
                row.setPadding(0, 16, 0, 16);
                row.setTextColor(0xFF202020);
                row.setText(getString(R.string.tour_row, PrefrenceManager.formatCompact(t.getLong("bv")),
                        PrefrenceManager.formatCompact(t.getLong("winbv")), t.getInt("count")));
                // These are read here, outside the click lambda, so a missing key throws inside
                // the try and is reported under LT. Each lambda then holds its own row's plain
                // values.
                long bv = t.getLong("bv");
                String mode = t.getString("mode");
                int dtype = t.getInt("dtype");
                row.setOnClickListener(v -> {
                    loaderDialog.show();
                    // Passes 6 when dtype is 3 and 4 otherwise, with dtype as the last argument.
                    // The loader stays up until a later message dismisses it.
                    EventSender.sendPlayTable(bv, mode, 0, dtype == 3 ? 6 : 4, dtype);
                });
                listLayout.addView(row);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>Tournament ", "LT", e);
        }
    }

    /**
     * secondRound changes only the heading string and hides the leave button. Both rounds read the
     * players from round1's first entry.
     */
    private void showTournament(String msg, boolean secondRound) {
        loaderDialog.dismiss();
        try {
            JSONObject data = new JSONObject(msg).getJSONObject("data");
            tournamentId = data.getString("_id");
            JSONArray players = data.getJSONArray("round1").getJSONObject(0).getJSONArray("player");
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < players.length(); i++) {
                // Names are joined with a comma and space, so for players A, B and C the text is
                // "A, B, C" and the count is 3.
                names.append(i == 0 ? "" : ", ").append(players.getJSONObject(i).getString("pn"));
            }
            playersText.setText(secondRound ? getString(R.string.tour_round2, names)
                    : getString(R.string.tour_players, players.length(), names));
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>Tournament ", "TD", e);
        }
        // Runs whether or not the parse succeeded.
        listLayout.setVisibility(View.GONE);
        leaveButton.setVisibility(secondRound ? View.GONE : View.VISIBLE);
    }

    private void startCountdown(int seconds) {
        if (startTimer != null) {
            startTimer.cancel();
        }
        // The multiplication is done in long, so a large seconds value cannot overflow int. A tick
        // comes every second.
        startTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 4999 ms and 4001 ms both show 5, while 4000 ms shows 4. Since onTick
                // only gets time left above zero, the label never shows 0.
                timerText.setText(getString(R.string.tour_starts, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                timerText.setText(R.string.tour_starting);
            }
        }.start();
    }

    /** The winning team: "You won" when this player is in it, else the winners' names. */
    private void showResult(String msg) {
        try {
            JSONArray winners = new JSONObject(msg).getJSONArray("data");
            StringBuilder names = new StringBuilder();
            boolean won = false;
            for (int i = 0; i < winners.length(); i++) {
                // Every winner is checked, so one matching uid is enough for a win. The names are
                // still collected for the losing text.
                won |= winners.getJSONObject(i).getString("uid").equals(PrefrenceManager.getUid());
                names.append(i == 0 ? "" : ", ").append(winners.getJSONObject(i).getString("pn"));
            }
            resultText.setText(won ? getString(R.string.tour_won) : getString(R.string.tour_lost, names));
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>Tournament ", "WINTOUR", e);
        }
        // Shown even when parsing failed; the list and the leave button are hidden in both cases.
        resultText.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        leaveButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        // A recreated activity relaunches the splash screen and ends the process instead of
        // restoring this screen.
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
        // Other code reaches this through the static field, and through GameHelper.gameHandler
        // once onPause or onResume has run.
        messageHandler = new Handler(this::handleMessage);
        listLayout = findViewById(R.id.tour_list);
        playersText = findViewById(R.id.tour_players);
        timerText = findViewById(R.id.tour_timer);
        resultText = findViewById(R.id.tour_result);
        leaveButton = findViewById(R.id.tour_leave);
        leaveButton.setOnClickListener(v -> {
            loaderDialog.show();
            EventSender.sendEnterGameTable(tournamentId);
        });
        findViewById(R.id.tour_close).setOnClickListener(v -> finish());
        // Opened by LT (the list), TD (the tournament joined) or WINTOUR (the result).
        String data = getIntent() == null ? null : getIntent().getStringExtra("data");
        if (data != null) {
            try {
                String en = new JSONObject(data).getString("en");
                // Maps the event name to the code a socket message would carry: LT to 1084, TD to
                // 1081, and any other name to 1088, so an unknown name is parsed as a result.
                Message msg = Message.obtain(messageHandler, en.equals("LT") ? 1084 : en.equals("TD") ? 1081 : 1088, data);
                // Called directly instead of being sent, so the screen is drawn during onCreate,
                // after every view above is bound.
                handleMessage(msg);
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(this, ">>>Tournament ", "Oncreate", e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrefrenceManager.markSessionInactive();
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
        PrefrenceManager.markSessionActive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startTimer != null) {
            startTimer.cancel();
        }
        // Cleared so the static field no longer refers to this destroyed screen's handler.
        messageHandler = null;
    }
}
