/*
 * Runs a lottery screen with three views: a lobby of five lotto tables, a grid of ticket cells for
 * the open table that the player scratches to claim, and a results view of the last draw's winners
 * and the player's own tickets. Server replies arrive as Message objects on the static
 * messageHandler; handleMessage parses their JSON with Gson into shared static lists and then
 * redraws through setTicketList, showCurrentLotto or setWinnerData. Requests go out through
 * EventSender, usually after the loader is shown, and the matching reply dismisses it. Tickets are
 * claimed through a gold scratch card or, while a coupon is active, a coupon popup that can add
 * gems; both report back through the static onScratchResult. Coupon, draw-end, winner and reward
 * countdowns keep their remaining time in fields that setTicketList later reads to decide coupon
 * mode.
 */
package com.drarirel.mindi.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.LottoCatModel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.model.userData;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.GradientItemDecoration;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.ScratchCardView;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.LottolandInfoAdapter;

/**
 * Implements View.OnClickListener so initViews can pass this activity to the header close, tabs,
 * back menu, info arrows, guarantee frame and booster views; onClick routes them by view id.
 */
public class LottoLandScreen extends Activity implements View.OnClickListener {
    /**
     * The static dialog views below are rebound each time a dialog is built, so static callbacks
     * such as resetAfterReward, updateSelectedTicket and startRewardTimer reach the views of the
     * dialog built last.
     */
    static TextView titleText;
    static ImageView scratchClose;
    static RelativeLayout watchVideoFrame;
    static TextView watchVideoButton;
    /**
     * Shared by both dialogs: showScratchCard and showScratchPopup each point it at their own
     * number label, and updateSelectedTicket writes into whichever was assigned last.
     */
    static TextView ticketNumberText;
    /**
     * Today and Yesterday tabs; updateTabs swaps their select and unselect backgrounds from
     * selectedTab, 0 for today and 1 for yesterday.
     */
    TextView yesterdayTab, todayTab;
    ImageView headerClose;
    static ImageView dialogClose;
    TextView inviteTitle;
    LinearLayout scratchLayout, ticketFrame, winTicketNumberFrame;
    RecyclerView ticketRecycler;
    FrameLayout freeMinigameFrame;
    RelativeLayout recyFrame, boosterButton;
    /**
     * Five ticket slots inside the coupon popup, refilled from myTicketNumbers each time
     * showScratchPopup opens it.
     */
    TextView[] scratchTexts = new TextView[5];
    /**
     * Win-chance badges over the five ticket slots on the main screen; a badge is shown only for a
     * ticket found in the pot-number list.
     */
    TextView possibilityTexts[] = new TextView[5];
    TextView bumperTitle, ticketPackText, scratchDetailsText;
    /**
     * Four stacked rows whose top margins initViews sets to 0, 30, 30 and 20 scaled units.
     */
    LinearLayout[] tabLayouts = new LinearLayout[4];
    /**
     * Arrays sized 5 hold one entry per table card in a fixed order: 0 BUMPER DRAW, 1 MEGA
     * MILLION, 2 LOTTO TEXAS, 3 DAILY GRAND, 4 JACKPOT POOL. The coupon countdown methods and
     * every colour switch use the same order.
     */
    RelativeLayout[] ticketTypeBgs = new RelativeLayout[5];
    ImageView[] ticketImages = new ImageView[5];
    ImageView[] playerIcons = new ImageView[5];
    TextView[] playerTexts = new TextView[5];
    LinearLayout[] prizeBgs = new LinearLayout[5];
    ImageView[] ticketIcons = new ImageView[5];
    TextView[] priceLabels = new TextView[5];
    TextView[] priceTexts = new TextView[5];
    /**
     * Coupon badge per table card, hidden by initViews and shown by setLottoTables for an active
     * card; each countdown's onFinish hides it again.
     */
    RelativeLayout[] couponBgs = new RelativeLayout[5];
    ImageView[] couponImages = new ImageView[5];
    TextView[] couponTags = new TextView[5];
    ImageView[] winIcons = new ImageView[5];
    TextView[] winPriceLabels = new TextView[5];
    TextView[] winPrices = new TextView[5];
    /**
     * Banner with the open table's coupon countdown; setTicketList shows it when that table's
     * remaining seconds are above zero, and the countdown's onFinish hides it.
     */
    private RelativeLayout mainDrawTimerRel;
    RelativeLayout drawTimerRel;
    TextView drawTimerText;
    /**
     * Two info-pager arrows: index 0 scrolls to page 0 and index 1 to page 1, and setArrow
     * disables the one that points at the page already shown.
     */
    static ImageView[] arrowImages = new ImageView[2];
    static FrameLayout scratchFrame;
    /**
     * Shared scaling helper; its scaleIntByHeight and scaleByDisplayX size views next to the local
     * scale method.
     */
    GameHelper scaler = GameHelper.getInstance();
    /**
     * One progress dialog reused for every request; most requests show it and the reply branch
     * dismisses it.
     */
    LoadingDialog loader;
    SoundManager helper;
    FrameLayout[] ticketBgFrames = new FrameLayout[5];
    TextView[] ticketPackTexts = new TextView[5];
    TextView noDataText, winTicketTimerLabel, winTicketTimer, minigameTimerText, winTicketPackText, winTicketTitle;
    String couponType;
    ImageView startWatchImage, timerIcon, ringGlow, guaranteeRing;
    FrameLayout backMenuFrame, guaranteeFrame;
    ImageView backMenuIcon;
    /**
     * Raw lists whose elements the code casts: lottoList holds LottoCatModel and userCards holds
     * StoreData.Card. onCreate and the 1215 reply replace both whole with Gson results, and
     * setLottoTables reads them by position.
     */
    ArrayList lottoList = new ArrayList(), userCards = new ArrayList();
    WinnerAdapter winnerAdapter;
    TicketAdapter ticketAdapter;
    String lottoName;
    FrameLayout winTicketBgFrame;
    TextView gemsText;
    ProgressBar progressBar;
    ScratchCardView scratchView;
    /**
     * potNumbers are the pot ticket numbers of the open table, myPotNumbers those from the results
     * data, and possibilityPercents the win chances. The k-th owned ticket found in a pot list
     * shows possibilityPercents at k, while the coupon popup indexes the same list by tier.
     */
    ArrayList potNumbers = new ArrayList(), myPotNumbers = new ArrayList(), possibilityPercents = new ArrayList();
    /**
     * sdkVersion is captured by hideSystemUI and reused by onWindowFocusChanged; selectedLotto
     * indexes lottoList; selectedTab is 0 for today's draw and 1 for the results view.
     */
    int sdkVersion, selectedLotto = 0, selectedTab = 0;
    /**
     * ticketStarted records that a coupon was started during this visit, so going back to the
     * lobby fetches the table list again; busy makes onClick ignore taps from setTicketList until
     * resetTicketFlow runs 800 ms later.
     */
    boolean ticketStarted = false, busy = false;
    private boolean isInBackground = false;
    /**
     * lastClickTime is one debounce clock shared by onClick, onPayButtonClick, the ticket grid and
     * resetTicketFlow, so a tap in one place also delays the others. endTime, winnerDeclareTime
     * and startTime hold second counts from the server; potAmount is the prize shown on every
     * winner row.
     */
    long lastClickTime = 0, startTime, endTime = 0, winnerDeclareTime = 0, potAmount;
    /**
     * Seconds left on each table's coupon. Each countdown method stores its input here, decrements
     * it once per live tick and zeroes it on finish; setTicketList treats any value above zero as
     * an active coupon for that table.
     */
    long bumperRemaining = 0, megaRemaining = 0, lottoTexasRemaining = 0, dailyGrandRemaining = 0, jackpotRemaining = 0;
    /**
     * startEndTimer clears this once 30 seconds or less remain before the draw ends; nothing here
     * sets it back, so ticket taps show the timeout toast for the rest of this activity.
     */
    Boolean canBuy = Boolean.TRUE;
    /**
     * One timer per coupon slot plus the draw-end, winner and minigame timers; each start method
     * cancels the previous timer before replacing it, so two timers never write the same label.
     */
    CountDownTimer bumperTimer, megaTimer, lottoTexasTimer, dailyGrandTimer, jackpotTimer, endTimer, winnerTimer, minigameTimer;
    /**
     * Static so the static onScratchResult can start it through startRewardTimer; rewardMs mirrors
     * its remaining milliseconds.
     */
    static CountDownTimer rewardTimer;
    /**
     * True while the open table has an active coupon; the ticket grid then opens the coupon popup
     * instead of the gold scratch card.
     */
    boolean hasCoupon = false;
    Dialog scratchDialog;
    public Dialog alertDialog;
    /**
     * Static so onScratchResult and the countdown finish handlers can check and close the coupon
     * popup.
     */
    static Dialog ticketDialog;
    String intentData;
    ImageView spinImage, ticketNameImage;
    static ImageView girlRightImage, potArrowImage;
    public static String logPrefix = ">>LottoLand ", appTag = "LottoLand";
    static FrameLayout payButton;
    /**
     * Static so other code can reach it: onPause and onResume hand it to GameHelper.gameHandler,
     * and finish sets it to null.
     */
    public static Handler messageHandler;
    static TextView toolTipText;
    /**
     * Table the player opened; onLottoSelected sets it before any table request, so reply branches
     * and the static onScratchResult read the same table.
     */
    static LottoCatModel currentLotto;
    /**
     * Ticket data of the open table, filled by setTicketList: shuffledNumbers gives the number
     * behind each grid cell, myTicketNumbers the numbers already owned, winners the last draw's
     * winners. Static so onScratchResult and updateSelectedTicket can read them.
     */
    public static ArrayList shuffledNumbers = new ArrayList(), myTicketNumbers = new ArrayList(), winners = new ArrayList();
    /**
     * The player's tickets for the results view, drawn in the five slots by setWinnerData.
     */
    public static ArrayList userTicketNumbers = new ArrayList();
    /**
     * Winning pot ticket number from the optional pwno field; a reply without that field leaves
     * the old value in place.
     */
    public static int potWinNumber = 0;
    /**
     * Alternate number per grid cell, used in place of shuffledNumbers when gems are added in the
     * coupon popup.
     */
    public static ArrayList extraNumbers = new ArrayList();
    /**
     * Gem cost per tier, indexed by selectedTicketIndex; the popup shows it as the multiplier and
     * onScratchResult sends it when gems were added.
     */
    static ArrayList gemsMultipliers = new ArrayList();
    /**
     * Milliseconds left on the reward timer, 0 when idle; showScratchCard enables the video button
     * only at 0.
     */
    static long rewardMs = 0;

    /**
     * Tier index from the ptlen field of the table reply; it picks the gem cost and the win-chance
     * range in the coupon popup.
     */
    static int selectedTicketIndex;
    /**
     * Grid cell the player tapped; both dialogs and onScratchResult look up the ticket number at
     * this index.
     */
    public static int selectedPosition;
    /**
     * Whether gems are added in the coupon popup; both dialogs reset it to false when they open.
     */
    static boolean gemsSelected = false;
    /**
     * Scratch layer of the gold scratch card, static so resetAfterReward can enable it after a
     * video.
     */
    public static ScratchCardView valueScratchView;

