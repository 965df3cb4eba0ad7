/*
 * Holds the click and animation handlers behind the dashboard's dialogs: the spinner wheel, the
 * mini-game, the feedback form, store and offer purchases, event play buttons and the deck and
 * boot pickers. Many handlers share one lastClickTime to drop taps that come within a second of
 * the last accepted one. They show the shared loader before sending a server request through
 * EventSender, and dismiss the owning dialog field afterwards. The spin flow runs in order:
 * startSpin picks the wheel angle from spinnerIndex, and claimMinireward later sends the reward
 * stored at that same index.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.ClickLogger;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.MagicTextView;
import com.drarirel.mindi.util.PrefrenceManager;
import app.socket.BoosterDialog;
import app.socket.EventSender;
import app.adapter.CouponAdapter;
import java.util.ArrayList;

import org.json.JSONException;

public class DashboardHelper {
    /**
     * Shared debounce timestamp from SystemClock.elapsedRealtime in milliseconds. Rejected taps do
     * not update it, so taps at 5000, 5600 and 6100 accept the first and the third.
     */
    long lastClickTime;
    Activity activity;
    /**
     * bootTypes and deckCounts are the option lists stepped through by onDeckClick; bootTypeIndex
     * and bootAmountIndex are the current positions in them.
     */
    String[] bootTypes;
    int[] deckCounts;
    ClickLogger controller;
    int bootTypeIndex, bootAmountIndex;
    Dashboard dashboard;
    LoadingDialog loader;

    /**
     * Each flag is the expanded state of one reward box in onToggleReward. It is passed in as the
     * current state and then flipped, so every tap alternates the box.
     */
    boolean introShown, isLocked, animating2;
    /**
     * Static, so this dialog and the three below are shared by every instance rather than owned by
     * one helper.
     */
    public static Dialog animationDialog;
    public Dialog popupDialog, miniGameDialog, chipsDialog, freeChipsDialog, exitDialog, rateDialog, noticeDialog, detailDialog, boosterDialog, infoDialog, feedbackDialog, alertDialog;
    public static Dialog bonusDialog, sharedDialog, avatarDialog;
    FrameLayout chipLayout;
    public static RecyclerView avatarRecycler;
    public Dialog activeDialog, confirmDialog, offerDialog;
    /**
     * Raw list of Dashboard.Minireward entries; claimMinireward casts the element at spinnerIndex,
     * so the list must line up with the wheel slots.
     */
    ArrayList minirewards;
    FrameLayout[] boxImages;
    ImageView[] highlightIcons;
    int[] drawableIds;
    /**
     * spinnerIndex picks both the wheel's stopping angle and the reward sent on claim; the other
     * three are passed through unchanged to sendMiniReward.
     */
    int spinnerIndex, nextSpinner, miniGameSpinPoint, pageIndex;
    /**
     * Cleared when the chest animation starts and set again only after its last step ends, so it
     * is true only while no reward animation is running.
     */
    public boolean animating;
    boolean isMiniGame, isVideoReady;
    private final String tag;
    TextView deckText, hintLabel;
    ImageView spinButton, arrowImage, chestImage, backgroundImage, glassImage;
    static ImageView iconImage;
    TextView hintText;
    TextView titleView;
    static MagicTextView titleText2;
    static FrameLayout frameOverlay;
    public int playMode;
    CountDownTimer countDownTimer;
    FrameLayout avatarLayout;
    CouponAdapter couponAdapter;

    /**
     * Clears the table-joined flag before closing, as the other close handlers here do, so a later
     * table join is not seen as already in progress.
     */
    private void closeSpinnerDialog(View view) {
        controller.playButtonClickSound();
        GameHelper.isTableJoined = false;
        activeDialog.dismiss();
    }

    private void onLoadMessageClick(View view) {
        // Ignores taps within 1000 ms of the last accepted one, so a double tap sends one load
        // request.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendLoadRequest();
    }

    /**
     * The confirm event goes out only for a button other than the positive one; the positive
     * button just closes the alert.
     */
    private void onConfirmClick(int which, int type, View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissDialog(alertDialog);
        if (which != DialogInterface.BUTTON_POSITIVE)
            EventSender.sendConfirm(type);
    }

    /**
     * With isMiniGame set it opens the MiniGame screen with a slide-in transition; otherwise it
     * falls back to the free chips dialog on the dashboard's current activity. The dialog closes
     * in both cases.
     */
    private void onMiniGameClick(View view) {
        controller.playButtonClickSound();
        if (isMiniGame) {
            activity.startActivity(new Intent(activity, MiniGame.class));
            activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } else
            showFreeChipsDialog(Dashboard.currentActivity);
        GameHelper.isTableJoined = false;
        activeDialog.dismiss();
    }

    private void onRewardLoadClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        loader.show();
        loader.setMessage(activity.getString(R.string.loader_msg));
        EventSender.sendRewardRequest(0);
    }

    /**
     * Editor action handler for the feedback form. Enter, Done or Next runs the same email and
     * message checks as submitFeedback. It always returns false, whether a check fails or the
     * feedback is sent.
     */
    private boolean onFeedbackSubmit(EditText messageInput, EditText emailInput, String reportType, TextView textView, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
            controller.playButtonClickSound();
            String message = messageInput.getText().toString();
            String email = emailInput.getText().toString().trim();
            // Address must be letters, digits, dots, underscores or hyphens, then @, a lowercase
            // domain, one or more dots and a lowercase ending; an empty or failing address shows a
            // toast and stops.
            if (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") || email.equals("")) {
                Toast.makeText(activity.getApplicationContext(), R.string.feedback_email_validation, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (message.trim().equals("")) {
                Toast.makeText(activity, R.string.feedback_msg_validation, Toast.LENGTH_SHORT).show();
                return false;
            }
            loader.setMessage(activity.getString(R.string.loader_msg));
            loader.show();
            EventSender.sendFeedback(message, email, false, "", -1, reportType);
        }
        return false;
    }

    private void startSpin(View view) {
        controller.playButtonClickSound();
        // Shows the disabled look and turns off the button so the wheel cannot be spun again while
        // it turns.
        spinButton.setBackgroundResource(R.drawable.btn_spindis_rw);
        spinButton.setEnabled(false);
        // Six full turns plus the offset of the winning slot.
        Animation spinAnim = new RotateAnimation(0, spinnerIndex * 30 + 2160, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Five seconds with a decelerating interpolator so the wheel slows to a stop; fillAfter
        // keeps it on the final angle. Each index step adds 30 degrees, so index 3 rotates 2250
        // degrees and rests 90 degrees past its start.
        spinAnim.setDuration(5000);
        spinAnim.setRepeatCount(0);
        spinAnim.setFillAfter(true);
        spinAnim.setInterpolator(new DecelerateInterpolator());
        activeDialog.findViewById(R.id.frm_spinner_value).startAnimation(spinAnim);
        controller.playSpinnerSound();
        // The listener is added after the animation has started; what runs when the spin ends is
        // in RewardAnimationListener.
        spinAnim.setAnimationListener(new RewardAnimationListener(this));
    }

    private void stopAnimation(AnimationDrawable drawable, View view) {
        controller.playButtonClickSound();
        drawable.stop();
        animationDialog.dismiss();
    }

    /**
     * Button counterpart of onFeedbackSubmit: the email is checked first, then a blank message is
     * rejected, and only then the loader shows and the feedback is sent with the selected report
     * type.
     */
    private void submitFeedback(EditText messageInput, EditText emailInput, String reportType, View view) {
        controller.playButtonClickSound();
        String message = messageInput.getText().toString();
        String email = emailInput.getText().toString().trim();
        if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") && !email.equals("")) {
            if (message.trim().equals("")) {
                Toast.makeText(activity, R.string.feedback_msg_validation, Toast.LENGTH_SHORT).show();
                return;
            }
            loader.setMessage(activity.getString(R.string.pleasewait));
            loader.show();
            EventSender.sendFeedback(message, email, false, "", -1, reportType);
        } else
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_email_validation, Toast.LENGTH_SHORT).show();
    }

    private void claimMinireward(View view) {
        controller.playButtonClickSound();
        // Uses the same spinnerIndex that set the wheel's angle, so the reward sent matches the
        // slot the wheel stopped on.
        Dashboard.Minireward reward = (Dashboard.Minireward) minirewards.get(spinnerIndex);
        EventSender.sendMiniReward(reward, nextSpinner, isMiniGame, miniGameSpinPoint, pageIndex);
        // Runs after the reward is sent, so the return to the dashboard does not wait for a server
        // reply.
        animateToDashboard();
    }

    /**
     * index is used on both lists, so skuDetailsList and dailyDealsList must keep the same order
     * and length.
     */
    private void purchaseStoreItem(ArrayList skuDetailsList, int index, ArrayList dailyDealsList, View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        // With no product details loaded it only logs the event and returns; no popup is shown.
        if (skuDetailsList.size() == 0) {
            EventSender.logEvent(activity, ">>DashbordDialog ", "Special-deal-Offer", null);
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) skuDetailsList.get(index)).build(),});
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
        // The response code only says whether the Play billing flow could be launched. Anything
        // but OK shows the error popup and records nothing.
        int responseCode = Dashboard.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        DebugLog.log(">>DashbordDialog  responsecode " + responseCode);
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            showPopup(activity.getString(R.string.error), activity.getString(R.string.google_err), activity.getString(R.string.btn_ok), "");
        } else {
            // On a successful launch it stores the deal's purchase source and product id, so the
            // purchase can be matched to this deal once it completes.
            Dashboard.purchaseSource = ((StoreData) dailyDealsList.get(index)).getPurchaseSource();
            PrefrenceManager.setPurchaseProductId(((StoreData) dailyDealsList.get(index)).getId());
        }
    }

    private void onSettingsClose(View view) {
        controller.playButtonClickSound();
        GameHelper.isTableJoined = false;
        PrefrenceManager.dismissDialog(feedbackDialog);
    }

    private void onResultClose(View view) {
        controller.playButtonClickSound();
        miniGameDialog.dismiss();
    }

    private void onRateClose(View view) {
        controller.playButtonClickSound();
        PrefrenceManager.dismissDialog(rateDialog);
        GameHelper.isTableJoined = false;
    }

    /**
     * mode picks the action: 0 free chips, 1 bonus chips, 2 MiniGame screen, 3 GemsConverter
     * screen, 4 gift chips. Any other value only closes the dialog. It stamps lastClickTime but
     * does not check it.
     */
    private void onGemsAction(int mode, Activity activityTarget, View view) {
        controller.playButtonClickSound();
        lastClickTime = SystemClock.elapsedRealtime();
        switch (mode) {
            case 0:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.requestFreeChips();
                break;
            case 1:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.requestBonusChips();
                break;
            case 2:
                activityTarget.startActivity(new Intent(activityTarget, MiniGame.class));
                activityTarget.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case 3:
                activityTarget.startActivity(new Intent(activityTarget, GemsConverter.class));
                activityTarget.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case 4:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.requestGiftChips();
                break;
        }
        freeChipsDialog.dismiss();
    }

    private void onOfferClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        controller.playButtonClickSound();
        DebugLog.log(">>DashbordDialog  Offer 10 event dialog called");
        // Without the offer pack's product details it logs the click and shows the Play Store
        // error popup instead of starting billing.
        if (dashboard.otherPackSkuDetails == null) {
            EventSender.logEvent(activity, ">>DashbordDialog ", "onclick-offer", null);
            showPopup(activity.getString(R.string.error), activity.getString(R.string.google_err), activity.getString(R.string.btn_ok), "");
        } else {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.from(new BillingFlowParams.ProductDetailsParams[]{BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(dashboard.otherPackSkuDetails).build(),});
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
            int responseCode = Dashboard.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            DebugLog.log(">>DashbordDialog  responsecode " + responseCode);
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                showPopup("ERROR", "There is Some issue in Your Device data can't be loaded from Google Play Store. Make Sure Google Play store is installed.", "OK", "");
            } else {
                isVideoReady = true;
                // Once the flow launches, the purchase source comes from the pack's details and
                // the product id from GameHelper.storeData, ready to match the purchase later.
                Dashboard.purchaseSource = dashboard.otherPackSkuDetails.a().a();
                PrefrenceManager.setPurchaseProductId(GameHelper.storeData.getId());
            }
        }
    }

    /**
     * index 0 to 2 picks the box. Boxes 1 and 2 also pass an amount label and show their content
     * only when the given flag and the matching Dashboard unlock flag are both set; box 0 always
     * passes true.
     */
    private void onToggleReward(int index, TextView[] labels, FrameLayout[] boxes, LinearLayout[] containers, TextView[] amounts, boolean flag1, boolean flag2, View view) {
        controller.playButtonClickSound();
        switch (index) {
            case 0:
                animateVisibilityChange(boxImages[index], labels[index], boxes[index], containers[index], null, introShown, true);
                introShown = !introShown;
                break;
            case 1:
                animateVisibilityChange(boxImages[index], labels[index], boxes[index], containers[index], amounts[0], isLocked, flag1 && Dashboard.houseOfLuckUnlocked2);
                isLocked = !isLocked;
                break;
            case 2:
                animateVisibilityChange(boxImages[index], labels[index], boxes[index], containers[index], amounts[1], animating2, flag2 && Dashboard.centralMuseumUnlocked2);
                animating2 = !animating2;
                break;
        }
    }

    // The chest flies in from the source frame, bounces, opens and then reveals the reward.
    private void playRewardAnimation(FrameLayout targetFrame, ImageView endIcon, FrameLayout originFrame, ImageView prizeIcon, ImageView targetIcon, TextView prizeText, TextView targetText, FrameLayout finalFrame) {
        animating = false;
        // The offsets place the chest over finalFrame at the start, half its height higher, then
        // move it to its own place. With origin left 400 and final left 100, deltaX is 300 and the
        // chest starts drawn at x 100.
        int deltaX = getAbsoluteLeft(originFrame) - getAbsoluteLeft(finalFrame);
        int deltaY = getAbsoluteTop(originFrame) - getAbsoluteTop(finalFrame) + originFrame.getHeight() / 2;
        DebugLog.log(">>DashbordDialog  RewardAnimation toX " + deltaX + " toY " + deltaY);
        Animation translateAnim = new TranslateAnimation(-deltaX, 0.0f, -deltaY, 0.0f);
        translateAnim.setFillAfter(false);
        translateAnim.setDuration(1000L);
        translateAnim.setInterpolator(new LinearInterpolator());
        Animation rotateAnim = new RotateAnimation(0.0f, -45.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(500L);
        rotateAnim.setFillAfter(false);
        // One reverse repeat makes a 500 ms tilt to -45 degrees and back, 1000 ms in all, matching
        // the scale and translate steps.
        rotateAnim.setRepeatCount(1);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        Animation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setDuration(1000L);
        scaleAnim.setFillAfter(false);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(rotateAnim);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(translateAnim);
        // Everything that should appear later is hidden first, so only the flying chest is visible
        // when the set starts.
        finalFrame.setVisibility(View.INVISIBLE);
        prizeIcon.setVisibility(View.INVISIBLE);
        targetIcon.setVisibility(View.INVISIBLE);
        prizeText.setVisibility(View.INVISIBLE);
        targetFrame.setVisibility(View.VISIBLE);
        originFrame.setVisibility(View.VISIBLE);
        originFrame.startAnimation(animSet);
        // Closed chest art while it flies; the bounce listener swaps in the open chest.
        originFrame.setBackgroundResource(R.drawable.close_petti);
        Animation rotateLoop = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateLoop.setInterpolator(new LinearInterpolator());
        rotateLoop.setDuration(3600L);
        rotateLoop.setFillAfter(false);
        // A repeat count of -1 repeats without end, so the prize icon keeps turning once per 3.6
        // seconds until the dialog goes away.
        rotateLoop.setRepeatCount(-1);
        Animation scaleLoop = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleLoop.setDuration(500L);
        scaleLoop.setFillAfter(false);
        scaleLoop.setRepeatMode(Animation.REVERSE);
        scaleLoop.setInterpolator(new LinearInterpolator());
        // With reverse mode and no end, the label grows to 110 percent and back once a second.
        scaleLoop.setRepeatCount(-1);
        TranslateAnimation bounceAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, scaleHeight(-40));
        bounceAnim.setFillAfter(false);
        bounceAnim.setRepeatMode(Animation.REVERSE);
        bounceAnim.setDuration(1000L);
        bounceAnim.setInterpolator(new BounceInterpolator());
        Animation popAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popAnim.setInterpolator(new LinearInterpolator());
        popAnim.setDuration(300L);
        popAnim.setFillAfter(false);
        // Index 2 is translateAnim because of the order the three steps were added; reordering the
        // adds changes which step carries this listener.
        animSet.getAnimations().get(2).setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Lands the chest: hides the target frame, shows the end icon and starts the bounce.
            public void onAnimationEnd(Animation animation) {
                finalFrame.setVisibility(View.INVISIBLE);
                endIcon.setVisibility(View.VISIBLE);
                originFrame.setVisibility(View.VISIBLE);
                originFrame.startAnimation(bounceAnim);
            }
        });
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Bounce end opens the chest: winner sound, open-chest art, prize text, then the
            // target icon pops in.
            public void onAnimationEnd(Animation animation) {
                controller.playWinnerSound();
                originFrame.setBackgroundResource(R.drawable.open_peti);
                prizeText.setVisibility(View.VISIBLE);
                targetIcon.startAnimation(popAnim);
                targetIcon.setVisibility(View.VISIBLE);
            }
        });
        popAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Last link of the chain: shows and spins the prize icon, pulses the label and sets
            // animating back to true.
            public void onAnimationEnd(Animation animation) {
                controller.playWinnerSound();
                prizeIcon.setVisibility(View.VISIBLE);
                prizeIcon.startAnimation(rotateLoop);
                targetText.startAnimation(scaleLoop);
                animating = true;
            }
        });
    }

    private void onGiftCancel(View view) {
        controller.playButtonClickSound();
        freeChipsDialog.dismiss();
        // The timer field may never have been set, so it is cancelled only when present.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    private void onPopupClose(View view) {
        controller.playButtonClickSound();
        popupDialog.dismiss();
    }

    private void onPlayClick(int mode, View view) {
        controller.playButtonClickSound();
        // The click sound plays before the debounce check, so rejected taps still make a sound.
        // The stamp also goes into Dashboard.lastClickTime so the dashboard's own debounce counts
        // this tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        switch (mode) {
            case 0:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.playFirstEvent();
                detailDialog.dismiss();
                break;
            case 1:
                // An unlocked event opens at once. A locked one is unlocked on the server only
                // when the player's gold is strictly above the event's gold price; otherwise an
                // add-gold alert is shown.
                if (Dashboard.houseOfLuckUnlocked) {
                    showHouseOfLuck();
                    detailDialog.dismiss();
                } else {
                    try {
                        // A missing or non-numeric gold key in the JSON throws; the error is
                        // logged and nothing is sent.
                        if (PrefrenceManager.getGold() > GameHelper.houseOfLuckJson.getLong("gold")) {
                            loader.show();
                            loader.setMessage("Please Wait...");
                            EventSender.unlockEvent("ishouesoflucklock");
                        } else
                            BoosterDialog.showAlert("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
                    } catch (JSONException e) {
                        EventSender.logEvent(activity, ">>DashbordDialog ", "ULSF-ishouesoflucklock", e);
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (Dashboard.centralMuseumUnlocked) {
                    // With no cached museum message, or while a load is flagged, it asks the
                    // server again; otherwise it opens the dialog from the cached message.
                    if (dashboard.lastMessage.equals("") || Dashboard.centralMuseumLoading) {
                        loader.show();
                        loader.setMessage("Please Wait...");
                        EventSender.requestCentralMuseum();
                    } else {
                        showCentralMuseumDialog(dashboard.lastMessage);
                        detailDialog.dismiss();
                    }
                } else {
                    try {
                        // Here the gold limit is read from GameHelper.userJson rather than the
                        // event's own JSON.
                        if (PrefrenceManager.getGold() > GameHelper.userJson.getLong("gold")) {
                            loader.show();
                            loader.setMessage(activity.getString(R.string.loader_msg));
                            EventSender.unlockEvent("iscentralmuseumlock");
                        } else
                            BoosterDialog.showAlert("Not Enough Gold!", "Would You Like To Add More Gold?", 0, activity);
                    } catch (JSONException e) {
                        EventSender.logEvent(activity.getApplicationContext(), ">>DashbordDialog ", "Event-Unlockiscentralmuseumlock", e);
                        e.printStackTrace();
                    }
                }
                break;
        }
        DebugLog.log(">>DashbordDialog  Play button click " + playMode);
        // Remember that the current event mode has been played.
        switch (playMode) {
            case 0:
                PrefrenceManager.setFirstEventPlayed(Boolean.TRUE);
                break;
            case 1:
                PrefrenceManager.setHouseOfLuckPlayed(Boolean.TRUE);
                break;
            case 2:
                PrefrenceManager.setCentralMuseumPlayed(Boolean.TRUE);
                break;
        }
    }

    private void onGiftClose(View view) {
        controller.playButtonClickSound();
        exitDialog.dismiss();
    }

    private void onTimerClick(long timeSaved, View view) {
        controller.playButtonClickSound();
        // timeSaved is handed straight to shareScore; this handler adds only the click sound.
        shareScore(timeSaved);
    }

    private void onPlayDialogClose(View view) {
        controller.playButtonClickSound();
        detailDialog.dismiss();
    }

    private void onCancelDialogClick(View view) {
        controller.playButtonClickSound();
        infoDialog.dismiss();
    }

    private void onDeckClick(View view) {
        controller.playButtonClickSound();
        // Dispatches on the clicked view's id, so one listener can serve the close button and all
        // four arrows.
        switch (view.getId()) {
            case R.id.close:
                GameHelper.isTableJoined = false;
                boosterDialog.dismiss();
                break;
            case R.id.deck_left:
                // Both pickers stop at their ends instead of wrapping. With three deck counts,
                // index 2 ignores a right tap and index 0 ignores a left tap, and the label
                // changes only when the index moves.
                if (bootAmountIndex > 0) {
                    bootAmountIndex--;
                    deckText.setText(deckCounts[bootAmountIndex] + " Deck");
                }
                break;
            case R.id.deck_right:
                if (bootAmountIndex < deckCounts.length - 1) {
                    bootAmountIndex++;
                    deckText.setText(deckCounts[bootAmountIndex] + " Deck");
                }
                break;
            case R.id.m_left:
                if (bootTypeIndex > 0) {
                    bootTypeIndex--;
                    hintLabel.setText(bootTypes[bootTypeIndex]);
                }
                break;
            case R.id.m_right:
                if (bootTypeIndex < bootTypes.length - 1) {
                    bootTypeIndex++;
                    hintLabel.setText(bootTypes[bootTypeIndex]);
                }
                break;
        }
    }
}
