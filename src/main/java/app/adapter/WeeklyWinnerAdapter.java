/*
 * Fills a leaderboard list of WeeklyWineer entries, each row showing rank, avatar, name, an XP
 * value and an optional strip of gold, gems and notes. The view holder constructor sets sizes,
 * fonts and margins once per row view, scaled from a 720-unit reference. bindItem then sets only
 * per-entry content, resetting every flag-driven view both ways because row views are reused for
 * other entries. useAlternate, fixed at construction, picks which XP figure is shown, and
 * updateItems swaps in a new list and redraws every row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.WeeklyWineer;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WeeklyWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String logTag = ">>>Weeklywinner ";
    /**
     * Raw ArrayList, so every read in bindItem casts to WeeklyWineer, and only WeeklyWineer
     * objects may be stored in it.
     */
    ArrayList items;
    Context context;
    /**
     * When true, rows show getWxp; otherwise getDxp.
     */
    boolean useAlternate;
    GameHelper screenScaler = GameHelper.getInstance();

    public WeeklyWinnerAdapter(Context context, ArrayList<WeeklyWineer> items, boolean useAlternate) {
        this.items = items;
        this.context = context;
        this.useAlternate = useAlternate;
    }

    /**
     * Replaces the list reference instead of merging. notifyDataSetChanged rebinds every visible
     * row because no per-item change is reported.
     */
    public void updateItems(ArrayList<WeeklyWineer> items) {
        DebugLog.log(logTag + " setUpdate position ");
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public WeeklyWinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_winner, parent, false);
        return new WeeklyWinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WeeklyWinnerViewHolder) holder, position);
    }

    // Scales a size given for a 720-unit reference to the current screen.
    private int scale(int value) {
        // Multiplies before dividing so small values survive integer division. With
        // baseScreenHeight 1080, scale(30) = 45 and scale(-5) = -7, since Java truncates toward
        // zero.
        return (value * GameHelper.baseScreenHeight) / 720;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every entry-dependent view is set in both branches, because a reused row still carries the
     * previous entry's frame width, backgrounds and visibility.
     */
    public void bindItem(WeeklyWinnerViewHolder holder, int position) {
        holder.rankText.setText(PrefrenceManager.formatCompact(((WeeklyWineer) items.get(position)).getRank()));
        LinearLayout.LayoutParams playerFrameParams =
                (LinearLayout.LayoutParams) holder.playerFrame.getLayoutParams();
        // A king pass flag of 1 widens the frame from the constructor's 44 to 48 while height
        // stays 44. With baseScreenHeight 1440 that gives 96 by 88 pixels instead of 88 by 88. Any
        // other flag value counts as no king pass.
        playerFrameParams.width = scale(((WeeklyWineer) items.get(position)).getIskingpass() == 1 ? 48 : 44);
        // The same flag also picks the ring background, the shield's visibility and Glide's
        // placeholder, keeping all four in step.
        holder.playerFrame.setBackgroundResource(((WeeklyWineer) items.get(position)).getIskingpass()==1 ? R.drawable.bg_user_kingpass : R.drawable.bg_user_ring);
        holder.shieldImage.setVisibility(((WeeklyWineer) items.get(position)).getIskingpass()==1 ? View.VISIBLE :View.GONE);
        // Glide shows the chosen placeholder in the circular image until the picture from getPp
        // loads.
        Glide.with(context).load(((WeeklyWineer) items.get(position)).getPp()).placeholder(((WeeklyWineer) items.get(position)).getIskingpass()==1 ? R.drawable.bg_user_kw : R.drawable.bg_userw).into(holder.playerImage);

        holder.nameText.setText(((WeeklyWineer) items.get(position)).getPn());
        holder.xpText.setText(PrefrenceManager.formatCompact(useAlternate ? ((WeeklyWineer) items.get(position)).getWxp():((WeeklyWineer) items.get(position)).getDxp()));
        // The entry whose id equals the user id from PrefrenceManager gets the own-row background.
        // Every other row gets the default, which clears a highlight left by reuse.
        if (((WeeklyWineer) items.get(position)).getId().equals(PrefrenceManager.getUid())) {
            holder.profileLayout.setBackgroundResource(R.drawable.profile_back_own_weekly_winner);
        } else {
            holder.profileLayout.setBackgroundResource(R.drawable.profile_back_weekly_winner);
        }
        // A slote of -1 hides the whole reward strip, and any other value shows it. Gold, gems and
        // notes are then each shown only when nonzero. On the -1 path the inner views keep their
        // last state but stay hidden with their parent.
        if (((WeeklyWineer) items.get(position)).getSlote() != -1) {
            holder.rewardLayout.setVisibility(View.VISIBLE);
            // getRw is read whenever the strip is shown, so an entry whose slote is not -1 needs a
            // reward object.
            if (((WeeklyWineer) items.get(position)).getRw().getGold() != 0) {
                holder.goldLayout.setVisibility(View.VISIBLE);
                holder.goldText.setText(PrefrenceManager.formatCompact(((WeeklyWineer) items.get(position)).getRw().getGold()));
            } else {
                holder.goldLayout.setVisibility(View.GONE);
            }
            if (((WeeklyWineer) items.get(position)).getRw().getGems() != 0) {
                holder.gemsLayout.setVisibility(View.VISIBLE);
                holder.gemsText.setText(PrefrenceManager.formatCompact(((WeeklyWineer) items.get(position)).getRw().getGems()));
            } else {
                holder.gemsLayout.setVisibility(View.GONE);
            }
            if (((WeeklyWineer) items.get(position)).getRw().getNotes() != 0) {
                holder.noteLayout.setVisibility(View.VISIBLE);
                holder.noteText.setText(PrefrenceManager.formatCompact(((WeeklyWineer) items.get(position)).getRw().getNotes()));
            } else {
                holder.noteLayout.setVisibility(View.GONE);
            }

        }else {
            holder.rewardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Inner class so the constructor can use the adapter's scale and screenScaler. It holds every
     * view that bindItem changes.
     */
    class WeeklyWinnerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rewardLayout,gemsLayout,goldLayout,noteLayout;
        TextView rankText,goldText,gemsText,noteText;
        CircleImageView playerImage;
        ImageView shieldImage;
        TextView nameText,xpText;
        RelativeLayout profileLayout;
        FrameLayout playerFrame;

        public WeeklyWinnerViewHolder(View itemView) {
            super(itemView);

            // Each LayoutParams cast must match the parent type of that view in the item layout,
            // so changing a parent there needs the matching cast changed here.
            rewardLayout = itemView.findViewById(R.id.reward_rel);
            RelativeLayout.LayoutParams rewardLayoutParams =
                    (RelativeLayout.LayoutParams) rewardLayout.getLayoutParams();
            rewardLayoutParams.width = screenScaler.scaleIntByHeight(515);
            rewardLayoutParams.height = scale(30);
            // Right padding only, keeping the strip's content off its right edge.
            rewardLayout.setPadding(0, 0, screenScaler.scaleIntByHeight(20), 0);
            TextView rewardText = itemView.findViewById(R.id.reward_txt);
            rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
            rewardText.setTypeface(AppFonts.typeface);

            goldLayout = itemView.findViewById(R.id.gold_lin);
            LinearLayout.LayoutParams goldTextLayout =
                    (LinearLayout.LayoutParams) itemView.findViewById(R.id.gold_img).getLayoutParams();
            // Reward icons are square, since the chained assignment gives width and height the
            // same scaled value.
            goldTextLayout.width = goldTextLayout.height = scale(30);

            goldText = itemView.findViewById(R.id.gold_txt);
            LinearLayout.LayoutParams goldMarginLayout =
                    (LinearLayout.LayoutParams) goldText.getLayoutParams();
            goldMarginLayout.leftMargin = screenScaler.scaleIntByHeight(4);
            goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
            goldText.setTypeface(AppFonts.typeface);



            gemsLayout = itemView.findViewById(R.id.gems_lin);
            LinearLayout.LayoutParams gemsLinLayout =
                    (LinearLayout.LayoutParams) gemsLayout.getLayoutParams();
            // Gems and notes each get a 40-unit left margin; gold gets none here.
            gemsLinLayout.leftMargin = screenScaler.scaleIntByHeight(40);

            LinearLayout.LayoutParams gemsTextLayout =
                    (LinearLayout.LayoutParams) itemView.findViewById(R.id.gems_img).getLayoutParams();
            gemsTextLayout.width = gemsTextLayout.height = scale(30);

            gemsText = itemView.findViewById(R.id.gems_txt);
            LinearLayout.LayoutParams gemsMarginLayout =
                    (LinearLayout.LayoutParams) gemsText.getLayoutParams();
            gemsMarginLayout.leftMargin = screenScaler.scaleIntByHeight(4);
            gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
            gemsText.setTypeface(AppFonts.typeface);


            noteLayout = itemView.findViewById(R.id.note_lin);
            LinearLayout.LayoutParams noteLinLayout =
                    (LinearLayout.LayoutParams) noteLayout.getLayoutParams();
            noteLinLayout.leftMargin = screenScaler.scaleIntByHeight(40);

            LinearLayout.LayoutParams noteTextLayout =
                    (LinearLayout.LayoutParams) itemView.findViewById(R.id.note_img).getLayoutParams();
            noteTextLayout.width = noteTextLayout.height = scale(30);
            noteText = itemView.findViewById(R.id.note_txt);
            LinearLayout.LayoutParams noteMarginLayout =
                    (LinearLayout.LayoutParams) noteText.getLayoutParams();
            noteMarginLayout.leftMargin = screenScaler.scaleIntByHeight(4);
            noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(20));
            noteText.setTypeface(AppFonts.typeface);


            profileLayout = itemView.findViewById(R.id.user_rel_profile);
            RelativeLayout.LayoutParams profileLayoutParams =
                    (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();
            profileLayoutParams.width = screenScaler.scaleIntByHeight(493);
            profileLayoutParams.height = scale(57);


            // With baseScreenHeight 720 these margins are 2 pixels above and 4 below the profile
            // block.
            profileLayoutParams.topMargin = scale(2);
            profileLayoutParams.bottomMargin = scale(4);

            rankText = itemView.findViewById(R.id.rank);
            RelativeLayout.LayoutParams rankParams =
                    (RelativeLayout.LayoutParams) rankText.getLayoutParams();
            rankParams.leftMargin = screenScaler.scaleIntByHeight(16);
            rankParams.rightMargin = screenScaler.scaleIntByHeight(16);
            rankParams.bottomMargin = scale(10);
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
            rankText.setTypeface(AppFonts.typeface);

            View profileLinLayout = itemView.findViewById(R.id.profile_lin);
            RelativeLayout.LayoutParams rankLinParams =
                    (RelativeLayout.LayoutParams) profileLinLayout.getLayoutParams();
            rankLinParams.bottomMargin = scale(10);



            // This 44 by 44 size is the default that bindItem keeps, or widens to 48, on every
            // bind.
            playerFrame = itemView.findViewById(R.id.player_frm);
            LinearLayout.LayoutParams playerFrameParams =
                    (LinearLayout.LayoutParams) playerFrame.getLayoutParams();
            playerFrameParams.width = scale(44);
            playerFrameParams.height = scale(44);


            playerImage = itemView.findViewById(R.id.player_img);
            FrameLayout.LayoutParams playerImageParams =
                    (FrameLayout.LayoutParams) playerImage.getLayoutParams();
            // The avatar is 40 units square, 4 units smaller than the frame's 44 in each
            // direction.
            playerImageParams.width = playerImageParams.height = scale(40);

            shieldImage = itemView.findViewById(R.id.user_shield);
            FrameLayout.LayoutParams shieldImageParams = (FrameLayout.LayoutParams) shieldImage.getLayoutParams();
            // Sizes are summed before scaling, so each is truncated once. At baseScreenHeight 1080
            // the shield is scale(14) = 21 by scale(16) = 24 pixels, and the -5 bottom margin
            // becomes -7.
            shieldImageParams.width = scale(12 + 2);
            shieldImageParams.height = scale(14 + 2);
            shieldImageParams.bottomMargin = scale(-5);


            nameText = itemView.findViewById(R.id.player_name);
            LinearLayout.LayoutParams nameTextLayoutParams =
                    (LinearLayout.LayoutParams) nameText.getLayoutParams();
            nameTextLayoutParams.leftMargin = screenScaler.scaleIntByHeight(6);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
            nameText.setTypeface(AppFonts.typeface);

            View xpLinLayout = itemView.findViewById(R.id.xp_lin);
            RelativeLayout.LayoutParams xpLinLayoutParams =
                    (RelativeLayout.LayoutParams) xpLinLayout.getLayoutParams();
            // A fixed scaled width means the XP block does not size itself to the length of its
            // value.
            xpLinLayoutParams.width = screenScaler.scaleIntByHeight(140);

            LinearLayout.LayoutParams xpTextLayout =
                    (LinearLayout.LayoutParams) itemView.findViewById(R.id.xp_img).getLayoutParams();
            // The XP icon is 42 units square, larger than the 30-unit reward icons.
            xpTextLayout.width = xpTextLayout.height = scale(42);

            xpText = itemView.findViewById(R.id.xp_value);
            LinearLayout.LayoutParams xpMarginLayout =
                    (LinearLayout.LayoutParams) xpText.getLayoutParams();
            xpMarginLayout.leftMargin = screenScaler.scaleIntByHeight(4);
            // Like every text size here, this one is in raw pixels from scaleByDisplayX, so
            // display density is not applied again.
            xpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
            xpText.setTypeface(AppFonts.typeface);
        }
    }
}
