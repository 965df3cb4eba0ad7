/*
 * Shows the quest list screen: onCreate parses the quest list from the launching intent's "data"
 * extra into QuestModel objects and hands them to the inner QuestAdapter, which binds each row
 * with its icon, progress, gold reward, countdown and claim button. A static Handler, published to
 * GameHelper.gameHandler on resume and pause, receives numbered messages that start the coupon
 * timer, replace the list after a claim, reset progress, and show or hide the loading dialog and
 * alerts. A coupon banner either shows the remaining coupon time or, when none is left, offers the
 * quest coupon booster through BoosterDialog. Claims go out through
 * EventSender.sendGetQuestBonusChest, and the reply comes back later as a handler message. The
 * overridden finish() clears the global flags, the handler and open dialogs before the screen
 * closes.
 */
package com.drarirel.mindi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.QuestModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;

import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so showAlertPopup can check whether any popup from this screen is already showing;
     * it is shared across instances of the screen.
     */
    static Dialog dialog;

    /**
     * Created in initHandler and published to GameHelper.gameHandler in onResume and onPause so
     * other code can post messages here; finish() sets it back to null.
     */
    public static Handler handler;
    /**
     * Set only in hideSystemUI; onWindowFocusChanged compares it against KITKAT, so it reads 0
     * until hideSystemUI has run.
     */
    int sdkVersion;
    GameHelper appConfig = GameHelper.getInstance();
    /**
     * Static debounce stamp for onClick: taps within 1000 ms of the last accepted tap are dropped.
     */
    public static long lastClickTime;
    ImageView closeButton, helpIcon, timerIcon;
    RelativeLayout activeBoosterButton;
    LinearLayout doubleRewardLayout, timerLayout;
    TextView rewardTitle, timerText, questTooltip;
    RecyclerView questRecycler;
    QuestAdapter adapter;
    private String logTag = ">>>QUEST ";
    SoundManager userSession;
    ArrayList activeQuests;
    ArrayList pendingQuests;
    ArrayList completedQuests;
    LoadingDialog loadingDialog;
    /**
     * Raw list of QuestModel entries; message 1221 replaces it, message 1227 changes its entries
     * in place, and both then hand it to the adapter.
     */
    ArrayList questList;
    /**
     * True from the moment requestCoupon is scheduled until it runs 800 ms later; onClick ignores
     * every tap while it is set.
     */
    boolean isBusy = false;
    /**
     * Only created for coupons with one hour or less left; startCouponTimer cancels the previous
     * one before starting a new one.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_screen);
        // Restored after the process was killed: restart the app from the splash screen
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);

        }

        EventSender.sendTableSessionEvent(logTag);
        this.userSession = SoundManager.getInstance(this);
        this.loadingDialog = new LoadingDialog(this);
        // Installs CrashHandler as the default handler for uncaught exceptions on every thread,
        // replacing whatever handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // initViews must run before the intent is parsed and before the coupon logic below,
        // because both use questRecycler, activeBoosterButton and doubleRewardLayout.
        this.initViews();

        this.activeQuests = new ArrayList();
        this.pendingQuests = new ArrayList();
        this.completedQuests = new ArrayList();
        // The handler has to exist before anything can post to it; hideSystemUI also sets
        // sdkVersion, which onWindowFocusChanged reads.
        this.initHandler();
        this.hideSystemUI();
        // Marks the app as being on a table screen; finish() resets it to false.
        GameHelper.isTableJoined = true;
        // The dashboard is only notified when its handler exists.
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
            Dashboard.uiHandler.sendEmptyMessage(1223);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is expected to hold JSON shaped like {"data":{"list":[...]}}; malformed
            // text or a missing key throws JSONException, which is reported and leaves questList
            // and adapter unset.
            String questData = intent.getStringExtra("data");
            try {
                JSONObject jsonData = new JSONObject(questData);
                JSONObject dataObject = jsonData.getJSONObject("data");
                // The anonymous TypeToken subclass keeps the generic List<QuestModel> type at
                // runtime so Gson builds QuestModel objects instead of maps.
                questList = new Gson().fromJson(dataObject.getJSONArray("list").toString(), new TypeToken<List<QuestModel>>() {
                }.getType());
                DebugLog.log(logTag + " quest size " + questList.size());
                adapter = new QuestAdapter(questList, this, loadingDialog);
                questRecycler.setAdapter(adapter);
                questRecycler.setLayoutManager(new LinearLayoutManager(this));
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(this, logTag, "onCreate", e);
                e.printStackTrace();
            }
        }


        // The coupon time is in seconds, since startCouponTimer multiplies it by 1000. A positive
        // value shows the timer; otherwise the booster offer opens after 800 ms, with taps blocked
        // until then.
        if (Dashboard.questCouponTime > 0) {
            startCouponTimer(Dashboard.questCouponTime);
        } else {
            new Handler().postDelayed(() -> {

                requestCoupon();
            }, 800);
            isBusy = true;
            // The activate button shows only when the dashboard reports the slot unlocked; the
            // reward banner stays invisible until a coupon timer starts.
            activeBoosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE : View.GONE);
            doubleRewardLayout.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both onPause and onResume point BoosterDialog and GameHelper.gameHandler at this screen,
        // so booster dialogs and game messages target it.
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        GameHelper.gameHandler = handler;
        PrefrenceManager.markSessionInactive();
        // Forwards the activity lifecycle to the IronSource SDK.
        IronSource.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        GameHelper.gameHandler = handler;
        PrefrenceManager.markSessionActive();
        // A pending rejoin request is checked again each time the screen resumes.
        if (GameHelper.rejoinRequested) {
            GameHelper.checkRejoinTable();
        }
        IronSource.onResume(this);
    }

    /**
     * A label equal to the localized OK string, ignoring case, only dismisses the popup; any other
     * label first opens BoosterDialog's alert with empty text.
     */
    private void onDialogButtonClick(String buttonText, View view) {
        this.userSession.playButtonClickSound();

        if (!buttonText.equalsIgnoreCase(getString(R.string.btn_ok))) {

            BoosterDialog.showAlertDialog(this, "", -1L, false);

        }
        dialog.dismiss();
    }

    /**
     * Runs 800 ms after onCreate when no coupon time is left. It re-enables taps and opens the
     * booster dialog for the quest coupon only while fewer than three coupons are active.
     */
    private void requestCoupon() {

        isBusy = false;
        if (Dashboard.activatedCoupons.size() < 3) {
            BoosterDialog.showActiveBooster(7, this, this, "quest_coupon");
        }


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the full-screen flags whenever focus returns, because other windows such as
        // dialogs can bring the system bars back.
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }


    /**
     * Looks up each view, sizes it from design pixels scaled to the device, and wires the click
     * listeners. Heights go through scaleHeight (value × baseScreenHeight / 720), widths and some
     * margins use GameHelper.scaleIntByHeight, and text sizes are raw pixels from scaleByDisplayX.
     */
    private void initViews() {
        this.helpIcon = (ImageView) this.findViewById(R.id.ic_help);
        RelativeLayout.LayoutParams helpLayout = (RelativeLayout.LayoutParams) this.helpIcon.getLayoutParams();
        helpLayout.width = this.scaleHeight(88);
        helpLayout.height = this.scaleHeight(92);
        helpLayout.leftMargin = this.appConfig.scaleIntByHeight(16);
        helpLayout.topMargin = this.scaleHeight(16);
        this.helpIcon.setOnClickListener(this);

        this.questTooltip = this.findViewById(R.id.quest_tooltip);
        RelativeLayout.LayoutParams tooltipLayout = (RelativeLayout.LayoutParams) this.questTooltip.getLayoutParams();
        tooltipLayout.width = this.appConfig.scaleIntByHeight(198);
        tooltipLayout.height = this.scaleHeight(78);
        this.questTooltip.setPadding(this.appConfig.scaleIntByW(24), 0, 0, 0);
        this.questTooltip.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(18f));
        this.questTooltip.setTypeface(AppFonts.typeface);

        TextView headerText = this.findViewById(R.id.invite_play_txt);
        RelativeLayout.LayoutParams headerLayout = (RelativeLayout.LayoutParams) headerText.getLayoutParams();
        headerLayout.height = this.scaleHeight(181);
        headerLayout.width = this.appConfig.scaleIntByHeight(846);
        headerText.setPadding(0, this.scaleHeight(28), 0, 0);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(42f));
        headerText.setTypeface(AppFonts.typeface);

        this.closeButton = (ImageView) this.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeLayout = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
        closeLayout.width = this.scaleHeight(88);
        closeLayout.height = this.scaleHeight(92);
        closeLayout.topMargin = this.scaleHeight(16);
        closeLayout.rightMargin = this.appConfig.scaleIntByHeight(16);
        this.closeButton.setOnClickListener(this);


        this.questRecycler = findViewById(R.id.quest_item);
        RelativeLayout.LayoutParams questRecyclerLayout = (RelativeLayout.LayoutParams) this.questRecycler.getLayoutParams();
        questRecyclerLayout.topMargin = this.scaleHeight(30);


        this.doubleRewardLayout = (LinearLayout) findViewById(R.id.double_reward1);
        RelativeLayout.LayoutParams doubleRewardLayoutLayout = (RelativeLayout.LayoutParams) doubleRewardLayout.getLayoutParams();
        doubleRewardLayoutLayout.topMargin = this.scaleHeight(80);

        this.rewardTitle = (TextView) findViewById(R.id.title_reward1);
        LinearLayout.LayoutParams rewardTitleLayout = (LinearLayout.LayoutParams) rewardTitle.getLayoutParams();
        rewardTitleLayout.width = this.appConfig.scaleIntByHeight(226);
        rewardTitleLayout.height = this.scaleHeight(36);
        rewardTitle.setPadding(0, 0, 0, this.scaleHeight(6));
        rewardTitle.setTypeface(AppFonts.typeface);
        rewardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(24f));


        this.timerLayout = (LinearLayout) findViewById(R.id.timer_lin1);
        LinearLayout.LayoutParams timerLayoutLayout = (LinearLayout.LayoutParams) timerLayout.getLayoutParams();
        timerLayoutLayout.width = this.appConfig.scaleIntByHeight(111);
        timerLayoutLayout.height = this.scaleHeight(25);
        timerLayoutLayout.topMargin = this.scaleHeight(-5);


        this.timerIcon = (ImageView) findViewById(R.id.timer_icon1);
        LinearLayout.LayoutParams timerIconLayout = (LinearLayout.LayoutParams) timerIcon.getLayoutParams();
        timerIconLayout.width = timerIconLayout.height = this.scaleHeight(17);


        this.timerText = (TextView) findViewById(R.id.timer_coupon1);
        LinearLayout.LayoutParams timerTextLayout = (LinearLayout.LayoutParams) timerText.getLayoutParams();
        timerTextLayout.leftMargin = this.appConfig.scaleIntByHeight(4);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(18f));
        timerText.setTypeface(AppFonts.typeface);

        this.activeBoosterButton = (RelativeLayout) findViewById(R.id.btn_active_booster);

        RelativeLayout.LayoutParams playButtonLayout = (RelativeLayout.LayoutParams) this.activeBoosterButton.getLayoutParams();
        playButtonLayout.width = this.scaleHeight(188);
        playButtonLayout.height = this.scaleHeight(84);
        playButtonLayout.rightMargin = this.appConfig.scaleIntByHeight(30);
        playButtonLayout.topMargin = this.scaleHeight(18);
        // Hidden by default; onCreate shows it only when no coupon time is left and the slot is
        // unlocked, and the coupon countdown shows it again when it ends.
        this.activeBoosterButton.setVisibility(View.GONE);


        RelativeLayout.LayoutParams timerBoosterLayoutLogo = (RelativeLayout.LayoutParams) findViewById(R.id.ic_timer_booster).getLayoutParams();
        timerBoosterLayoutLogo.width = this.scaleHeight(50);
        timerBoosterLayoutLogo.height = this.scaleHeight(50);
        timerBoosterLayoutLogo.leftMargin = this.appConfig.scaleIntByHeight(10);

        TextView clock_txt = (TextView) findViewById(R.id.active_txt);
        clock_txt.setPadding(0, this.scaleHeight(13), 0, this.appConfig.scaleIntByHeight(5));
        clock_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(18f));
        clock_txt.setTypeface(AppFonts.typeface);

        TextView playButtonBoosterTxt = findViewById(R.id.booster_txt);
        RelativeLayout.LayoutParams buttonBoosterLayout = (RelativeLayout.LayoutParams) playButtonBoosterTxt.getLayoutParams();

        buttonBoosterLayout.topMargin = this.scaleHeight(-5);
        playButtonBoosterTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(24f));
        playButtonBoosterTxt.setTypeface(AppFonts.typeface);


        // The button and both of its text views go to the same onClick case, so a tap anywhere on
        // it opens the booster flow.
        this.activeBoosterButton.setOnClickListener(this);
        playButtonBoosterTxt.setOnClickListener(this);
        clock_txt.setOnClickListener(this);
    }

    /**
     * time is in seconds. Any previous countdown is cancelled first, so at most one timer ever
     * writes to timerText.
     */
    private void startCouponTimer(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Zero returns right after the cancel and leaves the banner's visibility as it was.
        if (time == 0) {
            return;
        }

        doubleRewardLayout.setVisibility(View.VISIBLE);

        // Over a day shows whole days, with the rest as hours. For example, 90000 s gives
        // "1D " followed by the format of 3600 s. The text is static and does not count
        // down.
        if (time > 86400) {

            timerText.setText((time / 86400) + "D " + GameHelper.formatHours(time % 86400));
            return;
        }

        // Between one hour and one day the text is set once from GameHelper.formatRemainingTime in
        // milliseconds and does not tick; exactly 3600 s takes the else branch and counts down.
        // For example, 600 s starts a 600000 ms timer that updates every second, first showing
        // "00:10:00".
        if (time > 3600) {
            timerText.setText(GameHelper.formatRemainingTime(time * 1000));
        } else {
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the banner hides and the activate button comes back,
                    // so the user can start another coupon.
                    activeBoosterButton.setVisibility(View.VISIBLE);
                    doubleRewardLayout.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer.start();
        }


    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds; hours do not wrap at 24.
     * For example, 3725000 ms gives 3725 s, so "01:02:05".
     */
    private String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /**
     * Pads single digits with a leading zero; values of 10 or more print as they are, so 100 hours
     * stays "100".
     */
    private String twoDigits(long n) {
        return (n < 10) ? "0" + n : "" + n;
    }


    /**
     * Also records sdkVersion for onWindowFocusChanged and keeps the screen on while this activity
     * is shown.
     */
    private void hideSystemUI() {
        DebugLog.log(this.logTag + " hideSystemUI calledS");
        this.sdkVersion = Build.VERSION.SDK_INT;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky full screen; re-applied whenever the system bars come back
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = this.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    // When bit 4 of the reported visibility is clear, the same flags are set
                    // again.
                    if ((visibility & 4) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });

        }

    }

    /**
     * Handles the numbered messages posted to the static handler and returns false in every case;
     * codes not listed here are ignored.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {


            // Coupon activation reply: the UserCard array in data is scanned for the first card
            // whose type is quest_coupon. A match hides the activate button, plays the claim
            // sound, dismisses an open booster dialog and starts the coupon timer from that card's
            // left time. With no match, only the loader is hidden.
            case 1214: {
                DebugLog.log(this.logTag + "STARTCOUPON called :: " + msg.obj.toString());
                this.loadingDialog.hide();
                try {

                    JSONObject dataObject = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    ArrayList<CardData> cardDataList = new Gson().fromJson(dataObject.getJSONArray("UserCard").toString(), new QuestCardListToken(this).getType());
                    for (int i = 0; i < cardDataList.size(); i++) {
                        if (cardDataList.get(i).getType().equals("quest_coupon")) {

                            activeBoosterButton.setVisibility(View.GONE);
                            this.userSession.playQuestClaimSound();

                            if (BoosterDialog.boosterDialog != null && BoosterDialog.boosterDialog.isShowing()) {
                                BoosterDialog.boosterDialog.dismiss();
                            }
                            // getLefttime is passed as seconds, the unit startCouponTimer expects;
                            // the break means only the first matching card counts.
                            startCouponTimer(cardDataList.get(i).getLefttime());
                            break;
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                break;
            }
            case 1221: {
                DebugLog.log(this.logTag + "Quest user data called");
                this.loadingDialog.hide();
                // The success popup is shown before parsing, so it appears even if the list below
                // fails to parse.
                showAlertPopup("Congratulations!!!", "Your Quest claimed reward was successfully credited in your account. You can track it from your Gold-History.", "OK-FINE");
                try {
                    JSONObject dataObject = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    // The whole list is replaced from data.list, and updateQuests rebinds every
                    // row.
                    questList = new Gson().fromJson(dataObject.getJSONArray("list").toString(), new QuestModelListToken(this).getType());
                    this.adapter.updateQuests(questList);
                } catch (JSONException jsonException) {
                    EventSender.reportExceptionAsync(this, this.logTag, "inihandler - QUESTUSERDATA", jsonException);
                    jsonException.printStackTrace();

                }


                break;
            }
            // Resets every quest in place to zero progress and claim state -1, which bindQuest
            // shows with a disabled claim button.
            case 1227: {
                DebugLog.log(this.logTag + " QUESTDATAUPDATE called ");
                for (int i = 0; i < questList.size(); i++) {
                    ((QuestModel) questList.get(i)).setComplete(0);
                    ((QuestModel) questList.get(i)).setClaim(-1);
                }
                this.adapter.updateQuests(questList);
                break;
            }
            case 1078: {
                DebugLog.log(this.logTag + " showloader ");
                this.loadingDialog.show();
                this.loadingDialog.setMessage(this.getString(R.string.pleasewait));
                break;
            }
            case 1079: {
                DebugLog.log(this.logTag + " SHOWRECONNECTLOADER called");
                this.loadingDialog.hide();
                this.loadingDialog.show();
                this.loadingDialog.setMessage(this.getString(R.string.reconnecting_msg));
                break;
            }
            // These three codes have the same effect: hiding the loader.
            case 1054:
            case 1057:
            case 1059: {
                DebugLog.log(this.logTag + " dismissloader ");
                this.loadingDialog.hide();
                break;
            }
            // Passing the btn_ok label means onDialogButtonClick only dismisses these alerts and
            // opens nothing more.
            case 1071: {
                this.loadingDialog.hide();
                showAlertPopup(this.getString(R.string.alert), this.getString(R.string.video_load_fail_err_msg), this.getString(R.string.btn_ok));
                break;
            }
            case 1253: {
                this.loadingDialog.hide();
                showAlertPopup(this.getString(R.string.alert), this.getString(R.string.video_available_msg), this.getString(R.string.btn_ok));
                break;
            }

            // Closes through the overridden finish, which also clears the static handler.
            case 1055: {
                this.finish();
                break;
            }
        }

        // Returning false lets Handler fall through to its own handleMessage, which is not
        // overridden here.
        return false;
    }

    /**
     * Builds a popup with a title, a message and one button labelled data. If the shared static
     * dialog is already showing, the request is dropped, so during a burst of alerts only the
     * first is seen.
     */
    private void showAlertPopup(String name, String msgs, String data) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.DailogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_popup);
        // Not cancelable: the back key and outside taps do not close it; only the yes button does,
        // through onDialogButtonClick.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) dialog.findViewById(R.id.background).getLayoutParams();
        parentParams.width = this.appConfig.scaleIntByHeight(711);
        parentParams.height = this.scaleHeight(394);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        FrameLayout.LayoutParams parentParams1 = (FrameLayout.LayoutParams) title.getLayoutParams();
        parentParams1.topMargin = this.scaleHeight(16);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(42f));
        title.setTypeface(AppFonts.typeface);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        FrameLayout.LayoutParams parentParams2 = (FrameLayout.LayoutParams) close.getLayoutParams();
        parentParams2.width = this.scaleHeight(86);
        parentParams2.height = this.scaleHeight(90);
        parentParams2.topMargin = this.scaleHeight(-16);
        parentParams2.rightMargin = this.appConfig.scaleIntByHeight(-16);


        View linearLayout = dialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams parentParams4 = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        parentParams4.topMargin = this.scaleHeight(70);
        parentParams4.width = this.appConfig.scaleIntByHeight(670);

        TextView message = (TextView) dialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams parentParams5 = (LinearLayout.LayoutParams) message.getLayoutParams();
        parentParams5.height = this.scaleHeight(200);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(30f));
        message.setTypeface(AppFonts.typeface);

        TextView no = (TextView) dialog.findViewById(R.id.no);
        LinearLayout.LayoutParams parentParams6 = (LinearLayout.LayoutParams) no.getLayoutParams();
        parentParams6.width = this.appConfig.scaleIntByHeight(161);
        parentParams6.height = this.scaleHeight(72);
        no.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(30f));
        no.setTypeface(AppFonts.typeface);

        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams parentParams7 = (LinearLayout.LayoutParams) yes.getLayoutParams();
        parentParams7.width = this.appConfig.scaleIntByHeight(161);
        parentParams7.height = this.scaleHeight(72);
        yes.setText(data);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleByDisplayX(30f));
        // The label itself is passed on, and it decides in onDialogButtonClick whether a booster
        // alert follows.
        yes.setOnClickListener(view -> this.onDialogButtonClick(data, view));
        title.setText(name);
        message.setText(msgs);

        dialog.show();

    }

    /**
     * Runs for the close button and for message 1055. It clears the table flag and the static
     * handler first, so code that checks the handler for null stops posting here.
     */
    @Override
    public void finish() {
        GameHelper.isTableJoined = false;
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        // A failure while dismissing dialogs is reported but never stops the screen from
        // finishing.
        try {
            GameHelper.dismissActiveDialogs(this, logTag);
            if (BoosterDialog.connectionLoader != null) {
                BoosterDialog.connectionLoader.hide();
            }
        } catch (Exception exception) {
            EventSender.reportExceptionAsync(this, logTag, "Method-FINISH", exception);
            exception.printStackTrace();
        }
        // The exit animation is set before super.finish() runs.
        super.overridePendingTransition(R.anim.none, R.anim.transition_out);
        super.finish();
    }


    /**
     * Drops taps within one second of the last accepted tap and any tap while isBusy; the stamp is
     * updated only for accepted taps.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        if (isBusy) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {

            // Finishes the screen first, then notifies the dashboard through its handler when one
            // exists.
            case R.id.close: {
                this.userSession.playButtonClickSound();
                finish();
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1260);
                }
                break;
            }
            case R.id.active_txt:
            case R.id.btn_active_booster:
            case R.id.booster_txt: {

                // Up to two active boosters lets the coupon booster open; three or more shows the
                // slot-limit popup.
                if (Dashboard.activeBoosters.size() <= 2) {

                    BoosterDialog.showActiveBooster(7, this, this, "quest_coupon");
                } else {
                    showAlertPopup("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", getString(R.string.btn_ok));


                }

                break;
            }


        }
    }

    /**
     * Messages are handled only while the activity is not finishing; handleMessage returns false
     * in every case, so the callback result is always false.
     */
    private void initHandler() {
        handler = new Handler(msg -> !isFinishing() && handleMessage(msg));
    }


    /**
     * Scales a value designed for a 720 px tall screen to the device height with integer math,
     * multiplying first. For example, with baseScreenHeight 1080, 92 gives 92 × 1080 / 720 = 138.
     */
    private int scaleHeight(int value) {
        return value * GameHelper.baseScreenHeight / 720;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Binds QuestModel entries to item_quest_row rows. The list is replaced as a whole through
     * updateQuests, and every bind reads the model at the given position.
     */
    public class QuestAdapter extends RecyclerView.Adapter {
        ArrayList quests;

        /**
         * Shared by all rows, so it holds whatever the last bind or tick wrote.
         */
        Long remainingTime;


        Context context;

        LoadingDialog dialogs;
        SoundManager session;
        GameHelper config;
        CountDownTimer[] timers;
        /**
         * Debounce stamp for claim taps, kept apart from the screen's lastClickTime.
         */
        long lastClaimTime = 0;


        /**
         * An empty list leaves remainingTime unset; otherwise it starts at the first quest's. The
         * timers array is sized to the list at construction.
         */
        public QuestAdapter(ArrayList quests, Context context, LoadingDialog dialogs) {
            this.quests = quests;
            this.context = context;
            this.dialogs = dialogs;
            this.session = SoundManager.getInstance(context);
            this.config = GameHelper.getInstance();
            this.timers = new CountDownTimer[quests.size()];
            if (!quests.isEmpty()) {
                remainingTime = ((QuestModel) quests.get(0)).getLefttime();
            }
        }

        private static boolean consumeTouch(View v, MotionEvent event) {
            return true; // Prevent manual touch interaction
        }

        @Override
        public QuestAdapter.QuestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.item_quest_row, viewGroup, false);
            return new QuestAdapter.QuestViewHolder(view);
        }


        /**
         * Finds and sizes each row view once per holder, and bindQuest fills them later. The timer
         * lives on the holder so a recycled row can cancel the countdown of the quest it showed
         * before.
         */
        class QuestViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView titleText, completeText, tooltipText, chipsValue;
            FrameLayout root;
            TextView claimButton, timerText;
            SeekBar progressBar;
            CountDownTimer timer; // individual timer per viewHolder


            public QuestViewHolder(View itemView) {
                super(itemView);
                this.root = itemView.findViewById(R.id.ram);
                FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) this.root.getLayoutParams();
                rootParams.width = config.scaleIntByHeight(1207);
                rootParams.height = scaleHeight(123);
                rootParams.bottomMargin = scaleHeight(16);


                this.icon = itemView.findViewById(R.id.icon);
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) this.icon.getLayoutParams();
                imgParams.width = config.scaleIntByHeight(140);
                imgParams.height = scaleHeight(104);
                imgParams.leftMargin = config.scaleIntByHeight(6);
                imgParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;


                this.titleText = itemView.findViewById(R.id.title);
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
                titleParams.width = config.scaleIntByHeight(230);
                this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(26f));
                this.titleText.setTypeface(AppFonts.typeface);

                View progressLin = itemView.findViewById(R.id.progress_lin);
                LinearLayout.LayoutParams progressLinLayoutParams = (LinearLayout.LayoutParams) progressLin.getLayoutParams();
                progressLinLayoutParams.width = config.scaleIntByHeight(270);


                this.completeText = itemView.findViewById(R.id.complete_txt);
                this.completeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(24f));
                this.completeText.setTypeface(AppFonts.typeface);


                this.progressBar = itemView.findViewById(R.id.seekBar);
                LinearLayout.LayoutParams seekbarParams = (LinearLayout.LayoutParams) this.progressBar.getLayoutParams();
                seekbarParams.width = config.scaleIntByHeight(244);
                seekbarParams.height = scaleHeight(22);
                seekbarParams.topMargin = scaleHeight(10);

                View timerLin = itemView.findViewById(R.id.timer_lin);
                LinearLayout.LayoutParams timerLinLayoutParams = (LinearLayout.LayoutParams) timerLin.getLayoutParams();
                timerLinLayoutParams.width = config.scaleIntByHeight(200);

                LinearLayout.LayoutParams timerIconParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.time_icon).getLayoutParams();
                timerIconParams.width = scaleHeight(52);
                timerIconParams.height = scaleHeight(56);

                this.timerText = itemView.findViewById(R.id.timer);
                LinearLayout.LayoutParams timerTextParams = (LinearLayout.LayoutParams) this.timerText.getLayoutParams();
                timerTextParams.leftMargin = config.scaleIntByHeight(8);
                this.timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(28f));
                this.timerText.setTypeface(AppFonts.typeface);

                View chipLin = itemView.findViewById(R.id.chips_lin);
                LinearLayout.LayoutParams chipLinLayoutParams = (LinearLayout.LayoutParams) chipLin.getLayoutParams();
                chipLinLayoutParams.width = config.scaleIntByHeight(200);

                LinearLayout.LayoutParams chipIconParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.chip_icon).getLayoutParams();
                chipIconParams.width = scaleHeight(67);
                chipIconParams.height = scaleHeight(51);

                this.chipsValue = itemView.findViewById(R.id.chips_value);
                LinearLayout.LayoutParams chipValueParams = (LinearLayout.LayoutParams) this.chipsValue.getLayoutParams();
                chipValueParams.leftMargin = config.scaleIntByHeight(6);
                this.chipsValue.setPadding(0, 0, 0, scaleHeight(8));
                this.chipsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(30f));
                this.chipsValue.setTypeface(AppFonts.typeface);


                this.claimButton = itemView.findViewById(R.id.claim_btn);
                LinearLayout.LayoutParams claimButtonParams = (LinearLayout.LayoutParams) this.claimButton.getLayoutParams();
                claimButtonParams.width = config.scaleIntByHeight(140);
                claimButtonParams.height = scaleHeight(76);
                claimButtonParams.topMargin = scaleHeight(4);
                this.claimButton.setPadding(0, 0, 0, scaleHeight(10));
                // The French language code gets a 22 claim-button text size; every other language
                // gets 26.
                this.claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(PrefrenceManager.getLanguageCode().equals("fr") ? 22f : 26f));
                this.claimButton.setTypeface(AppFonts.typeface);

                this.tooltipText = itemView.findViewById(R.id.tool_tip);
                FrameLayout.LayoutParams tooltipParams = (FrameLayout.LayoutParams) this.tooltipText.getLayoutParams();
                tooltipParams.width = config.scaleIntByHeight(200);
                tooltipParams.topMargin = scaleHeight(-10);
                this.tooltipText.setPadding(config.scaleIntByHeight(15), scaleHeight(10), config.scaleIntByHeight(4), scaleHeight(10));
                this.tooltipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByDisplayX(20f));
                this.tooltipText.setTypeface(AppFonts.typeface);
                this.tooltipText.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Scales the button about its centre between 100% and 110%. Each pass takes 600 ms, and 3
         * repeats in reverse make four passes, about 2.4 s, ending at normal size with fill-after
         * off.
         */
        private void startPulse(TextView claimBtn) {
            ScaleAnimation scaleAnim = new ScaleAnimation(
                    1f, 1.1f, // X scale from 1x to 1.1x
                    1f, 1.1f, // Y scale from 1x to 1.1x
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            scaleAnim.setDuration(600);
            scaleAnim.setRepeatCount(3);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setFillAfter(false);
            claimBtn.startAnimation(scaleAnim);
        }

        /**
         * The same hours, minutes and seconds formatting as the screen's formatTime, used by each
         * row's countdown.
         */
        private String formatTime(long millis) {
            long totalSeconds = millis / 1000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            long hours = totalSeconds / 3600;
            return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
        }

        private String twoDigits(long n) {
            return (n < 10) ? "0" + n : "" + n;
        }


        /**
         * Fills one row from the quest at position: the image through Glide with a placeholder,
         * then the title, progress text and bar, tooltip, gold, timer and claim state. A recycled
         * holder first loses any running pulse and countdown, so an old quest's timer cannot
         * overwrite the new row.
         */
        public void bindQuest(QuestAdapter.QuestViewHolder holder, int position) {



            Glide.with(context)
                    .load(GameHelper.getImageUrl(((QuestModel) quests.get(position)).getImg()))
                    .placeholder(R.drawable.default_quest)   // default image
                    .into(holder.icon);
            holder.titleText.setText(((QuestModel) quests.get(position)).getTitle());

            holder.completeText.setText(PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getComplete()) + " Out Of " + PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getTotal()));

            // The max is set before the progress so the new progress is not clamped against the
            // previous quest's max.
            holder.progressBar.setMax(((QuestModel) quests.get(position)).getTotal());
            holder.progressBar.setProgress(((QuestModel) quests.get(position)).getComplete());

            holder.tooltipText.setText(((QuestModel) quests.get(position)).getMsg());
            holder.chipsValue.setText(PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getGold()));

            // Made visible on each bind because claim state 2 hides it and the holder may be
            // reused.
            holder.progressBar.setVisibility(View.VISIBLE);


            if (holder.claimButton.getAnimation() != null) {
                holder.claimButton.clearAnimation();
            }

            if (holder.timer != null) {
                holder.timer.cancel();
            }
            // Converts seconds to milliseconds and overwrites the adapter-wide value for each row
            // that is bound.
            remainingTime = ((QuestModel) quests.get(position)).getLefttime() * 1000;
            // Same thresholds as the coupon timer. Over a day shows days, over an hour
            // shows static hours and minutes, and only the last hour ticks.
            if (((QuestModel) quests.get(position)).getLefttime() > 86400) {
                holder.timerText.setText((((QuestModel) quests.get(position)).getLefttime() / 86400) + "D " + GameHelper.formatHours(((QuestModel) quests.get(position)).getLefttime() % 86400));
            } else if (((QuestModel) quests.get(position)).getLefttime() > 3600) {
                holder.timerText.setText(GameHelper.formatRemainingTime(((QuestModel) quests.get(position)).getLefttime() * 1000));
            } else {
                // Only quests with one hour or less left get a ticking timer, stored on the holder
                // so the next bind can cancel it. For example, lefttime 90 starts a 90000 ms
                // countdown whose first tick shows about "00:01:30".
                holder.timer = new CountDownTimer(((QuestModel) quests.get(position)).getLefttime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingTime = millisUntilFinished;
                        holder.timerText.setText(formatTime(remainingTime));
                    }

                    @Override
                    public void onFinish() {
                        // do nothing
                    }
                }.start();
            }

            // Claim state -1 disables the button. State 1 enables it with a pulse and sends 1226
            // to the dashboard. State 2 shows the all-claimed text, hides the bar, disables the
            // button and sends 1228. Any other value leaves the enabled state the holder last had.
            switch (((QuestModel) quests.get(position)).getClaim()) {
                case -1:
                    holder.claimButton.setEnabled(false);
                    break;
                case 1: {
                    startPulse(holder.claimButton);
                    holder.claimButton.setEnabled(true);
                    if (Dashboard.uiHandler!=null) {
                        Dashboard.uiHandler.sendEmptyMessage(1226);
                    }

                    break; }
                case 2: {
                    holder.completeText.setText(this.context.getText(R.string.all_are_claim));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.claimButton.setEnabled(false);
                    if (Dashboard.uiHandler!=null) {
                        Dashboard.uiHandler.sendEmptyMessage(1228);
                    }

                    break; }
            }


            // The listener captures position at bind time; updateQuests calls
            // notifyDataSetChanged, which rebinds every row, so the listeners are reset when the
            // list is replaced.
            holder.claimButton.setOnClickListener(view -> this.onClaimClicked(position, view));


            // Dragging is blocked so the bar only changes when a row is bound.
            holder.progressBar.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }

        /**
         * Ignores taps within one second of the last claim, then shows the loader and sends the
         * quest's index; the loader stays up until a handler message such as 1221 or 1054 hides
         * it.
         */
        private void onClaimClicked(int position, View view) {
            if (SystemClock.elapsedRealtime() - lastClaimTime < 1000) return;
            lastClaimTime = SystemClock.elapsedRealtime();
            this.session.playButtonClickSound();
            dialogs.show();
            dialogs.setMessage(this.context.getString(R.string.pleasewait));
            EventSender.sendGetQuestBonusChest(((QuestModel) quests.get(position)).getIndex(),0);
        }

        @Override
        public int getItemCount() {
            return quests.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindQuest((QuestAdapter.QuestViewHolder) holder, position);
        }

        /**
         * Takes the new list by reference without copying, so in-place changes such as those from
         * message 1227 show on the next bind.
         */
        public void updateQuests(ArrayList newQuests) {
            this.quests = newQuests;
            notifyDataSetChanged();  // refresh the recyclerview

        }

        /**
         * Gives the same result as the screen's scaleHeight, reading the static height through the
         * adapter's GameHelper reference.
         */
        private int scaleHeight(int value) {
            return this.config.baseScreenHeight * value / 720;
        }


    }


}
