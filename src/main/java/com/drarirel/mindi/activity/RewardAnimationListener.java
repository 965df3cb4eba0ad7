/*
 * Drives the reward-collect display around an animation. When the animation starts, a task posted
 * 500 ms later on Dashboard's shared uiHandler fills the booster dialog's texts and icons from the
 * reward JSON. When it ends, the chip text is refreshed, boosterLayout fades out and is hidden,
 * and the zoomed view is restored. The reward's "type" picks one of five layouts, and each layout
 * reads its amount or drawable name from a matching key. All the UI it touches belongs to the
 * Dashboard and its dialogs object.
 */
package com.drarirel.mindi.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.PrefrenceManager;

import app.socket.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

class RewardAnimationListener implements Animation.AnimationListener {
    final Dashboard dashboard;
    /**
     * Read by applyReward, which needs a "type" string plus the key that type uses, such as "gold"
     * for gold or "name" for coupon.
     */
    final JSONObject reward;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    RewardAnimationListener(Dashboard dashboard, JSONObject reward) {
        this.dashboard = dashboard;
        this.reward = reward;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A 100 ms linear fade for boosterLayout. Since fillAfter is false the view is not held at
        // zero alpha afterwards, so the GONE visibility set just after is what keeps it hidden.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // Shows the gem balance held in PrefrenceManager, not the reward amount, so it reflects
        // whatever balance is stored when the animation ends.
        this.dashboard.chipText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getGems()));
        this.dashboard.dialogs.boosterLayout.startAnimation(alphaAnimation);
        this.dashboard.dialogs.boosterLayout.setVisibility(View.GONE);
        this.dashboard.restoreZoomedView();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Static handler shared through Dashboard. When it is null the reward details are never
        // filled in, though the end callback still runs.
        Handler handler = Dashboard.uiHandler;
        if (handler != null) {
            // The dialog content changes 500 ms after the animation starts, not at once.
            handler.postDelayed(() -> applyReward(reward), 500);
        }
    }

    private void applyReward(JSONObject reward) {
        try {
            String string = reward.getString("type");
            // Stays -1 for any type other than the five listed. No branch below then matches, so
            // an unknown type leaves the dialog unchanged without error.
            int i = -1;
            switch (string) {
                case "gold":
                    i = 0;
                    break;
                case "gems":
                    i = 1;
                    break;
                case "stone":
                    i = 2;
                    break;
                case "coupon":
                    i = 3;
                    break;
                case "notes":
                    i = 4;
                    break;
            }
            // The nested checks select a branch by index: 0 gold, 1 gems, 2 stone, 3 coupon, 4
            // notes. Each branch fills titleView, titleText, arrowImage and bonusIcon.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                // Notes are the only type that also resizes bonusIcon.
                                this.dashboard.dialogs.titleView.setText(PrefrenceManager.formatCompact(reward.getLong("notes")));
                                this.dashboard.dialogs.arrowImage.setBackgroundResource(R.drawable.notes_stone_winner);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.arrowImage.getLayoutParams();
                                // Width is scaled by height through appData while height uses
                                // scaleToScreen, the same 100 by 95 sizing that gold and gems use.
                                layoutParams.width = this.dashboard.appData.scaleIntByHeight(100);
                                layoutParams.height = this.dashboard.scaleToScreen(95);
                                FrameLayout.LayoutParams slotParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.bonusIcon.getLayoutParams();
                                slotParams.width = this.dashboard.scaleToScreen(49);
                                slotParams.height = this.dashboard.scaleToScreen(39);
                                // titleText gets the raw count with an "x" prefix, while titleView
                                // gets the compact form. For example, 1500 notes shows "x1500" in
                                // titleText.
                                this.dashboard.dialogs.titleText.setText("x" + reward.getLong("notes"));
                                this.dashboard.dialogs.bonusIcon.setBackgroundResource(R.drawable.enough_notes);
                            }
                        } else {
                            // Coupon branch: the count shown is always one, and both icons use the
                            // drawable named by "name" plus "_big". getIdentifier returns 0 when
                            // no such drawable exists.
                            this.dashboard.dialogs.titleView.setText("x1");
                            this.dashboard.dialogs.arrowImage.setBackgroundResource(this.dashboard.getResources().getIdentifier(reward.getString("name") + "_big", "drawable", this.dashboard.getPackageName()));
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.arrowImage.getLayoutParams();
                            // Uses 54 by 74, a narrower portrait size than the 100 by 95 used by
                            // the other branches.
                            layoutParams.width = this.dashboard.appData.scaleIntByHeight(54);
                            layoutParams.height = this.dashboard.scaleToScreen(74);
                            this.dashboard.dialogs.titleText.setText("x1");
                            this.dashboard.dialogs.bonusIcon.setBackgroundResource(this.dashboard.getResources().getIdentifier(reward.getString("name") + "_big", "drawable", this.dashboard.getPackageName()));
                        }
                    } else {
                        this.dashboard.dialogs.titleView.setText(PrefrenceManager.formatCompact(reward.getLong("stone")));
                        // The stone drawable is chosen by color, so color "red" resolves to the
                        // drawable stone_red.
                        this.dashboard.dialogs.arrowImage.setBackgroundResource(this.dashboard.getResources().getIdentifier("stone_" + reward.getString("color"), "drawable", this.dashboard.getPackageName()));
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.arrowImage.getLayoutParams();
                        // The chained assignment makes the stone icon a square of
                        // scaleToScreen(100).
                        layoutParams.height = layoutParams.width = this.dashboard.scaleToScreen(100);
                        this.dashboard.dialogs.titleText.setText("x" + PrefrenceManager.formatCompact(reward.getLong("stone")));
                        this.dashboard.dialogs.bonusIcon.setBackgroundResource(this.dashboard.getResources().getIdentifier("stone_" + reward.getString("color"), "drawable", this.dashboard.getPackageName()));
                    }
                } else {
                    this.dashboard.dialogs.titleView.setText(PrefrenceManager.formatCompact(reward.getLong("gems")));
                    this.dashboard.dialogs.arrowImage.setBackgroundResource(R.drawable.ic_gems);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.arrowImage.getLayoutParams();
                    layoutParams.width = this.dashboard.appData.scaleIntByHeight(100);
                    layoutParams.height = this.dashboard.scaleToScreen(95);
                    // Unlike the stone and notes branches, gold and gems put the compact amount in
                    // titleText without an "x" prefix.
                    this.dashboard.dialogs.titleText.setText(PrefrenceManager.formatCompact(reward.getLong("gems")));
                    this.dashboard.dialogs.bonusIcon.setBackgroundResource(R.drawable.ic_gems);
                }
            } else {
                this.dashboard.dialogs.titleView.setText(PrefrenceManager.formatCompact(reward.getLong("gold")));
                this.dashboard.dialogs.arrowImage.setBackgroundResource(R.drawable.ic_gold);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dashboard.dialogs.arrowImage.getLayoutParams();
                layoutParams.width = this.dashboard.appData.scaleIntByHeight(100);
                layoutParams.height = this.dashboard.scaleToScreen(95);
                this.dashboard.dialogs.titleText.setText(PrefrenceManager.formatCompact(reward.getLong("gold")));
                this.dashboard.dialogs.bonusIcon.setBackgroundResource(R.drawable.ic_gold);
            }
        } catch (JSONException e) {
            // A missing key or a non-numeric amount ends the update here, and views set before the
            // failing lookup keep their new values. For example, the coupon branch has already set
            // titleView to "x1" when "name" is missing.
            EventSender.reportExceptionAsync(this.dashboard.getApplicationContext(), ">>>DASHBOARD ", "Handler-MINDIMASTER-rewardCollect", e);
            e.printStackTrace();
        }
    }
}
