/*
 * Binds one leaderboard row per entry of a JSON array of winners, filling in rank, picture, name,
 * games-won count and up to ten reward slots, with art chosen by list index. The view holder sizes
 * its child views once through GameHelper and scaleDp, and bindLeader then mostly sets content,
 * backgrounds and visibility. Tapping a row's gift image runs onLeaderClick, which reaches the
 * other rows through the static MindiFatherEvent.leaderboardRecycler, hides their tooltips,
 * toggles this row's tooltip and shifts its background margin. selectedPosition is the one piece
 * of state kept between clicks.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.MindiFatherEvent;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FatherWinnerAdapter extends RecyclerView.Adapter {

    GameHelper appConfig = GameHelper.getInstance();
    Context context;
    JSONArray leaders;
    SoundManager adManager;
    /**
     * Index of the row last tapped; because it starts at 0, the first tap on row 0 skips the reset
     * of the other rows in onLeaderClick.
     */
    int selectedPosition = 0;
    private final String logTag = ">>>mFatherWinnerAdapter ";

    public FatherWinnerAdapter(Context mContext, JSONArray winnerList) {
        DebugLog.log(logTag + " DailyWinnerAdapterNew data :: " + winnerList.toString());
        this.leaders = winnerList;
        this.context = mContext;
        adManager = SoundManager.getInstance(context);
    }

    @NonNull
    @Override
    public LeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mfather_leader, parent, false);
        return new LeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindLeader((LeaderViewHolder) holder, position);
    }

    /**
     * Reads the entry at index from leaders and writes it into the holder's views; a missing key
     * or wrong type throws JSONException, which ends binding for that row partway, so the row can
     * keep content from the entry it showed before.
     */
    public void bindLeader(final LeaderViewHolder holder, final int index) {
        try {
            final JSONObject leaderItem = leaders.getJSONObject(index);
            // This writes into the JSON entry held in leaders itself, and since the value is set
            // to 1 here, each iskingpass check below takes its first branch: 48-unit frame,
            // kingpass ring, visible shield and kingpass placeholder.
            leaderItem.put("iskingpass", 1);
            // The rank shown is one-based, so index 0 reads as rank 1.
            holder.rank.setText(PrefrenceManager.formatCompact(index + 1));

            ((LinearLayout.LayoutParams) holder.playerFrame.getLayoutParams()).width = scaleDp(leaderItem.getInt("iskingpass") == 1 ? 48 : 42);
            holder.playerFrame.setBackgroundResource(leaderItem.getInt("iskingpass") == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            holder.userShield.setVisibility(leaderItem.getInt("iskingpass") == 1 ? View.VISIBLE : View.GONE);
            Glide.with(context)
                    .load(GameHelper.getImageUrl(leaderItem.getString("pp")))
                    .placeholder(leaderItem.getInt("iskingpass") == 1
                            ? R.drawable.bg_user_kw
                            : R.drawable.bg_userw)
                    .into(holder.playerImage);

            holder.playerName.setText(leaderItem.getString("pn"));
            holder.gameWonValue.setText(PrefrenceManager.formatCompact(leaderItem.getInt("MFNo_Of_Game")));
            // Rank styling goes by list index. Indexes 0, 1 and 2 get the rank1 to rank3 art,
            // while every index from 3 up gets the rank4 art.
            if(index == 0) {
                holder.userProfile.setBackgroundResource(R.drawable.bg_leader_pati_mfather1);
                holder.userIcon.setBackgroundResource(R.drawable.mfather_rank1);
            } else if(index == 1) {
                holder.userProfile.setBackgroundResource(R.drawable.bg_leader_pati_mfather2);
                holder.userIcon.setBackgroundResource(R.drawable.mfather_rank2);
            } else if(index == 2) {
                holder.userProfile.setBackgroundResource(R.drawable.bg_leader_pati_mfather3);
                holder.userIcon.setBackgroundResource(R.drawable.mfather_rank3);
            } else {
                holder.userProfile.setBackgroundResource(R.drawable.bg_leader_pati_mfather4);
                holder.userIcon.setBackgroundResource(R.drawable.mfather_rank4);
            }
            // Checked after the rank styling so the current user's own row gets the mfather5
            // background over whichever rank background was set above; the rank icon stays as set.
            if (leaderItem.getString("_id").equals(PrefrenceManager.getUid())) {
                holder.userProfile.setBackgroundResource(R.drawable.bg_leader_pati_mfather5);
            }

            // A recycled holder may still show a tooltip opened by an earlier click, so each bind
            // starts with it hidden.
            holder.rewardTooltip.setVisibility(View.INVISIBLE);
            JSONArray rewards = leaderItem.getJSONArray("MF_reward");
            for (int j = 0; j < holder.rewardIcons.length; j++) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rewardIcons[j].getLayoutParams();
                // Width and height go back to the 32 by 22 base on every pass because a coupon
                // slot narrows the icon to 18, and a recycled holder would otherwise keep that
                // narrower width.
                layoutParams.width = appConfig.scaleIntByHeight(32);
                layoutParams.height = scaleDp(22);
                // Slots past the reward count are hidden: with three rewards, slots 0 to 2 show
                // and slots 3 to 9 are GONE. Rewards beyond the tenth have no slot and are not
                // shown.
                if (j < rewards.length()) {
                    holder.rewardLayouts[j].setVisibility(View.VISIBLE);
                    // set reward icon
                    if (!rewards.getJSONObject(j).getString("type").equalsIgnoreCase("coupon")) {
                        int rewardResId = context.getResources().getIdentifier("mfather_reward_" + rewards.getJSONObject(j).getString("type"), "drawable", context.getPackageName());
                        holder.rewardIcons[j].setBackgroundResource(rewardResId);
                        holder.rewardValues[j].setText("x " + PrefrenceManager.formatCompact(rewards.getJSONObject(j).getLong("gold")));

                    }  else {
                        layoutParams = (LinearLayout.LayoutParams) holder.rewardIcons[j].getLayoutParams();
                        layoutParams.width = appConfig.scaleIntByHeight(18);
                        layoutParams.height = scaleDp(22);
                        int rewardResId = context.getResources().getIdentifier(rewards.getJSONObject(j).getString("gold") + "_big", "drawable", context.getPackageName());
                        holder.rewardIcons[j].setBackgroundResource(rewardResId);
                        holder.rewardValues[j].setText("x " + PrefrenceManager.formatCompact(rewards.getJSONObject(j).getLong("count")));
                    }
                } else {
                    holder.rewardLayouts[j].setVisibility(View.GONE);
                }
            }

            ((RecyclerView.LayoutParams) holder.mainBg.getLayoutParams())
                    .topMargin = scaleDp(-105);
            // The statement above puts the main background back at the -105 base, undoing the 0 or
            // -55 that onLeaderClick may have set on a recycled view; the click listener is
            // rebound so it carries this row's index and holder.
            holder.giftImage.setOnClickListener(
                    v -> onLeaderClick(index, holder, v)
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class so it can use the adapter's context, appConfig and scaleDp; sizes are set once
     * here when the view is inflated, and bindLeader later adjusts only the player frame width,
     * reward icon sizes and main background margin.
     */
    class LeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Ten reward slots, matching the ids collected_reward_lin1 to collected_reward_lin10
         * looked up below; the arrays' length bounds both that loop and the reward loop in
         * bindLeader.
         */
        LinearLayout[] rewardLayouts = new LinearLayout[10];
        ImageView[] rewardIcons = new ImageView[10];
        TextView[] rewardValues = new TextView[10];
        TextView rank;
        RelativeLayout userProfile , mainBg;
        LinearLayout rewardTooltip;
        ImageView userIcon , userShield;
        TextView playerName, gameWonValue;
        FrameLayout playerFrame;
        CircleImageView playerImage;
        ImageView giftImage;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            mainBg = itemView.findViewById(R.id.main_bg);

            userProfile = itemView.findViewById(R.id.user_rel_profile);
            ((RelativeLayout.LayoutParams) userProfile.getLayoutParams()).width = appConfig.scaleIntByHeight(662);
            ((RelativeLayout.LayoutParams) userProfile.getLayoutParams()).height = scaleDp(55);

            userIcon = itemView.findViewById(R.id.user_icon);
            ((RelativeLayout.LayoutParams) userIcon.getLayoutParams()).width = scaleDp(44);
            ((RelativeLayout.LayoutParams) userIcon.getLayoutParams()).height = scaleDp(44);
            ((RelativeLayout.LayoutParams) userIcon.getLayoutParams()).leftMargin = appConfig.scaleIntByHeight(10);

            rank = itemView.findViewById(R.id.rank);
            ((RelativeLayout.LayoutParams) rank.getLayoutParams()).width = appConfig.scaleIntByHeight(100);

            rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleByDisplayX(20));
            rank.setTypeface(AppFonts.typeface);

            playerFrame = itemView.findViewById(R.id.player_frm);
            ((LinearLayout.LayoutParams) playerFrame.getLayoutParams()).width = scaleDp(44);
            ((LinearLayout.LayoutParams) playerFrame.getLayoutParams()).height = scaleDp(44);

            playerImage = itemView.findViewById(R.id.player_img);
            ((FrameLayout.LayoutParams) playerImage.getLayoutParams()).width = scaleDp(42);
            ((FrameLayout.LayoutParams) playerImage.getLayoutParams()).height = scaleDp(42);

            userShield = itemView.findViewById(R.id.user_shield_leader);
            ((FrameLayout.LayoutParams) userShield.getLayoutParams()).width = scaleDp(14);
            ((FrameLayout.LayoutParams) userShield.getLayoutParams()).height = scaleDp(16);
            ((FrameLayout.LayoutParams) userShield.getLayoutParams()).bottomMargin = scaleDp(-5);

            playerName = itemView.findViewById(R.id.player_name);
            ((LinearLayout.LayoutParams) playerName.getLayoutParams()).leftMargin = appConfig.scaleIntByHeight(10);
            ((LinearLayout.LayoutParams) playerName.getLayoutParams()).topMargin = scaleDp(-5);

            playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleByDisplayX(24));
            playerName.setTypeface(AppFonts.typeface);


            ((RelativeLayout.LayoutParams) itemView.findViewById(R.id.game_won_lin).getLayoutParams()).width = appConfig.scaleIntByHeight(180);
            ((LinearLayout.LayoutParams) itemView.findViewById(R.id.game_won_icon).getLayoutParams()).width = appConfig.scaleIntByHeight(44);
            ((LinearLayout.LayoutParams) itemView.findViewById(R.id.game_won_icon).getLayoutParams()).height = scaleDp(30);

            gameWonValue = itemView.findViewById(R.id.game_won_value);
            ((LinearLayout.LayoutParams) gameWonValue.getLayoutParams()).leftMargin = appConfig.scaleIntByHeight(10);
            gameWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleByDisplayX(24));
            gameWonValue.setTypeface(AppFonts.typeface);

            giftImage = itemView.findViewById(R.id.gift_img);
            ((RelativeLayout.LayoutParams) giftImage.getLayoutParams()).width = appConfig.scaleIntByHeight(38);
            ((RelativeLayout.LayoutParams) giftImage.getLayoutParams()).height = scaleDp(42);
            ((RelativeLayout.LayoutParams) giftImage.getLayoutParams()).rightMargin = appConfig.scaleIntByHeight(30);

            rewardTooltip = itemView.findViewById(R.id.reward_tooltip);
            ((RelativeLayout.LayoutParams) rewardTooltip.getLayoutParams()).width = appConfig.scaleIntByHeight(250);
            ((RelativeLayout.LayoutParams) rewardTooltip.getLayoutParams()).height = scaleDp(125);
            ((RelativeLayout.LayoutParams) rewardTooltip.getLayoutParams()).leftMargin = appConfig.scaleIntByHeight(485);
            ((RelativeLayout.LayoutParams) rewardTooltip.getLayoutParams()).bottomMargin = scaleDp(-10);
            // Starts hidden; bindLeader hides it again on every bind and onLeaderClick toggles it.
            rewardTooltip.setVisibility(View.INVISIBLE);
            rewardTooltip.setPadding(0, 0, 0, scaleDp(12));

            // Ids are built by name at runtime, so slot i maps to the ids ending in i + 1; if the
            // layout lacks one, findViewById returns null and the size setup on the next line
            // throws.
            for (int i = 0; i < rewardIcons.length; i++) {
                rewardLayouts[i] = itemView.findViewById(context.getResources().getIdentifier("collected_reward_lin" + (i + 1), "id", context.getPackageName()));
                ((LinearLayout.LayoutParams) rewardLayouts[i].getLayoutParams()).width = appConfig.scaleIntByHeight(50);
                rewardIcons[i] = itemView.findViewById(context.getResources().getIdentifier("collected_reward_img" + (i + 1), "id", context.getPackageName()));
                ((LinearLayout.LayoutParams) rewardIcons[i].getLayoutParams()).width = appConfig.scaleIntByHeight(32);
                ((LinearLayout.LayoutParams) rewardIcons[i].getLayoutParams()).height = scaleDp(22);
                rewardValues[i] = itemView.findViewById(context.getResources().getIdentifier("collected_reward_value" + (i + 1), "id", context.getPackageName()));
                rewardValues[i].setTypeface(AppFonts.typeface);
                rewardValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleByDisplayX(12));
            }

        }
    }

    /**
     * Returns the first visible adapter position from a LinearLayoutManager, and 0 when the view
     * is null or has any other layout manager; onLeaderClick compares the tapped position with it.
     */
    public static int getCenterPosition(RecyclerView leaderboardRecyclerView) {
        int centerItemPosition = 0;

        if (leaderboardRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = leaderboardRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                centerItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }


        }

        return centerItemPosition;
    }

    /**
     * Plays the click sound, resets the other rows when a different row is tapped, toggles this
     * row's tooltip, sets this row's background margin when it is the first or second visible row,
     * and bounces the tooltip in when it opens.
     */
    private void onLeaderClick(int position, LeaderViewHolder holder, View itemView) {
        adManager.playButtonClickSound();

        // getChildAt indexes attached child views, not adapter positions, and there can be fewer
        // children than items, so indexes past the last child return null and are skipped. The
        // reset runs only for a different row than last time: every attached row, the tapped one
        // included, returns to the -105 margin with its tooltip hidden, so the toggle below then
        // opens the tapped row's tooltip.
        for (int i = 0; ((i < getItemCount() )); i++) {
            View childView = MindiFatherEvent.leaderboardRecycler.getChildAt(i);
            if (childView != null && (selectedPosition != position)) {
                ((RecyclerView.LayoutParams) childView.findViewById(R.id.main_bg).getLayoutParams())
                        .topMargin = scaleDp(-105);

                childView.findViewById(R.id.reward_tooltip).setVisibility(View.INVISIBLE);
            }
        }
        selectedPosition = position;

        // Tapping the same row twice skips the reset, so this toggle closes the tooltip it opened;
        // taps on row 4 and then row 4 again show and then hide it.
        holder.rewardTooltip.setVisibility(holder.rewardTooltip.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        holder.rewardTooltip.bringToFront();

        // With rows 7 onward on screen, tapping row 7 sets its margin to 0 and tapping row 8 sets
        // it to -55, each followed by scrollToPosition; any other tapped row keeps its current
        // margin.
        if(position == getCenterPosition(MindiFatherEvent.leaderboardRecycler)) {
            ((RecyclerView.LayoutParams) holder.mainBg.getLayoutParams())
                    .topMargin = scaleDp(0);

            MindiFatherEvent.leaderboardRecycler.scrollToPosition(position);
        } else if(position == getCenterPosition(MindiFatherEvent.leaderboardRecycler) + 1) {
            ((RecyclerView.LayoutParams) holder.mainBg.getLayoutParams())
                    .topMargin = scaleDp(-55);

            MindiFatherEvent.leaderboardRecycler.scrollToPosition(position);
        }

        // Runs only when the toggle opened the tooltip: it grows from half size to full about its
        // center over 500 ms with a bounce.
        if (holder.rewardTooltip.getVisibility() == View.VISIBLE) {
            ScaleAnimation scaleAnimation
                    = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            BounceInterpolator interpolator = new BounceInterpolator();
            scaleAnimation.setInterpolator(interpolator);
            scaleAnimation.setDuration(500);
            holder.rewardTooltip.startAnimation(scaleAnimation);
        }
    }

    // scales a size laid out for a 720-unit reference to the current display
    private int scaleDp(int baseDp) {
        // Integer division truncates toward zero: with baseScreenHeight 1080, scaleDp(55) is 59400
        // / 720 = 82 (82.5 cut down) and scaleDp(-105) is -157.
        return GameHelper.baseScreenHeight * baseDp / 720;
    }

    @Override
    public int getItemCount() {
        // Row count follows the array given to the constructor, whose reference the adapter keeps.
        return leaders.length();
    }

}
