/*
 * Fills and animates the dashboard's popup views from server data and the selected table option.
 * showCwlUsers and showHouseOfLuck each take a server response, parse it with org.json and Gson,
 * and reveal their panels with curtain animations. bindTableItem and bindTableItemSecondary do the
 * same job for two separate sets of views: they copy one BootModel's amounts, rewards and league
 * into the labels and move a marker along a slider. All four methods read and write shared fields
 * such as the view references, the parsed reward data and the deck settings, so those views must
 * be bound before any method is called.
 */
package com.drarirel.mindi.activity;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.BootModel;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.DebugLog;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapter.DailyWinnerAdapter;
import com.drarirel.mindi.util.GameHelper;

public class DashboardHelper {
    private final String tag;
    Activity activity;
    public Dialog dashboardDialog;
    public Dialog resultDialog;
    public Dialog detailDialog;
    public Dialog confirmDialog4;
    public Dialog infoDialog;
    public Dialog infoDialog2;
    /**
     * When this is 3, bindTableItem shows the three-deck points instead of the normal points.
     */
    public int deckNumber;
    /**
     * Index into deckCounts; bindTableItemSecondary uses the deck count at this index to choose
     * three-deck or normal points.
     */
    int bootAmountIndex;
    /**
     * Raw list of CardData parsed from the "win_reward" array in showHouseOfLuck; it is replaced
     * on every successful call.
     */
    public ArrayList cardList;
    /**
     * Set to 1 each time showHouseOfLuck runs past its null-dialog check.
     */
    public int currentIndex;
    /**
     * Single CardData parsed from "fixreward", assigned just before updateCardViews runs.
     */
    public CardData fixReward;
    /**
     * Holds the integer "holamt" value from the house-of-luck response.
     */
    public int pageIndex2;
    ImageView[] curtainImages;
    TextView[] countLabels;
    RelativeLayout bootLinear;
    RelativeLayout bootLayout2;
    ImageView[] deckImages;
    ImageView flagImage;
    FrameLayout cardLayout;
    ImageView avatarImage;
    LinearLayout actionRow;
    LinearLayout actionButton2;
    LinearLayout headerLayout;
    ImageView backgroundImage;
    FrameLayout frameLayout;
    LinearLayout contentLayout;
    SeekBar bootSeekBar2;
    TextView goldAmountText;
    TextView requiredLevelText;
    TextView winPercentText;
    LinearLayout balanceLabel;
    TextView deductLabel2;
    TextView[] infoTitles;
    TextView[] infoValueTexts;
    LinearLayout gemsLayout;
    TextView gemLabel;
    TextView levelText2;
    TextView actionLabel;
    TextView levelLabel;
    TextView actionButtonText2;
    RelativeLayout bottomBarLayout;
    /**
     * Set by showCwlUsers: true when the current user's id is not among the listed users, false
     * when it is.
     */
    boolean isGameRunning;
    LinearLayout curtainPanel;
    ImageView rulerImage;
    SeekBar bootSeekBar;
    ImageView[] cardBacks;
    ImageView[] glowIcons;
    LinearLayout buttonLayout2;
    TextView coinsText;
    TextView totalLabel;
    ImageView challengeButton;
    /**
     * Static, so the recycler reference is shared by every instance of this class.
     */
    public static RecyclerView avatarRecycler;
    RelativeLayout ownRankLayout;
    TextView infoText;
    TextView dashboardTimerText;
    public int currentPageIndex;
    long lastClickTime2;
    TextView hintText;
    int[] deckCounts;
    GameHelper scaler;
    LinearLayout[] cardRows;
    TextView deductLabel;
    TextView playAgainText;

