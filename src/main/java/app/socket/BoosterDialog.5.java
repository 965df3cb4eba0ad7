package app.socket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.EmojiSoundAdapter;

import app.net.SocketClient;

/**
 * All state is static and shared by every popup shown from here. Each new challenge popup replaces
 * challengeDialog.
 */
public abstract class BoosterDialog {

    public static Activity currentActivity;
    public static Context appContext;
    private static CountDownTimer dismissTimer;
    public static Dialog alertDialog;
    public static EmojiSoundAdapter emojiSoundAdapter;
    public static Dialog alertDialog3;

    public static Dialog ackDialog = null;
    public static TextView messageText;
    public static ImageView bannerImage;
    public static SocketClient socket;
    public static TextView claimButton;
    public static ImageView networkImage;

    public static Activity currentActivity2 = null;
    static SoundManager soundManager;
    public static LoadingDialog callback;
    public static SeekBar progressBar;
    /**
     * These arrays have a fixed length of 5, and each slot is null until it is assigned.
     */
    public static TextView[] goldValueTexts = new TextView[5];
    public static ImageView[] bottomIcons = new ImageView[5];

    /**
     * A single timestamp debounces both decline and dismiss clicks.
     */
    private static long lastClickTime = 0;

    static int retryCount = 0;
    static ArrayList ignoredEvents = new ArrayList();
    public static Dialog challengeDialog = null;
    /**
     * The scaling helper is fetched once, when the class loads.
     */
    static GameHelper scaler = GameHelper.getInstance();

    public static void showChallengePopup(String name, String avatar, long points,
                                          String titleText, String roomId,
                                          String token, String roomName, int variation, boolean isKingPass) {
        DebugLog.log(">>SOCKET challange popup "+PrefrenceManager.isChallenge()+" "+
                GameHelper.isTableJoined+" "+GameHelper.isPurchaseDone+" "+GameHelper.isDialogDismissed +
                " "+ LoadingDialog.isLoaderVisible);

        // Shows nothing if a challenge popup is already up, if challenges are turned off in
        // preferences, or if a table join, purchase, dismissed dialog, visible loader or tutorial
        // is active. challengeDialog is one shared slot, so this check keeps a second popup from
        // replacing the first.
        if(((challengeDialog != null && challengeDialog.isShowing())) || !PrefrenceManager.isChallenge() ||
        GameHelper.isTableJoined || GameHelper.isPurchaseDone || GameHelper.isDialogDismissed || LoadingDialog.isLoaderVisible || Dashboard.tutorialShowing){
            DebugLog.log(">>SOCKET  challenge return.");
            return;
        }


        // The dialog cannot be closed by back or outside touch. It closes only through its buttons
        // or the timer.
        challengeDialog = new Dialog(appContext, R.style.DailogTheme);
        challengeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        challengeDialog.setContentView(R.layout.challange_popup);
        challengeDialog.setCancelable(false);
        challengeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // The popup's activity is taken from currentActivity2 each time a popup is built.
        currentActivity = currentActivity2;

        // Background
        View backgroundView = challengeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.width = scaler.scaleIntByHeight(871);
        backgroundParams.height = scale(530);

        // Title
        TextView titleTextView = challengeDialog.findViewById(com.facebook.R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = scale(26);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw pixels without
        // further density scaling. The same holds for every setTextSize(0, ...) call below.
        titleTextView.setTextSize(0, scaler.scaleByDisplayX(44));
        titleTextView.setTypeface(AppFonts.defaultTypeface);

        // Close button
        ImageView closeButton = challengeDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scale(86);
        closeParams.height = scale(90);
        // The negative margins here and on the next line pull the close button 16 units past the
        // top-right corner of the dialog.
        closeParams.topMargin = scale(-16);
        closeParams.rightMargin = scaler.scaleIntByW(-16);

        // Center layout
        View centerLayout = challengeDialog.findViewById(R.id.center_main_linear);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
        centerParams.topMargin = scale(120);

        // Avatar background
        FrameLayout avatarBackground = challengeDialog.findViewById(R.id.user_back);
        LinearLayout.LayoutParams avatarBackgroundParams = (LinearLayout.LayoutParams) avatarBackground.getLayoutParams();
        // The king pass frame is 150 wide instead of 130 while the height stays 130. It goes with
        // the bg_user_kingpass background set below.
        avatarBackgroundParams.width = scale(isKingPass ? 150 : 130);
        avatarBackgroundParams.height = scale(130);

        // Avatar image
        CircleImageView avatarImage = challengeDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        // One assignment sets both sides, keeping the avatar square at 120.
        avatarParams.width = avatarParams.height = scale(120);
        avatarParams.bottomMargin = scale(4);

        // User shield (king marker)
        ImageView userShield = challengeDialog.findViewById(R.id.user_shield);
        FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) userShield.getLayoutParams();
        shieldParams.width = scale(28);
        shieldParams.height = scale(30);
        shieldParams.bottomMargin = scale(-5);

        // Username text
        View userInfoLayout = challengeDialog.findViewById(R.id.text_linear);
        LinearLayout.LayoutParams userInfoParams = (LinearLayout.LayoutParams) userInfoLayout.getLayoutParams();
        userInfoParams.leftMargin = scaler.scaleIntByHeight(20);

        TextView userNameTextView = challengeDialog.findViewById(R.id.user_name);
        userNameTextView.setTextSize(0, scaler.scaleByDisplayX(40));
        userNameTextView.setTypeface(AppFonts.defaultTypeface);

        // Invitation text
        TextView inviteText = challengeDialog.findViewById(R.id.invite_txt);
        LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams) inviteText.getLayoutParams();
        inviteParams.topMargin = scale(4);
        inviteText.setTextSize(0, scaler.scaleByDisplayX(28));
        inviteText.setTypeface(AppFonts.defaultTypeface);

