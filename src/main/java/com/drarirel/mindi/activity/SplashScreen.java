/*
 * Runs the game's launch screen: it loads the secret key, fetches an encrypted server config over
 * HTTP, decrypts it into GameHelper, Dashboard and BoosterDialog statics, and opens the game
 * socket with the host and port from that config. Replies from elsewhere in the app arrive on the
 * static mainHandler: message 1090 routes to the Maintenance screen, an automatic profile send or
 * the login buttons and terms dialog, and message 1001 carries sign-up data that opens the
 * Dashboard. Facebook, Google and guest logins all pass through requestPermissions, which clears
 * the stored identity before each attempt and ends in EventSender.sendUserProfile. A failed config
 * request falls back to Firebase Remote Config, which can also supply the key. A looping progress
 * animation with rotating status messages runs until the activity finishes.
 */
package com.drarirel.mindi.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.FileDownloader;

import app.socket.BoosterDialog;
import app.socket.Crypto;
import app.socket.EventSender;

import ads.AdmobInterstitialManager;
import ads.FacebookInterstitialManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the three main login buttons share one onClick that switches
 * on the view id. mainHandler, alertDialog and apiKey are static, so each new instance overwrites
 * what an earlier one set.
 */
public class SplashScreen extends Activity implements View.OnClickListener {

    /**
     * Routes Facebook login activity results to the LoginButton callback; onActivityResult hands
     * it every result before running its own checks.
     */
    CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    private static final String[] loginPermissions = {"public_profile,email,user_friends,gaming_user_picture"};
    private String tag = "SPLASH";
    TextView readyText;
    SeekBar progressBar;
    LinearLayout loginFrame, loginLayout, languageLayout;
    ImageView gameLogo;
    TextView languageTitle;
    /**
     * Static so other components can post to this screen; onPause and onResume copy it into
     * GameHelper.gameHandler, and finish clears and nulls it, which also stops the progress loop
     * and any pending delayed posts.
     */
    public static Handler mainHandler;
    /**
     * Indexed 0 Facebook, 1 Google, 2 guest, matching the ids btn_lin1 to btn_lin3 and login_btn_1
     * to login_btn_3 that setupViews binds.
     */
    LinearLayout[] loginButtonLayouts = new LinearLayout[3];
    TextView[] loginButtons = new TextView[3];
    TextView[] loginChips = new TextView[3];

    /**
     * Bound by the ids r_btn1 to r_btn3 in setupViews and kept mutually exclusive by hand in
     * onLanguageSelected.
     */
    RadioButton[] languageRadios = new RadioButton[3];
    LoadingDialog loadingDialog;
    /**
     * Request code that onActivityResult checks to send a result to handleSignInResult.
     */
    private int googleSignInRequestCode = 1001;
    Dialog termsDialog;
    LoginButton loginButton;
    /**
     * Static and shared, so showAlertDialog returns early while any instance's alert is still
     * showing.
     */
    public static Dialog alertDialog;
    Dialog reconfirmDialog;