    public void showCwlUsers(JSONObject response) {
        try {
            // The bottom bar and card layout always slide in; the curtain panel only slides in
            // when the daily winner is still locked.
            bottomBarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
            bottomBarLayout.setVisibility(View.VISIBLE);
            cardLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
            cardLayout.setVisibility(View.VISIBLE);
            if (!Dashboard.dailyWinnerUnlocked) {
                curtainPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_curtain_in));
                curtainPanel.setVisibility(View.VISIBLE);
            } else {
                curtainPanel.setVisibility(View.GONE);
            }
            JSONArray usersArray = response.getJSONObject("cwl").getJSONArray("users");
            // Assume the user is absent, then clear the flag if any entry's "_id" matches the
            // stored user id; duplicate matches just clear it again.
            isGameRunning = true;
            Type type = new TypeToken<WeeklyWineer>() {
            }.getType();
            Gson gson = new Gson();
            // The "ownuser" object is turned back into a string so Gson can map it onto
            // WeeklyWineer.
            WeeklyWineer weeklyWinner = gson.fromJson(response.getJSONObject("ownuser").toString(), type);
            totalLabel.setText(String.valueOf(weeklyWinner.getTotal()));
            for (int i = 0; i < usersArray.length(); i++) {
                String userId = usersArray.getJSONObject(i).getString("_id");
                if (userId.equals(PrefrenceManager.getUserId())) {
                    isGameRunning = false;
                }
            }
            // The own-rank row appears only when the user is missing from the list, and the
            // recycler shrinks to make room: height 290 with no top margin, instead of 340 with a
            // top margin of 25.
            ownRankLayout.setVisibility(isGameRunning ? View.VISIBLE : View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarRecycler.getLayoutParams();
            layoutParams.height = scaleHeight(isGameRunning ? 290 : 340);
            layoutParams.topMargin = scaleHeight(isGameRunning ? 0 : 25);
            layoutParams.leftMargin = scaler.scaleIntByHeight(20);
            DailyWinnerAdapter adapter = new DailyWinnerAdapter(activity, usersArray);
            avatarRecycler.setLayoutManager(new LinearLayoutManager(activity));
            avatarRecycler.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showHouseOfLuck(String response) {
        // Nothing is done unless the dashboard dialog exists.
        if (dashboardDialog == null) {
            return;
        }
        DebugLog.log(">>DashbordDialog  SetHolData " + response);
        currentIndex = 1;
        // These three controls are disabled before the curtains open; this method never re-enables
        // them.
        buttonLayout2.setEnabled(false);
        playAgainText.setEnabled(false);
        coinsText.setEnabled(false);
        Animation leftOut = AnimationUtils.loadAnimation(activity, R.anim.left_curtain_out);
        // Both curtain halves animate out and become GONE at once, and the first shop frame is
        // shown 500 ms later on the UI handler.
        curtainImages[0].startAnimation(leftOut);
        curtainImages[0].setVisibility(View.GONE);
        final Animation rightOut = AnimationUtils.loadAnimation(activity, R.anim.right_curtain_out);
        curtainImages[1].startAnimation(rightOut);
        curtainImages[1].setVisibility(View.GONE);
        Dashboard.uiHandler.postDelayed(() -> showFirstShopFrame(), 500);
        // The delayed frame is already scheduled before parsing starts, so it still appears even
        // if the JSON below fails.
        try {
            JSONObject jsonResponse = new JSONObject(response);
            hintText.setText(PrefrenceManager.formatCompact(jsonResponse.getJSONObject("data").getInt("leaf")));
            pageIndex2 = jsonResponse.getJSONObject("data").getInt("holamt");
            Type type = new TypeToken<List<CardData>>() {
            }.getType();
            Gson gson = new Gson();
            // cardList and fixReward must both be assigned before updateCardViews runs, because
            // that call renders the freshly parsed rewards.
            cardList = gson.fromJson(jsonResponse.getJSONObject("data").getJSONArray("win_reward").toString(), type);
            Type singleType = new TypeToken<CardData>() {
            }.getType();
            fixReward = gson.fromJson(jsonResponse.getJSONObject("data").getJSONObject("fixreward").toString(), singleType);
            updateCardViews();
        } catch (JSONException e) {
            // A parse failure is reported through EventSender and printed; fields assigned before
            // the failing key keep their new values.
            EventSender.reportExceptionAsync(activity, ">>DashbordDialog ", "HouseOfLuck-Method", e);
            e.printStackTrace();
        }
    }

    public void bindTableItem(BootModel tableItem) {
        // The seek bar position is the item's position in GameHelper.pendingItems, or -1 if the
        // item is not in that list.
        bootSeekBar2.setProgress(GameHelper.pendingItems.indexOf(tableItem));
        // The gem row is shown only for a non-zero gem cost.
        balanceLabel.setVisibility(tableItem.getGemAmount() != 0L ? View.VISIBLE : View.GONE);
        goldAmountText.setText(GameHelper.formatCount(tableItem.getGemAmount()));
        deductLabel2.setText(GameHelper.formatCount(tableItem.getBootAmount()));
        int winningFeatures = deckNumber == 3 ? tableItem.getThreeDeckPoints() : tableItem.getPoints();
        countLabels[0].setText(PrefrenceManager.formatCompact(winningFeatures));
        countLabels[1].setText(PrefrenceManager.formatCompact(tableItem.getBonus().intValue()));
        countLabels[2].setText(PrefrenceManager.formatCompact(tableItem.getTrophies().intValue()));
        // INVISIBLE keeps the label's space when there is no fee; a fee of 10 gives "90% Win".
        winPercentText.setVisibility(tableItem.getFeePercent().intValue() != 0 ? View.VISIBLE : View.INVISIBLE);
        winPercentText.setText(100 - tableItem.getFeePercent().intValue() + "% Win");
        // Trophy art depends on the player's level: levels up to 10 use trophi1, 11 to 30 use
        // trophi2, and higher levels use trophi3.
        int trophyRes = R.drawable.trophi3;
        if (Dashboard.currentLevel <= 10) {
            trophyRes = R.drawable.trophi1;
        } else if (Dashboard.currentLevel <= 30) {
            trophyRes = R.drawable.trophi2;
        }
        deckImages[2].setBackgroundResource(trophyRes);
        // Any league value other than bronze, silver or gold leaves the previous icon and label
        // unchanged.
        switch (tableItem.getLeague()) {
            case "bronze":
                deckImages[3].setBackgroundResource(R.drawable.info_icon11);
                countLabels[3].setText("Bronze");
                break;
            case "silver":
                deckImages[3].setBackgroundResource(R.drawable.info_icon12);
                countLabels[3].setText("Silver");
                break;
            case "gold":
                deckImages[3].setBackgroundResource(R.drawable.info_icon13);
                countLabels[3].setText("Gold");
                break;
        }
        // A locked table shows the required level and disables the action row. An unlocked table
        // checks first for twice the boot amount in gold, then for the gem cost. For example, a
        // boot of 500 with 900 gold gives 1000 > 900, so the label reads "Buy Gold".
        if (tableItem.getRequiredLevel() > Dashboard.currentLevel) {
            flagImage.setVisibility(View.VISIBLE);
            requiredLevelText.setVisibility(View.VISIBLE);
            requiredLevelText.setText("Required Level " + tableItem.getRequiredLevel() + " to Unlock");
            contentLayout.setVisibility(View.VISIBLE);
            levelLabel.setText("Level " + tableItem.getRequiredLevel());
            actionRow.setEnabled(false);
            actionLabel.setText("Create Table");
        } else {
            contentLayout.setVisibility(View.GONE);
            flagImage.setVisibility(View.INVISIBLE);
            requiredLevelText.setVisibility(View.GONE);
            actionRow.setEnabled(true);
            if (tableItem.getBootAmount() * 2 > PrefrenceManager.getGold()) {
                actionLabel.setText("Buy Gold");
            } else if (tableItem.getGemAmount() > PrefrenceManager.getGems()) {
                actionLabel.setText("Buy Gems");
            } else {
                actionLabel.setText("Create Table");
            }
        }
        // Place the marker along the slider track according to the item's index
        RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) bootLayout2.getLayoutParams();
        // Index 0 sits at 52 and the last index at 558. Between them, 506 is divided by the item
        // count minus one using integer division before multiplying. For 5 items at index 2 this
        // gives 506/4 = 126, then 52 + 252 = 304. A single-item list never divides, because index
        // 0 is checked first.
        sliderLayoutParams.leftMargin = scaler.scaleIntByHeight(tableItem.getIndex() != 0 ?
                (tableItem.getIndex() == GameHelper.pendingItems.size() - 1 ? 558 :
                        52 + Math.round(506 / (GameHelper.pendingItems.size() - 1) * tableItem.getIndex()))
                : 52);
    }

