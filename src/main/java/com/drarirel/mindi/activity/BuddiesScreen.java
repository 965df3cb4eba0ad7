/*
 * Shows a tabbed buddies screen. Three tabs show player lists parsed from the JSON that arrives in
 * the "data" intent extra, and a fourth tab shows suggested players with a search box. onCreate
 * hands that JSON to createDataFromJson, which uses Gson to build InviteModel lists. populateList
 * then copies one list into the shared gridItems or searchItems and attaches either a three-column
 * InviteGridAdapter or a linear SuggestionAdapter. Server replies come back as Messages on the
 * static handler, which onResume and onPause publish into GameHelper.gameHandler, and they re-run
 * the parsing or show search results. The selectedTab field decides how both adapters bind their
 * rows and what their clicks send through EventSender.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.Html;
import android.text.Selection;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.InviteModel;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.drarirel.mindi.util.AppFonts.typeface;

/**
 * Acts as the single click listener for the four tab buttons, the close, refer and done buttons.
 * The two inner adapters read its fields directly: selectedTab, the lists, gems, loader and the
 * click timestamps.
 */
public class BuddiesScreen extends Activity implements View.OnClickListener {

    /**
     * Static, so whichever instance ran createHandler last owns it. finish() sets it back to null,
     * and case 1107 checks for null before posting to it.
     */
    public static Handler handler;

    private final String logPrefix = ">>BUDDIES ";
    private final String tag = "BUDDIES";

