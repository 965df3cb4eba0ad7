/*
 * Binds a list of weekly winner records to leaderboard rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout, and the WinnerViewHolder constructor sizes each child view once,
 * scaling design values against a 720-unit screen height. onBindViewHolder hands each position to
 * bindRow, which fills in the rank, picture, name, points, own-row highlight and up to six reward
 * entries. The list given to the constructor is kept by reference, and every element is cast to
 * WeeklyWineer when bound. Holders are reused, so bindRow sets every visibility and background on
 * both sides of each condition.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Adapter that renders the weekly winner rows of the leaderboard.
 */
public class WinnerAdapter extends RecyclerView.Adapter {

    Context context;

    GameHelper gameHelper = GameHelper.getInstance();
    SoundManager session;
    ArrayList winners;

    public WinnerAdapter(Context context, ArrayList totalPlayers) {
        this.context = context;
        session = SoundManager.getInstance(context);
        // The list is stored as given and not copied, so later changes the caller makes to it show
        // up in getItemCount and bindRow only after the adapter is notified.
        this.winners = totalPlayers;
    }

    /**
     * Bind a single row: rank, profile picture, name, points and the reward stones.
     */
    public void bindRow(@NonNull WinnerViewHolder holder, final int position) {
        // A recycled holder may come back in any earlier state, so the row is made visible again
        // before it is filled.
        holder.row.setVisibility(View.VISIBLE);
        holder.rank.setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRank()));

        // King pass flag of this row's player.
        final boolean isKingpass = ((WeeklyWineer) winners.get(position)).getIskingpass() == 1;
        DebugLog.log("WinnerPlayers.get(position).IsKingPass()==1" + isKingpass);

        // The ring background and the placeholder below both switch on the same flag, so king-pass
        // rows look different even before the picture loads.
        holder.profileFrame.setBackgroundResource(isKingpass ? R.drawable.bg_user_kingpass : R.drawable.user_ring_bettle);
        holder.shield.setVisibility(((WeeklyWineer) winners.get(position)).getIskingpass() == 1 ? View.VISIBLE : View.GONE);

        ((RequestBuilder) Glide.with(context).load(((WeeklyWineer) winners.get(position)).getPp())
                .placeholder(isKingpass ? R.drawable.bg_user_kw : R.drawable.bg_userw))
                .into(holder.playerImage);

        // Points and rank go through the same compact formatter, so large numbers stay short
        // enough for the fixed-width cells.
        holder.playerPoints.setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getSxp()));
        holder.playerName.setText(((WeeklyWineer) winners.get(position)).getPn());

        // This compares the record's id with the stored uid. A match gives the current user's row
        // its own background, and the else branch must reset it, or a reused holder would keep the
        // highlight.
        if (((WeeklyWineer) winners.get(position)).getId().equals(PrefrenceManager.getUid())) {
            holder.row.setBackgroundResource(R.drawable.row_battel_me);
        } else {
            holder.row.setBackgroundResource(R.drawable.row_bettle);
        }

        // A value of -1 hides the whole reward strip. Any other value shows it, and each entry is
        // then shown only when its amount is non-zero, while the text is set in every case.
        if (((WeeklyWineer) winners.get(position)).getSlote() != -1) {
            holder.rewardLayout.setVisibility(View.VISIBLE);
            // starLayouts[k] and stoneNames[k] pair with the k-th reward (gold, gems, red, green, blue, notes), so the arrays are
            // fixed at six entries to match.
            holder.starLayouts[0].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getGold() != 0 ? View.VISIBLE : View.GONE);
            holder.starLayouts[1].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getGems() != 0 ? View.VISIBLE : View.GONE);
            holder.starLayouts[2].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getRed() != 0 ? View.VISIBLE : View.GONE);
            holder.starLayouts[3].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getGreen() != 0 ? View.VISIBLE : View.GONE);
            holder.starLayouts[4].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getBlue() != 0 ? View.VISIBLE : View.GONE);
            holder.starLayouts[5].setVisibility(((WeeklyWineer) winners.get(position)).getRw().getNotes() != 0 ? View.VISIBLE : View.GONE);
            holder.stoneNames[0].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getGold()));
            holder.stoneNames[1].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getGems()));
            holder.stoneNames[2].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getRed()));
            holder.stoneNames[3].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getGreen()));
            holder.stoneNames[4].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getBlue()));
            holder.stoneNames[5].setText(PrefrenceManager.formatCompact(((WeeklyWineer) winners.get(position)).getRw().getNotes()));
        } else {
            holder.rewardLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflater build RelativeLayout params
        // for the row without attaching it, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_leader_star_player, parent, false);
        return new WinnerViewHolder(itemView);
    }

    /**
     * Integer scaling from a 720-unit design height, truncated toward zero. For example, with
     * baseScreenHeight 1080, a value of 65 gives 1080*65/720 = 97 (97.5 truncated), and with 720
     * it stays 65.
     */
    public int scaleToScreen(int val) {
        return (GameHelper.baseScreenHeight * val) / 720;
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WinnerViewHolder instances.
        bindRow((WinnerViewHolder) holder, position);
    }

    /**
     * It is an inner, non-static class so the constructor can use the adapter's context,
     * gameHelper and scaleToScreen.
     */
    class WinnerViewHolder extends RecyclerView.ViewHolder {

        // --- view bindings ---
        LinearLayout row;
        TextView rank;
        FrameLayout profileFrame;
        LinearLayout rewardLayout;
        ImageView shield;
        CircleImageView playerImage;
        TextView playerName;
        TextView playerPoints;

        LinearLayout[] starLayouts = new LinearLayout[6];
        TextView[] stoneNames = new TextView[6];
        ImageView[] stoneImages = new ImageView[6];

        public WinnerViewHolder(@NonNull View view) {
            super(view);
            ///Main Row
            row = view.findViewById(R.id.row);
            // The cast requires the row's parent in the item layout to be a RelativeLayout. The
            // params are changed in place before the view is first laid out, so no setLayoutParams
            // call follows.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) row.getLayoutParams();
            rl.width = gameHelper.scaleIntByHeight(504);
            rl.height = scaleToScreen(65);
            // The chained assignment gives the top and bottom margins the same scaled spacing
            // between rows.
            rl.topMargin = rl.bottomMargin = scaleToScreen(6);

            ///Rank
            rank = view.findViewById(R.id.rank);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rank.getLayoutParams();
            ll.width = gameHelper.scaleIntByHeight(68);
            ll.height = scaleToScreen(42);
            ll.leftMargin = gameHelper.scaleIntByHeight(10);

            rank.setTypeface(AppFonts.typeface);
            // COMPLEX_UNIT_PX takes the scaled value as raw pixels, so the system does not apply
            // another density or font scaling on top of it.
            rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameHelper.scaleByDisplayX(22));

            ///Profile
            ll = (LinearLayout.LayoutParams) view.findViewById(R.id.profile_lin).getLayoutParams();
            ll.width = gameHelper.scaleIntByHeight(230);
            ll.leftMargin = gameHelper.scaleIntByHeight(30);

            profileFrame = view.findViewById(R.id.profile_frm);

            LinearLayout.LayoutParams profileLayout = (LinearLayout.LayoutParams) profileFrame.getLayoutParams();
            profileLayout.width = scaleToScreen(56);
            profileLayout.height = scaleToScreen(50);

            playerImage = view.findViewById(R.id.player_img);

            FrameLayout.LayoutParams profileImageParams = (FrameLayout.LayoutParams) playerImage.getLayoutParams();
            // The picture is square at 46 units and sits inside the 56 by 50 frame, leaving room
            // for the ring background drawn on the frame.
            profileImageParams.width = profileImageParams.height = scaleToScreen(46);

            playerName = view.findViewById(R.id.player_name);
            ((LinearLayout.LayoutParams) playerName.getLayoutParams()).leftMargin = gameHelper.scaleIntByHeight(10);
            playerName.setTypeface(AppFonts.typeface);
            playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameHelper.scaleByDisplayX(22));


            ///Point
            ll = (LinearLayout.LayoutParams) ((ImageView) view.findViewById(R.id.point_txt)).getLayoutParams();
            ll.leftMargin = gameHelper.scaleIntByHeight(10);
            ll.height = scaleToScreen(50);
            ll.width = gameHelper.scaleIntByHeight(48);

            playerPoints = view.findViewById(R.id.player_point);
            ((LinearLayout.LayoutParams) playerPoints.getLayoutParams()).leftMargin = gameHelper.scaleIntByHeight(10);
            playerPoints.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameHelper.scaleByDisplayX(20));
            playerPoints.setTypeface(AppFonts.typeface);

            shield = view.findViewById(R.id.user_shield);
            FrameLayout.LayoutParams flparam = (FrameLayout.LayoutParams) shield.getLayoutParams();
            flparam.height = scaleToScreen(24);
            flparam.width = scaleToScreen(22);
            // The negative margin pushes the shield past the frame's bottom edge. With
            // baseScreenHeight 1080, it is -8640/720 = -12 pixels.
            flparam.bottomMargin = scaleToScreen(-8);

            ///Reward
            rewardLayout = view.findViewById(R.id.reward_lin);
            // The reward strip takes the same scaled width as the main row, so the two line up.
            RelativeLayout.LayoutParams ptl = (RelativeLayout.LayoutParams) rewardLayout.findViewById(R.id.reward_lin).getLayoutParams();
            ptl.width = gameHelper.scaleIntByHeight(504);
            ptl.height = scaleToScreen(45);
            ///stone Views
            for (int i = 0; i < starLayouts.length; i++) {
                starLayouts[i] = view.findViewById(context.getResources().getIdentifier("lin" + (i + 1), "id", context.getPackageName()));
                ll = (LinearLayout.LayoutParams) starLayouts[i].getLayoutParams();
                ll.rightMargin = gameHelper.scaleIntByHeight(20);
                stoneImages[i] = view.findViewById(context.getResources().getIdentifier("stone" + (i + 1), "id", context.getPackageName()));
                ll = (LinearLayout.LayoutParams) stoneImages[i].getLayoutParams();
                // Each stone icon is a square of 30 scaled units. The spacing comes from the
                // 20-unit right margin on its container and the 4-unit left margin on its label.
                ll.height = ll.width = scaleToScreen(30);

                stoneNames[i] = view.findViewById(context.getResources().getIdentifier("stone_name" + (i + 1), "id", context.getPackageName()));
                ((LinearLayout.LayoutParams) stoneNames[i].getLayoutParams()).leftMargin = gameHelper.scaleIntByHeight(4);
                stoneNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameHelper.scaleByDisplayX(24));
                stoneNames[i].setTypeface(AppFonts.typeface);
            }
        }
    }
}
