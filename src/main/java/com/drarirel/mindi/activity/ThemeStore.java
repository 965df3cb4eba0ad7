/*
 * Runs the theme shop screen: it parses grouped theme data from the launching intent, matches each
 * theme to Play Billing product details and lists the groups as rows of horizontal theme lists.
 * JSON replies reach it as messages on uiHandler, which it installs as GameHelper.gameHandler in
 * onCreate, onResume and onPause; handleMessage then refreshes themes, animates the notes count,
 * shows alerts or downloads a theme zip. A notes or gems buy downloads the zip at once, while a
 * priced buy launches a billing flow with the product at the selected theme's code in purchases.
 * finish dismisses dialogs, drops the handler and signals Dashboard.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.ThemeModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;
import com.drarirel.mindi.util.VerticalTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.adapter.ThemeItemAdapter;
import app.download.FileDownloader;
import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStore extends AppCompatActivity
        implements View.OnClickListener {
    ImageView closeButton;
    String price;
    Dialog alertDialog;
    ImageView helpButton;
    /**
     * Product details matched to themes, kept in themeGroups order with one entry per theme whose
     * inapp id found a product; the price button picks an entry by the selected theme's themecode,
     * and every ThemeItemAdapter is handed this same list.
     */
    ArrayList purchases = new ArrayList();
    /**
     * Groups of themes as Gson builds them from the "themedata" array, a list of ArrayLists of
     * ThemeModel; all loops here cast each group to ArrayList on that basis. parseShopData swaps
     * in a new list, while onThemePurchased refills this one in place.
     */
    ArrayList themeGroups;
    /**
     * Outer adapter, rebuilt by connectBilling or onPurchasesLoaded; it keeps a reference to
     * themeGroups, so onThemePurchased and applyThemeUpdate need it already set.
     */
    ThemeGroupAdapter groupAdapter;
    MagicTextView invitePlayText;
    TextView notesText;
    /**
     * Overwritten on each row bind, so it holds the item adapter of whichever group row was bound
     * last.
     */
    ThemeItemAdapter themeItemAdapter;
    /**
     * These preview views are static, so they point at the views of the screen whose bindViews ran
     * most recently.
     */
    public static ImageView previewNoteImage;
    public static TextView previewUseText;
    public static TextView previewPriceTheme;
    public static TextView previewPriceThemeUse;
    public static LinearLayout previewBuyButton;
    public static LinearLayout previewBuyLayout;
    public static LinearLayout previewPriceLayout;
    public static ImageView previewThemeClose;
    public static TextView demoText;
    public static LinearLayout freeThemeLayout;
    public static LinearLayout videoThemeLayout;
    public static TextView initThemeList;
    RecyclerView themeRecycler;
    public static LinearLayout previewThemeFrame;
    public static MagicTextView previewThemeName;
    public static ImageView initHandler;
    /**
     * Static handler created in setupHandler and set to null in finish; onCreate, onPause and
     * onResume copy it into GameHelper.gameHandler.
     */
    public static Handler uiHandler;
    /**
     * Static, so the one-second click guard in onClick is shared by every instance of this screen.
     */
    public static long lastClickTime;
    LoadingDialog loader;
    SoundManager appHelper;
    /**
     * Stays 0 until hideSystemUi stores the SDK level, so onWindowFocusChanged reapplies the UI
     * flags only after that call.
     */
    int sdkVersion;
    /**
     * Shared GameHelper instance used for the scaleIntByHeight and scaleByDisplayX sizing calls
     * and for app data paths.
     */
    GameHelper layoutScaler = GameHelper.getInstance();

    /**
     * The zip of FileDownloader.themeModel is unpacked: the loader goes and PTHEME reports the
     * theme, as the buy path does.
     */
    private void onDownloadComplete() {
        loader.dismiss();
        EventSender.sendPurchaseTheme(FileDownloader.themeModel, -1);
    }

    /**
     * Completion callback for the paid-theme download in message 1236, which has already stored
     * the parsed model in FileDownloader.themeModel, so the report names that model.
     */
    private void onPayComplete() {
        onDownloadComplete();
    }

    /**
     * Completion callback for the notes or gems buy in onClick; it reports
     * GameHelper.selectedTheme, the same object that path put into FileDownloader.themeModel
     * before the download.
     */
    private void onThemeDownloadDone() {
        loader.dismiss();
        EventSender.sendPurchaseTheme(GameHelper.selectedTheme, -1);
    }

    /**
     * Button handler for the single-button alert from showAlert; as that dialog is not cancelable,
     * this is its way to close.
     */
    private void onAlertConfirm(View view) {
        appHelper.playButtonClickSound();
        alertDialog.dismiss();
    }

    /**
     * Reached from parseShopData after themeGroups is set; with a billing client the list is shown
     * only once product details come back, otherwise at once.
     */
    private void connectBilling() {
        DebugLog.log(">>>Shop  ServiceConnect ");
        if (Dashboard.billingClient != null) {
            queryProductDetails();
        } else {
            // Without a billing client purchases stays empty, so the price button later shows the
            // store error alert instead of a billing flow.
            groupAdapter = new ThemeGroupAdapter(themeGroups, this);
            themeRecycler.setAdapter(groupAdapter);
            themeRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Parses one theme from the reply's "data" object and copies its purchase and selection flags
     * onto every theme of the same name in themeGroups; other fields are left as they are.
     */
    private void applyThemeUpdate(JSONObject response) {
        try {
            // Dismissed before parsing, so the loader goes even when the reply has no "data"
            // object.
            loader.dismiss();
            ThemeModel model =
                    (new Gson()).fromJson(response.getJSONObject("data").toString(), new TypeToken<ThemeModel>() {
                    }.getType());
            for (int i = 0; i < themeGroups.size(); i++) {
                for (int j = 0; j < ((ArrayList) themeGroups.get(i)).size(); j++) {
                    if (((ThemeModel) ((ArrayList) themeGroups.get(i)).get(j)).getName()
                            .equals(model.getName())) {
                        ((ThemeModel) ((ArrayList) themeGroups.get(i)).get(j)).setIspurchase(
                                model.getIspurchase());
                        ((ThemeModel) ((ArrayList) themeGroups.get(i)).get(j)).setIsselect(
                                model.getIsselect());
                        // Rebinds only group row i, which builds a new item adapter for that row
                        // from the updated models.
                        groupAdapter.notifyItemChanged(i);
                        // Leaves only the inner loop, so later groups are still searched and a
                        // same-named theme there is updated as well.
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(
                    this,
                    ">>>Shop ",
                    "Method-UpdateDeckItem",
                    e);
            e.printStackTrace();
        }
    }

    /**
     * Turns on the screen's system UI flags and installs a listener that reapplies them whenever
     * the fullscreen bit is cleared.
     */
    private void hideSystemUi() {
        DebugLog.log(">>>Shop  hideSystemUI calledS");
        // Recorded here so onWindowFocusChanged knows the SDK level; before this call it is 0.
        sdkVersion = Build.VERSION.SDK_INT;
        // The same flag value is reapplied by onWindowFocusChanged and restoreImmersiveMode, so
        // the three places have to stay in step.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            restoreImmersiveMode(decorView, visibility);
        });
    }

    /**
     * Runs on the UI thread with the product details returned by the billing query, fills
     * purchases from them and then builds the outer list adapter.
     */
    private void onPurchasesLoaded(List list) {
        // With no products the list is shown as it is and purchases keeps whatever it held before.
        if (list.size() == 0) {
            groupAdapter = new ThemeGroupAdapter(themeGroups, this);
            themeRecycler.setAdapter(groupAdapter);
            themeRecycler.setLayoutManager(new LinearLayoutManager(this));
            return;
        }
        purchases.clear();
        for (int i = 0; i < themeGroups.size(); i++) {
            for (int j = 0; j < ((ArrayList) themeGroups.get(i)).size(); j++) {
                // Takes the first product whose id equals the theme's inapp id ignoring case, then
                // stops. Example: themes with ids a, b, c and products for a and c give purchases
                // [a, c], so theme c sits at index 1.
                for (int k = 0; k < list.size(); k++) {
                    if (((ThemeModel) ((ArrayList) themeGroups.get(i)).get(j)).getBuytheme()
                            .getInapp().equalsIgnoreCase(((ProductDetails) list.get(k)).getProductId())) {
                        purchases.add(list.get(k));
                        break;
                    }
                }
            }
        }
        // A new adapter each time, so any earlier group adapter and its rows are dropped.
        groupAdapter = new ThemeGroupAdapter(themeGroups, this);
        themeRecycler.setAdapter(groupAdapter);
        themeRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Dispatches on message.what; branches that read message.obj treat it as JSON text, and a
     * JSONException is reported through EventSender and printed rather than rethrown.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            // Only closes the loader; the same code is sent to Dashboard's handler by finish and
            // to the previous game handler by onCreate.
            case 1054: {
                DebugLog.log(">>>Shop DISMISSLOADER called");
                loader.dismiss();
                break;
            }
            case 1055: {
                finish();
                break;
            }
            // Each alert branch first closes the loader, then shows a one-button alert, which
            // showAlert drops when another alert is already up.
            case 1071: {
                loader.dismiss();
                showAlert(
                        getString(R.string.alert),
                        getString(R.string.video_load_fail_err_msg),
                        getString(R.string.btn_ok));
                break;
            }
            case 1127: {
                loader.dismiss();
                showAlert(
                        getString(R.string.warn_title),
                        getString(R.string.bug_msg),
                        getString(R.string.btn_ok));
                break;
            }
            case 1253: {
                loader.dismiss();
                showAlert(
                        getString(R.string.alert),
                        getString(R.string.video_available_msg),
                        getString(R.string.btn_ok));
                break;
            }
            case 1303: {
                loader.dismiss();
                DebugLog.log(">>>Shop  UPDATEUSERNOTES called " + message.obj.toString());
                try {
                    JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
                    // Counts down from the total before the change to the new total. Example:
                    // notes 500 with notesAdded of either -200 or 200 animates 700 down to 500
                    // over one second after a half-second delay.
                    ValueAnimator notesAnimator = ValueAnimator.ofInt(new int[]{
                            data.getInt("notes") + Math.abs(data.getInt("notesAdded")),
                            data.getInt("notes")});
                    notesAnimator.setDuration(1000);
                    notesAnimator.setStartDelay(500);
                    notesAnimator.setInterpolator(new LinearInterpolator());
                    // Each frame writes the current value as plain digits through updateNotesText,
                    // not the compact form used in onCreate and onResume.
                    notesAnimator.addUpdateListener(valueAnimator -> {
                        updateNotesText(valueAnimator);
                    });
                    notesAnimator.start();
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(
                            this,
                            ">>>Shop ",
                            "Handler-UUN",
                            e);
                    e.printStackTrace();
                }
                break;
            }
            case 1078: {
                // Dismissing first means a loader that is already up is shown again with this
                // message.
                loader.dismiss();
                loader.show();
                loader.setMessage("Please Wait...");
                break;
            }
            case 1079: {
                DebugLog.log(">>>Shop  SHOWRECONNECTLOADER called");
                loader.dismiss();
                loader.show();
                loader.setMessage(getString(R.string.reconnecting_msg));
                break;
            }
            case 1231: {
                // Downloads the zip for FileDownloader.themeModel, so a model must already be
                // stored there by the buy path or message 1236. The zip goes to name.zip inside
                // the data folder for themedata/name, e.g. theme Royal gives Royal.zip in the
                // folder for themedata/Royal.
                String appDataPath = layoutScaler.getAppDataPath(this,
                        "themedata/" + FileDownloader.themeModel.getName());
                File file = new File(appDataPath, FileDownloader.themeModel.getName() + ".zip");
                FileDownloader.downloadThemeFile(
                        GameHelper.getImageUrl(FileDownloader.themeModel.getZipurl()),
                        file.getAbsolutePath(),
                        4096,
                        file,
                        appDataPath,
                        this,
                        loader,
                        FileDownloader.themeModel.getName() + ".zip",
                        () -> {
                            onDownloadComplete();
                        });
                break;
            }
            case 1232: {
                DebugLog.log(">>>Shop  GetThemeData called");
                // Replaces themeGroups and rebuilds the list through connectBilling.
                parseShopData(message.obj.toString());
                break;
            }
            case 1233: {
                DebugLog.log(">>>Shop  GetThemeData called");
                // An open preview is animated out and hidden before the refreshed theme data is
                // applied.
                if (previewThemeFrame.getVisibility() == View.VISIBLE) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_out);
                    previewThemeFrame.startAnimation(loadAnimation);
                    previewThemeFrame.setVisibility(View.GONE);
                }
                // Refills the existing themeGroups in place and records the selected theme name.
                onThemePurchased(message.obj.toString());
                break;
            }
            case 1234:
            // Both codes carry one theme in "data" and are handled alike by applyThemeUpdate.
            case 1235: {
                DebugLog.log(">>>Shop ExpireTheme and SelectedTheme");
                try {
                    applyThemeUpdate(new JSONObject(message.obj.toString()));
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(
                            this,
                            ">>>Shop ",
                            "Handler-ExpireTheme and SelectedTheme",
                            e);
                    e.printStackTrace();
                }
                break;
            }
            case 1236: {
                DebugLog.log(">>>Shop  PayTheme called");
                try {
                    JSONObject response = new JSONObject(message.obj.toString());
                    // ThemeModelTypeToken gives the same ThemeModel type as the anonymous tokens
                    // used elsewhere.
                    final ThemeModel model =
                            (new Gson())
                                    .fromJson(response.getJSONObject("data").toString(),
                                            new ThemeModelTypeToken(this).getType());
                    String appDataPath2 = layoutScaler.getAppDataPath(this, "themedata/" + model.getName());
                    File file2 = new File(appDataPath2, model.getName() + ".zip");
                    // Stored before the download starts so onPayComplete, and any later message
                    // 1231, work on this model.
                    FileDownloader.themeModel = model;
                    FileDownloader.downloadThemeFile(GameHelper.getImageUrl(model.getZipurl()),
                            file2.getAbsolutePath(),
                            4096,
                            file2,
                            appDataPath2,
                            this,
                            loader,
                            (model.getName() + ".zip"),
                            () -> {
                                onPayComplete();
                            });
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(
                            this,
                            ">>>Shop ",
                            "PTHEME",
                            e);
                    e.printStackTrace();
                }
            }
        }
        // Always false, so the Handler treats no message as consumed and still calls its own
        // handleMessage.
        return false;
    }

    /**
     * Reads the "themedata" array under "data" into a new themeGroups list, then starts the
     * billing lookup that ends with the list shown; on a JSON error the error is reported and
     * connectBilling is skipped.
     */
    private void parseShopData(String shopData) {
        DebugLog.log(">>>Shop ShopData" + shopData);

        try {
            JSONObject data = new JSONObject(shopData).getJSONObject("data");

            // Replaces the field, so an adapter built before this call keeps the old list;
            // connectBilling below builds one on the new list.
            ThemeStore.this.themeGroups = new Gson().fromJson(data.getJSONArray("themedata").toString(),
                    new TypeToken<List<List<ThemeModel>>>() {
                    }.getType());
            ThemeStore.this.connectBilling();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>Shop ", "prepareData-method", e);
            e.printStackTrace();
        }
    }

    /**
     * Finds the screen's views, sizes them from a 720-pixel-high design through scale and
     * GameHelper's scaling calls, sets fonts and wires click listeners to onClick. It must run
     * before parseShopData, which needs themeRecycler.
     */
    private void bindViews() {
        // TextParams module:
        invitePlayText = (MagicTextView) findViewById(R.id.invite_play_txt);

        RelativeLayout.LayoutParams inviteParams =
                (RelativeLayout.LayoutParams) invitePlayText.getLayoutParams();

        // Widths mostly go through scaleIntByHeight, while heights and vertical margins use scale.
        inviteParams.width = layoutScaler.scaleIntByHeight(846);
        inviteParams.height = scale(181);
        invitePlayText.setPadding(0, scale(28), 0, 0);
        invitePlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(48.0F));
        invitePlayText.setTypeface(AppFonts.typeface);

        // CloseParams module:

        closeButton = (ImageView) findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams =
                (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = scale(88);
        // Example of scale: with baseScreenHeight 1080, scale(92) is 1080 * 92 / 720 = 138 pixels.
        closeParams.height = scale(92);
        closeParams.topMargin = scale(10);
        closeParams.rightMargin = scale(10);
        closeButton.setOnClickListener(this);

        // HelpParams module:

        helpButton = (ImageView) findViewById(R.id.help);
        RelativeLayout.LayoutParams helpParams =
                (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
        helpParams.width = scale(88);
        helpParams.height = scale(92);
        helpParams.leftMargin = layoutScaler.scaleIntByHeight(10);
        helpParams.topMargin = scale(10);
        helpButton.setOnClickListener(this);

        // notesFrame module:
        View notesFrame = findViewById(R.id.notes_frm);
        RelativeLayout.LayoutParams notesFrameParams =
                (RelativeLayout.LayoutParams) notesFrame.getLayoutParams();

        notesFrameParams.width = layoutScaler.scaleIntByHeight(102);
        notesFrameParams.height = scale(32);
        notesFrameParams.topMargin = scale(50);

        notesText = (TextView) findViewById(R.id.notes_text);
        FrameLayout.LayoutParams notesTextParams =
                (FrameLayout.LayoutParams) notesText.getLayoutParams();
        notesTextParams.width = layoutScaler.scaleIntByHeight(80);
        notesTextParams.height = scale(20);
        notesTextParams.leftMargin = layoutScaler.scaleIntByHeight(10);
        notesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(18.0F));
        notesText.setTypeface(AppFonts.typeface);
        notesText.setPadding(0, scale(-3), 0, 0);

        FrameLayout.LayoutParams notesImageParams =
                (FrameLayout.LayoutParams) findViewById(R.id.notes_img).getLayoutParams();
        notesImageParams.width = layoutScaler.scaleIntByHeight(39);
        notesImageParams.height = scale(34);

        //themeRecycler view

        themeRecycler = (RecyclerView) findViewById(R.id.theme_recycle);

        // PriviewThemeFrame module:

        previewThemeFrame = (LinearLayout) findViewById(R.id.preview_theme_frm);
        previewThemeClose = (ImageView) findViewById(R.id.preview_theme_close);

        LinearLayout.LayoutParams previewCloseParams =
                (LinearLayout.LayoutParams) previewThemeClose.getLayoutParams();
        // One value for both sides keeps the close button square.
        previewCloseParams.width = previewCloseParams.height = scale(98);

        // A negative margin pulls the button upward; with baseScreenHeight 1080 it is -16200 /
        // 720, truncated to -22.
        previewCloseParams.topMargin = scale(-15);
        previewCloseParams.rightMargin = layoutScaler.scaleIntByHeight(10);

        previewThemeName = (MagicTextView) findViewById(R.id.preview_theme_name);
        LinearLayout.LayoutParams previewNameParams =
                (LinearLayout.LayoutParams) previewThemeName.getLayoutParams();
        previewNameParams.topMargin = scale(-60);

        previewThemeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(44.0F));
        previewThemeName.setTypeface(AppFonts.typeface);
        // Tapping anywhere on the preview frame reaches onClick, which animates the frame out and
        // hides it.
        previewThemeFrame.setOnClickListener(this);

        initHandler = (ImageView) findViewById(R.id.preview_theme_img);
        LinearLayout.LayoutParams initHeightParams =
                (LinearLayout.LayoutParams) initHandler.getLayoutParams();
        initHeightParams.width = layoutScaler.scaleIntByHeight(846);
        initHeightParams.height = scale(482);
        initHeightParams.topMargin = scale(10);
        initHeightParams.bottomMargin = scale(20);

        previewBuyButton = (LinearLayout) findViewById(R.id.preview_theme_buy_btn);
        LinearLayout.LayoutParams previewBuyParams =
                (LinearLayout.LayoutParams) previewBuyButton.getLayoutParams();
        previewBuyParams.width = layoutScaler.scaleIntByHeight(210);
        previewBuyParams.height = scale(78);
        previewBuyParams.rightMargin = layoutScaler.scaleIntByHeight(125);

        previewNoteImage = (ImageView) findViewById(R.id.preview_note_img);
        LinearLayout.LayoutParams previewNoteImageParams =
                (LinearLayout.LayoutParams) previewNoteImage.getLayoutParams();
        previewNoteImageParams.width = scale(48);
        previewNoteImageParams.height = scale(35);
        previewNoteImageParams.rightMargin = layoutScaler.scaleIntByHeight(10);

        initThemeList = (TextView) findViewById(R.id.preview_pay_note);
        initThemeList.setTypeface(AppFonts.typeface);
        initThemeList.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(26.0F));

        previewUseText = (TextView) findViewById(R.id.preview_use_txt);
        LinearLayout.LayoutParams previewPriceUseParams =
                (LinearLayout.LayoutParams) previewUseText.getLayoutParams();
        previewPriceUseParams.bottomMargin = scale(5);
        previewUseText.setTypeface(AppFonts.typeface);
        previewUseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(20.0F));

        previewPriceLayout = (LinearLayout) findViewById(R.id.preview_price_lin);
        LinearLayout.LayoutParams previewPriceLineParams =
                (LinearLayout.LayoutParams) previewPriceLayout.getLayoutParams();
        previewPriceLineParams.width = layoutScaler.scaleIntByHeight(210);
        previewPriceLineParams.height = scale(78);

        previewPriceTheme = (TextView) findViewById(R.id.preview_price_theme);
        previewPriceTheme.setTypeface(AppFonts.typeface);
        previewPriceTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(30.0F));

        previewPriceThemeUse = (TextView) findViewById(R.id.preview_price_theme_use);
        previewPriceThemeUse.setPadding(0, 0, 0, scale(10));
        previewPriceThemeUse.setTypeface(AppFonts.typeface);
        previewPriceThemeUse.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(20.0F));

        previewBuyLayout = (LinearLayout) findViewById(R.id.preview_theme_buy_lin);

        // The buy button pays with notes or gems and the price layout starts a billing flow; both
        // are handled in onClick.
        previewBuyButton.setOnClickListener(this);
        previewPriceLayout.setOnClickListener(this);

        freeThemeLayout = (LinearLayout) findViewById(R.id.theme_free_lin);

        videoThemeLayout = (LinearLayout) findViewById(R.id.video_theme_lin);
        LinearLayout.LayoutParams videoThemeParams =
                (LinearLayout.LayoutParams) videoThemeLayout.getLayoutParams();
        videoThemeParams.width = layoutScaler.scaleIntByHeight(210);
        videoThemeParams.height = scale(78);
        videoThemeParams.leftMargin = layoutScaler.scaleIntByHeight(20);

        LinearLayout.LayoutParams videoIconParams =
                (LinearLayout.LayoutParams) findViewById(R.id.video_ic).getLayoutParams();
        videoIconParams.width = scale(78);
        videoIconParams.height = scale(71);
        videoIconParams.rightMargin = layoutScaler.scaleIntByHeight(10);

        demoText = (TextView) findViewById(R.id.demo_txt);
        demoText.setPadding(0, 0, 0, scale(5));
        demoText.setTypeface(AppFonts.typeface);
        demoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(32.0F));

        TextView videoText = (TextView) findViewById(R.id.video_txt);
        videoText.setTypeface(AppFonts.typeface);
        videoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(44.0F));
        // The video button shows a loader and asks GameHelper to play a video.
        videoThemeLayout.setOnClickListener(this);
    }

    /**
     * Asks the billing client for one in-app product per theme, using each theme's inapp id; the
     * reply goes through onPurchasesUpdated to the UI thread.
     */
    private void queryProductDetails() {
        ArrayList productList = new ArrayList();
        for (int i = 0; i < themeGroups.size(); i++) {
            for (int j = 0; j < ((ArrayList) themeGroups.get(i)).size(); j++) {
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(((ThemeModel) ((ArrayList) themeGroups.get(i)).get(j)).getBuytheme().getInapp()).build());
            }
        }
        // Needs Dashboard.billingClient non-null, which connectBilling checks before calling this.
        Dashboard.billingClient
                .queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                        (billingResult, list) -> ThemeStore.this.onPurchasesUpdated(billingResult, list));
    }

    /**
     * Builds and shows a non-cancelable alert with a title, a message and one confirm button,
     * sized for the current screen.
     */
    private void showAlert(String title, String message, final String option) {
        // Only one alert at a time: a new one is dropped, not queued, while the previous one is
        // still showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(this, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;


//BackGroundParams module :
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.background).getLayoutParams();
        backgroundParams.width = scale(746);
        backgroundParams.height = scale(418);

        TextView alertTitleText = (TextView) alertDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams alertTitleTextParams = (FrameLayout.LayoutParams) alertTitleText.getLayoutParams();
        alertTitleTextParams.width = layoutScaler.scaleIntByHeight(410);
        alertTitleTextParams.height = scale(86);
        alertTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(36.0F));
        alertTitleText.setTypeface(AppFonts.typeface);

        ImageView alertCloseIcon = (ImageView) alertDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams alertCloseIconParams = (FrameLayout.LayoutParams) alertCloseIcon.getLayoutParams();
        alertCloseIconParams.width = alertCloseIconParams.height = scale(70);
        alertCloseIconParams.topMargin = scale(20);
        alertCloseIconParams.rightMargin = layoutScaler.scaleIntByHeight(12);

        FrameLayout.LayoutParams alertContainerParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.center_linear).getLayoutParams();
        alertContainerParams.height = scale(295);
        alertContainerParams.topMargin = scale(100);

        TextView msgText = (TextView) alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams msgTextParams = (LinearLayout.LayoutParams) msgText.getLayoutParams();
        msgTextParams.height = scale(190);
        msgTextParams.width = scale(640);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(30.0F));
        msgText.setTypeface(AppFonts.typeface);

        TextView yesText = (TextView) alertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams yesTextParams = (LinearLayout.LayoutParams) yesText.getLayoutParams();
        yesTextParams.width = layoutScaler.scaleIntByHeight(183);
        yesTextParams.height = scale(76);
        yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(34.0F));
        yesText.setTypeface(AppFonts.typeface);

        TextView noText = (TextView) alertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams noTextParams = (LinearLayout.LayoutParams) noText.getLayoutParams();
        noTextParams.width = layoutScaler.scaleIntByHeight(183);
        noTextParams.height = scale(76);
        noTextParams.leftMargin = layoutScaler.scaleIntByHeight(10);
        noText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(34.0F));
        noText.setTypeface(AppFonts.typeface);
        // The second button is hidden, leaving the confirm button as the only way to close.
        noText.setVisibility(View.GONE);

        yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(34.0F));
        // The confirm button plays the click sound and dismisses the dialog through
        // onAlertConfirm.
        yesText.setOnClickListener(view -> ThemeStore.this.onAlertConfirm(view));

        alertTitleText.setText(title);
        msgText.setText(message);
        yesText.setText(option);
        PrefrenceManager.showSafely(alertDialog);
    }

    /**
     * Reloads all groups from the reply, closes the loader, saves the selected theme's name and
     * redraws the whole list.
     */
    private void onThemePurchased(String responseData) {
        DebugLog.log(">>>Shop PurchaseTheme data :: " + responseData);

        try {
            JSONObject data = new JSONObject(responseData).getJSONObject("data");

            // Cleared and refilled rather than replaced, because groupAdapter holds this same list
            // object.
            this.themeGroups.clear();
            this.themeGroups.addAll((Collection) (new Gson())
                    .fromJson(data.getJSONArray("themedata").toString(),
                            new TypeToken<List<List<ThemeModel>>>() {
                            }.getType()));
            this.loader.dismiss();

            // Every theme with isselect 1 is written to preferences, so if several are marked, the
            // last one in group order is kept.
            for (int i = 0; i < this.themeGroups.size(); ++i) {
                for (int j = 0; j < ((ArrayList) this.themeGroups.get(i)).size(); ++j) {
                    if (((ThemeModel) ((ArrayList) this.themeGroups.get(i)).get(j)).getIsselect() == 1) {
                        PrefrenceManager.setThemeName(((ThemeModel) ((ArrayList) this.themeGroups.get(i)).get(j)).getName());
                    }
                }
            }

            // Needs groupAdapter already built by connectBilling or onPurchasesLoaded.
            this.groupAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this, ">>>Shop ", "PurchaseTheme-method", e);
            e.printStackTrace();
        }

    }

    /**
     * Shows the animator's current value as a plain number string.
     */
    private void updateNotesText(ValueAnimator animator) {
        this.notesText.setText(animator.getAnimatedValue() + "");
    }

    /**
     * Creates the static handler on the looper of the calling thread, which is the main thread
     * when called from onCreate.
     */
    private void setupHandler() {
        uiHandler =
                new Handler(
                        msg -> {
                            // Messages arriving while the screen is finishing skip handleMessage.
                            return !isFinishing() && handleMessage(msg);
                        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Finishes the screen, then closes every dialog it may have left open, clears its handler and
     * sends message 1054 to Dashboard's handler.
     */
    @Override
    public void finish() {
        super.finish();
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacks(null);
            uiHandler = null;
        }

        // Reset here after onCreate set it to true.
        GameHelper.isTableJoined = false;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // The connection dialogs are dismissed inside a try, so an exception there is reported and
        // the remaining cleanup still runs.
        try {
            if (BoosterDialog.connectionLostDialog != null && BoosterDialog.connectionLostDialog.isShowing()) {
                BoosterDialog.connectionLostDialog.dismiss();
            }

            if (BoosterDialog.connectionLoader != null) {
                BoosterDialog.connectionLoader.dismiss();
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(this, ">>>Shop ", "Method-FINISH", e);
            e.printStackTrace();
        }

        GameHelper.dismissActiveDialogs(this, ">>>Shop ");
        if (BoosterDialog.connectionLoader != null) {
            BoosterDialog.connectionLoader.dismiss();
        }

        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }

        // Plays transition_out as the screen closes, with no enter animation.
        this.overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Ignores taps that come within one second of the last accepted tap, then acts on the tapped
     * view's id.
     */
    @Override
    public void onClick(View view) {
        // Example: taps at 5000 ms and 5600 ms of elapsed time: the second is dropped and
        // lastClickTime stays 5000, so a tap at 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.close: {
                appHelper.playButtonClickSound();
                Dialog animDialog = DashboardHelper.animationDialog;
                if (animDialog != null && animDialog.isShowing()) {
                    DashboardHelper.animationDialog.dismiss();
                }
                ThemeStore.this.finish();
                break;
            }
            case R.id.help: {
                appHelper.playButtonClickSound();
                // The help button also just finishes the screen.
                finish();
                break;
            }
            case R.id.preview_price_lin: {
                appHelper.playButtonClickSound();
                // Empty when billing was missing or no product matched; the click is reported with
                // a null exception and an error alert is shown.
                if (purchases.size() == 0) {
                    EventSender.reportExceptionAsync(
                            this,
                            ">>>Shop ",
                            "onclick-ThemeStore",
                            null);
                    showAlert(
                            getString(R.string.error),
                            getString(R.string.google_err),
                            "OK");
                    break;
                }

                // Picks the product at index themecode in purchases, so themecode must match the
                // theme's position among matched products, as built by onPurchasesLoaded.
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParams =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(
                                        (ProductDetails)
                                                purchases.get(
                                                        GameHelper.selectedTheme.getThemecode()));

                ImmutableList orderParamsImmutableList =
                        ImmutableList.from(productDetailsParams.build());

                BillingFlowParams billingFlowParams =
                        BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(orderParamsImmutableList)
                                .build();

                // 0 is the billing library's OK code; only then are the price, theme and pack id
                // saved.
                int responseCode =
                        Dashboard.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

                DebugLog.log(">>>Shop  responsecode " + responseCode);
                if (responseCode != 0) {
                    showAlert(
                            getString(R.string.error),
                            getString(R.string.google_err),
                            getString(R.string.btn_ok));
                } else {
                    price =
                            GameHelper.selectedTheme.getBuytheme().getPrice();
                    // Saved as soon as the flow launches; the purchase itself completes outside
                    // this method.
                    PrefrenceManager.savePurchaseTheme(GameHelper.selectedTheme);
                    PrefrenceManager.setPurchaseId(
                            GameHelper.selectedTheme.getBuytheme().getPackid());
                }
                break;
            }
            case R.id.preview_theme_buy_btn: {
                appHelper.playButtonClickSound();
                // Falls back to the first theme of the first group, so themeGroups must have a
                // non-empty first group.
                if (GameHelper.selectedTheme == null) {
                    GameHelper.selectedTheme = (ThemeModel) ((ArrayList) themeGroups.get(0)).get(0);
                }

                // Notes are checked before gems, so a player short of both sees the notes dialog.
                // Example: notes 100 against a cost of 150 shows that dialog whatever the gem
                // count.
                if (PrefrenceManager.getNotes() < GameHelper.selectedTheme.getNotes()) {
                    BoosterDialog.showBuyGoldDialog(
                            "Not Enough Notes",
                            "Would You Like To Add More Notes?",
                            2,
                            this);
                } else if (PrefrenceManager.getGems() < GameHelper.selectedTheme.getGems()) {
                    BoosterDialog.showBuyGoldDialog(
                            "Not Enough Gems",
                            "Would You Like To Add More Gems?",
                            1,
                            this
                    );
                } else {
                    loader.setMessage("Please Wait...");
                    loader.show();

                    // Same zip layout as message 1231: name.zip inside the data folder for
                    // themedata/name.
                    String appDataPath =
                            layoutScaler.getAppDataPath(
                                    this,
                                    "themedata/" + GameHelper.selectedTheme.getName());

                    File file =
                            new File(appDataPath, GameHelper.selectedTheme.getName() + ".zip");

                    // Set before the download, so message 1231 downloads this same theme.
                    FileDownloader.themeModel = GameHelper.selectedTheme;

                    FileDownloader.downloadThemeFile(
                            GameHelper.getImageUrl(GameHelper.selectedTheme.getZipurl()),
                            file.getAbsolutePath(),
                            4096,
                            file,
                            appDataPath,
                            this,
                            loader,
                            GameHelper.selectedTheme.getName() + ".zip",
                            () -> {
                                onThemeDownloadDone();
                            });
                }
                break;
            }
            case R.id.preview_theme_frm: {
                appHelper.playButtonClickSound();

                Animation loadAnimation =
                        AnimationUtils.loadAnimation(this, R.anim.popup_out);

                previewThemeFrame
                        .startAnimation(loadAnimation);

                previewThemeFrame.setVisibility(View.GONE);
                break;
            }
            case R.id.video_theme_lin: {
                appHelper.playButtonClickSound();
                // The loader stays until a handler message such as 1071, 1253 or 1054 closes it.
                loader.show();
                loader.setMessage(getString(R.string.loader_msg));

                // Sets GameHelper.chipsCollected before the video starts; this screen does not
                // read it.
                GameHelper.chipsCollected = true;
                GameHelper.showVideo();
                break;
            }
        }
    }

    /**
     * Reapplies the system UI flags whenever the window regains focus, for example after a dialog
     * closes, once hideSystemUi has stored the SDK level.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Sets up the screen in order: views, then handler, then shop data, so parseShopData finds
     * themeRecycler and loader ready.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.theme_store);

        // A non-null bundle means the activity is being recreated; the app is restarted from
        // SplashScreen and the process killed instead of restoring this screen.
        if (bundle != null) {
            finishAffinity();

            Intent intent = new Intent(this, SplashScreen.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }

        // Uncaught exceptions on any thread go to CrashHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        EventSender.sendTableSessionEvent("SHOP");

        appHelper = SoundManager.getInstance(this);
        loader = new LoadingDialog(this);

        bindViews();
        setupHandler();

        // The handler registered before this screen receives 1054 before this screen's handler
        // replaces it below.
        if (GameHelper.gameHandler != null) {
            GameHelper.gameHandler.sendEmptyMessage(1054);
        }

        GameHelper.isRestoreDone = false;

        Intent intent = getIntent();
        if (intent != null) {
            // The launching intent's "data" extra holds the JSON that parseShopData reads.
            parseShopData(intent.getStringExtra("data"));
        }

        hideSystemUi();
        GameHelper.isTableJoined = true;

        // From here, messages sent through GameHelper.gameHandler reach this screen.
        GameHelper.gameHandler = uiHandler;

        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;

        // Shows the stored notes count in compact form until an animation replaces it.
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
    }

    /**
     * Keeps this screen as the target of shared handlers and dialog contexts, marks the session
     * inactive and forwards the pause to IronSource.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GameHelper.gameHandler = uiHandler;

        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;

        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    /**
     * Points the shared handler and dialog contexts back at this screen, which another screen may
     * have taken over, refreshes the notes count and forwards the resume to IronSource.
     */
    @Override
    protected void onResume() {
        super.onResume();

        GameHelper.gameHandler =
                uiHandler;

        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;

        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));

        PrefrenceManager.markSessionActive();
        IronSource.onResume(this);
    }

    /**
     * Called by the listener from hideSystemUi; when the fullscreen bit has been cleared, the
     * flags are set again.
     */
    private static void restoreImmersiveMode(View decorView, int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    /**
     * Scales a size from a 720-pixel-high design to the real screen height; multiplying before the
     * integer division keeps precision, e.g. 1080 * 88 / 720 = 132.
     */
    private int scale(int baseValue) {
        return GameHelper.baseScreenHeight * baseValue / 720;
    }

    /**
     * The BillingResult is not checked: the list goes straight to onPurchasesLoaded on the UI
     * thread, where an empty list shows the themes without products.
     */
    private void onPurchasesUpdated(BillingResult result, List list) {
        runOnUiThread(() -> onPurchasesLoaded(list));
    }

    /**
     * Adapter for the outer vertical list, one row per theme group; each row holds its own
     * horizontal list backed by a ThemeItemAdapter.
     */
    public class ThemeGroupAdapter extends RecyclerView.Adapter {
        ArrayList groups;
        Activity activity;

        public ThemeGroupAdapter(ArrayList groups, Activity activity) {
            this.groups = groups;
            this.activity = activity;
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false);
            return new GroupViewHolder(view);
        }

        /**
         * Scrolls this row's own list to its last theme.
         */
        private void onArrowClicked(GroupViewHolder viewHolder, View view) {
            appHelper.playButtonClickSound();
            viewHolder.itemRecycler.scrollToPosition(
                    viewHolder.itemRecycler.getAdapter().getItemCount() - 1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGroup((GroupViewHolder) holder, position);
        }

        /**
         * Labels the row from the first theme's type, shows the arrow for long groups and gives
         * the row a new ThemeItemAdapter over its themes.
         */
        public void bindGroup(GroupViewHolder viewHolder, final int position) {
            // Reads element 0, so each group must hold at least one theme. Types 1, 2 and 3 map to
            // Common, Rare and Epic; any other type leaves the label's text unchanged.
            int itemType =
                    ((ThemeModel) ((ArrayList) this.groups.get(position)).get(0)).getType();
            if (itemType == 1) {
                viewHolder.typeLabel.setText("Common");
            } else if (itemType == 2) {
                viewHolder.typeLabel.setText("Rare");
            } else if (itemType == 3) {
                viewHolder.typeLabel.setText("Epic");
            }
            // The arrow is shown only when the group has more than three themes, and hidden
            // otherwise.
            viewHolder.arrowButton.setVisibility(((ArrayList) this.groups.get(position)).size() > 3 ? View.VISIBLE : View.GONE);
            // Each row's adapter shares the screen's purchases list and loader.
            themeItemAdapter =
                    new ThemeItemAdapter(
                            ((ArrayList) this.groups.get(position)),
                            activity,
                            purchases,
                            false,
                            loader);

            viewHolder.itemRecycler.setAdapter(themeItemAdapter);
            // Horizontal; false keeps the order unreversed.
            viewHolder.itemRecycler.setLayoutManager(
                    new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            // The arrow listener is replaced on every bind, so it always scrolls the row currently
            // bound to this holder.
            viewHolder.arrowButton.setOnClickListener(view -> onArrowClicked(viewHolder, view));
        }

        @Override
        public int getItemCount() {
            // One row per group in the list given to the constructor.
            return this.groups.size();
        }

        /**
         * Holds one group row's label, arrow and inner list, sized once when the holder is
         * created.
         */
        class GroupViewHolder extends RecyclerView.ViewHolder {
            ImageView arrowButton;
            VerticalTextView typeLabel;
            RecyclerView itemRecycler;

            public GroupViewHolder(View itemView) {
                super(itemView);
                View linear = itemView.findViewById(R.id.main_linear);
                FrameLayout.LayoutParams linearParams =
                        (FrameLayout.LayoutParams) linear.getLayoutParams();

                // Same margin on both sides, with width and height scaled from 1101 by 252 design
                // units.
                linearParams.leftMargin = linearParams.rightMargin = layoutScaler.scaleIntByHeight(10);
                linearParams.topMargin = scale(12);
                linearParams.width = layoutScaler.scaleIntByHeight(1101);
                linearParams.height = scale(252);
                // Looks up main_linear again, the same view as linear above, to clear its padding.
                itemView.findViewById(R.id.main_linear)
                        .setPadding(0, 0, 0, 0);

                typeLabel = ((VerticalTextView) itemView.findViewById(R.id.theme_type));
                RelativeLayout.LayoutParams typeParams =
                        (RelativeLayout.LayoutParams) typeLabel.getLayoutParams();
                typeParams.width = layoutScaler.scaleIntByHeight(70);
                typeParams.height = scale(250);

                typeLabel.setPadding(0, scale(8), 0, 0);
                typeLabel.setTypeface(AppFonts.typeface);
                typeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutScaler.scaleByDisplayX(40.0F));

                itemRecycler =
                        (RecyclerView) itemView.findViewById(R.id.theme_item_recycle);
                arrowButton = (ImageView) itemView.findViewById(R.id.theme_arrow);
                RelativeLayout.LayoutParams arrowParams =
                        (RelativeLayout.LayoutParams) arrowButton.getLayoutParams();

                arrowParams.width = layoutScaler.scaleIntByHeight(61);
                arrowParams.height = scale(154);
            }
        }
    }
}
