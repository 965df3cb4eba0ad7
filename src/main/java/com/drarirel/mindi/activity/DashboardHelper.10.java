/*
 * Builds and shows two modal popups for the dashboard: an hourly bonus popup, whose collect button
 * sends a bonus request to the server, and a purchase summary popup that lays out up to seven
 * packs and a grid of card coupons from the amounts passed in. Both methods follow the same
 * pattern. They return early if their dialog is already on screen, create a fresh untitled,
 * non-cancelable Dialog, size every child view from fixed design values through the scaler and
 * scaleHeight, and then show it. The two share the loader: the collect handler shows it before
 * sending, and showGoldPurchase dismisses it just before its own dialog appears.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.ProgressLoader;
import java.util.ArrayList;
import app.socket.EventSender;

public class DashboardHelper
{
    private final String tag;
    public Dialog confirmDialog;
    Activity activity;
    Dashboard dashboard;
    ClickLogger controller;
    ProgressLoader loader;
    GameHelper scaler;
    public int selectedIndex;
    LinearLayout buttonLayout2;
    TextView statusText;
    SeekBar progressBar2;
    FrameLayout bonusFrame;
    ImageView coinIcon, backgroundImage;
    /**
     * Holds the hourly bonus dialog, which showHourlyBonus checks to avoid stacking a second copy
     * and replaces with a new Dialog each time the popup is rebuilt.
     */
    public Dialog dialogH;
    public int pageIndex2;
    SeekBar progressBar;
    /**
     * Holds the purchase summary dialog built by showGoldPurchase, which makes the same show-once
     * check against it.
     */
    public Dialog infoDialog;
    /**
     * Time of the last accepted collect tap, in SystemClock.elapsedRealtime milliseconds, which
     * keep counting steadily even if the user changes the wall clock.
     */
    long lastClickTime2;
    static FrameLayout frameOverlay;
    /**
     * Set to true when the purchase popup opens; nothing in this code sets it back to false.
     */
    boolean purchasing;
    public Dialog confirmDialog4, infoDialog2, secondaryDialog;

    public void showHourlyBonus()
    {
        // The field is copied to a local before the null and isShowing checks, so a dialog that
        // exists but was already dismissed does not block a rebuild.
        Dialog dialog = dialogH;
        if(dialog != null && dialog.isShowing())
            return;
        controller.playChallengeSound();
        dialogH = new Dialog(activity, R.style.DailogTheme);
        dialogH.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogH.setContentView(R.layout.hourly_bonus);
        // Not cancelable, so a back press or a touch outside cannot close it; the popup stays
        // until code elsewhere dismisses it.
        dialogH.setCancelable(false);
        // The animation style is written into the window attributes before show so the enter and
        // exit transitions use it.
        dialogH.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The casts assume the parent types in hourly_bonus: background inside a FrameLayout,
        // title and collect inside a RelativeLayout. If a layout change gives them other parents,
        // a ClassCastException is thrown here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)dialogH.findViewById(R.id.background).getLayoutParams();
        // Widths go through scaleIntByHeight and heights through scaleHeight from the same design
        // sizes, such as the 830 by 481 panel, so the popup's proportions follow screen height.
        params.width = scaler.scaleIntByHeight(830);
        params.height = scaleHeight(481);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)((ImageView)dialogH.findViewById(R.id.title)).getLayoutParams();
        params2.width = scaler.scaleIntByHeight(660);
        params2.height = scaleHeight(102);
        TextView collectButton = (TextView)dialogH.findViewById(R.id.collect);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)collectButton.getLayoutParams();
        params3.width = scaler.scaleIntByHeight(198);
        params3.height = scaleHeight(78);
        params3.bottomMargin = scaleHeight(20);
        collectButton.setPadding(0, 0, 0, scaleHeight(6));
        // Size is given in raw pixels (COMPLEX_UNIT_PX) because scaleByDisplayX already yields a
        // device pixel value, and sp units would scale it a second time.
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(36));
        collectButton.setTypeface(AppFonts.gameFont);
        collectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ignore clicks that come within a second of the previous one
                if(SystemClock.elapsedRealtime() - lastClickTime2 < 1000L)
                    return;
                // The time is stored only after the debounce check passes, so a burst of rapid
                // taps does not keep pushing the one-second window forward.
                lastClickTime2 = SystemClock.elapsedRealtime();
                GameHelper.isRejoinReady = true;
                controller.playButtonClickSound();
                loader.setMessage(activity.getString(R.string.pleasewait));
                // The loader stays up until a later step dismisses it; showGoldPurchase is one
                // place that does.
                loader.show();
                // The request is only sent here and nothing waits for it; any reply arrives
                // outside this handler.
                EventSender.sendHourlyBonusRequest();
            }
        });
        dialogH.show();
    }

    /**
     * Shows the gold purchase dialog; each pack is shown only when its amount is non-zero.
     */
    public void showGoldPurchase(long playerGold, long chipsBalance, long cardsCount, long packCount, long availablePacks2, ArrayList eventList, long bonusHours)
    {
        // Parameters map to packs by position: cardsCount to pack 1, chipsBalance to 2, playerGold
        // to 3, eventList to 4, availablePacks2 to 5 and bonusHours to 7, while packCount only
        // feeds the total. eventList must hold StoreData.Card items, since each use casts to that
        // type.
        Dialog dialog = infoDialog;
        if(dialog != null && dialog.isShowing())
            return;
        purchasing = true;
        controller.playPopupSound();
        infoDialog = new Dialog(activity, R.style.DailogTheme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.gold_purchase);
        infoDialog.setCancelable(false);
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.title).getLayoutParams();
        params.width = scaler.scaleIntByHeight(570);
        params.height = scaleHeight(56);
        params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.data_linear).getLayoutParams();
        params.topMargin = scaleHeight(20);
        // 7 purchase packs
        RelativeLayout[] packViews = new RelativeLayout[7];
        // Only the first five packs have chip icon and count views, so packChips and chipCounts
        // hold five entries while views and titles hold seven.
        TextView[] packTitles = new TextView[7];
        ImageView[] packChips = new ImageView[5];
        TextView[] chipCounts = new TextView[5];
        for(int i = 0; i < 7; i++)
        {
            // Views are found by name through getIdentifier; for example, i = 2 resolves
            // "purchase_pack3". A name absent from the layout gives id 0, findViewById then
            // returns null, and the getLayoutParams call that follows throws.
            packViews[i] = infoDialog.findViewById(activity.getResources().getIdentifier("purchase_pack" + (i + 1), "id", activity.getPackageName()));
            params = (LinearLayout.LayoutParams)packViews[i].getLayoutParams();
            params.width = scaler.scaleIntByHeight(210);
            params.height = scaleHeight(252);
            // The first pack gets no left margin and each later one gets 20 scaled units, which
            // spaces them along the row.
            params.leftMargin = scaler.scaleIntByHeight(i > 0 ? 20 : 0);
            packTitles[i] = infoDialog.findViewById(activity.getResources().getIdentifier("title" + (i + 1), "id", activity.getPackageName()));
            packTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
            packTitles[i].setTypeface(AppFonts.gameFont);

            if(i < 5)
            {
                packChips[i] = infoDialog.findViewById(activity.getResources().getIdentifier("icon" + (i + 1), "id", activity.getPackageName()));
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)packChips[i].getLayoutParams();
                params2.width = scaler.scaleIntByHeight(181);
                params2.height = scaleHeight(120);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)infoDialog.findViewById(activity.getResources().getIdentifier("chips_lin" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
                layoutParams.bottomMargin = scaleHeight(20);
                layoutParams.width = scaler.scaleIntByHeight(160);
                layoutParams.height = scaleHeight(36);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)infoDialog.findViewById(activity.getResources().getIdentifier("chips_icon" + (i + 1), "id", activity.getPackageName())).getLayoutParams();
                params5.width = scaleHeight(26);
                params5.height = scaleHeight(28);

                chipCounts[i] = infoDialog.findViewById(activity.getResources().getIdentifier("chips" + (i + 1), "id", activity.getPackageName()));
                params5 = (LinearLayout.LayoutParams)chipCounts[i].getLayoutParams();
                params5.leftMargin = scaler.scaleIntByHeight(6);
                chipCounts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
                chipCounts[i].setTypeface(AppFonts.gameFont);
            }
        }
        infoDialog.findViewById(R.id.collect).setOnClickListener(view -> onCancelDialogClick(view));
        // The coupon area has three row containers and six cells; all start hidden, and the code
        // below reveals only as many as eventList needs.
        LinearLayout[] packRows = new LinearLayout[3];
        LinearLayout[] packRowLayouts = new LinearLayout[6];
        ImageView[] packImages = new ImageView[6];
        TextView[] packCounterText = new TextView[6];
        for(int i = 0; i < 6; i++)
        {
            if(i < 3)
            {
                packRows[i] = infoDialog.findViewById(activity.getResources().getIdentifier("row" + (i + 1), "id", activity.getPackageName()));
                params = (LinearLayout.LayoutParams)packRows[i].getLayoutParams();
                params.topMargin = scaleHeight(i > 0 ? 10 : 0);
                packRows[i].setVisibility(View.GONE);
            }

            packRowLayouts[i] = infoDialog.findViewById(activity.getResources().getIdentifier("card_lin" + (i + 1), "id", activity.getPackageName()));
            params = (LinearLayout.LayoutParams)packRowLayouts[i].getLayoutParams();
            // (i + 1) % 2 == 0 holds for odd i, so cells 2, 4 and 6 (i = 1, 3, 5) get a 16-unit
            // left margin and cells 1, 3 and 5 get none.
            params.leftMargin = scaler.scaleIntByHeight((i + 1) % 2 == 0 ? 16 : 0);
            packRowLayouts[i].setVisibility(View.GONE);
            packImages[i] = infoDialog.findViewById(activity.getResources().getIdentifier("coupon" + (i + 1), "id", activity.getPackageName()));
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)packImages[i].getLayoutParams();
            params5.width = scaler.scaleIntByHeight(32);
            params5.height = scaleHeight(43);
            packCounterText[i] = infoDialog.findViewById(activity.getResources().getIdentifier("card_counter" + (i + 1), "id", activity.getPackageName()));
            packCounterText[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28f));
            packCounterText[i].setTypeface(AppFonts.gameFont);
        }
        // Style the tickets txt and total section
        TextView ticketText = (TextView)infoDialog.findViewById(R.id.tickets_txt);
        RelativeLayout.LayoutParams ticketParams = (RelativeLayout.LayoutParams)ticketText.getLayoutParams();
        ticketParams.width = scaler.scaleIntByHeight(160);
        ticketParams.height = scaleHeight(36);
        ticketParams.leftMargin = scaler.scaleIntByHeight(6);
        ticketParams.bottomMargin = scaleHeight(16);
        ticketText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
        ticketText.setTypeface(AppFonts.gameFont);
        LinearLayout totalLayout = infoDialog.findViewById(R.id.total_rel);
        params = (LinearLayout.LayoutParams)totalLayout.getLayoutParams();
        params.width = scaler.scaleIntByHeight(368);
        params.height = scaleHeight(68);
        params.topMargin = scaleHeight(20);
        TextView totalTitle = (TextView)infoDialog.findViewById(R.id.total_txt);
        totalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        totalTitle.setTypeface(AppFonts.gameFont);
        params = (LinearLayout.LayoutParams)infoDialog.findViewById(R.id.chip_icon_total).getLayoutParams();
        params.width = scaleHeight(44);
        params.height = scaleHeight(48);
        params.leftMargin = scaler.scaleIntByHeight(10);
        TextView totalChipsText = (TextView)infoDialog.findViewById(R.id.total_chips);
        params = (LinearLayout.LayoutParams)totalChipsText.getLayoutParams();
        params.leftMargin = scaler.scaleIntByHeight(4);
        totalChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
        totalChipsText.setTypeface(AppFonts.gameFont);
        View collectFrame = infoDialog.findViewById(R.id.collect_frm);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)collectFrame.getLayoutParams();
        params3.topMargin = scaleHeight(60);
        TextView collectLabel = (TextView)infoDialog.findViewById(R.id.collect);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams)collectLabel.getLayoutParams();
        params4.width = scaler.scaleIntByHeight(209);
        params4.height = scaleHeight(83);
        collectLabel.setPadding(0, 0, 0, scaleHeight(12));
        collectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(34f));
        collectLabel.setTypeface(AppFonts.gameFont);
        View leftPurchase = infoDialog.findViewById(R.id.left_purchase);
        FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)leftPurchase.getLayoutParams();
        params6.width = scaler.scaleIntByHeight(299);
        params6.height = scaleHeight(170);
        View rightPurchase = infoDialog.findViewById(R.id.right_purchase);
        params6 = (FrameLayout.LayoutParams)rightPurchase.getLayoutParams();
        params6.width = scaler.scaleIntByHeight(299);
        params6.height = scaleHeight(170);
        // Show a pack only when its amount is non-zero
        packViews[0].setVisibility(cardsCount == 0L ? View.GONE : View.VISIBLE);
        packViews[1].setVisibility(chipsBalance == 0L ? View.GONE : View.VISIBLE);
        packViews[2].setVisibility(playerGold == 0L ? View.GONE : View.VISIBLE);
        // Pack 4 (cards) - show if there are any cards
        packViews[3].setVisibility(eventList.size() == 0 ? View.GONE : View.VISIBLE);
        // Pack 6 (index 5) is given no visibility here, so it keeps whatever the layout declares.
        packViews[4].setVisibility(availablePacks2 == 0L ? View.GONE : View.VISIBLE);
        packViews[6].setVisibility(bonusHours == 0L ? View.GONE : View.VISIBLE);
        // Set pack chip amounts
        chipCounts[0].setText(PrefrenceManager.formatCompact(cardsCount));
        chipCounts[1].setText(PrefrenceManager.formatCompact(chipsBalance));
        chipCounts[2].setText(PrefrenceManager.formatCompact(playerGold));
        chipCounts[3].setText(PrefrenceManager.formatCompact(availablePacks2));
        chipCounts[4].setText(PrefrenceManager.formatCompact(bonusHours));
        // Set pack images
        packChips[0].setBackgroundResource(getGoldPackIcon(cardsCount));
        packChips[1].setBackgroundResource(getGoldPackIcon(chipsBalance));
        packChips[2].setBackgroundResource(R.drawable.gold_pack1);
        packChips[3].setBackgroundResource(R.drawable.gems_pack3);
        totalChipsText.setText(PrefrenceManager.formatCompact(packCount));
        // The total row is hidden only when both playerGold and availablePacks2 are non-zero; for
        // example, 500 and 0 shows it, while 500 and 2 hides it.
        totalLayout.setVisibility(playerGold != 0L && availablePacks2 != 0L ? View.GONE : View.VISIBLE);
        // Show appropriate card pack rows
        if(eventList.size() >= 5)
        {
            packRows[0].setVisibility(View.VISIBLE);
            packRows[1].setVisibility(View.VISIBLE);
            packRows[2].setVisibility(View.VISIBLE);
        }
        else if(eventList.size() >= 3)
        {
            packRows[0].setVisibility(View.VISIBLE);
            packRows[1].setVisibility(View.VISIBLE);
        }
        else if(eventList.size() > 0)
        {
            packRows[0].setVisibility(View.VISIBLE);
        }
        // cardSum adds up every card's count; for example, counts 2 and 3 produce " x 2", " x 3"
        // and "5 Cards". The loop indexes the six-cell arrays directly, so eventList is expected
        // to hold at most six items.
        int cardSum = 0;
        for(int i = 0; i < eventList.size(); i++)
        {
            packRowLayouts[i].setVisibility(View.VISIBLE);
            // The drawable name is the card's image name plus "_big"; a name with no matching
            // drawable resolves to 0.
            packImages[i].setBackgroundResource(activity.getResources().getIdentifier(((StoreData.Card)eventList.get(i)).getImageName() + "_big", "drawable", activity.getPackageName()));
            packCounterText[i].setText(" x " + ((StoreData.Card)eventList.get(i)).getCount());
            cardSum = cardSum + ((StoreData.Card)eventList.get(i)).getCount();
        }
        ticketText.setText(cardSum + " Cards");
        // The loader is dismissed before the dialog is shown, so the spinner does not stay visible
        // behind the popup.
        loader.dismiss();
        infoDialog.show();
    }
}
