/*
 * Shows the contents of a surprise chest. When the animation starts, a task posted 500 ms later on
 * Dashboard's uiHandler sets the drawable, size and top margin of the last reward icon by chest
 * type. For coupon and stone rewards it also fills the activation layout with a big card image and
 * stone counts. Tapping that layout runs openCouponChest or openStoneChest, which share a
 * one-second debounce, hide the chest popup, and either warn about the booster limit or send an
 * activation event. Both handlers then send the chest redeem event and clear
 * GameHelper.isTableJoined.
 */
package com.drarirel.mindi.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;

import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

class SurpriseChestAnimationListener implements Animation.AnimationListener {
    /**
     * Switch key for showSurpriseCard. Values outside its cases only play the drag sound.
     */
    final String chestType;
    /**
     * Card details for stone rewards: "name" plus stone counts under "r", "g" and "b". An empty
     * object hides the activation layout.
     */
    final JSONObject cardInfo;
    final Dashboard dashboard;
    /**
     * Reward payload: the coupan case reads "name" from it and the stone case reads "color".
     */
    final JSONObject rewardData;

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // If the shared handler is null nothing is shown, because onAnimationEnd does nothing.
        Handler handler = Dashboard.uiHandler;
        if (handler != null) {
            final String type = this.chestType;
            final JSONObject reward = this.rewardData;
            final JSONObject card = this.cardInfo;
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    showSurpriseCard(type, reward, card);
                }
            }, 500);
        }
    }

    private void showSurpriseCard(final String type, final JSONObject rewardData, final JSONObject card) {
        // The drag sound plays for every type, including types that match no case.
        dashboard.soundPlayer.playPettiDragSound();

        // Always targets the last entry of rewardButtonIcons, so an empty array throws here. Each
        // case changes this LayoutParams object in place.
        ImageView imageView = dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1];
        RelativeLayout.LayoutParams cardIcon = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        // Each case sets drawable, width (scaled by height through appData), height and top
        // margin. Gems and gold share 181 by 120 with no margin, while the small candy icon sits
        // 25 lower.
        switch (type) {
            case "gems":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.gems_pack4);
                cardIcon.width = dashboard.appData.scaleIntByHeight(181);
                cardIcon.height = dashboard.scaleToScreen(120);
                cardIcon.topMargin = dashboard.scaleToScreen(0);
                break;
            case "gold":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.gold_pack3);
                cardIcon.width = dashboard.appData.scaleIntByHeight(181);
                cardIcon.height = dashboard.scaleToScreen(120);
                cardIcon.topMargin = dashboard.scaleToScreen(0);
                break;
            case "notes":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.note_pack5);
                cardIcon.width = dashboard.appData.scaleIntByHeight(181);
                cardIcon.height = dashboard.scaleToScreen(126);
                cardIcon.topMargin = dashboard.scaleToScreen(0);
                break;
            case "leaf":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.kingp_leaf);
                cardIcon.width = dashboard.appData.scaleIntByHeight(146);
                cardIcon.height = dashboard.scaleToScreen(104);
                cardIcon.topMargin = dashboard.scaleToScreen(10);
                break;
            case "candy":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.ic_candy);
                cardIcon.width = dashboard.appData.scaleIntByHeight(55);
                cardIcon.height = dashboard.scaleToScreen(78);
                cardIcon.topMargin = dashboard.scaleToScreen(25);
                break;
            case "xp":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.xp_chest_img);
                cardIcon.width = dashboard.appData.scaleIntByHeight(146);
                cardIcon.height = dashboard.scaleToScreen(101);
                cardIcon.topMargin = dashboard.scaleToScreen(10);
                break;
            case "vip":
                dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(R.drawable.tcp_chest);
                cardIcon.width = dashboard.appData.scaleIntByHeight(146);
                cardIcon.height = dashboard.scaleToScreen(90);
                cardIcon.topMargin = dashboard.scaleToScreen(10);
                break;
            // Uses the drawable named by "name" plus "_big" for both the reward icon and
            // chestBigImage. A missing "name" is only printed, and the sizing below still runs.
            case "coupan":
                try {
                    dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(dashboard.getResources().getIdentifier(rewardData.getString("name") + "_big", "drawable", dashboard.getPackageName()));
                    dashboard.chestBigImage.setBackgroundResource(dashboard.getResources().getIdentifier(rewardData.getString("name") + "_big", "drawable", dashboard.getPackageName()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cardIcon.width = dashboard.appData.scaleIntByHeight(56);
                cardIcon.height = dashboard.scaleToScreen(74);
                cardIcon.topMargin = dashboard.scaleToScreen(20);
                // No stone counts are shown for a coupon. Only redStoneCount stays visible, reused
                // to show "Active Now".
                dashboard.chestRewardActivationSurpriseLayout.setVisibility(View.VISIBLE);
                dashboard.blueStoneIcon.setVisibility(View.GONE);
                dashboard.blueStoneCount.setVisibility(View.GONE);
                dashboard.greenStoneIcon.setVisibility(View.GONE);
                dashboard.greenStoneCount.setVisibility(View.GONE);
                dashboard.redStoneIcon.setVisibility(View.GONE);
                dashboard.redStoneCount.setVisibility(View.VISIBLE);
                dashboard.redStoneCount.setText("Active Now");
                // Tapping activates the coupon named in rewardData, not in cardInfo.
                dashboard.chestRewardActivationSurpriseLayout.setOnClickListener(view -> openCouponChest(rewardData, view));
                break;
            case "stone":
                try {
                    dashboard.rewardButtonIcons[dashboard.rewardButtonIcons.length - 1].setBackgroundResource(dashboard.getResources().getIdentifier("stone_" + rewardData.getString("color"), "drawable", dashboard.getPackageName()));
                    // JSONObject.length() counts keys, so an empty card object hides the
                    // activation layout and sets no click handler.
                    if (card.length() != 0) {
                        dashboard.chestRewardActivationSurpriseLayout.setVisibility(View.VISIBLE);
                        dashboard.chestBigImage.setBackgroundResource(dashboard.getResources().getIdentifier(card.getString("name") + "_big", "drawable", dashboard.getPackageName()));
                        // Each color's icon and count show only when the count is nonzero. For
                        // example, r 2, g 0, b 1 shows red "2" and blue "1" and hides green.
                        dashboard.blueStoneIcon.setVisibility(card.getInt("b") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.blueStoneCount.setVisibility(card.getInt("b") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.blueStoneCount.setText(card.getInt("b") + "");
                        dashboard.greenStoneIcon.setVisibility(card.getInt("g") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.greenStoneCount.setVisibility(card.getInt("g") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.greenStoneCount.setText(card.getInt("g") + "");
                        dashboard.redStoneIcon.setVisibility(card.getInt("r") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.redStoneCount.setVisibility(card.getInt("r") == 0 ? View.GONE : View.VISIBLE);
                        dashboard.redStoneCount.setText(card.getInt("r") + "");
                        dashboard.chestRewardActivationSurpriseLayout.setOnClickListener(view -> openStoneChest(card, view));
                    } else {
                        dashboard.chestRewardActivationSurpriseLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A JSON failure skips the remaining view updates, but the size below is still
                    // applied because it sits outside the try.
                    EventSender.reportExceptionAsync(dashboard.getApplicationContext(), ">>>DASHBOARD ", "Handler-SurprizeChestReward-Card", e);
                    e.printStackTrace();
                }

                // The chained assignment makes the stone icon a square of scaleToScreen(88).
                cardIcon.width = cardIcon.height = dashboard.scaleToScreen(88);
                cardIcon.topMargin = dashboard.scaleToScreen(25);
                break;
        }
    }

    SurpriseChestAnimationListener(Dashboard dashboard, String type, JSONObject reward, JSONObject card) {
        this.dashboard = dashboard;
        this.chestType = type;
        this.rewardData = reward;
        this.cardInfo = card;
    }

    /**
     * Activates a stone card by sending the card's r, g and b counts and its name, tagged "Chest".
     */
    private void openStoneChest(final JSONObject card, View v) {
        // Taps within 1000 ms of the last recorded tap are dropped. lastClickTime2 is static on
        // Dashboard, so openCouponChest shares the same window.
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime2 < 1000) {
            return;
        }
        Dashboard.lastClickTime2 = SystemClock.elapsedRealtime();
        dashboard.soundPlayer.playButtonClickSound();
        Animation popup = AnimationUtils.loadAnimation(dashboard, R.anim.popup_out);
        dashboard.chestPopup.startAnimation(popup);
        dashboard.chestPopup.setVisibility(View.INVISIBLE);
        String positiveText;
        String negativeText;
        // More than two active boosters blocks activation and shows the limit alert instead. With
        // 3 active, for example, no activation event is sent.
        if (Dashboard.activeBoosters.size() > 2) {
            positiveText = "Ok-Fine";
            negativeText = "";
            dashboard.dialogs.showPopup("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", positiveText, negativeText);
        } else {
            dashboard.loadingDialog.show();
            dashboard.loadingDialog.setMessage("Please wait,,,");
            try {
                EventSender.sendCouponTableChange(card.getInt("r"), card.getInt("g"), card.getInt("b"), card.getString("name"), "Chest");
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(dashboard, ">>>DASHBOARD ", "Inner-Stone-Surprize", e);
                e.printStackTrace();
            }
        }
        // Runs on both branches, so the chest is redeemed with pendingRank and isTableJoined is
        // cleared even when the booster limit blocked activation.
        EventSender.sendRedeemTableChest(dashboard.pendingRank);
        GameHelper.isTableJoined = false;
    }

    /**
     * Same flow as openStoneChest, except that activation sends a save-card event with the
     * coupon's name, tagged "Chest".
     */
    private void openCouponChest(final JSONObject coupon, View v) {
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime2 < 1000) {
            return;
        }
        Dashboard.lastClickTime2 = SystemClock.elapsedRealtime();
        dashboard.soundPlayer.playButtonClickSound();
        Animation popup = AnimationUtils.loadAnimation(dashboard, R.anim.popup_out);
        dashboard.chestPopup.startAnimation(popup);
        dashboard.chestPopup.setVisibility(View.INVISIBLE);
        String positiveText;
        String negativeText;
        if (Dashboard.activeBoosters.size() > 2) {
            positiveText = "Ok-Fine";
            negativeText = "";
            dashboard.dialogs.showPopup("Alert!", "Your total Boosters activation slot has exceeded. First you have to end any one. You can activate 3 Boosters at a time.", positiveText, negativeText);
        } else {
            dashboard.loadingDialog.show();
            dashboard.loadingDialog.setMessage("Please wait...");
            try {
                EventSender.sendSaveCardEvent(coupon.getString("name"), "Chest");
            } catch (JSONException e) {
                EventSender.reportExceptionAsync(dashboard, ">>>DASHBOARD ", "Inner-Coupon-Surprize", e);
                e.printStackTrace();
            }
        }
        // As in openStoneChest, the redeem and the table flag reset happen whether or not the
        // coupon was activated.
        EventSender.sendRedeemTableChest(dashboard.pendingRank);
        GameHelper.isTableJoined = false;
    }
}
