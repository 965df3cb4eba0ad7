/*
 * Shows one player's profile, built from a JSON reply that arrives in the launching intent and
 * again after each profile update, and lets the viewer act on it. onCreate creates the static
 * uiHandler, scales every view from design sizes, then calls setProfileData, which fills the texts
 * and sets the relationship flags that decide which action buttons are enabled. Each button sends
 * an EventSender event and shows the loader. The server's answer comes back as a numbered Message
 * to handleServerMessage, which updates those flags, the chat list, the avatar list or the whole
 * profile. A new picture goes through permission, picker or camera, crop, saveImage and
 * uploadImage, and ends in a profile update that is answered by message 1042. The chatMessages
 * list, avatarList and selectedBitmap are shared between the dialogs, the activity result and
 * these handlers.
 */
package com.drarirel.mindi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.AvatarModel;
import com.drarirel.mindi.model.ItemInfo;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MultipartRequest;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ChatAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the close, copy, player id and edit-avatar views and all eight action views,
 * and switches on the view id.
 */
public class ProfileScreen extends Activity implements View.OnClickListener{

    /**
     * Static so other code can post server messages to this screen. onResume and onPause publish
     * it as GameHelper.gameHandler, and finish sets it to null, so any sender must check it for
     * null first.
     */
    public static Handler uiHandler;

    ImageView flagImage, closeButton, userShield;
    CircleImageView userImage;
    TextView nameText, goldText, gemsText, playerIdText, memberSinceText,
            levelText, buddiesText, gamesPlayedText, gamesWonText,
            successRatioText, mindiCoatText;
    TextView xpText;
    /**
     * The five slots of the recent win/loss track. setTrackRecord indexes them by list position,
     * so the track list must hold at most five entries.
     */
    TextView[] gameResultViews = new TextView[5];
    SeekBar vipSeekBar;

    /**
     * The three icon views icon1 to icon3. Index 0 also opens the edit-name dialog and is shown
     * only on the player's own profile.
     */
    ImageView[] iconViews = new ImageView[3];
    /**
     * Paired by index with actionButtons. onClick treats pair 0 as friend add or remove, 1 as open
     * chat, 2 as block or unblock and 3 as report, and both the frame and its icon trigger the
     * same action.
     */
    ImageView[] actionIconViews = new ImageView[4];
    /**
     * Indexed by VIP level minus one. setProfileData shows the glow and enlarges the icon only at
     * the current level's index.
     */
    ImageView[] vipGlowViews = new ImageView[6];
    ImageView[] vipViews = new ImageView[6];
    ImageView copyButton, vipBackImage;
    /**
     * Compact-formatted friend and member counters, taken from the counters object on each
     * setProfileData.
     */
    String memberCount, friendCountText;
    /**
     * The "_id" of the profile on screen. Chat, friend, block and feedback events are all
     * addressed to this id.
     */
    String profileUserId;
    /**
     * The "data" object of the last profile reply that parsed. The copy button reads unique_id
     * from it, so it holds a value only after setProfileData has run.
     */
    JSONObject profileJson;
    long totalGamesPlayed, totalGamesWon;
    Double successRatio;
    TextView[] scoreViews = new TextView[6];
    LinearLayout[] scoreRows = new LinearLayout[6];
    TextView inviteTitleText, playerStaticText;
    LinearLayout otherActions;
    FrameLayout userBgFrame;
    FrameLayout[] actionButtons = new FrameLayout[4];

    /**
     * Each dialog is kept in a field so its show method can return early while it is already
     * showing, and so server replies can dismiss it.
     */
    Dialog changePicDialog,feedbackDialog,personalChatDialog,avatarDialog,editNameDialog;
    TextView editAvatarButton;
    ClipboardManager clipboardManager;
    SoundManager clickHelper;

    LoadingDialog loader;
    int sdkVersion;
    /**
     * Relationship state read from the profile of another player and changed by block, unblock and
     * friend replies. Together these flags decide which of the first three action buttons are
     * enabled.
     */
    boolean isOppBlocked = false, isIBlocked = false, isFriend = false, isRequestSent = false;
    public Dialog alertDialog;
    GameHelper appSettings = GameHelper.getInstance();

    private String logPrefix = ">>PROFILE ";
    private String screenTag="PROFILE";
    /**
     * Entries of the recent results track, read from "track.lastWL". An entry equal to "w" in any
     * case counts as a win, and any other value counts as a loss.
     */
    ArrayList lastWinLossList = new ArrayList();
    /**
     * Built once when the activity is constructed, from the base URL held by GameHelper at that
     * time.
     */
    String uploadUrl = GameHelper.baseUrl + "profileUpload";
    /**
     * True when the profile's flags carry _iscom equal to 1. It is sent as 1 or 0 with friend
     * requests and feedback.
     */
    boolean hasCommunityFlag = false;
    /**
     * Debounce timestamp for the edit-avatar button. The picker options also set it, so a pick tap
     * blocks the edit button for one second as well.
     */
    long lastClickTime = 0;
    RecyclerView chatRecycler,avatarRecycler;
    ChatAdapter chatAdapter;
    AvatarAdapter avatarAdapter;
    /**
     * Sets up the screen in a fixed order: the handler first, then view sizes, immersive mode, and
     * last the profile data, which needs the views already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);

        // A non-null bundle means the system recreated this screen. Instead of restoring the
        // profile, the code clears the task, starts the splash screen and ends the process.
        if (savedInstanceState != null){
            finishAffinity();
            Intent intent=new Intent(ProfileScreen.this,SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // SoundManager and LoadingDialog are shared by every click handler and server-message
        // handler below, so both must exist before any view gets a listener.
        clickHelper = SoundManager.getInstance(ProfileScreen.this);
        loader = new LoadingDialog(ProfileScreen.this);

        // The handler is created before any event is sent from this screen, so replies to those
        // events have somewhere to go.
        initHandler();
        layoutViews();
        Intent intent = null;
        try {
            intent = getIntent();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "oncreate", e);
            e.printStackTrace();
        }

        hideSystemUi();
        if (intent != null) {
            // Any connection loader that BoosterDialog left up is hidden before this profile is
            // drawn.
            if (BoosterDialog.connectionLoader != null) {
                BoosterDialog.connectionLoader.hide();
            }
            // The "data" extra must be a JSON string with a "data" object inside it.
            // setProfileData reports a JSONException and leaves the views partly filled when it is
            // not.
            setProfileData(intent.getStringExtra("data"));
        }
        // Posts message 1054 to the Playing and Dashboard handlers when they exist. In this
        // screen's own handler, the same code only hides the loader.
        if (Playing.animationHandler != null) {
            Playing.animationHandler.sendEmptyMessage(1054);
        }
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }
    }

    /**
     * Every size is given in design units. Heights go through scaleHeight, which assumes a
     * 720-pixel-high design, widths go through appSettings.scaleIntByW, and text sizes are set in
     * raw pixels from scaleByDisplayX. The LayoutParams are edited in place without
     * setLayoutParams, and this works because it runs from onCreate before the first layout pass.
     * Each cast must match the parent layout type in the XML, or a ClassCastException follows.
     */
    private void layoutViews() {
        int i=0;
        FrameLayout.LayoutParams params = null;
        LinearLayout.LayoutParams params1 = null;
        RelativeLayout.LayoutParams relativeParams = null;

        // Heading Text
        inviteTitleText = findViewById(R.id.invite_play_txt);
        // Example: on a 1080-pixel-high screen, scaleHeight(181) gives 181*1080/720 = 271 pixels,
        // with the half pixel dropped by integer division.
        params = (FrameLayout.LayoutParams) inviteTitleText.getLayoutParams();
        params.height = scaleHeight(181);
        params.width = appSettings.scaleIntByW(846);
        inviteTitleText.setPadding(0, scaleHeight(28), 0, 0);
        inviteTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(46));
        inviteTitleText.setTypeface(AppFonts.typeface);

        //Close button
        closeButton = findViewById(R.id.close);
        params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = scaleHeight(88);
        params.height = scaleHeight(92);
        params.topMargin = scaleHeight(16);
        params.rightMargin = appSettings.scaleIntByW(16);
        closeButton.setOnClickListener(this);

        View centerPatti = findViewById(R.id.center_patti);
        relativeParams = (RelativeLayout.LayoutParams) centerPatti.getLayoutParams();
        relativeParams.width = appSettings.scaleIntByW(2);
        relativeParams.height = scaleHeight(561);
        relativeParams.bottomMargin = scaleHeight(32);

        View profileRelativeL= findViewById(R.id.rl_profile_frm);
        relativeParams= (RelativeLayout.LayoutParams) profileRelativeL.getLayoutParams();
        // A negative scaled margin pulls the profile block up, so it overlaps the area above it by
        // 80 design units.
        relativeParams.topMargin = scaleHeight(-80);

        View linearLayout=findViewById(R.id.linearLayout);
        relativeParams= (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        relativeParams.topMargin = scaleHeight(50);

        View ll_profile=findViewById(R.id.ll_profile);
        params1= (LinearLayout.LayoutParams) ll_profile.getLayoutParams();
        params1.rightMargin = appSettings.scaleIntByW(20);

        userBgFrame= findViewById(R.id.userbg);
        params1=(LinearLayout.LayoutParams) userBgFrame.getLayoutParams();
        params1.width=scaleHeight(230);
        params1.height=scaleHeight(230);

        userImage= findViewById(R.id.user_img);
        params= (FrameLayout.LayoutParams) userImage.getLayoutParams();
        params.width = params.height =scaleHeight(220);

        userShield = findViewById(R.id.user_shield);
        params = (FrameLayout.LayoutParams) userShield.getLayoutParams();
        params.width=scaleHeight(40);
        params.height=scaleHeight(42);
        params.bottomMargin=scaleHeight(-15);

        flagImage = findViewById(R.id.flag);
        params = (FrameLayout.LayoutParams) flagImage.getLayoutParams();
        params.leftMargin=appSettings.scaleIntByW(-40);
        params.width = appSettings.scaleIntByW(103);
        params.height =scaleHeight(60);

        editAvatarButton = findViewById(R.id.edit_avatar);
        params = (FrameLayout.LayoutParams) editAvatarButton.getLayoutParams();
        params.width=scaleHeight(192);
        params.height=scaleHeight(54);
        params.bottomMargin=scaleHeight(6);
        editAvatarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(20));
        editAvatarButton.setTypeface(AppFonts.typeface);
        editAvatarButton.setOnClickListener(this);
        editAvatarButton.setPadding(appSettings.scaleIntByW(16), 0, appSettings.scaleIntByW(16),0);