    /**
     * IV passed to Crypto.decrypt on every call of decrypt.
     */
    private static byte[] cryptoIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // Placeholder for the 32-byte secret key
    byte[] encodedKey =
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0};
    /**
     * Secret that decrypt uses; loadKey builds it from encodedKey, fetchRemoteConfig can replace
     * it with the remote key value, and both copy it into BoosterDialog.cryptoSecret as well.
     */
    public static String apiKey;
    boolean canRetry = true;
    /**
     * Created lazily by fetchConfig, reused for every later retry and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    GameHelper screenScaler;
    FirebaseRemoteConfig remoteConfig;

    // A setting (the system property mindi.server, e.g. http://127.0.0.1:port) points the run at
    // another server through the fallback path.
    static String fallbackHost = System.getProperty("mindi.server", "");
    /**
     * When the property is set, fetchConfig requests this URL in place of the decrypted config
     * URL, and parseServerResponse uses socketFallbackUrl in place of the server's proto, host and
     * port; both stay empty strings when the property is unset.
     */
    public static String fallbackUrl = "" + fallbackHost;
    public static String socketFallbackUrl = "" + fallbackHost;
    public static boolean isInitialized = false;
    /**
     * Sign-up JSON held back by handleMessage while the session is marked inactive; onResume
     * passes it to openDashboard, which ignores the empty default.
     */
    String pendingSpData = "";
    /**
     * Last animated value, from 0 to 500, written by onProgressUpdate.
     */
    float progressValue = 0;
    int textRotateInterval = 20;
    /**
     * tickCount counts qualifying animation frames between text changes; messageIndex picks the
     * next entry of loadingMessages and wraps with modulo.
     */
    int tickCount = 0;
    int messageIndex = 0;
    String[] loadingMessages;
    Boolean isRedirected = false;
    /**
     * True only when the mindi.server property is non-empty; decided once when the instance is
     * created.
     */
    boolean useFallbackUrl = !fallbackHost.isEmpty();
    String voiceNotes = "";

    AppFonts uiHelper;

    SoundManager soundManager;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 101;

    /**
     * Asks Firebase Dynamic Links for a link carried by the launch intent; the success listener is
     * bound to this activity, and handleDynamicLink ignores the null result that comes when no
     * link is present.
     */
    private void checkDynamicLink() {
        DebugLog.log(logPrefix + "CheckForRefrel called");
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> handleDynamicLink(pendingDynamicLinkData));
    }


    /**
     * Shown when a permission is permanently denied; the go_to_setting button label makes
     * showAlertDialog route the tap to openAppSettings.
     */
    private void showSettingsDialog() {
        DebugLog.log(logPrefix + "showSettingsDialog : called");
        showAlertDialog(getString(R.string.need_permission), getString(R.string.permission_msg), getString(R.string.go_to_setting));
    }

    /**
     * Downloads audio.zip into the app's audio directory and unpacks it there through
     * FileDownloader with a 4096-byte buffer and the loading dialog; the completion callback does
     * nothing.
     */
    private void downloadSoundZip(String downloadUrl, int count) {
        DebugLog.log(logPrefix + " url " + downloadUrl);
        File dir = new File(screenScaler.getAppDataPath(this, "audio"));
        // A count mismatch in either direction triggers the download, e.g. 11 or 13 files on disk
        // against 12 expected; an empty directory also does, whatever the count.
        if (count != dir.listFiles().length || (dir.isDirectory() && dir.list().length == 0)) {
            DebugLog.log(logPrefix + " Does not exist SoundZip");
            String destinationPath = "";
            String fileName = "audio.zip";

            destinationPath = screenScaler.getAppDataPath(getApplicationContext(), "audio");


            File filepath = new File(destinationPath, fileName);
            FileDownloader.downloadSoundFile(downloadUrl, filepath.getAbsolutePath(), 4096, filepath, destinationPath, this,
                    loadingDialog, () -> {
                    });

        }
    }

    /**
     * Builds a Google Sign-In client that asks for email and an ID token for the default_client_id
     * resource, keeps it for signOutGoogle, and starts the sign-in screen; the result returns
     * through onActivityResult under googleSignInRequestCode.
     */
    private void startGoogleLogin() {
        DebugLog.log(logPrefix + " start google GoogleLogin.");

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(getString(R.string.default_client_id)).build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, googleSignInRequestCode);

    }


    /**
     * Binds the views that setupViews and showSplashProgress resize and toggle, so it must run
     * before either of them.
     */
    private void findViews() {
        loginFrame = findViewById(R.id.login_frm);
        progressBar = findViewById(R.id.seekBar);
        readyText = findViewById(R.id.ready_txt);
        gameLogo = findViewById(R.id.game_logo);
    }


    /**
     * Returns the decrypted config endpoint; decrypt needs apiKey, so loadKey or the remote key
     * must have set it first, and if decryption fails decrypt returns its input unchanged.
     */
    private String getConfigUrl() {
        return decrypt("U4836OVhFukPJIEeA+aZl3F7+hfkmgO3e2c3taxnfyIpmsDlZCt3TXJw4tu2P9af");
    }

    /**
     * Issues a GET for the encrypted config on the Volley queue; Volley delivers the reply to
     * parseServerResponse and any failure to onConfigError on the main thread.
     */
    private void fetchConfig(String uri) {
        // ✅ Use fallback if needed
        if (useFallbackUrl) {
            uri = fallbackUrl;
        }

        // A URI without http in it is dropped here with only a log line, so no request, no reply
        // handling and no error dialog follow.
        if (!uri.contains("http")) {
            DebugLog.log(logPrefix + " exception in CanData");
            return;
        }

        DebugLog.log(logPrefix + " url " + uri);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        StringRequest request = new StringRequest(
                Request.Method.GET,
                uri,
                this::parseServerResponse,
                this::onConfigError
        );

        requestQueue.add(request);
    }

    /**
     * Animates the bar from 0 to 500 over five seconds and posts its own restart on mainHandler
     * 5.2 seconds later, so the animation loops until finish nulls the handler. setMax here
     * replaces the 100 that setupViews set.
     */
    private void startProgressAnimation() {
        progressBar.setMax(500);
        progressBar.setProgress(0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 500f); // ⏱️ 5 sec timer
        animator.setDuration(5000); // 👈 Change this for speed

        animator.addUpdateListener(animation -> onProgressUpdate(animation));

        animator.start();

        // Restart loop
        if (mainHandler != null) {
            mainHandler.postDelayed(() -> {
                // Restart progress
                restartProgress();
            }, 5200); // Wait for current animation to finish
        }
    }

    /**
     * Re-entry point for the loop; each call posts exactly one more delayed restart.
     */
    private void restartProgress() {
        // Call again to restart
        startProgressAnimation();
    }


    /**
     * Shows the single shared alert with a title, a message and one action button, sized from the
     * 720-high design by scaleHeight and GameHelper's scalers. The button label picks both the
     * icon and the action: UPDATE opens the store page, the go_to_setting label opens app
     * settings, and any other label refetches the config when a network is present or closes every
     * activity of the app when not. A call made while an alert is showing is dropped, text and
     * all.
     */
    private void showAlertDialog(String message, String msg, String buttonText) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(this, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        View bg = alertDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bg.getLayoutParams();
        bgParams.width = screenScaler.scaleIntByHeight(711);
        bgParams.height = scaleHeight(394);

        // Title
        TextView txtTitle = alertDialog.findViewById(R.id.title);
        ((FrameLayout.LayoutParams) txtTitle.getLayoutParams()).topMargin = scaleHeight(16);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(42));
        txtTitle.setTypeface(AppFonts.typeface);

        // Close icon top right
        ImageView closeIcon = alertDialog.findViewById(R.id.close);

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeIcon.getLayoutParams();
        closeParams.width = scaleHeight(86);
        closeParams.height = scaleHeight(90);
        closeParams.topMargin = scaleHeight(-16); // negative for outside top
        closeParams.rightMargin = screenScaler.scaleIntByHeight(-16); // outside right

        // Message
        View message_lin = alertDialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) message_lin.getLayoutParams();
        layoutParams.topMargin = scaleHeight(70);
        layoutParams.width = screenScaler.scaleIntByHeight(670);

        TextView txtMsg = alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams paramsMsg = (LinearLayout.LayoutParams) txtMsg.getLayoutParams();
        paramsMsg.height = scaleHeight(200);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
        txtMsg.setTypeface(AppFonts.typeface);

        // Buttons
        View button_linear = alertDialog.findViewById(R.id.button_linear);
        LinearLayout.LayoutParams btnLinearParams = (LinearLayout.LayoutParams) button_linear.getLayoutParams();
        btnLinearParams.topMargin = scaleHeight(10);

        TextView btnYes = alertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) btnYes.getLayoutParams();
        yesParams.width = screenScaler.scaleIntByHeight(193);
        yesParams.height = scaleHeight(75);
        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(buttonText.equals(getString(R.string.go_to_setting)) ? 20 : 24));
        btnYes.setTypeface(AppFonts.typeface);

        TextView btnNo = alertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) btnNo.getLayoutParams();
        noParams.width = screenScaler.scaleIntByHeight(156);
        noParams.height = scaleHeight(75);
        btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
        btnNo.setTypeface(AppFonts.typeface);

        // These sizes replace the one set above: 28 for I Am Back, 20 for the go_to_setting label
        // and 30 for every other label.
        if (buttonText.equals("I Am Back")) {
            btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(28));
        } else {
            btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(buttonText.equals(getString(R.string.go_to_setting)) ? 20 : 30));
        }

        ImageView iconPopup = alertDialog.findViewById(R.id.icon_popup);

        // Only the i_am_here and retry labels show an icon, each with its own drawable and size;
        // for any other label the icon keeps its layout visibility.
        if (buttonText.equals(getString(R.string.i_am_here))) {
            iconPopup.setVisibility(View.VISIBLE);
            iconPopup.setBackgroundResource(R.drawable.ic_knock);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconPopup.getLayoutParams();
            params.width = screenScaler.scaleIntByHeight(267);
            params.height = scaleHeight(218);
        } else if (buttonText.equalsIgnoreCase(getString(R.string.retry))) {
            iconPopup.setVisibility(View.VISIBLE);
            iconPopup.setBackgroundResource(R.drawable.ic_network);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconPopup.getLayoutParams();
            params.width = screenScaler.scaleIntByHeight(221);
            params.height = scaleHeight(234);
        }

        // The dialog is dismissed before the action runs, so an action that fails again can open a
        // fresh alert instead of hitting the early return.
        btnYes.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (buttonText.equals("UPDATE")) {
                GameHelper.openPlayStore(SplashScreen.this, SplashScreen.this.getPackageName());
            } else if (buttonText.equals(getString(R.string.go_to_setting))) {
                openAppSettings();
            } else if (isNetworkAvailable()) {
                fetchConfig(getConfigUrl());
            } else {
                DebugLog.log(logPrefix + "  finish ");
                finishAffinity();
            }
        });

        txtTitle.setText(message);
        txtMsg.setText(msg);
        btnYes.setText(buttonText);

        // A failure to show is reported through EventSender and swallowed, leaving alertDialog
        // assigned but not showing, so the next call builds a new one.
        try {
            alertDialog.show();
        } catch (Exception e) {
            EventSender.reportExceptionAsync(this, logPrefix, "justok", e);
            e.printStackTrace();
        }
    }

    /**
     * Scales a length drawn for a 720-pixel-high design to the real base height, truncating: with
     * baseScreenHeight 1080, 394 gives 1080*394/720 = 591 and 86 gives 129.
     */
    private int scaleHeight(int value) {
        return (GameHelper.baseScreenHeight * value) / 720;
    }


    /**
     * Shows the loader, then clicks the hidden Facebook LoginButton; the outcome comes back
     * through the callback registered in onCreate.
     */
    private void triggerFacebookLogin() {
        loadingDialog.show();
        loadingDialog.setMessage("Connecting.");
        loginButton.performClick();
    }

    /**
     * Set by hideSystemUI; onWindowFocusChanged reads it, so until hideSystemUI has run it stays 0
     * and the immersive flags are not reapplied there.
     */
    int sdkVersion;

    /**
     * Turns encodedKey into apiKey with the platform default charset and shares it with
     * BoosterDialog. If that throws, it logs the event and asks Remote Config for the key with
     * isMaintanaceCheck false, and that path sets the key and fetches the config on its own.
     */
    private void loadKey() {
        try {
            String secret = new String(encodedKey);
            apiKey = secret;
            BoosterDialog.cryptoSecret = secret;
        } catch (Exception ex) {
            GameHelper.logGetKeyFromFirebase();
            fetchRemoteConfig(false);
            ex.printStackTrace();
        }

    }

    /**
     * Shown when the guest button is tapped while Facebook or Google login is offered. Its two
     * buttons start Facebook or Google login through onLoginOptionClicked, its close icon goes on
     * as guest through onReconfirmClicked, and each button is hidden unless its name is in
     * GameHelper.dataItems.
     */
    private void showLoginDialog() {
        if (reconfirmDialog != null && reconfirmDialog.isShowing()) {
            return;
        }

        reconfirmDialog = new Dialog(this, R.style.DailogTheme);
        reconfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reconfirmDialog.setContentView(R.layout.reconfirmation_dailog);
        reconfirmDialog.setCancelable(false);
        reconfirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // --- Background container
        View bg = reconfirmDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bg.getLayoutParams();
        bgParams.width = screenScaler.scaleIntByHeight(730);
        bgParams.height = scaleHeight(430);

        // --- Dialog close icon
        ImageView dialogClose = reconfirmDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams icclose = (RelativeLayout.LayoutParams) dialogClose.getLayoutParams();
        icclose.width = icclose.height = scaleHeight(70);
        icclose.topMargin = scaleHeight(-15);
        icclose.rightMargin = screenScaler.scaleIntByHeight(-15);
        dialogClose.setOnClickListener(this::onReconfirmClicked);

        // Title layout
        View titleLayout = reconfirmDialog.findViewById(R.id.title_lin);
        ((RelativeLayout.LayoutParams) titleLayout.getLayoutParams()).rightMargin = screenScaler.scaleIntByHeight(30);

        // Title
        View title = reconfirmDialog.findViewById(R.id.reconfirmation_title);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        titleParams.width = screenScaler.scaleIntByHeight(348);
        titleParams.height = scaleHeight(101);
        titleParams.topMargin = scaleHeight(90);
        titleParams.bottomMargin = scaleMargin(20);

        // "You get" text
        TextView txtYouGet = reconfirmDialog.findViewById(R.id.you_get);
        txtYouGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(36));
        txtYouGet.setTypeface(AppFonts.typeface);

        // Gold image
        View imgGold = reconfirmDialog.findViewById(R.id.btn_img_gold);
        LinearLayout.LayoutParams imgGoldParams = (LinearLayout.LayoutParams) imgGold.getLayoutParams();
        imgGoldParams.width = scaleHeight(45);
        imgGoldParams.height = scaleHeight(48);
        imgGoldParams.leftMargin = imgGoldParams.rightMargin = screenScaler.scaleIntByW(10);
        imgGoldParams.topMargin = scaleHeight(5);

        // Gold value
        TextView txtGoldValue = reconfirmDialog.findViewById(R.id.gold_value);
        txtGoldValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(36));
        txtGoldValue.setTypeface(AppFonts.typeface);

        // --- Login buttons
        LinearLayout[] btnLinear = new LinearLayout[2];
        TextView[] btnLoginTxt = new TextView[2];
        for (int i = 0; i < 2; i++) {
            // Views are looked up by built names btn_linear1, btn_linear2, login_ic_1, login_ic_2,
            // login_btn_1 and login_btn_2; getIdentifier gives 0 for a missing name, so the dialog
            // layout must define all six.
            int btnId = getResources().getIdentifier("btn_linear" + (i + 1), "id", getPackageName());
            btnLinear[i] = reconfirmDialog.findViewById(btnId);
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnLinear[i].getLayoutParams();
            btnParams.width = screenScaler.scaleIntByHeight(238);
            btnParams.height = scaleMargin(72);
            btnParams.bottomMargin = scaleMargin(15);
            btnLinear[i].setPadding(0, 0, 0, scaleMargin(10));

            // Icon inside button
            int iconId = getResources().getIdentifier("login_ic_" + (i + 1), "id", getPackageName());
            View ic = reconfirmDialog.findViewById(iconId);
            LinearLayout.LayoutParams icParams = (LinearLayout.LayoutParams) ic.getLayoutParams();
            // The first icon is 24 by 44 design units and the second 38 by 38.
            icParams.width = scaleMargin(i == 0 ? 24 : 38);
            icParams.height = scaleMargin(i == 0 ? 44 : 38);
            icParams.rightMargin = screenScaler.scaleIntByHeight(10);

            // Button text
            int txtId = getResources().getIdentifier("login_btn_" + (i + 1), "id", getPackageName());
            btnLoginTxt[i] = reconfirmDialog.findViewById(txtId);
            btnLoginTxt[i].setPadding(0, 0, 0, scaleMargin(4));
            btnLoginTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(24));
            btnLoginTxt[i].setTypeface(AppFonts.typeface);

            // Copied to an effectively final local so each lambda keeps its own index.
            int index = i;
            btnLinear[i].setOnClickListener(v -> onLoginOptionClicked(index, v));
        }
        btnLinear[0].setVisibility(GameHelper.dataItems.contains("facebook") ? View.VISIBLE : View.GONE);
        btnLinear[1].setVisibility(GameHelper.dataItems.contains("google") ? View.VISIBLE : View.GONE);


        // Show dialog

        reconfirmDialog.show();
    }


    /**
     * Starts the chosen social login through requestPermissions when a network is present, or
     * shows the retry alert. A tap within 1000 ms of any other debounced tap is ignored, and the
     * dialog closes whether or not a network was found.
     */
    private void onLoginOptionClicked(int index, View button) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        if (isNetworkAvailable()) {
            requestPermissions(index == 0 ? 1 : 3); // 1 = Facebook, 3 = Google
        } else {
            showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
        }

        reconfirmDialog.dismiss();
    }

    /**
     * Closing the reconfirmation dialog does not cancel: with a network it goes on as a guest
     * login, and without one it shows the retry alert.
     */
    private void onReconfirmClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        if (isNetworkAvailable()) {
            requestPermissions(2); // Guest
        } else {
            showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
        }

        reconfirmDialog.dismiss();
    }


    /**
     * Switches the screen to its loading look, starts the looping bar and, one second later on
     * mainHandler, the first config fetch.
     */
    private void showSplashProgress() {
        loginFrame.setBackgroundResource(R.drawable.black_splash);
        progressBar.setVisibility(View.VISIBLE);
        readyText.setVisibility(View.VISIBLE);
        gameLogo.setVisibility(View.GONE);
        if (mainHandler != null) {
            mainHandler.postDelayed(() -> retryFetch(), 1000);
        }
        startProgressAnimation();

    }

    /**
     * Fetches the config when a network is present; otherwise shows the no-internet alert, whose
     * retry button repeats this same check inside showAlertDialog.
     */
    private void retryFetch() {
        if (isNetworkAvailable()) {
            fetchConfig(getConfigUrl());
        } else {
            showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
        }
    }

    /**
     * Asks for media and notification permissions on Android 13 and above, or storage permissions
     * below it, then starts the login picked by call: 1 Facebook, 2 guest, 3 Google. Only when
     * every permission is granted does it clear the stored token, ids, type, name and image and
     * disable the three main buttons; a permanent denial shows the settings alert, and any other
     * outcome is only logged, leaving the buttons enabled. onSameThread makes Dexter call the
     * listener back on the calling thread.
     */
    private void requestPermissions(int call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        PrefrenceManager.setToken("");
                        PrefrenceManager.setFid("");
                        PrefrenceManager.setGid("");
                        PrefrenceManager.setType("");
                        PrefrenceManager.setFname("");
                        PrefrenceManager.setFimg("");
                        DebugLog.log(logPrefix + "AllPermissionsGranted : called");
                        // The same switch appears in the branch for older Android versions, so a
                        // change here must be made there too.
                        switch (call) {
                            case 1:
                                loadingDialog.show();
                                loadingDialog.setMessage("Connecting.");
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                triggerFacebookLogin();
                                break;
                            case 2:
                                loadingDialog.show();
                                loadingDialog.setMessage("Connecting.");
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                // Guest login has no third-party sign-in step, so the profile goes
                                // straight to EventSender with argument 1.
                                EventSender.sendUserProfile(1);
                                break;
                            case 3:
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                loadingDialog.show();
                                loadingDialog.setMessage("Please Wait...");
                                startGoogleLogin();
                                break;
                        }
                    } else {
                        DebugLog.log(logPrefix + "els part of permission called :: ");
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Goes on to the system prompt without showing any rationale first.
                    permissionToken.continuePermissionRequest();
                }
            }).withErrorListener(dexterError -> onPermissionError(dexterError)).onSameThread().check();
        } else {
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        PrefrenceManager.setToken("");
                        PrefrenceManager.setFid("");
                        PrefrenceManager.setGid("");
                        PrefrenceManager.setType("");
                        PrefrenceManager.setFname("");
                        PrefrenceManager.setFimg("");
                        DebugLog.log(logPrefix + "AllPermissionsGranted : called");
                        switch (call) {
                            case 1:
                                loadingDialog.show();
                                loadingDialog.setMessage("Connecting.");
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                triggerFacebookLogin();
                                break;
                            case 2:
                                loadingDialog.show();
                                loadingDialog.setMessage("Connecting.");
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                EventSender.sendUserProfile(1);
                                break;
                            case 3:
                                loginButtons[0].setEnabled(false);
                                loginButtons[1].setEnabled(false);
                                loginButtons[2].setEnabled(false);
                                loadingDialog.show();
                                loadingDialog.setMessage("Please Wait...");
                                startGoogleLogin();
                                break;
                        }
                    } else {
                        DebugLog.log(logPrefix + "els part of permission called :: ");
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).withErrorListener(dexterError -> onStoragePermissionError(dexterError)).onSameThread().check();
        }
    }

    /**
     * Shared debounce timestamp for the main buttons, the reconfirmation dialog and the terms
     * links, so one tap anywhere blocks the others for 1000 ms.
     */
    long lastClickTime = 0;

    /**
     * Handles the three main login buttons, ignoring any tap within 1000 ms of the last.
     * login_btn_1 starts Facebook and login_btn_2 Google; login_btn_3 is guest, which goes through
     * the reconfirmation dialog when either social login is offered and straight to permissions
     * otherwise. Each path shows the retry alert instead when no network is present.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClickSound();
        switch (v.getId()) {
            case R.id.login_btn_1:
                if (isNetworkAvailable()) {
                    requestPermissions(1);
                } else {
                    showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
                }
                break;
            case R.id.login_btn_2:
                if (isNetworkAvailable()) {
                    requestPermissions(3);
                } else {
                    showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
                }
                break;
            case R.id.login_btn_3:
                if (GameHelper.dataItems.contains("facebook") || GameHelper.dataItems.contains("google")) {
                    showLoginDialog();
                } else {
                    if (isNetworkAvailable()) {
                        requestPermissions(2);
                    } else {
                        showAlertDialog(getString(R.string.no_internat), getString(R.string.no_internet_msg), getString(R.string.retry));
                    }
                }
                break;
        }
    }

    /**
     * Reads this package's versionCode, or -1 if the package lookup fails; onCreate stores it in
     * GameHelper.sessionLimit for the NVCODE comparison in parseServerResponse.
     */
    public int getVersionCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Sets up the screen unless a socket is already connected. With a connected socket and a
     * Dashboard handler it either restarts the whole app when the Dashboard activity is dead or
     * handles any dynamic link and closes; with a connected socket and saved sign-up data it goes
     * straight to the Dashboard. Otherwise it starts SDK setup on a background thread, resets
     * connection and dialog flags, loads the key, builds the views and handler, and schedules the
     * loading screen one second later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        DebugLog.log(logPrefix + " Splash screen called");

        loadingDialog = new LoadingDialog(this);


        GameHelper.sessionLimit = getVersionCode();
        soundManager = SoundManager.getInstance(this);
        uiHelper = new AppFonts(this);
        screenScaler = GameHelper.getInstance();
        if (BoosterDialog.socket != null && BoosterDialog.socket.connected()) {
            if (Dashboard.uiHandler != null) {
                DebugLog.log(logPrefix + " Dashboard handler null nathi");
                if (Dashboard.currentActivity.isDestroyed() || Dashboard.currentActivity.isFinishing()) {
                    finishAffinity();            // Close all activities in your app
                    // Killing the process right after starting a new splash drops every static
                    // field, so the new launch starts with them at their initial values.
                    Intent intent = new Intent(this, SplashScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    finish();              // Close this one
                    overridePendingTransition(R.anim.transition_in, R.anim.none);
                } else {
                    // The Dashboard is alive, so only a pending dynamic link is handled before
                    // this splash closes.
                    checkDynamicLink();
                    finish();
                }
                return;
            } else {
                // Saved sign-up data skips the login screens: openDashboard starts the Dashboard
                // and closes this screen.
                if (!(GameHelper.signupData.equals(""))) {
                    isRedirected = false;
                    openDashboard(GameHelper.signupData);
                    return;
                }
            }
        }


        loadingMessages = new String[]{getString(R.string.pleasewait), getString(R.string.create_table_for_you), getString(R.string.find_player), getString(R.string.shuffling_card), getString(R.string.preparing_your_chips), getString(R.string.splash_play_now), getString(R.string.splash_download)};
        callbackManager = CallbackManager.Factory.create();
        loginButton = findViewById(R.id.login_button);
        loginButton.setPermissions(Arrays.asList(loginPermissions));

        // SDK and analytics setup runs on its own thread so the view work below is not held up;
        // the Handler is made here on the main thread so the ad managers it is handed to post back
        // to that thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler uiHandler = new Handler();
        executor.execute(() -> initSdks(uiHandler));
        // shutdown lets the one queued task finish and then ends the thread.
        executor.shutdown();
        // Installs CrashHandler for uncaught exceptions on every thread from here on.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // routeToLoginOrMaintenance does nothing while BoosterDialog.connected is false, so a true
        // left from an earlier session cannot route this screen.
        BoosterDialog.connected = false;
        GameHelper.isGoogleAdFailed = false;
        GameHelper.isDialogShown = false;
        // Order matters: loadKey must set apiKey before any decrypt, findViews must precede
        // setupViews, and createHandler must run before the delayed showSplashProgress is posted,
        // because that post is skipped while mainHandler is null.
        loadKey();
        findViews();
        setupViews();
        createHandler();
        if (mainHandler != null) {
            mainHandler.postDelayed(() -> showSplashProgress(), 1000);
        }
        checkDynamicLink();
        hideSystemUI();
        // Clears this app's notifications; any failure is reported and ignored.
        NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            m.cancelAll();
        } catch (Exception ex) {
            EventSender.reportExceptionAsync(this, logPrefix, "OnCreate", ex);
            DebugLog.log(logPrefix + " onresume null pointer exception.");
            ex.printStackTrace();
        }
        // Stays true while this screen is up; finish sets it back to false.
        GameHelper.isTableJoined = true;
        printHashKey();
        // Cancel and error hide the loader and re-enable the three buttons; success asks the Graph
        // API for the user's profile before anything is sent.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        DebugLog.log(logPrefix + "Log-in cancel");
                        loadingDialog.hide();
                        loginButtons[0].setEnabled(true);
                        loginButtons[1].setEnabled(true);
                        loginButtons[2].setEnabled(true);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        DebugLog.log(logPrefix + "Log-in onError " + exception.toString());
                        loadingDialog.hide();
                        loginButtons[0].setEnabled(true);
                        loginButtons[1].setEnabled(true);
                        loginButtons[2].setEnabled(true);
                    }

                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        fetchUserProfile(loginResult);
                    }

                    // Stores the access token, the Facebook login type, id and name, clears the
                    // image and stores the email only when returned, then sends the profile with
                    // argument 1. A missing id or name is reported through EventSender and the
                    // profile is not sent.
                    public void fetchUserProfile(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (res, response) -> {
                            DebugLog.log(logPrefix + "Responnse " + res.toString() + " " + response.toString());
                            // The Facebook button label changes to Log Out as soon as the Graph
                            // reply arrives, before its fields are read.
                            loginButtons[0].setText("Log Out");
                            PrefrenceManager.setToken(loginResult.getAccessToken().getToken());
                            try {
                                PrefrenceManager.setType(GameHelper.loginTypeFacebook);
                                PrefrenceManager.setFid(res.getString("id"));
                                PrefrenceManager.setFname(res.getString("name"));
                                PrefrenceManager.setFimg("");
                                if (res.has("email")) {
                                    PrefrenceManager.setFemail(res.getString("email"));
                                }
                                EventSender.sendUserProfile(1);
                            } catch (JSONException ex) {
                                EventSender.reportExceptionAsync(getApplicationContext(), logPrefix, "registerCallback", ex);
                                ex.printStackTrace();
                            }
                        });
                        Bundle paras = new Bundle();
                        // Fields asked of the Graph API; only id, name and email are read back.
                        paras.putString("fields", "id,name,email,gender, birthday,picture");
                        request.setParameters(paras);
                        request.executeAsync();
                    }
                }

        );
        loginButtons[2].setOnClickListener(this);
        loginButtons[1].setOnClickListener(this);

    }

    /**
     * Sizes and styles the progress bar, logo, three login columns (button, chip icon and chip
     * count) and three language radios from the 720-high design. Views are found by built names
     * such as btn_lin1 and chip_icon3, so the layout must define every id for indices 1 to 3. Only
     * the Hindi and Gujarati labels are set here; the first radio keeps its layout text.
     */
    private void setupViews() {
        DebugLog.log(logPrefix + "setScreen called ");
        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        progressParams.width = screenScaler.scaleIntByHeight(610);
        progressParams.height = scaleMargin(46);
        progressBar.setMax(100);
        progressBar.setEnabled(false);

        LinearLayout.LayoutParams readyTitle = (LinearLayout.LayoutParams) readyText.getLayoutParams();
        readyTitle.bottomMargin = scaleMargin(10);
        readyText.setTypeface(AppFonts.typeface);
        readyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));

        LinearLayout.LayoutParams gameLogoParams = (LinearLayout.LayoutParams) gameLogo.getLayoutParams();
        gameLogoParams.width = screenScaler.scaleIntByHeight(223);
        gameLogoParams.height = scaleMargin(75);
        gameLogoParams.bottomMargin = scaleMargin(40);

        loginLayout = findViewById(R.id.login_lin);
        FrameLayout.LayoutParams loginParams = (FrameLayout.LayoutParams) loginLayout.getLayoutParams();
        loginParams.bottomMargin = scaleMargin(20);

        for (int i = 0; i < loginButtons.length; i++) {
            loginButtonLayouts[i] = findViewById(getResources().getIdentifier("btn_lin" + (1 + i), "id", getPackageName()));
            LinearLayout.LayoutParams midLayoutParam = (LinearLayout.LayoutParams) loginButtonLayouts[i].getLayoutParams();
            // Every column after the first gets a 50-unit left gap.
            midLayoutParam.leftMargin = screenScaler.scaleIntByHeight(i > 0 ? 50 : 0);
            loginButtons[i] = findViewById(getResources().getIdentifier("login_btn_" + (1 + i), "id", getPackageName()));

            LinearLayout.LayoutParams lBtn1Param = (LinearLayout.LayoutParams) loginButtons[i].getLayoutParams();
            lBtn1Param.width = screenScaler.scaleIntByHeight(208);
            lBtn1Param.height = scaleMargin(72);

            loginButtons[i].setPadding(0, 0, 0, scaleMargin(8));
            loginButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(22));
            loginButtons[i].setTypeface(AppFonts.typeface);
            loginButtons[i].setOnClickListener(this);

            ViewGroup.MarginLayoutParams chipLinearParam = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("chips_linear" + (1 + i), "id", getPackageName())).getLayoutParams();
            chipLinearParam.topMargin = scaleMargin(6);

            LinearLayout.LayoutParams chipIconParam = (LinearLayout.LayoutParams) findViewById(getResources().getIdentifier("chip_icon" + (1 + i), "id", getPackageName())).getLayoutParams();
            chipIconParam.width = chipIconParam.height = scaleMargin(37);
            chipIconParam.topMargin = scaleMargin(4);
            loginChips[i] = findViewById(getResources().getIdentifier("login_chips" + (1 + i), "id", getPackageName()));
            LinearLayout.LayoutParams chipTextParam = (LinearLayout.LayoutParams) loginChips[i].getLayoutParams();
            chipTextParam.leftMargin = screenScaler.scaleIntByHeight(6);
            loginChips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
            loginChips[i].setTypeface(AppFonts.typeface);
        }

        languageLayout = findViewById(R.id.language_lin);
        FrameLayout.LayoutParams languageParam = (FrameLayout.LayoutParams) languageLayout.getLayoutParams();
        languageParam.bottomMargin = scaleHeight(160);

        languageTitle = findViewById(R.id.language_title);
        languageTitle.setPadding(0, 0, 0, scaleMargin(8));
        languageTitle.setTypeface(AppFonts.typeface);
        languageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(28));

