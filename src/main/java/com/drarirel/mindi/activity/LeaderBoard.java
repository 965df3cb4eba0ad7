/*
 * Shows a three-tab leaderboard whose rows come from JSON. onCreate lays out the views, creates
 * the static handler and an adapter over the shared leaders list, and fills that list from the
 * "global_lb" array in the intent's "data" extra. A tab click highlights its button, shows the
 * loader and calls EventSender.sendNewLeaderboard with the tab index and GameHelper.dayIndex;
 * handleMessage refills the same list when a 1028 message arrives. GameHelper.dayIndex picks the
 * highlighted type panel, the per-day drawables and which lock overlays show. A non-zero
 * Dashboard.pendingGameMode schedules a spotlight tutorial, and its dismiss listener clears that
 * mode.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.LeaderBoardModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.drarirel.mindi.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overlay.TutorialOverlay;
import target.SpotlightTarget;
import target.TourOffset;
import effect.PulseStyle;

/**
 * Listens for its own clicks on the close button and the three tab buttons, and onClick tells them
 * apart by view id.
 */
public class LeaderBoard extends Activity implements View.OnClickListener {
    /**
     * Static so that other classes can reach it. onPause and onResume copy it into
     * GameHelper.gameHandler, and finish sets it to null, so code that sends to it must check for
     * null first.
     */
    public static Handler handler;
    /**
     * The per-tab arrays use index 0 to 2, which maps to the resource-name suffixes 1 to 3 that
     * initViews looks up.
     */
    TextView[] tabButtons = new TextView[3];
    RelativeLayout[] tabLayouts = new RelativeLayout[3];
    TextView[] tabLabels = new TextView[3];
    TextView[] tabInfos = new TextView[3];
    LinearLayout[] lockLayouts = new LinearLayout[3];
    TextView[] lockTexts = new TextView[3];
    ImageView[] lockIcons = new ImageView[3];
    TextView invitePlayText;
    ImageView closeButton;
    FrameLayout header;
    RelativeLayout playerBg;
    RecyclerView playerList;
    LeaderBoardAdapter adapter;
    /**
     * This raw list is the same object the adapter holds. updateLeaders changes it in place,
     * because assigning a new list here would leave the adapter showing the old rows.
     */
    ArrayList leaders;
    String rawData;
    LoadingDialog loader;
    SoundManager clickHelper;
    GameHelper screenScaler = GameHelper.getInstance();
    String logTag = "LEADERBOARD";
    private String logPrefix = ">>LEADERBOARD ";
    int sdkVersion;
    /**
     * Index of the highlighted tab button, 0 to 2. It changes only in onClick and is read only by
     * updateTabs.
     */
    int selectedTab = 0;
    /**
     * Elapsed-realtime stamp of the last accepted click. onClick drops clicks that come within
     * 1000 ms of it, and onCreate and showLeaderPopup also set it so taps are ignored while the
     * spotlight comes up.
     */
    long lastClickTime = 0;

