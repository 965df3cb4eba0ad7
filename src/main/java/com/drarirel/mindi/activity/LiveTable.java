/*
 * Shows the open tables and tournaments that arrive as JSON in socket event messages, lets the
 * player take a seat or join a tournament from a RecyclerView row, and offers a dialog for
 * creating a private table. onCreate builds the views, installs the static messageHandler and
 * loads the first table list from the intent's "data" extra through setData. Later messages reach
 * handleMessage. While a tab switch is pending (currentTab differs from previousTab) it rebuilds
 * the whole list with setData; otherwise it applies a single-entry change with handleTableResult
 * or handleTournamentResult. The inner TableAdapter renders whichever list is active and takes its
 * item count from the activity's tableList or tournamentList. The create-table dialog gets its
 * boot choices from GameHelper.pendingItems, keeps the pick in selectedBoot through a seek bar and
 * updateBootInfo, and sends the game request from onCreateTableClick, while most taps share the
 * Dashboard.lastClickTime timestamp as a debounce.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.LiveTableModel;
import com.drarirel.mindi.model.LiveTournamentModel;
import com.drarirel.mindi.model.UserDataIndex;
import com.drarirel.mindi.model.userData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.drarirel.mindi.util.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the screen's close button, the create-table label and the two tab
 * buttons, all registered in initViews. Buttons inside dialogs and list rows use method references
 * or lambdas instead, so onClick only has to tell those four ids apart.
 */
public class LiveTable extends Activity implements View.OnClickListener {

    /**
     * Static so GameHelper.gameHandler can be pointed at it in onPause and onResume. It is created
     * in initMessageHandler and set back to null in finish, so code holding the static reference
     * must check for null before sending.
     */
    public static Handler messageHandler;
    TextView createTableText;
    TextView lockLevelText;
    LinearLayout gemsLayout;
    LinearLayout createTableButton;
    LinearLayout lockLayout;
    RelativeLayout bootLayout;
    /**
     * The boot picked in the create-table dialog. It is set when the dialog opens and on every
     * seek bar change, and is read by the create, low-gold and deck-arrow handlers. It stays null
     * until the dialog has been built once with a non-null GameHelper.pendingItems.
     */
    BootModel selectedBoot;
    ImageView modeLeftButton;
    ImageView modeRightButton;
    TextView modeNameText;
    ImageView deckLeftButton;
    ImageView deckRightButton;
    TextView deckTypeText;
    Dialog alertDialog;
    SoundManager clickHelper;
    TextView createTableLabel;
    TableAdapter adapter;
    int sdkVersion;
    /**
     * Raw list of LiveTableModel entries. setData replaces it wholesale, and handleTableResult
     * edits it in place. The adapter's getItemCount reads this field directly, so every edit must
     * be followed by a notify call.
     */
    ArrayList tableList;
    /**
     * Raw list of LiveTournamentModel entries. It stays null until a tournament reply that carries
     * a "table" array has gone through setData.
     */
    ArrayList tournamentList;
    RecyclerView tableRecycler;
    TextView invitePlayText;
    ImageView closeButton;
    CountDownTimer maintenanceTimer;
    TextView deductLabel;
    SeekBar bootSeekBar;
    ImageView infoGlow;
    TextView goldValueText;
    TextView gemsValueText;
    TextView ribbonText;
    GameHelper scaler = GameHelper.getInstance();
    /**
     * The two vertical tab buttons. Index 0 is the table list and index 1 is the tournament list,
     * matching the values used for currentTab.
     */
    VerticalTextView[] tabButtons = new VerticalTextView[2];
    /**
     * Position of the entry last matched by isTableAvailable. The result handlers use it right
     * after that call to remove or replace the entry, and reset it to -1 after a removal.
     */
    int selectedIndex = -1;
    /**
     * currentTab and previousTab hold 0 for tables and 1 for tournaments. onClick makes them
     * differ when a tab is tapped, which marks a switch as pending until setData makes them equal
     * again.
     */
    int currentTab = 0;
    int previousTab = 0;
    /**
     * Value labels of the four info cells in the create dialog: the win amount, getXp(),
     * getTrophy() and the chest name, filled in that order by updateBootInfo.
     */
    TextView[] infoValueTexts = new TextView[4];
    ImageView[] infoIcons = new ImageView[4];
    /**
     * Mode strings sent with the practice-game request. onBindViewHolder matches table modes
     * against the same two values to choose a row icon.
     */
    String[] modeNames = {"hide", "katte"};
    /**
     * Deck counts offered by the deck arrows. A count of 3 switches both the displayed win amount
     * (getWinbv3) and the number of winning cards sent (6 instead of 4).
     */
    int[] deckSizes = {1, 2, 3};
    int modeIndex = 0;
    int deckIndex = 0;
    LinearLayout emptyLayout;
    TextView emptyText;
    public Dialog privateTableDialog;
    /**
     * One loader shared by every request on this screen. The handleMessage branches, the tab taps
     * and finish show or dismiss it.
     */
    private LoadingDialog progressDialog;
    /**
     * Set when the create dialog is asked for before GameHelper.pendingItems exists. Message 1245
     * then reopens the dialog and clears the flag.
     */
    boolean pendingBootRefresh = false;

    /**
     * Rejects taps within one second of the last recorded click and taps on a boot above the
     * player's level. The button is also disabled for a locked boot by updateBootInfo, so the
     * level check guards the handler itself.
     */
    private void onCreateTableClick(View view) {
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000) return;
        if (selectedBoot.getLevel() > Dashboard.currentLevel) return;

        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        clickHelper.playButtonClickSound();

