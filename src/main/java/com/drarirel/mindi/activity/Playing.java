/*
 * Draws a four-seat card table from socket answers and sends the player's moves back.
 * handleMessage receives every answer on animationHandler and parses its "data" object. GTI or
 * RGTI rebuild the whole table through bindTable, and later answers update the seats, the hand,
 * the cards in play, trump, the counts and the turn. Seats are stored by server seat index and
 * drawn by view index through seat(), which rotates the table so the player sits at view 0. turn,
 * playedCount and ledSuit together decide in showHand which cards can be clicked, and playCard
 * clears turn until the server answers. Side panels for chat, gifts, notes packs and quests are
 * filled from their own answers, and a WIN answer passes the result to WinnerScreen.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.GiftModel;
import com.drarirel.mindi.model.InviteModel;
import com.drarirel.mindi.model.QuestModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.EmojiAdapter;
import app.adapter.GiftAdapter;
import app.adapter.GiftCategoryAdapter;
import app.adapter.MessageAdapter;
import app.adapter.NotesAdapter;
import app.adapter.QuestAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * The card table. The socket dispatcher reaches it through the static animationHandler.
 */
public class Playing extends Activity {

    /**
     * The table's one handler: set in onCreate, cleared in onDestroy, published as
     * GameHelper.gameHandler while the table is in front.
     */
    public static Handler animationHandler;
    /** The open table, or null. */
    public static Playing instance;
    /**
     * Set from the table's _id in bindTable, and sent along with the auto play toggle.
     */
    public static String tableId;
    /**
     * The player's server seat index, found in bindTable by matching the player's uid.
     */
    public static int mySeatIndex;
    /**
     * While true, showHand enables no card; leaveTable resets it.
     */
    public static boolean isAutoPlay;
    public static boolean isStarGame;
    /**
     * One less than the number of seats in the last table bound.
     */
    public static int maxBetSlots;
    /**
     * Uid of the seat whose name was tapped, set just before gift details are requested.
     */
    public static String lastMessage;

    LoadingDialog loaderDialog;
    SoundManager soundManager;
    /**
     * The seat view arrays are indexed by view position (0 is the player) and are filled in
     * onCreate.
     */
    final TextView[] seatNames = new TextView[4];
    final TextView[] seatCards = new TextView[4];
    final TextView[] seatChats = new TextView[4];
    final ImageView[] seatEmojis = new ImageView[4];
    /**
     * names and uids are indexed by server seat index, unlike the view arrays.
     */
    final String[] names = new String[4];
    final String[] uids = new String[4];
    final ImageView[] seatGifts = new ImageView[4];
    LinearLayout giftPanel;
    LinearLayout notesPanel;
    LinearLayout questPanel;
    TextView turnText;
    TextView trumpText;
    TextView countsText;
    TextView handWinnerText;
    TextView autoPlayButton;
    LinearLayout myCards;
    LinearLayout chatPanel;
    Dialog exitDialog;
    CountDownTimer turnTimer;
    /**
     * Card strings as the server sends them; the part before the first '-' is the suit.
     */
    ArrayList<String> hand = new ArrayList<>();
    /** Seat whose turn it is; -1 before the deal and while the player's card is on its way. */
    int turn = -1;
    /** Cards on the table in this hand; the first one's suit is the led suit. */
    int playedCount;
    /**
     * Suit of the first card played in this hand; it only has meaning while playedCount is above
     * zero.
     */
    String ledSuit = "";
    /** The chest this game won (ATC), else null. */
    String chestWon;