    LoadingDialog loader;
    TextView inviteTitle, suggestHighlight;
    /**
     * The array index equals the selectedTab value, 0 to 3. initViews fills it from the ids txt1
     * to txt4, in that order.
     */
    TextView[] tabButtons = new TextView[4];
    TextView myIdText, inviteGold, notFoundText, doneButton;
    EditText nameInput;
    LinearLayout searchLayout, searchFrame;
    CountDownTimer countDownTimer;
    FrameLayout buddiesInviteButton;
    TextView referNowButton;
    ImageView closeButton, searchIcon;
    /**
     * Holds the raw payload. It starts as the intent extra and is replaced by the message object
     * each time code 1027 arrives.
     */
    String dataJson;
    RecyclerView playerList, searchList;
    InviteGridAdapter gridAdapter;
    SuggestionAdapter suggestionAdapter;
    RelativeLayout centerLayout;
    /**
     * One debounce timestamp for the Done button, the profile-image taps and the suggestion Add
     * buttons. A tap within 1000 ms of the last accepted tap on any of them is ignored.
     */
    long lastClickTime = 0l;
    /**
     * 0 shows onlineList, 1 shows offlineList, 2 shows blockList, and 3 is the suggestion and
     * search tab. Both adapters read this field at bind time and at click time.
     */
    int selectedTab = 0;
    int sdkInt;
    GameHelper sizer = GameHelper.getInstance();
    /**
     * The backing list that the playerList adapter holds for every tab. populateList clears and
     * refills this same object, so an adapter built on it sees the new contents.
     */
    ArrayList gridItems = new ArrayList();
    ArrayList searchItems = new ArrayList();
    /**
     * These three lists are replaced wholesale by Gson on each non-GSFL parse. Grid row clicks
     * index into them by position, so their order must match gridItems.
     */
    ArrayList onlineList = new ArrayList();
    ArrayList offlineList = new ArrayList();
    ArrayList blockList = new ArrayList();
    /**
     * gems is the gem price shown on suggestion rows, and 0 hides the price. leftTime is the
     * number of seconds the tab 3 countdown starts from.
     */
    long gems = 0, leftTime = 0;
    /**
     * A separate debounce for grid row buttons, so a row tap does not block a Done or profile tap,
     * and the other way round.
     */
    long lastRowClickTime = 0;
    SoundManager session;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * The order matters. loader is created before createHandler because the handler cases call it,
     * and playerList gets a grid adapter before createDataFromJson, which may replace that adapter
     * through populateList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buddies_screen);
        // A non-null saved state means Android recreated this activity. Instead of rebuilding the
        // screen, the app is restarted from SplashScreen and the current process is killed.
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(BuddiesScreen.this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        // Set while this screen is open. finish() resets it to false.
        GameHelper.isTableJoined = true;
        EventSender.sendTableSessionEvent("BUDDIES");
        session = SoundManager.getInstance(this);
        loader = new LoadingDialog(this);
        createHandler();
        initViews();
        Intent intent = getIntent();
        if (intent != null)
            dataJson = intent.getStringExtra("data");
        playerList.setLayoutManager(new GridLayoutManager(this, 3));
        gridAdapter = new InviteGridAdapter(gridItems, this);
        playerList.setAdapter(gridAdapter);
        createDataFromJson();
        hideSystemUi();
        // Sends code 1054 to the Playing handler if it exists, otherwise to the Dashboard handler.
        // This is the same code that this screen's own handler treats as a request to dismiss its
        // loader.
        if (Playing.animationHandler != null)
            Playing.animationHandler.sendEmptyMessage(1054);
        else if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }
        // The badge on the suggest tab follows the daily bonus flag. Opening tab 3, or a GSFL
        // payload, clears both the badge and the flag.
        suggestHighlight.setVisibility(PrefrenceManager.isDailyBonus() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.log(logPrefix + " Onpause Called ");
        // Both onPause and onResume route GameHelper messages to this screen, so replies still
        // arrive while the activity is paused.
        GameHelper.gameHandler = handler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionInactive();
        // IronSource needs its onPause and onResume calls forwarded from each activity's
        // lifecycle.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.log(logPrefix + " onresume called. " + GameHelper.rejoinRequested);
        GameHelper.gameHandler = handler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionActive();
        // The rejoin check runs only when GameHelper.rejoinRequested is true.
        if (GameHelper.rejoinRequested)
            GameHelper.checkRejoinTable();
        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkInt >= 19 && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Converts a design value for a 720-pixel-high layout into current screen pixels, rounding
     * down. For example, with baseScreenHeight 1080, a value of 181 becomes 1080 * 181 / 720 =
     * 271.
     */
    private int scaleHeight(int originalHeight) {
        return (GameHelper.baseScreenHeight * originalHeight) / 720;
    }

    @Override
    public void finish() {
        super.finish();
        DebugLog.log(logPrefix + " finishCalled ");
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        // Stopping the timer keeps its onTick and onFinish from writing to notFoundText after the
        // screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Closes any dialogs tied to this activity, and the shared connection loader if it is
        // showing, so none stay attached to the finished window.
        GameHelper.dismissActiveDialogs(this,logPrefix);
        if (BoosterDialog.connectionLoader != null && BoosterDialog.connectionLoader.isShowing()) {
            BoosterDialog.connectionLoader.dismiss();
        }
        GameHelper.isTableJoined = false;
        overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Sizes every view from design values through scaleHeight and the GameHelper scale methods,
     * and wires the click listeners. It runs in onCreate before the first layout pass, so changing
     * the existing layout params objects in place takes effect without a further layout request.
     */
    private void initViews() {
        View bitmapScaler = findViewById(R.id.back_shadow);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bitmapScaler.getLayoutParams();
        // The backdrop is scaled by height for both dimensions, so its aspect ratio stays the same
        // on any screen width.
        layoutParams.width = sizer.scaleIntByHeight(813);
        layoutParams.height = scaleHeight(720);

        inviteTitle = (TextView) findViewById(R.id.invite_play_txt);
        layoutParams = (FrameLayout.LayoutParams) inviteTitle.getLayoutParams();
        layoutParams.height = scaleHeight(181);
        layoutParams.width = sizer.scaleIntByHeight(846);
        inviteTitle.setPadding(0, scaleHeight(28), 0, 0);
        inviteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(46));
        inviteTitle.setTypeface(typeface);

        closeButton = (ImageView) findViewById(R.id.close);
        layoutParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.width = scaleHeight(88);
        layoutParams.height = scaleHeight(92);
        layoutParams.topMargin = scaleHeight(16);
        layoutParams.rightMargin = sizer.scaleIntByHeight(16);
        closeButton.setOnClickListener(this);

        centerLayout = (RelativeLayout) findViewById(R.id.center_main_linear);
        layoutParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
        layoutParams.topMargin = scaleHeight(140);

        // Looks up the tab ids by their resource names, txt1 to txt4. Adding a tab means adding
        // both the id and an array slot, because tabButtons has a fixed length of 4.
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i] = (TextView) findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tabButtons[i].getLayoutParams();
            param.width = sizer.scaleIntByHeight(148);
            param.height = scaleHeight(56);
            param.topMargin = scaleHeight(4);
            tabButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(24));
            tabButtons[i].setTypeface(typeface);
            tabButtons[i].setPadding(0, 0, 0, scaleHeight(8));
            tabButtons[i].setOnClickListener(this);
        }

        suggestHighlight = findViewById(R.id.suggest_highlight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) suggestHighlight.getLayoutParams();
        // The badge is a square of 40 design pixels. Its negative top and left margins shift it up
        // and to the left so that it overlaps the corner of its neighbouring view.
        params.width = params.height = scaleHeight(40);
        params.topMargin = scaleHeight(-20);
        params.leftMargin = sizer.scaleIntByHeight(-20);
        suggestHighlight.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(28));
        suggestHighlight.setTypeface(typeface);

        searchLayout = findViewById(R.id.search_linear);
        ((RelativeLayout.LayoutParams) searchLayout.getLayoutParams()).width = sizer.scaleIntByHeight(530);

        myIdText = findViewById(R.id.my_id);
        myIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(30));
        myIdText.setTypeface(typeface);
        // The my_id string is a format string holding HTML. The player's unique id is inserted
        // first, and the result is then parsed with Html.fromHtml.
        myIdText.setText(Html.fromHtml(getString(R.string.my_id, PrefrenceManager.getUniqueId())));

        TextView suggest = (TextView) findViewById(R.id.suggest_txt);
        suggest.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(24));
        suggest.setTypeface(typeface);

        searchFrame = (LinearLayout) findViewById(R.id.search_frm);
        params = (LinearLayout.LayoutParams) searchFrame.getLayoutParams();
        params.width = sizer.scaleIntByHeight(486);
        params.height = scaleHeight(46);
        params.topMargin = scaleHeight(10);

        searchIcon = (ImageView) findViewById(R.id.search_icon);
        params = (LinearLayout.LayoutParams) searchIcon.getLayoutParams();
        params.width = params.height = sizer.scaleIntByW(29);
        params.leftMargin = sizer.scaleIntByHeight(15);

        nameInput = (EditText) findViewById(R.id.editname);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) nameInput.getLayoutParams();
        param.leftMargin = sizer.scaleIntByHeight(15);
        // Setting the Done action makes the keyboard's action key reach onSearchAction with
        // IME_ACTION_DONE.
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Places the cursor after any text the layout already holds.
        Selection.setSelection(nameInput.getText(), nameInput.getText().length());
        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(22));
        nameInput.setTypeface(typeface);
        nameInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        doneButton = findViewById(R.id.done);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(22));
        doneButton.setTypeface(typeface);
        doneButton.setOnClickListener(this);
        params = (LinearLayout.LayoutParams) doneButton.getLayoutParams();
        params.width = sizer.scaleIntByHeight(100);
        params.height = scaleHeight(40);

        searchList = findViewById(R.id.search_recycle);
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) searchList.getLayoutParams();
        param1.topMargin = scaleHeight(30);
        param1.leftMargin = sizer.scaleIntByHeight(20);

        buddiesInviteButton = (FrameLayout) findViewById(R.id.buddies_invite_btn);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) buddiesInviteButton.getLayoutParams();
        relParams.width = sizer.scaleIntByHeight(400);
        relParams.height = scaleHeight(430);

        View goldLayout = findViewById(R.id.gold_linear);
        FrameLayout.LayoutParams goldParams = (FrameLayout.LayoutParams) goldLayout.getLayoutParams();
        goldParams.topMargin = scaleHeight(110);

        View goldIcon = findViewById(R.id.gold_icon);
        params = (LinearLayout.LayoutParams) goldIcon.getLayoutParams();
        params.width = sizer.scaleIntByHeight(64);
        params.height = scaleHeight(46);

        inviteGold = findViewById(R.id.invite_gold);
        inviteGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(28));
        inviteGold.setTypeface(typeface);
        // Shows GameHelper.requestTimeout, formatted compactly, next to the gold icon.
        inviteGold.setText(PrefrenceManager.formatCompact(GameHelper.requestTimeout));

        referNowButton = (TextView) findViewById(R.id.refer_now);
        layoutParams = (FrameLayout.LayoutParams) referNowButton.getLayoutParams();
        layoutParams.width = sizer.scaleIntByHeight(206);
        layoutParams.height = scaleHeight(70);
        layoutParams.bottomMargin = scaleHeight(20);
        referNowButton.setPadding(0, 0, 0, scaleHeight(10));
        referNowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(28));
        referNowButton.setTypeface(typeface);
        referNowButton.setOnClickListener(this);

        playerList = (RecyclerView) findViewById(R.id.player_profile);
        layoutParams = (FrameLayout.LayoutParams) playerList.getLayoutParams();
        layoutParams.topMargin = scaleHeight(14);

        notFoundText = findViewById(R.id.not_found);
        notFoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(36));
        notFoundText.setTypeface(typeface);
        // Stays hidden until populateList sees an empty list for a non-search load.
        notFoundText.setVisibility(View.GONE);
    }

    /**
     * The "en" field chooses the branch. A GSFL payload switches to tab 3 and fills the suggestion
     * list from "udata". Any other payload refreshes the three stored tab lists. On a
     * JSONException, any lists already parsed keep their new values and the rest keep their old
     * ones: if offline_list is missing, onlineList is still replaced but offlineList and blockList
     * are not.
     */
    private void createDataFromJson() {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            JSONObject json_data = jsonObject.getJSONObject("data");
            if (jsonObject.getString("en").equals("GSFL")) {
                // selectedTab must be set before populateList, because populateList checks for tab
                // 3 to pick the suggestion layout and the countdown text.
                selectedTab = 3;
                gems = json_data.getLong("gems");
                leftTime = json_data.getLong("lefttime");
                ArrayList list = new Gson().fromJson(json_data.getJSONArray("udata").toString(), new TypeToken<List<InviteModel>>() {
                }.getType());
                populateList(list, false);
                updateTabs();
                // Prefills the search box. Because this text contains "PI", a Done press sends it
                // with the key "unid" without further typing.
                nameInput.setText("PI");
                searchLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.back_shadow).setBackgroundResource(R.drawable.suggest_shadow);
                suggestHighlight.setVisibility(View.GONE);
                PrefrenceManager.setDailyBonus(false);
                buddiesInviteButton.setVisibility(View.VISIBLE);
            } else {
                JSONArray onlineArray = json_data.getJSONArray("online_list");
                onlineList = new Gson().fromJson(onlineArray.toString(), new TypeToken<List<InviteModel>>() {
                }.getType());
                JSONArray offlineArray = json_data.getJSONArray("offline_list");
                offlineList = new Gson().fromJson(offlineArray.toString(), new TypeToken<List<InviteModel>>() {
                }.getType());
                JSONArray blockArray = json_data.getJSONArray("block_list");
                blockList = new Gson().fromJson(blockArray.toString(), new TypeToken<List<InviteModel>>() {
                }.getType());
                // The online list is displayed here unless tab 3 is selected. Handler code
                // 1027 re-populates for the current tab afterwards.
                if (selectedTab != 3)
                    populateList(onlineList, false);
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(),tag, "CreateDataFromJSON", e);
            e.printStackTrace();
        }
    }

    /**
     * isSearch true puts one-off search results into searchList. False replaces the main list and
     * updates the empty-state text. Any running countdown is cancelled first, so at most one timer
     * writes to notFoundText. On tab 3 the timer starts whenever leftTime is 1 or more, even when
     * the list is not empty, but its text is only visible while notFoundText is shown.
     */
    private void populateList(ArrayList list, boolean isSearch) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (!isSearch) {
            notFoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(30));
            notFoundText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            if (selectedTab == 3) {
                // If leftTime is zero or negative, the static text is shown. Otherwise a timer
                // counts down leftTime seconds in one-second ticks. For example, leftTime 3725
                // starts at 3,725,000 ms, and the first tick shows about 01:02:05.
                if (leftTime < 1)
                    notFoundText.setText("Suggest Friends Appears soon...");
                else
                    countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The two-argument fromHtml overload only exists from API 24 (N).
                            // Older devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                notFoundText.setText(Html.fromHtml(getString(R.string.suggestion_timer, formatTime(millisUntilFinished)), Html.FROM_HTML_MODE_COMPACT));
                            else
                                notFoundText.setText(Html.fromHtml(getString(R.string.suggestion_timer, formatTime(millisUntilFinished))));
                            notFoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(30));
                        }

                        @Override
                        public void onFinish() {
                            notFoundText.setText("Suggest Friends Appears soon...");
                        }
                    }.start();
            } else
                notFoundText.setText("Your Buddies list is Empty.");
        }
        DebugLog.log(logPrefix + "click data :: " + selectedTab + isSearch);
        // Tab 3 uses linear SuggestionAdapter rows: search results go into searchList and hide the
        // invite button, while suggestions go into playerList. Tabs 0 to 2 get a fresh
        // three-column grid each time, because tab 3 may have swapped in a linear layout manager.
        if (selectedTab == 3) {
            if (isSearch) {
                buddiesInviteButton.setVisibility(View.GONE);
                searchItems.clear();
                searchItems.addAll(list);
                suggestionAdapter = new SuggestionAdapter(searchItems, this, true);
                searchList.setAdapter(suggestionAdapter);
                searchList.setLayoutManager(new LinearLayoutManager(this));
            } else {
                gridItems.clear();
                gridItems.addAll(list);
                suggestionAdapter = new SuggestionAdapter(gridItems, this, false);
                playerList.setAdapter(suggestionAdapter);
                playerList.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            gridItems.clear();
            gridItems.addAll(list);
            playerList.setLayoutManager(new GridLayoutManager(this, 3));
            gridAdapter = new InviteGridAdapter(gridItems, this);
            playerList.setAdapter(gridAdapter);
        }
    }

    /**
     * Turns milliseconds into HH:MM:SS, dropping any leftover milliseconds. Hours do not wrap at
     * 24. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as
     * "01:02:05", and 90,000,000 ms shows as "25:00:00".
     */
    private String formatTime(long timeLeft) {
        long hours = (timeLeft / 1000) / 3600;
        long minutes = ((timeLeft / 1000) / 60) % 60;
        long seconds = (timeLeft / 1000) % 60;
        return twoDigit(hours) + ":" + twoDigit(minutes) + ":" + twoDigit(seconds);
    }

    /**
     * Only values below 10 get a leading zero, so 100 hours prints as "100".
     */
    private String twoDigit(long number) {
        if (number < 10)
            return "0" + number;
        else
            return number + "";
    }

    private void createHandler() {
        // Each case dispatches on msg.what and then returns false. Every case that reads msg.obj
        // calls toString() on it, so each expects a JSON string.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Once the activity is finishing, any message still queued is dropped without
                // touching the views.
                if (isFinishing()) return false;
                switch (msg.what) {
                    case 1078:
                        DebugLog.log(logPrefix + " showloader ");
                        loader.show();
                        loader.setMessage(getString(R.string.pleasewait));
                        break;
                    case 1054:
                    case 1057:
                    case 1059:
                        DebugLog.log(logPrefix + " dismissloader ");
                        loader.dismiss();
                        break;
                    // Dismisses the loader and shows it again, so it ends up showing the
                    // reconnecting message whether or not it was already visible.
                    case 1079:
                        DebugLog.log(logPrefix + " SHOWRECONNECTLOADER called");
                        loader.dismiss();
                        loader.show();
                        loader.setMessage(getString(R.string.reconnecting_msg));
                        break;
                    // A fresh buddies payload. It refreshes the stored lists and shows the one
                    // belonging to the selected tab.
                    case 1027:
                        DebugLog.log(logPrefix + "BUDDIESHUB " + msg.obj.toString());
                        loader.dismiss();
                        dataJson = msg.obj.toString();
                        // createDataFromJson leaves the view on the online list unless tab 3 is selected. The switch
                        // below re-shows the list of the tab the user is actually on. If the
                        // payload's "en" is "GSFL", selectedTab has already been set to 3, and no
                        // case here matches.
                        createDataFromJson();
                        switch (selectedTab) {
                            case 0:
                                notFoundText.setText(R.string.no_online_friend);
                                populateList(onlineList, false);
                                break;
                            case 1:
                                notFoundText.setText(R.string.no_your_friend);
                                populateList(offlineList, false);
                                break;
                            case 2:
                                notFoundText.setText(R.string.everything_good_well);
                                populateList(blockList, false);
                                break;
                        }
                        break;
                    case 1258:
                        DebugLog.log(logPrefix + "GSFL called " + msg.obj.toString());
                        loader.dismiss();
                        // If the user has left tab 3 before this reply arrives, the whole reply is
                        // ignored, including its gems and lefttime values.
                        if (selectedTab == 3) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                JSONObject json_data = jsonObject.getJSONObject("data");
                                ArrayList list = new Gson().fromJson(json_data.getJSONArray("udata").toString(), new TypeToken<List<InviteModel>>() {
                                }.getType());
                                gems = json_data.getLong("gems");
                                leftTime = json_data.getLong("lefttime");
                                populateList(list, false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // The unblock result. When "flag" is true, sendBonusHistory is sent, the same
                    // request that switching to tabs 0 to 2 sends.
                    case 1025:
                        PrefrenceManager.dismissLoadingDialog();
                        DebugLog.log(logPrefix + "UNBLOCKUSER " + msg.obj.toString());
                        try {
                            JSONObject jsonData = new JSONObject(msg.obj.toString());
                            JSONObject json_data = jsonData.getJSONObject("data");
                            if (json_data.getBoolean("flag"))
                                EventSender.sendBonusHistory();
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(getApplicationContext(),tag, "UBU", e);
                            e.printStackTrace();
                        }
                        break;
                    // A single search result, always shown through populateList with isSearch
                    // true. A missing boolean key throws a JSONException, which is reported, and
                    // then no row is shown.
                    case 1024:
                        DebugLog.log(logPrefix + "data " + msg.obj.toString());
                        PrefrenceManager.dismissLoadingDialog();
                        loader.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject json_data = jsonObject.getJSONObject("data");
                            InviteModel model = new Gson().fromJson(json_data.toString(), new TypeToken<InviteModel>() {
                            }.getType());
                            // The player can be added only when none of the four relation flags is
                            // true. For example, if SendFreindRequest is true and the other three
                            // are false, the model is not selected, so the Add button in that
                            // search row is disabled.
                            model.setSelected(!json_data.getBoolean("OppUserBlock") && !json_data.getBoolean("IBlockOppUser") && !json_data.getBoolean("SendFreindRequest") && !json_data.getBoolean("MyFreind"));
                            ArrayList list = new ArrayList();
                            list.add(model);
                            populateList(list, true);
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(getApplicationContext(),tag, "FFBU", e);
                            e.printStackTrace();
                        }
                        break;
                    case 1055:
                        finish();
                        break;
                    // Re-enables the Done button 1000 ms after this message is handled. The null
                    // check matters because finish() may already have cleared the handler.
                    case 1107:
                        if (handler != null)
                            handler.postDelayed(() -> enableDoneButton(), 1000);
                        break;
                }
                return false;
            }

            private void enableDoneButton() {
                doneButton.setEnabled(true);
            }
        });
    }

    /**
     * Stores sdkInt for onWindowFocusChanged, keeps the screen on and applies the visibility
     * flags. It also registers a listener that applies them again whenever the system changes the
     * bars' visibility.
     */
    private void hideSystemUi() {
        DebugLog.log(logPrefix + " hideSystemUI calledS");
        sdkInt = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> keepSystemUi(decorView, visibility));
        }
    }

    /**
     * Applies the flags again whenever the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN.
     */
    private static void keepSystemUi(View view, int flags) {

        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }

    /**
     * Handles an Enter key or the keyboard's Done action. The check is case-insensitive: the
     * trimmed text must contain "pi" or "mo". If it contains "pi", the key is "unid", otherwise
     * "pn", and the text is sent in lower case. For example, "PI123" sends ("unid", "pi123"), and
     * "mo42" sends ("pn", "mo42"). Returning false lets the editor's default Done handling go
     * ahead.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            DebugLog.log(logPrefix + "Enter pressed");
            String message = nameInput.getText().toString().trim();
            DebugLog.log(logPrefix + " MSG " + message);
            if (!message.equals("") && (message.toLowerCase().contains("pi") || message.toLowerCase().contains("mo"))) {
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                nameInput.setText(message);
                String key = "pn";
                if (message.toLowerCase().contains("pi"))
                    key = "unid";
                EventSender.sendFacebookUpdate(key, message.toLowerCase());
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.invalid_id_name), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    // Highlights the tab button matching selectedTab
    private void updateTabs() {
        // A selectedTab value outside 0 to 3 leaves all four backgrounds unchanged.
        switch (selectedTab) {
            case 0:
                tabButtons[0].setBackgroundResource(R.drawable.b_select);
                tabButtons[1].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[2].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[3].setBackgroundResource(R.drawable.b_deselect);
                break;
            case 1:
                tabButtons[0].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[1].setBackgroundResource(R.drawable.b_select);
                tabButtons[2].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[3].setBackgroundResource(R.drawable.b_deselect);
                break;
            case 2:
                tabButtons[0].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[1].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[2].setBackgroundResource(R.drawable.b_select);
                tabButtons[3].setBackgroundResource(R.drawable.b_deselect);
                break;
            case 3:
                tabButtons[0].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[1].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[2].setBackgroundResource(R.drawable.b_deselect);
                tabButtons[3].setBackgroundResource(R.drawable.b_select);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt1:
                if (selectedTab == 0)
                    return;
                session.playButtonClickSound();
                selectedTab = 0;
                updateTabs();
                searchLayout.setVisibility(View.GONE);
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                EventSender.sendBonusHistory();
                findViewById(R.id.back_shadow).setBackgroundResource(0);
                notFoundText.setText(R.string.no_online_friend);
                populateList(onlineList, false);
                break;
            case R.id.txt2:
                if (selectedTab == 1)
                    return;
                session.playButtonClickSound();
                selectedTab = 1;
                updateTabs();
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                EventSender.sendBonusHistory();
                findViewById(R.id.back_shadow).setBackgroundResource(0);
                searchLayout.setVisibility(View.GONE);
                notFoundText.setText(R.string.no_your_friend);
                populateList(offlineList, false);
                break;
            case R.id.txt3:
                if (selectedTab == 2)
                    return;
                session.playButtonClickSound();
                selectedTab = 2;
                updateTabs();
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                EventSender.sendBonusHistory();
                findViewById(R.id.back_shadow).setBackgroundResource(0);
                searchLayout.setVisibility(View.GONE);
                notFoundText.setText(R.string.everything_good_well);
                populateList(blockList, false);
                break;
            // Until a tab 3 list reaches populateList, playerList keeps the previous tab's grid,
            // but its rows now bind with the tab 3 button text because selectedTab has already
            // changed.
            case R.id.txt4:
                if (selectedTab == 3)
                    return;
                session.playButtonClickSound();
                selectedTab = 3;
                nameInput.setText("");
                updateTabs();
                notFoundText.setVisibility(View.GONE);
                searchItems.clear();
                searchLayout.setVisibility(View.VISIBLE);
                buddiesInviteButton.setVisibility(View.VISIBLE);
                findViewById(R.id.back_shadow).setBackgroundResource(R.drawable.suggest_shadow);
                EventSender.sendGameSpinFreeList();
                suggestHighlight.setVisibility(View.GONE);
                PrefrenceManager.setDailyBonus(false);
                break;
            case R.id.refer_now:
                session.playButtonClickSound();
                GameHelper.logShareClick();
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBodyText = PrefrenceManager.getRfcCode();
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Enjoy FreeChips!");
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.done:
                // The click sound plays before the 1000 ms debounce check, so a rapid second tap
                // still makes the sound even though it is ignored.
                session.playButtonClickSound();
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                String message = nameInput.getText().toString().trim();
                // Unlike onSearchAction, this check is case-sensitive and sends the text as typed.
                // For example, "Pi7" passes the keyboard path but is rejected here with the
                // invalid-id toast.
                if (message.equals("") || !(message.contains("PI") || message.contains("pi") || message.contains("MO") || message.contains("mo"))) {
                    Toast.makeText(getApplicationContext(), getString(R.string.invalid_id_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                nameInput.setText(message);
                String key = "pn";
                if (message.contains("PI") || message.contains("pi"))
                    key = "unid";
                EventSender.sendFacebookUpdate(key, message);
                break;
            // Closes the screen and then sends code 1260 to the Dashboard handler if it exists.
            // The back button reaches finish() but sends no 1260.
            case R.id.close:
                session.playButtonClickSound();
                finish();
                if (Dashboard.uiHandler != null)
                    Dashboard.uiHandler.sendEmptyMessage(1260);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The grid adapter for tabs 0 to 2. It is also the starting adapter set in onCreate. Its items
     * field refers to the shared gridItems passed in by populateList.
     */
    public class InviteGridAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList items;


        public InviteGridAdapter(ArrayList items, Context context) {
            this.items = items;
            this.context = context;
            DebugLog.log(logPrefix + "size of arraylist " + items.size());
        }

        /**
         * Sizes every child view once, when the holder is created. bindItem then only changes the
         * profile frame width, backgrounds, text and button state.
         */
        class InviteViewHolder extends RecyclerView.ViewHolder {
            CircleImageView userImage;
            TextView userName;
            TextView inviteButton;
            FrameLayout profileFrame;
            ImageView userShield;
            TextView goldText;

            public InviteViewHolder(View v) {
                super(v);
                View inviteFrame = v.findViewById(R.id.frm_invite);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inviteFrame.getLayoutParams();
                params.width = sizer.scaleIntByHeight(303);
                params.height = scaleHeight(171);

                profileFrame = (FrameLayout) v.findViewById(R.id.profile_frm);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) profileFrame.getLayoutParams();
                layoutParams.width = scaleHeight(124);
                layoutParams.height = scaleHeight(126);
                layoutParams.leftMargin = sizer.scaleIntByHeight(8);
                userImage = (CircleImageView) v.findViewById(R.id.user_img);
                params = (FrameLayout.LayoutParams) userImage.getLayoutParams();
                params.height = params.width = scaleHeight(113);
                params.bottomMargin = scaleHeight(4);
                userShield = v.findViewById(R.id.user_shield);
                params = (FrameLayout.LayoutParams) userShield.getLayoutParams();
                params.height = scaleHeight(30);
                params.width = scaleHeight(28);
                userName = (TextView) v.findViewById(R.id.user_name);
                userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(24));
                userName.setTypeface(typeface);
                View linear = v.findViewById(R.id.gold_linear);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) linear.getLayoutParams();
                params1.topMargin = scaleHeight(8);
                View imageView = v.findViewById(R.id.gold_icon);
                layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = layoutParams.width = scaleHeight(30);
                goldText = (TextView) v.findViewById(R.id.gold_txt);
                layoutParams = (LinearLayout.LayoutParams) goldText.getLayoutParams();
                layoutParams.leftMargin = sizer.scaleIntByHeight(10);
                goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(24));
                goldText.setTypeface(typeface);
                inviteButton = (TextView) v.findViewById(R.id.btn_invite);
                params1 = (LinearLayout.LayoutParams) inviteButton.getLayoutParams();
                params1.width = sizer.scaleIntByHeight(124);
                params1.height = scaleHeight(48);
                params1.topMargin = scaleHeight(12);
                params1.bottomMargin = scaleHeight(8);
                inviteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(18));
                inviteButton.setTypeface(typeface);

            }
        }

        @Override
        public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.budies_item_model, parent, false);
            return new InviteViewHolder(v);
        }

        /**
         * A kingpass value of 1 widens the profile frame from 124 to 144 design pixels, switches
         * the ring and placeholder drawables, and shows the shield. The button branches are
         * checked in order: tab 3 shows Add; pending or a null tbid shows Unblock; an empty tbid
         * or ispgame 1 shows a disabled Join; any other tbid shows an enabled Join. The null check
         * comes before equals(""), which prevents a NullPointerException.
         */
        public void bindItem(InviteViewHolder holder, int position) {
            InviteModel submodel = (InviteModel) items.get(position);
            holder.userName.setText(submodel.getPn());
            holder.goldText.setText(PrefrenceManager.formatCompact(submodel.getGold()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.profileFrame.getLayoutParams();
            params.width = scaleHeight(submodel.getIskingpass() == 1 ? 144 : 124);
            holder.profileFrame.setBackgroundResource(submodel.getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            holder.userShield.setVisibility(submodel.getIskingpass() == 1 ? View.VISIBLE : View.GONE);
            Glide.with(context).load(GameHelper.getImageUrl(submodel.getPp()))
                    .placeholder(submodel.getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(holder.userImage);
            if (selectedTab == 3) {
                holder.inviteButton.setText(getString(R.string.add_buddies));
                holder.inviteButton.setEnabled(submodel.isSelected());
            } else if (submodel.isPending() || submodel.getTbid() == null) {
                holder.inviteButton.setVisibility(View.VISIBLE);
                holder.inviteButton.setText(getString(R.string.unblock));
                holder.inviteButton.setEnabled(submodel.isEnabled());
            } else if (submodel.getTbid().equals("") || submodel.getIspgame() == 1) {
                DebugLog.log(logPrefix + "log " + position);
                holder.inviteButton.setText(getString(R.string.join_table));
                holder.inviteButton.setEnabled(false);
            } else {
                holder.inviteButton.setText(getString(R.string.join_table));
                holder.inviteButton.setEnabled(true);
            }
            // Each tap first passes the row debounce. On tabs 0 to 2 it disables the model at the
            // same position in the source list, which only works because populateList copies that
            // list into gridItems in the same order. That flag affects only the next bind of this
            // row. The request sent depends on the same branches as the label: a friend request on
            // tab 3, an unblock that relabels the button to Block, or a join-table offer that
            // disables the button at once.
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastRowClickTime < 1000) {
                        return;
                    }
                    lastRowClickTime = SystemClock.elapsedRealtime();
                    session.playButtonClickSound();
                    switch (selectedTab) {
                        case 0:
                            ((InviteModel) onlineList.get(position)).setEnabled(false);
                            break;
                        case 1:
                            ((InviteModel) offlineList.get(position)).setEnabled(false);
                            break;
                        case 2:
                            ((InviteModel) blockList.get(position)).setEnabled(false);
                            break;
                        case 3:
                            holder.inviteButton.setEnabled(false);
                            break;
                    }
                    if (selectedTab == 3) {
                        loader.show();
                        loader.setMessage(getString(R.string.pleasewait));
                        EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), submodel.getId(), 0, false);
                    } else if (submodel.isPending() || submodel.getTbid() == null) {
                        holder.inviteButton.setText(getString(R.string.block));
                        EventSender.sendUnblockUser(submodel.getId());
                    } else {
                        loader.show();
                        loader.setMessage(getString(R.string.pleasewait));
                        holder.inviteButton.setEnabled(false);
                        EventSender.sendJoinTableOffer(submodel.getTbid(), submodel.getId(), "bh", -1, false);
                    }

                }
            });
            // Tapping the avatar asks for that player's profile. It shares lastClickTime with the
            // Done button and the suggestion Add buttons.
            holder.userImage.setOnClickListener(v -> onInviteClick(submodel, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((InviteViewHolder) holder, position);
        }

        private void onInviteClick(InviteModel submodel, View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            session.playButtonClickSound();
            loader.show();
            loader.setMessage(getString(R.string.pleasewait));
            EventSender.sendOpenUserProfile(submodel.getId());
        }
    }

    /**
     * Builds rows for tab 3. isSearchMode chooses compact search-result rows in searchList, or
     * full suggestion rows in playerList with a level line and a gem price.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {

        ArrayList items;
        boolean isSearchMode;
        Activity activity;

        public SuggestionAdapter(ArrayList model, Activity activity, boolean isSearchMode) {
            this.items = model;
            this.activity = activity;
            this.isSearchMode = isSearchMode;
        }

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemBack;
            CircleImageView userImage;
            TextView userName, userLevel, userGold, payGemsText, payGems;
            LinearLayout payGemsLayout;
            TextView addBuddyButton;

            public SuggestionViewHolder(View view) {
                super(view);
                itemBack = view.findViewById(R.id.item_back);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemBack.getLayoutParams();
                // Every size has two variants. For example, the row background is 474 by 54 design
                // pixels in search mode and 732 by 90 otherwise.
                layoutParams.width = sizer.scaleIntByHeight(isSearchMode ? 474 : 732);
                layoutParams.height = scaleHeight(isSearchMode ? 54 : 90);
                layoutParams.topMargin = scaleHeight(5);
                layoutParams.bottomMargin = scaleHeight(10);
                userImage = view.findViewById(R.id.user_img);
                layoutParams = (FrameLayout.LayoutParams) userImage.getLayoutParams();
                layoutParams.width = layoutParams.height = scaleHeight(isSearchMode ? 42 : 74);
                layoutParams.leftMargin = sizer.scaleIntByHeight(20);
                layoutParams.rightMargin = sizer.scaleIntByHeight(isSearchMode ? 5 : 10);

                userName = (TextView) view.findViewById(R.id.user_name);
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) userName.getLayoutParams();
                params4.width = sizer.scaleIntByHeight(isSearchMode ? 130 : 250);
                userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(isSearchMode ? 22 : 28));
                userName.setTypeface(typeface);

                userLevel = (TextView) view.findViewById(R.id.user_lvl);
                params4 = (LinearLayout.LayoutParams) userLevel.getLayoutParams();
                params4.width = sizer.scaleIntByHeight(isSearchMode ? 130 : 250);
                userLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(isSearchMode ? 12 : 20));
                userLevel.setTypeface(typeface);

                View goldImage = view.findViewById(R.id.user_gold_img);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goldImage.getLayoutParams();
                params.width = params.height = scaleHeight(isSearchMode ? 32 : 40);

                userGold = (TextView) view.findViewById(R.id.user_gold);
                params4 = (LinearLayout.LayoutParams) userGold.getLayoutParams();
                params4.width = sizer.scaleIntByHeight(isSearchMode ? 90 : 170);
                params4.leftMargin = sizer.scaleIntByHeight(6);
                userGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(isSearchMode ? 22 : 28));
                userGold.setTypeface(typeface);

                payGemsLayout = view.findViewById(R.id.pay_gems_lin);

                payGemsText = view.findViewById(R.id.pay_gems_txt);
                params4 = (LinearLayout.LayoutParams) payGemsText.getLayoutParams();
                params4.leftMargin = sizer.scaleIntByHeight(6);
                payGemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(16));
                payGemsText.setTypeface(typeface);

                View gemImage = view.findViewById(R.id.pay_gems_img);
                params4 = (LinearLayout.LayoutParams) gemImage.getLayoutParams();
                params4.width = params4.height = scaleHeight(20);
                params4.leftMargin = params4.rightMargin = sizer.scaleIntByHeight(5);
                params4.topMargin = scaleHeight(2);

                payGems = view.findViewById(R.id.pay_gems);
                payGems.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(16));
                payGems.setTypeface(typeface);

                addBuddyButton = (TextView) view.findViewById(R.id.btn_add_buddy);
                params = (LinearLayout.LayoutParams) addBuddyButton.getLayoutParams();
                params.width = sizer.scaleIntByHeight(isSearchMode ? 94 : 148);
                params.height = scaleHeight(isSearchMode ? 44 : 54);
                addBuddyButton.setPadding(0, scaleHeight(isSearchMode ? -5 : -8), 0, 0);
                addBuddyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleByDisplayX(isSearchMode ? 14 : 20));
                addBuddyButton.setTypeface(typeface);

            }
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
            return new SuggestionViewHolder(v);
        }

        /**
         * The level text is set only for suggestion rows, so search rows keep whatever the layout
         * holds. The Add button is always enabled in the suggestion list, while in search mode it
         * follows model.isSelected(). The gem price is hidden for search rows and whenever gems is
         * 0.
         */
        public void bindItem(SuggestionViewHolder holder, int position) {
            InviteModel model = (InviteModel) items.get(position);

            Glide.with(activity).load(GameHelper.getImageUrl(model.getPp())).into(holder.userImage);
            DebugLog.log(logPrefix + "");
            holder.userName.setText(model.getPn());
            if (!isSearchMode)
                holder.userLevel.setText("Level : " + model.getLevel().getClvl());
            holder.userGold.setText(PrefrenceManager.formatCompact(model.getGold()));
            holder.addBuddyButton.setEnabled(!isSearchMode || model.isSelected());

            holder.payGemsLayout.setVisibility((isSearchMode || gems == 0) ? View.GONE : View.VISIBLE);
            holder.payGems.setText(GameHelper.formatChips(gems));

            holder.addBuddyButton.setOnClickListener(v -> onSuggestClick(holder, model, v));

        }

        /**
         * Only the suggestion list with a non-zero price checks the player's gems. For example,
         * with gems 50 and a balance of 30, the buy-gems dialog opens, the button stays enabled
         * and nothing is sent. Otherwise the button is disabled, and the last argument tells the
         * friend request whether it came from the suggestion list rather than a search.
         */
        private void onSuggestClick(SuggestionViewHolder holder, InviteModel model, View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            session.playButtonClickSound();
            if (!isSearchMode && gems != 0 && PrefrenceManager.getGems() < gems) {
                BoosterDialog.showBuyGoldDialog("Not Enough Gems!", "Would You Like To Add More Gems?", 1, activity);
                return;
            }
            holder.addBuddyButton.setEnabled(false);
            loader.show();
            loader.setMessage("Please Wait.");
            EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), model.getId(), 0, !isSearchMode);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((SuggestionAdapter.SuggestionViewHolder) holder, position);
        }
    }

}
