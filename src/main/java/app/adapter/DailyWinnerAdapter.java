/*
 * Shows daily winners, held as JSON objects in an array, in a RecyclerView with one row per entry.
 * Each row has a rank, avatar, name, XP figure and a gift image, and tapping the gift toggles a
 * tooltip with up to three rewards. onCreateViewHolder inflates a row and its holder sizes the
 * child views once; onBindViewHolder passes each position to bindWinner, which fills the row from
 * the entry's keys and wires the gift tap to onWinnerClicked. Sizes come from scale, which maps a
 * value given for a 720 reference height onto GameHelper.baseScreenHeight, and from the shared
 * GameHelper instance. The click handler reads and scrolls the static
 * DashboardHelper.avatarRecycler, treating its children as this adapter's rows.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.DashboardHelper;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyWinnerAdapter extends RecyclerView.Adapter {
    /**
     * Backing data: each element is an object read by key in bindWinner, and its length is the
     * item count. The constructor calls toString on it for logging, so it must not be null.
     */
    JSONArray winners;
    Context context;
    /**
     * Shared sizing helper that the holder uses for widths, horizontal margins and pixel text
     * sizes.
     */
    GameHelper scaler = GameHelper.getInstance();
    /**
     * Position of the last tapped row, starting at 0. onWinnerClicked compares it with the new tap
     * to decide whether other tooltips are hidden first. With this start value, a first tap on row
     * 0 hides nothing.
     */
    int selectedPosition = 0;
    /**
     * Used for the button click sound on a gift tap.
     */
    SoundManager prefs;
    private String logPrefix = ">>>Weeklywinner ";

    public DailyWinnerAdapter(Context context, JSONArray winners) {
        DebugLog.log(logPrefix + " DailyWinnerAdapterNew data :: " + winners.toString());
        this.winners = winners;
        this.context = context;
        prefs = SoundManager.getInstance(context);
    }

    /**
     * Returns the adapter position of the first visible row when the list uses a
     * LinearLayoutManager, a GridLayoutManager included as its subclass. It returns 0 when the
     * list is null or uses another manager. findFirstVisibleItemPosition gives
     * RecyclerView.NO_POSITION (-1) when no row is visible, so callers can get -1 as well as 0.
     */
    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        }
        return 0;
    }

    /**
     * Handles a tap on a row's gift image. It plays the click sound, hides other tooltips when the
     * tap lands on a new row, and toggles this row's tooltip. For the first visible row it also
     * clears the top offset and scrolls to it. position is the value captured when the row was
     * bound.
     */
    private void onWinnerClicked(int position, DailyWinnerHolder holder, View v) {
        prefs.playButtonClickSound();
        // Walks child indexes up to the item count, but getChildAt only holds attached rows and
        // returns null past the last one, hence the null check. Example: with selectedPosition 2
        // and a tap on row 5, every attached row's tooltip is made invisible, row 5's included, so
        // the toggle below then opens row 5's tooltip. A second tap on row 5 skips the hiding, and
        // the toggle closes it.
        for (int i = 0; i < getItemCount(); i++) {
            View currentView = DashboardHelper.avatarRecycler.getChildAt(i);
            if (currentView != null) {
                if (selectedPosition != position) {
                    (currentView.findViewById(R.id.reward_tooltip)).setVisibility(View.INVISIBLE);
                }
            }
        }
        // Stored before the toggle so the next tap can tell whether it is on the same row.
        selectedPosition = position;
        if (holder.tooltip.getVisibility() == View.VISIBLE) {
            holder.tooltip.setVisibility(View.INVISIBLE);
        } else {
            holder.tooltip.setVisibility(View.VISIBLE);
            // Raises the tooltip above its siblings within its parent so it is drawn over them.
            holder.tooltip.bringToFront();
            // Scales from 0.5 to 1 on both axes around the view's own centre, with a bounce over
            // 500 ms.
            ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setInterpolator(new BounceInterpolator());
            scale.setDuration(500);
            holder.tooltip.startAnimation(scale);
        }
        // Only the first visible row gets its top margin reset to 0 from the negative value
        // bindWinner set, and the list scrolls to that row. Other rows keep the overlap.
        if (position == getFirstVisiblePosition(DashboardHelper.avatarRecycler)) {
            RecyclerView.LayoutParams box_params = (RecyclerView.LayoutParams) holder.background.getLayoutParams();
            box_params.topMargin = scale(0);
            DashboardHelper.avatarRecycler.scrollToPosition(position);
        }
    }

    /**
     * Fills one row from the JSON object at position. Every key (rank, iskingpass, pp, pn, dxp,
     * _id, rw and the reward counts) is read with a throwing getter, so a missing or mistyped key
     * ends binding at that step. The exception is only printed, and later steps for that row are
     * skipped, the click listener included.
     */
    public void bindWinner(DailyWinnerHolder holder, int position) {
        try {
            JSONObject data = winners.getJSONObject(position);
            holder.rankText.setText(PrefrenceManager.formatCompact(data.getInt("rank")));
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.playerFrame.getLayoutParams();
            // King-pass entries, where iskingpass equals 1, get a wider avatar frame: 46 instead
            // of 42 reference units. At a base height of 1080 that is 69 px against 63 px.
            linearParams.width = scale(data.getInt("iskingpass") == 1 ? 46 : 42);
            holder.playerFrame.setBackgroundResource(data.getInt("iskingpass") == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
            // The shield badge and, in the Glide call below, the placeholder also follow
            // iskingpass. Any value other than 1 counts as a normal player.
            holder.shieldIcon.setVisibility(data.getInt("iskingpass") == 1 ? View.VISIBLE : View.GONE);
            ((RequestBuilder) Glide.with(context).load(GameHelper.getImageUrl(data.getString("pp"))).placeholder(data.getInt("iskingpass") == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).into(holder.playerImage);
            holder.playerName.setText(data.getString("pn"));
            holder.xpValue.setText(PrefrenceManager.formatCompact(data.getInt("dxp")));
            // The current user's row takes its own background before rank is checked, so a user
            // ranked 1 to 3 still gets the user background. Ranks 1, 2 and 3 each get their own
            // background, and all other ranks share one.
            if (data.getString("_id").equals(PrefrenceManager.getUid())) {
                holder.profileLayout.setBackgroundResource(R.drawable.bg_daily_win_pati5);
            } else if (data.getInt("rank") == 1) {
                holder.profileLayout.setBackgroundResource(R.drawable.bg_daily_win_pati1);
            } else if (data.getInt("rank") == 2) {
                holder.profileLayout.setBackgroundResource(R.drawable.bg_daily_win_pati2);
            } else if (data.getInt("rank") == 3) {
                holder.profileLayout.setBackgroundResource(R.drawable.bg_daily_win_pati3);
            } else {
                holder.profileLayout.setBackgroundResource(R.drawable.bg_daily_win_pati4);
            }
            // Cycles through nine gift drawables by position: 0 gives daily_gift_img1, 8 gives
            // daily_gift_img9 and 9 wraps back to daily_gift_img1. getIdentifier returns 0 when no
            // drawable has that name.
            holder.giftImage.setBackgroundResource(context.getResources().getIdentifier("daily_gift_img" + (position % 9 + 1), "drawable", context.getPackageName()));
            // Rows are recycled, so a tooltip opened during an earlier binding is closed here.
            holder.tooltip.setVisibility(View.INVISIBLE);
            // Parsing the reward object's string form yields a separate object. The remove calls
            // below therefore never change the data kept in winners, and rebinding the same row
            // sees all rewards again.
            JSONObject reward = new JSONObject(data.getJSONObject("rw").toString());
            // Each slot takes the next reward type still left in the copy, which is then removed
            for (int i = 0; i < holder.rewardIcons.length; i++) {
                // Each of the three slots starts hidden, so a slot with no reward left stays GONE.
                // Types are taken in the order gold, gems, red, green, blue, notes. Example: rw
                // {red: 2, gems: 5} fills slot 1 with gems and slot 2 with red, leaving slot 3
                // hidden. With four or more types, only the first three in that order show.
                holder.rewardIcons[i].setVisibility(View.GONE);
                holder.rewardValues[i].setVisibility(View.GONE);
                LinearLayout.LayoutParams rewardParams;
                if (reward.has("gold")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    // Gold uses a square 30 by 30 icon. getLong throws if the value is not
                    // numeric, which ends the bind.
                    rewardParams.width = rewardParams.height = scale(30);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.ic_gold);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("gold")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("gold");
                } else if (reward.has("gems")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    // Gems are the only type drawn 30 wide by 24 high; every other type is 30 by
                    // 30.
                    rewardParams.width = scale(30);
                    rewardParams.height = scale(24);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.ic_gems);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("gems")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("gems");
                } else if (reward.has("red")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    rewardParams.width = scale(30);
                    rewardParams.height = scale(30);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.stone_red);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("red")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("red");
                } else if (reward.has("green")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    rewardParams.width = scale(30);
                    rewardParams.height = scale(30);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.stone_green);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("green")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("green");
                } else if (reward.has("blue")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    rewardParams.width = scale(30);
                    rewardParams.height = scale(30);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.stone_blue);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("blue")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("blue");
                } else if (reward.has("notes")) {
                    rewardParams = (LinearLayout.LayoutParams) holder.rewardIcons[i].getLayoutParams();
                    rewardParams.width = scale(30);
                    rewardParams.height = scale(30);
                    holder.rewardIcons[i].setBackgroundResource(R.drawable.ic_note_cm);
                    holder.rewardValues[i].setText(PrefrenceManager.formatCompact(reward.getLong("notes")));
                    holder.rewardIcons[i].setVisibility(View.VISIBLE);
                    holder.rewardValues[i].setVisibility(View.VISIBLE);
                    reward.remove("notes");
                }
            }
            // Pulls each row up by 40 reference units, which is -60 px at a base height of 1080,
            // so rows overlap; onWinnerClicked clears this for the first visible row. The cast
            // needs main_bg to carry RecyclerView.LayoutParams, which only a direct child of the
            // RecyclerView does.
            RecyclerView.LayoutParams box_params = (RecyclerView.LayoutParams) holder.background.getLayoutParams();
            box_params.topMargin = scale(-40);
            // The lambda captures this binding's position and holder. A later bind replaces the
            // listener with the new position.
            holder.giftImage.setOnClickListener(v -> onWinnerClicked(position, holder, v));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DailyWinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params without attaching, since RecyclerView
        // adds the view itself. The holder then sizes its children once per created view, not on
        // every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_winner_new, parent, false);
        return new DailyWinnerHolder(view);
    }

    // Scales a size given for a 720 reference height to the current display
    private int scale(int size) {
        // Uses integer arithmetic that truncates toward zero. With baseScreenHeight 1080, 42 gives
        // 45360 / 720 = 63; with 1000, -15 gives -15000 / 720 = -20. The product must fit in an
        // int.
        return (GameHelper.baseScreenHeight * size) / 720;
    }

    @Override
    public int getItemCount() {
        // Counts the array's entries; bindWinner reads the same indexes.
        return winners.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to DailyWinnerHolder, the only holder type onCreateViewHolder creates.
        bindWinner((DailyWinnerHolder) holder, position);
    }

    /**
     * An inner, not static, class, so its constructor can use the adapter's context, scaler and
     * scale. Widths and horizontal margins mostly use scaler.scaleIntByHeight, and heights use
     * scale. Text sizes are set in pixels from scaler.scaleByDisplayX.
     */
    class DailyWinnerHolder extends RecyclerView.ViewHolder {
        RelativeLayout profileLayout;
        TextView rankText, playerName, xpValue;
        FrameLayout playerFrame;
        ImageView shieldIcon, giftImage;
        CircleImageView playerImage;
        /**
         * Three parallel slots: index i of rewardIcons and index i of rewardValues together form
         * one reward entry in the tooltip.
         */
        ImageView[] rewardIcons = new ImageView[3];
        TextView[] rewardValues = new TextView[3];
        LinearLayout tooltip;
        RelativeLayout background;

        public DailyWinnerHolder(View v) {
            super(v);
            background = v.findViewById(R.id.main_bg);
            profileLayout = v.findViewById(R.id.user_rel_profile);
            RelativeLayout.LayoutParams user_rel_profile_params = (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();
            user_rel_profile_params.width = scaler.scaleIntByHeight(200);
            user_rel_profile_params.height = scale(51);
            rankText = v.findViewById(R.id.rank);
            RelativeLayout.LayoutParams rank_params = (RelativeLayout.LayoutParams) rankText.getLayoutParams();
            rank_params.width = scaler.scaleIntByHeight(35);
            rank_params.rightMargin = scaler.scaleIntByHeight(8);
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(19));
            rankText.setTypeface(AppFonts.typeface);
            playerFrame = v.findViewById(R.id.player_frm);
            LinearLayout.LayoutParams playerFrame_params = (LinearLayout.LayoutParams) playerFrame.getLayoutParams();
            playerFrame_params.width = scale(42);
            playerFrame_params.height = scale(42);
            playerImage = v.findViewById(R.id.player_img);
            FrameLayout.LayoutParams playerImage_params = (FrameLayout.LayoutParams) playerImage.getLayoutParams();
            playerImage_params.width = playerImage_params.height = scale(40);
            shieldIcon = v.findViewById(R.id.user_shield);
            FrameLayout.LayoutParams shieldIcon_params = (FrameLayout.LayoutParams) shieldIcon.getLayoutParams();
            shieldIcon_params.width = scale(14);
            shieldIcon_params.height = scale(16);
            shieldIcon_params.bottomMargin = scale(-5);
            playerName = v.findViewById(R.id.player_name);
            LinearLayout.LayoutParams user_id_params = (LinearLayout.LayoutParams) playerName.getLayoutParams();
            user_id_params.leftMargin = scaler.scaleIntByHeight(2);
            playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(15));
            playerName.setTypeface(AppFonts.typeface);
            View xp_img = v.findViewById(R.id.xp_img);
            LinearLayout.LayoutParams xp_img_params = (LinearLayout.LayoutParams) xp_img.getLayoutParams();
            xp_img_params.width = xp_img_params.height = scale(18);
            xp_img_params.leftMargin = scaler.scaleIntByHeight(4);
            xpValue = v.findViewById(R.id.xp_value);
            LinearLayout.LayoutParams xp_value_params = (LinearLayout.LayoutParams) xpValue.getLayoutParams();
            xp_value_params.leftMargin = scaler.scaleIntByHeight(4);
            xpValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(14));
            xpValue.setTypeface(AppFonts.typeface);
            giftImage = v.findViewById(R.id.gift_img);
            RelativeLayout.LayoutParams gift_img_params = (RelativeLayout.LayoutParams) giftImage.getLayoutParams();
            gift_img_params.width = scaler.scaleIntByHeight(36);
            gift_img_params.height = scale(40);
            gift_img_params.rightMargin = scaler.scaleIntByHeight(5);
            tooltip = v.findViewById(R.id.reward_tooltip);
            RelativeLayout.LayoutParams rewards_back_params = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
            rewards_back_params.width = scaler.scaleIntByHeight(232);
            rewards_back_params.height = scale(64);
            rewards_back_params.leftMargin = scaler.scaleIntByHeight(60);
            // The tooltip starts hidden, with bottom padding. bindWinner hides it again on every
            // bind, and onWinnerClicked toggles it.
            rewards_back_params.bottomMargin = scale(-15);
            tooltip.setVisibility(View.INVISIBLE);
            tooltip.setPadding(0, 0, 0, scale(10));
            for (int i = 0; i < rewardIcons.length; i++) {
                // Looks up reward_img1 to reward_img3 and reward_value1 to reward_value3 by name,
                // using the array index plus one. The first icon gets no left margin and the other
                // two get 8 units.
                rewardIcons[i] = v.findViewById(context.getResources().getIdentifier("reward_img" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams reward_img_params = (LinearLayout.LayoutParams) rewardIcons[i].getLayoutParams();
                reward_img_params.leftMargin = scaler.scaleIntByHeight(i == 0 ? 0 : 8);
                rewardValues[i] = v.findViewById(context.getResources().getIdentifier("reward_value" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams reward_value_params = (LinearLayout.LayoutParams) rewardValues[i].getLayoutParams();
                reward_value_params.leftMargin = scaler.scaleIntByHeight(4);
                rewardValues[i].setTypeface(AppFonts.typeface);
                rewardValues[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
                rewardValues[i].setPadding(0, 0, 0, scale(4));
            }
        }
    }
}