        // The player needs at least twice getBv() in gold. For example, with getBv() 500 and gold
        // 900, 1000 > 900 opens the buy-gold dialog. The third argument passed here is 0, while
        // the gems case passes 1.
        if (selectedBoot.getBv() * 2 > PrefrenceManager.getGold()) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, this);
        } else {
            // The gem check runs only when the gold check passed, so a player short of both is
            // offered gold first.
            if (PrefrenceManager.getGems() < selectedBoot.getGems()) {
                BoosterDialog.showBuyGoldDialog("Not Enough Gems", "Would You Like To Add More Gems?", 1, this);
                return;
            }

            // The loader stays up until a later message that dismisses it, such as 1054, 1059,
            // 1063 or 1067, or until finish.
            progressDialog.show(); progressDialog.setMessage("Please Wait...");

            long amount = selectedBoot.getBv();
            String mode = modeNames[modeIndex];
            int decksSelected = deckSizes[deckIndex];
            // Winning cards depend on the deck count: 4 for one or two decks and 6 for three. For
            // example, deckIndex 2 gives deckSizes[2] = 3, so 6 is sent.
            int winningCards = 6;
            if (decksSelected == 1 || decksSelected == 2) {
                winningCards = 4;
            }

            // The request is sent with the mode string, the winning-card count and the deck count,
            // then getBv() is sent again through sendUpdateEnergy. The dialog closes at once,
            // without waiting for a reply.
            EventSender.sendPlayPracticeGame(amount, mode, winningCards, decksSelected, 0, 0);
            EventSender.sendUpdateEnergy(selectedBoot.getBv());
            // Only the dialog is dismissed here; GameHelper.isTableJoined keeps the true value set
            // when the dialog opened.
            privateTableDialog.dismiss();
        }
    }

    /**
     * Bound to the dialog's join button. Unlike the other handlers, the click sound plays before
     * the one-second debounce check, so rejected taps are still heard.
     */
    private void onLowGoldClick(View view) {
        clickHelper.playButtonClickSound();
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000) return;
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();

        // The alert is shown only when getBv() is below 100. Any other boot passes through without
        // feedback.
        if (selectedBoot.getBv() < 100) {
            showAlert("Alert!", "You have not enough gold to this boot amount value please decrease boot value or purchased chips!", "OK");
        }
    }

    /**
     * Parses a payload shaped as {"data": {"table": [...]}} into the list for the given tab,
     * builds a new adapter and layout manager for it and updates the empty-state block. Parse
     * errors are reported through EventSender and leave the earlier list and adapter in place.
     */
    private void setData(String dataString, boolean isTable) {
        DebugLog.log(">>>LIVETABLE  setdata called. " + isTable + " PreviouTap " + previousTab);

        // For tables, a full rebuild also resets both tab fields to 0, which ends any pending
        // switch to the table tab.
        if (isTable) {
            try {
                JSONObject wrapper = new JSONObject(dataString);
                JSONObject data = wrapper.getJSONObject("data");

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // LiveTableModel objects rather than generic maps.
                tableList = new Gson().fromJson(data.getJSONArray("table").toString(), new TypeToken<List<LiveTableModel>>(){}.getType());

                DebugLog.log(">>>LIVETABLE  model size Table " + tableList.size());

                // The adapter gets this same list object, so later in-place edits to tableList
                // show up after a notify without building a new adapter.
                adapter = new TableAdapter(tableList, new ArrayList(), true);
                // Span count 2 with orientation 0 (horizontal) lays the table cards out in two
                // rows that scroll sideways.
                tableRecycler.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
                tableRecycler.setAdapter(adapter);

                // The empty-state block is VISIBLE for an empty list and GONE otherwise.
                emptyLayout.setVisibility(tableList.size() == 0 ? View.VISIBLE : View.GONE);
                emptyText.setText(R.string.live_no_table);
                createTableLabel.setVisibility(View.VISIBLE);

                currentTab = 0;
                previousTab = 0;
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(this, ">>>LIVETABLE ", "setData", e);
                e.printStackTrace();
            }
        } else {
            // For tournaments, the same message id can carry either a full list under "table" or a
            // single tournament object in "data", so the branch checks which shape arrived.
            try {
                JSONObject wrapper = new JSONObject(dataString);
                JSONObject data = wrapper.getJSONObject("data");

                if (data.has("table")) {
                    tournamentList = new Gson().fromJson(data.getJSONArray("table").toString(), new TypeToken<List<LiveTournamentModel>>(){}.getType());

                    DebugLog.log(">>>LIVETABLE  model size Tournament " + tournamentList.size());

                    // Tournament rows use a plain vertical list, one full-width row each, and the
                    // create-table label is hidden because it applies only to tables.
                    adapter = new TableAdapter(new ArrayList(), tournamentList, false);
                    tableRecycler.setLayoutManager(new LinearLayoutManager(this));
                    tableRecycler.setAdapter(adapter);

                    emptyLayout.setVisibility(tournamentList.size() == 0 ? View.VISIBLE : View.GONE);
                    emptyText.setText(R.string.live_no_tournament);
                    createTableLabel.setVisibility(View.GONE);

                    // Both fields become 1, so later tournament messages are treated as
                    // single-entry updates.
                    currentTab = 1;
                    previousTab = 1;
                } else {
                    // A single-object payload goes to handleTournamentResult, which returns at
                    // once while currentTab and previousTab still differ.
                    handleTournamentResult(dataString);
                }
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(this, ">>>LIVETABLE ", "setData 2", e);
                e.printStackTrace();
            }
        }

        // The adapter is normally set by now. The else branch runs only when no adapter has ever
        // been built, for example when the first payload failed to parse; it installs an empty
        // table adapter and reports the case.
        if (adapter != null) adapter.notifyDataSetChanged();
        else {
            adapter = new TableAdapter(new ArrayList(), new ArrayList(), true);
            tableRecycler.setLayoutManager(new LinearLayoutManager(this));
            tableRecycler.setAdapter(adapter);

            emptyLayout.setVisibility(tableList.size() == 0 ? View.VISIBLE : View.GONE);
            emptyText.setText("There are no any Tables right now.");
            createTableLabel.setVisibility(View.VISIBLE);
            EventSender.reportExceptionAsync(this, ">>>LIVETABLE ", "Adapter Issue", null);
        }
    }

    /**
     * Gives the tab at index the select_t background and every other tab unselect_t. Any index
     * outside 0–1 leaves both tabs unselected.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setBackgroundResource(i == index ? R.drawable.select_t : R.drawable.unselect_t);
        }
    }

    /**
     * Finds the screen's views, sizes each from design values through scaleSize or the GameHelper
     * scaling helpers, applies the app font and wires the click listeners. It must run before
     * setData, which uses tableRecycler, emptyLayout, emptyText and createTableLabel.
     */
    private void initViews() {
        invitePlayText = findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams inviteParams = (FrameLayout.LayoutParams) invitePlayText.getLayoutParams();
        // scaleSize scales against a 720-unit design height. For example, 181 on a
        // GameHelper.baseScreenHeight of 1080 gives 181 * 1080 / 720 = 271 pixels.
        inviteParams.height = scaleSize(181);
        inviteParams.width = scaler.scaleIntByHeight(846);
        invitePlayText.setPadding(0, scaleSize(28), 0, 0);
        invitePlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46));
        invitePlayText.setTypeface(AppFonts.typeface);

        closeButton = findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scaleSize(88);
        closeParams.height = scaleSize(92);
        closeParams.topMargin = scaleSize(16);
        closeParams.rightMargin = scaler.scaleIntByHeight(16);
        closeButton.setOnClickListener(this);

        ((FrameLayout.LayoutParams) findViewById(R.id.center_ll).getLayoutParams()).topMargin = scaler.scaleIntByW(120);

        tableRecycler = findViewById(R.id.table_recy);
        RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) tableRecycler.getLayoutParams();
        // The list height is fixed in design units, so two rows of table cards must fit inside 510
        // scaled units.
        recyclerParams.height = scaleSize(510);
        recyclerParams.leftMargin = scaler.scaleIntByHeight(10);

        emptyLayout = findViewById(R.id.table_linear);
        emptyText = findViewById(R.id.table_txt);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34));
        emptyText.setTypeface(AppFonts.typeface);

        createTableLabel = findViewById(R.id.create_table);
        FrameLayout.LayoutParams createTableParams = (FrameLayout.LayoutParams) createTableLabel.getLayoutParams();
        createTableParams.width = scaler.scaleIntByHeight(232);
        createTableParams.height = scaleSize(74);
        createTableParams.topMargin = scaleSize(10);
        createTableLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        createTableLabel.setTypeface(AppFonts.typeface);
        createTableLabel.setPadding(0, 0, 0, scaleSize(10));

        closeButton.setOnClickListener(this);
        createTableLabel.setOnClickListener(this);

        // The whole tab strip is hidden unless both flags are true. The tabs are still looked up,
        // sized and wired below, so hiding it does not skip that setup.
        if (!GameHelper.isVideoPlaying || !Dashboard.isDeck7Enabled) {
            findViewById(R.id.tap).setVisibility(View.GONE);
        }

        for (int i = 0; i < tabButtons.length; i++) {
            // The ids are found by name ("tap1", "tap2"). getIdentifier returns 0 for a missing
            // name, so renaming these ids in the layout leaves no view to size.
            tabButtons[i] = findViewById(getResources().getIdentifier("tap" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabButtons[i].getLayoutParams();
            tabParams.width = scaler.scaleIntByHeight(48);
            tabParams.height = scaleSize(168);
            // Only the second tab gets a 4-unit gap above it, separating it from the first.
            tabParams.topMargin = scaleSize(i > 0 ? 4 : 0);
            tabButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
            tabButtons[i].setPadding(0, scaleSize(4), 0, 0);
            tabButtons[i].setTypeface(AppFonts.typeface);
            tabButtons[i].setOnClickListener(this);
        }

        RelativeLayout.LayoutParams tapParams = (RelativeLayout.LayoutParams) findViewById(R.id.tap).getLayoutParams();
        tapParams.width = scaler.scaleIntByHeight(58);
        tapParams.height = scaleSize(354);

        // When both conditions hold, the countdown started here closes the activity after
        // GameHelper.lastRewardTime seconds, unless a later message cancels it.
        if (GameHelper.isGoogleAdLoaded && GameHelper.lastRewardTime > 0) {
            startMaintenanceTimer(GameHelper.lastRewardTime);
        }
    }

    /**
     * Applies a single table change from a payload shaped as {"data": {...}}. It is ignored while
     * a tab switch is pending. The entry is removed, replaced or appended depending on whether its
     * id is already listed and on getAp() compared with zero and with the size of getPi().
     */
    private void handleTableResult(String dataString) {

        DebugLog.log(">>>LIVETABLE  HandleTableResult called. " + currentTab + " PreviousTap " + previousTab);
        // During a pending switch the incoming entry may belong to the list being left, so it is
        // dropped rather than merged.
        if (currentTab != previousTab) return;
        try {
            JSONObject wrapper = new JSONObject(dataString);
            JSONObject data = wrapper.getJSONObject("data");
            LiveTableModel table = new Gson().fromJson(data.toString(), new TypeToken<LiveTableModel>(){}.getType());

            // isTableAvailable sets selectedIndex as a side effect, and both branches below depend
            // on that index, so nothing may run between the lookup and the edit.
            if (isTableAvailable(table.getId(), true)) {
                // A listed table is removed when getAp() is 0 or equals the size of getPi();
                // otherwise it is replaced at the same position. For example, with getPi() of size
                // 4, getAp() 4 removes the entry and getAp() 2 replaces it.
                if (table.getAp() == 0 || table.getAp() == table.getPi().size()) {
                    DebugLog.log(">>>LIVETABLE " + table.getAp() + " " + table.getPi().size());
                    // selectedIndex is an int, so this calls remove(int) and deletes by position,
                    // not by value.
                    tableList.remove(selectedIndex);
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    DebugLog.log(">>>LIVETABLE  update karva gyu chalu table ne");
                    tableList.remove(selectedIndex);
                    tableList.add(selectedIndex, table);
                }
            } else if (table.getAp() != 0 && table.getAp() != table.getPi().size()) {
                tableList.add(table);
            }

            DebugLog.log(">>>LIVETABLE  model size " + tableList.size());
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>LIVETABLE ", "HandleTableResult", e);
            e.printStackTrace();
        }

        // The empty-state block is refreshed even when parsing failed, based on whatever tableList
        // holds.
        emptyLayout.setVisibility(tableList.size() == 0 ? View.VISIBLE : View.GONE);
        emptyText.setText(getString(R.string.live_no_table));

    }

    /**
     * Tournament counterpart of handleTableResult, keyed on getCount() instead of getAp(). It is
     * reached from handleMessage and from setData's single-object branch.
     */
    private void handleTournamentResult(String dataString) {

        DebugLog.log(">>>LIVETABLE  HandleTournamentResult called. " + currentTab + " PreviousTap " + previousTab);
        if (currentTab != previousTab) return;
        try {
            JSONObject wrapper = new JSONObject(dataString);
            JSONObject data = wrapper.getJSONObject("data");
            LiveTournamentModel tournament = new Gson().fromJson(data.toString(), new TypeToken<LiveTournamentModel>(){}.getType());

            if (isTableAvailable(tournament.getId(), false)) {
                // A listed tournament is removed at count 0 or 16 and replaced at any other count.
                // 16 is also the number of player slots a tournament row holds. For example, count
                // 5 replaces the entry in place.
                if (tournament.getCount() == 0 || tournament.getCount() == 16) {
                    tournamentList.remove(selectedIndex);
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                } else {
                    DebugLog.log(">>>LIVETABLE  update karva gyu chalu table ne");
                    tournamentList.remove(selectedIndex);
                    tournamentList.add(selectedIndex, tournament);
                }
            } else if (tournament.getCount() != 0 && tournament.getCount() != 16) {
                tournamentList.add(tournament);
            }

            DebugLog.log(">>>LIVETABLE  model size " + tournamentList.size());
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>LIVETABLE ", "HandleTournamentResult", e);
            e.printStackTrace();
        }

        // Refreshes the empty-state text for the tournament tab after the edit, or after a parse
        // failure.
        emptyLayout.setVisibility(tournamentList.size() == 0 ? View.VISIBLE : View.GONE);
        emptyText.setText(getString(R.string.live_no_tournament));

    }

    /**
     * Shows a one-button alert with the given title, body and button text. While an alert is
     * already showing, a new request is dropped rather than queued, so its text is never seen.
     */
    private void showAlert(String header, String body, String btnText) {
        if (alertDialog != null && alertDialog.isShowing()) return;
        alertDialog = new Dialog(this, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        // Not cancelable, so the dialog closes only through its yes button or close icon, and both
        // simply dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.background).getLayoutParams();
        // Sizes here use the same base-height / 720 formula as scaleSize, written inline. For
        // example, a base height of 1080 gives a width of 802 * 1080 / 720 = 1203.
        bgParams.width = (802 * GameHelper.baseScreenHeight) / 720;
        bgParams.height = (449 * GameHelper.baseScreenHeight) / 720;

        TextView title = alertDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleParams.width = (515 * GameHelper.baseScreenHeight) / 720;
        titleParams.height = (122 * GameHelper.baseScreenHeight) / 720;
        titleParams.topMargin = (10 * GameHelper.baseScreenHeight) / 720;
        title.setPadding(0, 0, 0, scaler.scaleIntByW(26));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(44));
        title.setTypeface(AppFonts.typeface);

        ImageView closeIcon = alertDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        closeParams.width = (70 * GameHelper.baseScreenHeight) / 720;
        closeParams.height = (70 * GameHelper.baseScreenHeight) / 720;
        closeParams.topMargin = (15 * GameHelper.baseScreenHeight) / 720;
        closeParams.rightMargin = scaler.scaleIntByHeight(20);

        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.center_linear).getLayoutParams();
        centerParams.height = (295 * GameHelper.baseScreenHeight) / 720;
        centerParams.topMargin = (100 * GameHelper.baseScreenHeight) / 720;

        TextView message = alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams msgParams = (LinearLayout.LayoutParams) message.getLayoutParams();
        msgParams.height = (211 * GameHelper.baseScreenHeight) / 720;
        msgParams.width = (678 * GameHelper.baseScreenHeight) / 720;
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(35));
        message.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams btnContainerParams = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button_linear).getLayoutParams();
        btnContainerParams.topMargin = (10 * GameHelper.baseScreenHeight) / 720;

        TextView noButton = alertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) noButton.getLayoutParams();
        noParams.width = (183 * GameHelper.baseScreenHeight) / 720;
        noParams.height = (76 * GameHelper.baseScreenHeight) / 720;
        noButton.setPadding(0, 0, 0, scaler.scaleIntByW(10));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(38));
        noButton.setTypeface(AppFonts.typeface);

        TextView yesButton = alertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) yesButton.getLayoutParams();
        yesParams.width = (183 * GameHelper.baseScreenHeight) / 720;
        yesParams.height = (76 * GameHelper.baseScreenHeight) / 720;
        yesButton.setPadding(0, 0, 0, scaler.scaleIntByW(10));
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(38));
        yesButton.setTypeface(AppFonts.typeface);
        yesButton.setText(btnText);

        // Only the yes button and the close icon get listeners; both run a click sound and
        // dismiss.
        yesButton.setOnClickListener(this::onAlertYesClick);
        closeIcon.setVisibility(View.VISIBLE);
        closeIcon.setOnClickListener(this::onAlertCloseClick);

        title.setText(header);
        message.setText(body);
        alertDialog.show();
    }

    /**
     * Starts a countdown that closes the activity when it ends. Only the first call creates a
     * timer, because later calls see the existing field and do nothing.
     */
    private void startMaintenanceTimer(long timeInSeconds) {
        DebugLog.log(">>>LIVETABLE StartMaintananceTimer time " + timeInSeconds);
        if (maintenanceTimer == null) {
            // The seconds value is turned into milliseconds with one-second ticks. For example, 30
            // gives a 30000 ms countdown whose ticks do nothing; only onFinish acts.
            maintenanceTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the overridden finish runs its full cleanup,
                    // including cancelling this same timer.
                    finish();
                }
            }.start();
        }
    }

    /**
     * Linear search of the active list by id. On a match it stores the position in selectedIndex
     * and returns true, the first match winning. On a miss selectedIndex keeps its earlier value.
     */
    private boolean isTableAvailable(String tableId, boolean isTable) {
        DebugLog.log(">>>LIVETABLE  checkTableisAvailable " + tableId);

        if (isTable) {
            for (int i = 0; i < tableList.size(); i++) {
                if (((LiveTableModel) tableList.get(i)).getId().equals(tableId)) {
                    selectedIndex = i;
                    return true;
                }
            }
        } else {
            for (int i = 0; i < tournamentList.size(); i++) {
                if (((LiveTournamentModel) tournamentList.get(i)).getId().equals(tableId)) {
                    selectedIndex = i;
                    return true;
                }
            }
        }

        // Returning false tells the callers to treat the entry as new.
        return false;
    }

    /**
     * Keeps the screen on and, from API 19 up, applies the immersive flags and a listener that
     * re-applies them. It stores the SDK level in sdkVersion, which onWindowFocusChanged reads
     * later.
     */
    private void hideSystemUi() {
        DebugLog.log(">>>LIVETABLE  hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();

            // Immersive sticky fullscreen with hidden navigation
            getWindow().getDecorView().setSystemUiVisibility(5894);

            // The decor view is captured once and handed to the static listener method, so that
            // method needs no reference to the activity.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiChanged(decorView, visibility));
        }
    }

    /**
     * Handles socket and UI events by message.what. It returns false in every branch, so the
     * Handler goes on to its own handleMessage, which does nothing in a plain Handler. Ids not
     * listed below fall through with no effect.
     */
    private boolean handleMessage(Message message) {
        int msgId = message.what;

        // Message 1096 tells Dashboard through its handler (1260), when that handler exists, and
        // then closes this screen.
        if (msgId != 1096) {
            if (msgId == 1085) {
                DebugLog.log(">>>LIVETABLE  LISTOFPLAYINGTOURNAMENT called " + currentTab + " Previous " + previousTab + " data " + message.obj.toString());
                // A pending tab switch turns the reply into a full rebuild, which dismisses the
                // loader and ends the switch; otherwise the reply is taken as one changed
                // tournament.
                if (currentTab != previousTab) {
                    progressDialog.dismiss();
                    setData(message.obj.toString(), false);
                } else {
                    handleTournamentResult(message.obj.toString());
                }
            } else if (msgId == 1095) {
                DebugLog.log(">>>LIVETABLE  LISTOFPLAYINGTABLE called " + currentTab + " Previous " + previousTab + " data " + message.obj.toString());
                // Same rule as the tournament case, for the table list.
                if (currentTab != previousTab) {
                    progressDialog.dismiss();
                    setData(message.obj.toString(), true);
                } else {
                    handleTableResult(message.obj.toString());
                }
            } else if (msgId != 1067) {
                if (msgId == 1055) {
                    DebugLog.log(">>>LIVETABLE  FINISH called.");
                    finish();
                } else {
                    // Messages 1059 and 1063 both dismiss the loader and stop the close countdown
                    // without finishing the screen.
                    if (msgId == 1059 || msgId == 1063) {
                        progressDialog.dismiss();
                        if (maintenanceTimer != null) {
                            maintenanceTimer.cancel();
                        }
                        return false;
                    }

                    // 1054 does the same as 1059 and 1063, then falls through to the final return.
                    if (msgId == 1054) {
                        progressDialog.dismiss();
                        if (maintenanceTimer != null) {
                            maintenanceTimer.cancel();
                        }
                    } else {
                        // 1071 and 1253 each show an alert with a different text from resources;
                        // while another alert is open, showAlert drops the new one.
                        if (msgId == 1071) {
                            progressDialog.dismiss();
                            showAlert(getString(R.string.alert), getString(R.string.video_load_fail_err_msg), getString(R.string.btn_ok));
                            return false;
                        }
                        if (msgId == 1253) {
                            progressDialog.dismiss();
                            showAlert(getString(R.string.alert), getString(R.string.video_available_msg), getString(R.string.btn_ok));
                            return false;
                        }
                        if (msgId == 1078) {
                            progressDialog.dismiss();
                            // Dismissing before showing again resets the loader so the new message
                            // text appears, even when it was already visible.
                            progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
                            return false;
                        }
                        if (msgId == 1079) {
                            progressDialog.dismiss();
                            progressDialog.show(); progressDialog.setMessage(getString(R.string.reconnecting_msg));
                            return false;
                        }
                        if (msgId == 1245) {
                            DebugLog.log(">>>LIVETABLE NEWMYBOOTVALUE :::: ");
                            // The dialog reopens only when it was deferred earlier. If
                            // GameHelper.pendingItems is still null, showCreateTableDialog sets
                            // the flag again and repeats the request.
                            if (pendingBootRefresh) {
                                pendingBootRefresh = false;
                                showCreateTableDialog();
                            }
                            return false;
                        }
                    }
                }
            } else {
                // Message 1067 dismisses the loader and stops the close countdown.
                progressDialog.dismiss();
                if (maintenanceTimer != null) {
                    maintenanceTimer.cancel();
                }
            }
        } else {
            // The Dashboard handler may be null, for example when that screen has gone, so the
            // notification is optional, while finishing here always happens.
            if (Dashboard.uiHandler != null) {
                Dashboard.uiHandler.sendEmptyMessage(1260);
            }
            DebugLog.log(">>>LIVETABLE  FINISH called.");
            finish();
        }

        return false;
    }

    /**
     * Both alert buttons only play the click sound and dismiss the dialog; no action depends on
     * which one was pressed.
     */
    private void onAlertYesClick(View view) {
        clickHelper.playButtonClickSound();
        alertDialog.dismiss();
    }

    private void onAlertCloseClick(View view) {
        clickHelper.playButtonClickSound();
        alertDialog.dismiss();
    }

    /**
     * Handles the mode and deck arrows and a close id inside the create dialog. Each arrow steps
     * its index by one and stops at the ends instead of wrapping.
     */
    private void onPrivateOptionClick(View view) {
        clickHelper.playButtonClickSound();
        switch (view.getId()) {
            case R.id.close:
                GameHelper.isTableJoined = false;
                privateTableDialog.dismiss();
                return;
            case R.id.deck_left:
                // For example, deckIndex 1 becomes 0 and the label reads "1 Deck". The boot info
                // is refreshed because the shown win amount depends on the deck count.
                if (deckIndex > 0) {
                    int deckIndex2 = deckIndex - 1;
                    deckIndex = deckIndex2;
                    deckTypeText.setText(deckSizes[deckIndex2] + " Deck");
                    updateBootInfo(selectedBoot);
                    return;
                }
                return;
            case R.id.deck_right:
                // The upper limit is deckSizes.length - 1 = 2, so "3 Deck" is the last choice.
                if (deckIndex < deckSizes.length - 1) {
                    int deckIndex3 = deckIndex + 1;
                    deckIndex = deckIndex3;
                    deckTypeText.setText(deckSizes[deckIndex3] + " Deck");
                    updateBootInfo(selectedBoot);
                    return;
                }
                return;
            case R.id.m_left:
                // Changing the mode only updates its label; the chosen mode is read from modeIndex
                // when the table is created.
                if (modeIndex > 0) {
                    int modeIndex2 = modeIndex - 1;
                    modeIndex = modeIndex2;
                    modeNameText.setText(modeNames[modeIndex2]);
                    return;
                }
                return;
            case R.id.m_right:
                if (modeIndex < modeNames.length - 1) {
                    int modeIndex3 = modeIndex + 1;
                    modeIndex = modeIndex3;
                    modeNameText.setText(modeNames[modeIndex3]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Closing the dialog clears GameHelper.isTableJoined, which showCreateTableDialog set to true
     * when the dialog opened.
     */
    private void onPrivateDialogClose(View view) {
        clickHelper.playButtonClickSound();
        privateTableDialog.dismiss();
        GameHelper.isTableJoined = false;
    }

    /**
     * Runs super.finish first, then tears down: it clears GameHelper.isTableJoined, closes the
     * loader and dialogs, drops the static handler and cancels the countdown. Every exit path here
     * goes through this method, including the countdown's onFinish.
     */
    @Override
    public void finish() {
        super.finish();
        DebugLog.log(">>>LIVETABLE  finish called.");
        GameHelper.isTableJoined = false;
        progressDialog.dismiss();
        if (messageHandler != null) {
            messageHandler.removeCallbacks(null);

            // Setting the static field to null means GameHelper.gameHandler is the only remaining
            // reference to this handler, and only until another screen replaces it.
            messageHandler = null;
        }
        if (privateTableDialog != null && privateTableDialog.isShowing()) {
            privateTableDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Shared helper for closing any other dialogs still open on this screen; the tag string
        // marks this activity in its output.
        GameHelper.dismissActiveDialogs(this, ">>>LIVETABLE ");
        if (maintenanceTimer != null) {
            maintenanceTimer.cancel();
        }
        // Plays the transition_out exit animation in place of the default one.
        overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Opens the create-table dialog, or, when no boot list has arrived yet, asks for it and defers
     * the opening until message 1245. A dialog that is already showing is not rebuilt.
     */
    public void showCreateTableDialog() {
        // Backdating the shared click time by 500 ms shortens the next one-second debounce. For
        // example, with the dialog opened at time T, a tap at T + 600 ms has 1100 ms elapsed and
        // passes.
        Dashboard.lastClickTime = SystemClock.elapsedRealtime() - 500;
        // Without boot data the dialog cannot be built, so this branch asks for it, shows the
        // loader through message 1078 on GameHelper.gameHandler and returns.
        if (GameHelper.pendingItems == null) {
            pendingBootRefresh = true;
            if (GameHelper.gameHandler != null) {
                GameHelper.gameHandler.sendEmptyMessage(1078);
            }
            EventSender.sendMoreBannerVideo();
            return;
        }
        if (privateTableDialog != null && privateTableDialog.isShowing()) {
            return;
        }
        pendingBootRefresh = false;
        // Stays true while the dialog is open; the close icon, the close case of the option
        // handler and finish clear it.
        GameHelper.isTableJoined = true;
        privateTableDialog = new Dialog(this, R.style.DailogTheme);
        privateTableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privateTableDialog.setContentView(R.layout.private_table_dialog);
        // Not cancelable, so back presses and outside taps cannot close it; only the close icon, a
        // create request or finish can.
        privateTableDialog.setCancelable(false);

        privateTableDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) privateTableDialog.findViewById(R.id.background).getLayoutParams();
        bgParams.width = scaler.scaleIntByHeight(831);
        bgParams.height = scaleSize(600);

        TextView title = (TextView) privateTableDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = scaleSize(40);
        title.setText("Create Table");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        title.setTypeface(AppFonts.typeface);

        deductLabel = (TextView) privateTableDialog.findViewById(R.id.lbl_deduct);
        RelativeLayout.LayoutParams deductParams = (RelativeLayout.LayoutParams) deductLabel.getLayoutParams();
        deductParams.width = scaler.scaleIntByHeight(126);
        deductParams.height = scaleSize(25);
        deductParams.topMargin = scaleSize(-10);
        deductLabel.setPadding(0, 0, 0, scaleSize(2));
        deductLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        deductLabel.setTypeface(AppFonts.typeface);

        ImageView closeIcon = privateTableDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        closeParams.width = scaleSize(86);
        closeParams.height = scaleSize(90);
        closeParams.topMargin = scaleSize(-16);
        closeParams.rightMargin = scaler.scaleIntByHeight(-16);

        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) privateTableDialog.findViewById(R.id.center_lin).getLayoutParams();
        centerParams.topMargin = scaleSize(100);
        centerParams.bottomMargin = scaleSize(30);

        ((RelativeLayout.LayoutParams) privateTableDialog.findViewById(R.id.boot_info_lin).getLayoutParams()).height = scaleSize(100);

        TextView[] infoTitleTexts = new TextView[4];
        RelativeLayout[] infoLayouts = new RelativeLayout[4];


        // Sets up the four info cells by name (info_linear1–4, info_title1–4, info_icon1–4,
        // info_value1–4). Icons and value labels go into fields so updateBootInfo can change them
        // later.
        for (int i = 0; i < 4; i++) {
            infoLayouts[i] = privateTableDialog.findViewById(getResources().getIdentifier("info_linear" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoLayouts[i].getLayoutParams();
            // The first and last cells are 180 units wide and the two middle ones 140.
            int width = 140;
            if (i == 0 || i == 3) {
                width = 180;
            }
            layoutParams.width = scaler.scaleIntByHeight(width);
            layoutParams.height = scaleSize(72);
            layoutParams.leftMargin = scaler.scaleIntByHeight(i != 0 ? 10 : 0);

            infoTitleTexts[i] = privateTableDialog.findViewById(getResources().getIdentifier("info_title" + (i + 1), "id", getPackageName()));
            infoTitleTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            infoTitleTexts[i].setTypeface(AppFonts.typeface);

            infoIcons[i] = privateTableDialog.findViewById(getResources().getIdentifier("info_icon" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) infoIcons[i].getLayoutParams();
            // Each icon has its own design size, chosen by index through nested conditions; only
            // the first icon gets a left margin.
            iconParams.width = scaler.scaleIntByHeight(i == 0 ? 60 : i == 1 ? 50 : i == 2 ? 32 : 34);
            iconParams.height = scaleSize(i == 0 ? 47 : i == 1 ? 34 : i == 2 ? 32 : 37);
            iconParams.leftMargin = scaler.scaleIntByHeight(i == 0 ? 10 : 0);
            iconParams.rightMargin = scaler.scaleIntByHeight(5);

            infoValueTexts[i] = privateTableDialog.findViewById(getResources().getIdentifier("info_value" + (i + 1), "id", getPackageName()));
            infoValueTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
            infoValueTexts[i].setTypeface(AppFonts.typeface);
            infoValueTexts[i].setPadding(0, 0, 0, scaleSize(3));
        }


        infoGlow = privateTableDialog.findViewById(R.id.info_glow);
        RelativeLayout.LayoutParams glowParams = (RelativeLayout.LayoutParams) infoGlow.getLayoutParams();
        glowParams.width = scaler.scaleIntByHeight(204);
        glowParams.height = scaleSize(96);

        TextView title1 = privateTableDialog.findViewById(R.id.title_txt1);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        title1.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams rowLayoutParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.row_top1).getLayoutParams();
        rowLayoutParams.width = scaler.scaleIntByHeight(208);
        rowLayoutParams.height = scaleSize(50);
        privateTableDialog.findViewById(R.id.row_top1).setPadding(0, scaleSize(2), scaleSize(2), 0);

        modeLeftButton = privateTableDialog.findViewById(R.id.m_left);
        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) modeLeftButton.getLayoutParams();
        leftParams.width = scaleSize(46);
        leftParams.height = scaleSize(46);
        modeLeftButton.setOnClickListener(this::onPrivateOptionClick);

        modeRightButton = privateTableDialog.findViewById(R.id.m_right);
        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) modeRightButton.getLayoutParams();
        rightParams.width = scaleSize(46);
        rightParams.height = scaleSize(46);
        modeRightButton.setOnClickListener(this::onPrivateOptionClick);

        modeNameText = privateTableDialog.findViewById(R.id.mode_name);
        modeNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        modeNameText.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams modeLayoutParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.row_t2).getLayoutParams();
        modeLayoutParams.leftMargin = scaler.scaleIntByHeight(40);

        TextView title2 = privateTableDialog.findViewById(R.id.title_txt2);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        title2.setTypeface(AppFonts.typeface);

        LinearLayout.LayoutParams row2Params = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.row_top2).getLayoutParams();
        row2Params.width = scaler.scaleIntByHeight(208);
        row2Params.height = scaleSize(50);
        privateTableDialog.findViewById(R.id.row_top2).setPadding(0, scaleSize(2), scaleSize(2), 0);

        deckLeftButton = privateTableDialog.findViewById(R.id.deck_left);
        FrameLayout.LayoutParams deckLeftParams = (FrameLayout.LayoutParams) deckLeftButton.getLayoutParams();
        deckLeftParams.width = scaleSize(46);
        deckLeftParams.height = scaleSize(46);
        deckLeftButton.setOnClickListener(this::onPrivateOptionClick);

        deckRightButton = privateTableDialog.findViewById(R.id.deck_right);
        FrameLayout.LayoutParams deckRightParams = (FrameLayout.LayoutParams) deckRightButton.getLayoutParams();
        deckRightParams.width = scaleSize(48);
        deckRightParams.height = scaleSize(48);
        deckRightButton.setOnClickListener(this::onPrivateOptionClick);

        deckTypeText = privateTableDialog.findViewById(R.id.deck_type);
        deckTypeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
        deckTypeText.setTypeface(AppFonts.typeface);
        // The labels show the first deck size and mode. deckIndex and modeIndex are reset to
        // match.
        deckIndex = 0;
        modeIndex = 0;
        deckTypeText.setText(deckSizes[0] + " Deck");
        modeNameText.setText(modeNames[0]);

        bootSeekBar = privateTableDialog.findViewById(R.id.seekBar_boot);
        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) bootSeekBar.getLayoutParams();
        seekParams.width = scaler.scaleIntByHeight(507);
        seekParams.height = scaleSize(28);
        seekParams.topMargin = scaleSize(30);

        bootLayout = privateTableDialog.findViewById(R.id.boot_linear);
        RelativeLayout.LayoutParams bootParams = (RelativeLayout.LayoutParams) bootLayout.getLayoutParams();
        bootParams.width = scaler.scaleIntByHeight(200);
        bootParams.height = scaleSize(84);
        bootParams.topMargin = scaleSize(10);

        TextView bootTitle = privateTableDialog.findViewById(R.id.boot_title);
        bootTitle.setPadding(0, scaleSize(20), 0, 0);
        bootTitle.setTypeface(AppFonts.typeface);
        bootTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));

        LinearLayout.LayoutParams goldIconParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.bet_ic_gold).getLayoutParams();
        goldIconParams.width = scaleSize(26);
        goldIconParams.height = scaleSize(28);
        goldIconParams.leftMargin = scaler.scaleIntByHeight(10);
        goldIconParams.rightMargin = scaler.scaleIntByHeight(5);

        goldValueText = privateTableDialog.findViewById(R.id.bet_gold_value);
        goldValueText.setTypeface(AppFonts.typeface);
        goldValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        goldValueText.setPadding(0, scaleSize(5), 0, 0);

        gemsLayout = privateTableDialog.findViewById(R.id.gems_lin);
        LinearLayout.LayoutParams plusIconParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.plus_icon).getLayoutParams();
        plusIconParams.width = scaleSize(16);
        plusIconParams.height = scaleSize(16);
        plusIconParams.leftMargin = scaler.scaleIntByHeight(8);
        plusIconParams.rightMargin = scaler.scaleIntByHeight(8);

        LinearLayout.LayoutParams gemsIconParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.gems_icon).getLayoutParams();
        gemsIconParams.width = scaleSize(28);
        gemsIconParams.height = scaleSize(22);
        gemsIconParams.rightMargin = scaler.scaleIntByHeight(5);

        gemsValueText = privateTableDialog.findViewById(R.id.gems_boot_value);
        gemsValueText.setTypeface(AppFonts.typeface);
        gemsValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        gemsValueText.setPadding(0, scaleSize(5), 0, 0);

        lockLayout = privateTableDialog.findViewById(R.id.lock_boot);
        LinearLayout.LayoutParams lockParams = (LinearLayout.LayoutParams) privateTableDialog.findViewById(R.id.lock_icon).getLayoutParams();
        lockParams.width = scaler.scaleIntByHeight(22);
        lockParams.height = scaleSize(27);
        lockParams.topMargin = scaleSize(8);

        lockLevelText = privateTableDialog.findViewById(R.id.lock_lvl_txt);
        lockLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
        lockLevelText.setTypeface(AppFonts.typeface);

        createTableButton = privateTableDialog.findViewById(R.id.create_table_btn);
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) createTableButton.getLayoutParams();
        btnParams.width = scaler.scaleIntByHeight(206);
        btnParams.height = scaleSize(76);
        btnParams.topMargin = scaleSize(10);
        createTableButton.setPadding(0, 0, 0, scaleSize(5));

        ribbonText = privateTableDialog.findViewById(R.id.txt_ribbon);
        LinearLayout.LayoutParams ribbonParams = (LinearLayout.LayoutParams) ribbonText.getLayoutParams();
        ribbonParams.width = scaler.scaleIntByHeight(200);
        ribbonParams.height = scaleSize(22);
        ribbonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
        ribbonText.setTypeface(AppFonts.typeface);

        createTableText = privateTableDialog.findViewById(R.id.txt_create_table);
        createTableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        createTableText.setTypeface(AppFonts.typeface);

        TextView promoText = privateTableDialog.findViewById(R.id.promo_txt);
        promoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        promoText.setTypeface(AppFonts.typeface);

        TextView joinButton = privateTableDialog.findViewById(R.id.join_btn);
        LinearLayout.LayoutParams joinParams = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
        joinParams.width = scaler.scaleIntByHeight(160);
        joinParams.height = scaleSize(64);
        joinParams.leftMargin = scaler.scaleIntByHeight(20);
        joinButton.setPadding(0, 0, 0, scaleSize(8));
        joinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        joinButton.setTypeface(AppFonts.typeface);
        joinButton.setVisibility(View.GONE);
        promoText.setVisibility(View.GONE);

        // The fourth, chest cell is shown only when Dashboard.chestUnlocked is set; updateBootInfo
        // still fills its values either way.
        infoLayouts[3].setVisibility(Dashboard.chestUnlocked ? View.VISIBLE : View.GONE);
        closeIcon.setOnClickListener(this::onPrivateDialogClose);

        // The default pick is the first boot, replaced by any boot whose getBv() equals
        // GameHelper.minAdDelay. The loop does not break, so the last match wins.
        if (GameHelper.pendingItems != null) {
            BootModel maxBoot = GameHelper.pendingItems.get(0);
            selectedBoot = GameHelper.pendingItems.get(0);

            for (int i = 0; i < GameHelper.pendingItems.size(); i++) {
                if (GameHelper.pendingItems.get(i).getBv() == GameHelper.minAdDelay) {
                    maxBoot = GameHelper.pendingItems.get(i);
                    selectedBoot = GameHelper.pendingItems.get(i);
                }
            }

            // Progress is set before the maximum and before the listener is attached, so neither
            // call changes selectedBoot. The maximum is the last index, giving one seek step per
            // boot.
            bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(selectedBoot));
            bootSeekBar.setMax(GameHelper.pendingItems.indexOf(GameHelper.pendingItems.get(GameHelper.pendingItems.size() - 1)));

            // maxBoot and selectedBoot hold the same element here, so this shows the info for the
            // default pick.
            updateBootInfo(GameHelper.pendingItems.get(GameHelper.pendingItems.indexOf(maxBoot)));

            bootSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress value is used directly as an index into
                    // GameHelper.pendingItems. fromUser is ignored, so programmatic changes also
                    // change selectedBoot.
                    selectedBoot = GameHelper.pendingItems.get(progress);
                    updateBootInfo(selectedBoot);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // Listeners are attached last, after selectedBoot has been set, so a tap cannot reach
        // onCreateTableClick with a null boot.
        createTableButton.setOnClickListener(this::onCreateTableClick);
        joinButton.setOnClickListener(this::onLowGoldClick);
        privateTableDialog.show();
    }

    /**
     * Refreshes every boot-dependent label, icon and button in the dialog and moves the boot label
     * along the seek bar. It needs the dialog's views, so it can only run after
     * showCreateTableDialog has built them.
     */
    public void updateBootInfo(BootModel boot) {
        // Moving the seek bar calls the change listener only when the index actually changes, so a
        // call from that listener with the same boot does not loop.
        bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(boot));
        // The gem row is hidden when the boot costs no gems and shown otherwise.
        gemsLayout.setVisibility(boot.getGems() == 0 ? View.GONE : View.VISIBLE);
        gemsValueText.setText(GameHelper.formatChips(boot.getGems()));
        goldValueText.setText(GameHelper.formatChips(boot.getBv()));

        // The first cell shows getWinbv3() when three decks are chosen and getWinbv() for one or
        // two.
        infoValueTexts[0].setText(PrefrenceManager.formatCompact(deckSizes[deckIndex] == 3 ? boot.getWinbv3() : boot.getWinbv()));
        infoValueTexts[1].setText(PrefrenceManager.formatCompact(boot.getXp()));
        infoValueTexts[2].setText(PrefrenceManager.formatCompact(boot.getTrophy()));

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift. For
        // example, a getDeduct() of 10 reads "90% Win".
        deductLabel.setVisibility(boot.getDeduct() == 0 ? View.INVISIBLE : View.VISIBLE);
        deductLabel.setText((100 - boot.getDeduct()) + "% Win");

        // The trophy icon depends on the player's level: trophi1 up to level 10, trophi2 from 11
        // to 30 and trophi3 above that.
        infoIcons[2].setBackgroundResource(Dashboard.currentLevel <= 10 ? R.drawable.trophi1 : Dashboard.currentLevel <= 30 ? R.drawable.trophi2 : R.drawable.trophi3);
        String chest = boot.getChest();
        // Only "bronze", "gold" and "silver" are handled; any other value leaves the fourth cell's
        // icon and text as the previous boot set them.
        switch (chest) {
            case "bronze":
                infoIcons[3].setBackgroundResource(R.drawable.info_icon11);
                infoValueTexts[3].setText("Bronze");
                break;
            case "gold":
                infoIcons[3].setBackgroundResource(R.drawable.info_icon13);
                infoValueTexts[3].setText("Gold");
                break;
            case "silver":
                infoIcons[3].setBackgroundResource(R.drawable.info_icon12);
                infoValueTexts[3].setText("Silver");
                break;
        }

        // A locked boot shows the glow, ribbon and lock row and disables the create button.
        if (boot.getLevel() > Dashboard.currentLevel) {
            infoGlow.setVisibility(View.VISIBLE);
            ribbonText.setVisibility(View.VISIBLE);
            ribbonText.setText("Required Level " + boot.getLevel() + " to Unlock");
            lockLayout.setVisibility(View.VISIBLE);
            lockLevelText.setText("Level " + boot.getLevel());
            createTableButton.setEnabled(false);
            createTableText.setText("Create Table");
        } else {
            lockLayout.setVisibility(View.GONE);
            infoGlow.setVisibility(View.INVISIBLE);
            ribbonText.setVisibility(View.GONE);
            createTableButton.setEnabled(true);
            // The button label follows the checks in onCreateTableClick: gold first, needing twice
            // getBv(), then gems, then "Create Table".
            if (boot.getBv() * 2 > PrefrenceManager.getGold()) {
                createTableText.setText("Buy Gold");
            } else if (boot.getGems() > PrefrenceManager.getGems()) {
                createTableText.setText("Buy Gems");
            } else {
                createTableText.setText("Create Table");
            }
        }

        // Moves the boot label along the seek bar to match the selected boot
        RelativeLayout.LayoutParams bootParams = (RelativeLayout.LayoutParams) bootLayout.getLayoutParams();
        int leftMargin = 52;
        if (boot.getPosition() != 0) {
            if (boot.getPosition() == GameHelper.pendingItems.size() - 1) {
                leftMargin = 558;
            } else {
                // The first position sits at 52 units and the last at 558; the others are spaced
                // evenly using integer division. For example, with six boots and position 2: 506 /
                // 5 = 101, 101 * 2 = 202, so 52 + 202 = 254 before scaling.
                leftMargin = 52 + Math.round((506 / (GameHelper.pendingItems.size() - 1)) * boot.getPosition());
            }
        }
        bootParams.leftMargin = scaler.scaleIntByHeight(leftMargin);
    }

    /**
     * Debounced with the same shared one-second window as the dialog buttons. The tab taps mark a
     * switch as pending by making currentTab and previousTab differ, so handleMessage treats the
     * next list reply as a full list.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000) return;

        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        clickHelper.playButtonClickSound();
        int id = view.getId();
        // The close button does not finish directly; it shows the loader and sends a request, and
        // closing happens later through handleMessage.
        if (id == R.id.close) {
            progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
            EventSender.sendReadyGameRequest();
        } else if (id != R.id.create_table) {
            switch (id) {
                case R.id.tap1:
                    // Tapping the tab already shown does nothing, not even loading.
                    if (currentTab == 0) return;
                    progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
                    EventSender.sendLoadOptions();
                    // currentTab 0 with previousTab 1 marks a pending switch to tables, which
                    // setData ends by setting both to 0.
                    currentTab = 0;
                    previousTab = 1;
                    highlightTab(0);
                    break;
                case R.id.tap2:
                    if (currentTab == 1) return;
                    progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
                    EventSender.sendLoadOpenTableSession();
                    highlightTab(1);
                    // currentTab 1 with previousTab 0 marks a pending switch to tournaments.
                    currentTab = 1;
                    previousTab = 0;
                    break;
            }
        } else {
            DebugLog.log(">>>LIVETABLE   Click Create table loader Showing -> " + progressDialog.isLoaderVisible);

            // The create-table label opens the dialog, or defers it until boot data arrives.
            showCreateTableDialog();
        }
    }

    /**
     * Sets up the screen, then loads the table list passed in the intent. The order matters: views
     * and the handler must exist before setData and before any message arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_table);
        // A restored instance is not rebuilt. The app restarts from SplashScreen with the task
        // cleared and this process is killed.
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

        // Uncaught exceptions on any thread from here on go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        clickHelper = SoundManager.getInstance(this);
        progressDialog = new LoadingDialog(this);
        initViews();
        // The handler is installed before requests are sent below, so replies have a target once
        // onResume copies it into GameHelper.gameHandler.
        initMessageHandler();
        GameHelper.isAdEnabled = true;
        EventSender.sendTableSessionEvent(">>>LIVETABLE ");
        // An empty list is set first so setData's fallback path and the adapter's item count never
        // read a null table list.
        tableList = new ArrayList();
        currentTab = 0;
        previousTab = 0;
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            DebugLog.log(">>>LIVETABLE  data " + data);
            // The "data" extra must have the {"data": {"table": [...]}} shape that setData's table
            // branch expects.
            setData(data, true);
        }
        GameHelper.isAdBlocked = false;
        hideSystemUi();
        // Marks a table screen as joined; finish clears it again.
        GameHelper.isTableJoined = true;
        if (Dashboard.uiHandler != null) {
            // Tells the Dashboard screen about this screen through message 1054 when its handler
            // exists.
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registers this screen's handler and activity with the shared helpers on both pause and
        // resume.
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    /**
     * Re-registers this screen, then either runs the shared rejoin check or, when connected with
     * stored rejoin data, sends an invite for the "_id" inside its "data" object.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionActive();
        // rejoinRequested takes priority; the stored rejoin data is then left for a later resume.
        if (GameHelper.rejoinRequested) {
            GameHelper.checkRejoinTable();
        } else if (GameHelper.isConnected && !GameHelper.rejoinTableData.equals("")) {
            progressDialog.show(); progressDialog.setMessage("Please Wait...");
            try {
                JSONObject json = new JSONObject(GameHelper.rejoinTableData);
                // The table id is read from the "data" object of the stored JSON; a malformed
                // value is reported instead of crashing.
                EventSender.sendTargetGameTableInvite(json.getJSONObject("data").getString("_id"), "", "", "");
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(getApplicationContext(), ">>>LIVETABLE ", "Event-RejoinTournament", e);
                e.printStackTrace();
            }
            // Both fields are cleared even when parsing failed, so the stored rejoin data is used
            // at most once.
            GameHelper.isConnected = false;
            GameHelper.rejoinTableData = "";
        }
        IronSource.onResume(this);
    }

    /**
     * Back presses are ignored; the close button and the messages in handleMessage are the only
     * ways to leave.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Focus returns after dialogs and other windows close, so the immersive flags are applied
     * again, but only once hideSystemUi has stored the SDK level.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    // Re-applies fullscreen once the system bars come back
    private static void onSystemUiChanged(View decorView, int visibility) {
        // Re-applies the same flags whenever bit 4 of the new visibility is clear.
        if ((visibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    /**
     * Messages arriving after finish has begun are dropped by the isFinishing check; the && means
     * handleMessage is never called for them.
     */
    private void initMessageHandler() {
        messageHandler = new Handler(msg -> !isFinishing() && handleMessage(msg));
    }

    /**
     * Scales a design size to the screen with integer math, multiplying before dividing and
     * rounding down. For example, 181 at a base height of 1000 gives 181000 / 720 = 251.
     */
    private int scaleSize(int base) {
        return (base * GameHelper.baseScreenHeight) / 720;
    }

    /**
     * Renders either table cards or tournament rows, chosen by showingTables for every position.
     * It keeps the lists it was given, but getItemCount reads the activity's fields, so the two
     * must be the same objects, as setData passes them.
     */
    class TableAdapter extends RecyclerView.Adapter {
        /**
         * Inside the adapter these fields hide the activity's lists of the same names, so binding
         * reads the adapter's copies.
         */
        ArrayList tableList;
        ArrayList tournamentList;
        boolean showingTables;

        public TableAdapter(ArrayList tables, ArrayList tournaments, boolean showTables) {
            this.tableList = tables;
            this.tournamentList = tournaments;
            this.showingTables = showTables;
        }

        /**
         * Sends a play request for the tournament at the given row: getBv(), getMode(), 0, the
         * winning-card count and getDtype(). A 1.5-second debounce applies.
         */
        private void onJoinTournamentClick(int position, View view) {
            if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1500) return;
            Dashboard.lastClickTime = SystemClock.elapsedRealtime();
            clickHelper.playButtonClickSound();
            progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
            // Winning cards are 6 for a deck type of 3 and 4 otherwise. For example, getDtype() 2
            // sends 4.
            EventSender.sendPlayTable(
                ((LiveTournamentModel) tournamentList.get(position)).getBv(),
                ((LiveTournamentModel) tournamentList.get(position)).getMode(),
                0,
                ((LiveTournamentModel) tournamentList.get(position)).getDtype() == 3 ? 6 : 4,
                ((LiveTournamentModel) tournamentList.get(position)).getDtype()
            );
        }

        /**
         * Converts the tapped seat view into the seat number sent with the join request, using a
         * different numbering when the table's getPi() list has six entries. Taps within 1.5
         * seconds of the last click are ignored.
         */
        private void onSeatClick(LiveTableModel table, View view) {
            if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1500) return;
            int totalPlayers = table.getPi().size();
            int id = view.getId();
            int seatNumber = -1;
            // With six entries: sit1→1, sit2→2, sit3→3, sit4→5, sit5→0, sit6→4, the reverse of the
            // slot placement in onBindViewHolder. With four: sit1 to sit4 map to 0 to 3. Unknown
            // ids keep -1.
            if (id != R.id.sit3) {
                switch (id) {
                    case R.id.sit1:
                        seatNumber = totalPlayers == 6 ? 1 : 0;
                        break;
                    case R.id.sit2:
                        seatNumber = totalPlayers == 6 ? 2 : 1;
                        break;
                    case R.id.sit4:
                        seatNumber = totalPlayers == 6 ? 5 : 3;
                        break;
                    case R.id.sit5:
                        seatNumber = 0;
                        break;
                    case R.id.sit6:
                        seatNumber = 4;
                        break;
                }
            } else {
                seatNumber = totalPlayers == 6 ? 3 : 2;
            }

            clickHelper.playButtonClickSound();
            Dashboard.lastClickTime = SystemClock.elapsedRealtime();
            DebugLog.log(">>>LIVETABLE  onclick 1 " + GameHelper.isAdEnabled);
            // Only one join request goes out until GameHelper.isAdEnabled is set again; onCreate
            // sets it true, and this branch clears it on the first seat tap.
            if (GameHelper.isAdEnabled) {
                GameHelper.isAdEnabled = false;
                GameHelper.isBannerShown = true;
                progressDialog.show(); progressDialog.setMessage(getString(R.string.pleasewait));
                EventSender.sendJoinTableOfGame(table.getId(), "LIVETABLE", seatNumber);
            }
        }


        /**
         * Fills a row from the list matching its view type. Table holders are recycled, so every
         * seat is reset before the current players are drawn.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            if (getItemViewType(index) == 2) {
                TournamentViewHolder holder = (TournamentViewHolder) viewHolder;
                holder.titleTexts[0].setText(getString(R.string.boot_value_tourlist) + PrefrenceManager.formatCompact(((LiveTournamentModel) tournamentList.get(index)).getBv()));
                holder.titleTexts[1].setText(getString(R.string.win_amount_tour_list) + PrefrenceManager.formatCompact(((LiveTournamentModel) tournamentList.get(index)).getWinbv()));
                holder.titleTexts[2].setText(getString(R.string.deck_type) + " " + PrefrenceManager.formatCompact(((LiveTournamentModel) tournamentList.get(index)).getDtype()));
                holder.titleTexts[3].setText(getString(R.string.mode_tour_list) + ((LiveTournamentModel) tournamentList.get(index)).getMode());

                // Each round fills four consecutive slots: a player goes to slot 4 * round +
                // player. For example, round 1, player 2 goes to slot 6.
                for (int round = 0; round < ((LiveTournamentModel) tournamentList.get(index)).getRound1().size(); round++) {
                    for (int player = 0; player < ((LiveTournamentModel.Round1) ((LiveTournamentModel) tournamentList.get(index)).getRound1().get(round)).getPlayer().size(); player++) {
                        userData user = (userData) ((LiveTournamentModel.Round1) ((LiveTournamentModel) tournamentList.get(index)).getRound1().get(round)).getPlayer().get(player);
                        // A null getUid() marks an empty slot, which gets placeholder text and
                        // image and no shield.
                        if (user.getUid() == null) {
                            holder.playerNameTexts[(4 * round) + player].setText("Player Name");
                            holder.avatars[(4 * round) + player].setImageResource(R.drawable.bg_userw);
                            holder.shieldIcons[(4 * round) + player].setVisibility(View.GONE);
                        } else {
                            holder.playerNameTexts[(4 * round) + player].setText(user.getPn());
                            // While the picture loads, the placeholder is chosen by
                            // getIskingpass(), and the same value sets the frame size, background
                            // and shield.
                            Glide.with(LiveTable.this).load(user.getPp()).apply(new RequestOptions().placeholder(user.getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.avatars[(4 * round) + player]);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.userFrames[(4 * round) + player].getLayoutParams();
                            layoutParams.width = scaleSize(user.getIskingpass() == 1 ? 62 : 54);
                            layoutParams.height = scaleSize(user.getIskingpass() == 1 ? 56 : 54);
                            holder.userFrames[(4 * round) + player].setBackgroundResource(user.getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
                            holder.shieldIcons[(4 * round) + player].setVisibility(user.getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                // The lambda captures the index at bind time, so the tap joins the tournament
                // shown in this row when it was bound.
                holder.joinButton.setOnClickListener(v -> onJoinTournamentClick(index, v));
            } else {
                LiveTableModel table = (LiveTableModel) tableList.get(index);
                TableViewHolder holder = (TableViewHolder) viewHolder;
                holder.bootAmountText.setText(PrefrenceManager.formatCompact(table.getBv()));
                // The icon depends on mode and on getDtype() 1 to 3. Only the "hide" branch sets
                // an 8-unit top margin; other modes or deck types leave the recycled icon
                // unchanged.
                switch (table.getMode()) {
                    case "hide":
                        FrameLayout.LayoutParams modeParams = (FrameLayout.LayoutParams) holder.modeIcon.getLayoutParams();
                        modeParams.width = scaler.scaleIntByHeight(114);
                        modeParams.height = scaleSize(45);
                        modeParams.topMargin = scaleSize(8);
                        switch (table.getDtype()) {
                            case 1:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_1_deck_hide);
                                break;
                            case 2:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_2_deck_hide);
                                break;
                            case 3:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_3_deck_hide);
                                break;
                        }
                        break;
                    case "katte":
                        FrameLayout.LayoutParams kattParams = (FrameLayout.LayoutParams) holder.modeIcon.getLayoutParams();
                        kattParams.width = scaler.scaleIntByHeight(114);
                        kattParams.height = scaleSize(45);
                        switch (table.getDtype()) {
                            case 1:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_1_deck_katte);
                                break;
                            case 2:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_2_deck_katte);
                                break;
                            case 3:
                                holder.modeIcon.setBackgroundResource(R.drawable.live_3_deck_katte);
                                break;
                        }
                        break;
                }
                // One listener per row captures this table, so onSeatClick knows which table was
                // tapped.
                View.OnClickListener seatClickListener = v -> onSeatClick(table, v);
                // First pass: every seat shows its sit button with no avatar, frame, shield or
                // name, undoing what a recycled row held.
                for (int seat = 0; seat < holder.userAvatars.length; seat++) {
                    holder.kingIcons[seat].setVisibility(View.GONE);
                    holder.userFrames[seat].setVisibility(View.GONE);
                    holder.userAvatars[seat].setVisibility(View.GONE);
                    holder.playerNameTexts[seat].setVisibility(View.INVISIBLE);
                    holder.sitButtons[seat].setVisibility(View.VISIBLE);
                    holder.sitButtons[seat].setOnClickListener(seatClickListener);
                }
                DebugLog.log(">>>LIVETABLE  total player size " + table.getPi().size());
                // Second pass: seats below the size of getPi() keep their player layout visible,
                // and the rest are hidden.
                for (int seat = 0; seat < holder.userAvatars.length; seat++) {
                    if (seat < table.getPi().size()) {
                        holder.playerLayouts[seat].setVisibility(View.VISIBLE);
                        UserDataIndex userInfo = (UserDataIndex) table.getPi().get(seat);
                        if (userInfo.getUi() != null) {
                            DebugLog.log(">>>LIVETABLE  i value " + userInfo.getUi().getPp());
                            // With four entries, getSi() is used directly as the slot index; for
                            // example, getSi() 2 fills slot 2.
                            if (table.getPi().size() == 4) {
                                holder.sitButtons[userInfo.getUi().getSi()].setVisibility(View.INVISIBLE);
                                holder.userAvatars[userInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                                holder.userFrames[userInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                                holder.playerNameTexts[userInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                                holder.playerNameTexts[userInfo.getUi().getSi()].setText(userInfo.getUi().getPn());

                                Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[userInfo.getUi().getSi()]);

                                FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) holder.userFrames[userInfo.getUi().getSi()].getLayoutParams();
                                avatarParams.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                holder.userFrames[userInfo.getUi().getSi()].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                holder.kingIcons[userInfo.getUi().getSi()].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                            } else {
                                // Six-player tables place each server seat index in its own on-screen slot
                                switch (userInfo.getUi().getSi().intValue()) {
                                    // For example, getSi() 0 fills slot 4 (sit5), matching
                                    // onSeatClick, which maps sit5 back to seat 0.
                                    case 0:
                                        holder.sitButtons[4].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[4].setVisibility(View.VISIBLE);
                                        holder.userFrames[4].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[4].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[4].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) holder.userFrames[4].getLayoutParams();
                                        frameParams.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[4].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[4].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[4]);
                                        break;
                                    case 1:
                                        holder.sitButtons[0].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[0].setVisibility(View.VISIBLE);
                                        holder.userFrames[0].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[0].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[0].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams2 = (FrameLayout.LayoutParams) holder.userFrames[0].getLayoutParams();
                                        frameParams2.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[0].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[0].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[0]);
                                        break;
                                    case 2:
                                        holder.sitButtons[1].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[1].setVisibility(View.VISIBLE);
                                        holder.userFrames[1].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[1].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[1].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams3 = (FrameLayout.LayoutParams) holder.userFrames[1].getLayoutParams();
                                        frameParams3.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[1].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[1].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[1]);
                                        break;
                                    case 3:
                                        holder.sitButtons[2].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[2].setVisibility(View.VISIBLE);
                                        holder.userFrames[2].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[2].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[2].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams4 = (FrameLayout.LayoutParams) holder.userFrames[2].getLayoutParams();
                                        frameParams4.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[2].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[2].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[2]);
                                        break;
                                    case 4:
                                        holder.sitButtons[5].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[5].setVisibility(View.VISIBLE);
                                        holder.userFrames[5].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[5].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[5].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams5 = (FrameLayout.LayoutParams) holder.userFrames[5].getLayoutParams();
                                        frameParams5.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[5].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[5].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[5]);
                                        break;
                                    case 5:
                                        holder.sitButtons[3].setVisibility(View.INVISIBLE);
                                        holder.userAvatars[3].setVisibility(View.VISIBLE);
                                        holder.userFrames[3].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[3].setVisibility(View.VISIBLE);
                                        holder.playerNameTexts[3].setText(userInfo.getUi().getPn());
                                        FrameLayout.LayoutParams frameParams6 = (FrameLayout.LayoutParams) holder.userFrames[3].getLayoutParams();
                                        frameParams6.width = scaleSize(userInfo.getUi().getIskingpass() == 1 ? 66 : 62);
                                        holder.userFrames[3].setBackgroundResource(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                                        holder.kingIcons[3].setVisibility(userInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                                        Glide.with(LiveTable.this).load(userInfo.getUi().getPp()).apply(new RequestOptions().placeholder(userInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.userAvatars[3]);
                                        break;
                                }
                            }
                        }
                    } else {
                        // Seats beyond the entries in getPi() are removed from the card entirely.
                        DebugLog.log(">>>LIVETABLE  Else Called ");
                        holder.playerLayouts[seat].setVisibility(View.GONE);
                    }
                }


            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 inflates a table card and anything else a tournament row, matching
            // getItemViewType.
            if (viewType == 1) {
                return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_table_item, parent, false));
            } else {
                return new TournamentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tournament_item, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            // Reads the activity's fields, not the adapter's, so a list changed in place by the
            // result handlers shows its new size after notifyDataSetChanged.
            ArrayList parentList = showingTables ? LiveTable.this.tableList : LiveTable.this.tournamentList;
            return parentList.size();
        }

        /**
         * Every position has the same type, so a single adapter never mixes tables and
         * tournaments.
         */
        @Override
        public int getItemViewType(int position) {
            return showingTables ? 1 : 2;
        }

        /**
         * Holds the six seat slots of a table card, each found by name with suffixes 1 to 6, and
         * sizes them once when the holder is created.
         */
        class TableViewHolder extends RecyclerView.ViewHolder {
            TextView bootAmountText;
            ImageView modeIcon;
            CircleImageView[] userAvatars = new CircleImageView[6];
            TextView[] playerNameTexts = new TextView[6];
            ImageView[] sitButtons = new ImageView[6];
            ImageView[] kingIcons = new ImageView[6];
            ImageView[] userFrames = new ImageView[6];
            LinearLayout[] playerLayouts = new LinearLayout[6];

            public TableViewHolder(View itemView) {
                super(itemView);
                // The card is 290 by 232 design units with 10-unit margins on every side.
                FrameLayout.LayoutParams tableParams = (FrameLayout.LayoutParams) itemView.findViewById(R.id.single_table).getLayoutParams();
                tableParams.width = scaler.scaleIntByHeight(290);
                tableParams.height = scaleSize(232);
                tableParams.leftMargin = scaleSize(10);
                tableParams.rightMargin = scaleSize(10);
                tableParams.topMargin = scaleSize(10);
                tableParams.bottomMargin = scaleSize(10);

                modeIcon = itemView.findViewById(R.id.mode_name);
                ((FrameLayout.LayoutParams) modeIcon.getLayoutParams()).bottomMargin = scaleSize(8);
                // Each index groups one seat's layout, sit button, avatar, name, shield and frame.
                for (int i = 0; i < userAvatars.length; i++) {
                    playerLayouts[i] = itemView.findViewById(getResources().getIdentifier("player_linear" + (i + 1), "id", getPackageName()));

                    // The seat layouts sit in different parents: slots 0, 2, 4 and 5 take
                    // LinearLayout params and slots 1 and 3 FrameLayout params, so a cast that
                    // does not match the layout throws ClassCastException.
                    switch (i) {
                        case 0:
                            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) playerLayouts[i].getLayoutParams();
                            params1.topMargin = scaleSize(16);
                            params1.leftMargin = scaler.scaleIntByHeight(10);
                            break;
                        case 1:
                            ((FrameLayout.LayoutParams) playerLayouts[i].getLayoutParams()).topMargin = scaleSize(4);
                            break;
                        case 2:
                            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) playerLayouts[i].getLayoutParams();
                            params2.topMargin = scaleSize(16);
                            params2.rightMargin = scaler.scaleIntByHeight(10);
                            break;
                        case 3:
                            ((FrameLayout.LayoutParams) playerLayouts[i].getLayoutParams()).bottomMargin = scaleSize(8);
                            break;
                        case 4:
                            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) playerLayouts[i].getLayoutParams();
                            params3.topMargin = scaleSize(12);
                            params3.leftMargin = scaler.scaleIntByHeight(10);
                            break;
                        case 5:
                            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) playerLayouts[i].getLayoutParams();
                            params4.topMargin = scaleSize(12);
                            params4.rightMargin = scaler.scaleIntByHeight(10);
                            break;
                    }
                    // Every sit button is a 58-unit square.
                    int sitIconSize = scaleSize(58);

                    sitButtons[i] = itemView.findViewById(getResources().getIdentifier("sit" + (i + 1), "id", getPackageName()));
                    userAvatars[i] = itemView.findViewById(getResources().getIdentifier("user" + (i + 1), "id", getPackageName()));
                    playerNameTexts[i] = itemView.findViewById(getResources().getIdentifier("player_name" + (i + 1), "id", getPackageName()));
                    FrameLayout.LayoutParams sitParams = (FrameLayout.LayoutParams) sitButtons[i].getLayoutParams();
                    sitParams.height = sitIconSize;
                    sitParams.width = sitIconSize;

                    kingIcons[i] = itemView.findViewById(getResources().getIdentifier("user_shield" + (i + 1), "id", getPackageName()));
                    FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) kingIcons[i].getLayoutParams();
                    shieldParams.width = scaleSize(14);
                    shieldParams.height = scaleSize(16);
                    shieldParams.bottomMargin = scaleSize(-5);

                    // The frame starts at 66 by 62 units; onBindViewHolder later sets its width to
                    // 66 or 62 depending on getIskingpass().
                    userFrames[i] = itemView.findViewById(getResources().getIdentifier("user_frm" + (i + 1), "id", getPackageName()));
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) userFrames[i].getLayoutParams();
                    frameParams.width = scaleSize(66);
                    frameParams.height = scaleSize(62);

                    FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) userAvatars[i].getLayoutParams();
                    avatarParams.width = scaleSize(50);
                    avatarParams.height = scaleSize(50);

                    playerNameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(12));
                    playerNameTexts[i].setTypeface(AppFonts.typeface);
                }

                // Sizes the amount box and its icon once per holder; the amount text is set at
                // bind time.
                FrameLayout.LayoutParams amountLayoutParams = (FrameLayout.LayoutParams) itemView.findViewById(R.id.amount_frm).getLayoutParams();
                amountLayoutParams.width = scaler.scaleIntByHeight(93);
                amountLayoutParams.height = scaleSize(27);
                amountLayoutParams.rightMargin = scaler.scaleIntByHeight(4);
                amountLayoutParams.topMargin = scaleSize(4);

                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.icon1).getLayoutParams();
                iconParams.width = scaleSize(20);
                iconParams.height = scaleSize(23);
                iconParams.topMargin = scaleSize(6);

                bootAmountText = itemView.findViewById(R.id.boot_amt);
                bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
                bootAmountText.setTypeface(AppFonts.typeface);
            }
        }

        /**
         * Holds a tournament row's sixteen player slots in rows of four, plus its four header
         * texts and join button.
         */
        class TournamentViewHolder extends RecyclerView.ViewHolder {
            CircleImageView[] avatars = new CircleImageView[16];
            ImageView[] shieldIcons = new ImageView[16];
            FrameLayout[] userFrames = new FrameLayout[16];
            TextView[] playerNameTexts = new TextView[16];
            TextView[] titleTexts = new TextView[4];
            VerticalTextView joinButton;

            public TournamentViewHolder(View view) {
                super(view);
                LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.top_pattie).getLayoutParams();
                topLayoutParams.width = scaleSize(1006);
                topLayoutParams.height = scaleSize(42);
                // Header ids are found by name (titl1–titl4); onBindViewHolder fills them in this
                // order.
                for (int i = 0; i < titleTexts.length; i++) {
                    titleTexts[i] = view.findViewById((getResources().getIdentifier("titl" + (i + 1), "id", getPackageName())));
                    titleTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
                    titleTexts[i].setTypeface(AppFonts.typeface);
                }

                LinearLayout.LayoutParams tableParams = (LinearLayout.LayoutParams) view.findViewById(R.id.single_table).getLayoutParams();
                tableParams.width = scaler.scaleIntByHeight(1188);
                tableParams.height = scaleSize(119);
                tableParams.topMargin = scaleSize(-4);
                // Every slot is sized the same, but the first slot of each group of four gets no
                // left margin; for example, slots 4, 8 and 12 start at 0 while slot 5 gets 8.
                for (int i = 0; i < avatars.length; i++) {
                    ((LinearLayout.LayoutParams) view.findViewById(getResources().getIdentifier("player_linear" + (i + 1), "id", getPackageName())).getLayoutParams()).leftMargin = scaler.scaleIntByW((i == 0 || i % 4 == 0) ? 0 : 8);

                    avatars[i] = (CircleImageView) view.findViewById((getResources().getIdentifier("user" + (i + 1), "id", getPackageName())));
                    FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) avatars[i].getLayoutParams();
                    avatarParams.height = scaleSize(56);
                    avatarParams.width = scaleSize(56);
                    userFrames[i] = (FrameLayout) view.findViewById((getResources().getIdentifier("user_frm" + (i + 1), "id", getPackageName())));
                    LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) userFrames[i].getLayoutParams();
                    frameParams.width = scaleSize(54);
                    frameParams.height = scaleSize(54);
                    shieldIcons[i] = (ImageView) view.findViewById((getResources().getIdentifier("user_shield" + (i + 1), "id", getPackageName())));
                    FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) shieldIcons[i].getLayoutParams();
                    shieldParams.width = scaleSize(14);
                    shieldParams.height = scaleSize(16);
                    shieldParams.bottomMargin = scaleSize(-8);
                    playerNameTexts[i] = view.findViewById((getResources().getIdentifier("player_name" + (i + 1), "id", getPackageName())));
                    ((LinearLayout.LayoutParams) playerNameTexts[i].getLayoutParams()).topMargin = scaleSize(6);
                    playerNameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
                    playerNameTexts[i].setTypeface(AppFonts.typeface);
                }

                // A vertical text button with left padding only, so its label sits off-center to
                // the right.
                joinButton = view.findViewById(R.id.join_btn);
                joinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
                joinButton.setTypeface(AppFonts.typeface);
                RelativeLayout.LayoutParams joinLayoutParams = (RelativeLayout.LayoutParams) joinButton.getLayoutParams();
                joinLayoutParams.width = scaler.scaleIntByHeight(35);
                joinLayoutParams.height = scaleSize(89);
                joinLayoutParams.topMargin = scaleSize(12);
                joinLayoutParams.rightMargin = scaler.scaleIntByHeight(10);
                joinButton.setPadding(scaler.scaleIntByHeight(10), 0, 0, 0);
            }
        }
    }
}