// Bind language radio buttons

        for (int i = 0; i < languageRadios.length; i++) {
            int id = getResources().getIdentifier("r_btn" + (1 + i), "id", getPackageName());
            languageRadios[i] = findViewById(id);
            languageRadios[i].setPadding(screenScaler.scaleIntByHeight(8), 0, 0, 0);
            languageRadios[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
            languageRadios[i].setTypeface(AppFonts.typeface);
            languageRadios[i].setOnClickListener(this::onLanguageSelected);

        }


        languageRadios[1].setText("हिन्दी");
        languageRadios[2].setText("ગુજરાતી");


    }

    /**
     * Acts as a radio group: checks only the tapped radio and saves its language code for the
     * tutorial, en for index 0, hi for 1 and gu for 2; a view matching none of the radios unchecks
     * all and saves nothing.
     */
    private void onLanguageSelected(View view) {
        soundManager.playButtonClickSound();
        for (int i = 0; i < languageRadios.length; i++) {
            languageRadios[i].setChecked(view.getId() == languageRadios[i].getId());
            if (view.getId() == languageRadios[i].getId()) {
                String lang = i == 0 ? "en" : i == 1 ? "hi" : "gu";
                PrefrenceManager.setTutorialLanguage(lang);
            }
        }
    }

    /**
     * Signs out of Google when a client exists and revokes access once sign-out completes; on a
     * new instance the client is null until startGoogleLogin runs, so an earlier call does
     * nothing.
     */
    private void signOutGoogle() {
        DebugLog.log(logPrefix + " handleSignOut called.");
        if (googleSignInClient == null) {
            return;
        }
        googleSignInClient.signOut().addOnCompleteListener(this, task -> onSignOutComplete(task));
    }


    /**
     * Opens this app's system settings page; its result comes back through onActivityResult's else
     * branch, which re-enables the buttons when the result is not OK.
     */
    private void openAppSettings() {
        DebugLog.log(logPrefix + "openSettings called");
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE);
    }


    /**
     * Dexter setup errors are only logged; the login buttons are left as they were.
     */
    private void onPermissionError(DexterError dexterError) {
        DebugLog.log(logPrefix + "AllPermissionsGranted : error " + dexterError.toString());
    }

    private void onStoragePermissionError(DexterError dexterError) {
        DebugLog.log(logPrefix + "AllPermissionsGranted : error " + dexterError.toString());
    }


    AccessTokenTracker tokenTracker;

    /**
     * True only when an active network exists and reports connected, so a network still connecting
     * counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cmg = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cmg.getActiveNetworkInfo() != null && cmg.getActiveNetworkInfo().isConnected();
    }

    /**
     * Keeps the screen on, enters sticky immersive full screen and installs a listener that
     * reapplies the flags whenever the system bars come back.
     */
    private void hideSystemUI() {
        DebugLog.log(logPrefix + " hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> keepUiHidden(decorView, visibility));
        }
    }

    /**
     * Reapplies the immersive flags only when the fullscreen bit has been cleared; a change that
     * keeps it set is ignored.
     */
    private static void keepUiHidden(View decor, int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // User/system has chosen to show UI, so we hide it again
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Swallows Back while the loading dialog, BoosterDialog's connection loader or its OK alert is
     * showing, so none of them can be dismissed with Back; every other key passes through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing() || BoosterDialog.connectionLoader != null && BoosterDialog.connectionLoader.isShowing() || BoosterDialog.okAlertDialog != null && BoosterDialog.okAlertDialog.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Besides closing, it stops the progress loop and every pending delayed post by clearing and
     * nulling the static mainHandler, dismisses the terms dialog and clears
     * GameHelper.isTableJoined. Posts guarded by a null check are skipped after this.
     */
    @Override
    public void finish() {

        super.finish();
        progressValue = 0;
        textRotateInterval = 20;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (termsDialog != null && termsDialog.isShowing()) {
            termsDialog.dismiss();
        }

        GameHelper.isTableJoined = false;
    }

    /**
     * Every result goes to the Facebook CallbackManager first. A Google result with RESULT_OK is
     * read by handleSignInResult; a Google result that is not OK, or any other request that is not
     * OK, hides the loader and re-enables the three buttons.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        DebugLog.log(logPrefix + " anactivity result called. " + requestCode + " resultcode " + resultCode);
        if (requestCode == googleSignInRequestCode) {
            if (resultCode == RESULT_OK) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            } else {
                loadingDialog.hide();
                loginButtons[1].setEnabled(true);
                loginButtons[0].setEnabled(true);
                loginButtons[2].setEnabled(true);
            }
        } else {
            DebugLog.log(logPrefix + " onactivity result else called");
            if (resultCode != RESULT_OK) {
                loadingDialog.hide();
                loginButtons[1].setEnabled(true);
                loginButtons[0].setEnabled(true);
                loginButtons[2].setEnabled(true);
            }
        }
    }


    /**
     * Copies the Google account's photo, name, email and id into preferences, sets the Google
     * login type, clears the Facebook id and token, and sends the profile with argument 1. A
     * failed sign-in is reported and logged with its status code.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        DebugLog.log(logPrefix + " handleSignInResult called.");
        try {

            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            DebugLog.log(logPrefix + " user account info " + account.getPhotoUrl() + " " + account.getDisplayName() + " " + account.getEmail() + " " + account.getId());
            // An account without a photo keeps the image that requestPermissions cleared.
            if (account.getPhotoUrl() != null) {
                PrefrenceManager.setFimg(account.getPhotoUrl().toString());
            }
            PrefrenceManager.setFname(account.getDisplayName());
            PrefrenceManager.setFemail(account.getEmail());
            PrefrenceManager.setGid(account.getId());
            PrefrenceManager.setType(GameHelper.loginTypeGoogle);

            PrefrenceManager.setFid("");
            PrefrenceManager.setToken("");

            EventSender.sendUserProfile(1);
        } catch (ApiException e) {
            e.printStackTrace();
            EventSender.reportExceptionAsync(this, logPrefix, "Method-handleSignInResult", e);
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            DebugLog.log(logPrefix + "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * After sign-out it re-enables the Google button and revokes the app's access too.
     */
    private void onSignOutComplete(Task<Void> task) {
        DebugLog.log(logPrefix + " logout success called.");
        loginButtons[1].setEnabled(true);
        revokeGoogleAccess();
    }

    private void revokeGoogleAccess() {
        DebugLog.log(logPrefix + " revokeAccess called");
        googleSignInClient.revokeAccess().addOnCompleteListener(SplashScreen.this, task -> onRevokeComplete(task));
    }

    private void onRevokeComplete(Task<Void> task) {
        DebugLog.log(logPrefix + " revokeAccess success.");
    }


    /**
     * Marks the session inactive, which makes handleMessage hold sign-up data in pendingSpData,
     * and points GameHelper and BoosterDialog at this screen and its handler.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PrefrenceManager.markSessionInactive();
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        IronSource.onPause(this);


    }

    /**
     * Mirrors onPause: marks the session active, restores immersive mode and the shared
     * references, clears notifications and opens the Dashboard with any sign-up data held back
     * while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PrefrenceManager.markSessionActive();

        IronSource.onResume(this);
        hideSystemUI();
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;

        NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            m.cancelAll();
        } catch (Exception ex) {
            EventSender.reportExceptionAsync(this, logPrefix, "OnResume", ex);
            ex.printStackTrace();
        }
        DebugLog.log(logPrefix + " SPdata " + GameHelper.signupData);
        openDashboard(pendingSpData);
    }

    /**
     * Starts the Dashboard with the sign-up JSON as the SPDATA extra and closes this screen; an
     * empty string does nothing, which keeps onResume's call harmless when nothing was held back.
     */
    public void openDashboard(String data) {
        if (!data.equals("")) {
            Intent dashboard = new Intent(this, Dashboard.class);
            dashboard.putExtra("SPDATA", data);
            startActivity(dashboard);
            overridePendingTransition(R.anim.transition_in, R.anim.none);
            finish();
        }
    }

    /**
     * Back never leaves this screen; the empty override skips the default finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Stops the Volley queue and the Facebook token tracker when they were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (tokenTracker != null) {
            tokenTracker.stopTracking();
        }

    }

    /**
     * Reapplies the immersive flags each time the window regains focus, such as after a dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate; flag 0 is Base64.DEFAULT, so each
     * string ends with a line break. Failures are reported and otherwise ignored.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                DebugLog.log(logPrefix + "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            DebugLog.log(logPrefix + "printHashKey() " + e);
            EventSender.reportExceptionAsync(this, logPrefix, "Method-printHashKey-NoSuchAlgorithmException", e);
        } catch (Exception error) {
            EventSender.reportExceptionAsync(this, logPrefix, "Method-printHashKey", error);
            DebugLog.log(logPrefix + "printHashKey() " + error);
        }
    }


    /**
     * Prefix for this screen's log lines, also read by AccessTokenChangeTracker.
     */
    String logPrefix = ">>>SPLASH ";

    /**
     * A link containing invitedby stores its invitedby and unicode parameters; any other link
     * stores its tablecode and, when the Dashboard handler exists, sends that handler message
     * 1254. A null result is ignored.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            Uri deepLink = pendingDynamicLinkData.getLink();
            if (deepLink.toString().contains("invitedby")) {
                GameHelper.authName = deepLink.getQueryParameter("invitedby");
                GameHelper.authEmail = deepLink.getQueryParameter("unicode");

            } else {
                GameHelper.authId = deepLink.getQueryParameter("tablecode");
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1254);
                }
            }
            DebugLog.log(logPrefix + "Link " + deepLink + " " + GameHelper.authName + " " + GameHelper.authEmail + " table code :: " + GameHelper.authId);
        }
    }


    /**
     * Handles the two messages this screen gets on mainHandler. 1090 runs
     * routeToLoginOrMaintenance. 1001 hides the loader and stores the user id, name, picture,
     * login type, gold and Facebook id from the payload's data object, then opens the Dashboard,
     * unless the session is inactive on Android 8.1 or later, in which case the payload waits in
     * pendingSpData for onResume. Returning false lets Handler run its own handleMessage
     * afterwards.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 1090:
                DebugLog.log(logPrefix + " called sp");
                routeToLoginOrMaintenance();
                break;
            case 1001: { // sign-up / login data
                loadingDialog.hide();
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    PrefrenceManager.setUid(dataObject.getString("_id"));
                    PrefrenceManager.setFname(dataObject.getString("pn"));
                    PrefrenceManager.setFimg(dataObject.getString("pp"));
                    PrefrenceManager.setType(dataObject.getString("ult"));
                    PrefrenceManager.setGold(dataObject.getLong("gold"));
                    PrefrenceManager.setFid(dataObject.getString("fid"));
                    if (!PrefrenceManager.sessionActive) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                            pendingSpData = message.obj.toString();
                            // This break leaves the switch, skipping the log line and
                            // openDashboard below.
                            break;
                        }
                    }
                    DebugLog.log(logPrefix + "sing up data " + jsonObject.toString());
                    openDashboard(jsonObject.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    EventSender.reportExceptionAsync(getApplicationContext(), tag, "SP", ex);
                }
            }
            break;

        }
        return false;
    }

    /**
     * Creates the static handler on the thread running onCreate, which is the main thread.
     */
    private void createHandler() {
        mainHandler = new Handler(message -> handleMessage(message));
    }

    /**
     * Acts only once BoosterDialog.connected is true. isFbAdLoaded, set by the config maintenance
     * check, opens Maintenance. Otherwise a stored user id sends the profile with argument 0
     * without showing login; with no id, the login columns named in GameHelper.dataItems and the
     * language picker replace the progress bar, and the terms dialog follows one second later.
     */
    private void routeToLoginOrMaintenance() {
        DebugLog.log(logPrefix + " createSpCall called " + BoosterDialog.connected);
        if (BoosterDialog.connected) {
            if (GameHelper.isFbAdLoaded) {
                DebugLog.log(logPrefix + " Maintanance mode ma che mm open karo");
                Intent mIntent = new Intent(this, Maintenance.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.transition_in, R.anim.transition_out);
                finish();
            } else {
                DebugLog.log(logPrefix + " Maintanance mode ma nathi GoogleLogin karva do");
                if (!PrefrenceManager.getUid().equals("")) {
                    DebugLog.log(logPrefix + " Login screen called");
                    EventSender.sendUserProfile(0);
                } else {
                    DebugLog.log(logPrefix + " Login screen called called");
                    loginButtonLayouts[0].setVisibility(GameHelper.dataItems.contains("facebook") ? View.VISIBLE : View.GONE);
                    loginButtonLayouts[1].setVisibility(GameHelper.dataItems.contains("google") ? View.VISIBLE : View.GONE);
                    loginButtonLayouts[2].setVisibility(GameHelper.dataItems.contains("guest") ? View.VISIBLE : View.GONE);
                    progressBar.setVisibility(View.GONE);
                    readyText.setVisibility(View.GONE);
                    gameLogo.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                    languageLayout.setVisibility(View.VISIBLE);
                    mainHandler.postDelayed(() -> {
                        // Resetting the debounce here makes taps in the first second after the
                        // terms dialog opens count as too soon.
                        lastClickTime = SystemClock.elapsedRealtime();
                        showTermsDialog();
                    }, 1000);
                }
            }
        }
    }


    /**
     * Decrypts the reply, copies the config object into many GameHelper, Dashboard, BoosterDialog
     * and preference fields, and connects the socket. Every read sits in one try, so the first
     * missing key or wrong type stops the rest: fields set before it keep their new values, fields
     * after it keep their old ones, and the error is only reported. A maintenance window opens the
     * Maintenance screen and returns before the socket is touched.
     */
    private void parseServerResponse(String response) {
        DebugLog.log(logPrefix + " request response" + decrypt(response));

        try {
            loadingDialog.hide();
            String decryptedData = decrypt(response);

            JSONObject jsonObject = new JSONObject(decryptedData);
            String mProtocol = jsonObject.getString("proto");
            String mUrl = jsonObject.getString("host");
            String mPort = jsonObject.getString("port");

            JSONObject mAppserver = jsonObject.getJSONObject("config");
            // A key absent from the config leaves the previous static value in place, since these
            // fields are not reset first.
            if (mAppserver.has("StartAfterTimer")) {
                GameHelper.lastRewardTime = mAppserver.getLong("StartAfterTimer");
            }
            if (mAppserver.has("RemoveAfterTimer")) {
                GameHelper.lastBonusTime = mAppserver.getLong("RemoveAfterTimer");

            }
            // StartAfterTimer 0 with RemoveAfterTimer above 0, such as 0 and 3600, opens
            // Maintenance; 0 and 0, or any positive StartAfterTimer, lets startup go on.
            if (GameHelper.lastRewardTime == 0 && GameHelper.lastBonusTime > 0) {
                GameHelper.isFbAdLoaded = true;
                Intent mIntent = new Intent(this, Maintenance.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.transition_in, R.anim.transition_out);
                finish();
                return;
            }
            // A positive StartAfterTimer only sets isGoogleAdLoaded, and startup continues.
            if (GameHelper.lastRewardTime > 0) {
                GameHelper.isGoogleAdLoaded = true;
            }
            GameHelper.guestGold = mAppserver.getLong("GUEST_GOLD");
            GameHelper.fbGold = mAppserver.getLong("FB_GOLD");
            GameHelper.isTournament = mAppserver.getBoolean("ISTournament");
            GameHelper.isLiveTable = mAppserver.getBoolean("ISLIVETABLE");
            // the live tables' tab strip (Tables, Tournaments) shows while both are on
            GameHelper.isVideoPlaying = GameHelper.isLiveTable;
            Dashboard.isDeck7Enabled = GameHelper.isTournament;
            GameHelper.isNewLottoland = mAppserver.getBoolean("ISNEWLOTTOLAND");
            GameHelper.isRate = mAppserver.getBoolean("ISRATE");
            GameHelper.isGoogleEnabled = mAppserver.getBoolean("isSplashAds");

            GameHelper.useFacebookInterstitial = mAppserver.getBoolean("IsFacebookFull");
            GameHelper.useFacebookRewarded = mAppserver.getBoolean("isFacebookReward");
            GameHelper.isAdsRemoved = mAppserver.getBoolean("isRemoveAds");
            GameHelper.adUnitFb = mAppserver.getString("FacebookSplash");
            GameHelper.adUnitGoogle = mAppserver.getString("FacebookFull");
            GameHelper.adUnitVideo = mAppserver.getString("FacebookReward");
            GameHelper.adUnitBanner = mAppserver.getString("full_add_id_splash");

            // Gson needs the TypeToken subclasses to keep each list's element type, which erasure
            // would otherwise drop.
            GameHelper.adHistory = new Gson().fromJson(
                    mAppserver.getJSONArray("Reward").toString(),
                    new RewardListType(this).getType()
            );
            GameHelper.adQueue = new Gson().fromJson(
                    mAppserver.getJSONArray("FullAd").toString(),
                    new FullAdListType(this).getType()
            );

            // Saved so initSdks on the next launch can pick the Facebook or AdMob splash ad before
            // any config arrives.
            PrefrenceManager.setGoogleSplash(GameHelper.adUnitBanner);
            PrefrenceManager.setFacebookSplash(GameHelper.adUnitFb);
            PrefrenceManager.setFbGoogleSplash(GameHelper.useFacebookInterstitial);

            GameHelper.isVibrateOn = mAppserver.getBoolean("EXTRAOFFER");
            GameHelper.baseUrl = mAppserver.getString("BU");
            GameHelper.maxAdDelay = mAppserver.getLong("SOCKETIDEAL");
            JSONArray tableSlotArray = mAppserver.getJSONArray("TABLE_SLOT");
            JSONArray fcArray = mAppserver.getJSONArray("FC");
            JSONArray fcBArray = mAppserver.getJSONArray("FC_b");
            JSONArray dayBArray = mAppserver.getJSONArray("day_b");
            JSONArray cardArray = mAppserver.getJSONArray("newspinner");
            GameHelper.pollStep = mAppserver.getInt("ADSCOUNT");
            JSONObject updateObj = mAppserver.getJSONObject("APPUPDATE");
            GameHelper.isSessionOpen = updateObj.getBoolean("isforce");
            GameHelper.sessionCount = updateObj.getInt("vcode");
            GameHelper.sessionLabel = updateObj.getString("msg");
            GameHelper.requestTimeout = mAppserver.getLong("IB");
            GameHelper.shortTimeout = mAppserver.getLong("RB");
            GameHelper.frameDelay = mAppserver.getLong("TT");

            // Each list is cleared before being replaced, which also empties the old list object
            // for anyone still holding it; the field must be non-null at this point.
            GameHelper.sessionList.clear();
            JSONArray screenJSONArray = mAppserver.getJSONArray("SCR");
            GameHelper.sessionList = new Gson().fromJson(screenJSONArray.toString(), new ScreenListType(this).getType());


            GameHelper.friendList.clear();
            GameHelper.friendList = new Gson().fromJson(tableSlotArray.toString(), new TableSlotListType(this).getType());

            GameHelper.blockedList.clear();
            GameHelper.blockedList = new Gson().fromJson(fcArray.toString(), new FcListType(this).getType());

            GameHelper.giftList.clear();
            GameHelper.giftList = new Gson().fromJson(fcBArray.toString(), new FcBListType(this).getType());

            GameHelper.rewardList.clear();
            GameHelper.rewardList = new Gson().fromJson(dayBArray.toString(), new DayBListType(this).getType());

            GameHelper.bonusList.clear();
            GameHelper.bonusList = new Gson().fromJson(cardArray.toString(), new CardListType(this).getType());
            // the video bonus dialog's five rewards
            BoosterDialog.cards = GameHelper.bonusList;

            JSONArray newSlotArray = mAppserver.getJSONArray("PML");
            GameHelper.requestList = new Gson().fromJson(newSlotArray.toString(), new PmlStringListType(this).getType());
            // cardArray is reused here for the PML_Sound array after the newspinner list has been
            // parsed.
            cardArray = mAppserver.getJSONArray("PML_Sound");
            GameHelper.inviteList = new Gson().fromJson(cardArray.toString(), new SoundListType(this).getType());

            String socketUrl = mProtocol + "://" + mUrl + ":" + mPort;
            if (useFallbackUrl) {
                socketUrl = socketFallbackUrl;
            }
            DebugLog.log(logPrefix + "Socket url " + socketUrl + " flag " + GameHelper.isFbAdLoaded);
            BoosterDialog.lastEvent = socketUrl;
            BoosterDialog.connectSocket(false, socketUrl);

            GameHelper.moreGame = mAppserver.getString("MOREGAME");
            JSONObject updateapp = mAppserver.getJSONObject("UPDATEAPP");
            // With versionCode 42, an NVCODE of 40 or 42 sets Dashboard.isNewVersion true and 45
            // sets it false; the -1 from a failed version lookup makes it false for any NVCODE of
            // 0 or more.
            GameHelper.retryCount = updateapp.getInt("NVCODE");
            // this build is the newest the config names (NVCODE, the new version's code)
            Dashboard.isNewVersion = GameHelper.sessionLimit >= GameHelper.retryCount;
            GameHelper.sessionToken = updateapp.getString("DISC");
            GameHelper.tableEntries = new Gson().fromJson(mAppserver.getJSONArray("RGB").toString(), new RgbListType(this).getType());

            GameHelper.sessionMaxSeconds = mAppserver.getLong("WAITTIME");
            GameHelper.maxRejoinCount = mAppserver.getInt("TOTALFREEMINI");
            GameHelper.levelCount = mAppserver.getInt("joinnotes");
            // Each feature's unlock level comes from its own object inside unlock; the HOL and
            // Museum objects are also kept whole.
            JSONObject unlockObj = mAppserver.getJSONObject("unlock");
            GameHelper.houseOfLuckJson = unlockObj.getJSONObject("HOL");
            GameHelper.userJson = unlockObj.getJSONObject("Museum");
            Dashboard.houseOfLuckLevel = GameHelper.houseOfLuckJson.getInt("level");
            Dashboard.centralMuseumLevel = GameHelper.userJson.getInt("level");
            Dashboard.themeLevel = unlockObj.getJSONObject("Theme").getInt("level");
            Dashboard.dailyWinnerLevel = unlockObj.getJSONObject("DailyWinner").getInt("level");
            Dashboard.chestLevel = unlockObj.getJSONObject("Chest").getInt("level");
            Dashboard.weeklyWinnerLevel = unlockObj.getJSONObject("WeeklyWinner").getInt("level");
            GameHelper.tableLimit = mAppserver.getInt("MuseumNewFile");

            GameHelper.avatarList = new Gson()
                    .fromJson(mAppserver.getJSONArray("extra15per").toString(), new ExtraPercentListType(this).getType());
            GameHelper.videoCounter = mAppserver.getInt("popupforxp");
            GameHelper.tableCount = mAppserver.getInt("extraper");
            GameHelper.adProvider = mAppserver.getInt("AdsPlacement");

            GameHelper.isAvatarChanged = mAppserver.getBoolean("IsShowWinReward");
            JSONObject date = mAppserver.getJSONObject("GF");
            GameHelper.dailyLimit = date.getInt("notes");
            GameHelper.weeklyLimit = date.getInt("day");

            JSONArray themeJsonArr = mAppserver.getJSONArray("AllThemeName");
            GameHelper.themeList = new Gson().fromJson(themeJsonArr.toString(), new ThemeNameListType(this).getType());
            voiceNotes = mAppserver.getString("VOICENOTES");
            // VOICECOUNT is the number of files expected in the audio directory; downloadSoundZip
            // below compares it with what is on disk.
            int voiceCount = mAppserver.getInt("VOICECOUNT");
            GameHelper.lastMessage = mAppserver.getString("PRIVACY");
            GameHelper.lastError = mAppserver.getString("TEAMS");

            GameHelper.isPaused = mAppserver.getBoolean("ISUNLOCK");
            Dashboard.level2Threshold = mAppserver.getJSONObject("LB").getInt("SILVER");
            Dashboard.goldLeaderboardLevel = mAppserver.getJSONObject("LB").getInt("GOLD");
            Dashboard.isScreenAvailable = mAppserver.getBoolean("ISWEEKLYWINNER");
            // dataItems decides which login buttons routeToLoginOrMaintenance and showLoginDialog
            // show, and whether guest goes through reconfirmation.
            GameHelper.dataItems = new Gson().fromJson(mAppserver.getJSONArray("logintype").toString(), new LoginTypeListType(this).getType());

            downloadSoundZip(GameHelper.getImageUrl(voiceNotes), voiceCount);

            GameHelper.tableSeat = mAppserver.getString("zipurl");
            GameHelper.isNewUser = mAppserver.getBoolean("isBannerAds");
            GameHelper.isAdRequested = mAppserver.getBoolean("isOtherScreenads");
            GameHelper.userToken = mAppserver.getString("OpenAds");
            GameHelper.userLocale = mAppserver.getString("DELETEURL");
            GameHelper.isReady = mAppserver.getBoolean("isAppOpenAds");
            GameHelper.coinCount = mAppserver.getInt("AdsVersion");

        } catch (Exception ex) {
            EventSender.reportExceptionAsync(this, logPrefix, "GetServer", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Hides the loader and, for an SSL chain validation failure, asks the user to set the device
     * date, an alert whose OK button refetches the config. Any other failure asks Remote Config
     * for a maintenance window with isMaintanaceCheck true.
     */
    private void onConfigError(VolleyError volleyError) {
        DebugLog.log(logPrefix + "Error " + volleyError.toString());
        canRetry = false;
        try {
            loadingDialog.hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Matched by message text, so only that exact handshake failure gets the date alert.
        if (volleyError.getMessage() != null && volleyError.getMessage().contains("javax.net.ssl.SSLHandshakeException: Chain validation failed")) {
            showAlertDialog("Date Mismatch", "Please set your date properly from setting.", "OK");
        } else {
            fetchRemoteConfig(true);
        }


    }

    /**
     * Reads the JSON string under the maintanance key from Firebase Remote Config, which may serve
     * values up to 3600 seconds old. With isMaintanaceCheck true it applies the same
     * StartAfterTimer and RemoveAfterTimer rule as parseServerResponse, opening Maintenance or
     * else a generic alert whose OK button retries the config. With false it takes a key field as
     * the new secret and refetches the config; without that field nothing more happens. A failed
     * fetch shows the generic alert.
     */
    private void fetchRemoteConfig(boolean isMaintanaceCheck) {

        DebugLog.log(logPrefix + " CalledFromFirebase called");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is bound to this activity, so it is removed if the activity stops before
        // the fetch completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(SplashScreen.this, task -> {
            if (task.isSuccessful()) {

                DebugLog.log(logPrefix + " data " + remoteConfig.getString("maintanance"));
                try {
                    JSONObject maintanance = new JSONObject(remoteConfig.getString("maintanance"));
                    if (isMaintanaceCheck) {
                        if (maintanance.has("StartAfterTimer")) {
                            GameHelper.lastRewardTime = maintanance.getLong("StartAfterTimer");
                        }
                        if (maintanance.has("RemoveAfterTimer")) {
                            GameHelper.lastBonusTime = maintanance.getLong("RemoveAfterTimer");
                        }
                        if (GameHelper.lastRewardTime == 0 && GameHelper.lastBonusTime > 0) {
                            GameHelper.isFbAdLoaded = true;
                            Intent mIntent = new Intent(this, Maintenance.class);
                            startActivity(mIntent);
                            overridePendingTransition(R.anim.transition_in, R.anim.transition_out);
                            finish();
                        } else {
                            showAlertDialog("Alert", "We are Facing Some Issue Please Try Again later.", "OK");
                        }
                    } else {
                        if (maintanance.has("key")) {
                            String secret = maintanance.getString("key");
                            apiKey = secret;
                            BoosterDialog.cryptoSecret = secret;
                            fetchConfig(getConfigUrl());
                        }
                    }

                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this, logPrefix, "Method-CalledFromFirebase", e);
                    e.printStackTrace();
                }
            } else {
                showAlertDialog("Alert", "We are Facing Some Issue Please Try Again later.", "OK");
            }
        });
    }


    /**
     * Moves the bar to the animated value and changes the status text on every fifth frame whose
     * whole value is a multiple of 10 and at least 10. Several frames can share a whole value, so
     * frames are counted, not values: if frames land once each on 10, 20, 30, 40 and 50, the text
     * changes at 50. messageIndex wraps through the seven loadingMessages.
     */
    private void onProgressUpdate(ValueAnimator animation) {
        progressValue = (float) animation.getAnimatedValue();
        progressBar.setProgress((int) progressValue);

        if (((int) progressValue) % 10 == 0) {
            if (progressValue >= 10 && ++tickCount >= 5) { // start updating text after some progress
                readyText.setText(loadingMessages[messageIndex % loadingMessages.length]);
                tickCount = 0;           // Reset tick count
                messageIndex++;          // Update to next message
            }
        }
    }

    /**
     * Builds the terms dialog, one at a time, with its body filled from the tearm_conditoin_text
     * resource using the TEAMS and PRIVACY config URLs and two link labels. The labels become
     * underlined yellow links that open those URLs, and the accept button stays disabled until the
     * box is ticked. The dialog cannot be cancelled with Back or an outside tap.
     */
    private void showTermsDialog() {

        if (termsDialog != null && termsDialog.isShowing()) {
            return;
        }
        termsDialog = new Dialog(this, R.style.DailogTheme);
        termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        termsDialog.setContentView(R.layout.terms_condition_dialog);
        termsDialog.setCancelable(false);
        termsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View termsBG = termsDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) termsBG.getLayoutParams();
        params.width = screenScaler.scaleIntByHeight(676);
        params.height = screenScaler.scaleIntByW(466);

        TextView title = termsDialog.findViewById(R.id.title_txt);
        ((RelativeLayout.LayoutParams) title.getLayoutParams()).topMargin = screenScaler.scaleIntByW(12);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(40));
        title.setTypeface(AppFonts.typeface);

        View termsDataContainer = termsDialog.findViewById(R.id.center_linear);
        RelativeLayout.LayoutParams termsDataParams = (RelativeLayout.LayoutParams) termsDataContainer.getLayoutParams();
        termsDataParams.width = screenScaler.scaleIntByHeight(640);
        termsDataParams.height = screenScaler.scaleIntByW(300);
        termsDataParams.topMargin = screenScaler.scaleIntByW(10);

        View basicTermsContainer = termsDialog.findViewById(R.id.base_terms);
        RelativeLayout.LayoutParams basicTermsParam = (RelativeLayout.LayoutParams) basicTermsContainer.getLayoutParams();
        basicTermsParam.width = screenScaler.scaleIntByHeight(520);
        basicTermsParam.height = screenScaler.scaleIntByW(101);

        View termsImage = termsDialog.findViewById(R.id.play_store_icon);
        LinearLayout.LayoutParams termsImageParam = (LinearLayout.LayoutParams) termsImage.getLayoutParams();
        termsImageParam.width = screenScaler.scaleIntByW(71);
        termsImageParam.height = screenScaler.scaleIntByW(76);
        termsImageParam.leftMargin = termsImageParam.rightMargin = screenScaler.scaleIntByHeight(15);

        TextView checkTermsBoxLayout = termsDialog.findViewById(R.id.title1);
        checkTermsBoxLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(24));
        checkTermsBoxLayout.setTypeface(AppFonts.typeface);


        View re2 = termsDialog.findViewById(R.id.check_lin);
        RelativeLayout.LayoutParams re2Params = (RelativeLayout.LayoutParams) re2.getLayoutParams();
        re2Params.topMargin = screenScaler.scaleIntByW(20);
        re2Params.leftMargin = re2Params.rightMargin = screenScaler.scaleIntByHeight(20);

        CheckBox checkBox = termsDialog.findViewById(R.id.check_box);
        LinearLayout.LayoutParams checkParam = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        checkParam.width = checkParam.height = screenScaler.scaleIntByW(26);

        TextView checkTermsTextView = termsDialog.findViewById(R.id.title2);
        LinearLayout.LayoutParams termsTitle2Params = (LinearLayout.LayoutParams) checkTermsTextView.getLayoutParams();
        termsTitle2Params.leftMargin = screenScaler.scaleIntByHeight(10);
        termsTitle2Params.topMargin = screenScaler.scaleIntByW(-5);
        checkTermsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(22));
        checkTermsTextView.setTypeface(AppFonts.typeface);

        TextView termsDetailsTextView = termsDialog.findViewById(R.id.title3);
        RelativeLayout.LayoutParams termsDetailParams = (RelativeLayout.LayoutParams) termsDetailsTextView.getLayoutParams();
        termsDetailParams.topMargin = screenScaler.scaleIntByW(10);
        termsDetailParams.width = screenScaler.scaleIntByHeight(500);
        termsDetailsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(18));
        termsDetailsTextView.setTypeface(AppFonts.typeface);

        String subTxtTerms = getString(R.string.sub_terms);
        String subTxtPolicy = getString(R.string.sub_privacy);

        String mainTxt = String.valueOf(Html.fromHtml(getString(R.string.tearm_conditoin_text, GameHelper.lastError,
                GameHelper.lastMessage, subTxtTerms, subTxtPolicy)));
        SpannableStringBuilder striBuilder = new SpannableStringBuilder(mainTxt);
        // Link ranges come from searching the rendered text for each label; both labels must
        // appear, or indexOf gives -1 and setSpan rejects the range.
        int start1 = mainTxt.indexOf(subTxtTerms);
        int end1 = start1 + subTxtTerms.length();
        int start2 = mainTxt.indexOf(subTxtPolicy);
        int end2 = start2 + subTxtPolicy.length();


        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Link taps share the screen-wide one-second debounce with the login buttons.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                soundManager.playButtonClickSound();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(GameHelper.lastError)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(SplashScreen.this, R.color.war_yellow));
                ds.setUnderlineText(true);
            }


        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                soundManager.playButtonClickSound();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(GameHelper.lastMessage)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(ContextCompat.getColor(SplashScreen.this, R.color.war_yellow));
                ds.setUnderlineText(true);


            }

        };

        striBuilder.setSpan(clickSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        striBuilder.setSpan(clickSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsDetailsTextView.setText(striBuilder);
        termsDetailsTextView.setMovementMethod(LinkMovementMethod.getInstance());


        MagicTextView acceptBtn = termsDialog.findViewById(R.id.accept_terms);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) acceptBtn.getLayoutParams();
        params1.width = screenScaler.scaleIntByHeight(236);
        params1.height = screenScaler.scaleIntByW(70);
        params1.topMargin = screenScaler.scaleIntByW(10);
        acceptBtn.setPadding(0, 0, 0, scaleMargin(7));
        acceptBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
        acceptBtn.setTypeface(AppFonts.typeface);
        acceptBtn.setOnClickListener(this);
        acceptBtn.setEnabled(false);
        acceptBtn.setBackgroundResource(R.drawable.btn_cancel_purchase);
        // The button's background switches between the enabled and disabled drawables with the
        // check state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            acceptBtn.setEnabled(isChecked);
            acceptBtn.setBackgroundResource(isChecked ? R.drawable.alert_yes_new : R.drawable.btn_cancel_purchase);
        });

        // This listener replaces the one set above; accepting only closes the dialog, and the
        // login columns stay as shown.
        acceptBtn.setOnClickListener((v) -> {
            termsDialog.dismiss();

        });

        termsDialog.show();
    }

    /**
     * Same formula as scaleHeight, from 720-high design units to pixels: 72 becomes 108 when
     * baseScreenHeight is 1080.
     */
    private int scaleMargin(int value) {
        return (GameHelper.baseScreenHeight * value) / 720;
    }


    /**
     * Runs on the background executor started in onCreate. It stores the Android ID once,
     * initialises Audience Network, Firebase and analytics, logs and resets the per-session play
     * and video counters, bumps the daily and weekly repeat counters, and stores the SIM country
     * in upper case. It then preloads a splash interstitial from Facebook or AdMob according to
     * the flag saved from the last config, logs out of Facebook and starts the token tracker.
     */
    private void initSdks(Handler uiHandler) {
        // The Android ID is stored only on the first launch; later launches keep that value.
        if (PrefrenceManager.getDId().equals("")) {
            PrefrenceManager.setDId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this);
        GameHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        PrefrenceManager.registerFcmToken();
        // Counts from the previous session are logged first, then reset to 0 for this one.
        GameHelper.logPerSessionGamePlay(PrefrenceManager.getSessionGamePlayCount());
        PrefrenceManager.setSessionGamePlayCount(0);
        GameHelper.logPerSessionWatchVideo(PrefrenceManager.getSessionWatchVideoCount());
        PrefrenceManager.setSessionWatchVideoCount(0);
        PrefrenceManager.setDayUserRepeatCount(PrefrenceManager.getDayUserRepeatCount() + 1);

        PrefrenceManager.setWeeklyUserRepeatCount(PrefrenceManager.getWeeklyUserRepeatCount()+1);
        signOutGoogle();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso gives an empty string when no SIM country is available, and that is
        // stored as is.
        String countryCode = tm.getSimCountryIso();
        countryCode = countryCode.toUpperCase();
        DebugLog.log(logPrefix + "country code " + countryCode);
        PrefrenceManager.setCountryCode(countryCode);
        if (PrefrenceManager.getFbGoogleSplash()) {
            // An existing static splash ad is reloaded; otherwise a new manager is built with the
            // main-thread handler from onCreate.
            if (FacebookInterstitialManager.splashAd != null) {
                FacebookInterstitialManager.preloadSplash();
            } else {
                new FacebookInterstitialManager(SplashScreen.this, true, uiHandler);
            }

        } else {
            if (AdmobInterstitialManager.splashAd != null) {
                AdmobInterstitialManager.preloadSplash();
            } else {
                new AdmobInterstitialManager(SplashScreen.this, SplashScreen.this, true, uiHandler);
            }
        }
        // Each launch logs out of Facebook first, so Facebook login always starts from no session.
        LoginManager.getInstance().logOut();
        tokenTracker = new AccessTokenChangeTracker(SplashScreen.this);
        tokenTracker.startTracking();
    }

    /**
     * Base64-decodes the text with NO_WRAP and decrypts it with apiKey's UTF-8 bytes and cryptoIv,
     * returning UTF-8 text. On any failure, a null apiKey included, the error is reported and the
     * input comes back unchanged, so a caller sees a string either way.
     */
    private String decrypt(String data) {
        String mString = data;
        try {
            byte[] ss = Crypto.decrypt(cryptoIv, apiKey.getBytes("UTF-8"), Base64.decode(data.getBytes("UTF-8"),
                    Base64.NO_WRAP));
            mString = new String(ss, "UTF-8");
        } catch (Exception ex) {
            EventSender.reportExceptionAsync(getApplicationContext(), tag, "CanData", ex);
            ex.printStackTrace();
        }
        return mString;
    }

}
