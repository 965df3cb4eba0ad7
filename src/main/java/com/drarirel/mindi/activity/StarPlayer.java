/*
 * Drives the star table screen from socket messages posted to starHandler. The handler callback
 * deals with loader, close and notice codes directly and passes any other message with a payload
 * to handleStarMessage. That method unwraps the "data" object and refreshes the whole page through
 * setPage, only the tables, or a single wallet value. A play result (1304) refreshes the page
 * first, so the museum list handed to the card animation is the fresh one, and only then scales
 * the chosen card. Wallet values are stored in PrefrenceManager and read back for display, and the
 * table adapter is rebuilt on each refresh with a join flag based on the stored notes.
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.LiveTableModel;
import com.drarirel.mindi.model.MuesumModel;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StarIntroAdapter;
import app.adapter.StarPlayerAdapter;
import app.adapter.WinnerAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Star table (candy mode): Play (JSP) turns one of three cards for a shoe of the museum row and
 * some gold; the shoe flies from the card to its place (MoveAnimationListener, FadeInEndListener,
 * ShimmerStartListener) and a full row shows the assembled ribbon. Below: the star tables
 * (StarPlayerAdapter) and the star leaderboard (WinnerAdapter). The socket dispatcher reaches it
 * through the static starHandler.
 */
public class StarPlayer extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler starHandler;
    LoadingDialog loaderDialog;
    SoundManager soundManager;
    /**
     * The three face cards, star_card1 to star_card3; a play result's "card" value indexes into
     * this array.
     */
    View[] cardItems = new View[3];
    /**
     * Five museum slots, shoe1 to shoe5, with their counters in shoeCounters at the same index.
     */
    ImageView[] shoeImgs = new ImageView[5];
    TextView[] shoeCounters = new TextView[5];
    TextView ribbonText;
    View playButtonLayout;
    /**
     * Rebuilt for each play result and given a new MoveAnimationListener.
     */
    Animation tableAnimator;
    ShimmerFrameLayout shimmerLayout;
    TextView goldText, notesText, candyText, boosterText, resultText;
    RecyclerView introRecycler, tablesRecycler, winnersRecycler;
    StarPlayerAdapter tablesAdapter;
    /**
     * Replaced, not updated, by each setPage; showCounters and onShoeClick read it by slot index.
     */
    ArrayList<MuesumModel> museumItems = new ArrayList<>();
    /**
     * elapsedRealtime of the last accepted Play tap.
     */
    long lastClickTime;

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1054:
            // 1245 only dismisses the loader, the same as 1054.
            case 1245:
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
            // Both 1055 and 1096 close the screen; the close button waits for one of these.
            case 1096:
                finish();
                break;
            case 1202:
                // Play Now of the intro
                loaderDialog.dismiss();
                // Hides the intro list once the intro's Play Now is answered.
                introRecycler.setVisibility(View.GONE);
                break;
            case 1308:
                // levelCount is the same notes threshold that setTables compares against.
                resultText.setText("Not enough notes to join, " + GameHelper.levelCount + " needed");
                break;
            default:
                // Unknown codes without a payload are dropped.
                if (msg.obj != null) handleStarMessage(msg);
        }
        return false;
    }

    private void handleStarMessage(Message msg) {
        try {
            // A missing key throws JSONException, which is reported, and the rest of that case is
            // skipped.
            JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
            switch (msg.what) {
                case 1216:
                    setPage(data);
                    // Counters are filled only after setPage has replaced museumItems.
                    showCounters();
                    break;
                case 1304: {
                    loaderDialog.dismiss();
                    // setPage runs before the listener is built, so the listener gets the museum
                    // list from this same answer.
                    setPage(data);
                    int card = data.getInt("card");
                    int shoe = data.getInt("shoe");
                    soundManager.playCardOpenMiningSound();
                    resultText.setText("You won " + PrefrenceManager.formatCompact(data.getLong("win")));
                    // Turns the won card face up before it is scaled.
                    animateVisibleItems(Boolean.TRUE, card);
                    // Taps on Play have no effect from here; nothing in this class enables it
                    // again.
                    playButtonLayout.setEnabled(false);
                    // Grows the card from 100% to 120% around its own centre (pivots at 0.5 of its
                    // width and height) over 500 ms.
                    tableAnimator = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    tableAnimator.setDuration(500L);
                    tableAnimator.setAnimationListener(new MoveAnimationListener(this, card, shoe, data.getBoolean("assembled"), museumItems));
                    // card must be 0, 1 or 2 to index cardItems.
                    cardItems[card].startAnimation(tableAnimator);
                    break;
                }
                case 1303:
                    PrefrenceManager.setNotes(data.getLong("notes"));
                    notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
                    // The notes label shows the stored total; the added amount appears only in the
                    // result line.
                    resultText.setText("+" + PrefrenceManager.formatCompact(data.getLong("notesAdded")) + " notes");
                    break;
                case 1196:
                    PrefrenceManager.setCandy(data.getLong("candy"));
                    candyText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getCandy()));
                    break;
                case 1197:
                case 1307:
                    loaderDialog.dismiss();
                    resultText.setText(data.getString("msg"));
                    break;
                case 1306:
                    // Rebuilds only the tables, and the join flag uses the notes already stored
                    // rather than anything in this payload.
                    setTables(data);
                    break;
                case 1214: {
                    loaderDialog.dismiss();
                    // The token subclass gives Gson the list's element type, so entries come back
                    // as CardData.
                    ArrayList<CardData> userCards = new Gson().fromJson(data.getJSONArray("UserCard").toString(),
                            new StarPlayerCardListToken(this).getType());
                    for (CardData card : userCards) {
                        // Only the first card named starplaying_coupon sets the booster time; if
                        // there is none, the text keeps its last value.
                        if (card.getName().equals("starplaying_coupon")) {
                            boosterText.setText(GameHelper.formatHours(card.getLefttime()));
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>STARPLAYER ", "handle-" + msg.what, e);
        }
    }

    /** An SPG or JSP answer: the wallet, the museum row, the tables and the leaderboard. */
    void setPage(JSONObject data) throws JSONException {
        // Notes are stored before setTables runs, so the join flag uses this answer's balance.
        PrefrenceManager.setGold(data.getLong("gold"));
        PrefrenceManager.setNotes(data.getLong("notes"));
        goldText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGold()));
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        // The field is reassigned, so anything holding the previous list, such as a running
        // animation listener, keeps the old one.
        museumItems = new Gson().fromJson(data.getJSONArray("album").toString(), new MuesumListToken(this).getType());
        // The anonymous TypeToken subclass captures List<WeeklyWineer> so Gson builds typed
        // elements.
        ArrayList<WeeklyWineer> leaders = new Gson().fromJson(data.getJSONArray("leaders").toString(),
                new TypeToken<List<WeeklyWineer>>() {
                }.getType());
        winnersRecycler.setAdapter(new WinnerAdapter(this, leaders));
        setTables(data);
    }

    /** The star tables; a seat joins only while the notes cover the join (else 1308). */
    void setTables(JSONObject data) throws JSONException {
        ArrayList<LiveTableModel> tables = new Gson().fromJson(data.getJSONArray("tables").toString(),
                new TypeToken<List<LiveTableModel>>() {
                }.getType());
        // The join flag is fixed when the adapter is built: with 40 notes and a levelCount of 50
        // it stays false until the next refresh.
        tablesAdapter = new StarPlayerAdapter(tables, this, loaderDialog, PrefrenceManager.getNotes() >= GameHelper.levelCount);
        tablesRecycler.setAdapter(tablesAdapter);
    }

    void showCounters() {
        for (int i = 0; i < shoeCounters.length; i++) {
            // Reads the first five museum entries, so the album must hold at least five.
            shoeCounters[i].setText(PrefrenceManager.formatCompact(museumItems.get(i).getCount()));
        }
    }

    /**
     * Screen-absolute x from getLocationOnScreen, not the position within the parent.
     */
    int getLocationX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    int getLocationY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /** Shows the card at index face up (the shoe it gave) or face down again. */
    void animateVisibleItems(Boolean visible, int index) {
        ((TextView) cardItems[index]).setText(visible ? "Shoe" : "?");
        // Also makes the card visible if it was hidden.
        cardItems[index].setVisibility(View.VISIBLE);
    }

    private void onPlayClick(View view) {
        // Taps within 1000 ms of the last accepted one are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        // Hides the ribbon before a new play request.
        ribbonText.setVisibility(View.INVISIBLE);
        loaderDialog.show();
        EventSender.sendJoinSpinPage();
    }

    private void onShoeClick(int index) {
        loaderDialog.show();
        // Sends 0, the slot index and that slot's museum name, or an empty name if no museum list
        // has been loaded.
        EventSender.sendMiniInfoAction(0, index, museumItems.isEmpty() ? "" : museumItems.get(index).getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_player);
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
        // Static so that code outside the activity can post socket messages here.
        starHandler = new Handler(this::handleMessage);
        goldText = findViewById(R.id.txt_gold);
        notesText = findViewById(R.id.txt_notes);
        candyText = findViewById(R.id.txt_candy);
        boosterText = findViewById(R.id.txt_booster);
        resultText = findViewById(R.id.txt_result);
        ribbonText = findViewById(R.id.ribbon_txt);
        playButtonLayout = findViewById(R.id.play_btn_layout);
        for (int i = 0; i < cardItems.length; i++) {
            // Cards are looked up by name, star_card1 to star_card3, and each starts face down.
            cardItems[i] = findViewById(getResources().getIdentifier("star_card" + (i + 1), "id", getPackageName()));
            animateVisibleItems(Boolean.FALSE, i);
        }
        for (int i = 0; i < shoeImgs.length; i++) {
            // The lambda needs a final copy of i to capture.
            final int index = i;
            shoeImgs[i] = findViewById(getResources().getIdentifier("shoe" + (i + 1), "id", getPackageName()));
            shoeCounters[i] = findViewById(getResources().getIdentifier("shoe_counter" + (i + 1), "id", getPackageName()));
            shoeImgs[i].setOnClickListener(v -> onShoeClick(index));
        }
        candyText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getCandy()));
        introRecycler = findViewById(R.id.intro_recycler);
        introRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // lastClickTime is a long passed by value, so the adapter gets 0 here and never sees later
        // Play taps.
        introRecycler.setAdapter(new StarIntroAdapter(this, loaderDialog, lastClickTime));
        tablesRecycler = findViewById(R.id.tables_recycler);
        tablesRecycler.setLayoutManager(new LinearLayoutManager(this));
        winnersRecycler = findViewById(R.id.winners_recycler);
        winnersRecycler.setLayoutManager(new LinearLayoutManager(this));
        playButtonLayout.setOnClickListener(this::onPlayClick);
        // Close doesn't finish directly: it shows the loader, sends a request and waits for 1055
        // or 1096.
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            loaderDialog.show();
            EventSender.sendReadyGameRequest();
        });
        try {
            // The intent's "data" object seeds the page; showCounters follows because it needs the
            // parsed museum list.
            setPage(new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data"));
            showCounters();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>STARPLAYER ", "onCreate", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Published on pause as well as on resume, so this stays the game handler while the screen
        // is paused.
        GameHelper.gameHandler = starHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = starHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field stops referring to this destroyed instance's handler.
        starHandler = null;
    }
}