    /**
     * Turns design-pixel sizes into screen sizes and wires the click listeners. It must run after
     * setContentView, because every view is found through findViewById.
     */
    private void initViews() {
        header = (FrameLayout) findViewById(R.id.header);
        invitePlayText = (TextView) findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) invitePlayText.getLayoutParams();
        // scale measures against a 720-pixel design height. With GameHelper.baseScreenHeight at
        // 1080, scale(181) is 1080*181/720 = 271 after integer division.
        params.height = this.scale(181);
        params.width = this.screenScaler.scaleIntByHeight(846);
        invitePlayText.setPadding(0, this.scale(28), 0, 0);
        invitePlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleByDisplayX(46.0F));
        invitePlayText.setTypeface(AppFonts.typeface);
        closeButton = (ImageView) findViewById(R.id.close);
        params = (FrameLayout.LayoutParams) this.closeButton.getLayoutParams();
        params.width = this.scale(88);
        params.height = this.scale(92);
        params.topMargin = this.scale(16);
        params.rightMargin = this.screenScaler.scaleIntByHeight(16);
        this.closeButton.setOnClickListener(this);
        LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) findViewById(R.id.center_data).getLayoutParams();
        centerParams.topMargin = this.scale(-40);

        // Each tab's views are found by building names such as "txt1" or "lock_type3" and
        // resolving them with getIdentifier, so the layout ids must keep exactly these names.
        // onClick also expects txt1 to txt3 to be these same buttons.
        for (int i = 0; i < this.tabButtons.length; ++i) {
            this.tabButtons[i] = (TextView) findViewById(this.getResources().getIdentifier("txt" + (i + 1), "id", this.getPackageName()));
            LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) this.tabButtons[i].getLayoutParams();
            tabParams.width = this.screenScaler.scaleIntByHeight(175);
            tabParams.height = this.scale(73);
            tabParams.topMargin = this.screenScaler.scaleIntByHeight(4);
            // The third tab gets smaller text (22 against 28) and less bottom padding (8 against
            // 12) than the first two.
            this.tabButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleByDisplayX(i == 2 ? 22.0F : 28.0F));
            this.tabButtons[i].setTypeface(AppFonts.typeface);
            this.tabButtons[i].setPadding(0, 0, 0, this.scale(i == 2 ? 8 : 12));
            this.tabButtons[i].setOnClickListener(this);
            this.tabLayouts[i] = (RelativeLayout) findViewById(this.getResources().getIdentifier("leader_type_lin" + (i + 1), "id", this.getPackageName()));
            tabParams = (LinearLayout.LayoutParams) this.tabLayouts[i].getLayoutParams();
            tabParams.width = this.screenScaler.scaleIntByHeight(170);
            tabParams.height = this.scale(46);
            tabParams.leftMargin = this.screenScaler.scaleIntByHeight(i == 0 ? 0 : 8);

            // The icon is looked up only to size it, so no field keeps it.
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) findViewById(this.getResources().getIdentifier("leader_type_ic" + (i + 1), "id", this.getPackageName())).getLayoutParams();
            iconParams.width = this.screenScaler.scaleIntByHeight(27);
            iconParams.height = this.scale(34);
            iconParams.leftMargin = this.screenScaler.scaleIntByHeight(10);

            this.tabLabels[i] = (TextView) findViewById(this.getResources().getIdentifier("leader_type" + (i + 1), "id", this.getPackageName()));
            this.tabLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleByDisplayX(24.0F));
            this.tabLabels[i].setTypeface(AppFonts.typeface);

            this.tabInfos[i] = (TextView) findViewById(this.getResources().getIdentifier("leader_info" + (i + 1), "id", this.getPackageName()));
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) this.tabInfos[i].getLayoutParams();
            infoParams.topMargin = this.scale(-8);
            this.tabInfos[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleByDisplayX(14.0F));
            this.tabInfos[i].setTypeface(AppFonts.typeface);

            this.lockLayouts[i] = (LinearLayout) findViewById(this.getResources().getIdentifier("lock_type" + (i + 1), "id", this.getPackageName()));
            this.lockIcons[i] = (ImageView) findViewById(this.getResources().getIdentifier("lock_icon" + (i + 1), "id", this.getPackageName()));
            LinearLayout.LayoutParams lockParams = (LinearLayout.LayoutParams) this.lockIcons[i].getLayoutParams();
            lockParams.width = this.screenScaler.scaleIntByHeight(22);
            lockParams.height = this.scale(27);
            lockParams.rightMargin = this.screenScaler.scaleIntByHeight(10);

            this.lockTexts[i] = (TextView) findViewById(this.getResources().getIdentifier("lock_txt" + (i + 1), "id", this.getPackageName()));
            this.lockTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenScaler.scaleByDisplayX(16.0F));
            this.lockTexts[i].setTypeface(AppFonts.typeface);
        }

        this.closeButton.setOnClickListener(this);
        this.playerBg = (RelativeLayout) findViewById(R.id.player_bg);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) this.playerBg.getLayoutParams();
        bgParams.width = this.screenScaler.scaleIntByHeight(1060);
        this.playerBg.setPadding(0, this.scale(18), 0, 0);
        this.playerList = (RecyclerView) findViewById(R.id.player_data);
    }

    /**
     * Keeps the screen on and applies a fixed set of system UI visibility flags. It also stores
     * sdkVersion; until it has run, that field stays 0 and onWindowFocusChanged does nothing.
     */
    private void hideSystemUI() {
        DebugLog.log(" hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            // Each time the system changes the UI visibility, keepImmersive decides whether to
            // apply the flags again.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> keepImmersive(decorView, visibility));
        }
    }

    /**
     * Callback of the static handler. Code 1028 parses a board into the list. Codes 1054 and 1059
     * only hide the loader, and 1055 hides it and closes the screen. Code 1078 shows the wait
     * loader and 1079 the reconnect loader. Returning false also lets Handler run its own
     * handleMessage, which does nothing for a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1028:
                DebugLog.log(logPrefix + " LEADERBOARD click");
                loader.hide();

                try {
                    // msg.obj must not be null, and its toString must be JSON text that holds a
                    // "data" object.
                    JSONObject jsonResponse = new JSONObject(msg.obj.toString());
                    JSONObject jsonData = jsonResponse.getJSONObject("data");
                    // Only the first key found is used, in the order global_lb, friend_lb,
                    // hall_of_fame. If none of them is present, the loader has already closed and
                    // the list stays as it was.
                    if (jsonData.has("global_lb")) {
                        updateLeaders(jsonData.getJSONArray("global_lb"));
                    } else if (jsonData.has("friend_lb")) {
                        updateLeaders(jsonData.getJSONArray("friend_lb"));
                    } else if (jsonData.has("hall_of_fame")) {
                        updateLeaders(jsonData.getJSONArray("hall_of_fame"));
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, logPrefix, "LEADERBOARD",e);
                    e.printStackTrace();
                }
                break;
            case 1054:
            case 1059:
                loader.hide();
                break;
            case 1055:
                loader.hide();
                this.finish();
                break;
            case 1078:
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                break;
            case 1079:
                DebugLog.log(logPrefix + " SHOWRECONNECTLOADER called");
                loader.hide();
                loader.show();
                loader.setMessage(getString(R.string.reconnecting_msg));
        }

        return false;
    }

    /**
     * Builds the spotlight tutorial for the pending mode. Mode 2 points at the second type panel
     * with the silver text, and any other mode points at the third panel with the gold text. It
     * returns early if the screen is finishing, because it runs one second after onCreate.
     */
    private void showLeaderPopup() {
        if (isFinishing()) return;
        lastClickTime = SystemClock.elapsedRealtime();
        // The text starts as the _gu string and is replaced only when the tutorial language is
        // "en" or "hi".
        String message = getString(Dashboard.pendingGameMode == 2 ? R.string.silverLeader_gu : R.string.goldLeader_gu);
        if (PrefrenceManager.getTutorialLanguage().equals("en")) {
            message = getString(Dashboard.pendingGameMode == 2 ? R.string.silverLeader : R.string.goldLeader);
        } else {
            if (PrefrenceManager.getTutorialLanguage().equals("hi")) {
                message = getString(Dashboard.pendingGameMode == 2 ? R.string.silverLeader_hi : R.string.goldLeader_hi);
            }
        }

        // Dismissing the overlay runs LeaderBoardDismissListener, which sets
        // Dashboard.pendingGameMode back to 0. After that, onCreate no longer schedules this
        // popup.
        TutorialOverlay.attach((ViewGroup) findViewById(android.R.id.content))
                .setScrimColor(-1291845632)
                .setDismissListener(new LeaderBoardDismissListener(this))
                .setTargets(new SpotlightTarget.Builder()
                        .target(findViewById(Dashboard.pendingGameMode == 2 ? R.id.leader_type_lin2 : R.id.leader_type_lin3))
                        .description(UiHelper.createTutorialBubble(this, R.drawable.buk_buk_girl_right, message, false))
                        .pulse(new PulseStyle().setAnimation(UiHelper.getTourAnimation()))
                        .gravity(3)
                        .offset(new TourOffset(this.screenScaler.scaleIntByHeight(-280), 0, this.scale(20), 0))
                        .build())
                .show();
    }

    /**
     * Gson turns the array into LeaderBoardModel objects. They replace the contents of the shared
     * list in place, and then the whole adapter refreshes. An empty array clears the board. The
     * adapter must already exist, which is why onCreate creates it before the first call.
     */
    private void updateLeaders(JSONArray leaderboardData) {
        Gson gson = new Gson();
        ArrayList<LeaderBoardModel> leaderboard = gson.fromJson(leaderboardData.toString(), new TypeToken<List<LeaderBoardModel>>() {
        }.getType());
        this.leaders.clear();
        this.leaders.addAll(leaderboard);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Highlights the button for selectedTab; a value outside 0 to 2 leaves the button backgrounds
     * as they were. The type panels and the player background follow GameHelper.dayIndex, not the
     * selected tab. For example, dayIndex 2 gives unselect_lbtype_1, select_lbtype_2 and
     * unselect_lbtype_3, with player_bg2 behind the list.
     */
    private void updateTabs() {
        switch (this.selectedTab) {
            case 0:
                this.tabButtons[0].setBackgroundResource(R.drawable.b_select);
                this.tabButtons[1].setBackgroundResource(R.drawable.b_deselect);
                this.tabButtons[2].setBackgroundResource(R.drawable.b_deselect);
                break;
            case 1:
                this.tabButtons[0].setBackgroundResource(R.drawable.b_deselect);
                this.tabButtons[1].setBackgroundResource(R.drawable.b_select);
                this.tabButtons[2].setBackgroundResource(R.drawable.b_deselect);
                break;
            case 2:
                this.tabButtons[0].setBackgroundResource(R.drawable.b_deselect);
                this.tabButtons[1].setBackgroundResource(R.drawable.b_deselect);
                this.tabButtons[2].setBackgroundResource(R.drawable.b_select);
                break;
            default:
                break;
        }

        for (int i = 0; i < this.tabLayouts.length; ++i) {
            // A dayIndex outside 1 to 3 highlights no panel, and the player_bg name built for it
            // may then resolve to no drawable.
            this.tabLayouts[i].setBackgroundResource(this.getResources().getIdentifier((i + 1 == GameHelper.dayIndex ? "select_lbtype_" : "unselect_lbtype_") + (i + 1), "drawable", this.getPackageName()));
        }

        this.playerBg.setBackgroundResource(this.getResources().getIdentifier("player_bg" + GameHelper.dayIndex, "drawable", this.getPackageName()));
    }

    @Override
    public void finish() {
        // super.finish runs first. The static handler is then set to null so later senders skip
        // it, GameHelper.dismissActiveDialogs is called, and the exit animation is set.
        super.finish();
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        GameHelper.dismissActiveDialogs(this,logPrefix);
        this.overridePendingTransition(0, R.anim.transition_out);
    }

    @Override
    public void onClick(View v) {
        // A click 600 ms after an accepted one at 5000 ms is dropped. Only clicks at least 1000 ms
        // apart reach the switch, and only those play the click sound.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return; // Ignore if less than 1 second since last click
        }
        lastClickTime = SystemClock.elapsedRealtime();
        clickHelper.playButtonClickSound();
        switch (v.getId()) {
            // Close finishes first and then sends code 1260 to Dashboard's handler, but only if
            // that handler exists.
            case R.id.close:
                this.finish();
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1260);
                }
                break;
            // Each tab updates the highlight and shows the loader right away. The rows change only
            // when a 1028 message reaches handleMessage.
            case R.id.txt1:
                this.selectedTab = 0;
                this.updateTabs();
                this.loader.show();
                this.loader.setMessage(this.getString(R.string.loader_msg));
                // The request carries the tab index (0, 1 or 2) and the current
                // GameHelper.dayIndex. This tab shows loader_msg, while the other two show
                // pleasewait.
                EventSender.sendNewLeaderboard(0, GameHelper.dayIndex);
                break;
            case R.id.txt2:
                this.selectedTab = 1;
                this.updateTabs();
                this.loader.show();
                this.loader.setMessage(this.getString(R.string.pleasewait));
                EventSender.sendNewLeaderboard(1, GameHelper.dayIndex);
                break;
            case R.id.txt3:
                this.selectedTab = 2;
                this.updateTabs();
                this.loader.show();
                this.loader.setMessage(this.getString(R.string.pleasewait));
                EventSender.sendNewLeaderboard(2, GameHelper.dayIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_leader_board);
        // A non-null savedInstanceState means the system has recreated this screen. Instead of
        // restoring state, it finishes the affinity's activities, starts SplashScreen and kills
        // the process.
        if (savedInstanceState != null) {
            this.finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            this.finish();
            this.overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        EventSender.sendTableSessionEvent(logPrefix);
        // Makes CrashHandler the default handler for uncaught exceptions on all threads of the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.clickHelper = SoundManager.getInstance(this);
        this.loader = new LoadingDialog(this);
        this.initViews();
        this.setupHandler();
        this.leaders = new ArrayList();
        this.playerList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new LeaderBoardAdapter(this.leaders, this);
        this.playerList.setAdapter(this.adapter);
        DebugLog.log(this.logPrefix + " leaderboard no call lago.");
        Intent intent = this.getIntent();
        if (intent != null) {
            // rawData should be JSON with data.global_lb. If it fails to parse or lacks that
            // array, the JSONException path reports it and the board opens empty.
            this.rawData = intent.getStringExtra("data");
        }

        try {
            JSONObject jsonResponse = new JSONObject(this.rawData);
            JSONObject jsonData = jsonResponse.getJSONObject("data");
            this.updateLeaders(jsonData.getJSONArray("global_lb"));
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, logPrefix, "onCreate",e);
            e.printStackTrace();
        }

        this.updateTabs();
        this.hideSystemUI();
        // A lock overlay is hidden only on the panel whose number equals dayIndex. Lock icons show
        // only on panels 2 and 3, and only while dayIndex is 1 or less. Level texts show on panel
        // 2 while dayIndex is 1 or less and on panel 3 while it is 2 or less. For example,
        // dayIndex 2 hides the second overlay and both icons, and shows "Level : " plus
        // Dashboard.goldLeaderboardLevel on panel 3.
        this.lockLayouts[0].setVisibility(GameHelper.dayIndex == 1 ? View.GONE : View.VISIBLE);
        this.lockLayouts[1].setVisibility(GameHelper.dayIndex == 2 ? View.GONE : View.VISIBLE);
        this.lockLayouts[2].setVisibility(GameHelper.dayIndex == 3 ? View.GONE : View.VISIBLE);
        this.lockIcons[0].setVisibility(View.GONE);
        this.lockIcons[1].setVisibility(GameHelper.dayIndex <= 1 ? View.VISIBLE : View.GONE);
        this.lockIcons[2].setVisibility(GameHelper.dayIndex < 2 ? View.VISIBLE : View.GONE);
        this.lockTexts[0].setText("");
        this.lockTexts[1].setText(GameHelper.dayIndex <= 1 ? "Level : " + Dashboard.level2Threshold : "");
        this.lockTexts[2].setText(GameHelper.dayIndex <= 2 ? "Level : " + Dashboard.goldLeaderboardLevel : "");
        // The tutorial is scheduled only when the handler exists and a mode is pending. Setting
        // lastClickTime now blocks taps during that first second.
        if (handler != null && Dashboard.pendingGameMode != 0) {
            lastClickTime = SystemClock.elapsedRealtime();
            handler.postDelayed(this::showLeaderPopup, 1000L);
        }

        // Sends code 1252 to Dashboard's handler, but only when that handler is present.
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1252);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both onPause and onResume point the static fields of BoosterDialog and GameHelper at
        // this screen and its handler.
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        GameHelper.gameHandler = handler;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        GameHelper.gameHandler = handler;
        PrefrenceManager.markSessionActive();
        // A pending rejoin is checked on every resume, not only the first one.
        if (GameHelper.rejoinRequested) {
            GameHelper.checkRejoinTable();
        }
        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the same flags again whenever the window regains focus.
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }

    private void setupHandler() {
        // A Handler built this way uses the looper of the calling thread, which is the main thread
        // when onCreate calls it. The lambda holds this activity.
        handler = new Handler(msg -> this.handleMessage(msg));
    }

    /**
     * Integer scaling against a 720-pixel design height. It multiplies before it divides, so at a
     * base of 1080, scale(-40) is -43200/720 = -60.
     */
    private int scale(int value) {
        return GameHelper.baseScreenHeight * value / 720;
    }

    /**
     * Applies the fixed flags again only when the bit tested with mask 4 is clear in the reported
     * visibility; otherwise it does nothing.
     */
    private static void keepImmersive(View decorView, int visibility) {
        if ((visibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A non-static inner class, so rows can use the activity's scale and screenScaler. It keeps
     * the same list object as the activity's leaders field.
     */
    public class LeaderBoardAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList items;

        public LeaderBoardAdapter(ArrayList items, Context context) {
            this.context = context;
            this.items = items;
        }

        /**
         * RecyclerView reuses holders, so every branch here sets both of its states: frame width,
         * ring, shield, border colour and row background. That way a row never keeps another
         * player's look. When getIskingpass() returns 1, the frame is scale(90) wide with the
         * kingpass ring and shield; otherwise it is scale(80) with the plain ring and no shield.
         */
        public void bindLeader(LeaderBoardAdapter.LeaderBoardViewHolder holder, int position) {
            LeaderBoardModel item = (LeaderBoardModel) this.items.get(position);
            holder.goldText.setText(String.valueOf(item.getThropy()));
            holder.userLevel.setText("Lvl. " + item.getLevel().getClvl());
            holder.userName.setText(item.getPn());
            LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) holder.userFrame.getLayoutParams();
            frameParams.width = LeaderBoard.this.scale(item.getIskingpass() == 1 ? 90 : 80);
            holder.userFrame.setBackgroundResource(item.getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            holder.shieldImage.setVisibility(item.getIskingpass() == 1 ? View.VISIBLE : View.GONE);
            // Profile pictures bypass Glide's disk cache, while flags use its default caching.
            com.bumptech.glide.Glide.with(this.context)
                    .load(GameHelper.getImageUrl(item.getPp()))
                    .placeholder(item.getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(holder.userImage);
            com.bumptech.glide.Glide.with(this.context)
                    .load(GameHelper.getImageUrl(item.getCcf()))
                    .placeholder(R.drawable.flag_default)
                    .into(holder.flagImage);
            // The row whose id equals PrefrenceManager.getUid() gets a green border and the fixed
            // pati_leaderboard4 background. Every other row uses the per-day pati_leaderboard
            // background for the current dayIndex.
            if (item.getId().equals(PrefrenceManager.getUid())) {
                holder.userImage.setBorderColor(Color.parseColor("#76FF03"));
                holder.mainLayout.setBackgroundResource(R.drawable.pati_leaderboard4);
            } else {
                holder.userImage.setBorderColor(Color.parseColor("#ffffff"));
                holder.mainLayout.setBackgroundResource(this.context.getResources().getIdentifier("pati_leaderboard" + GameHelper.dayIndex, "drawable", this.context.getPackageName()));
            }

            // Rank is the list position plus one, so ranks follow the order of the received array;
            // position 0 shows "1".
            holder.rankText.setText(position + 1 + "");
            holder.rankText.setBackgroundResource(this.context.getResources().getIdentifier("leaderboard_ic" + GameHelper.dayIndex, "drawable", this.context.getPackageName()));
            holder.goldIcon.setBackgroundResource(this.context.getResources().getIdentifier("leader_trophy" + GameHelper.dayIndex, "drawable", this.context.getPackageName()));
        }

        @Override
        public LeaderBoardAdapter.LeaderBoardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_leader_board, viewGroup, false);
            return new LeaderBoardAdapter.LeaderBoardViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindLeader((LeaderBoardAdapter.LeaderBoardViewHolder) holder, position);
        }

        /**
         * Sizes are set once, when the holder is inflated. Only the user frame width is changed
         * again for each row, in bindLeader.
         */
        public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
            ImageView flagImage;
            CircleImageView userImage;
            ImageView shieldImage;
            ImageView goldIcon;
            TextView rankText;
            TextView userName;
            TextView userLevel;
            TextView goldText;
            LinearLayout mainLayout;
            FrameLayout userFrame;

            public LeaderBoardViewHolder(View itemView) {
                super(itemView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (this.mainLayout = (LinearLayout) itemView.findViewById(R.id.main)).getLayoutParams();
                params.width = LeaderBoard.this.screenScaler.scaleIntByHeight(1040);
                params.height = LeaderBoard.this.scale(81);
                params.topMargin = LeaderBoard.this.scale(16);
                FrameLayout.LayoutParams rankParams = (FrameLayout.LayoutParams) (this.rankText = (TextView) itemView.findViewById(R.id.rank)).getLayoutParams();
                rankParams.width = LeaderBoard.this.screenScaler.scaleIntByHeight(58);
                rankParams.height = LeaderBoard.this.scale(73);
                rankParams.bottomMargin = LeaderBoard.this.scale(3);
                this.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, LeaderBoard.this.screenScaler.scaleByDisplayX(30.0F));
                this.rankText.setTypeface(AppFonts.typeface);
                LinearLayout.LayoutParams flagParams = (LinearLayout.LayoutParams) (this.flagImage = (ImageView) itemView.findViewById(R.id.flag)).getLayoutParams();
                flagParams.width = LeaderBoard.this.screenScaler.scaleIntByHeight(103);
                flagParams.height = LeaderBoard.this.scale(60);
                this.userImage = (CircleImageView) itemView.findViewById(R.id.user_img);
                LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) (this.userFrame = (FrameLayout) itemView.findViewById(R.id.user_frm)).getLayoutParams();
                // The frame starts as a scale(80) square. bindLeader may widen it to scale(90),
                // and the height stays at scale(80).
                frameParams.width = frameParams.height = LeaderBoard.this.scale(80);
                FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) this.userImage.getLayoutParams();
                imgParams.width = imgParams.height = LeaderBoard.this.scale(72);
                imgParams.bottomMargin = LeaderBoard.this.scale(2);
                LinearLayout.LayoutParams profileParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.profile_linear).getLayoutParams();
                profileParams.leftMargin = LeaderBoard.this.screenScaler.scaleIntByHeight(20);
                this.userName = (TextView) itemView.findViewById(R.id.user_name);
                this.userLevel = (TextView) itemView.findViewById(R.id.user_level);
                this.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, LeaderBoard.this.screenScaler.scaleByDisplayX(26.0F));
                this.userName.setTypeface(AppFonts.typeface);
                this.userLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, LeaderBoard.this.screenScaler.scaleByDisplayX(26.0F));
                this.userLevel.setTypeface(AppFonts.typeface);
                FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) (this.shieldImage = (ImageView) itemView.findViewById(R.id.user_shield)).getLayoutParams();
                shieldParams.height = LeaderBoard.this.scale(24);
                shieldParams.width = LeaderBoard.this.scale(22);
                LinearLayout.LayoutParams goldLayoutParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.bg_trophi).getLayoutParams();
                goldLayoutParams.width = LeaderBoard.this.screenScaler.scaleIntByHeight(200);
                goldLayoutParams.height = LeaderBoard.this.scale(60);
                LinearLayout.LayoutParams goldIconParams = (LinearLayout.LayoutParams) (this.goldIcon = (ImageView) itemView.findViewById(R.id.gold_icon)).getLayoutParams();
                goldIconParams.width = LeaderBoard.this.scale(55);
                goldIconParams.height = LeaderBoard.this.scale(54);
                goldIconParams.leftMargin = LeaderBoard.this.screenScaler.scaleIntByHeight(10);
                this.goldText = (TextView) itemView.findViewById(R.id.user_gold);
                this.goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, LeaderBoard.this.screenScaler.scaleByDisplayX(30.0F));
                this.goldText.setTypeface(AppFonts.typeface);
                ((LinearLayout.LayoutParams) this.goldText.getLayoutParams()).leftMargin = LeaderBoard.this.screenScaler.scaleIntByHeight(10);
            }
        }
    }
}