    private boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1002: // GTI
                case 1035: // RGTI
                    bindTable(data(msg));
                    break;
                case 1003: // JT: one seat taken
                    // The seat's object is nested twice under ui.
                    bindSeat(data(msg).getJSONObject("ui").getJSONObject("ui"));
                    break;
                case 1010: // GST
                    // optInt gives 0 when the timer is missing.
                    turnText.setText(getString(R.string.table_starts, data(msg).optInt("timer")));
                    break;
                case 1011: // SD
                    // The dealer's name comes from names, so the dealer's seat must already be
                    // bound.
                    handWinnerText.setText(getString(R.string.table_dealer, names[data(msg).getInt("si")]));
                    break;
                case 1005: // SMC: the player's cards
                    // The new hand replaces the old one and is redrawn against the current turn.
                    hand = new Gson().fromJson(data(msg).getJSONArray("cards").toString(), new StringListTokenOne(this).getType());
                    showHand();
                    break;
                case 1006: { // UTS
                    JSONObject d = data(msg);
                    // turn is set before the timer starts, because startTurnTimer reads
                    // names[turn].
                    turn = d.getInt("si");
                    startTurnTimer(d.getInt("timer"));
                    showHand();
                    break;
                }
                case 1007: { // TCOD
                    JSONObject d = data(msg);
                    showPlayed(d.getInt("si"), d.getString("c"));
                    // Only the player's own card leaves the hand; other seats only show the card
                    // they played.
                    if (d.getInt("si") == mySeatIndex) {
                        hand.remove(d.getString("c"));
                        showHand();
                    }
                    break;
                }
                case 1012: // OHC: the hidden trump opened
                case 1013: // DTS
                    trumpText.setText(getString(R.string.table_trump, data(msg).getString("suit")));
                    break;
                case 1008: { // HWIN
                    JSONObject d = data(msg);
                    handWinnerText.setText(getString(R.string.table_hand_winner, names[d.getInt("si")]));
                    // The counts update and the table clears, which also resets playedCount so the
                    // next card played leads.
                    showCounts(d);
                    clearPlayed();
                    break;
                }
                case 1210: // ATC: the game won a chest, which the result screen tells too
                    chestWon = data(msg).getJSONObject("chest").getString("chestname");
                    handWinnerText.setText(getString(R.string.chest_won, chestWon));
                    break;
                case 1009: { // WIN: the gold won or lost is kept for the lobby's win/loss popup, the player's level points (newxp) for its XP prompt
                    // The "won" field of the WIN answer is kept in GameHelper.lastSyncTime.
                    GameHelper.lastSyncTime = data(msg).getLong("won");
                    for (com.drarirel.mindi.model.Player player : new Gson().<ArrayList<com.drarirel.mindi.model.Player>>fromJson(data(msg).getJSONArray("players").toString(),
                            new TypeToken<ArrayList<com.drarirel.mindi.model.Player>>() {}.getType())) {
                        // Only the player's own entry sets the lobby's current and next level
                        // points.
                        if (player.getUid().equals(PrefrenceManager.getUid())) {
                            Dashboard.currentLevelPoints = player.getNewxp().getXp();
                            Dashboard.nextLevelPoints = player.getNewxp().getNlvp();
                        }
                    }
                    // leaveTable runs before WinnerScreen opens, so the rejoin data is already
                    // gone when the result shows.
                    leaveTable();
                    Intent intent = new Intent(this, WinnerScreen.class);
                    // The raw answer and the chest name, which is null when no chest was won, go
                    // to the result screen.
                    intent.putExtra("data", (String) msg.obj);
                    intent.putExtra("chest", chestWon);
                    startActivity(intent);
                    finish();
                    break;
                }
                case 1004: // EG
                    // Only the player's own exit closes the table; another player's exit is
                    // ignored here.
                    if (data(msg).getString("UID").equals(PrefrenceManager.getUid())) {
                        leaveTable();
                        finish();
                    }
                    break;
                case 1029: { // COT
                    JSONObject d = data(msg);
                    // Chat text is drawn at the sender's view seat.
                    seatChats[seat(d.getInt("si"))].setText(d.getString("body"));
                    break;
                }
                case 1241: { // SGIF: an emoji
                    JSONObject d = data(msg);
                    ImageView emoji = seatEmojis[seat(d.getInt("si"))];
                    // The emoji drawable is found by name, pl_emoji_ plus the type number;
                    // getIdentifier returns 0 for a name with no drawable.
                    emoji.setBackgroundResource(getResources().getIdentifier("pl_emoji_" + d.getInt("type"), "drawable", getPackageName()));
                    emoji.setVisibility(View.VISIBLE);
                    break;
                }
                case 1039: { // GGD: the gifts by category, for the seat tapped
                    JSONObject d = data(msg);
                    ArrayList<InviteModel> categories = new ArrayList<>();
                    // Each key of the answer is a category name, stored as an InviteModel deep
                    // link for GiftCategoryAdapter.
                    for (Iterator<String> keys = d.keys(); keys.hasNext(); ) {
                        categories.add(new InviteModel());
                        categories.get(categories.size() - 1).setDeepLink(keys.next());
                    }
                    // The first key's gifts are shown first; the category adapter also gets the
                    // whole answer so it can switch categories.
                    ArrayList<GiftModel> gifts = new Gson().fromJson(d.getJSONArray(categories.get(0).getDeepLink()).toString(),
                            new TypeToken<ArrayList<GiftModel>>() {}.getType());
                    GiftAdapter giftAdapter = new GiftAdapter(gifts, this, findViewById(R.id.gift_all));
                    ((RecyclerView) findViewById(R.id.gift_recycler)).setAdapter(giftAdapter);
                    ((RecyclerView) findViewById(R.id.gift_categories)).setAdapter(new GiftCategoryAdapter(categories,
                            giftAdapter, d.toString(), GameHelper.getInstance(), soundManager, gifts));
                    giftPanel.setVisibility(View.VISIBLE);
                    break;
                }
                case 1040: { // SGTU: a gift reached seats
                    JSONObject d = data(msg);
                    JSONArray to = d.getJSONArray("to");
                    for (int i = 0; i < to.length(); i++) {
                        // Each receiving seat shows the gift's picture at its view position.
                        ImageView gift = seatGifts[seat(to.getInt(i))];
                        Glide.with(this).load(GameHelper.getImageUrl(d.getString("img"))).into(gift);
                        gift.setVisibility(View.VISIBLE);
                    }
                    // The gift panel closes once a gift has been delivered.
                    giftPanel.setVisibility(View.GONE);
                    break;
                }
                case 1238: { // FGS: the store; the table sells its notes packs through NotesAdapter
                    // Each notes pack's inapp id becomes a Play billing product of type inapp.
                    ArrayList<StoreData> packs = new Gson().fromJson(data(msg).getJSONArray("notespack").toString(), new StoreDataListToken(this).getType());
                    ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    for (StoreData pack : packs) {
                        products.add(QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(pack.getInapp()).build());
                    }
                    // The panel opens only after Play answers with product details; the view
                    // changes are posted with runOnUiThread so they run on the UI thread.
                    Dashboard.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                            (result, list) -> runOnUiThread(() -> {
                                ((RecyclerView) findViewById(R.id.notes_recycler)).setAdapter(new NotesAdapter(this,
                                        GameHelper.getInstance(), soundManager, loaderDialog, packs, new ArrayList<>(list)));
                                notesPanel.setVisibility(View.VISIBLE);
                            }));
                    break;
                }
                case 1221: { // GQD: the in-table quests, again after a quest's chest is claimed (GQBC)
                    loaderDialog.dismiss();
                    // Each answer replaces the quest adapter, so a refreshed list after a claim
                    // simply redraws.
                    ArrayList<QuestModel> quests = new Gson().fromJson(data(msg).getJSONArray("list").toString(), new QuestListTokenOne(this).getType());
                    ((RecyclerView) findViewById(R.id.quest_recycler)).setAdapter(new QuestAdapter(quests, this, loaderDialog, soundManager, GameHelper.getInstance()));
                    questPanel.setVisibility(View.VISIBLE);
                    break;
                }
                case 1328: // HPNOTES: the notes bought at the table are the player's; the store closes
                    // The notes total in the answer replaces the stored value.
                    PrefrenceManager.setNotes(data(msg).getLong("notes"));
                    notesPanel.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.purchase_done, Toast.LENGTH_SHORT).show();
                    break;
                case 1259: // NotesAdapter: the purchase did not start
                    BoosterDialog.showAlert(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok), "");
                    break;
                case 1068: // a message or emoji was sent
                    chatPanel.setVisibility(View.GONE);
                    break;
                case 1020: // UG
                    PrefrenceManager.setGold(data(msg).getLong("gold"));
                    break;
                case 1063: // the server refused a table request: the hand can be played again
                    // Gives the turn back to the player so the hand is enabled again after
                    // playCard cleared it.
                    turn = mySeatIndex;
                    showHand();
                    break;
                case 1139: // ITPP: a buddy's invite; the challenge popups stay off a table (CURRENTLYINPLAYING), so its text shows here
                    BoosterDialog.showAlert(getString(R.string.invite_to_play), new JSONObject((String) msg.obj).getString("msg"),
                            getString(R.string.btn_ok), "");
                    break;
                case 1060: // MM: the server's maintenance, as in the lobby (which starts it too: one screen)
                    // SINGLE_TOP reuses a Maintenance screen already at the top instead of
                    // stacking another on it.
                    startActivity(new Intent(this, Maintenance.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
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
        } catch (JSONException e) {
            // Any malformed answer is reported along with its code, and the table is left as it
            // was.
            EventSender.reportExceptionAsync(this, ">>PLAYING ", "handleMessage " + msg.what, e);
        }
        // Returning false lets the plain Handler's own handleMessage run too, and that method does
        // nothing.
        return false;
    }

    private static JSONObject data(Message msg) throws JSONException {
        // Every answer is a JSON string with its payload under "data".
        return new JSONObject((String) msg.obj).getJSONObject("data");
    }

    /** View index of a table seat: the player's own seat is 0, then clockwise. */
    private int seat(int si) {
        // Adding 4 keeps the result from going negative; with the player at seat 2, server seat 1
        // gives (1-2+4)%4 = 3 and seat 2 gives 0.
        return (si - mySeatIndex + 4) % 4;
    }

    /** The whole table from GTI/RGTI: seats, the player's cards, the turn, the cards in play, trump and counts. */
    void bindTable(JSONObject data) throws JSONException {
        tableId = data.getString("_id");
        // The table id also becomes the share text.
        GameHelper.shareText = tableId;
        JSONArray pi = data.getJSONArray("pi");
        // The player's seat is found in a first pass because bindSeat compares each seat with
        // mySeatIndex to label the player's own seat.
        for (int i = 0; i < pi.length(); i++) {
            JSONObject ui = pi.getJSONObject(i).getJSONObject("ui");
            if (ui.getString("uid").equals(PrefrenceManager.getUid())) {
                mySeatIndex = ui.getInt("si");
                GameHelper.seatIndex = mySeatIndex;
            }
        }
        // With four seats this gives 3.
        maxBetSlots = pi.length() - 1;
        for (int i = 0; i < pi.length(); i++) {
            bindSeat(pi.getJSONObject(i).getJSONObject("ui"));
        }
        hand = new Gson().fromJson(data.getJSONArray("cards").toString(), new StringListTokenOne(this).getType());
        String trump = data.optString("trump");
        // An empty or missing trump shows the no-trump text.
        trumpText.setText(trump.isEmpty() ? getString(R.string.table_no_trump) : getString(R.string.table_trump, trump));
        showCounts(data);
        // clearPlayed resets playedCount before the cards already on the table are shown again, so
        // the first of them sets the led suit.
        clearPlayed();
        JSONArray played = data.getJSONArray("played");
        for (int i = 0; i < played.length(); i++) {
            showPlayed(played.getJSONObject(i).getInt("si"), played.getJSONObject(i).getString("c"));
        }
        // -1 means the game has not started, so the start countdown shows and "timer" must be
        // present; any other seat gets a fresh 15 second turn timer.
        turn = data.getInt("turn");
        if (turn == -1) {
            turnText.setText(getString(R.string.table_starts, data.getInt("timer")));
        } else {
            startTurnTimer(15);
        }
        showHand();
    }

    void bindSeat(JSONObject ui) throws JSONException {
        int si = ui.getInt("si");
        uids[si] = ui.getString("uid");
        // The player's own seat is labelled with the table_you string instead of a name.
        names[si] = si == mySeatIndex ? getString(R.string.table_you) : ui.getString("pn");
        seatNames[seat(si)].setText(names[si]);
    }

    void showPlayed(int si, String card) {
        if (playedCount == 0) {
            // Only the first card of a hand sets the led suit; for "H-5" it is "H". Every card
            // string must contain '-'.
            ledSuit = card.substring(0, card.indexOf('-'));
        }
        playedCount++;
        seatCards[seat(si)].setText(card);
    }

    /** A new hand: no cards on the table. */
    void clearPlayed() {
        playedCount = 0;
        for (TextView view : seatCards) {
            view.setText("");
        }
    }

    void showCounts(JSONObject data) throws JSONException {
        JSONArray tens = data.getJSONArray("tens");
        JSONArray hands = data.getJSONArray("hands");
        // Only the first two entries of each array are shown, tens first, then hands.
        countsText.setText(getString(R.string.table_counts, tens.getInt(0), tens.getInt(1), hands.getInt(0), hands.getInt(1)));
    }

    /** The player's cards; on their own turn (not in auto play) the ones they may play are enabled. */
    void showHand() {
        myCards.removeAllViews();
        boolean hasLed = false;
        for (String card : hand) {
            // hasLed is true when cards are on the table and the hand holds at least one card of
            // the led suit; with nothing played it stays false.
            hasLed |= playedCount > 0 && card.startsWith(ledSuit + "-");
        }
        for (String card : hand) {
            TextView view = new TextView(this);
            view.setText(card);
            // a white card, dimmed (not greyed out) while it may not be played
            view.setTextColor(getColorStateList(R.color.table_card_text));
            view.setBackgroundResource(R.drawable.table_card);
            view.setPadding(12, 12, 12, 12);
            // On the player's turn and outside auto play, a card is playable if it follows the led
            // suit or the hand has none; with led suit H, hand [H-5, S-2] enables only H-5, and
            // hand [S-2, C-3] enables both.
            boolean playable = turn == mySeatIndex && !isAutoPlay && (!hasLed || card.startsWith(ledSuit + "-"));
            view.setEnabled(playable);
            if (playable) {
                view.setOnClickListener(v -> playCard(card));
            }
            myCards.addView(view);
        }
    }

    void playCard(String card) {
        soundManager.playButtonClickSound();
        // Clearing turn before sending disables the whole hand, so a second tap can't send another
        // card; 1063 or the next UTS gives the turn back.
        turn = -1;
        showHand();
        EventSender.sendTableCouponCode(card);
    }

    void startTurnTimer(int seconds) {
        if (turnTimer != null) {
            // A running timer is cancelled first so that two countdowns never write to turnText.
            turnTimer.cancel();
        }
        // turn must be a bound seat index here; the name is captured once for the whole countdown.
        String name = names[turn];
        turnText.setText(getString(R.string.table_turn, name, seconds));
        turnTimer = new CountDownTimer(seconds * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, rounded down; onFinish leaves the last text as it
                // is.
                turnText.setText(getString(R.string.table_turn, name, (int) (millisUntilFinished / 1000)));
            }

            public void onFinish() {
            }
        }.start();
    }

    /** The table is over for this player: nothing to rejoin, the next GTI opens a new table, the lobby's loader goes. */
    void leaveTable() {
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }
        GameHelper.rejoinTableData = "";
        GameHelper.rejoinRequested = false;
        // isPurchaseDone and auto play are reset along with the rejoin state.
        GameHelper.isPurchaseDone = false;
        isAutoPlay = false;
    }

    void toggleAutoPlay(View view) {
        soundManager.playButtonClickSound();
        // The toggle flips locally first, then tells the server, and redraws the hand so it is
        // disabled while auto play is on.
        isAutoPlay = !isAutoPlay;
        autoPlayButton.setText(isAutoPlay ? R.string.table_auto_on : R.string.table_auto_off);
        EventSender.sendInAppPurchase(tableId, mySeatIndex, isAutoPlay);
        showHand();
    }

    void showExitDialog() {
        exitDialog = new Dialog(this, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.playing_exit_dialog);
        exitDialog.findViewById(R.id.exit_leave).setOnClickListener(v -> {
            soundManager.playButtonClickSound();
            exitDialog.dismiss();
            // Leaving only sends the end game request; the table closes when the server's EG for
            // this player arrives.
            EventSender.sendEndGame();
        });
        exitDialog.findViewById(R.id.exit_stay).setOnClickListener(v -> {
            soundManager.playButtonClickSound();
            exitDialog.dismiss();
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the table directly; it asks first.
        showExitDialog();
    }

    /** Click target of PlayingClickListener, with the values it captured and the clicked view. */
    static void dispatchCardUpdate(Playing host, int position, LinearLayout container, MagicTextView magicText,
                                   TextView label, LinearLayout rowLayout, MessageAdapter[] rowItems,
                                   RecyclerView recycler, ImageView icon, TextView subtitle,
                                   EmojiAdapter[] options, View view) {
        host.soundManager.playButtonClickSound();
        // The panel is shown with the tapped tab's text as its title, and only that tab is marked
        // selected.
        container.setVisibility(View.VISIBLE);
        magicText.setText(((TextView) view).getText());
        for (int i = 0; i < rowLayout.getChildCount(); i++) {
            rowLayout.getChildAt(i).setSelected(i == position);
        }
        // Positions cover the message adapters first, then the emoji ones; with two message
        // adapters, position 3 gives options[1].
        recycler.setAdapter(position < rowItems.length ? rowItems[position] : options[position - rowItems.length]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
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
        // instance and animationHandler are set before any table is bound.
        instance = this;
        animationHandler = new Handler(this::handleMessage);
        loaderDialog = new LoadingDialog(this);
        soundManager = SoundManager.getInstance(this);
        for (int i = 0; i < 4; i++) {
            seatNames[i] = findViewById(getResources().getIdentifier("seat_name_" + i, "id", getPackageName()));
            seatCards[i] = findViewById(getResources().getIdentifier("seat_card_" + i, "id", getPackageName()));
            seatChats[i] = findViewById(getResources().getIdentifier("seat_chat_" + i, "id", getPackageName()));
            seatEmojis[i] = findViewById(getResources().getIdentifier("seat_emoji_" + i, "id", getPackageName()));
            seatGifts[i] = findViewById(getResources().getIdentifier("seat_gift_" + i, "id", getPackageName()));
            int view = i;
            seatNames[i].setOnClickListener(v -> {
                // Maps the view seat back to the server seat, the inverse of seat(); with the
                // player at seat 2, view 3 gives (3+2)%4 = 1.
                lastMessage = uids[(view + mySeatIndex) % 4];
                EventSender.sendGoldDetails();
            });
        }
        turnText = findViewById(R.id.turn_txt);
        trumpText = findViewById(R.id.trump_txt);
        countsText = findViewById(R.id.counts_txt);
        handWinnerText = findViewById(R.id.hand_winner_txt);
        myCards = findViewById(R.id.my_cards);
        autoPlayButton = findViewById(R.id.auto_play_btn);
        autoPlayButton.setOnClickListener(this::toggleAutoPlay);
        findViewById(R.id.exit_btn).setOnClickListener(v -> showExitDialog());

        chatPanel = findViewById(R.id.chat_panel);
        giftPanel = findViewById(R.id.gift_panel);
        notesPanel = findViewById(R.id.notes_panel);
        ((RecyclerView) findViewById(R.id.notes_recycler)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.notes_btn).setOnClickListener(v -> EventSender.sendFreeGameSpin(0));
        questPanel = findViewById(R.id.quest_panel);
        ((RecyclerView) findViewById(R.id.quest_recycler)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.quest_btn).setOnClickListener(v -> EventSender.sendGetQuestDetails());
        // ITPL opens InviteToPlay for this table; the dispatcher closes the loader (1054)
        findViewById(R.id.invite_btn).setOnClickListener(v -> {
            loaderDialog.show();
            EventSender.sendInviteTablePlay(0, isStarGame);
        });
        ((RecyclerView) findViewById(R.id.gift_categories)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.gift_recycler)).setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recycler = findViewById(R.id.chat_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout tabs = findViewById(R.id.chat_tabs);
        // Tabs 0 and 1 list GameHelper.requestList and inviteList, and tabs 2 to 4 the three emoji
        // sets, in the order dispatchCardUpdate indexes them.
        MessageAdapter[] messages = {new MessageAdapter(GameHelper.requestList, this, 0),
                new MessageAdapter(GameHelper.inviteList, this, 1)};
        EmojiAdapter[] emojis = {new EmojiAdapter(this, 1), new EmojiAdapter(this, 2), new EmojiAdapter(this, 3)};
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab's listener carries its own index and the views and adapters
            // dispatchCardUpdate needs.
            tabs.getChildAt(i).setOnClickListener(new PlayingClickListener(this, i, chatPanel, findViewById(R.id.chat_title),
                    null, tabs, messages, recycler, null, null, emojis));
        }
        // The chat button opens the panel on its first tab.
        findViewById(R.id.chat_btn).setOnClickListener(v -> tabs.getChildAt(0).performClick());

        // Opened by GTI/RGTI with the table in rejoinTableData, or with it in the extra "data".
        String table = getIntent().hasExtra("data") ? getIntent().getStringExtra("data") : GameHelper.rejoinTableData;
        // Both flags are cleared before binding, even when the table then fails to parse.
        GameHelper.rejoinRequested = false;
        GameHelper.isConnecting = false;
        try {
            bindTable(new JSONObject(table).getJSONObject("data"));
        } catch (JSONException e) {
            // Without a parsable table, the screen stays empty until a GTI or RGTI arrives.
            DebugLog.log(">>PLAYING no table " + table);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The session is marked inactive while the table is in the background and active again on
        // resume.
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler = animationHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefrenceManager.markSessionActive();
        GameHelper.gameHandler = animationHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no tick writes to the views of a destroyed screen.
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        animationHandler = null;
        // Clearing instance and the handler leaves both statics null once the table is gone.
        instance = null;
    }
}