    /**
     * Opens the gold scratch card for grid cell i. b is true when the player already owns two or
     * more tickets; the scratch layer then starts disabled and the video prompt shows, and
     * resetAfterReward enables the layer later. Scratching reports to onScratchResult, which sends
     * the claim.
     */
    private void showScratchCard(final int i, Boolean b) {
        DebugLog.log(logPrefix + " ScratchCard called " + i + " flag " + b);
        // Repeat taps while a card is open are dropped, so only one card exists at a time.
        if (scratchDialog != null && scratchDialog.isShowing()) {
            return;
        }
        // With fewer than two tickets timerRunning becomes true, which makes onWatchVideoClick
        // return at once; with two or more it is false, so the video can start.
        GameHelper.timerRunning = !b;
        LottoLandScreen.gemsSelected = false;
        helper.playPopupSound();
        boolean flag = true;
        scratchDialog = new Dialog(this, R.style.DailogTheme);
        scratchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scratchDialog.setContentView(R.layout.lotto_scratch_card);
        scratchDialog.setCancelable(false);
        scratchDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        titleText = (TextView) scratchDialog.findViewById(R.id.title_txt);
        FrameLayout.LayoutParams titleTextparams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        titleTextparams.topMargin = scale(20);
        titleText.setPadding(scaler.scaleIntByHeight(10), scale(10), scaler.scaleIntByHeight(10), scale(10));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40f));
        titleText.setTypeface(AppFonts.typeface);

        scratchClose = (ImageView) scratchDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams scratchCloseParam = (FrameLayout.LayoutParams) scratchClose.getLayoutParams();
        scratchCloseParam.width = scratchCloseParam.height = scale(41);
        scratchCloseParam.rightMargin = scratchCloseParam.topMargin = scale(10);


        FrameLayout.LayoutParams cardFrmParam = (FrameLayout.LayoutParams) scratchDialog.findViewById(R.id.top_scratch).getLayoutParams();
        cardFrmParam.width = cardFrmParam.height = scale(426);


        LinearLayout buttonFrame = (LinearLayout) scratchDialog.findViewById(R.id.scratch_back);
        FrameLayout.LayoutParams ButtonFrameParam = (FrameLayout.LayoutParams) buttonFrame.getLayoutParams();
        ButtonFrameParam.width = ButtonFrameParam.height = scale(330);

        ImageView lottoType = (ImageView) scratchDialog.findViewById(R.id.lotto_type);
        LinearLayout.LayoutParams lottoTypeParam = (LinearLayout.LayoutParams) lottoType.getLayoutParams();
        lottoTypeParam.width = scaler.scaleIntByHeight(234);
        lottoTypeParam.height = scale(110);


        ImageView congoText = (ImageView) scratchDialog.findViewById(R.id.congo_txt);
        LinearLayout.LayoutParams congoParam = (LinearLayout.LayoutParams) congoText.getLayoutParams();
        congoParam.width = scale(302);
        congoParam.height = scale(41);

        View ln = scratchDialog.findViewById(R.id.chips_linear);
        LinearLayout.LayoutParams chipParam = (LinearLayout.LayoutParams) ln.getLayoutParams();
        chipParam.topMargin = scale(8);

        TextView txt = (TextView) scratchDialog.findViewById(R.id.ticket_number_lbl);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        txt.setTypeface(AppFonts.typeface);


        ticketNumberText = (TextView) scratchDialog.findViewById(R.id.ticket_number);
        LinearLayout.LayoutParams ticketNumberParam = (LinearLayout.LayoutParams) ticketNumberText.getLayoutParams();
        ticketNumberParam.leftMargin = scaler.scaleIntByHeight(10);
        ticketNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40f));
        ticketNumberText.setTypeface(AppFonts.typeface);
        // The number is written now but stays GONE; updateSelectedTicket is what makes this label
        // visible.
        ticketNumberText.setText(PrefrenceManager.formatCompact((int) shuffledNumbers.get(i)));
        ticketNumberText.setVisibility(View.GONE);

        scratchFrame = (FrameLayout) scratchDialog.findViewById(R.id.scratch_frm);

        // Title art and card colour come from the table name; an unknown name keeps the layout
        // defaults.
        switch (currentLotto.getName()) {
            case "MEGA MILLION":
                lottoType.setBackgroundResource(R.drawable.txt_mega_win);
                buttonFrame.setBackgroundResource(R.drawable.scrach_pink);
                break;
            case "BUMPER DRAW":
                lottoType.setBackgroundResource(R.drawable.txt_bumper_draw);
                buttonFrame.setBackgroundResource(R.drawable.scrach_light_blue);
                break;
            case "DAILY GRAND":
                lottoType.setBackgroundResource(R.drawable.txt_daily_grand);
                buttonFrame.setBackgroundResource(R.drawable.scracg_green);
                break;
            case "LOTTO TEXAS":
                lottoType.setBackgroundResource(R.drawable.txt_lotto_texas);
                buttonFrame.setBackgroundResource(R.drawable.scrach_purple);
                break;
            case "JACKPOT POOL":
                lottoType.setBackgroundResource(R.drawable.txt_jackpot_pool);
                buttonFrame.setBackgroundResource(R.drawable.scrach_red);
                break;
            default:
                break;
        }

        // The card bitmap is decoded on a one-off background thread, and addValueScratchView hops
        // back to the UI thread to attach it. shutdown lets the queued task finish and then ends
        // the thread, so the layer can appear just after the dialog is shown.
        ExecutorService scratchExecutor = Executors.newSingleThreadExecutor();
        scratchExecutor.execute(() -> {

            LottoLandScreen.this.addValueScratchView(b);
        });
        scratchExecutor.shutdown();


        FrameLayout.LayoutParams watchFrmParam = (FrameLayout.LayoutParams) (watchVideoFrame = (RelativeLayout) scratchDialog.findViewById(R.id.watchvideo_frm)).getLayoutParams();
        watchFrmParam.width = scaler.scaleIntByHeight(270);
        watchFrmParam.height = scale(86);
        watchFrmParam.bottomMargin = scaler.scaleIntByHeight(36);


        // Title and video frame appear only when b is true, the video-locked case.
        titleText.setVisibility(b ? View.VISIBLE : View.GONE);
        watchVideoFrame.setVisibility(b ? View.VISIBLE : View.GONE);

        ImageView videoIc = (ImageView) scratchDialog.findViewById(R.id.video_ic);
        RelativeLayout.LayoutParams videoIcParam = (RelativeLayout.LayoutParams) videoIc.getLayoutParams();
        videoIcParam.width = scale(73);
        videoIcParam.height = scale(79);
        videoIcParam.leftMargin = scaler.scaleIntByHeight(-15);
        videoIcParam.bottomMargin = scale(8);

        watchVideoButton = (TextView) scratchDialog.findViewById(R.id.btn);
        watchVideoButton.setPadding(0, 0, 0, scaler.scaleIntByHeight(15));
        watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        watchVideoButton.setTypeface(AppFonts.typeface);
        watchVideoButton.setText("Watch Video");


        // animateWiggle restarts itself at each end, so the icon keeps wiggling while the card is
        // open.
        animateWiggle(videoIc);
        watchVideoButton.setOnClickListener(view -> onWatchVideoClick(view));
        scratchClose.setOnClickListener(view -> onScratchCloseClick(view));
        // flag is always true here, so the button is enabled exactly when no reward countdown is
        // running, that is when rewardMs is 0.
        watchVideoButton.setEnabled(rewardMs == 0 ? flag : false);


        scratchDialog.show();
    }


    /**
     * Animates the coupon popup when gems are toggled. The ring moves between the previous tier's
     * chance and the selected tier's chance, and the gems label between the balance and the
     * balance minus the tier cost; isgemsgive picks the direction. Example: percents [10, 25, 40],
     * index 1, balance 500, cost 50 gives 10 to 25 and 500 to 450 when adding, and the reverse
     * when removing. Only labels change; the stored balance is not written.
     */
    private void animatePossibility(ProgressBar drawPgreess, TextView winPossible, boolean isgemsgive) {
        DebugLog.log(logPrefix + " PossibilityAnimation called " + potNumbers.size() + " possibilty " + possibilityPercents.toString() + " purchasedTicket " + LottoLandScreen.selectedTicketIndex + " isGemsGive " + isgemsgive);
        int startprogress, endprogress, startValue, endValue;
        endprogress = (int) possibilityPercents.get(LottoLandScreen.selectedTicketIndex);
        // Tier 0 has no earlier tier, so its range starts at 0%.
        if (LottoLandScreen.selectedTicketIndex == 0)
            startprogress = 0;
        else
            startprogress = (int) possibilityPercents.get(LottoLandScreen.selectedTicketIndex - 1);
        DebugLog.log(logPrefix + " start " + startprogress + " end " + endprogress);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(isgemsgive ? startprogress : endprogress, isgemsgive ? endprogress : startprogress);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(animation -> updateProgress(drawPgreess, winPossible, animation));
        valueAnimator.start();


        startValue = (int) (PrefrenceManager.getGems());
        endValue = (int) PrefrenceManager.getGems() - (int) gemsMultipliers.get(LottoLandScreen.selectedTicketIndex);
        DebugLog.log(logPrefix + " start1 " + startValue + " end1 " + endValue);
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(isgemsgive ? startValue : endValue, isgemsgive ? endValue : startValue);
        valueAnimator1.setDuration(1500);
        valueAnimator1.addUpdateListener(animation -> updatePossibilityText(animation));
        valueAnimator1.start();

    }


    /**
     * Re-enables the scratch layer and hides the video prompt. The close button is disabled so the
     * card has to be scratched; onScratchResult enables it again afterwards.
     */
    public static void resetAfterReward() {
        DebugLog.log(logPrefix + " ScrachAfterRewardWatch called");
        valueScratchView.setEnabled(true);
        titleText.setVisibility(View.GONE);
        scratchClose.setEnabled(false);
        watchVideoFrame.setVisibility(View.GONE);
        // Any running animation on the button is cleared before its frame is hidden.
        if(watchVideoButton.getAnimation()!=null)
        {
            watchVideoButton.clearAnimation();
        }

    }

    /**
     * Empty override: the system back key does nothing, so the screen closes only through the
     * close button, which calls finish.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Fills the five main-screen slots for the results view: the first purchasedTicket.size()
     * slots get the table colour and a number, the rest are hidden. Numbers come from
     * userTicketNumbers, which the one caller also passes as purchasedTicket. Badges use their own
     * counter: tickets [12, 40, 77] with pot list [40, 77] badge slot 1 with entry 0 and slot 2
     * with entry 1.
     */
    private void setPurchasedTicketResource(String table, ArrayList purchasedTicket, ArrayList potNumbers22) {
        DebugLog.log(logPrefix + " SetPurchasedTicketResource " + table + " PurchasedTicket " + purchasedTicket.toString());
        int postition = 0;
        for (int i = 0; i < ticketPackTexts.length; i++) {
            if (i < purchasedTicket.size()) {
                switch (currentLotto.getName()) {
                    case "BUMPER DRAW":
                        ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_blue);
                        break;
                    case "MEGA MILLION":
                        ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_pink);
                        break;
                    case "LOTTO TEXAS":
                        ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_purple);
                        break;
                    case "JACKPOT POOL":
                        ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_red);
                        break;
                    case "DAILY GRAND":
                        ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_green);
                        break;
                    default:
                        break;
                }

                ticketPackTexts[i].setVisibility(View.VISIBLE);
                ticketPackTexts[i].setText(PrefrenceManager.formatCompact((int) userTicketNumbers.get(i)));
                if (potNumbers22.contains(userTicketNumbers.get(i))) {
                    possibilityTexts[i].setVisibility(View.VISIBLE);
                    possibilityTexts[i].setText(possibilityPercents.get(postition) + "%");
                    postition = postition + 1;
                } else {
                    possibilityTexts[i].setVisibility(View.GONE);
                }
            } else {
                possibilityTexts[i].setVisibility(View.GONE);
                ticketPackTexts[i].setVisibility(View.INVISIBLE);
            }
        }
        // The single winning-ticket slot takes the same table colour.
        switch (currentLotto.getName()) {
            case "BUMPER DRAW":
                winTicketPackText.setBackgroundResource(R.drawable.ticket_blue);
                break;
            case "MEGA MILLION":
                winTicketPackText.setBackgroundResource(R.drawable.ticket_pink);
                break;
            case "LOTTO TEXAS":
                winTicketPackText.setBackgroundResource(R.drawable.ticket_purple);
                break;
            case "JACKPOT POOL":
                winTicketPackText.setBackgroundResource(R.drawable.ticket_red);
                break;
            case "DAILY GRAND":
                winTicketPackText.setBackgroundResource(R.drawable.ticket_green);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the tapped cell's number from extraNumbers when gems are added, otherwise from
     * shuffledNumbers, on whichever dialog owns ticketNumberText.
     */
    public static void updateSelectedTicket() {
        ticketNumberText.setText(LottoLandScreen.gemsSelected ? "" + LottoLandScreen.extraNumbers.get(LottoLandScreen.selectedPosition) : "" + LottoLandScreen.shuffledNumbers.get(LottoLandScreen.selectedPosition));
        ticketNumberText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the free-minigame badge for remainingSec seconds. Above a day it shows a whole day
     * count plus one, so 90,000 s reads 2 DAY; above an hour a fixed time; an hour or less starts
     * a live per-second countdown that hides the badge and stops the spin when done. Only that
     * last case changes on its own.
     */
    private void showMinigameTimer(long remainingSec) {
        if (minigameTimer != null) {
            minigameTimer.cancel();
        }
        spinView(spinImage);
        freeMinigameFrame.setVisibility(View.VISIBLE);
        if (remainingSec > 86400) {
            long days = (remainingSec / 86400) + 1;
            minigameTimerText.setText((days) + " DAY");
        } else if (remainingSec > 86400) {
            long days = (remainingSec / 86400) + 1;
            minigameTimerText.setText(days + "D " + GameHelper.formatHours(remainingSec % 86400));
        } else if (remainingSec > 3600) {
            long remainingMs = remainingSec * 1000;
            minigameTimerText.setText(GameHelper.formatRemainingTime(remainingMs));
        } else {
            minigameTimer = new CountDownTimer(remainingSec * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    minigameTimerText.setText(formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    if (spinImage.getAnimation() != null) {
                        spinImage.clearAnimation();
                    }
                    freeMinigameFrame.setVisibility(View.GONE);
                }
            }.start();
        }
    }


    /**
     * Starts or refreshes the BUMPER DRAW coupon display, slot 0. Only a duration of an hour or
     * less starts a live timer; longer ones show fixed text with no timer, so bumperRemaining
     * keeps its starting value and onFinish does not fire.
     */
    private void startBumperCountdown(long seconds) {
        if (bumperTimer != null) {
            bumperTimer.cancel();
        }
        bumperRemaining = seconds;


        // Example: 90,000 s shows 90000 / 86400 = 1 day, with the 3,600 s remainder passed to
        // formatDurationHours.
        if (seconds > 86400) {
            long days = seconds / 86400;
            long remainder = seconds % 86400;
            couponTags[0].setText(days + "D " + GameHelper.formatHours(remainder));
            if (currentLotto != null && currentLotto.getName().equals("BUMPER DRAW")) {
                drawTimerText.setText((days) + "D " + GameHelper.formatHours(remainder));
            }
        } else if (seconds > 3600) {
            long remainingMs = seconds * 1000;
            couponTags[0].setText(GameHelper.formatRemainingTime(remainingMs));
            if (currentLotto != null && currentLotto.getName().equals("BUMPER DRAW")) {
                drawTimerText.setText((GameHelper.formatRemainingTime(remainingMs)));
            }
        } else {
            // Live case: ticks once a second from seconds*1000 ms. The draw banner is written only
            // while BUMPER DRAW is the open table; the slot-0 badge updates in any case.
            bumperTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    bumperRemaining--;
                    couponTags[0].setText(formatDuration(millisUntilFinished));
                    if (currentLotto != null && currentLotto.getName().equals("BUMPER DRAW")) {
                        drawTimerText.setText(formatDuration(millisUntilFinished));

                    }
                }

                public void onFinish() {
                    // If this table is open when its coupon runs out, coupon mode ends: banner
                    // hidden, booster button shown, couponType set so a new coupon can be started,
                    // and the coupon popup closed.
                    if (currentLotto != null && currentLotto.getName().equals("BUMPER DRAW")) {
                        mainDrawTimerRel.setVisibility(View.GONE);
                        hasCoupon = false;
                        boosterButton.setVisibility(View.VISIBLE);
                        couponType = "bumper_coupon";
                        if (ticketDialog != null && ticketDialog.isShowing()) {
                            ticketDialog.dismiss();
                        }
                    }
                    bumperRemaining = 0;
                    couponBgs[0].setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * DAILY GRAND coupon display, slot 3. Unlike the other four tables it always starts a live
     * timer whatever the length, so a long coupon shows total hours: 90,000 s displays 25:00:00.
     */
    private void startDailyGrandCountdown(long seconds) {

        if (dailyGrandTimer != null) {
            dailyGrandTimer.cancel();
        }
        dailyGrandRemaining = seconds;
        dailyGrandTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                dailyGrandRemaining--;
                couponTags[3].setText(formatDuration(millisUntilFinished));
                if (currentLotto != null && currentLotto.getName().equals("DAILY GRAND")) {
                    drawTimerText.setText(formatDuration(millisUntilFinished));
                }
            }

            // Same finish rules as the other tables, for slot 3 and dailygrand_coupon.
            public void onFinish() {
                if (currentLotto != null && currentLotto.getName().equals("DAILY GRAND")) {
                    hasCoupon = false;
                    mainDrawTimerRel.setVisibility(View.GONE);
                    boosterButton.setVisibility(View.VISIBLE);
                    couponType = "dailygrand_coupon";
                    if (ticketDialog != null && ticketDialog.isShowing()) {
                        ticketDialog.dismiss();
                    }
                }
                dailyGrandRemaining = 0;
                couponBgs[3].setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * JACKPOT POOL coupon display, slot 4, with the same day, hour and live-countdown split as the
     * bumper method.
     */
    private void startJackpotCountdown(long seconds) {

        if (jackpotTimer != null) {
            jackpotTimer.cancel();
        }
        jackpotRemaining = seconds;

        if (seconds > 86400) {
            long days = seconds / 86400;
            long remainder = seconds % 86400;
            couponTags[4].setText(days + "D " + GameHelper.formatHours(remainder));
            if (currentLotto != null && currentLotto.getName().equals("JACKPOT POOL")) {
                drawTimerText.setText((days) + "D " + GameHelper.formatHours(remainder));
            }
        } else if (seconds > 3600) {
            long remainingMs = seconds * 1000;
            couponTags[4].setText(GameHelper.formatRemainingTime(remainingMs));
            if (currentLotto != null && currentLotto.getName().equals("JACKPOT POOL")) {
                drawTimerText.setText((GameHelper.formatRemainingTime(remainingMs)));
            }
        } else {
            jackpotTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    jackpotRemaining--;
                    couponTags[4].setText(formatDuration(millisUntilFinished));
                    if (currentLotto != null && currentLotto.getName().equals("JACKPOT POOL")) {
                        drawTimerText.setText(formatDuration(millisUntilFinished));

                    }
                }

                public void onFinish() {
                    if (currentLotto != null && currentLotto.getName().equals("JACKPOT POOL")) {
                        hasCoupon = false;
                        mainDrawTimerRel.setVisibility(View.GONE);
                        boosterButton.setVisibility(View.VISIBLE);
                        couponType = "jackpot_coupon";
                        if (ticketDialog != null && ticketDialog.isShowing()) {
                            ticketDialog.dismiss();
                        }
                    }
                    jackpotRemaining = 0;
                    couponBgs[4].setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * LOTTO TEXAS coupon display, slot 2, with the same three-way split.
     */
    private void startLottoTexasCountdown(long seconds) {

        if (lottoTexasTimer != null) {
            lottoTexasTimer.cancel();
        }
        lottoTexasRemaining = seconds;

        if (seconds > 86400) {
            long days = seconds / 86400;
            long remainder = seconds % 86400;
            couponTags[2].setText(days + "D " + GameHelper.formatHours(remainder));
            if (currentLotto != null && currentLotto.getName().equals("LOTTO TEXAS")) {
                drawTimerText.setText((days) + "D " + GameHelper.formatHours(remainder));
            }
        } else if (seconds > 3600) {
            long remainingMs = seconds * 1000;
            couponTags[2].setText(GameHelper.formatRemainingTime(remainingMs));
            if (currentLotto != null && currentLotto.getName().equals("LOTTO TEXAS")) {
                drawTimerText.setText((GameHelper.formatRemainingTime(remainingMs)));
            }
        } else {
            lottoTexasTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    lottoTexasRemaining--;
                    couponTags[2].setText(formatDuration(millisUntilFinished));
                    if (currentLotto != null && currentLotto.getName().equals("LOTTO TEXAS")) {
                        drawTimerText.setText(formatDuration(millisUntilFinished));
                    }
                }

                public void onFinish() {
                    if (currentLotto != null && currentLotto.getName().equals("LOTTO TEXAS")) {
                        hasCoupon = false;
                        mainDrawTimerRel.setVisibility(View.GONE);
                        boosterButton.setVisibility(View.VISIBLE);
                        couponType = "lottotexas_coupon";
                        if (ticketDialog != null && ticketDialog.isShowing()) {
                            ticketDialog.dismiss();
                        }
                    }
                    lottoTexasRemaining = 0;
                    couponBgs[2].setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * MEGA MILLION coupon display, slot 1, with the same three-way split.
     */
    private void startMegaCountdown(long seconds) {

        if (megaTimer != null) {
            megaTimer.cancel();
        }
        megaRemaining = seconds;


        if (seconds > 86400) {
            long days = seconds / 86400;
            long remainder = seconds % 86400;
            couponTags[1].setText(days + "D " + GameHelper.formatHours(remainder));
            if (currentLotto != null && currentLotto.getName().equals("MEGA MILLION")) {
                drawTimerText.setText((days) + "D " + GameHelper.formatHours(remainder));
            }
        } else if (seconds > 3600) {
            long remainingMs = seconds * 1000;
            couponTags[1].setText(GameHelper.formatRemainingTime(remainingMs));
            if (currentLotto != null && currentLotto.getName().equals("MEGA MILLION")) {
                drawTimerText.setText((GameHelper.formatRemainingTime(remainingMs)));
            }
        } else {
            megaTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    megaRemaining--;
                    couponTags[1].setText(formatDuration(millisUntilFinished));
                    if (currentLotto != null && currentLotto.getName().equals("MEGA MILLION")) {
                        drawTimerText.setText(formatDuration(millisUntilFinished));

                    }
                }

                public void onFinish() {
                    if (currentLotto != null && currentLotto.getName().equals("MEGA MILLION")) {
                        DebugLog.log(logPrefix + " coupon finish called");
                        hasCoupon = false;
                        mainDrawTimerRel.setVisibility(View.GONE);
                        boosterButton.setVisibility(View.VISIBLE);
                        couponType = "mega_coupon";
                        if (ticketDialog != null && ticketDialog.isShowing()) {
                            ticketDialog.dismiss();
                        }
                    }
                    megaRemaining = 0;
                    couponBgs[1].setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * Opens the coupon popup for grid cell i. It shows the table art, the gem balance, the owned
     * tickets with pot badges, the win-chance ring for the current tier and the gem cost; the pay
     * button toggles adding gems, and scratching reports to onScratchResult. A second call while
     * the popup is open is dropped.
     */
    private void showScratchPopup(final int i) {
        if (ticketDialog != null && ticketDialog.isShowing()) return;
        DebugLog.log(logPrefix + "ScratchPopUp " + i);
        ticketDialog = new Dialog(this, R.style.DailogTheme);
        ticketDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ticketDialog.setContentView(R.layout.lotto_scratch_ticket);
        ticketDialog.setCancelable(false);
        ticketDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Setting timerRunning makes onWatchVideoClick return early while this popup is in use.
        GameHelper.timerRunning = true;
        LottoLandScreen.gemsSelected = false;


        dialogClose = (ImageView) ticketDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) dialogClose.getLayoutParams();
        closeParam.width = scaler.scaleIntByHeight(90);
        closeParam.height = scale(90);
        closeParam.rightMargin = scaler.scaleIntByHeight(20);
        closeParam.topMargin = scale(20);


        RelativeLayout mainScrratch = (RelativeLayout) ticketDialog.findViewById(R.id.scrach_rel);
        FrameLayout.LayoutParams mainScrratchPArams = (FrameLayout.LayoutParams) mainScrratch.getLayoutParams();
        mainScrratchPArams.width = scaler.scaleIntByHeight(806);
        mainScrratchPArams.height = scale(573);

        // Local label, separate from the static titleText of the gold scratch card.
        TextView titleText = ticketDialog.findViewById(R.id.ticket_text);
        RelativeLayout.LayoutParams titleTextParam = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleTextParam.topMargin = scale(6);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
        titleText.setTypeface(AppFonts.typeface);


        View gemsLayout = ticketDialog.findViewById(R.id.gems_ln);
        RelativeLayout.LayoutParams gemsLayoutParam = (RelativeLayout.LayoutParams) gemsLayout.getLayoutParams();
        gemsLayoutParam.width = scaler.scaleIntByHeight(140);
        gemsLayoutParam.height = scale(40);
        gemsLayoutParam.leftMargin = scaler.scaleIntByW(140);
        gemsLayoutParam.height = scale(40);

        View gemsImg = ticketDialog.findViewById(R.id.gems_ic);
        LinearLayout.LayoutParams gemsParam = (LinearLayout.LayoutParams) gemsImg.getLayoutParams();
        gemsParam.width = scaler.scaleIntByHeight(42);
        gemsParam.height = scale(34);
        gemsParam.leftMargin = scaler.scaleIntByHeight(2);
        gemsParam.topMargin = scale(4);


        gemsText = ticketDialog.findViewById(R.id.user_Gems);
        gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
        gemsText.setTypeface(AppFonts.typeface);


        View gemsScratch = ticketDialog.findViewById(R.id.scratch_ln);
        RelativeLayout.LayoutParams scratchLayoutParams = (RelativeLayout.LayoutParams) gemsScratch.getLayoutParams();
        scratchLayoutParams.width = scaler.scaleIntByHeight(276);
        scratchLayoutParams.height = scale(276);
        scratchLayoutParams.leftMargin = scaler.scaleIntByHeight(60);
        scratchLayoutParams.topMargin = scale(14);

        LinearLayout innerScrratch = (LinearLayout) ticketDialog.findViewById(R.id.scratch_img);
        FrameLayout.LayoutParams scratcInner = (FrameLayout.LayoutParams) innerScrratch.getLayoutParams();
        scratcInner.width = scale(245);
        scratcInner.height = scale(245);


        ImageView lottoTypeImg = (ImageView) ticketDialog.findViewById(R.id.lotto_type1);
        LinearLayout.LayoutParams lottoTypeParam = (LinearLayout.LayoutParams) lottoTypeImg.getLayoutParams();
        lottoTypeParam.width = scaler.scaleIntByHeight(175);
        lottoTypeParam.height = scale(76);
        lottoTypeParam.topMargin = scale(20);


        ImageView congoText = (ImageView) ticketDialog.findViewById(R.id.congo_txt1);
        LinearLayout.LayoutParams congoParam = (LinearLayout.LayoutParams) congoText.getLayoutParams();
        congoParam.width = scale(220);
        congoParam.height = scale(35);

        View ln = ticketDialog.findViewById(R.id.chips_linear1);
        LinearLayout.LayoutParams chipParam = (LinearLayout.LayoutParams) ln.getLayoutParams();
        chipParam.topMargin = scale(8);


        TextView txt = (MagicTextView) ticketDialog.findViewById(R.id.ticket_number_lbl1);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        txt.setTypeface(AppFonts.typeface);

        // Rebinds the shared static label to this popup, so updateSelectedTicket now writes here.
        ticketNumberText = (TextView) ticketDialog.findViewById(R.id.ticket_number1);
        LinearLayout.LayoutParams ticketNumberParam = (LinearLayout.LayoutParams) ticketNumberText.getLayoutParams();
        ticketNumberParam.leftMargin = scaler.scaleIntByHeight(10);
        ticketNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40f));
        ticketNumberText.setTypeface(AppFonts.typeface);
        ticketNumberText.setVisibility(View.GONE);


        scratchFrame = ticketDialog.findViewById(R.id.scratch_frm2);
        FrameLayout.LayoutParams cardFrmParam = (FrameLayout.LayoutParams) scratchFrame.getLayoutParams();
        cardFrmParam.rightMargin = scaler.scaleIntByHeight(206);
        cardFrmParam.topMargin = scale(-6);

        // A fresh scratch layer goes over the card; scratchFrame is rebound to this popup's frame,
        // so onScratchResult clears this one.
        scratchView = new ScratchCardView(BitmapFactory.decodeResource(this.getResources(), R.drawable.scratch_new), this, 245);
        scratchFrame.addView(scratchView);

        TextView infoText = (TextView) ticketDialog.findViewById(R.id.outOfTicket_text);
        RelativeLayout.LayoutParams infoTextParam = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
        infoTextParam.leftMargin = scaler.scaleIntByHeight(80);
        infoTextParam.topMargin = scale(24);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        infoText.setTypeface(AppFonts.typeface);

        TextView[] ticketText = new TextView[5];

        // The five slot views are found by built names such as ln1 to ln5, t_text1 to t_text5 and
        // possibility_txt1 to possibility_txt5. getIdentifier returns 0 for a missing name,
        // findViewById then returns null and getLayoutParams throws, so the layout must define all
        // five of each.
        for (int j = 0; j < 5; j++) {
            View l = ticketDialog.findViewById(getResources().getIdentifier("ln" + (j + 1), "id", getPackageName()));
            LinearLayout.LayoutParams layoutl = (LinearLayout.LayoutParams) l.getLayoutParams();
            layoutl.width = scaler.scaleIntByHeight(67);
            layoutl.height = scale(50);
            // The first slot has no left margin and the rest 8 scaled units, so gaps fall only
            // between slots.
            layoutl.leftMargin = scaler.scaleIntByHeight(j == 0 ? 0 : 8);

            int position = j + 1;

            scratchTexts[j] = (TextView) ticketDialog.findViewById(getResources().getIdentifier("t_text" + position, "id", this.getPackageName()));
            FrameLayout.LayoutParams sTextParam = (FrameLayout.LayoutParams) scratchTexts[j].getLayoutParams();
            sTextParam.width = scaler.scaleIntByHeight(56);
            sTextParam.height = scale(38);
            scratchTexts[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
            scratchTexts[j].setTypeface(AppFonts.typeface);
            scratchTexts[j].setVisibility(View.INVISIBLE);

            ticketText[j] = (TextView) ticketDialog.findViewById(getResources().getIdentifier("possibility_txt" + position, "id", this.getPackageName()));
            FrameLayout.LayoutParams possiParam = (FrameLayout.LayoutParams) ticketText[j].getLayoutParams();
            possiParam.width = scaler.scaleIntByHeight(34);
            possiParam.height = scale(22);
            possiParam.topMargin = scale(-5);
            ticketText[j].setPadding(0, 0, 0, scale(2));
            ticketText[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
            ticketText[j].setTypeface(AppFonts.typeface);
            ticketText[j].setVisibility(View.GONE);
        }

        View rightRel = ticketDialog.findViewById(R.id.right_rel);
        FrameLayout.LayoutParams rightRelParam = (FrameLayout.LayoutParams) rightRel.getLayoutParams();
        rightRelParam.width = scaler.scaleIntByHeight(336);
        rightRelParam.height = scale(444);
        rightRelParam.topMargin = scale(20);
        rightRelParam.leftMargin = scaler.scaleIntByHeight(210);

        TextView winText = (TextView) ticketDialog.findViewById(R.id.win_text);
        RelativeLayout.LayoutParams winTextParam = (RelativeLayout.LayoutParams) winText.getLayoutParams();
        winTextParam.topMargin = scale(8);
        winText.setTypeface(AppFonts.typeface);
        winText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));

        View bottomLayout = ticketDialog.findViewById(R.id.bottom_ln2);
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParam.width = scaler.scaleIntByHeight(244);
        bottomLayoutParam.height = scale(66);
        bottomLayoutParam.bottomMargin = scale(20);


        ticketNameImage = (ImageView) ticketDialog.findViewById(R.id.ticket_name_img);
        LinearLayout.LayoutParams ticketNameImageParam = (LinearLayout.LayoutParams) ticketNameImage.getLayoutParams();
        ticketNameImageParam.width = scaler.scaleIntByHeight(81);
        ticketNameImageParam.height = scale(56);
        ticketNameImageParam.leftMargin = scaler.scaleIntByHeight(4);

        TextView leftTText = (TextView) ticketDialog.findViewById(R.id.left_t_text);
        leftTText.setTypeface(AppFonts.typeface);
        leftTText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));

        View buttonRel = ticketDialog.findViewById(R.id.bottom_ln3);
        RelativeLayout.LayoutParams buttonRelParam = (RelativeLayout.LayoutParams) buttonRel.getLayoutParams();
        buttonRelParam.bottomMargin = scale(10);

        payButton = (FrameLayout) ticketDialog.findViewById(R.id.pay_btn);
        LinearLayout.LayoutParams payButtonParam = (LinearLayout.LayoutParams) payButton.getLayoutParams();
        payButtonParam.width = scaler.scaleIntByHeight(64);
        payButtonParam.height = scale(64);
        payButtonParam.leftMargin = scaler.scaleIntByHeight(24);


        ImageView gemsImage = (ImageView) ticketDialog.findViewById(R.id.gems_Img);
        FrameLayout.LayoutParams gemsImageParam = (FrameLayout.LayoutParams) gemsImage.getLayoutParams();
        gemsImageParam.width = scaler.scaleIntByHeight(44);
        gemsImageParam.height = scale(33);

        TextView multiText = (TextView) ticketDialog.findViewById(R.id.multiplie_text);
        LinearLayout.LayoutParams multiTextParam = (LinearLayout.LayoutParams) multiText.getLayoutParams();
        multiTextParam.leftMargin = scaler.scaleIntByHeight(44);
        multiText.setTypeface(AppFonts.typeface);
        multiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));


        TextView possibilityText = (TextView) ticketDialog.findViewById(R.id.possibility_text);
        LinearLayout.LayoutParams possbilityTextParam = (LinearLayout.LayoutParams) possibilityText.getLayoutParams();
        possbilityTextParam.leftMargin = scaler.scaleIntByHeight(20);
        possbilityTextParam.topMargin = scale(4);
        possibilityText.setTypeface(AppFonts.typeface);
        possibilityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));

        View progressRel = ticketDialog.findViewById(R.id.progress_bg_frm);
        RelativeLayout.LayoutParams progressRelParam = (RelativeLayout.LayoutParams) progressRel.getLayoutParams();
        progressRelParam.topMargin = scale(-10);

        ImageView progressImg = (ImageView)ticketDialog.findViewById(R.id.progress_img);
        FrameLayout.LayoutParams progressImgParam = (FrameLayout.LayoutParams)progressImg.getLayoutParams();
        progressImgParam.width = progressImgParam.height = scale(204);


        TextView winPossibleText = (TextView) ticketDialog.findViewById(R.id.winPossible_text);
        FrameLayout.LayoutParams possbileParam = (FrameLayout.LayoutParams) winPossibleText.getLayoutParams();
        possbileParam.width = possbileParam.height = scale(160);
        winPossibleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
        winPossibleText.setTypeface(AppFonts.typeface);


        progressBar = (ProgressBar) ticketDialog.findViewById(R.id.progressBar);
        FrameLayout.LayoutParams pregressParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        pregressParams.width = pregressParams.height = scale(234);

        int position;
        // Table art, card colour and small name image by table name; other names keep the
        // defaults.
        switch (currentLotto.getName()) {
            case "MEGA MILLION":
                lottoTypeImg.setBackgroundResource(R.drawable.txt_mega_win);
                innerScrratch.setBackgroundResource(R.drawable.scrach_pink);
                ticketNameImage.setBackgroundResource(R.drawable.small_mega);
                break;
            case "LOTTO TEXAS":
                lottoTypeImg.setBackgroundResource(R.drawable.txt_lotto_texas);
                innerScrratch.setBackgroundResource(R.drawable.scrach_purple);
                ticketNameImage.setBackgroundResource(R.drawable.small_lotto);
                break;
            case "DAILY GRAND":
                lottoTypeImg.setBackgroundResource(R.drawable.txt_daily_grand);
                innerScrratch.setBackgroundResource(R.drawable.scracg_green);
                ticketNameImage.setBackgroundResource(R.drawable.small_daily);
                break;
            case "BUMPER DRAW":
                lottoTypeImg.setBackgroundResource(R.drawable.txt_bumper_draw);
                innerScrratch.setBackgroundResource(R.drawable.scrach_light_blue);
                ticketNameImage.setBackgroundResource(R.drawable.small_bumper);
                break;
            case "JACKPOT POOL":
                lottoTypeImg.setBackgroundResource(R.drawable.txt_jackpot_pool);
                innerScrratch.setBackgroundResource(R.drawable.scrach_red);
                ticketNameImage.setBackgroundResource(R.drawable.small_jackpot);
                break;
            default:
                break;
        }
        titleText.setText(lottoName);
        gemsText.setText(PrefrenceManager.formatLongIndian(PrefrenceManager.getGems()));
        updateSelectedTicket();
        // out_ticket is formatted with the owned-ticket count, win_prize with the compact pot
        // amount.
        infoText.setText(getString(R.string.out_ticket, myTicketNumbers.size()));
        leftTText.setText(R.string.active_coupon);
        winText.setText(getString(R.string.win_prize, PrefrenceManager.formatCompact(potAmount)));
        gemsImage.setBackgroundResource(R.drawable.ic_gems_dis);
        FrameLayout.LayoutParams potArrowParam;


        girlRightImage = (ImageView) ticketDialog.findViewById(R.id.girl_right);
        FrameLayout.LayoutParams girlRightParam = (FrameLayout.LayoutParams) girlRightImage.getLayoutParams();
        girlRightParam.width = scaler.scaleIntByHeight(232);
        girlRightParam.height = scale(351);


        toolTipText = (TextView) ticketDialog.findViewById(R.id.tool_tip_left);
        FrameLayout.LayoutParams toolTipParam = (FrameLayout.LayoutParams) toolTipText.getLayoutParams();
        toolTipParam.width = scaler.scaleIntByHeight(380);
        toolTipParam.leftMargin = scaler.scaleIntByHeight(200);
        toolTipParam.topMargin = scale(120);
        toolTipText.setPadding(scaler.scaleIntByHeight(30), scale(10), scaler.scaleIntByHeight(10), scale(10));
        toolTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        toolTipText.setTypeface(AppFonts.typeface);

        potArrowImage = (ImageView) ticketDialog.findViewById(R.id.pot_arrow);
        potArrowParam = (FrameLayout.LayoutParams) potArrowImage.getLayoutParams();
        potArrowParam.width = scaler.scaleIntByHeight(54);
        potArrowParam.height = scale(80);
        potArrowParam.leftMargin = scaler.scaleIntByHeight(100);
        potArrowParam.topMargin = scale(200);


        // The ring shows the chance already reached: tier 0 shows 0%, tier n shows
        // possibilityPercents at n-1 beside the cost of tier n. Example: index 2 shows entry 1 and
        // gemsMultipliers at 2; adding gems then animates to entry 2.
        progressBar.setMax(100);
        if (selectedTicketIndex != 0) {
            winPossibleText.setText(getString(R.string.win_possibility, possibilityPercents.get(selectedTicketIndex - 1) + "% "));
            progressBar.setProgress((int) possibilityPercents.get(selectedTicketIndex - 1));
            multiText.setText("x " + gemsMultipliers.get(selectedTicketIndex));
        } else {
            winPossibleText.setText("0% Win \n Possibility");
            progressBar.setProgress(0);
            multiText.setText("x " + gemsMultipliers.get(0));
        }
        // Badge counter as in setPurchasedTicketResource: the k-th owned ticket in potNumbers gets
        // possibilityPercents at k. Badges start GONE from the setup loop, so slots without a pot
        // ticket need no reset.
        position = 0;
        for (int l = 0; l < ticketPackTexts.length; l++) {
            if (l < myTicketNumbers.size()) {
                switch (currentLotto.getName()) {
                    case "BUMPER DRAW":
                        scratchTexts[l].setBackgroundResource(R.drawable.ticket_blue);
                        break;
                    case "MEGA MILLION":
                        scratchTexts[l].setBackgroundResource(R.drawable.ticket_pink);
                        break;
                    case "LOTTO TEXAS":
                        scratchTexts[l].setBackgroundResource(R.drawable.ticket_purple);
                        break;
                    case "JACKPOT POOL":
                        scratchTexts[l].setBackgroundResource(R.drawable.ticket_red);
                        break;
                    case "DAILY GRAND":
                        scratchTexts[l].setBackgroundResource(R.drawable.ticket_green);
                        break;
                    default:
                        break;
                }
                scratchTexts[l].setVisibility(View.VISIBLE);
                scratchTexts[l].setText(PrefrenceManager.formatCompact((int) myTicketNumbers.get(l)));

                if (potNumbers.contains(myTicketNumbers.get(l))) {
                    ticketText[l].setVisibility(View.VISIBLE);
                    ticketText[l].setText(possibilityPercents.get(position) + "%");
                    position = position + 1;
                }

            } else {
                ticketText[l].setVisibility(View.GONE);
                scratchTexts[l].setVisibility(View.INVISIBLE);
            }
        }
        // The cost is read once here and captured by the pay listener, so it stays fixed while
        // this popup is open.
        int glemsMulty = (int) gemsMultipliers.get(selectedTicketIndex);
        // The tutorial girl, tip and arrow show while the counter is 5 or less; onScratchResult
        // adds one after each coupon scratch, so they stop appearing after enough scratches.
        if (PrefrenceManager.getLottolandTutorial() <= 5) {
            girlRightImage.setVisibility(View.VISIBLE);
            toolTipText.setVisibility(View.VISIBLE);
            potArrowImage.setVisibility(View.VISIBLE);
            // The arrow bobs 50 scaled units down and back, 500 ms each way, until its animation
            // is cleared.
            Animation txAnimation = new TranslateAnimation(0, 0, 0, scale(50));
            txAnimation.setDuration(500);
            txAnimation.setRepeatCount(Animation.INFINITE);
            txAnimation.setRepeatMode(Animation.REVERSE);
            txAnimation.setFillAfter(false);
            txAnimation.setInterpolator(new LinearInterpolator());
            potArrowImage.startAnimation(txAnimation);
        } else {
            girlRightImage.setVisibility(View.GONE);
            toolTipText.setVisibility(View.GONE);
            potArrowImage.setVisibility(View.GONE);
        }

        dialogClose.setOnClickListener(view -> onTicketPopupClose(view));
        // An empty listener on the card body makes it clickable, so taps on it do nothing and do
        // not reach views underneath.
        mainScrratch.setOnClickListener(view -> onNoOpClick(view));
        payButton.setOnClickListener(view -> onPayButtonClick(glemsMulty, gemsImage, winPossibleText, i, view));


        ticketDialog.show();
    }

    /**
     * Formats milliseconds as HH:MM:SS without wrapping hours: 3,725,000 ms is 1 h 2 min 5 s,
     * giving 01:02:05, and 90,000,000 ms gives 25:00:00.
     */
    public static String formatDuration(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000 / 60) % 60;
        long hours = (millis / 1000 / 60 / 60);
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Adds a leading zero below ten: 7 gives 07, 12 stays 12.
     */
    public static String padTwoDigits(long n) {
        return n < 10 ? "0" + n : "" + n;
    }

    /**
     * Converts a size designed for a 720-pixel-high reference into pixels for
     * GameHelper.baseScreenHeight. The integer math truncates. Example: with displayHeightRef
     * 1080, scale(41) = 44280 / 720 = 61 (61.5 truncated).
     */
    private int scale(int i) {
        return (GameHelper.baseScreenHeight * i) / 720;
    }

    /**
     * Keeps the screen on and, on KitKat or later, applies the full-screen flag set plus a
     * listener that puts it back whenever the system changes it.
     */
    private void hideSystemUI() {
        DebugLog.log(logPrefix + " hideSystemUI calledS");
        this.sdkVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // immersive sticky full screen
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiChange(decorView, visibility));
        }
    }

    private static void onSystemUiChange(View decorView, int visibility) {
        // The same flag set is re-applied whenever the reported visibility has bit 4 clear; a
        // value with it set is left alone.
        if ((visibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    /**
     * Does nothing; the popup body uses it so its taps are consumed.
     */
    private static void onNoOpClick(View view) {
    }

    /**
     * Lobby card tap for table i. The table is stored first so reply branches can use it, then the
     * loader shows and either sendLeaveLeagueTableInfo runs for a table flagged over or
     * sendLeaveTableDetails for an open one; the reply redraws the screen.
     */
    private void onLottoSelected(int i, View view) {
        currentLotto = ((LottoCatModel) lottoList.get(i));
        selectedLotto = i;
        if (((LottoCatModel) lottoList.get(i)).getOver()) {
            loader.setMessage(getString(R.string.pleasewait));
            loader.show();
            EventSender.sendLeaveLeagueTableInfo(currentLotto.getId());
        } else {
            loader.setMessage(getString(R.string.pleasewait));
            loader.show();
            EventSender.sendLeaveTableDetails(currentLotto.getId());
        }
    }

    /**
     * Closes the gold scratch card if it is showing; the 1101 reply runs it one second after a
     * claim.
     */
    private void dismissScratchCard() {
        if (scratchDialog != null && scratchDialog.isShowing()) {
            scratchDialog.dismiss();
        }
    }

    /**
     * Routes server replies by message.what. Every branch returns false, and setupHandler skips
     * this method once the activity is finishing. Payloads are JSON in message.obj with the
     * content under data; a parse failure is reported through EventSender and the rest of that try
     * block is skipped.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            // Hides the loader once a request has finished.
            case 1054:
                DebugLog.log(logPrefix + " dismissloader ");
                loader.dismiss();
                break;
            // Closes both dialogs and the loader.
            case 1059:
                if (ticketDialog != null && ticketDialog.isShowing()) {
                    ticketDialog.dismiss();
                }
                if (scratchDialog != null && scratchDialog.isShowing()) {
                    scratchDialog.dismiss();
                }
                DebugLog.log(logPrefix + " dismissloader ");
                loader.dismiss();
                break;
            // Shows the video_available_msg alert and re-enables the video button for another tap.
            case 1253:
                loader.dismiss();
                showAlert(getString(R.string.alert), getString(R.string.video_available_msg), getString(R.string.btn_ok));
                if (watchVideoButton != null)
                    watchVideoButton.setEnabled(true);
                break;
            // Shows the loader; setMessage after show updates the visible text.
            case 1078:
                DebugLog.log(logPrefix + " showloader ");
                loader.show();
                loader.setMessage(getString(R.string.pleasewait));
                break;
            // Closes both dialogs and shows the loader again with reconnecting_msg.
            case 1079:
                DebugLog.log(logPrefix + " SHOWRECONNECTLOADER called");
                if (ticketDialog != null && ticketDialog.isShowing()) {
                    ticketDialog.dismiss();
                }
                if (scratchDialog != null && scratchDialog.isShowing()) {
                    scratchDialog.dismiss();
                }
                loader.dismiss();
                loader.show();
                loader.setMessage(getString(R.string.reconnecting_msg));
                break;
            // Stores the gem balance from data.gems; the label refreshes only while the popup is
            // open, because gemsText belongs to it.
            case 1292:
                DebugLog.log(logPrefix + "UPDATEGEMS handle");
                try {
                    JSONObject gemsData = new JSONObject(message.obj.toString()).getJSONObject("data");
                    PrefrenceManager.setGems(gemsData.getLong("gems"));
                    if (ticketDialog != null && ticketDialog.isShowing()) {
                        gemsText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(),logPrefix,"UGE",e);
                    e.printStackTrace();
                }
                break;
            // A coupon was started. The first user card whose name equals couponType and one of
            // the five coupon names starts that table's countdown and hides the booster button;
            // then the booster dialog closes and the open table is requested again so the screen
            // redraws in coupon mode.
            case 1214:
                DebugLog.log(logPrefix + "STARTCOUPON called :: " + message.obj.toString());
                loader.dismiss();
                try {
                    JSONObject startCoupon = new JSONObject(message.obj.toString()).getJSONObject("data");
                    ticketStarted = true;
                    helper.playOfferChangedSound();
                    // This local list shadows the userCards field, which stays unchanged.
                    ArrayList<CardData> userCards = new Gson().fromJson(startCoupon.getJSONArray("UserCard").toString(), new TypeToken<List<CardData>>() {
                    }.getType());
                    for (int j = 0; j < userCards.size(); j++) {
                        if (userCards.get(j).getName().equals("bumper_coupon") && couponType.equals("bumper_coupon")) {
                            boosterButton.setVisibility(View.GONE);
                            startBumperCountdown(userCards.get(j).getLefttime());
                            break;
                        } else if (userCards.get(j).getName().equals("mega_coupon") && couponType.equals("mega_coupon")) {
                            boosterButton.setVisibility(View.GONE);
                            startMegaCountdown(userCards.get(j).getLefttime());
                            break;
                        } else if (userCards.get(j).getName().equals("lottotexas_coupon") && couponType.equals("lottotexas_coupon")) {
                            boosterButton.setVisibility(View.GONE);
                            startLottoTexasCountdown(userCards.get(j).getLefttime());
                            break;
                        } else if (userCards.get(j).getName().equals("dailygrand_coupon") && couponType.equals("dailygrand_coupon")) {
                            boosterButton.setVisibility(View.GONE);
                            startDailyGrandCountdown(userCards.get(j).getLefttime());
                            break;
                        } else if (userCards.get(j).getName().equals("jackpot_coupon") && couponType.equals("jackpot_coupon")) {
                            boosterButton.setVisibility(View.GONE);
                            startJackpotCountdown(userCards.get(j).getLefttime());
                            break;
                        }
                    }
                    if (BoosterDialog.boosterDialog != null && BoosterDialog.boosterDialog.isShowing()) {
                        BoosterDialog.boosterDialog.dismiss();
                    }

                    // Same request choice as onLottoSelected, keyed by selectedLotto.
                    if (((LottoCatModel) lottoList.get(selectedLotto)).getOver()) {
                        loader.setMessage("Please Wait...");
                        loader.show();
                        EventSender.sendLeaveLeagueTableInfo(currentLotto.getId());
                    } else {
                        loader.setMessage("Please Wait...");
                        loader.show();
                        EventSender.sendLeaveTableDetails(currentLotto.getId());
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this,logPrefix,"Handler-STARTCOUPON",e);
                    e.printStackTrace();
                }
                break;
            // Lobby data: replaces lottoList and the userCards field, then redraws prices and
            // coupon badges through setLottoTables.
            case 1215:
                DebugLog.log(logPrefix + "GetLottoList called :: " + message.obj.toString());
                loader.dismiss();
                try {
                    JSONObject lottoObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                    JSONArray lottoArray = lottoObject.getJSONArray("lottotable");
                    JSONArray userCards = lottoObject.getJSONArray("usercard");
                    lottoList = new Gson().fromJson(lottoArray.toString(), new TypeToken<List<LottoCatModel>>() {
                    }.getType());
                    this.userCards = new Gson().fromJson(userCards.toString(), new TypeToken<List<StoreData.Card>>() {
                    }.getType());
                    setLottoTables(lottoList);
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this,logPrefix,"Handler-GetLottoList",e);
                    e.printStackTrace();
                }
                break;
            // Video failed to load: alert, and the button is re-enabled.
            case 1071:
                loader.dismiss();
                showAlert(getString(R.string.alert), getString(R.string.video_load_fail_err_msg), getString(R.string.btn_ok));
                if (watchVideoButton != null)
                    watchVideoButton.setEnabled(true);
                break;
            // For type 3 while free gold is unlocked, shows the server's msg and removes the
            // free-minigame badge and its spin.
            case 1315:
                try {
                    JSONObject youqualifiedObj = new JSONObject(message.obj.toString()).getJSONObject("data");
                    if (youqualifiedObj.getInt("type") == 3 && Dashboard.freeGoldUnlocked) {
                        showAlert("Alert!!!", youqualifiedObj.getString("msg"), "Ok-Fine");
                        if (spinImage.getAnimation() != null)
                            spinImage.clearAnimation();
                        freeMinigameFrame.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(),logPrefix,"Handle-OVERTONKMASTER",e);
                    e.printStackTrace();
                }

                break;
            // Closes both dialogs, clears timerRunning and requests the table again, so the grid
            // is redrawn from fresh data.
            case 1316:
                DebugLog.log(logPrefix + " LottoLandTicketErr called");
                if (ticketDialog != null && ticketDialog.isShowing()) {
                    ticketDialog.dismiss();
                }
                if (scratchDialog != null && scratchDialog.isShowing()) {
                    scratchDialog.dismiss();
                }
                GameHelper.timerRunning = false;
                EventSender.sendLeaveTableDetails(currentLotto.getId());
                break;
            // Table details: switch to today's tab, hide the lobby header parts and hand the
            // payload to setTicketList.
            case 1100:
                DebugLog.log(logPrefix + "  " + message.obj.toString());
                this.startWatchImage.setVisibility(View.GONE);
                selectedTab = 0;
                updateTabs();
                guaranteeFrame.setVisibility(View.GONE);
                headerClose.setVisibility(View.GONE);
                setTicketList(message.obj.toString());
                break;
            // A ticket was claimed. tno becomes the owned list and the grid redraws; each slot
            // gets the table colour, and the last slot pops in through bounceTicketView, which
            // also closes the popup. The scratch card closes one second later.
            case 1101:
                loader.dismiss();
                try {
                    JSONObject ticketData = new JSONObject(message.obj.toString()).getJSONObject("data");
                    myTicketNumbers = new Gson().fromJson(ticketData.getJSONArray("tno").toString(), new TypeToken<List<Integer>>() {
                    }.getType());
                    ticketAdapter.setTickets(myTicketNumbers);
                    for (int index = 0; index < myTicketNumbers.size(); index++) {
                        String tableName = currentLotto.getName();
                        int colorIndex;
                        // Name to slot colour in the same 0 to 4 order as the coupon slots; an
                        // unknown name gives -1 and sets no background.
                        switch (tableName) {
                            case "JACKPOT POOL":
                                colorIndex = 4;
                                break;
                            case "LOTTO TEXAS":
                                colorIndex = 2;
                                break;
                            case "MEGA MILLION":
                                colorIndex = 1;
                                break;
                            case "DAILY GRAND":
                                colorIndex = 3;
                                break;
                            case "BUMPER DRAW":
                                colorIndex = 0;
                                break;
                            default:
                                colorIndex = -1;
                                break;
                        }
                        switch (colorIndex) {
                            case 0:
                                ticketPackTexts[index].setBackgroundResource(R.drawable.ticket_blue);
                                break;
                            case 1:
                                ticketPackTexts[index].setBackgroundResource(R.drawable.ticket_pink);
                                break;
                            case 2:
                                ticketPackTexts[index].setBackgroundResource(R.drawable.ticket_purple);
                                break;
                            case 3:
                                ticketPackTexts[index].setBackgroundResource(R.drawable.ticket_green);
                                break;
                            case 4:
                                ticketPackTexts[index].setBackgroundResource(R.drawable.ticket_red);
                                break;
                        }
                        if (index == myTicketNumbers.size() - 1) {
                            DebugLog.log(logPrefix + "  MYTicketArray.size() - 1 " + myTicketNumbers.size());
                            bounceTicketView(ticketPackTexts[myTicketNumbers.size() - 1]);
                        } else {
                            ticketPackTexts[index].setVisibility(View.VISIBLE);
                        }
                        ticketPackTexts[index].setText(PrefrenceManager.formatCompact((int) myTicketNumbers.get(index)));
                    }
                    if (messageHandler != null) {
                        messageHandler.postDelayed(() -> dismissScratchCard(), 1000);
                    }
                    // At five tickets the scratch hint is hidden, matching the five-ticket cap of
                    // the grid.
                    if(myTicketNumbers.size() == 5){
                        scratchDetailsText.setVisibility(View.INVISIBLE);
                    }
                    // With a coupon active the open table is requested again, with the loader
                    // shown.
                    if (hasCoupon) {
                        loader.show();
                        loader.setMessage("Please Wait...");
                        EventSender.sendLeaveTableDetails(currentLotto.getId());
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(this,logPrefix,"OpenTicketNumber ",e);
                    e.printStackTrace();
                }
                break;
            // Table-info reply: switches to the yesterday tab, then reads winners, the player's
            // tickets, pot amount, optional pot number and times. If rd is true the winner
            // countdown runs from stime; otherwise the end timer runs toward rdtime with the
            // end-time label. setWinnerData runs after the try, so the view is drawn with whatever
            // was parsed even on failure.
            case 1102:
                DebugLog.log(logPrefix + " LottoLandTableInfo " + message.obj.toString());
                loader.dismiss();
                backMenuFrame.setVisibility(View.VISIBLE);
                guaranteeFrame.setVisibility(View.GONE);
                ticketFrame.setVisibility(View.GONE);
                scratchLayout.setVisibility(View.VISIBLE);
                selectedTab = 1;
                updateTabs();
                try {
                    JSONObject object = new JSONObject(message.obj.toString()).getJSONObject("data");
                    winners = new Gson().fromJson(object.getJSONArray("winner").toString(), new TypeToken<List<userData>>() {
                    }.getType());
                    userTicketNumbers = new Gson().fromJson(object.getJSONArray("myystdata").toString(), new TypeToken<List<Integer>>() {
                    }.getType());
                    potAmount = object.getLong("pwamt");
                    bumperTitle.setText(object.getString("name"));
                    if (object.has("pwno"))
                        potWinNumber = object.getInt("pwno");
                    winnerDeclareTime = object.getLong("rdtime");
                    startTime = object.getLong("stime");
                    if (object.getBoolean("rd")) {
                        startWinnerCountdown(startTime);
                    } else {
                        startEndTimer(winnerDeclareTime, false);
                    }
                } catch (Exception e) {
                    EventSender.reportExceptionAsync(getApplicationContext(),logPrefix,"handler-LottoLandTableInfo",e);
                    e.printStackTrace();
                }
                setWinnerData();
                break;
        }
        // Returning false also passes the message to the Handler's own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }

    /**
     * Shows a one-button alert; a call while one is open is dropped. Its argument order is
     * buttonText, title, message, unlike showAlert.
     */
    private void showAlertPopup(String buttonText, String title, String message) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(this, R.style.DailogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_popup);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        View mainFrame = alertDialog.findViewById(R.id.background);
        FrameLayout.LayoutParams mainFrameparams = (FrameLayout.LayoutParams) mainFrame.getLayoutParams();
        mainFrameparams.width = scaler.scaleIntByHeight(720);
        mainFrameparams.height = scale(430);


        TextView t = (TextView) alertDialog.findViewById(R.id.title);
        FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) t.getLayoutParams();
        tParams.topMargin = scale(16);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(42));
        t.setTypeface(AppFonts.typeface);

        ImageView closeImg = (ImageView) alertDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeParamsAlert = (FrameLayout.LayoutParams) closeImg.getLayoutParams();
        closeParamsAlert.width = scale(86);
        closeParamsAlert.height = scale(90);
        closeParamsAlert.topMargin = scale(-16);
        closeParamsAlert.rightMargin = scaler.scaleIntByHeight(-16);

        View centerFrame = alertDialog.findViewById(R.id.center_linear);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) centerFrame.getLayoutParams();
        centerParams.topMargin = scale(70);
        centerParams.width = scaler.scaleIntByHeight(670);


        TextView warMsg = (TextView) alertDialog.findViewById(R.id.msg);
        LinearLayout.LayoutParams pop1Params = (LinearLayout.LayoutParams) warMsg.getLayoutParams();
        pop1Params.height = scale(220);
        warMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        warMsg.setTypeface(AppFonts.typeface);

        TextView noBtn = (TextView) alertDialog.findViewById(R.id.no);
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) noBtn.getLayoutParams();
        noParams.width = scaler.scaleIntByHeight(161);
        noParams.height = scale(72);
        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        noBtn.setTypeface(AppFonts.typeface);
        noBtn.setPadding(0, 0, 0, scale(6));

        TextView yesBtn = (TextView) alertDialog.findViewById(R.id.yes);
        LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) yesBtn.getLayoutParams();
        // Both branches give 161 by 72; only the text size differs, 26 for i_am_back and i_am_here
        // and 30 for any other text.
        yesParams.width = scaler.scaleIntByHeight(buttonText.equals(getString(R.string.i_am_back)) ||
                buttonText.equals(getString(R.string.i_am_here)) ? 161 : 161);
        yesParams.height = scale(buttonText.equals(getString(R.string.i_am_back)) ||
                buttonText.equals(getString(R.string.i_am_here)) ? 72 : 72);
        yesBtn.setTypeface(AppFonts.typeface);
        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(buttonText.equals(getString(R.string.i_am_back)) ||
                buttonText.equals(getString(R.string.i_am_here)) ? 26f : 30f));
        yesBtn.setText(buttonText);
        yesBtn.setPadding(0, 0, 0, scale(6));
        // Only the yes button gets a listener here.
        yesBtn.setOnClickListener(view -> onAlertYes(view));


        t.setText(title);
        warMsg.setText(message);

        alertDialog.show();
    }

    private void onAlertYes(View view) {
        helper.playButtonClickSound();
        alertDialog.dismiss();
    }

    /**
     * Builds the gold card's scratch layer from bg_value_lotto. It starts disabled when b is true,
     * so a video-locked card cannot be scratched until resetAfterReward enables it.
     */
    private void addValueScratchView(Boolean b) {
        valueScratchView = new ScratchCardView(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_value_lotto), this, 334);
        // Built on the executor's thread; the card joins the dialog on the UI thread.
        runOnUiThread(() -> {
        scratchFrame.addView(valueScratchView);
        valueScratchView.setEnabled(b ? false : true);
        });
    }

    /**
     * Returns while timerRunning is true; showScratchCard leaves it true unless the card is
     * video-locked, and it is set here before the video is requested so repeat taps are ignored.
     * The 1253 and 1071 replies re-enable the button.
     */
    private void onWatchVideoClick(View view) {
        DebugLog.log(logPrefix + " scratch card click " + GameHelper.timerRunning);
        if (GameHelper.timerRunning) {
            return;
        }
        helper.playButtonClickSound();
        GameHelper.timerRunning = true;
        loader.setMessage("Video loading...");
        loader.show();
        GameHelper.showVideo();
    }

    /**
     * Closes the card without a claim.
     */
    private void onScratchCloseClick(View view) {
        helper.playButtonClickSound();
        scratchDialog.dismiss();
    }

    /**
     * Moves the ring and its label together, so the label reads like 25% Win over Possibility.
     */
    private static void updateProgress(ProgressBar drawPgreess, TextView winPossible, ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        drawPgreess.setProgress(progress);
        winPossible.setText(progress + "% Win \n Possibility");
    }

    /**
     * Shows the animated gem count only; no balance is stored.
     */
    private void updatePossibilityText(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        gemsText.setText("" + value);
    }

    private void onTicketPopupClose(View view) {
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        helper.playButtonClickSound();
    }

    /**
     * Pay-button toggle. Taps within 1.6 s are ignored, the tutorial is removed, and with too few
     * gems the buy-gems dialog opens instead. Otherwise gems switch on or off, the ring and
     * balance animate, and the number shown switches between extraNumbers and shuffledNumbers for
     * cell i.
     */
    private void onPayButtonClick(int glemsMulty, ImageView gemsImage, TextView winPossible, int i, View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1600) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        helper.playButtonClickSound();

        if (potArrowImage.getAnimation() != null) {
            potArrowImage.clearAnimation();
        }
        girlRightImage.setVisibility(View.GONE);
        toolTipText.setVisibility(View.GONE);
        potArrowImage.setVisibility(View.GONE);

        // Compared with the tier cost captured when the popup opened; a balance equal to the cost
        // is enough.
        if (PrefrenceManager.getGems() < glemsMulty) {
            BoosterDialog.showBuyGoldDialog("Not Enough Gems!", "Would You Like To Add More Gems?", 1, this);
            return;
        }

        DebugLog.log(logPrefix + "onClick ");

        if (!LottoLandScreen.gemsSelected) {
            LottoLandScreen.gemsSelected = true;
            gemsImage.setBackgroundResource(R.drawable.ic_gems_enable);
            animatePossibility(progressBar, winPossible, LottoLandScreen.gemsSelected);

            // If reading extraNumbers at i throws, selectedPosition falls back to 90 and the error
            // is reported; onScratchResult later reads that same position.
            try {
                ticketNumberText.setText("" +LottoLandScreen.extraNumbers.get(i));
            } catch (Exception e) {
                LottoLandScreen.selectedPosition = 90;
                ticketNumberText.setText("" +LottoLandScreen.extraNumbers.get(LottoLandScreen.selectedPosition));
                EventSender.reportExceptionAsync(LottoLandScreen.this, logPrefix, "99 Tickets", e);
            }
        } else {
            LottoLandScreen.gemsSelected = false;
            gemsImage.setBackgroundResource(R.drawable.ic_gems_dis);
            animatePossibility(progressBar, winPossible, LottoLandScreen.gemsSelected);
            ticketNumberText.setText("" +LottoLandScreen.shuffledNumbers.get(i));
        }

        // Rewrites the label from selectedPosition and the new gemsSelected, so the final text
        // follows that index.
        updateSelectedTicket();
    }


    /**
     * Runs 800 ms after setTicketList: re-enables taps, restarts the debounce clock and offers the
     * booster dialog for couponType when no coupon is active and fewer than three are activated.
     */
    private void resetTicketFlow() {
        busy = false;
        lastClickTime = SystemClock.elapsedRealtime();
        if (!hasCoupon && Dashboard.activatedCoupons.size() < 3) {
            BoosterDialog.showActiveBooster(4, this, this, couponType);
        }
    }

    /**
     * Lobby redraw. The first loop reads tables by card index 0 to 4 for price, win amount and
     * player count, so at least five tables are expected. The second loop treats user card j as
     * the coupon of card j: a cd of -1 hides the badge, any other value shows it and starts that
     * slot's countdown.
     */
    private void setLottoTables(ArrayList tables) {
        int i = 0;
        while (true) {
            if (i >= this.ticketTypeBgs.length) {
                break;
            }
            this.priceTexts[i].setText(PrefrenceManager.formatCompact(((LottoCatModel) tables.get(i)).getAmt().intValue()));
            this.winPrices[i].setText(PrefrenceManager.formatCompact(((LottoCatModel) tables.get(i)).getWamt().intValue()));
            this.playerTexts[i].setText(PrefrenceManager.formatCompact(((LottoCatModel) tables.get(i)).getPlayerCount().intValue()) + " " + getString(R.string.player));
            i++;
        }
        for (int j = 0; j < userCards.size(); j++) {
            this.couponBgs[j].setVisibility(((StoreData.Card) userCards.get(j)).getCd().equals("-1") ? View.GONE : View.VISIBLE);
            DebugLog.log(logPrefix + j + " Lotto is started " + ((StoreData.Card) userCards.get(j)).getCd().equals("-1"));
            if (!((StoreData.Card) userCards.get(j)).getCd().equals("-1")) {
                switch (j) {
                    case 0:
                        startBumperCountdown(((StoreData.Card) userCards.get(j)).getLefttime());
                        break;
                    case 1:
                        startMegaCountdown(((StoreData.Card) userCards.get(j)).getLefttime());
                        break;
                    case 2:
                        startLottoTexasCountdown(((StoreData.Card) userCards.get(j)).getLefttime());
                        break;
                    case 3:
                        startDailyGrandCountdown(((StoreData.Card) userCards.get(j)).getLefttime());
                        break;
                    case 4:
                        startJackpotCountdown(((StoreData.Card) userCards.get(j)).getLefttime());
                        break;
                }
            }
            // The count text is set after the countdown call. For countdowns over an hour it
            // stays; for a live timer the first tick, posted to the main looper, replaces it with
            // the time.
            this.couponTags[j].setText(((StoreData.Card) userCards.get(j)).getCount() + " Cards");
            // The badge image is the card name plus _big; a name with no such drawable yields id
            // 0, which leaves no background.
            this.couponImages[j].setBackgroundResource(getResources().getIdentifier(((StoreData.Card) userCards.get(j)).getName() + "_big", "drawable", getPackageName()));

        }
    }

    /**
     * Only values 0 and 1 change the tab backgrounds; any other value leaves both as they are.
     */
    private void updateTabs() {
        switch (this.selectedTab) {
            case 0:
                this.todayTab.setBackgroundResource(R.drawable.select_tab_lotto);
                this.yesterdayTab.setBackgroundResource(R.drawable.unselect_tab_lotto);
                return;
            case 1:
                this.todayTab.setBackgroundResource(R.drawable.unselect_tab_lotto);
                this.yesterdayTab.setBackgroundResource(R.drawable.select_tab_lotto);
                return;
            default:
                return;
        }
    }

    // Bobs the icon up, wiggles it and brings it back down, then repeats.
    private void animateWiggle(ImageView imageView) {
        // One cycle in ms: up 0 to 500, tilt right 500 to 700, tilt left 700 to 900, down 900 to
        // 1400. The -10 / 720 height is the same scaling as scale(-10).
        AnimationSet animationSet = new AnimationSet(true);
        Animation moveUp = new TranslateAnimation(0, 0, 0, GameHelper.baseScreenHeight * -10 / 720);
        moveUp.setDuration(500);
        moveUp.setInterpolator(new LinearInterpolator());
        moveUp.setFillAfter(false);

        Animation rotateRight = new RotateAnimation(0, 15, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateRight.setDuration(200);
        rotateRight.setStartOffset(500);
        rotateRight.setRepeatMode(Animation.REVERSE);
        rotateRight.setInterpolator(new LinearInterpolator());
        rotateRight.setFillAfter(false);

        Animation rotateLeft = new RotateAnimation(0, -15, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateLeft.setDuration(200);
        rotateLeft.setStartOffset(700);
        rotateLeft.setRepeatMode(Animation.REVERSE);
        rotateLeft.setInterpolator(new LinearInterpolator());
        rotateLeft.setFillAfter(false);

        Animation moveDown = new TranslateAnimation(0, 0, GameHelper.baseScreenHeight * -10 / 720, 0);
        moveDown.setDuration(500);
        moveDown.setStartOffset(900);
        moveDown.setInterpolator(new LinearInterpolator());
        moveDown.setFillAfter(false);

        animationSet.addAnimation(moveUp);
        animationSet.addAnimation(rotateRight);
        animationSet.addAnimation(rotateLeft);
        animationSet.addAnimation(moveDown);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animateWiggle(imageView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        imageView.startAnimation(animationSet);
    }

    /**
     * Scratch result callback. True with the popup open: clear the layer, advance the tutorial
     * counter and claim the ticket at selectedPosition from extraNumbers or shuffledNumbers with
     * the table amount and the tier gem cost, or 0 without gems. True otherwise, the gold card:
     * re-enable close and claim from shuffledNumbers. False with the popup open: lock pay and
     * close and hide the tutorial.
     */
    public static void onScratchResult(boolean isScratched) {
        DebugLog.log(logPrefix + "CallBack called" + isScratched);
        if (isScratched) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                scratchFrame.removeAllViews();
                DebugLog.log(logPrefix + " isgems " + gemsSelected);
                PrefrenceManager.setLottolandTutorial(PrefrenceManager.getLottolandTutorial() + 1);
                String lottoId = currentLotto.getId();
                int ticketNumber = (int) (!gemsSelected ? shuffledNumbers : extraNumbers).get(selectedPosition);
                long amount = currentLotto.getAmt().intValue();
                int gems;
                if (gemsSelected) {
                    gems = (int) gemsMultipliers.get(selectedTicketIndex != -1 ? selectedTicketIndex : 0);
                } else {
                    gems = 0;
                }
                EventSender.sendOpenTableNote(lottoId, ticketNumber, amount, gems, false);
            } else {
                scratchFrame.removeAllViews();
                scratchClose.setEnabled(true);
                // Example: amount 1,001 with two owned tickets sends 1,001 / 2 = 500 and true as
                // the last flag; with one ticket it sends 1,001 and false.
                EventSender.sendOpenTableNote(currentLotto.getId(), (int) shuffledNumbers.get(selectedPosition),
                        myTicketNumbers.size() < 2 ? currentLotto.getAmt().intValue() : currentLotto.getAmt().intValue() / 2, 0,
                        myTicketNumbers.size() > 1);
                if (myTicketNumbers.size() >= 2) {
                    // 10,000 ms: the video button counts down ten seconds before it can be used.
                    startRewardTimer(10000);
                }
            }
        } else {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                payButton.setEnabled(false);
                dialogClose.setEnabled(false);
                if (potArrowImage.getAnimation() != null) {
                    potArrowImage.clearAnimation();
                }
                girlRightImage.setVisibility(View.GONE);
                potArrowImage.setVisibility(View.GONE);
                toolTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides all five main-screen slots and stops any bounce animation before the view switches.
     */
    private void clearTicketViews() {
        for (int i = 0; i < ticketPackTexts.length; i++) {
            if (ticketPackTexts[i].getAnimation() != null) {
                ticketPackTexts[i].clearAnimation();
            }
            ticketPackTexts[i].setVisibility(View.GONE);
        }
    }

    private void hideLoader() {
        loader.dismiss();
    }

    /**
     * Messages are ignored once isFinishing is true; the && skips handleMessage then.
     */
    private void setupHandler() {
        messageHandler = new Handler(msg -> !isFinishing() && handleMessage(msg));
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it.
     */
    private void showAlert(String title, String message, String buttonText) {
        runOnUiThread(() -> showAlertPopup(buttonText, title, message));
    }

    /**
     * Today's view of the open table. With endTime and winnerDeclareTime both 0 there is no
     * running draw: the grid hides and the placeholder shows. Otherwise a 10-column grid shows
     * every cell. The five slots come from myTicketNumbers with the same colour and badge rules as
     * the results view, and the winning slot takes the table colour too.
     */
    public void showCurrentLotto() {
        DebugLog.log(logPrefix + " setCurrentLotto called " + currentLotto.getName());
        this.scratchLayout.setVisibility(View.VISIBLE);
        this.winTicketNumberFrame.setVisibility(View.GONE);
        findViewById(R.id.timer_frm).setVisibility(View.VISIBLE);

        if (endTime == 0 && winnerDeclareTime == 0) {
            this.ticketRecycler.setVisibility(View.GONE);
            this.startWatchImage.setVisibility(View.VISIBLE);
            this.noDataText.setVisibility(View.VISIBLE);
            findViewById(R.id.timer_frm).setVisibility(View.GONE);
        } else {
            this.ticketRecycler.setLayoutManager(new GridLayoutManager(this, 10, 1, false));
            this.ticketAdapter = new TicketAdapter(shuffledNumbers, myTicketNumbers, extraNumbers);
            this.ticketRecycler.setAdapter(this.ticketAdapter);
            this.noDataText.setVisibility(View.GONE);
            this.ticketRecycler.setVisibility(View.VISIBLE);
        }
        scratchDetailsText.setVisibility(View.VISIBLE);
        // At five owned tickets the hint changes to the limit message.
        if (myTicketNumbers.size() == 5) {
            scratchDetailsText.setText("Your got your maximum ticket limit.");
        } else {
            scratchDetailsText.setText(R.string.please_scrach_anyone);
        }

        int count = 0;
        for (int i = 0; i < ticketPackTexts.length; i++) {

            if (i < myTicketNumbers.size()) {
                int colorIndex = -1;
                switch (currentLotto.getName()) {
                    case "BUMPER DRAW":
                        colorIndex = 0;
                        break;
                    case "MEGA MILLION":
                        colorIndex = 1;
                        break;
                    case "LOTTO TEXAS":
                        colorIndex = 2;
                        break;
                    case "DAILY GRAND":
                        colorIndex = 3;
                        break;
                    case "JACKPOT POOL":
                        colorIndex = 4;
                        break;
                }
                switch (colorIndex) {
                    case 0:
                        this.ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_blue);
                        this.winTicketPackText.setBackgroundResource(R.drawable.ticket_blue);
                        break;
                    case 1:
                        this.ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_pink);
                        this.winTicketPackText.setBackgroundResource(R.drawable.ticket_pink);
                        break;
                    case 2:
                        this.ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_purple);
                        this.winTicketPackText.setBackgroundResource(R.drawable.ticket_purple);
                        break;
                    case 3:
                        this.ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_green);
                        this.winTicketPackText.setBackgroundResource(R.drawable.ticket_green);
                        break;
                    case 4:
                        this.ticketPackTexts[i].setBackgroundResource(R.drawable.ticket_red);
                        this.winTicketPackText.setBackgroundResource(R.drawable.ticket_red);
                        break;
                }

                this.ticketPackTexts[i].setVisibility(View.VISIBLE);
                this.ticketPackTexts[i].setText(PrefrenceManager.formatCompact((int) myTicketNumbers.get(i)));
                if (potNumbers.contains(myTicketNumbers.get(i))) {
                    this.possibilityTexts[i].setVisibility(View.VISIBLE);
                    this.possibilityTexts[i].setText(possibilityPercents.get(count) + "%");
                    count = count + 1;
                } else {
                    this.possibilityTexts[i].setVisibility(View.GONE);
                }

            } else {
                this.ticketPackTexts[i].setVisibility(View.INVISIBLE);
                this.possibilityTexts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses a table-details payload. It blocks taps, loads the grid lists and the results-ticket
     * data, starts the end timer with the result-declare label once five tickets are owned, sets
     * titles, winners and pot data, derives coupon mode from the stored remaining seconds, then
     * loads pot numbers, chances, gem costs and the tier before showCurrentLotto draws everything.
     * The loader hides 500 ms later even after a parse error.
     */
    public void setTicketList(String str) {
        this.backMenuFrame.setVisibility(View.VISIBLE);
        this.ticketFrame.setVisibility(View.GONE);
        this.busy = true;
        try {
            JSONObject data = new JSONObject(str).getJSONObject("data");
            shuffledNumbers = new Gson().fromJson(data.getJSONArray("sufflearray").toString(), new TypeToken<List<Integer>>() {
            }.getType());
            myTicketNumbers = new Gson().fromJson(data.getJSONArray("mtno").toString(), new TypeToken<List<Integer>>() {
            }.getType());
            extraNumbers = new Gson().fromJson(data.getJSONArray("newsufflearr").toString(), new TypeToken<List<Integer>>() {
            }.getType());

            // Only the first myystdata entry is used; an empty array leaves both lists empty.
            if (data.getJSONArray("myystdata").length() != 0) {
                userTicketNumbers = new Gson().fromJson(data.getJSONArray("myystdata").getJSONObject(0).getJSONArray("tno").toString(), new TypeToken<List<Integer>>() {
                }.getType());
                myPotNumbers = new Gson().fromJson(data.getJSONArray("myystdata").getJSONObject(0).getJSONArray("potno").toString(), new TypeToken<List<Integer>>() {
                }.getType());
            } else {
                userTicketNumbers = new ArrayList<>();
                myPotNumbers = new ArrayList<>();
            }

            this.winTicketNumberFrame.setVisibility(View.GONE);
            endTime = data.getLong("letime");
            startEndTimer(endTime, myTicketNumbers.size() == 5);
            this.ticketAdapter = new TicketAdapter(shuffledNumbers, myTicketNumbers, extraNumbers);
            this.ticketRecycler.setAdapter(this.ticketAdapter);
            this.bumperTitle.setText(data.getString("name"));
            this.lottoName = data.getString("name");
            winners = new Gson().fromJson(data.getJSONArray("winner").toString(), new TypeToken<List<userData>>() {
            }.getType());
            potAmount = data.getLong("pwamt");
            if (data.has("pwno"))
                potWinNumber = data.getInt("pwno");

            // Table name to slot index in the couponBgs order; -1 for an unknown name leaves
            // coupon mode unchanged.
            int lottoIndex;
            switch (lottoName) {
                case "JACKPOT POOL":
                    lottoIndex = 4;
                    break;
                case "LOTTO TEXAS":
                    lottoIndex = 2;
                    break;
                case "MEGA MILLION":
                    lottoIndex = 1;
                    break;
                case "DAILY GRAND":
                    lottoIndex = 3;
                    break;
                case "BUMPER DRAW":
                    lottoIndex = 0;
                    break;
                default:
                    lottoIndex = -1;
                    break;
            }
            switch (lottoIndex) {
                case 0:
                    // Coupon mode follows the stored remaining seconds, not this reply. Without a
                    // coupon, couponType names this table's coupon and the booster button shows
                    // only when Dashboard.isSlotPUnlocked is true.
                    hasCoupon = (bumperRemaining > 0) ? true : false;
                    mainDrawTimerRel.setVisibility(bumperRemaining > 0 ? View.VISIBLE : View.GONE);
                    if (!hasCoupon) {
                        couponType = "bumper_coupon";
                        boosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE: View.GONE);

                    }
                    break;
                case 1:
                    hasCoupon = (megaRemaining > 0) ? true : false;
                    mainDrawTimerRel.setVisibility(megaRemaining > 0 ? View.VISIBLE : View.GONE);
                    if (!hasCoupon) {
                        couponType = "mega_coupon";
                        boosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE: View.GONE);

                    }
                    break;
                case 2:
                    hasCoupon = (lottoTexasRemaining > 0) ? true : false;
                    mainDrawTimerRel.setVisibility(lottoTexasRemaining > 0 ? View.VISIBLE : View.GONE);
                    if (!hasCoupon) {
                        couponType = "lottotexas_coupon";
                        boosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE: View.GONE);
                    }
                    break;
                case 3:
                    hasCoupon = (dailyGrandRemaining > 0) ? true : false;
                    mainDrawTimerRel.setVisibility(dailyGrandRemaining > 0 ? View.VISIBLE : View.GONE);
                    if (!hasCoupon) {
                        couponType = "dailygrand_coupon";
                        boosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE: View.GONE);
                    }
                    break;
                case 4:
                    hasCoupon = (jackpotRemaining > 0) ? true : false;
                    mainDrawTimerRel.setVisibility(jackpotRemaining > 0 ? View.VISIBLE : View.GONE);
                    if (!hasCoupon) {
                        couponType = "jackpot_coupon";
                        boosterButton.setVisibility(Dashboard.isSlotPUnlocked ? View.VISIBLE: View.GONE);
                    }
                    break;
            }


            // Taps stay blocked for 800 ms after this payload; resetTicketFlow then re-enables
            // them.
            new Handler().postDelayed(() -> resetTicketFlow(), 800);

            potNumbers = new Gson().fromJson(data.getJSONArray("potno").toString(), new TypeToken<List<Integer>>() {
            }.getType());
            possibilityPercents = new Gson().fromJson(data.getJSONArray("ptno").toString(), new TypeToken<List<Integer>>() {
            }.getType());

            gemsMultipliers = new Gson().fromJson(data.getJSONArray("gems").toString(), new TypeToken<List<Integer>>() {
            }.getType());
            // Tier index is read last, just before the redraw that needs it.
            selectedTicketIndex = data.getInt("ptlen");
            showCurrentLotto();
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(this,logPrefix,"setTicketList ",e);
            e.printStackTrace();
        }
        messageHandler.postDelayed(() -> hideLoader(), 500);
    }

    /**
     * Results view: the five slots show userTicketNumbers with badges from myPotNumbers, a
     * two-column grid lists the winners, and the winning number goes in its own slot. The no-data
     * text appears only with an empty winner list.
     */
    public void setWinnerData() {
        this.winTicketNumberFrame.setVisibility(View.VISIBLE);
        findViewById(R.id.timer_frm).setVisibility(View.GONE);
        DebugLog.log(logPrefix + " setWinnerData called Previous " + winners.size() + " MyTicket " + userTicketNumbers.size());
        this.scratchDetailsText.setVisibility(View.INVISIBLE);
        setPurchasedTicketResource(currentLotto.getName(), userTicketNumbers, myPotNumbers);
        this.ticketRecycler.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        // Every winner row shows the same potAmount.
        this.winnerAdapter = new WinnerAdapter(this, winners, potAmount);
        this.ticketRecycler.setAdapter(this.winnerAdapter);
        this.ticketRecycler.setVisibility(View.VISIBLE);
        this.winTicketPackText.setVisibility(View.VISIBLE);
        this.winTicketPackText.setText(PrefrenceManager.formatCompact(potWinNumber));
        this.noDataText.setText(R.string.no_winner_found);
        this.noDataText.setVisibility(winners.size() != 0 ? View.GONE : View.VISIBLE);
        this.startWatchImage.setVisibility(View.GONE);
    }

    /**
     * Counts down from the given seconds. While the today tab is selected the placeholder text
     * shows the time; when done the loader shows and the open table is requested.
     */
    public void startWinnerCountdown(long seconds) {
        if (this.winnerTimer != null)
            this.winnerTimer.cancel();
        this.winnerTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (selectedTab == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText(formatDuration(millisUntilFinished));
                    startWatchImage.setVisibility(View.VISIBLE);
                }
            }

            public void onFinish() {
                loader.setMessage(getString(R.string.loader_msg));
                loader.show();
                EventSender.sendLeaveTableDetails(currentLotto.getId());
            }
        }.start();

    }

    /**
     * Draw countdown in seconds. flag true uses the lotto_result_declaretime label and, when a
     * live timer ends, requests the league info; flag false uses lotto_endtime and stops buying in
     * the last 30 s by clearing canBuy and closing the scratch card. As in the coupon methods,
     * only an hour or less runs a live timer.
     */
    private void startEndTimer(long seconds, final Boolean flag) {
        DebugLog.log(logPrefix + " EndLottoAndWinnerDeclareTimer " + seconds + " flag " + flag);
        if (this.endTimer != null) {
            this.endTimer.cancel();
        }
        findViewById(R.id.timer_frm).setVisibility(View.VISIBLE);
        if (seconds > 86400) {
            long days = seconds / 86400;
            long remainder = seconds % 86400;
            winTicketTimerLabel.setText(flag ? getString(R.string.lotto_result_declaretime) : getString(R.string.lotto_endtime));
            winTicketTimer.setText(days + "D " + GameHelper.formatHours(remainder));
        } else if (seconds > 3600) {
            long remainingMs = seconds * 1000;
            winTicketTimerLabel.setText(flag ? getString(R.string.lotto_result_declaretime) : getString(R.string.lotto_endtime));
            winTicketTimer.setText(GameHelper.formatRemainingTime(remainingMs));
            if (!flag) {
                if (remainingMs - 30000 <= 0) {
                    canBuy = false;
                    if (scratchDialog != null && scratchDialog.isShowing()) {
                        scratchDialog.dismiss();
                    }
                }
            }

        } else {
            this.endTimer = new CountDownTimer(1000 * seconds, 1000) {
                public void onTick(long millisUntilFinished) {
                    winTicketTimerLabel.setText(flag ? getString(R.string.lotto_result_declaretime) : getString(R.string.lotto_endtime));
                    winTicketTimer.setText(formatDuration(millisUntilFinished));
                    if (!flag) {
                        // Example: a 45 s timer ticks down, and at 30,000 ms or less buying stops,
                        // so the last 30 s take no new tickets.
                        if (millisUntilFinished - 30000 <= 0) {
                            canBuy = false;
                            if (scratchDialog != null && scratchDialog.isShowing()) {
                                scratchDialog.dismiss();
                            }
                        }
                    }
                }

                public void onFinish() {
                    if (flag) {
                        loader.setMessage(getString(R.string.loader_msg));
                        loader.show();
                        EventSender.sendLeaveLeagueTableInfo(currentLotto.getId());
                    }
                }
            }.start();
        }

    }

    /**
     * Disables the video button and counts down val ms, showing the time on the button; when done
     * it restores the label and enables the button and its frame. Static because onScratchResult
     * starts it.
     */
    private static void startRewardTimer(long val) {
        DebugLog.log(logPrefix + " startRewardTimer called");
        if (watchVideoButton != null)
            watchVideoButton.setEnabled(false);
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        // Reset before the new timer, so a cancelled one leaves no stale value.
        rewardMs = 0;
        rewardTimer = new CountDownTimer(val, 1000) {
            @Override
            public void onTick(long millisRemaining) {
                rewardMs = millisRemaining;
                if (watchVideoButton != null)
                    watchVideoButton.setText("" + formatDuration(millisRemaining));
            }

            @Override
            public void onFinish() {
                rewardMs = 0;
                if (watchVideoButton != null) {
                    watchVideoButton.setText("Watch Video");
                    watchVideoButton.setEnabled(true);
                    watchVideoFrame.setEnabled(true);
                }
            }
        }.start();
    }
    /**
     * Info panel opened from the guarantee frame: a two-page pager with arrows and a close button.
     */
    RelativeLayout infoFrame;
    ImageView infoClose;
    RecyclerView infoRecycler;

    /**
     * Finds and sizes every view of the main layout and wires listeners. onCreate runs it once
     * before any data is parsed, and the data methods assume all these fields are set.
     */
    private void initViews() {

        this.inviteTitle = findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams title = (FrameLayout.LayoutParams) this.inviteTitle.getLayoutParams();
        title.height = scale(181);
        title.width = scaler.scaleIntByHeight(846);
        this.inviteTitle.setPadding(0, scale(28), 0, 0);
        this.inviteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(46.0f));
        this.inviteTitle.setTypeface(AppFonts.typeface);


        headerClose = (ImageView) findViewById(R.id.close);
        FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) headerClose.getLayoutParams();
        closeParam.width = scale(88);
        closeParam.height = scale(92);
        closeParam.topMargin = scale(16);
        closeParam.rightMargin = scaler.scaleIntByHeight(16);
        headerClose.setOnClickListener(this);
        FrameLayout.LayoutParams centerFrmParam = (FrameLayout.LayoutParams) findViewById(R.id.center_frm).getLayoutParams();
        centerFrmParam.topMargin = scale(110);

        // One pass per table card, with ids found by built names such as t_type_1 to t_type_5.
        for (int i = 0; i < this.ticketTypeBgs.length; i++) {
            this.ticketTypeBgs[i] = findViewById(getResources().getIdentifier("t_type_" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams linparam = (LinearLayout.LayoutParams) this.ticketTypeBgs[i].getLayoutParams();
            linparam.width = scaler.scaleIntByHeight(330);
            linparam.height = scale(235);

            this.ticketImages[i] = findViewById(getResources().getIdentifier("text_ticket_" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams textparam = (RelativeLayout.LayoutParams) this.ticketImages[i].getLayoutParams();
            textparam.width = scaler.scaleIntByHeight(197);
            textparam.height = scale(91);
            textparam.topMargin = scale(36);

            this.prizeBgs[i] = findViewById(getResources().getIdentifier("ticker_prize_bg" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams preparam = (RelativeLayout.LayoutParams) this.prizeBgs[i].getLayoutParams();
            preparam.width = scaler.scaleIntByHeight(254);
            preparam.height = scale(74);

            this.playerIcons[i] = findViewById(getResources().getIdentifier("player_ic" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams iconparam = (LinearLayout.LayoutParams) this.playerIcons[i].getLayoutParams();
            iconparam.width = scale(26);
            iconparam.height = scale(19);
            iconparam.leftMargin = scaler.scaleIntByHeight(10);
            iconparam.topMargin = scale(2);

            this.playerTexts[i] = findViewById(getResources().getIdentifier("player_text" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams) this.playerTexts[i].getLayoutParams();
            tParam.leftMargin = scaler.scaleIntByHeight(8);
            tParam.topMargin = scale(2);
            this.playerTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
            this.playerTexts[i].setTypeface(AppFonts.typeface);

            this.ticketIcons[i] = findViewById(getResources().getIdentifier("ticket_ic" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams ticketParam = (LinearLayout.LayoutParams) this.ticketIcons[i].getLayoutParams();
            ticketParam.width = scale(30);
            ticketParam.height = scale(26);
            ticketParam.leftMargin = scaler.scaleIntByHeight(10);

            this.priceLabels[i] = findViewById(getResources().getIdentifier("ticker_price_lbl" + (i + 1), "id", getPackageName()));
            this.priceLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(8f));
            this.priceLabels[i].setTypeface(AppFonts.typeface);

            this.priceTexts[i] = findViewById(getResources().getIdentifier("ticker_price" + (i + 1), "id", getPackageName()));
            this.priceTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
            this.priceTexts[i].setTypeface(AppFonts.typeface);

            this.winIcons[i] = findViewById(getResources().getIdentifier("win_ic" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams wicketParam = (LinearLayout.LayoutParams) this.winIcons[i].getLayoutParams();
            wicketParam.width = scale(28);
            wicketParam.height = scale(26);
            wicketParam.leftMargin = scaler.scaleIntByHeight(4);

            this.winPriceLabels[i] = findViewById(getResources().getIdentifier("win_price_lbl" + (i + 1), "id", getPackageName()));
            this.winPriceLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(10f));
            this.winPriceLabels[i].setTypeface(AppFonts.typeface);

            this.winPrices[i] = findViewById(getResources().getIdentifier("win_price" + (i + 1), "id", getPackageName()));
            this.winPrices[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(19f));
            this.winPrices[i].setTypeface(AppFonts.typeface);

            // Six parts of each card share one listener bound to its index, so tapping anywhere on
            // the card opens that table.
            final int id = i;
            View.OnClickListener lottoClickListener = view -> onLottoSelected(id, view);
            this.ticketTypeBgs[i].setOnClickListener(lottoClickListener);
            this.ticketImages[i].setOnClickListener(lottoClickListener);
            this.prizeBgs[i].setOnClickListener(lottoClickListener);
            this.ticketIcons[i].setOnClickListener(lottoClickListener);
            this.priceLabels[i].setOnClickListener(lottoClickListener);
            this.priceTexts[i].setOnClickListener(lottoClickListener);


            // Coupon badges start hidden; setLottoTables shows the active ones.
            this.couponBgs[i] = findViewById(getResources().getIdentifier("coupon_bg" + (i + 1), "id", getPackageName()));
            this.couponBgs[i].setVisibility(View.GONE);
            RelativeLayout.LayoutParams couponParam = (RelativeLayout.LayoutParams) this.couponBgs[i].getLayoutParams();
            couponParam.width = scaler.scaleIntByHeight(71);
            couponParam.height = scale(86);
            couponParam.topMargin = scale(30);
            couponParam.rightMargin = scaler.scaleIntByHeight(-20);

            this.couponImages[i] = findViewById(getResources().getIdentifier("coupon" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams couponParamIm = (RelativeLayout.LayoutParams) this.couponImages[i].getLayoutParams();
            couponParamIm.width = scaler.scaleIntByHeight(49);
            couponParamIm.height = scale(67);

            this.couponTags[i] = findViewById(getResources().getIdentifier("tag" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams couponParamTxt = (RelativeLayout.LayoutParams) this.couponTags[i].getLayoutParams();
            couponParamTxt.width = scaler.scaleIntByHeight(60);
            couponParamTxt.height = scale(18);
            this.couponTags[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(12f));
            this.couponTags[i].setTypeface(AppFonts.typeface);
            this.couponTags[i].setPadding(0, 0, 0, scale(2));

        }
        this.scratchLayout = findViewById(R.id.scrach_frm);
        this.ticketFrame = findViewById(R.id.ticket_frm);
        this.recyFrame = findViewById(R.id.recy_frm);
        LinearLayout.LayoutParams recyParam = (LinearLayout.LayoutParams) this.recyFrame.getLayoutParams();
        recyParam.topMargin = scale(5);
        recyParam.leftMargin = scaler.scaleIntByHeight(30);
        recyParam.rightMargin = scaler.scaleIntByHeight(10);


        scratchDetailsText = findViewById(R.id.txt_scrach_ticket_details);
        scratchDetailsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
        scratchDetailsText.setTypeface(AppFonts.typeface);

        this.ticketRecycler = findViewById(R.id.ticket_recycler);
        this.ticketRecycler.setLayoutManager(new GridLayoutManager(this, 10, RecyclerView.VERTICAL, false));

        this.bumperTitle = findViewById(R.id.txt_bumper_title);
        LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams)bumperTitle.getLayoutParams();
        bParams.topMargin = scale(10);
        this.bumperTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40f));
        this.bumperTitle.setTypeface(AppFonts.typeface);

        this.ticketPackText = findViewById(R.id.txt_ticket_pack);
        LinearLayout.LayoutParams paramspack = (LinearLayout.LayoutParams)ticketPackText.getLayoutParams();
        paramspack.bottomMargin = scale(10);
        paramspack.topMargin = scale(-10);
        this.ticketPackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        this.ticketPackText.setTypeface(AppFonts.typeface);

        for (int i = 0; i < this.tabLayouts.length; i++) {
            this.tabLayouts[i] = findViewById(getResources().getIdentifier("ll" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams linlayParam = (LinearLayout.LayoutParams) this.tabLayouts[i].getLayoutParams();
            // Top margins: row 0 none, row 3 20, rows 1 and 2 30 scaled units.
            linlayParam.topMargin = scale(i == 0 ? 0 : i == 3 ? 20 :30);
        }

        for (int i = 0; i < this.ticketBgFrames.length; i++) {
            this.ticketBgFrames[i] = findViewById(getResources().getIdentifier("bg_ticket_frm" + (i + 1), "id", getPackageName()));
            LinearLayout.LayoutParams ticketBgParams = (LinearLayout.LayoutParams) this.ticketBgFrames[i].getLayoutParams();
            ticketBgParams.width = scaler.scaleIntByHeight(122);
            ticketBgParams.height = scale(75);
            // Even slots get a 10-unit right gap and odd slots a 10-unit left gap, so slots 0 and
            // 1, and 2 and 3, sit 20 units apart; slot 4 gets neither.
            ticketBgParams.rightMargin = scaler.scaleIntByHeight((i % 2) == 0 && i!=4 ? 10 : 0);
            ticketBgParams.leftMargin = scaler.scaleIntByHeight((i % 2) == 0 ? 0 : 10);

            this.ticketPackTexts[i] = findViewById(getResources().getIdentifier("txt_ticket_packs" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams packTextParam = (FrameLayout.LayoutParams)ticketPackTexts[i].getLayoutParams();
            packTextParam.width = scaler.scaleIntByHeight(82);
            packTextParam.height = scale(56);
            this.ticketPackTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
            this.ticketPackTexts[i].setTypeface(AppFonts.typeface);
            // Slots start INVISIBLE; the data methods reveal the ones in use.
            this.ticketPackTexts[i].setVisibility(View.INVISIBLE);


            possibilityTexts[i] = findViewById(getResources().getIdentifier("possibility_txt" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams possbilityParam = (FrameLayout.LayoutParams) possibilityTexts[i].getLayoutParams();
            possbilityParam.width = scaler.scaleIntByHeight(50);
            possbilityParam.height = scale(32);
            possbilityParam.topMargin = scale(-5);
            possibilityTexts[i].setPadding(0, 0, 0, scale(4));
            possibilityTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
            possibilityTexts[i].setTypeface(AppFonts.typeface);
            possibilityTexts[i].setVisibility(View.GONE);
        }


        this.winTicketTitle = findViewById(R.id.win_ticket_title);
        this.winTicketTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
        this.winTicketTitle.setTypeface(AppFonts.typeface);

        this.winTicketBgFrame = findViewById(R.id.win_ticket_bg_frm);
        LinearLayout.LayoutParams winTicketParam = (LinearLayout.LayoutParams) this.winTicketBgFrame.getLayoutParams();
        winTicketParam.width = scaler.scaleIntByHeight(122);
        winTicketParam.height = scale(75);

        this.winTicketPackText = findViewById(R.id.txt_win_ticket_pack);
        FrameLayout.LayoutParams wPackParam = (FrameLayout.LayoutParams) this.winTicketPackText.getLayoutParams();
        wPackParam.width = scaler.scaleIntByHeight(82);
        wPackParam.height = scale(56);
        this.winTicketPackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
        this.winTicketPackText.setTypeface(AppFonts.typeface);

        this.winTicketTimer = findViewById(R.id.win_ticket_timer);
        this.winTicketTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
        this.winTicketTimer.setTypeface(AppFonts.typeface);
        this.winTicketNumberFrame = findViewById(R.id.win_ticket_number_frm);


        LinearLayout.LayoutParams fPram = (LinearLayout.LayoutParams) findViewById(R.id.tabfrm).getLayoutParams();
        fPram.rightMargin = scaler.scaleIntByHeight(360);

        LinearLayout.LayoutParams lottoLandTabLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lotto_tab).getLayoutParams();
        lottoLandTabLayoutParams.width = scaler.scaleIntByHeight(292);
        lottoLandTabLayoutParams.height = scale(54);

        this.todayTab = findViewById(R.id.Today_lotto);
        LinearLayout.LayoutParams paramst = (LinearLayout.LayoutParams) this.todayTab.getLayoutParams();
        paramst.width = scaler.scaleIntByHeight(140);
        paramst.height = scale(46);
        this.todayTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25f));
        this.todayTab.setTypeface(AppFonts.typeface);

        this.yesterdayTab = findViewById(R.id.YesterDay_lotto);
        LinearLayout.LayoutParams paramsy = (LinearLayout.LayoutParams) this.yesterdayTab.getLayoutParams();
        paramsy.width = scaler.scaleIntByHeight(140);
        paramsy.height = scale(46);
        paramsy.leftMargin = scaler.scaleIntByHeight(4);
        this.yesterdayTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25f));
        this.yesterdayTab.setTypeface(AppFonts.typeface);
        this.todayTab.setOnClickListener(this);
        this.yesterdayTab.setOnClickListener(this);


        this.backMenuFrame = findViewById(R.id.back_menu_frm);
        FrameLayout.LayoutParams backFParam = (FrameLayout.LayoutParams) this.backMenuFrame.getLayoutParams();
        backFParam.width = scale(88);
        backFParam.height = scale(92);
        backFParam.leftMargin = scaler.scaleIntByHeight(10);
        backFParam.topMargin = scale(16);

        this.backMenuIcon = findViewById(R.id.back_menu_icon);
        FrameLayout.LayoutParams backMParam = (FrameLayout.LayoutParams) this.backMenuIcon.getLayoutParams();
        backMParam.width = scale(52);
        backMParam.height = scale(49);
        this.backMenuFrame.setOnClickListener(this);
        this.backMenuIcon.setOnClickListener(this);
        this.noDataText = findViewById(R.id.nodataFound);
        this.noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
        this.noDataText.setTypeface(AppFonts.typeface);


        this.startWatchImage = findViewById(R.id.lotto_start_watch);
        LinearLayout.LayoutParams watchparams = (LinearLayout.LayoutParams) this.startWatchImage.getLayoutParams();
        watchparams.width = scaler.scaleIntByHeight(160);
        watchparams.height = scale(200);
        watchparams.bottomMargin = scale(8);
        this.startWatchImage.setVisibility(View.GONE);

        this.winTicketTimerLabel = findViewById(R.id.win_ticket_timer_lbl);
        this.winTicketTimerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
        this.winTicketTimerLabel.setTypeface(AppFonts.typeface);


        this.timerIcon = findViewById(R.id.timer_ic);
        LinearLayout.LayoutParams titParams = (LinearLayout.LayoutParams) this.timerIcon.getLayoutParams();
        titParams.width = scaler.scaleIntByHeight(40);
        titParams.height = scale(46);


        guaranteeFrame = findViewById(R.id.garanty_frm);
        FrameLayout.LayoutParams GauranteParm = (FrameLayout.LayoutParams) guaranteeFrame.getLayoutParams();
        GauranteParm.leftMargin = scaler.scaleIntByHeight(10);
        GauranteParm.bottomMargin = scale(6);

        ringGlow = findViewById(R.id.ring_glow);
        FrameLayout.LayoutParams ringGlowParams = (FrameLayout.LayoutParams) ringGlow.getLayoutParams();
        ringGlowParams.width = ringGlowParams.height = scale(125);

        guaranteeRing = findViewById(R.id.garantee_ring);
        FrameLayout.LayoutParams ringParam = (FrameLayout.LayoutParams) guaranteeRing.getLayoutParams();
        ringParam.width = ringParam.height = scale(120);

        FrameLayout.LayoutParams ringParam2 = (FrameLayout.LayoutParams) findViewById(R.id.ring).getLayoutParams();
        ringParam2.width = ringParam2.height = scale(120);

        FrameLayout.LayoutParams ribbonParam = (FrameLayout.LayoutParams) findViewById(R.id.ribbon).getLayoutParams();
        ribbonParam.width = scaler.scaleIntByHeight(117);
        ribbonParam.height = scale(32);
        ribbonParam.bottomMargin = scale(6);
        // The glow pulses between 1.2x and 1.4x around its centre, one second each way, forever.
        Animation animIn = new ScaleAnimation(1.2f, 1.4f, 1.2f, 1.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animIn.setInterpolator(new LinearInterpolator());
        animIn.setFillAfter(false);
        animIn.setDuration(1000);
        animIn.setRepeatMode(Animation.REVERSE);
        animIn.setRepeatCount(Animation.INFINITE);
        ringGlow.startAnimation(animIn);

        // The ring turns once every 7.2 s, forever.
        Animation rotateIn = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateIn.setInterpolator(new LinearInterpolator());
        rotateIn.setFillAfter(false);
        rotateIn.setDuration(7200);
        rotateIn.setRepeatCount(Animation.INFINITE);
        guaranteeRing.startAnimation(rotateIn);


        mainDrawTimerRel = findViewById(R.id.main_draw_timer_rel);
        FrameLayout.LayoutParams mainDrawTimerParams = (FrameLayout.LayoutParams) mainDrawTimerRel.getLayoutParams();
        mainDrawTimerParams.width = scaler.scaleIntByHeight(180);
        mainDrawTimerParams.topMargin = scale(8);
        mainDrawTimerParams.height = scale(104);

        drawTimerRel = findViewById(R.id.draw_timer_rel);
        RelativeLayout.LayoutParams drawTimerParams = (RelativeLayout.LayoutParams) drawTimerRel.getLayoutParams();
        drawTimerParams.width = scaler.scaleIntByHeight(163);
        drawTimerParams.height = scale(77);

        TextView timeLeft = findViewById(R.id.time_left);
        timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        timeLeft.setTypeface(AppFonts.typeface);


        View timerRel = findViewById(R.id.bg_timer);
        RelativeLayout.LayoutParams timerBgrelParam = (RelativeLayout.LayoutParams) timerRel.getLayoutParams();
        timerBgrelParam.width = scaler.scaleIntByHeight(120);
        timerBgrelParam.height = scale(28);
        timerBgrelParam.topMargin = scale(8);

        View iconImg = findViewById(R.id.icon);
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconImg.getLayoutParams();
        iconParams.width = iconParams.height = scale(16);

        drawTimerText = findViewById(R.id.timer_draw);
        LinearLayout.LayoutParams drawTimerTextParams = (LinearLayout.LayoutParams) drawTimerText.getLayoutParams();
        drawTimerTextParams.leftMargin = scaler.scaleIntByHeight(4);
        drawTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        drawTimerText.setTypeface(AppFonts.typeface);

        guaranteeFrame.setOnClickListener(this);

        infoFrame = (RelativeLayout) findViewById(R.id.info_frm);


        // Two info pages, each with one arrow; the arrows route through onClick.
        for (int i = 0; i < 2; i++) {

            View startLayout = findViewById(getResources().getIdentifier("dagi" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startLayout.getLayoutParams();
            layoutParams.width = scaler.scaleIntByHeight(412);
            layoutParams.height = scale(137);

            arrowImages[i] = (ImageView) findViewById(getResources().getIdentifier("arrow" + (i + 1), "id", getPackageName()));
            RelativeLayout.LayoutParams arrowParam = (RelativeLayout.LayoutParams) arrowImages[i].getLayoutParams();
            arrowParam.width = scaler.scaleIntByHeight(41);
            arrowParam.height = scale(65);
            arrowParam.bottomMargin = scale(30);
            arrowImages[i].setOnClickListener(this);
        }


        View textRel = findViewById(R.id.info_txt);
        RelativeLayout.LayoutParams textRelParam = (RelativeLayout.LayoutParams) textRel.getLayoutParams();
        textRelParam.width = scaler.scaleIntByHeight(834);
        textRelParam.height = scale(35);
        textRelParam.topMargin = scale(40);


        View bottomLayout = findViewById(R.id.bottom_line_txt);
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParam.width = scaler.scaleIntByHeight(846);
        bottomLayoutParam.height = scale(181);




        infoClose = findViewById(R.id.close_info);
        RelativeLayout.LayoutParams infoCloseParam = (RelativeLayout.LayoutParams) infoClose.getLayoutParams();
        infoCloseParam.width = infoCloseParam.height = scale(90);
        infoCloseParam.topMargin = scale(6);
        infoCloseParam.rightMargin = scaler.scaleIntByHeight(6);


        infoRecycler = findViewById(R.id.recycle_info);
        RelativeLayout.LayoutParams infoRcyParam = (RelativeLayout.LayoutParams)infoRecycler.getLayoutParams();
        infoRcyParam.leftMargin = infoRcyParam.rightMargin = scaler.scaleIntByHeight(10);
        infoRcyParam.topMargin = scale(40);
        infoRcyParam.bottomMargin = scale(20);

        LottolandInfoAdapter adapter = new LottolandInfoAdapter(this);
        infoRecycler.setAdapter(adapter);
        infoRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        infoRecycler.addItemDecoration(new GradientItemDecoration("#10EB39", "#02130F", 6));

        // PagerSnapHelper makes scrolling stop on whole pages.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(infoRecycler);

        infoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) infoRecycler.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Arrows update only when the first and last visible positions match, that is when
                // one page fills the view.
                if (firstVisiblePosition == lastVisiblePosition) {
                    setArrow(firstVisiblePosition);
                }
                DebugLog.log(logPrefix + " fist " + firstVisiblePosition + " Last " + lastVisiblePosition);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        infoClose.setOnClickListener(this);


        freeMinigameFrame = findViewById(R.id.frm_free_minigame);
        FrameLayout.LayoutParams freeGameParams = (FrameLayout.LayoutParams) freeMinigameFrame.getLayoutParams();
        freeGameParams.rightMargin = scaler.scaleIntByHeight(284);
        freeGameParams.topMargin = scale(-35);
        // The minigame badge starts hidden; onCreate shows it through showMinigameTimer when
        // allowed.
        freeMinigameFrame.setVisibility(View.GONE);

        LinearLayout timerLl = findViewById(R.id.ll_timer);
        FrameLayout.LayoutParams freeTimerParams = (FrameLayout.LayoutParams) timerLl.getLayoutParams();
        freeTimerParams.width = scaler.scaleIntByHeight(122);
        freeTimerParams.height = scale(56);
        freeTimerParams.leftMargin = scaler.scaleIntByHeight(44);
        timerLl.setPadding(scale(16), 0, scale(20), 0);

        TextView freeText = findViewById(R.id.txt_free_minigame);
        LinearLayout.LayoutParams freeGameTextParams = (LinearLayout.LayoutParams) freeText.getLayoutParams();
        freeGameTextParams.topMargin = scale(8);
        freeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14f));
        freeText.setTypeface(AppFonts.typeface);

        LinearLayout timerLlMinigame = findViewById(R.id.ll_timer_minigame);
        LinearLayout.LayoutParams timerLlMinigameParams = (LinearLayout.LayoutParams) timerLlMinigame.getLayoutParams();
        timerLlMinigameParams.width = scaler.scaleIntByHeight(60);
        timerLlMinigameParams.height = scale(14);


        ImageView minigameTImerIumg = findViewById(R.id.ic_timer_minigame);
        LinearLayout.LayoutParams minigameTimerImgParams = (LinearLayout.LayoutParams) minigameTImerIumg.getLayoutParams();
        minigameTimerImgParams.width = scaler.scaleIntByHeight(10);
        minigameTimerImgParams.height = scale(11);


        minigameTimerText = findViewById(R.id.txt_timer_minigame);
        LinearLayout.LayoutParams minigameTxtPararms = (LinearLayout.LayoutParams) minigameTimerText.getLayoutParams();
        minigameTxtPararms.leftMargin = scaler.scaleIntByHeight(5);
        minigameTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(10f));
        minigameTimerText.setTypeface(AppFonts.typeface);

        spinImage = findViewById(R.id.img_spin_minigame);
        FrameLayout.LayoutParams freeImgParam = (FrameLayout.LayoutParams) spinImage.getLayoutParams();
        freeImgParam.width = freeImgParam.height = scale(56);


        boosterButton = findViewById(R.id.btn_active_booster);
        FrameLayout.LayoutParams boosterParam = (FrameLayout.LayoutParams) boosterButton.getLayoutParams();
        boosterParam.width = scale(188);
        boosterParam.height = scale(84);
        boosterParam.rightMargin = scaler.scaleIntByHeight(100);
        boosterParam.topMargin = scale(110);
        // The booster button starts hidden; setTicketList shows it for a table without a coupon.
        boosterButton.setVisibility(View.GONE);

        final View booster_timer_img = findViewById(R.id.ic_timer_booster);
        RelativeLayout.LayoutParams counterParams = (RelativeLayout.LayoutParams) booster_timer_img.getLayoutParams();
        counterParams.width = scale(50);
        counterParams.height = scale(50);
        counterParams.leftMargin = scaler.scaleIntByHeight(10);

        final TextView active_txt = (TextView) findViewById(R.id.active_txt);
        active_txt.setPadding(0, scale(13), 0, scaler.scaleIntByHeight(5));
        active_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18f));
        active_txt.setTypeface(AppFonts.typeface);

        final TextView booster_txt = (TextView) findViewById(R.id.booster_txt);
        RelativeLayout.LayoutParams boosterLParam = (RelativeLayout.LayoutParams) booster_txt.getLayoutParams();
        boosterLParam.topMargin = scale(-5);
        booster_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
        booster_txt.setTypeface(AppFonts.typeface);

        // All four booster parts route through onClick to the same case.
        active_txt.setOnClickListener(this);
        booster_txt.setOnClickListener(this);
        boosterButton.setOnClickListener(this);

    }

    /**
     * One full turn every 3.6 s around the centre, forever, until the animation is cleared.
     */
    private void spinView(ImageView imageToSpin) {
        Animation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3600);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageToSpin.startAnimation(animation);
    }

    // True when the top activity of one of the running tasks belongs to this app.
    public static boolean isAppTaskOnTop(Context context) {
        // Asks for running tasks with Integer.MAX_VALUE as the limit and compares each top
        // activity's package with this app's, ignoring case.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < runningTasks.size(); i++) {
            if (runningTasks.get(i).topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the slot in from 2.5x to full size with a bounce over one second, keeping the end
     * state. The slot is made visible even in the background, where the animation is skipped; the
     * coupon popup is then closed.
     */
    public void bounceTicketView(TextView view) {
        Animation animation = new ScaleAnimation(2.5f, 1.0f, 2.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new BounceInterpolator());
        animation.setFillAfter(true);
        animation.setDuration(1000);
        view.setVisibility(View.VISIBLE);
        if (!isInBackground) {
            view.startAnimation(animation);
        }
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (this.endTimer != null) {
            this.endTimer.cancel();
        }
        rewardMs = 0;
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacks(null);
            messageHandler = null;
        }
        GameHelper.dismissActiveDialogs(this, logPrefix);
        LoadingDialog boosterLoader = BoosterDialog.connectionLoader;
        if (boosterLoader != null && boosterLoader.isShowing()) {
            DebugLog.log(logPrefix + " condition 2");
            try {
                BoosterDialog.connectionLoader.dismiss();
            } catch (Exception e) {
                EventSender.reportExceptionAsync(this, logPrefix, "finish 3 ", e);
                e.printStackTrace();
            }
        }
        GameHelper.isTableJoined = false;
        overridePendingTransition(0, R.anim.transition_out);
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000 && !this.busy) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.helper.playButtonClickSound();
            Animation a;
            switch (view.getId()) {
                // The today tab redraws the open table from the stored lists.
                case R.id.Today_lotto:
                    selectedTab = 0;
                    updateTabs();
                    showCurrentLotto();

                    break;
                // The yesterday tab hides the slots and their animations, then draws the results
                // view.
                case R.id.YesterDay_lotto:
                    clearTicketViews();
                    selectedTab = 1;
                    updateTabs();
                    setWinnerData();
                    break;
                case R.id.arrow1:
                    this.infoRecycler.smoothScrollToPosition(0);
                    break;
                case R.id.arrow2:
                    this.infoRecycler.smoothScrollToPosition(1);
                    break;
                // Back to the lobby: stop the end timer, restore the lobby views and hide the
                // table-only views. If a coupon was started during this visit, the lobby list is
                // fetched again so the badges update.
                case R.id.back_menu_frm:
                case R.id.back_menu_icon:
                    clearTicketViews();
                    if (this.endTimer != null) {
                        this.endTimer.cancel();
                    }
                    this.headerClose.setVisibility(View.VISIBLE);
                    guaranteeFrame.setVisibility(View.VISIBLE);
                    ticketFrame.setVisibility(View.VISIBLE);
                    this.backMenuFrame.setVisibility(View.GONE);
                    this.scratchLayout.setVisibility(View.GONE);
                    mainDrawTimerRel.setVisibility(View.GONE);
                    boosterButton.setVisibility(View.GONE);
                    if (ticketStarted) {
                        ticketStarted = false;
                        loader.show();
                        loader.setMessage("Please Wait...");
                        EventSender.sendGetLeagueList();
                    }
                    break;
                case R.id.btn_active_booster:
                case R.id.ic_timer_booster:
                case R.id.active_txt:
                case R.id.booster_txt:
                    // With three or more boosters active an alert explains the limit; otherwise
                    // the booster dialog opens for couponType.
                    if (Dashboard.activeBoosters.size() > 2) {
                        showAlert("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", "Ok-Fine");
                    } else {
                        BoosterDialog.showActiveBooster(4, this, this, couponType);
                    }
                    break;
                // The header close ends the activity; dialog close buttons share this id but carry
                // their own listeners.
                case R.id.close:
                    finish();
                    break;
                // Hides the info panel and plays transition_out on it.
                case R.id.close_info:
                    Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.transition_out);
                    infoFrame.setVisibility(View.GONE);
                    infoFrame.startAnimation(animation3);
                    break;

                case R.id.garanty_frm:
                    a = AnimationUtils.loadAnimation(this, R.anim.transition_in);
                    infoFrame.setVisibility(View.VISIBLE);
                    infoFrame.startAnimation(a);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Updates arrows for the settled page: page 0 disables arrow 0, page 1 disables arrow 1; any
     * other value changes nothing.
     */
    public void setArrow(int i)
    {
        DebugLog.log(logPrefix + " SetArrow " + i);
        switch (i) {

            case 0:
                arrowImages[0].setBackgroundResource(R.drawable.arrow_lotto_left_dis);
                arrowImages[1].setBackgroundResource(R.drawable.arrow_lotto_left_enable);
                arrowImages[0].setEnabled(false);
                arrowImages[1].setEnabled(true);
                break;
            case 1:
                arrowImages[0].setBackgroundResource(R.drawable.arrow_lotto_right_enable);
                arrowImages[1].setBackgroundResource(R.drawable.arrow_lotto_right_dis);
                arrowImages[0].setEnabled(true);
                arrowImages[1].setEnabled(false);
                break;

        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lotto_land);
        if (bundle != null) {
            // Restart the app from the splash screen when the activity is recreated by the system.
            finishAffinity();
            Intent refresh = new Intent(this, SplashScreen.class);
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(refresh);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        // Marks the table as joined and reports the session; finish clears the flag.
        GameHelper.isTableJoined = true;
        EventSender.sendTableSessionEvent(LottoLandScreen.appTag);

        // Uncaught exceptions on any thread go to a CrashHandler built for this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.helper = SoundManager.getInstance(this);

        this.loader = new LoadingDialog(this);
        setupHandler();
        initViews();


        hideSystemUI();
        Intent i = getIntent();
        if (i != null) {
            intentData = i.getStringExtra("data");
            try {
                JSONObject json = new JSONObject(intentData);
                String en = json.getString("en");
                int eventType = -1;
                // Each hash case is confirmed with equals, so eventType is 1 only for GLL, 0 only
                // for LLTI and -1 for anything else.
                switch (en.hashCode()) {
                    case 70663:
                        if (en.equals("GLL")) {
                            eventType = 1;
                            break;
                        }
                        break;
                    case 2339829:
                        if (en.equals("LLTI")) {
                            eventType = 0;
                            break;
                        }
                        break;
                }
                // GLL fills the lobby and LLTI opens the results view from the first ltbl and
                // myystdata entries; any other value draws nothing.
                if (eventType != 0) {
                    if (eventType == 1) {
                        JSONObject data = json.getJSONObject("data");
                        JSONArray lottoArray = data.getJSONArray("lottotable");
                        JSONArray userArray = data.getJSONArray("usercard");
                        lottoList = new Gson().fromJson(lottoArray.toString(), new TypeToken<List<LottoCatModel>>() {
                        }.getType());
                        userCards = new Gson().fromJson(userArray.toString(), new TypeToken<List<StoreData.Card>>() {
                        }.getType());
                        setLottoTables(lottoList);
                    }
                } else {
                    this.ticketFrame.setVisibility(View.GONE);
                    this.scratchLayout.setVisibility(View.VISIBLE);
                    this.selectedTab = 1;
                    updateTabs();
                    {

                        try {
                            JSONObject data = new JSONObject(intentData).getJSONObject("data");
                            JSONObject obj = data.getJSONArray("ltbl").getJSONObject(0);
                            JSONObject obj2 = data.getJSONArray("myystdata").getJSONObject(0);
                            winners = new Gson().fromJson(obj.getJSONArray("winner").toString(), new TypeToken<List<userData>>() {
                            }.getType());
                            userTicketNumbers = new Gson().fromJson(obj2.getJSONArray("tno").toString(), new TypeToken<List<Integer>>() {
                            }.getType());
                            this.potAmount = obj.getLong("pwamt");
                            if (obj.has("pwno"))
                                potWinNumber = obj.getInt("pwno");
                        } catch (Exception e) {
                            EventSender.reportExceptionAsync(getApplicationContext(),logPrefix,"Oncreate-LOTTOLANDTABLEINFO",e);
                            e.printStackTrace();
                        }
                    }
                    setWinnerData();
                }
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(getApplicationContext(),logPrefix,"Oncreate-SetData",e);
                e.printStackTrace();
            }
        }
        DebugLog.log(logPrefix + " WarList " + this.lottoList.size());
        // Sends message 1054 to the dashboard's handler when it exists.
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }

        // The free-minigame badge shows only for game type 3 with a positive lastTapTime and free
        // gold unlocked; lastTapTime is passed as seconds.
        if (Dashboard.activeGameType == 3 && Dashboard.lastTapTime > 0 && Dashboard.freeGoldUnlocked) {
            showMinigameTimer(Dashboard.lastTapTime);
        } else
            freeMinigameFrame.setVisibility(View.GONE);
        // No reward countdown is assumed on entry, so the video button starts enabled.
        rewardMs = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAppTaskOnTop(getApplication())) {
            DebugLog.log(logPrefix + "on pause inner called game is background true");
            isInBackground = true;
        }
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        // Registers the same references again and clears isInBackground, so new tickets animate
        // again.
        super.onResume();
        DebugLog.log(logPrefix + " onresume called.");
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
        if (isInBackground) {
            isInBackground = false;
        }
        PrefrenceManager.markSessionActive();
        IronSource.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the full-screen flags on regaining focus, using sdkVersion from hideSystemUI.
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Grid of all ticket cells for the open table. ticketNumbers gives each cell's number; a cell
     * whose number is in selectedNumbers is drawn selected, disabled and labelled, and the rest
     * stay blank.
     */
    class TicketAdapter extends RecyclerView.Adapter {
        ArrayList ticketNumbers;
        public ArrayList selectedNumbers;
        ArrayList drawNumbers;


        public TicketAdapter( ArrayList shuffledNumbers, ArrayList myTicketNumbers, ArrayList extraNum) {
            this.ticketNumbers = shuffledNumbers;
            this.selectedNumbers = myTicketNumbers;
            this.drawNumbers = extraNum;

        }
        /**
         * Tap on cell i, with the shared 1 s debounce. Checks in order: buying closed, five owned
         * tickets, coupon active (opens the popup), enough gold (opens the scratch card,
         * video-locked from two owned tickets on), else the buy-gold dialog. Gold must be at least
         * twice the table amount: amount 500 needs 1,000 gold.
         */
        private void onTicketClicked(int i, View view2) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000 ) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            helper.playButtonClickSound();
            if (canBuy) {
                if (selectedNumbers.size() != 5) {
                    if (hasCoupon) {
                        LottoLandScreen.selectedPosition = i;
                        showScratchPopup(i);
                    } else if (currentLotto.getAmt().intValue() <= PrefrenceManager.getGold() / 2) {
                        LottoLandScreen.selectedPosition = i;
                        showScratchCard(i, selectedNumbers.size() > 1 ? true : false);
                    } else {
                        BoosterDialog.showBuyGoldDialog("Not Enough Gold!", getString(R.string.lotto_ticket_no_gold), 0, LottoLandScreen.this);
                    }
                } else {
                    showAlert(getString(R.string.alert), getString(R.string.lotto_ticker_exceed_msg), getString(R.string.btn_ok));
                }
            } else {
                Toast.makeText(LottoLandScreen.this, R.string.ticket_purchase_timeout, Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Replaces the owned list and redraws every cell.
         */
        public void setTickets(ArrayList selectedNumbers) {
            this.selectedNumbers = selectedNumbers;
            notifyDataSetChanged();
        }
        /**
         * The listener is set on each bind, so a recycled holder carries its current position.
         */
        public void bindTicket(TicketViewHolder holder, final int position) {
            holder.ticketButton.setBackgroundResource(selectedNumbers.contains(ticketNumbers.get(position)) ? R.drawable.ticket_select : R.drawable.ticket_unselect);
            holder.ticketButton.setEnabled(!selectedNumbers.contains(ticketNumbers.get(position)));
            holder.ticketButton.setText(selectedNumbers.contains(ticketNumbers.get(position)) ? PrefrenceManager.formatCompact((int) ticketNumbers.get(position)) : "");
            holder.ticketButton.setOnClickListener(view -> onTicketClicked(position, view));
        }

        @Override
        public TicketAdapter.TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_item, parent, false);
            return new TicketAdapter.TicketViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // One cell per shuffled number.
            return ticketNumbers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTicket((TicketViewHolder) holder, position);
        }

        class TicketViewHolder extends RecyclerView.ViewHolder {
            TextView ticketButton;

            /**
             * Sizes each cell once when the holder is created; recycled holders keep these sizes.
             */
            public TicketViewHolder(View itemView) {
                super(itemView);
                this.ticketButton = itemView.findViewById(R.id.btn_ticket);
                FrameLayout.LayoutParams buttonParams =(FrameLayout.LayoutParams) ticketButton.getLayoutParams();
                buttonParams.width = scaler.scaleIntByHeight(74);
                buttonParams.height = scale(42);
                buttonParams.topMargin = scale(4);
                buttonParams.bottomMargin = scale(4);
                buttonParams.leftMargin = scaler.scaleIntByHeight(8);
                buttonParams.rightMargin = scaler.scaleIntByHeight(8);
                ticketButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
                ticketButton.setTypeface(AppFonts.typeface);
            }
        }
    }


    /**
     * Winner rows for the results view; every row shows the same prize passed in.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        Context context;
        private List winners;
        long prize;
        public WinnerAdapter(Context ctx, List winers, long Prize) {
            context = ctx;
            winners = winers;
            prize = Prize;
        }

        /**
         * Fills a row: the avatar through Glide with a placeholder chosen by iskingpass, a wider
         * ring frame and a shield when that flag is 1, the player's name, the shared prize, a
         * green background for the signed-in uid, and rank position + 1.
         */
        public void bindWinner(WinnerViewHolder holder, int position) {
            Glide.with(context).load(((userData)winners.get(position)).getPp()).placeholder(((userData)winners.get(position)).getIskingpass().intValue() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(holder.avatar);
            FrameLayout.LayoutParams shileldPar = (FrameLayout.LayoutParams)holder.userFrame.getLayoutParams();
            // The ring width is set on every bind, 42 for flag 1 and 38 otherwise, so a recycled
            // row never keeps the other style.
            shileldPar.width = scale(((userData)winners.get(position)).getIskingpass().intValue() == 1 ? 42 :38);
            holder.userFrame.setBackgroundResource(((userData)winners.get(position)).getIskingpass().intValue() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            holder.shield.setVisibility(((userData)winners.get(position)).getIskingpass().intValue() == 1 ? View.VISIBLE : View.GONE);
            holder.nameText.setText(((userData)winners.get(position)).getPn());
            holder.goldAmount.setText(PrefrenceManager.formatCompact(prize));
            holder.warFrame.setBackgroundResource(((userData)winners.get(position)).getUid().equals(PrefrenceManager.getUid()) ? R.drawable.user_war_green : R.drawable.war_user_item_bg);
            holder.rankText.setText(PrefrenceManager.formatCompact(position + 1));
        }

        @Override
        public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lotto_land_item, parent, false);
            return new WinnerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return winners.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindWinner((WinnerViewHolder) holder, position);
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            FrameLayout warFrame;
            TextView rankText;
            FrameLayout userFrame;
            CircleImageView avatar;
            ImageView shield;
            TextView nameText;
            LinearLayout goldBox;
            TextView goldLabel;
            LinearLayout goldRow;
            TextView goldAmount;

            /**
             * Sizes the row once and keeps references; each view is assigned inside the cast that
             * reads its params.
             */
            public WinnerViewHolder(View itemView) {
                super(itemView);


                FrameLayout.LayoutParams warParam = (FrameLayout.LayoutParams) (warFrame = itemView.findViewById(R.id.war_frm_frm)).getLayoutParams();
                warParam.width = scaler.scaleIntByHeight(406);
                warParam.height = scale(62);
                warParam.leftMargin = scaler.scaleIntByHeight(4);
                warParam.rightMargin = scaler.scaleIntByHeight(4);


                FrameLayout.LayoutParams rankParam = (FrameLayout.LayoutParams) (rankText = itemView.findViewById(R.id.rank)).getLayoutParams();
                rankParam.width = scale(38);
                rankParam.height = scale(40);
                rankParam.leftMargin = scaler.scaleIntByHeight(12);
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
                rankText.setTypeface(AppFonts.typeface);


                FrameLayout.LayoutParams userFrameParam = (FrameLayout.LayoutParams) (userFrame = itemView.findViewById(R.id.user_frm)).getLayoutParams();
                userFrameParam.width = userFrameParam.height = scale(38);
                userFrameParam.leftMargin = scaler.scaleIntByHeight(64);

                FrameLayout.LayoutParams avatParam = (FrameLayout.LayoutParams) (avatar = itemView.findViewById(R.id.profile_pic)).getLayoutParams();
                avatParam.width = avatParam.height = scale(34);

                FrameLayout.LayoutParams shileldPar = (FrameLayout.LayoutParams)(shield = itemView.findViewById(R.id.user_shield)).getLayoutParams();
                shileldPar.width = scale(12);
                shileldPar.height = scale(14);


                FrameLayout.LayoutParams nameParam = (FrameLayout.LayoutParams) (nameText = itemView.findViewById(R.id.txt_name)).getLayoutParams();
                nameParam.topMargin = scale(4);
                nameParam.leftMargin = scaler.scaleIntByHeight(120);
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
                nameText.setTypeface(AppFonts.typeface);

                FrameLayout.LayoutParams goldFrmParam = (FrameLayout.LayoutParams) (goldBox = itemView.findViewById(R.id.gold_frm)).getLayoutParams();
                goldFrmParam.width = scaler.scaleIntByHeight(150);
                goldFrmParam.topMargin = scale(-8);
                goldFrmParam.rightMargin = scaler.scaleIntByHeight(4);

                LinearLayout.LayoutParams goldLabelParam = (LinearLayout.LayoutParams) (goldLabel = itemView.findViewById(R.id.txt_gold_title)).getLayoutParams();
                goldLabelParam.leftMargin = scaler.scaleIntByHeight(10);
                goldLabelParam.topMargin = scale(4);
                goldLabelParam.bottomMargin = scale(8);
                goldLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16f));
                goldLabel.setTypeface(AppFonts.typeface);


                LinearLayout.LayoutParams goldLiinParam = (LinearLayout.LayoutParams) (goldRow = itemView.findViewById(R.id.goldlin)).getLayoutParams();
                goldLiinParam.topMargin = scale(-8);

                LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams)itemView.findViewById(R.id.coin).getLayoutParams();
                imgParam.width = scale(24);
                imgParam.height = scale(24);
                imgParam.topMargin = scale(2);
                LinearLayout.LayoutParams goldamtParam = (LinearLayout.LayoutParams)(goldAmount = itemView.findViewById(R.id.txt_gold)).getLayoutParams();
                goldamtParam.leftMargin = scaler.scaleIntByHeight(10);
                goldAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(19f));
                goldAmount.setTypeface(AppFonts.typeface);


            }
        }
    }
}