        // Boot amount box
        View bootAmountBox = challengeDialog.findViewById(R.id.boot_linear);
        LinearLayout.LayoutParams bootAmountParams = (LinearLayout.LayoutParams) bootAmountBox.getLayoutParams();
        bootAmountParams.width = scaler.scaleIntByHeight(220);
        bootAmountParams.height = scale(92);

        TextView bootAmountLabel = challengeDialog.findViewById(R.id.boot_ammount_txt);
        bootAmountLabel.setTextSize(0, scaler.scaleByDisplayX(28));
        bootAmountLabel.setTypeface(AppFonts.defaultTypeface);

        TextView bootAmountText = challengeDialog.findViewById(R.id.boot_ammount);
        bootAmountText.setTextSize(0, scaler.scaleByDisplayX(28));
        bootAmountText.setTypeface(AppFonts.defaultTypeface);

        // Type box
        View typeBox = challengeDialog.findViewById(R.id.type_linear);
        LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) typeBox.getLayoutParams();
        typeParams.width = scaler.scaleIntByHeight(220);
        typeParams.height = scale(92);
        typeParams.leftMargin = scaler.scaleIntByHeight(20);

        TextView typeLabel = challengeDialog.findViewById(R.id.table_type_txt);
        typeLabel.setTextSize(0, scaler.scaleByDisplayX(28));
        typeLabel.setTypeface(AppFonts.defaultTypeface);

        TextView tableNameText = challengeDialog.findViewById(R.id.table_name);
        tableNameText.setTextSize(0, scaler.scaleByDisplayX(28));
        tableNameText.setTypeface(AppFonts.defaultTypeface);

        // Row margins
        View row1 = challengeDialog.findViewById(R.id.row1);
        LinearLayout.LayoutParams row1Params = (LinearLayout.LayoutParams) row1.getLayoutParams();
        row1Params.bottomMargin = scaler.scaleIntByW(20);

        View row3 = challengeDialog.findViewById(R.id.row3);
        LinearLayout.LayoutParams row3Params = (LinearLayout.LayoutParams) row3.getLayoutParams();
        row3Params.topMargin = scaler.scaleIntByW(30);

        // Buttons (accept, reject, never)
        TextView acceptButton = challengeDialog.findViewById(R.id.btn_accept);
        TextView rejectButton = challengeDialog.findViewById(R.id.btn_reject);
        TextView neverButton = challengeDialog.findViewById(R.id.btn_never);

        LinearLayout.LayoutParams acceptParams = (LinearLayout.LayoutParams) acceptButton.getLayoutParams();
        acceptParams.width = scaler.scaleIntByHeight(193);
        acceptParams.height = scale(77);
        acceptButton.setTextSize(0, scaler.scaleByDisplayX(32));
        acceptButton.setTypeface(AppFonts.defaultTypeface);
        // Bottom padding lifts the label 10 units within the button. The reject and never buttons
        // below use the same padding.
        acceptButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams rejectParams = (LinearLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectParams.width = scaler.scaleIntByHeight(193);
        rejectParams.height = scale(77);
        // The reject and never buttons are each spaced 10 units from the button to their left.
        rejectParams.leftMargin = scaler.scaleIntByHeight(10);
        rejectButton.setTextSize(0, scaler.scaleByDisplayX(32));
        rejectButton.setTypeface(AppFonts.defaultTypeface);
        rejectButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams neverParams = (LinearLayout.LayoutParams) neverButton.getLayoutParams();
        neverParams.width = scaler.scaleIntByHeight(193);
        neverParams.height = scale(77);
        neverParams.leftMargin = scaler.scaleIntByHeight(10);
        neverButton.setTextSize(0, scaler.scaleByDisplayX(32));
        neverButton.setTypeface(AppFonts.defaultTypeface);
        neverButton.setPadding(0, 0, 0, scale(10));

        // Populate views with data
        tableNameText.setText(roomName);
        // Points are shown in compact form rather than as the full number.
        bootAmountText.setText(PrefrenceManager.formatCompact(points));
        inviteText.setText(titleText);
        userNameTextView.setText(name);
        // The shield appears only for king pass players and takes no space otherwise.
        userShield.setVisibility(isKingPass ? View.VISIBLE:View.GONE);
        avatarBackground.setBackgroundResource(isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        // Load avatar image
        Glide.with(appContext)
                .load(GameHelper.prependBaseUrl(avatar))
                .placeholder(isKingPass ? R.drawable.bg_user_kw : R.drawable.bg_user)
                .into(avatarImage);

        // Set click listeners
        acceptButton.setOnClickListener(v -> onSocketAccept(roomId, token, variation, v));
        rejectButton.setOnClickListener(v -> onSocketDismiss(token, roomId, v));
        neverButton.setOnClickListener(v -> onChallengeNever(v));
        closeButton.setOnClickListener(v -> onChallengeClose(v));

        // Show the dialog
        challengeDialog.show();
        // The popup closes itself after 5 seconds if the user does not respond.
        startDismissTimer(5);

        try {
            // soundManager is static and may not be set yet. A failure is reported under its own
            // tag, and the popup, which is already shown, stays up.
            soundManager.playChallengeSound();
        }catch (Exception e){
            EventSender.reportExceptionAsync(appContext,">>SOCKET ","Sound-Null-Challenge",e);
            e.printStackTrace();
        }
    }

    public static void showPrivateChallengePopup(String name, String avatar, long points,
                                                 String titleText, String roomId,
                                                 String token, String roomName, int variation,
                                                 boolean isBestOffer,boolean isKingPass) {
        DebugLog.log(">>SOCKET challange popup " + !PrefrenceManager.isChallenge() +
                " " + GameHelper.isTableJoined + " " + GameHelper.isPurchaseDone + "  NoChallageWhileLoader "+LoadingDialog.isLoaderVisible+"  "+isBestOffer);
        // The private popup also gives way to alertDialog3. Unlike the public popup, it does not
        // check GameHelper.isDialogDismissed.
        if (alertDialog3 != null && alertDialog3.isShowing()) return;
        if (((challengeDialog != null && challengeDialog.isShowing())) || !PrefrenceManager.isChallenge() ||
                GameHelper.isTableJoined || GameHelper.isPurchaseDone || LoadingDialog.isLoaderVisible || Dashboard.tutorialShowing) {
            DebugLog.log(">>SOCKET  Return Challange private ");
            return;
        }


        // This overwrites the shared slot that the guard above and the dismiss timer both read.
        challengeDialog = new Dialog(appContext, R.style.DailogTheme);
        challengeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        challengeDialog.setContentView(R.layout.challange_popup_private);
        challengeDialog.setCancelable(false);
        challengeDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        currentActivity = currentActivity2;

        // Background
        View backgroundView = challengeDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        backgroundParams.width = scaler.scaleIntByHeight(871);
        backgroundParams.height = scale(530);

        // Title
        TextView titleTextView = challengeDialog.findViewById(com.facebook.R.id.title);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = scale(26);
        titleTextView.setTextSize(0, scaler.scaleByDisplayX(44));
        titleTextView.setTypeface(AppFonts.defaultTypeface);

        // Close button
        ImageView closeButton = challengeDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scale(86);
        closeParams.height = scale(90);
        closeParams.topMargin = scale(-16);
        closeParams.rightMargin = scaler.scaleIntByW(-16);

        // Center layout
        View centerLayout = challengeDialog.findViewById(R.id.center_main_linear);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
        centerParams.width = scale(780);
        centerParams.height = scale(380);
        centerParams.topMargin = scaler.scaleIntByW(60);

        // Avatar
        CircleImageView avatarImage = challengeDialog.findViewById(R.id.user_img);
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        avatarParams.width = scale(120);
        avatarParams.height = scale(120);
        FrameLayout userIconFrame = challengeDialog.findViewById(R.id.user_back);
        LinearLayout.LayoutParams userFrameParams = (LinearLayout.LayoutParams) userIconFrame.getLayoutParams();
        userFrameParams.width = scale(isKingPass ? 150 : 130);
        userFrameParams.height = scale(130);

        // User shield (king)
        ImageView userShield = challengeDialog.findViewById(R.id.user_shield);
        FrameLayout.LayoutParams shieldParams = (FrameLayout.LayoutParams) userShield.getLayoutParams();
        shieldParams.width = scale(28);
        shieldParams.height = scale(30);
        shieldParams.bottomMargin = scale(-5);

        // Text linear layout
        View textLinear = challengeDialog.findViewById(R.id.text_linear);
        LinearLayout.LayoutParams textLinearParams = (LinearLayout.LayoutParams) textLinear.getLayoutParams();
        textLinearParams.leftMargin = scaler.scaleIntByHeight(20);

        // User name
        TextView userName = challengeDialog.findViewById(R.id.user_name);
        userName.setTextSize(0, scaler.scaleByDisplayX(36));
        userName.setTypeface(AppFonts.defaultTypeface);

        // Invitation text
        TextView inviteText = challengeDialog.findViewById(R.id.invite_txt);
        LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams) inviteText.getLayoutParams();
        inviteParams.topMargin = scaler.scaleIntByW(10);
        inviteText.setTextSize(0, scaler.scaleByDisplayX(28));
        inviteText.setTypeface(AppFonts.defaultTypeface);

        // Row2
        View row2 = challengeDialog.findViewById(R.id.row2);
        RelativeLayout.LayoutParams row2Params = (RelativeLayout.LayoutParams) row2.getLayoutParams();
        row2Params.topMargin = scale(24);
        row2Params.leftMargin = row2Params.rightMargin = scaler.scaleIntByHeight(20);

        // Boxes "pack1" and "pack2", looked up by resource name
        for (int i = 0; i < 2; i++) {
            // The ids are looked up by name, so the private layout must define pack1 and pack2.
            // getIdentifier returns 0 for an unknown name, and the cast on the next line would
            // then fail on a null view.
            View linear = challengeDialog.findViewById(appContext.getResources().getIdentifier("pack" + (i + 1), "id", appContext.getPackageName()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
            layoutParams.width = scale(220);
            layoutParams.height = scale(92);
            // The first box sits flush and the second is offset 30 units from it.
            layoutParams.leftMargin = scaler.scaleIntByHeight(i != 0 ? 30 : 0);
        }

        TextView bootAmountLabel = challengeDialog.findViewById(R.id.boot_ammount_txt);
        bootAmountLabel.setTextSize(0, scaler.scaleByDisplayX(28));
        bootAmountLabel.setTypeface(AppFonts.defaultTypeface);

        TextView bootAmountText = challengeDialog.findViewById(R.id.boot_ammount);
        bootAmountText.setTextSize(0, scaler.scaleByDisplayX(28));
        bootAmountText.setTypeface(AppFonts.defaultTypeface);

        TextView typeLabel = challengeDialog.findViewById(R.id.table_type_txt);
        typeLabel.setTextSize(0, scaler.scaleByDisplayX(28));
        typeLabel.setTypeface(AppFonts.defaultTypeface);

        TextView tableNameText = challengeDialog.findViewById(R.id.table_name);
        tableNameText.setTextSize(0, scaler.scaleByDisplayX(28));
        tableNameText.setTypeface(AppFonts.defaultTypeface);
        tableNameText.setText(roomName);

        // Row3
        View row3 = challengeDialog.findViewById(R.id.row3);
        RelativeLayout.LayoutParams row3Params = (RelativeLayout.LayoutParams) row3.getLayoutParams();
        row3Params.bottomMargin = scale(30);

        // Buttons (accept, reject, never)
        TextView acceptButton = challengeDialog.findViewById(R.id.btn_accept);
        TextView rejectButton = challengeDialog.findViewById(R.id.btn_reject);
        TextView neverButton = challengeDialog.findViewById(R.id.btn_never);

        LinearLayout.LayoutParams acceptParams = (LinearLayout.LayoutParams) acceptButton.getLayoutParams();
        acceptParams.width = scaler.scaleIntByHeight(193);
        acceptParams.height = scale(77);
        acceptButton.setTextSize(0, scaler.scaleByDisplayX(32));
        acceptButton.setTypeface(AppFonts.defaultTypeface);
        acceptButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams rejectParams = (LinearLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectParams.width = scaler.scaleIntByHeight(193);
        rejectParams.height = scale(77);
        rejectParams.leftMargin = scaler.scaleIntByHeight(10);
        rejectButton.setTextSize(0, scaler.scaleByDisplayX(32));
        rejectButton.setTypeface(AppFonts.defaultTypeface);
        rejectButton.setPadding(0, 0, 0, scale(10));

        LinearLayout.LayoutParams neverParams = (LinearLayout.LayoutParams) neverButton.getLayoutParams();
        neverParams.width = scaler.scaleIntByHeight(193);
        neverParams.height = scale(77);
        neverParams.leftMargin = scaler.scaleIntByHeight(10);
        neverButton.setTextSize(0, scaler.scaleByDisplayX(32));
        neverButton.setTypeface(AppFonts.defaultTypeface);
        neverButton.setPadding(0, 0, 0, scale(10));

        // Set content
        bootAmountText.setText(PrefrenceManager.formatCompact(points));
        inviteText.setText(titleText);
        userName.setText(name);
        userShield.setVisibility(isKingPass ? View.VISIBLE:View.GONE);
        userIconFrame.setBackgroundResource(isKingPass ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);

        // Unlike the public popup, there is no placeholder, so the view stays empty until the
        // image loads.
        Glide.with(appContext).load(GameHelper.prependBaseUrl(avatar)).into(avatarImage);

        // Star player
        ImageView starPlayer = challengeDialog.findViewById(R.id.star_player);
        FrameLayout.LayoutParams starParams = (FrameLayout.LayoutParams) starPlayer.getLayoutParams();
        starParams.width = scaler.scaleIntByHeight(261);
        starParams.height = scale(63);
        starParams.topMargin = scale(80);
        // The star banner appears only for a best offer and takes no space otherwise.
        starPlayer.setVisibility(isBestOffer ? View.VISIBLE : View.GONE);

        // Click listeners
        acceptButton.setOnClickListener(v -> onPrivateAccept(roomId, token, variation, v));
        rejectButton.setOnClickListener(v -> onPrivateDismiss(token, roomId, v));
        neverButton.setOnClickListener(v -> onPrivateNever(v));
        closeButton.setOnClickListener(v -> onPrivateClose(v));

        // Show dialog
        challengeDialog.show();
        // The private popup shares the public popup's five-second auto-dismiss and its timer.
        startDismissTimer(5);

        try {
            // Same guard as the public popup, reported under the private tag.
            soundManager.playChallengeSound();
        }catch (Exception e){
            EventSender.reportExceptionAsync(appContext,">>SOCKET ","Sound-Null-Challenge-Private",e);
            e.printStackTrace();
        }
    }


    private static void onDeclineClicked(View view) {

        // This is a one-second debounce based on elapsedRealtime, which wall-clock changes do not
        // affect. lastClickTime is shared with onDismissClicked, so a click on either one blocks
        // the other for a second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Message 1078 is sent only when a handler exists. The flag and showVideo below still run
        // when it is null.
        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);

        GameHelper.isHandActive = true;
        GameHelper.showVideo();
    }

    /**
     * Only one countdown exists at a time. Starting a new one cancels the previous one, so a popup
     * that replaces an earlier one gets its own full duration.
     */
    private static void startDismissTimer(long durationInSeconds) {
        if(dismissTimer != null) dismissTimer.cancel();
        // The total and the interval are in milliseconds, so 5 seconds becomes 5000 ms with a tick
        // every 1000 ms. Ticks are ignored and only onFinish matters.
        dismissTimer = new CountDownTimer(durationInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                // This runs five seconds after the latest popup is shown. It dismisses only if
                // that popup is still showing and the host activity is not finishing.
                // currentActivity2 must be set before then, because it is dereferenced here
                // without a null check.
                if (challengeDialog != null && challengeDialog.isShowing() &&  !currentActivity2.isFinishing()) {
                    challengeDialog.dismiss();
                }
            }
        }.start();
    }


    private static void onDismissClicked(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (GameHelper.gameHandler != null)
            GameHelper.gameHandler.sendEmptyMessage(1078);

        GameHelper.isHandActive = true;
        GameHelper.showVideo();
    }

    private static void saveUserName(String response) {
        try {
            // This expects a response shaped like {"data":{"name":...}}. Malformed JSON or a
            // missing key is caught, and the stored theme name is left unchanged.
            JSONObject user = new JSONObject(response).getJSONObject("data");
            String userName = user.getString("name");
            PrefrenceManager.setThemeName(userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This handler has no debounce, unlike the decline and dismiss handlers.
     */
    private static void onCancelPrivateClicked(View view) {
        try {
            soundManager.playButtonClickSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This closes alertDialog, not challengeDialog. Clearing isTableJoined afterwards lifts
        // one of the conditions that blocks both challenge popups.
        PrefrenceManager.dismissSafely(alertDialog);
        GameHelper.isTableJoined = false;
    }
}