        levelText = findViewById(R.id.level_txt);
        params1 = (LinearLayout.LayoutParams) levelText.getLayoutParams();
        params1.topMargin=scaleHeight(10);
        params1.bottomMargin=scaleHeight(10);
        params1.rightMargin=appSettings.scaleIntByW(50);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(32));
        levelText.setTypeface(AppFonts.typeface);

        vipSeekBar = findViewById(R.id.seekbar_vip);
        params= (FrameLayout.LayoutParams) vipSeekBar.getLayoutParams();
        params.width = scaleHeight(205);
        params.height= scaleHeight(20);
        // The listener consumes every touch, so the player cannot drag the level bar. Its progress
        // is set only by setProfileData.
        vipSeekBar.setOnTouchListener((v, event) -> true);

        xpText=findViewById(R.id.xp_txt);
        xpText.setPadding(0,0,appSettings.scaleIntByW(10),0);
        xpText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(16));
        xpText.setTypeface(AppFonts.typeface);

        View linearChange=findViewById(R.id.llchange);
        params1= (LinearLayout.LayoutParams) linearChange.getLayoutParams();
        params1.leftMargin = appSettings.scaleIntByW(20);
        params1.topMargin = scaleHeight(10);
        params1.bottomMargin = scaleHeight(40);
        //Set text Name
        nameText = findViewById(R.id.name);
        params = (FrameLayout.LayoutParams) nameText.getLayoutParams();
        params.width = appSettings.scaleIntByW(202);
        params.height=scaleHeight(50);
        params.leftMargin=appSettings.scaleIntByW(30);
        params.rightMargin=appSettings.scaleIntByW(10);
        nameText.setPadding(appSettings.scaleIntByW(22),0,0,0);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(22));
        nameText.setTypeface(AppFonts.typeface);
        // Layout icons
        while (i < iconViews.length) {
            // The ids icon1 to icon3 are looked up by name. If one is missing, getIdentifier
            // returns 0, findViewById returns null, and the next line fails.
            iconViews[i] = (ImageView) findViewById(getResources().getIdentifier("icon" + (i + 1), "id", getPackageName()));
            params = (FrameLayout.LayoutParams) iconViews[i].getLayoutParams();
            params.leftMargin=appSettings.scaleIntByW(8);
            switch (i) {
                case 0:
                    params.width = scaleHeight(70);
                    params.height = scaleHeight(73);
                    params.leftMargin=appSettings.scaleIntByW(8);
                    break;
                case 1:
                    params.width = params.height = scaleHeight(72);
                    params.leftMargin=appSettings.scaleIntByW(8);
                    break;
                case 2:
                    params.width=scaleHeight(72);
                    params.height=scaleHeight(64);
                    params.leftMargin=appSettings.scaleIntByW(8);
                    break;
            }
            i++;
        }
        // Routed through onFlagClicked to the edit-name dialog. setProfileData hides this icon on
        // profiles of other players.
        iconViews[0].setOnClickListener(v -> onFlagClicked(v));
        goldText= findViewById(R.id.txt2);
        params =(FrameLayout.LayoutParams) goldText.getLayoutParams();
        params.width = appSettings.scaleIntByW(202);
        params.height=scaleHeight(50);
        params.leftMargin=appSettings.scaleIntByW(30);
        params.rightMargin=appSettings.scaleIntByW(10);
        goldText.setPadding(appSettings.scaleIntByW(22),0,0,0);
        goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(24));
        goldText.setTypeface(AppFonts.typeface);

        // Gold and gems use the same box and padding as the name, only with a slightly larger text
        // size.
        gemsText=findViewById(R.id.txt3);

        params =(FrameLayout.LayoutParams) gemsText.getLayoutParams();
        params.width = appSettings.scaleIntByW(202);
        params.height=scaleHeight(50);
        params.leftMargin=appSettings.scaleIntByW(30);
        params.rightMargin=appSettings.scaleIntByW(10);
        gemsText.setPadding(appSettings.scaleIntByW(22),0,0,0);
        gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(24));
        gemsText.setTypeface(AppFonts.typeface);

        View goldLinear=findViewById(R.id.fl_coin);
        params1= (LinearLayout.LayoutParams) goldLinear.getLayoutParams();
        params1.topMargin=scaleHeight(-4);
        View gemsLinear=findViewById(R.id.fl_gems);
        params1= (LinearLayout.LayoutParams) gemsLinear.getLayoutParams();
        params1.topMargin=scaleHeight(-4);


        // Layout buttons
        i=0;
        while (i < actionButtons.length) {
            // The frame imgbtnN and its icon imgbtnICN both get this activity as listener, so
            // onClick lists both ids for each action.
            actionButtons[i] = (FrameLayout) findViewById(getResources().getIdentifier("imgbtn" + (i + 1), "id", getPackageName()));
            params1 = (LinearLayout.LayoutParams) actionButtons[i].getLayoutParams();
            params1.width = scaleHeight(88);
            params1.height = scaleHeight(92);
            params1.rightMargin = params1.leftMargin = appSettings.scaleIntByW(10);
            actionButtons[i].setOnClickListener(this);
            actionIconViews[i] = (ImageView) findViewById(getResources().getIdentifier("imgbtnIC" + (i + 1), "id", getPackageName()));
            params = (FrameLayout.LayoutParams) actionIconViews[i].getLayoutParams();
            params.width = scaleHeight(52);
            params.height = scaleHeight(49);
            params.bottomMargin = scaleHeight(4);
            actionIconViews[i].setOnClickListener(this);
            i++;
        }

        // Layout vip background
        vipBackImage = findViewById(R.id.vipback);
        params = (FrameLayout.LayoutParams) vipBackImage.getLayoutParams();
        params.width=appSettings.scaleIntByW(603);
        params.height=scaleHeight(42);
        params.bottomMargin=scaleHeight(20);
        // Layout vip images
        i=0;
        while (i < vipGlowViews.length) {
            // Only the glow views are sized here. setProfileData sizes vipViews each time, at 90
            // for the current level and 78 for the others.
            vipGlowViews[i] = (ImageView) findViewById(getResources().getIdentifier("vipglow" + (i + 1), "id", getPackageName()));
            params =(FrameLayout.LayoutParams) vipGlowViews[i].getLayoutParams();
            params.width=params.height=scaleHeight(139);

            vipViews[i] = (ImageView) findViewById(getResources().getIdentifier("vip" + (i + 1), "id", getPackageName()));
            i++;
        }

        View levelLinear=findViewById(R.id.LLvipLevel);
        params= (FrameLayout.LayoutParams) levelLinear.getLayoutParams();
        params.rightMargin=params.leftMargin=appSettings.scaleIntByW(50);

        // Layout text
        playerIdText = findViewById(R.id.txtlblplayerId);
        playerIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(26));
        playerIdText.setTypeface(AppFonts.typeface);
        // Layout copy button
        copyButton = findViewById(R.id.btn_copy);
        params1=(LinearLayout.LayoutParams) copyButton.getLayoutParams();
        params1.width=scaleHeight(44);
        params1.height=scaleHeight(47);
        params1.leftMargin=appSettings.scaleIntByW(20);
        copyButton.setOnClickListener(this);
        // Tapping the id text copies the same value as the copy button.
        playerIdText.setOnClickListener(this);

        otherActions=findViewById(R.id.llother);
        params1=(LinearLayout.LayoutParams) otherActions.getLayoutParams();
        params1.bottomMargin=scaleHeight(8);

        View otherLinear=findViewById(R.id.linearLayout2);
        relativeParams= (RelativeLayout.LayoutParams) otherLinear.getLayoutParams();
        relativeParams.topMargin=scaleHeight(-80);
        //Label/img to show profile status
        playerStaticText=findViewById(R.id.playerStatic);
        params= (FrameLayout.LayoutParams) playerStaticText.getLayoutParams();
        params.width=appSettings.scaleIntByW(625);
        params.height=scaleHeight(227);
        params.topMargin=scaleHeight(-40);
        playerStaticText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(36));
        playerStaticText.setTypeface(AppFonts.typeface);

        //ScoreViews

        View middleScore=findViewById(R.id.llScoreMain);
        params= (FrameLayout.LayoutParams) middleScore.getLayoutParams();
        params.topMargin=scaleHeight(120);

        i=0;
        // The score rows share one size. Only the first row has no top gap, and every row after it
        // sits 4 design units below the one before.
        while (i < scoreRows.length) {
            scoreRows[i] = (LinearLayout) findViewById(getResources().getIdentifier("LlScore" + (i + 1), "id", getPackageName()));
            params1= (LinearLayout.LayoutParams) scoreRows[i].getLayoutParams();
            params1.width=appSettings.scaleIntByW(477);
            params1.height=scaleHeight(52);
            params1.topMargin=scaleHeight(0);
            if(i!=0){
                params1.topMargin=scaleHeight(4);
            }

            scoreViews[i] = (TextView) findViewById(getResources().getIdentifier("txtscore" + (i + 1), "id", getPackageName()));
            params1= (LinearLayout.LayoutParams) scoreViews[i].getLayoutParams();
            params1.bottomMargin=scaleHeight(4);
            scoreViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(24));
            scoreViews[i].setTypeface(AppFonts.typeface);
            scoreViews[i].setPadding(appSettings.scaleIntByW(16),0,0,0);

            i++;
        }


        gamesPlayedText = (TextView) findViewById(R.id.txtGamePlayed);
        params1 = (LinearLayout.LayoutParams) gamesPlayedText.getLayoutParams();
        params1.bottomMargin=scaleHeight(4);

        gamesPlayedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        gamesPlayedText.setTypeface(AppFonts.typeface);
        gamesPlayedText.setPadding(appSettings.scaleIntByW(16), 0, 0, 0);

        gamesWonText = (TextView) findViewById(R.id.txtGameWon);
        params1 = (LinearLayout.LayoutParams) gamesWonText.getLayoutParams();
        params1.bottomMargin=scaleHeight(4);

        gamesWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        gamesWonText.setTypeface(AppFonts.typeface);
        gamesWonText.setPadding(appSettings.scaleIntByW(16), 0, 0, 0);

        successRatioText = (TextView) findViewById(R.id.txtSuccessRatio);
        params1 = (LinearLayout.LayoutParams) successRatioText.getLayoutParams();
        params1.bottomMargin=scaleHeight(4);

        successRatioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        successRatioText.setTypeface(AppFonts.typeface);
        successRatioText.setPadding(appSettings.scaleIntByW(16), 0, 0, 0);

        buddiesText = (TextView) findViewById(R.id.txtBuddies);
        params1= (LinearLayout.LayoutParams) buddiesText.getLayoutParams();
        params1.bottomMargin=scaleHeight(4);

        buddiesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        buddiesText.setTypeface(AppFonts.typeface);
        buddiesText.setPadding(appSettings.scaleIntByW(16), 0, 0, 0);

        mindiCoatText= (TextView) findViewById(R.id.txtMindiCoat);
        params1= (LinearLayout.LayoutParams) mindiCoatText.getLayoutParams();
        params1.bottomMargin=scaleHeight(4);
        mindiCoatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        mindiCoatText.setTypeface(AppFonts.typeface);
        mindiCoatText.setPadding(appSettings.scaleIntByW(16), 0, 0, 0);

        // Layout gameresult view
        i=0;
        // These are the starting sizes of the result slots. setTrackRecord later sets them again
        // to 27 by 27 and changes the margins by position.
        while (i < gameResultViews.length) {
            gameResultViews[i] = (TextView) findViewById(getResources().getIdentifier("txtGame" + (i + 1), "id", getPackageName()));
            params1= (LinearLayout.LayoutParams) gameResultViews[i].getLayoutParams();
            params1.width=scaleHeight(30);
            params1.height=scaleHeight(27);
            params1.bottomMargin=scaleHeight(2);
            params1.rightMargin = params1.leftMargin = appSettings.scaleIntByW(4);
            if (i == gameResultViews.length-1) {
                params1.rightMargin = appSettings.scaleIntByW(4);
            }
            gameResultViews[i].setPadding(0,appSettings.scaleIntByHeight(2),0,0);
            gameResultViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(18));
            gameResultViews[i].setTypeface(AppFonts.typeface);
            i++;
        }

        memberSinceText = (TextView) findViewById(R.id.txtmemberDate);
        params1= (LinearLayout.LayoutParams) memberSinceText.getLayoutParams();
        params1.topMargin=params1.bottomMargin=scaleHeight(10);
        memberSinceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(20));
        memberSinceText.setTypeface(AppFonts.typeface);

    }

    /**
     * Adds one incoming chat message. The body, sender name ("pn") and image ("pp") fill an
     * ItemInfo. Priority 0 marks the current user's own messages and 1 marks the other player's.
     * The list is refreshed only when the chat dialog has already been built. Otherwise the
     * message waits in chatMessages until the dialog opens. A missing key throws JSONException,
     * and that message is reported and dropped.
     */
    private void handlePersonalChat(String s) {
        try {
            JSONObject jsonObject=new JSONObject(s);
            ItemInfo chatData= new ItemInfo();
            chatData.setName(jsonObject.getString("body"));
            chatData.setCode(jsonObject.getString("pn"));
            chatData.setDescription(GameHelper.getImageUrl(jsonObject.getString("pp")));
            // Example: if "s" equals the stored uid, the message is this device's own echo and
            // gets priority 0.
            if(jsonObject.getString("s").equals(PrefrenceManager.getUid())){
                chatData.setPriority(0);

            }else{
                chatData.setPriority(1);
                 }
            chatMessages.add(chatData);
            if((chatAdapter!=null)&&(chatRecycler!=null)){
                chatAdapter.notifyDataSetChanged();
                chatRecycler.scrollToPosition(chatMessages.size() - 1); // Scroll to bottom
            }

        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "HandlePersonalChat", e);
            e.printStackTrace();
        }
    }

    /**
     * Loads chat history into chatMessages, which the 1032 handler clears first. An empty object
     * opens the chat dialog with nothing in it. Otherwise a "uid" array and a "msg" array are both
     * required, and each message uses the keys s, spn, spp and body. When "msg" is an empty array,
     * the dialog is not opened at all.
     */
    private void handlePersonalData(String string){
        try {
           JSONObject jsonObject=new JSONObject(string);
           if (jsonObject.length()==0){
               showPersonalChatDialog();
               return;
           }
           // The value is not used, but the call throws when "uid" is missing, and that skips the
           // whole history.
           jsonObject.getJSONArray("uid");
            DebugLog.log(logPrefix+ "getid "+PrefrenceManager.getUid());

          JSONArray msgarray = jsonObject.getJSONArray("msg");
          for(int i=0;i<msgarray.length();i++){
              JSONObject obj=msgarray.getJSONObject(i);
              ItemInfo chatData=new ItemInfo();
              if( PrefrenceManager.getUid().equals(obj.getString("s"))){
                  chatData.setPriority(0);

              }else {
                  chatData.setPriority(1);

              }
              chatData.setCode(obj.getString("spn"));
              chatData.setDescription(GameHelper.getImageUrl(obj.getString("spp")));
              chatData.setName(obj.getString("body"));
              chatMessages.add(chatData);

              // Called on every pass of the loop, but after the first pass the dialog is already
              // showing, so the call returns at once.
              showPersonalChatDialog();

              if((chatAdapter!=null)&& chatRecycler!=null){
                  chatAdapter.notifyDataSetChanged();
                  chatRecycler.scrollToPosition(chatMessages.size() - 1); // Scroll to bottom

              }

          }

       } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "HandlePersonalData", e);
            e.printStackTrace();
        }
    }

    private void showAlertDialog(String title, String msg, String btnTxt)
    {

        if (alertDialog != null && alertDialog.isShowing()) return;
        alertDialog = new Dialog(this,R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams params = null;
        LinearLayout.LayoutParams params1 = null;

        View mainBg = (alertDialog).findViewById(R.id.background);
        params= (FrameLayout.LayoutParams) mainBg.getLayoutParams();
        params.width=appSettings.scaleIntByW(711);
        params.height=scaleHeight(394);

        TextView text = (alertDialog).findViewById(R.id.title);
        params= (FrameLayout.LayoutParams) text.getLayoutParams();
        params.topMargin=scaleHeight(16);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(42));
        text.setTypeface(AppFonts.typeface);

        ImageView closeBtn = (alertDialog).findViewById(R.id.close);
        params= (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
        params.width=scaleHeight(86);
        params.height=scaleHeight(90);
        params.topMargin=scaleHeight(-16);
        params.rightMargin =appSettings.scaleIntByW(-16);

        View centerLinear= (alertDialog).findViewById(R.id.center_linear);
        params= (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        params.topMargin=scaleHeight(70);
        params.width =appSettings.scaleIntByW(670);

        TextView msgText = (alertDialog).findViewById(R.id.msg);
        params1=(LinearLayout.LayoutParams) msgText.getLayoutParams();
        params1.height=scaleHeight(200);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(30));
        msgText.setTypeface(AppFonts.typeface);

        TextView noTxt = (alertDialog).findViewById(R.id.no);
        params1= (LinearLayout.LayoutParams) noTxt.getLayoutParams();
        params1.width=appSettings.scaleIntByW(161);
        params1.height=scaleHeight(72);
        noTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(30));
        noTxt.setTypeface(AppFonts.typeface);
        noTxt.setPadding(0,0,0,scaleHeight(6));

        TextView yesTxt = (alertDialog).findViewById(R.id.yes);
        params1= (LinearLayout.LayoutParams) yesTxt.getLayoutParams();
        params1.width=appSettings.scaleIntByW(161);
        params1.height=scaleHeight(72);
        // Example: a btnTxt equal to R.string.i_am_here gives size 26 and the knock icon, while
        // R.string.retry gives size 30 and the network icon.
        float textSize = (btnTxt.equals(getString(R.string.i_am_back)) || btnTxt.equals(getString(R.string.i_am_here))) ? 26 : 30;
        yesTxt.setTypeface(AppFonts.typeface);
        yesTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(textSize));
        yesTxt.setText(btnTxt);
        yesTxt.setPadding(0,0,0,scaleHeight(6));
        ImageView iconPopup = alertDialog.findViewById(R.id.icon_popup);

        if (btnTxt.equals(getString(R.string.i_am_here))) {
            iconPopup.setVisibility(View.VISIBLE);
            iconPopup.setBackgroundResource(R.drawable.ic_knock);
            RelativeLayout.LayoutParams relativeParams= (RelativeLayout.LayoutParams) iconPopup.getLayoutParams();
            relativeParams.width=appSettings.scaleIntByW(267);
            relativeParams.height=scaleHeight(218);

        }else if(btnTxt.equals(getString(R.string.retry))){

            iconPopup.setVisibility(View.VISIBLE);
            iconPopup.setBackgroundResource(R.drawable.ic_network);
            RelativeLayout.LayoutParams relativeParams= (RelativeLayout.LayoutParams) iconPopup.getLayoutParams();
            relativeParams.width=appSettings.scaleIntByW(221);
            relativeParams.height=scaleHeight(234);

        }

        yesTxt.setOnClickListener(v -> onAlertButton(title, btnTxt, v));
        text.setText(title);
        msgText.setText(msg);

        try {
            // Showing can fail when the window is no longer valid. The failure is reported, not
            // thrown.
            alertDialog.show();
        } catch (Exception ex) {
            EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "JustOK ", ex);
            ex.printStackTrace();
        }
    }

    private void onAlertButton(String title, String btnTxt, View v) {
        clickHelper.playButtonClickSound();
        if (title.equals(getString(R.string.feedback_title))) {
            alertDialog.dismiss();
        } else if( btnTxt.equals(getString(R.string.update))) {
            GameHelper.openPlayStore(ProfileScreen.this,getPackageName());
        } else if(btnTxt.equals(getString(R.string.i_am_here)) || title.equals(getString(R.string.no_internat)) || btnTxt.equals(getString(R.string.ideal_title))){
            if (loader != null) {
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
            }
            Intent intent=new Intent(ProfileScreen.this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);

        }else{
            alertDialog.dismiss();
        }
        if( btnTxt.equals(getString(R.string.btn_ok_fine))){
            EventSender.sendUpdateLeagueGameStats();
        }
    }

    /**
     * Only calls the superclass, so the base context is used as given.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * ItemInfo entries shared by reference with the ChatAdapter. Handlers add to this list and
     * call notifyDataSetChanged, so the list must stay the same object the adapter was given.
     */
    ArrayList chatMessages = new ArrayList();

    /**
     * Builds the chat popup, unless it is already showing, with a new adapter over the shared
     * chatMessages list, and scrolls to the last entry. The EditText here is named emailEdit but
     * holds the chat input. Both the editor action and the send button post to profileUserId.
     */
    private void showPersonalChatDialog() {
        if (personalChatDialog != null && personalChatDialog.isShowing()) return;
        personalChatDialog = new Dialog(this,R.style.DailogTheme);
        personalChatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        personalChatDialog.setContentView(R.layout.personal_chat_popup);
        personalChatDialog.setCancelable(false);
        personalChatDialog.getWindow().getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params = null;
        RelativeLayout.LayoutParams relativeParams = null;
        TextView inviteTitleTxt= (personalChatDialog).findViewById(R.id.invite_play_txt);
        params= (FrameLayout.LayoutParams) inviteTitleTxt.getLayoutParams();
        params.height = scaleHeight(181);
        params.width=  appSettings.scaleIntByW(846);
        inviteTitleTxt.setPadding(0, scaleHeight(28), 0,0);
        inviteTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(46));
        inviteTitleTxt.setTypeface(AppFonts.typeface);

        ImageView btnClose= (personalChatDialog).findViewById(R.id.close);
        params= (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        params.width = scaleHeight(88);
        params.height=scaleHeight(92);
        params.topMargin = scaleHeight(10);
        params.rightMargin = appSettings.scaleIntByW(10);

        View msgLinear=(personalChatDialog).findViewById(R.id.msg_linear);
        params= (FrameLayout.LayoutParams) msgLinear.getLayoutParams();
        params.topMargin=scaleHeight(120);
        params.leftMargin=params.rightMargin=appSettings.scaleIntByW(40);

        chatRecycler= (personalChatDialog).findViewById(R.id.msg_recycler);

        View chatFrame=(personalChatDialog).findViewById(R.id.chat_frm);
        relativeParams= (RelativeLayout.LayoutParams) chatFrame.getLayoutParams();
        relativeParams.width=appSettings.scaleIntByW(1056);
        relativeParams.height=scaleHeight(56);
        relativeParams.topMargin=scaleHeight(25);
        relativeParams.bottomMargin=scaleHeight(16);

        EditText emailEdit= (personalChatDialog).findViewById(R.id.editname);
        params= (FrameLayout.LayoutParams) emailEdit.getLayoutParams();
        params.width=appSettings.scaleIntByW(1056);
        emailEdit.setPadding(appSettings.scaleIntByW(32),0,0,0);
        emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(24));
        emailEdit.setTypeface(AppFonts.typeface);
        emailEdit.setOnEditorActionListener((v, id, event) -> onChatEditorAction(emailEdit, v, id, event));

        TextView sendButton= (personalChatDialog).findViewById(R.id.send);
        params = (FrameLayout.LayoutParams) sendButton.getLayoutParams();
        params.width = appSettings.scaleIntByW(120);
        params.height=scaleHeight(50);
        params.rightMargin = appSettings.scaleIntByW(3);
        sendButton.setPadding(0,0,0,scaleHeight(2));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(30));
        sendButton.setTypeface(AppFonts.typeface);

        btnClose.setOnClickListener(v -> closeChatDialog(v));
        sendButton.setOnClickListener(v -> sendChatMessage(emailEdit, v));

        // Setup RecyclerView
        chatRecycler.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(chatMessages, this);
        chatRecycler.setAdapter(chatAdapter);
        chatRecycler.scrollToPosition(chatMessages.size() - 1);

        PrefrenceManager.showSafely(personalChatDialog);
    }

    /**
     * Runs on Enter, Done or Next. A blank input returns at once. The server gets the trimmed
     * text, while the local echo keeps the untrimmed text: "  hi " is sent as "hi" but shown as "
     * hi ". Every path returns false, so the keyboard's own action is not consumed.
     */
    private boolean onChatEditorAction(EditText emailEdit, TextView v, int id, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NEXT) {
            String messageText = emailEdit.getText().toString().trim();
            if (messageText.equals("")) {
                return false;
            }
            EventSender.sendPrivateChat(profileUserId, messageText);

            // The echo is added right away with priority 0 and the stored own name and image,
            // without waiting for a server answer.
            ItemInfo sentMessage= new ItemInfo();
            sentMessage.setName(emailEdit.getText().toString());
            sentMessage.setCode(PrefrenceManager.getFname());
            sentMessage.setDescription(GameHelper.getImageUrl(PrefrenceManager.getFimg()));
            sentMessage.setPriority(0);
            chatMessages.add(sentMessage);

            chatAdapter.notifyDataSetChanged();
            chatRecycler.scrollToPosition(chatMessages.size() - 1);
            emailEdit.setText(""); // Clear the input field
        }
        return false;
    }

    /**
     * Clearing the list means the next open shows only what a new history reply loads.
     */
    private void closeChatDialog(View view) {
        this.clickHelper.playButtonClickSound();
        chatMessages.clear();
        PrefrenceManager.dismissSafely(personalChatDialog);
    }

    /**
     * Does the same as the editor path, except that the click sound plays only after the blank
     * check passes.
     */
    private void sendChatMessage(EditText emailEdit, View view) {
        String messageText = emailEdit.getText().toString().trim();
        if (messageText.equals("")) {
            return;
        }
        this.clickHelper.playButtonClickSound();

        EventSender.sendPrivateChat(profileUserId, emailEdit.getText().toString().trim());
        ItemInfo sentMessage= new ItemInfo();
        sentMessage.setName(emailEdit.getText().toString());
        sentMessage.setCode( (PrefrenceManager.getFname()));
        sentMessage.setDescription(GameHelper.getImageUrl(PrefrenceManager.getFimg()));
        sentMessage.setPriority(0);
        chatMessages.add(sentMessage);

        chatAdapter.notifyDataSetChanged();
        chatRecycler.scrollToPosition(chatMessages.size() - 1);
        emailEdit.setText(""); // Clear the input field
    }

    /**
     * Empties the old list, which any earlier adapter still holds, then puts the field on a new
     * Gson-built list. showAvatarDialog builds its adapter from the field, so it shows the new
     * list.
     */
    private void parseAvatarList(JSONArray jsonArray) {
        avatarList.clear();
        avatarList= new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AvatarModel>>() {
        }.getType());
    }
    ArrayList avatarList=new ArrayList();

    /**
     * Shows avatarList in a five-column grid, unless the dialog is already showing. Each tile's
     * click is handled in AvatarAdapter.bindAvatar.
     */
    private void showAvatarDialog() {
        if (avatarDialog != null && avatarDialog.isShowing()) return;
        avatarDialog = new Dialog(this,R.style.DailogTheme);
        avatarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        avatarDialog.setContentView(R.layout.select_avatar);
        avatarDialog.setCancelable(false);
        avatarDialog.getWindow().getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params=null;
        LinearLayout.LayoutParams params1=null;
        TextView titleTxt = (avatarDialog).findViewById(R.id.invite_play_txt);
        params= (FrameLayout.LayoutParams) titleTxt.getLayoutParams();
        params.height=scaleHeight(181);
        params.width=appSettings.scaleIntByW(846);
        titleTxt.setPadding(0, scaleHeight(28), 0,0);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(46));
        titleTxt.setTypeface(AppFonts.typeface);

        ImageView btnClose1 = (avatarDialog).findViewById(R.id.close);
        params= (FrameLayout.LayoutParams) btnClose1.getLayoutParams();
        params.width=scaleHeight(88);
        params.height=scaleHeight(92);
        params.topMargin=scaleHeight(10);
        params.rightMargin= appSettings.scaleIntByW(10);

        avatarRecycler= (avatarDialog).findViewById(R.id.avatar_recycler);
        params1= (LinearLayout.LayoutParams) avatarRecycler.getLayoutParams();
        params1.width=appSettings.scaleIntByW(1200);
        params1.leftMargin=appSettings.scaleIntByW(25);
        params1.topMargin=scaleHeight(-40);

        GridLayoutManager layoutManager= new GridLayoutManager(this,5);
        avatarRecycler.setLayoutManager(layoutManager);
        avatarAdapter= new AvatarAdapter(avatarList,this);
        avatarRecycler.setAdapter(avatarAdapter);

        btnClose1.setOnClickListener(v -> closeAvatarDialog(v));
        PrefrenceManager.showSafely(avatarDialog);


    }

    private void closeAvatarDialog(View view) {
        this.clickHelper.playButtonClickSound();
        PrefrenceManager.dismissSafely(avatarDialog);
    }

    /**
     * Scales the view from 1 to 1.2 around its centre, bouncing, for one second each way, and
     * repeats forever in reverse. The end listener starts a fresh pulse, so a pulse that ends is
     * replaced and not left stopped. Each setProfileData call starts another pulse on the current
     * VIP icon.
     */
    private void startPulseAnimation(ImageView view) {
        Animation pulseAnimation = new ScaleAnimation(
                1f, 1.2f,  // scale X: from, to
                1f, 1.2f,  // scale Y: from, to
                Animation.RELATIVE_TO_SELF, 0.5f,  // pivot X
                Animation.RELATIVE_TO_SELF, 0.5f   // pivot Y
        );

        pulseAnimation.setFillAfter(false);
        pulseAnimation.setDuration(1000);  // 1 second
        pulseAnimation.setInterpolator(new BounceInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE);  // Loop forever
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                startPulseAnimation(view); // Restart animation after one cycle
            }
        });

        view.startAnimation(pulseAnimation);
    }


    /**
     * Asks uCrop for a square crop (equal 500 by 500 ratio) and an output of at most 500 by 500
     * pixels. Each option has its own try, so an exception in one still keeps the other.
     */
    private UCrop applyCropOptions(UCrop uCrop) {
        try {
            uCrop = uCrop.withAspectRatio(500.0f, 500.0f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            uCrop = uCrop.withMaxResultSize(500, 500);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        return uCrop;
    }

    /**
     * API 33 and later ask for media images, media audio and notifications; earlier versions ask
     * for storage read and write. The change-picture dialog opens when images access is granted
     * on API 33 and later, or when every permission is granted on earlier versions. A permanent
     * denial offers the settings page instead, and a plain denial does neither.
     */
    private void requestGalleryPermission() {
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(ProfileScreen.this)
                    .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Check if images permission is granted
                            if (ContextCompat.checkSelfPermission(ProfileScreen.this, Manifest.permission.READ_MEDIA_IMAGES)
                                    == PackageManager.PERMISSION_GRANTED) {
                                showChangePicDialog();
                            }
                            // Check for permanently denied permissions
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Goes on with the system prompt without showing a rationale of its
                            // own.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                        }
                    })
                    .onSameThread()
                    .check();
      } else {
            Dexter.withContext(ProfileScreen.this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                showChangePicDialog();
                            }

                            // Check for permanently denied permissions
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {

                        }
                    })
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Keeps the screen on and applies the immersive flags. sdkVersion is stored here, and
     * onWindowFocusChanged reads it, so this must run before the window gains focus.
     */
    private void hideSystemUi() {
        DebugLog.log(logPrefix + " hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            // Each time the system bars show again, the flags are applied again through
            // restoreImmersiveMode.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> restoreImmersiveMode(decorView, visibility));
        }
    }

    // Re-applies immersive flags once the system bars become visible again
    private static void restoreImmersiveMode(View view, int visibility) {
        if ((visibility & 4) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }

    /**
     * Handles the option frames of the change-picture dialog. Index 0 opens the image picker
     * (request 1001), 1 opens the camera (request 1002), and 2 shows the loader and sends
     * sendAddLeague while the dialog stays open. The edit-avatar debounce clock is also set here.
     */
    private void onPickOption(int index,View v) {
        clickHelper.playButtonClickSound();
        lastClickTime=SystemClock.elapsedRealtime();
        switch (index) {
            case 0:
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1001);
                break;
            case 1:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1002);
                break;
            case 2:
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                EventSender.sendAddLeague();
                break;
        }
    }
    /**
     * Same as onPickOption but for the option images. The only difference is that index 2
     * dismisses the change-picture dialog before showing the loader.
     */
    private void onChangePicOption(int index,View v) {
        clickHelper.playButtonClickSound();
        lastClickTime=SystemClock.elapsedRealtime();
        switch (index) {
            case 0:
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1001);
                break;
            case 1:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1002);
                break;
            case 2:
                PrefrenceManager.dismissSafely(changePicDialog);
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                EventSender.sendAddLeague();
                break;
        }
    }
    private void closeChangePic(View v) {
        this.clickHelper.playButtonClickSound();
        PrefrenceManager.dismissSafely(changePicDialog);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to Mindi/Image-<key>.jpg under the app's external
     * files folder, replacing any earlier file. It then starts the upload even if the write
     * failed, because the upload takes only the file's name and sends selectedBitmap.
     */
    private void saveImage(Bitmap bitmap, String key) {
        File fileDir = new File(getExternalFilesDir(null) + "/Mindi");
        fileDir.mkdirs();
        // With the fixed key used by onActivityResult, every capture reuses one file name, so only
        // the latest picture stays on disk.
        String fileName = "Image-" + key + ".jpg";
        File file = new File(fileDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "saveImage", e);
            e.printStackTrace();
        }
        uploadImage(file);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. On that path a result Intent is required, because it is
     * logged before the switch. Gallery picks (1001) go to uCrop first. The crop result, which the
     * log names the crop request, and camera results (1002) are decoded and passed to saveImage
     * with a fixed key. The settings return (101) is checked only when the result is not OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == -1) {
            DebugLog.log(logPrefix + "IMAGE DATA : " + data.toString());
            switch (requestCode) {
                case 69:
                    DebugLog.log(logPrefix + " REQUEST_CROP called");
                    Uri resultUri = UCrop.getOutput(data);
                    try {
                        // Below API 28 the older MediaStore decoder is used, and from API 28
                        // ImageDecoder is used. Both read the cropped image from the URI that
                        // uCrop returned.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            selectedBitmap = MediaStore.Images.Media.getBitmap(ProfileScreen.this.getContentResolver(), resultUri);
                        } else {
                            ImageDecoder.Source source = ImageDecoder.createSource(ProfileScreen.this.getContentResolver(), resultUri);
                            selectedBitmap = ImageDecoder.decodeBitmap(source);
                        }
                        saveImage(selectedBitmap, "SpadesOnline");
                        return;
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "OnactivityResult", e);
                        e.printStackTrace();
                        return;
                    }
                case UCrop.RESULT_ERROR /*96*/:
                    // The crop error is read but not shown, so a failed crop just ends the flow.
                    UCrop.getError(data);
                    return;
                case 1001:
                    // The change-picture dialog closes only on the gallery path. The camera path
                    // leaves it open.
                    if (changePicDialog != null) {
                        PrefrenceManager.dismissSafely(changePicDialog);
                    }
                    // The cropped image goes to SampleCropImage.png in the cache folder, and the
                    // result comes back to this activity through uCrop's own request code.
                    UCrop ucrop = applyCropOptions(UCrop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "SampleCropImage.png"))));
                    ucrop.start(ProfileScreen.this);
                    return;
                // Camera captures skip cropping and are decoded from the returned URI, or taken
                // from the returned thumbnail when no URI comes back.
                case 1002:
                    DebugLog.log(logPrefix + " Action TAKE_PICTURE called");
                    Uri imgUri = data.getData();
                    try {
                        if (imgUri == null && data.getParcelableExtra("data") != null) {
                            selectedBitmap = data.getParcelableExtra("data");
                        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            selectedBitmap = MediaStore.Images.Media.getBitmap(ProfileScreen.this.getContentResolver(), imgUri);
                        } else {
                            ImageDecoder.Source source = ImageDecoder.createSource(ProfileScreen.this.getContentResolver(), imgUri);
                            selectedBitmap = ImageDecoder.decodeBitmap(source);
                        }
                        saveImage(selectedBitmap, "SpadesOnline");
                        return;
                    } catch (Exception e) {
                        EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "Method-onactivityresult-1002", e);
                        e.printStackTrace();
                        Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    return;
            }
        } else if(requestCode == 101) {
            // Back from the settings page: if the needed read permission has now been granted, the
            // change-picture dialog opens. Otherwise nothing happens.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(ProfileScreen.this, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED) {
                          showChangePicDialog();
                }
            }  else {
                if (ContextCompat.checkSelfPermission(ProfileScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                            showChangePicDialog();
                }
            }
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality value 90 here.
     */
    public byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        return out.toByteArray();
    }

    /**
     * Set by onActivityResult and read again by the upload request's getByteData, so the bytes
     * sent come from this field and not from the saved JPEG.
     */
    private Bitmap selectedBitmap;
    private RequestQueue uploadQueue;
    /**
     * These match the literal request codes that onPickOption and onActivityResult use.
     */
    final int pickImageRequest=1001;
    final int cameraRequest= 1002;
    /**
     * Without network the method returns at once, without the loader and without any message.
     * Otherwise it posts a multipart request to uploadUrl with one part, "image", named after the
     * file plus ".png". The success path is onAvatarUploaded and the error path is onUploadError.
     */
    public void uploadImage(final File file) {
        DebugLog.log(logPrefix + "upload file " + uploadUrl);
        if (!PrefrenceManager.isNetworkAvailable(ProfileScreen.this)) {
            DebugLog.log(logPrefix + " network nathi");
            return;
        }
        // When the stored image path contains either marker substring, the old path is reported
        // with sendAdGameImage before being replaced.
        if ((PrefrenceManager.getFimg().contains("facebook")) || (PrefrenceManager.getFimg().contains("google"))) {
            EventSender.sendAdGameImage(PrefrenceManager.getFimg());
        }
        loader.show();
        loader.setMessage(getString(R.string.uploding));
        MultipartRequest multipartrequest = new MultipartRequest(Request.Method.POST, uploadUrl,response->onAvatarUploaded(response),error->onUploadError(error)) {@Override protected Map getByteData() {
                Map params = new HashMap();
                // Example: a file named Image-K.jpg is sent as a part named Image-K.jpg.png,
                // holding PNG bytes.
                params.put("image", new MultipartRequest.DataPart(file.getName() + ".png", bitmapToPng(selectedBitmap)));
                return params;
            }
        };
        // One request queue is created on the first upload and reused afterwards.
        if (uploadQueue == null) {
            uploadQueue = Volley.newRequestQueue(ProfileScreen.this);
        }
        uploadQueue.add(multipartrequest);
    }

    /**
     * Hides the loader and shows Volley's error message as a long toast. The profile is left
     * unchanged.
     */
    private void onUploadError(VolleyError error) {
        loader.hide();
        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        DebugLog.log(logPrefix + "GotError :: " + error.getMessage());
    }

    /**
     * Expects a JSON body with "path". The path is stored as the local image and sent as "pp" in a
     * profile update. The server's 1042 reply then reloads the whole profile. The loader is hidden
     * on both the success and the failure path.
     */
    private void onAvatarUploaded(NetworkResponse response) {
        try {
            JSONObject jsonObj = new JSONObject(new String(response.data));
            loader.hide();
            String path = jsonObj.getString("path");
            JSONObject dataJson = new JSONObject();
            dataJson.put("pp", path);
            PrefrenceManager.setFimg(path);
            EventSender.sendUpdateUserProfile(dataJson);
        } catch (JSONException e) {
            loader.hide();
            EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "onResponse", e);
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes the activity, which also runs the finish override below, and
     * afterwards the isTableJoined flag is cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GameHelper.isTableJoined = false;
    }

    /**
     * The click sound plays first for every view, including ids with no action. Every action that
     * waits for the server shows the loader, and only a later server message hides it.
     */
    @Override
    public void onClick(View view) {
        clickHelper.playButtonClickSound();
        switch(view.getId()){

            case R.id.btn_copy:
            case R.id.txtlblplayerId:
                try {
                    ClipData clipData = null;
                    // Copies the unique_id held in profileJson, which is not the "_id" used in
                    // events.
                    clipData = ClipData.newPlainText("text", profileJson.getString("unique_id"));
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(ProfileScreen.this, getString(R.string.player_id_copy) + " : " + profileJson.getString("unique_id"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "onClick txtlblplayerId ", e);
                    e.printStackTrace();
                }
                break;
            case R.id.close:
                finish();
                break;

            case R.id.edit_avatar:
                // One-second debounce. For example, taps at 5000 ms and 5600 ms give 600 < 1000,
                // so the second tap is ignored.
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                return;
                  }
                lastClickTime = SystemClock.elapsedRealtime();
                requestGalleryPermission();
                break;
            case R.id.imgbtn1:
            case R.id.imgbtnIC1:
                // When not friends, the friend request is sent together with the community flag,
                // and the button shows the add icon at once. isRequestSent is set here, but the
                // button is disabled only on the next setProfileData.
                if (!isFriend) {
                    loader.show();
                    loader.setMessage(getString(R.string.loader_msg));
                    EventSender.sendFriendRequestEvent(PrefrenceManager.getUid(), profileUserId, hasCommunityFlag ? 1 : 0, false);
                    actionButtons[0].setBackgroundResource(R.drawable.back_btn);
                    actionIconViews[0].setImageResource(R.drawable.ic_add);
                    isRequestSent = true;
                    return;
                }
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                // When already friends, sendRequestFriend is sent. The 1023 handler is where the
                // button goes back to the add icon.
                EventSender.sendRequestFriend(profileUserId);
                return;
            case R.id.imgbtn2:
            case R.id.imgbtnIC2:
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                // Only the request is sent here. The chat dialog opens from the 1032 history
                // handler, which is the only place that calls showPersonalChatDialog.
                EventSender.sendOpenChat(profileUserId);
                return;
            case R.id.imgbtn3:
            case R.id.imgbtnIC3:
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                // Chooses block or unblock from isIBlocked. The flag and the buttons change only
                // when the 1025 or 1026 reply comes back with flag true.
                if (!isIBlocked) {
                    EventSender.sendBlockUser(profileUserId);
                    return;
                }
                EventSender.sendUnblockUser(profileUserId);
                return;
            case R.id.imgbtn4:
            case R.id.imgbtnIC4:
                showFeedbackDialog();
                return;
                default:
                    break;
        }
    }

    /**
     * Builds the three-option picture dialog, unless it is already showing, from ids linear1..3,
     * frm1..3 and image1..3. Frames go to onPickOption and images go to onChangePicOption. The two
     * differ only in whether option 2 closes this dialog.
     */
    private void showChangePicDialog() {
        if (changePicDialog != null && changePicDialog.isShowing()) return;
        changePicDialog = new Dialog(this,R.style.DailogTheme);
        changePicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changePicDialog.setContentView(R.layout.changed_profile);
        changePicDialog.setCancelable(false);
        changePicDialog.getWindow().getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params=null;
        LinearLayout.LayoutParams params1=null;

        View backrgound =(changePicDialog).findViewById(R.id.background);
        params= (FrameLayout.LayoutParams) backrgound.getLayoutParams();
        params.width=appSettings.scaleIntByW(711);
        params.height=scaleHeight(394);

        TextView titleTxt= (changePicDialog).findViewById(R.id.title);
        params= (FrameLayout.LayoutParams) titleTxt.getLayoutParams();
        params.topMargin=scaleHeight(24);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(36));
        titleTxt.setTypeface(AppFonts.typeface);

        ImageView btnClose= (changePicDialog).findViewById(R.id.close);

        params= (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        params.width=scaleHeight(86);
        params.height=scaleHeight(90);
        params.topMargin=scaleHeight(-16);
        params.rightMargin=scaleHeight(-16);

        TextView galleryTxt= (changePicDialog).findViewById(R.id.gallary);
        galleryTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(34));
        galleryTxt.setTypeface(AppFonts.typeface);

        params1=(LinearLayout.LayoutParams) galleryTxt.getLayoutParams();
        params1.topMargin=appSettings.scaleIntByHeight(8);

        TextView camTxt= (changePicDialog).findViewById(R.id.camera);
        camTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(34));
        camTxt.setTypeface(AppFonts.typeface);

        params1=(LinearLayout.LayoutParams) camTxt.getLayoutParams();
        params1.topMargin=appSettings.scaleIntByHeight(8);

        TextView avatarText= (changePicDialog).findViewById(R.id.avatar);
        avatarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(34));
        avatarText.setTypeface(AppFonts.typeface);

        params1=(LinearLayout.LayoutParams) avatarText.getLayoutParams();
        params1.topMargin=appSettings.scaleIntByHeight(8);

        LinearLayout[] pickOption=new LinearLayout[3];
        FrameLayout[] pickOptionFrm=new FrameLayout[3];
        ImageView[] pickOptionImage=new ImageView[3];

        for(int i=0;i<3;i++){
            pickOption[i]= (changePicDialog).findViewById(getResources().getIdentifier("linear"+(i+1),"id",getPackageName()));
            pickOptionFrm[i]= (changePicDialog).findViewById(getResources().getIdentifier("frm"+(i+1),"id",getPackageName()));
            pickOptionImage[i]= (changePicDialog).findViewById(getResources().getIdentifier("image"+(i+1),"id",getPackageName()));
            // The first option has no left margin, and the next two sit 30 design units apart.
            if(i>0){
                params1=(LinearLayout.LayoutParams) pickOption[i].getLayoutParams();
                params1.leftMargin=appSettings.scaleIntByW(30);
            }
            params= (FrameLayout.LayoutParams) pickOptionImage[i].getLayoutParams();
            params.width=scaleHeight(161);
            params.height=scaleHeight(168);

            // A copy of i that is effectively final, so each listener keeps its own option index.
            final int index=i;
            pickOptionFrm[i].setOnClickListener(v->onPickOption(index,v));
            pickOptionImage[i].setOnClickListener(v->onChangePicOption(index,v));
        }


        btnClose.setOnClickListener(v -> closeChangePic(v));
        titleTxt.setText("Profile Pic!");



        PrefrenceManager.showSafely(changePicDialog);
    }

    /**
     * Clears isTableJoined, which typing in the name field sets, and then closes the dialog.
     */
    private void closeEditName(View v) {
        this.clickHelper.playButtonClickSound();
        GameHelper.isTableJoined = false;
        PrefrenceManager.dismissSafely(editNameDialog);
    }

    /**
     * Builds the rename dialog, unless it is already showing, prefilled with the stored name.
     * Typing sets GameHelper.isTableJoined to true, and submitting or closing sets it back to
     * false. Enter and the yes button use the same validation, but only submitName closes the
     * dialog when the name has not changed.
     */
    private void showEditNameDialog() {
        if(editNameDialog!=null && editNameDialog.isShowing()) return;
        editNameDialog=new Dialog(ProfileScreen.this,R.style.DailogTheme);
        editNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editNameDialog.setContentView(R.layout.editname_dialog);
        editNameDialog.setCancelable(false);
        editNameDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout.LayoutParams params = null;
        LinearLayout.LayoutParams params1 = null;

        View mainBg = (editNameDialog).findViewById(R.id.background);
        params= (FrameLayout.LayoutParams) mainBg.getLayoutParams();
        params.width=appSettings.scaleIntByW(711);
        params.height=scaleHeight(394);

        TextView text = (editNameDialog).findViewById(R.id.title);
        params= (FrameLayout.LayoutParams) text.getLayoutParams();
        params.topMargin=scaleHeight(24);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(36));
        text.setTypeface(AppFonts.typeface);

        ImageView btnClose = (editNameDialog).findViewById(R.id.close);
        params= (FrameLayout.LayoutParams) btnClose.getLayoutParams();
        params.width=scaleHeight(86);
        params.height=scaleHeight(90);
        params.topMargin=scaleHeight(-16);
        params.rightMargin=scaleHeight(-16);

        View centerLinear= (editNameDialog).findViewById(R.id.center_linear);
        params= (FrameLayout.LayoutParams) centerLinear.getLayoutParams();
        params.topMargin=appSettings.scaleIntByHeight(100);
        EditText emailEdit= (editNameDialog).findViewById(R.id.editname);
        params1= (LinearLayout.LayoutParams) emailEdit.getLayoutParams();
        params1.width=appSettings.scaleIntByW(650);
        params1.height=scaleHeight(80);

        emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(30));
        emailEdit.setTypeface(AppFonts.typeface);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Runs before every edit, including the setText prefill further down, so the flag
                // is already true as soon as the dialog opens.
                GameHelper.isTableJoined = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        emailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || id == EditorInfo.IME_ACTION_DONE
                        || id == EditorInfo.IME_ACTION_NEXT) {



                    DebugLog.log(logPrefix + "Enter pressed");
                    GameHelper.isTableJoined = false;
                    clickHelper.playButtonClickSound();
                    String name = emailEdit.getText().toString().trim();
                    // The pattern accepts letters, the digits 1 to 9 and 0, dot, underscore and
                    // space, and the empty name is rejected separately. For example, "Ace_99"
                    // passes and "Ace-99" fails on the hyphen.
                    if (!name.matches("[a-zA-Z1-90._ ]*") || name.equals("")) {
                        Toast.makeText(ProfileScreen.this, getString(R.string.please_enter_valid_name), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // An unchanged name sends nothing and leaves the dialog open. A new name is
                    // sent as "pn", and the 1042 reply closes the dialog.
                    if(!PrefrenceManager.getFname().equals(name)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            loader.setMessage(getString(R.string.loader_msg));
                            loader.show();
                            jsonObject.put("pn", name);
                            EventSender.sendUpdateUserProfile(jsonObject);
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(ProfileScreen.this.getApplicationContext(), screenTag, "onEditorAction", e);
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
        emailEdit.setText(PrefrenceManager.getFname());
        // The same value as scaleHeight(20), written out inline.
        emailEdit.setPadding(20 * GameHelper.baseScreenHeight / 720, 0, 0, 0);
        TextView yes= (editNameDialog).findViewById(R.id.yes);

        params1= (LinearLayout.LayoutParams) yes.getLayoutParams();
        params1.width=appSettings.scaleIntByW(161);
        params1.height=scaleHeight(72);
        params1.topMargin=scaleHeight(70);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(32));
        yes.setPadding(0,0,0,scaleHeight(8));
        yes.setTypeface(AppFonts.typeface);

        btnClose.setOnClickListener(v -> closeEditName(v));
        yes.setOnClickListener(v -> submitName(emailEdit, v));

        PrefrenceManager.showSafely(editNameDialog);
    }

    /**
     * Button path for renaming. An invalid name shows a toast, and an unchanged name only closes
     * the dialog. A new name shows the loader and sends a "pn" profile update, and the dialog
     * closes when the 1042 reply arrives.
     */
    private void submitName(EditText emailEdit, View v) {
        this.clickHelper.playButtonClickSound();
        GameHelper.isTableJoined = false;
        String name = emailEdit.getText().toString().trim();
        if (!name.matches("[a-zA-Z1-90._ ]*") || name.equals("")) {
            Toast.makeText(ProfileScreen.this, getString(R.string.please_enter_valid_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (PrefrenceManager.getFname().equals(name)) {
            PrefrenceManager.dismissSafely(editNameDialog);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            loader.setMessage(getString(R.string.loader_msg));
            loader.show();
            jsonObject.put("pn", name);
            EventSender.sendUpdateUserProfile(jsonObject);
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(ProfileScreen.this.getApplicationContext(), screenTag, "ChangeName ok onclick", e);
            e.printStackTrace();
        }
    }



    /**
     * icon1's click handler. It opens the rename dialog, and setProfileData shows that icon only
     * on the player's own profile.
     */
    private void onFlagClicked(View v){
        DebugLog.log(logPrefix + "flag ");
        clickHelper.playButtonClickSound();
        showEditNameDialog();
    }


    private void closeFeedback(View v) {
        this.clickHelper.playButtonClickSound();
        PrefrenceManager.dismissSafely(feedbackDialog);
    }

    /**
     * Sends the feedback text as typed, neither trimmed nor checked for empty, along with the
     * reporter's uid, the target id and the community flag. The 1048 reply closes the dialog and
     * shows the confirmation popup.
     */
    private void sendFeedback(EditText feedbackTxt, View v) {
        this.clickHelper.playButtonClickSound();

        loader.setMessage(getString(R.string.pleasewait));
        loader.show();
        EventSender.sendFeedbackEvent(feedbackTxt.getText().toString(),
                PrefrenceManager.getUid(), true, profileUserId,hasCommunityFlag? 1 : 0,"");
    }

    /**
     * Builds the report dialog, unless it is already showing. The id field shows profileUserId and
     * is disabled, the name field and its frame are hidden, and only the feedback area can be
     * edited.
     */
    private void showFeedbackDialog() {
        if (feedbackDialog != null && feedbackDialog.isShowing()) return;
        feedbackDialog = new Dialog(this, R.style.DailogTheme);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.feedback_dialogue);
        feedbackDialog.setCancelable(false);
        feedbackDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        feedbackDialog.getWindow().clearFlags(131080);

        FrameLayout.LayoutParams params=null;
        LinearLayout.LayoutParams params1=null;
        TextView inviteTitleTxt= (feedbackDialog).findViewById(R.id.invite_play_txt);
        params= (FrameLayout.LayoutParams) inviteTitleTxt.getLayoutParams();
        params.width=appSettings.scaleIntByW(846);
        params.height=scaleHeight(181);
        inviteTitleTxt.setPadding(0, scaleHeight(28), 0, 0);
        inviteTitleTxt.setTextSize( TypedValue.COMPLEX_UNIT_PX,appSettings.scaleByDisplayX(46));
        inviteTitleTxt.setTypeface(AppFonts.typeface);

        ImageView btnClose2 = (feedbackDialog).findViewById(R.id.close);

        params= (FrameLayout.LayoutParams) btnClose2.getLayoutParams();
        params.width=scaleHeight(88);
        params.height=scaleHeight(92);
        params.topMargin=scaleHeight(16);
        params.rightMargin=appSettings.scaleIntByW(16);
        // The later setOnClickListener call replaces this listener, so the close button runs
        // closeFeedback.
        btnClose2.setOnClickListener(this);


        View mainLinear= (feedbackDialog).findViewById(R.id.center_main_linear);
        params= (FrameLayout.LayoutParams) mainLinear.getLayoutParams();
        params.topMargin=scaleHeight(40);


        View topLinear= (feedbackDialog).findViewById(R.id.top_linear);
        params1= (LinearLayout.LayoutParams) topLinear.getLayoutParams();
        params1.topMargin=scaleHeight(60);

        View emailFrame= (feedbackDialog).findViewById(R.id.email_frm);
        params1= (LinearLayout.LayoutParams) emailFrame.getLayoutParams();
        params1.width=appSettings.scaleIntByW(504);
        params1.height=scaleHeight(64);
        params1.leftMargin=appSettings.scaleIntByW(30);


        EditText emailEdit= (feedbackDialog).findViewById(R.id.email);
        params= (FrameLayout.LayoutParams) emailEdit.getLayoutParams();
        params.width=appSettings.scaleIntByW(433);
        params.height=scaleHeight(64);
        params.leftMargin=appSettings.scaleIntByW(71);

        View usernameFrame= (feedbackDialog).findViewById(R.id.username_frm);
        params1= (LinearLayout.LayoutParams) usernameFrame.getLayoutParams();
        params1.width=appSettings.scaleIntByW(504);
        params1.height=scaleHeight(64);
        EditText usernameEdit = (feedbackDialog).findViewById(R.id.username);
        usernameEdit.setText(PrefrenceManager.getFname());
        usernameEdit.setEnabled(false);
        usernameEdit.setVisibility(View.GONE);


        emailEdit.setEnabled(false);
        emailEdit.setText(profileUserId);
        emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        emailEdit.setTypeface(AppFonts.typeface);
        feedbackDialog.findViewById(R.id.username_frm).setVisibility(View.GONE);

        View feedbackLinear=(feedbackDialog).findViewById(R.id.textarea);
        params1=(LinearLayout.LayoutParams) feedbackLinear.getLayoutParams();
        params1.width=appSettings.scaleIntByW(1036);
        params1.height=scaleHeight(264);
        params1.topMargin=appSettings.scaleIntByHeight(30);
        EditText feedbackTxt = (feedbackDialog).findViewById(R.id.feedback);
        params= (FrameLayout.LayoutParams) feedbackTxt.getLayoutParams();
        params.width=appSettings.scaleIntByW(1030);
        params.height=scaleHeight(260);
        // The vertical padding is written inline and equals scaleHeight(20).
        feedbackTxt.setPadding(appSettings.scaleIntByW(20), 20 * GameHelper.baseScreenHeight / 720, appSettings.scaleIntByW(20), 20 * GameHelper.baseScreenHeight / 720);
        feedbackTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(26));
        feedbackTxt.setTypeface(AppFonts.typeface);

        TextView btnSend= (feedbackDialog).findViewById(R.id.send);
        params1= (LinearLayout.LayoutParams) btnSend.getLayoutParams();
        params1.width=appSettings.scaleIntByW(227);
        params1.height=scaleHeight(77);
        params1.topMargin=scaleHeight(40);
        btnSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(25));
        btnSend.setTypeface(AppFonts.typeface);
        btnSend.setPadding(0,0,0,appSettings.scaleIntByHeight(6));



        btnSend.setOnClickListener(v -> sendFeedback(feedbackTxt, v));
        btnClose2.setOnClickListener(v -> closeFeedback(v));

        PrefrenceManager.showSafely(feedbackDialog);

    }



    /**
     * Handles server events by message.what. message.obj must turn into JSON text with a "data"
     * member, which is an array for 1038 and an object for the other codes that read it. Every
     * code hides or shows the loader as its first step. The method returns false for every code.
     */
    private boolean handleServerMessage(Message message) {
        JSONObject jsonObj = null;
        switch (message.what) {
            // friend removed
            case 1023:
                // Friend removed: the inner assignment always sets isFriend to false here, because
                // it runs only when flag is true, and the button goes back to the add icon.
                loader.hide();
                try {
                    JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
                    DebugLog.log(logPrefix + " data " + data.getBoolean("flag"));
                    if (data.getBoolean("flag")) {
                        isFriend = data.getBoolean("flag") ? false : true;
                        actionButtons[0].setBackgroundResource(R.drawable.back_btn);
                        actionIconViews[0].setImageResource(R.drawable.ic_add);
                    }
                } catch (JSONException e2) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "REMOVEFRIEND handle", e2);
                    e2.printStackTrace();
                }
                break;
            // user unblocked
            case 1025:
                // Unblock confirmed: the block icon is restored and the friend and chat buttons
                // are enabled. Because isIBlocked was just cleared, only isOppBlocked can then
                // disable friend, chat and block again.
                loader.hide();
                try {
                    jsonObj = new JSONObject(message.obj.toString()).getJSONObject("data");
                    if (jsonObj.getBoolean("flag")) {
                        actionIconViews[2].setImageResource(R.drawable.ic_block_profile);
                        isIBlocked = false;
                        actionButtons[1].setBackgroundResource(R.drawable.back_btn);
                        actionButtons[1].setEnabled(true);
                        actionIconViews[1].setEnabled(true);
                        actionButtons[0].setBackgroundResource(R.drawable.back_btn);
                        actionButtons[0].setEnabled(true);
                        actionIconViews[0].setEnabled(true);
                        if (isOppBlocked || isIBlocked) {
                            DebugLog.log(logPrefix + "condition 4");
                            actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                            actionIconViews[0].setImageResource(R.drawable.ic_add);
                            actionButtons[0].setEnabled(false);
                            actionIconViews[0].setEnabled(false);
                            actionButtons[1].setBackgroundResource(R.drawable.btn_disable_profile);
                            actionButtons[1].setEnabled(false);
                            actionIconViews[1].setEnabled(false);
                            actionButtons[2].setBackgroundResource(R.drawable.btn_disable_profile);
                            actionButtons[2].setEnabled(false);
                            actionIconViews[2].setEnabled(false);
                        }
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "UNBLOCKUSER handle", e);
                    e.printStackTrace();
                }
                break;
            // user blocked
            case 1026:
                // Block confirmed: friend and chat are disabled. The block button stays enabled so
                // the viewer can unblock.
                loader.hide();
                try {
                    jsonObj = new JSONObject(message.obj.toString()).getJSONObject("data");
                    if (jsonObj.getBoolean("flag")) {
                        isIBlocked = true;
                        actionIconViews[2].setImageResource(R.drawable.ic_unblock_profile);
                        actionButtons[1].setBackgroundResource(R.drawable.btn_disable_profile);
                        actionButtons[1].setEnabled(false);
                        actionIconViews[1].setEnabled(false);
                        actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                        actionButtons[0].setEnabled(false);
                        actionIconViews[0].setEnabled(false);
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "BLOCKUSER handle", e);
                    e.printStackTrace();
                }
                break;
            // incoming personal chat message
            case 1030:
                // One new message arrives as the "data" object and is passed on as a string to be
                // parsed again.
                loader.hide();
                try {
                    JSONObject obj1 = (new JSONObject(message.obj.toString())).getJSONObject("data");
                    handlePersonalChat(obj1.toString());
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "Personalchat handle", e);
                    e.printStackTrace();
                }
                break;
            // chat history
            case 1032:
                // The list is cleared before loading, so history replaces any messages already
                // shown, not adds to them.
                loader.hide();
                chatMessages.clear();
                try {
                    JSONObject obj = (new JSONObject(message.obj.toString())).getJSONObject("data");
                    handlePersonalData(obj.toString());
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "GETMYALLMSG handle", e);
                    e.printStackTrace();
                }
                break;
            // avatar list
            case 1038:
                // The avatar dialog opens even when the array could not be read, and then shows
                // whatever avatarList held before.
                loader.hide();
                try {
                    JSONObject dataObject = new JSONObject(message.obj.toString());
                    JSONArray jsonArray = dataObject.getJSONArray("data");
                    parseAvatarList(jsonArray);
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "AvtarList handle", e);
                    e.printStackTrace();
                }
                showAvatarDialog();
                break;
            // profile updated
            case 1042:
                // The whole reply is passed on, since setProfileData reads "data" itself.
                // Afterwards any open rename or avatar dialog is closed.
                DebugLog.log(logPrefix + "UPDATEUSERPROFILE called " + message.obj.toString());
                loader.hide();
                setProfileData(message.obj.toString());
                if(editNameDialog!=null && editNameDialog.isShowing()){
                    PrefrenceManager.dismissSafely(editNameDialog);
                }
                if(avatarDialog!=null && avatarDialog.isShowing()){
                    PrefrenceManager.dismissSafely(avatarDialog);
                }
                break;
            // avatar purchased
            case 1043:
                // Avatar purchase confirmed: the bought image is sent as "pp", drawn at once and
                // stored locally. The king-pass argument here is GameHelper.isBlindSet, which sets
                // the frame width and the shield.
                loader.hide();
                if(avatarDialog!=null && avatarDialog.isShowing()){
                    PrefrenceManager.dismissSafely(avatarDialog);
                }
                try {
                    JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
                    String imgPath = data.getString("img");
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("pp", imgPath);
                    EventSender.sendUpdateUserProfile(dataJson);
                    showProfileImage(imgPath,GameHelper.isBlindSet);
                    PrefrenceManager.setFimg(data.getString("img"));
                } catch (JSONException e5) {
                    EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "PurchaseAvtar handle", e5);
                    e5.printStackTrace();
                }
                break;
            // feedback sent
            case 1048:
                // Report sent: the feedback dialog closes and the confirmation popup opens.
                loader.hide();
                DebugLog.log(logPrefix + "handle FEEDBACK");
                GameHelper.isTableJoined = false;
                if (feedbackDialog != null && feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                showAlertDialog(getString(R.string.report_title), getString(R.string.report_msg), getString(R.string.btn_ok));
                break;
            case 1054:
            case 1059:
                loader.hide();
                break;
            // Hides the loader and closes the screen.
            case 1055:
                loader.hide();
                finish();
                break;
            // Only the friend button is disabled. Its icon is left as it was.
            case 1057:
                loader.hide();
                actionButtons[0].setEnabled(false);
                actionIconViews[0].setEnabled(false);
                actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                break;
            case 1078:
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));
                break;
            // reconnecting
            case 1079:
                DebugLog.log(logPrefix + " SHOWRECONNECTLOADER called");
                // Hiding before showing resets the loader, so it can show the reconnecting text.
                loader.hide();
                loader.show();
                loader.setMessage(getString(R.string.reconnecting_msg));
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Makes this screen the target for GameHelper and BoosterDialog while it is in front, checks a
     * pending rejoin, and passes the resume on to IronSource.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.log(logPrefix + " onResume Called " + GameHelper.rejoinRequested);
        PrefrenceManager.markSessionActive();
        GameHelper.gameHandler=uiHandler;
        BoosterDialog.appContext=ProfileScreen.this;
        BoosterDialog.screenActivity=ProfileScreen.this;
        if(GameHelper.rejoinRequested){
            GameHelper.checkRejoinTable();
        }
        IronSource.onResume(this);

    }

    /**
     * The same handler and context are set again here, so they stay pointed at this screen while
     * it is paused.
     */
    @Override
    protected void onPause() {
         super.onPause();
        DebugLog.log(logPrefix + " Onpause Called ");
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler=uiHandler;
        BoosterDialog.screenActivity=ProfileScreen.this;
        BoosterDialog.appContext=ProfileScreen.this;
        IronSource.onPause(this);
    }

    /**
     * Applies the immersive flags again each time the window regains focus, using the sdkVersion
     * stored by hideSystemUi.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Clears GameHelper.isSoundOn, which setProfileData reads to hide the edit controls. It also
     * drops the static handler so later posts find null, closes the dialogs GameHelper tracks and
     * plays the exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        GameHelper.isSoundOn=false;
        if(uiHandler!=null){
            uiHandler.removeCallbacks(null);
            uiHandler=null;
        }
        GameHelper.dismissActiveDialogs(ProfileScreen.this,logPrefix);
        overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Stops the upload queue so no response arrives after destroy, then cancels every notification
     * this app has posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.log(logPrefix + " onDestroy Called.");
        if (uploadQueue != null) {
            uploadQueue.stop();
            uploadQueue = null;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(ProfileScreen.this, logPrefix, "onDestroy", e);
            DebugLog.log(logPrefix + " onresume null pointer exception.");
            e.printStackTrace();
        }

    }

    /**
     * Fills the whole screen from a reply whose "data" object holds the profile. Required keys
     * include ccf, _id, pp, iskingpass, pn, gold, gems, cd, unique_id, counters (fc and tmc),
     * level and vip_level. Flags, track and three counters are optional. A missing required key
     * stops the method at that point, so the views set before it keep the new values and those
     * after it keep the old ones, and the raw reply is reported.
     */
    private void setProfileData(String respnseString) {

        try {
            profileJson=new JSONObject(respnseString).getJSONObject("data");
            if(profileJson.has("flags")){
                JSONObject flags=profileJson.getJSONObject("flags");
                // Stays false when "flags" is absent, but a "flags" object without _iscom throws.
                hasCommunityFlag=flags.getInt("_iscom")==1;
            }
            String imgPath=GameHelper.getImageUrl(profileJson.getString("ccf"));
            DebugLog.log(logPrefix+" flag image "+imgPath);
            // The flag is loaded with both caches turned off, so it is fetched again on every
            // profile load.
            Glide.with(getApplicationContext())
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(flagImage);
            //Compare user id
            profileUserId=profileJson.getString("_id");

            // Own profile: the edit-avatar button and the rename icon are shown. For another
            // player's profile they are hidden.
            if(profileUserId.equals(PrefrenceManager.getUid())){

                editAvatarButton.setVisibility(View.VISIBLE);
                iconViews[0].setVisibility(View.VISIBLE);
            }else{

                editAvatarButton.setVisibility(View.GONE);
                iconViews[0].setVisibility(View.INVISIBLE);
            }
            // When GameHelper.isSoundOn is set, both edit controls are hidden even on the player's
            // own profile.
            if(GameHelper.isSoundOn){
                editAvatarButton.setVisibility(View.GONE);
                iconViews[0].setVisibility(View.INVISIBLE);
            }
            if(profileUserId.equals(PrefrenceManager.getUid())){
                PrefrenceManager.setFname(profileJson.getString("pn"));
            }

            String profileImg=profileJson.getString("pp");
            boolean isKingPass=profileJson.getInt("iskingpass")==1;
            showProfileImage(profileImg, isKingPass);

            nameText.setText(profileJson.getString("pn"));
            goldText.setText(PrefrenceManager.formatCompact(profileJson.getLong("gold")));
            gemsText.setText(PrefrenceManager.formatCompact(profileJson.getLong("gems")));
            memberSinceText.setText(getString(R.string.member_since) + " " + profileJson.getString("cd"));
            playerIdText.setText(getString(R.string.player_unique) + " " + profileJson.getString("unique_id"));


            otherActions.setVisibility(View.VISIBLE);
            //Hide for own user id
            if(profileJson.getString("_id").equalsIgnoreCase(PrefrenceManager.getUid())){
                // The VIP block sits 80 design units lower on the player's own profile, where the
                // action row is hidden, and 8 lower otherwise.
                View cl_vip= findViewById(R.id.cl_vip);
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) cl_vip.getLayoutParams();
                params.topMargin=scaleHeight(80);

                otherActions.setVisibility(View.GONE);
            }else{

                View cl_vip= findViewById(R.id.cl_vip);
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) cl_vip.getLayoutParams();
                params.topMargin=scaleHeight(8);

                otherActions.setVisibility(View.VISIBLE);
                // The relationship flags are read only for another player. On the player's own
                // profile they keep their earlier values, which start out false.
                isFriend = profileJson.getBoolean("MyFreind");
                isRequestSent = profileJson.getBoolean("SendFreindRequest");
                isOppBlocked = profileJson.getBoolean("OppUserBlock");
                isIBlocked = profileJson.getBoolean("IBlockOppUser");
            }
            DebugLog.log(logPrefix + this.isFriend + " " + this.isRequestSent + " " + this.isOppBlocked + " " + this.isIBlocked);
            // The rules below run in order, and later ones override earlier ones. For example,
            // with isFriend and isOppBlocked both true, the friend icon first becomes ic_remove,
            // then goes back to ic_add, and friend, chat and block all end up disabled.
            if (this.isIBlocked) {
                DebugLog.log(logPrefix + "condition 2 a");
                actionIconViews[2].setImageResource(R.drawable.ic_unblock_profile);
                actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[0].setEnabled(false);
                actionIconViews[0].setEnabled(false);
                actionButtons[1].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[1].setEnabled(false);
                actionIconViews[1].setEnabled(false);
            } else {
                DebugLog.log(logPrefix + "condition 2 b");
                actionIconViews[2].setImageResource(R.drawable.ic_block_profile);
                actionButtons[1].setBackgroundResource(R.drawable.back_btn);
                actionButtons[1].setEnabled(true);
                actionIconViews[1].setEnabled(true);
            }
            if (this.isOppBlocked) {
                actionButtons[1].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[1].setEnabled(false);
                actionIconViews[1].setEnabled(false);
            }
            if (this.isFriend) {
                DebugLog.log(logPrefix + "condition 3");
                actionIconViews[0].setImageResource(R.drawable.ic_remove);
            }
            if (this.isRequestSent) {
                DebugLog.log(logPrefix + "condition 4");
                actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                actionIconViews[0].setImageResource(R.drawable.ic_add);
                actionButtons[0].setEnabled(false);
                actionIconViews[0].setEnabled(false);
            }
            if (this.isOppBlocked || this.isIBlocked) {
                DebugLog.log(logPrefix + "condition 1");
                actionIconViews[0].setImageResource(R.drawable.ic_add);
                actionButtons[0].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[0].setEnabled(false);
                actionIconViews[0].setEnabled(false);
                actionButtons[1].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[1].setEnabled(false);
                actionIconViews[1].setEnabled(false);
                actionButtons[2].setBackgroundResource(R.drawable.btn_disable_profile);
                actionButtons[2].setEnabled(false);
                actionIconViews[2].setEnabled(false);
            }
            JSONObject countersObject = profileJson.getJSONObject("counters");
            // Games played, games won and success ratio default to 0 when missing. "fc" and "tmc"
            // have no default.
            totalGamesPlayed = countersObject.has("tgp") ? countersObject.getLong("tgp") : 0;
            totalGamesWon = countersObject.has("twgp") ? countersObject.getLong("twgp") : 0;
            successRatio = countersObject.has("sr") ? countersObject.getDouble("sr") : 0.0;
            friendCountText = PrefrenceManager.formatCompact(countersObject.getLong("fc"));
            memberCount = PrefrenceManager.formatCompact(countersObject.getLong("tmc"));

            buddiesText.setText(friendCountText);
            gamesPlayedText.setText(PrefrenceManager.formatCompact(totalGamesPlayed));
            gamesWonText.setText(PrefrenceManager.formatCompact(totalGamesWon));
            // Shows up to two decimals and drops trailing zeros. For example, 57.456 becomes
            // "57.46%" and 50.0 becomes "50%".
            DecimalFormat df=new DecimalFormat("###.##");
            String winPercentText=df.format(successRatio)+ "%";
            successRatioText.setText(winPercentText);
            mindiCoatText.setText(memberCount);

            JSONObject levelObject=profileJson.getJSONObject("level");
            levelText.setText(getString(R.string.level)+" "+levelObject.getString("clvl"));
            xpText.setText(levelObject.getString("cp")+"/"+levelObject.getString("nlvp"));
            // "per" is used directly as the bar's progress.
            int levelProgress=levelObject.getInt("per");
            vipSeekBar.setProgress(levelProgress);
            Animation rotateAnimation = new RotateAnimation(
                    0, 360,  // from/to degrees
                    Animation.RELATIVE_TO_SELF, 0.5f,  // pivot point x
                    Animation.RELATIVE_TO_SELF, 0.5f   // pivot point y
            );

            rotateAnimation.setFillAfter(false);
            rotateAnimation.setDuration(1000); // duration in milliseconds
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE); // infinite loop

            // A vip_lvl from 1 to 6 maps to index 0 to 5. For example, level 3 enlarges
            // vipViews[2], shows its rotating glow and starts its pulse. Level 0, or anything
            // above 6, matches no index, so every icon stays small with its glow hidden.
            int currentLevel = profileJson.getJSONObject("vip_level").getInt("vip_lvl") - 1;
            DebugLog.log(logPrefix + "VIP : " + currentLevel);

            for(int i=0;i<vipViews.length;i++){

                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) vipViews[i].getLayoutParams();
                if (i == currentLevel) {
                    params.width = params.height = (scaleHeight(90));
                    vipGlowViews[i].setVisibility(View.VISIBLE);
                    vipGlowViews[i].setAnimation(rotateAnimation);
                    startPulseAnimation(vipViews[i]);
                } else {
                    params.width = params.height =  (scaleHeight(78));
                    vipGlowViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // When "track" has no "lastWL", the previous list is drawn again.
            if (profileJson.has("track")) {
                JSONObject jsonArr = profileJson.getJSONObject("track");
                if (jsonArr.has("lastWL")) {
                    lastWinLossList = new Gson().fromJson(jsonArr.getJSONArray("lastWL").toString(), new TypeToken<List<String>>() {}.getType());
                }
                setTrackRecord(lastWinLossList);
            }

        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), screenTag, "SetProfileData", e);
            try {
                EventSender.reportEventDataAsync(getApplicationContext(),
                        new JSONObject(respnseString));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Sizes the avatar frame by king-pass state, 270 design units wide with it and 235 without,
     * and always 235 high. It picks the matching ring background, loads the image with a
     * placeholder chosen by GameHelper.isBlindSet, and shows the shield only for king pass.
     */
    private void showProfileImage(String imgPath, boolean isKingPass) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editAvatarButton.getLayoutParams();
        params.bottomMargin=scaleHeight(12);

        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) userBgFrame.getLayoutParams();
        lp.width=scaleHeight(isKingPass? 270:235);
        lp.height=scaleHeight(235);

        userBgFrame.setBackgroundResource(isKingPass? R.drawable.bg_user_kingpass:  R.drawable.user_ring_prof);

        Glide.with(getApplicationContext())
                .load(GameHelper.getImageUrl(imgPath))
                .placeholder(GameHelper.isBlindSet ? R.drawable.bg_user_kw : R.drawable.bg_userw)
                .into(userImage);
        userShield.setVisibility(isKingPass ?  View.VISIBLE : View.GONE);
    }

    /**
     * Clears all five result slots first, then shows one slot for each entry, or a single "-" when
     * the list is empty. For example, ["w","l","W"] shows W, L, W in slots 0 to 2 and hides slots
     * 3 and 4.
     */
    private void setTrackRecord(ArrayList list) {
        int i;
        for (TextView textView : this.gameResultViews) {
            textView.setBackgroundResource(0);
            textView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams param;
        if (list.size() == 0) {
            this.gameResultViews[0].setVisibility(View.VISIBLE);
            this.gameResultViews[0].setText("-");
        } else {
            for (i = 0; i < list.size(); i++) {
                param = (LinearLayout.LayoutParams) this.gameResultViews[i].getLayoutParams();
                param.width =  scaleHeight(27);
                param.height =  scaleHeight(27);
                param.bottomMargin =  scaleHeight(2);
                // The first slot gets margins on both sides. The fifth slot gets a 2-unit right
                // margin, and the others get only a left margin.
                if (i == 0) {
                    param.rightMargin = param.leftMargin = appSettings.scaleIntByW(4);
                } else if (i == this.gameResultViews.length - 1) {
                    param.rightMargin = appSettings.scaleIntByW(2);
                    param.leftMargin = appSettings.scaleIntByW(4);
                } else {
                    param.leftMargin = appSettings.scaleIntByW(4);
                }
                // The test reads the field lastWinLossList, which is the same list setProfileData
                // passes in, so every filled slot is visible.
                gameResultViews[i].setVisibility(i < this.lastWinLossList.size() ? View.VISIBLE : View.GONE);
                if (((String) list.get(i)).equalsIgnoreCase("w")) {
                    this.gameResultViews[i].setBackgroundResource(R.drawable.bg_won);
                    this.gameResultViews[i].setText("W");
                } else {
                    this.gameResultViews[i].setBackgroundResource(R.drawable.bg_lost);
                    this.gameResultViews[i].setText("L");
                }
                this.gameResultViews[i].setGravity(4);
                this.gameResultViews[i].setTextAlignment(4);


            }

        }

    }

    /**
     * The callback runs on the looper of the thread that creates the handler, which is the main
     * thread when called from onCreate. Once the activity is finishing, messages are ignored.
     */
    private void initHandler() {
        uiHandler = new Handler(msg->{
            return !isFinishing() && handleServerMessage(msg);
        });
    }


    /**
     * Shown when a permission was denied for good. The positive button opens the app's settings
     * page, and the result (request 101) reopens the change-picture dialog if access has since
     * been granted.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder dialogBuild = new AlertDialog.Builder(this);
        dialogBuild.setTitle("Need Permissions");
        dialogBuild.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        dialogBuild.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onGotoSettings(dialog, which));
        dialogBuild.setNegativeButton("Cancel", (dialog, which) -> onCancelPermission(dialog, which));
        dialogBuild.show();
    }
    private static void onCancelPermission(DialogInterface di, int i) {
        di.cancel();
    }
    private void onGotoSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Opens this app's details page in system settings. Its return is handled as request 101 in
     * onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Grid adapter over the avatar list. Its lastClickTime is a one-second debounce of its own,
     * separate from the activity's field with the same name.
     */
    public class AvatarAdapter extends RecyclerView.Adapter {
        public long lastBindTime = 0;
        public long lastClickTime = 0;
        ArrayList avatars;
        Context context;

        public AvatarAdapter(ArrayList avatar, Context context) {
            this.avatars = avatar;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.changed_avatar_item,parent,false);
            return new AvatarViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return avatars.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindAvatar((AvatarViewHolder)holder,position);
        }

        /**
         * Loads the avatar image with both caches off, and shows either the gold price or "FREE".
         * The click listener captures the position at bind time.
         */
        public void bindAvatar(AvatarViewHolder holder, final int position) {

            Glide.with(this.context).load(GameHelper.getImageUrl(((AvatarModel) this.avatars.get(position)).getImg())).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.avatarImage);
            if (((AvatarModel) this.avatars.get(position)).getPrice().intValue() > 0) {
                holder.goldIcon.setVisibility(View.VISIBLE);
                holder.priceText.setText(PrefrenceManager.formatCompact((long) ((AvatarModel) this.avatars.get(position)).getPrice().intValue()));
            } else {
                holder.goldIcon.setVisibility(View.GONE);
                holder.priceText.setText("FREE");
            }
            holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - AvatarAdapter.this.lastClickTime < 1000) {
                        return;
                    }
                    AvatarAdapter.this.lastClickTime = SystemClock.elapsedRealtime();
                    clickHelper.playButtonClickSound();
                    loader.show();
                    loader.setMessage(getString(R.string.loader_msg));
                    // A type of 0 is set as the profile picture directly: it is sent as "pp",
                    // drawn at once and stored. A null or other type takes the purchase path.
                    if (((AvatarModel) AvatarAdapter.this.avatars.get(position)).getType() != null && ((AvatarModel) AvatarAdapter.this.avatars.get(position)).getType().intValue() == 0) {
                        String img = ((AvatarModel) AvatarAdapter.this.avatars.get(position)).getImg();
                        JSONObject dataJson = new JSONObject();
                        try {
                            dataJson.put("pp", img);
                        } catch (JSONException e) {
                            EventSender.reportExceptionAsync(ProfileScreen.this.getApplicationContext(), screenTag, "onBindViewHolder", e);
                            e.printStackTrace();
                        }
                        EventSender.sendUpdateUserProfile(dataJson);
                        Glide.with(ProfileScreen.this.getApplicationContext()).load(GameHelper.getImageUrl(img)).placeholder(R.drawable.bg_userw).into(userImage);
                        PrefrenceManager.setFimg(((AvatarModel) AvatarAdapter.this.avatars.get(position)).getImg());
                    } else {
                        if ((PrefrenceManager.getFimg().contains("facebook")) || (PrefrenceManager.getFimg().contains("google"))) {
                            EventSender.sendAdGameImage(PrefrenceManager.getFimg());
                        }
                        // When the price exceeds the stored gold, the loader is hidden and the
                        // buy-gold dialog opens instead of sending the purchase. Otherwise the
                        // avatar id is sent, and the 1043 reply applies it.
                        if (((AvatarModel) AvatarAdapter.this.avatars.get(position)).getPrice().intValue() > PrefrenceManager.getGold()) {
                            loader.hide();
                            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, ProfileScreen.this);
                            return;
                        }
                        EventSender.sendProfileAvatar(((AvatarModel) AvatarAdapter.this.avatars.get(position)).getId());
                    }
                }
            });
        }

        class AvatarViewHolder extends RecyclerView.ViewHolder {

            ImageView avatarImage,goldIcon;
            TextView priceText;
            /**
             * Sizes are set once when each holder is created, not on every bind.
             */
            public AvatarViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarImage =itemView.findViewById(R.id.profile_pic);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.main_linear).getLayoutParams();
                layoutParams.leftMargin = layoutParams.rightMargin =appSettings.scaleIntByW(20);
                layoutParams.topMargin = appSettings.scaleIntByHeight(20);
                layoutParams = (LinearLayout.LayoutParams) avatarImage.getLayoutParams();
                layoutParams.width =appSettings.scaleIntByW(151);
                layoutParams.height = appSettings.scaleIntByHeight(151);
                layoutParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.gold_linear).getLayoutParams();
                layoutParams.topMargin = scaleHeight(10);
                goldIcon =itemView.findViewById(R.id.icon_gold);
                layoutParams = (LinearLayout.LayoutParams) goldIcon.getLayoutParams();
                layoutParams.width = appSettings.scaleIntByW(35);
                layoutParams.height = appSettings.scaleIntByHeight(35);
                priceText =(TextView) itemView.findViewById(R.id.ammount);
                layoutParams = (LinearLayout.LayoutParams) priceText.getLayoutParams();
                layoutParams.leftMargin = appSettings.scaleIntByW(10);
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(28));
                priceText.setTypeface(AppFonts.typeface);
            }
        }
    }

    /**
     * The multiply comes before the divide so that small values keep their precision. For example,
     * baseScreenHeight 1080 and i = -15 give -16200/720 = -22, since Java integer division
     * truncates toward zero.
     */
    private int scaleHeight(int i) {
        return GameHelper.baseScreenHeight * i / 720;
    }
}