    /**
     * Mirrors bindTableItem on the second set of views, but takes the deck count from
     * deckCounts[bootAmountIndex] instead of deckNumber.
     */
    public void bindTableItemSecondary(BootModel tableItem) {
        bootSeekBar.setProgress(GameHelper.pendingItems.indexOf(tableItem));
        gemsLayout.setVisibility(tableItem.getGemAmount() != 0L ? View.VISIBLE : View.GONE);
        dashboardTimerText.setText(GameHelper.formatCount(tableItem.getGemAmount()));
        infoText.setText(GameHelper.formatCount(tableItem.getBootAmount()));
        int winningFeatures = deckCounts[bootAmountIndex] == 3 ? tableItem.getThreeDeckPoints() : tableItem.getPoints();
        infoValueTexts[0].setText(PrefrenceManager.formatCompact(winningFeatures));
        infoValueTexts[1].setText(PrefrenceManager.formatCompact(tableItem.getBonus().intValue()));
        infoValueTexts[2].setText(PrefrenceManager.formatCompact(tableItem.getTrophies().intValue()));
        deductLabel.setVisibility(tableItem.getFeePercent().intValue() != 0 ? View.VISIBLE : View.INVISIBLE);
        deductLabel.setText(100 - tableItem.getFeePercent().intValue() + "% Win");
        int trophyRes = R.drawable.trophi3;
        if (Dashboard.currentLevel <= 10) {
            trophyRes = R.drawable.trophi1;
        } else if (Dashboard.currentLevel <= 30) {
            trophyRes = R.drawable.trophi2;
        }
        glowIcons[2].setBackgroundResource(trophyRes);
        switch (tableItem.getLeague()) {
            case "bronze":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon11);
                infoValueTexts[3].setText("Bronze");
                break;
            case "silver":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon12);
                infoValueTexts[3].setText("Silver");
                break;
            case "gold":
                glowIcons[3].setBackgroundResource(R.drawable.info_icon13);
                infoValueTexts[3].setText("Gold");
                break;
        }
        // Same rules as the first binder: a locked table disables actionButton2, and an unlocked
        // one asks for gold when gold is below twice the boot amount, then for gems.
        if (tableItem.getRequiredLevel() > Dashboard.currentLevel) {
            avatarImage.setVisibility(View.VISIBLE);
            gemLabel.setVisibility(View.VISIBLE);
            gemLabel.setText("Required Level " + tableItem.getRequiredLevel() + " to Unlock");
            headerLayout.setVisibility(View.VISIBLE);
            levelText2.setText("Level " + tableItem.getRequiredLevel());
            actionButton2.setEnabled(false);
            actionButtonText2.setText("Create Table");
        } else {
            headerLayout.setVisibility(View.GONE);
            avatarImage.setVisibility(View.INVISIBLE);
            gemLabel.setVisibility(View.GONE);
            actionButton2.setEnabled(true);
            if (tableItem.getBootAmount() * 2 > PrefrenceManager.getGold()) {
                actionButtonText2.setText("Buy Gold");
            } else if (tableItem.getGemAmount() > PrefrenceManager.getGems()) {
                actionButtonText2.setText("Buy Gems");
            } else {
                actionButtonText2.setText("Create Table");
            }
        }
        // Place the marker along the slider track according to the item's index
        RelativeLayout.LayoutParams sliderLayoutParams = (RelativeLayout.LayoutParams) bootLinear.getLayoutParams();
        // Uses the same 52 to 558 track arithmetic as bindTableItem, applied to bootLinear.
        sliderLayoutParams.leftMargin = scaler.scaleIntByHeight(tableItem.getIndex() != 0 ?
                (tableItem.getIndex() == GameHelper.pendingItems.size() - 1 ? 558 :
                        52 + Math.round(506 / (GameHelper.pendingItems.size() - 1) * tableItem.getIndex()))
                : 52);
    }
}
