/*
 * Fills a RecyclerView with one of two kinds of rows that share a single layout, league_info:
 * leaderboard entries built from LeaderBoardModel objects when viewMode is 1, or text blocks from
 * infoTexts when it is 2. Each holder sizes and styles all of its views once, when it is created,
 * by scaling fixed sizes against the screen through GameHelper and the local scaleHeight. After
 * that, bindItem shows the part of the layout the current mode needs and hides the other part. A
 * leaderboard row takes its highlight from the stored user id, its avatar through Glide, its
 * reward strip from the model's reward amounts, and its rank badge and chest from the rank;
 * LeagueMaster.leagueType can replace that chest. setViewMode changes which list drives both the
 * row count and the binding, then redraws every row.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.LeagueMaster;
import com.drarirel.mindi.model.LeaderBoardModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeagueInfoAdapter extends RecyclerView.Adapter
{
    Context context;
    /**
     * Raw list whose elements bindItem casts to LeaderBoardModel, so it must hold only those while
     * viewMode is 1.
     */
    ArrayList leaderBoards;
    /**
     * Raw list whose elements bindItem casts to CharSequence, so it must hold text values while
     * viewMode is 2.
     */
    ArrayList infoTexts;
    ArrayList extraItems;
    /**
     * Selects the branch in bindItem and the list that getItemCount counts: 1 means leaderBoards,
     * 2 means infoTexts.
     */
    int viewMode;
    /**
     * Shared GameHelper instance, taken once here and used by the holders and bindItem to scale
     * sizes and text.
     */
    GameHelper displayScaler;

    public LeagueInfoAdapter(Context context, int viewMode, ArrayList leaderBoards, ArrayList infoTexts, ArrayList extraItems)
    {
        this.context = context;
        this.leaderBoards = leaderBoards;
        this.infoTexts = infoTexts;
        this.extraItems = extraItems;
        this.viewMode = viewMode;
        displayScaler = GameHelper.getInstance();
    }


    /**
     * Inner (non-static) class, so its constructor can reach the adapter's context and
     * displayScaler. Sizes are fixed once per holder here, and only the values that vary by row
     * are changed in bindItem.
     */
    class LeagueInfoViewHolder extends RecyclerView.ViewHolder {
        TextView infoText;
        RelativeLayout leaderRel;
        TextView rank;
        FrameLayout chestFrame;
        ImageView chest;
        FrameLayout userImgFrame;
        CircleImageView userImg;
        ImageView userShield;
        TextView playerName;
        LinearLayout rewardLin;
        /**
         * Six reward slots, filled by the loop below; index order matches gold, gems, red, green,
         * blue and notes in bindItem.
         */
        LinearLayout[] lineLayouts = new LinearLayout[6];
        TextView[] stoneNames = new TextView[6];
        ImageView[] stoneImages = new ImageView[6];
        TextView playGame;
        RelativeLayout lifeTxtRel;
        TextView userPoint;
        TextView lifeTxt;

        public LeagueInfoViewHolder(View itemView) {
            super(itemView);



            infoText = itemView.findViewById(R.id.info_txt);
            RelativeLayout.LayoutParams infoTextParam = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
            // Widths and horizontal margins go through displayScaler.scaleIntByHeight, while
            // heights and vertical margins go through the local scaleHeight, which gives a 720
            // reference height.
            infoTextParam.width = displayScaler.scaleIntByHeight(455) ;
            infoTextParam.topMargin = scaleHeight(2);
            infoText.setPadding(displayScaler.scaleIntByHeight(10), scaleHeight(10), displayScaler.scaleIntByHeight(10), scaleHeight(10));
            infoText.setTypeface(AppFonts.typeface);
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(20.0F));

            // Container for the whole leaderboard row; bindItem toggles it against infoText so
            // that only one of the two shows.
            leaderRel = itemView.findViewById(R.id.leader_rel);
            RelativeLayout.LayoutParams leaderRelParam = (RelativeLayout.LayoutParams) leaderRel.getLayoutParams();
            leaderRelParam.width = displayScaler.scaleIntByHeight(439);
            leaderRelParam.height = scaleHeight(64) ;
            leaderRelParam.topMargin = scaleHeight(2);


            rank = itemView.findViewById(R.id.rank);
            RelativeLayout.LayoutParams rankParam = (RelativeLayout.LayoutParams) rank.getLayoutParams();
            rankParam.width = displayScaler.scaleIntByHeight(48) ;
            rankParam.height =  scaleHeight(30);
            rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(25.0F));
            rank.setTypeface(AppFonts.typeface);

            // Both chestFrame and chest start at 73 by 53; bindItem later resizes chest according
            // to the rank.
            chestFrame = itemView.findViewById(R.id.chest_frm);
            RelativeLayout.LayoutParams chestFrmParam = (RelativeLayout.LayoutParams)chestFrame.getLayoutParams();
            chestFrmParam.width = scaleHeight(73);
            chestFrmParam.height = scaleHeight(53);


            chest = itemView.findViewById(R.id.chest);
            FrameLayout.LayoutParams chestParam = (FrameLayout.LayoutParams) chest.getLayoutParams();
            chestParam.width = displayScaler.scaleIntByHeight(73) ;
            chestParam.height = scaleHeight(53) ;

            userImgFrame = itemView.findViewById(R.id.user_img_frm);
            RelativeLayout.LayoutParams userImgFrmParam = (RelativeLayout.LayoutParams)userImgFrame.getLayoutParams();
            // Width and height are set in one chained assignment to keep the frame square;
            // bindItem widens it to 66 for rows whose iskingpass is 1.
            userImgFrmParam.width =  userImgFrmParam.height =scaleHeight(58);
            userImgFrmParam.leftMargin = displayScaler.scaleIntByHeight(10) ;


            userImg = itemView.findViewById(R.id.user_img);
            FrameLayout.LayoutParams userImgParam = (FrameLayout.LayoutParams) userImg.getLayoutParams();
            userImgParam.width = userImgParam.height = scaleHeight(54);

            userShield = itemView.findViewById(R.id.user_shield);
            FrameLayout.LayoutParams userShieldParam = (FrameLayout.LayoutParams) userShield.getLayoutParams();
            userShieldParam.height = scaleHeight(20);
            userShieldParam.width = scaleHeight(18);

            playerName = itemView.findViewById(R.id.player_name);
            RelativeLayout.LayoutParams playerNamePadding = (RelativeLayout.LayoutParams)playerName.getLayoutParams();
            playerNamePadding.leftMargin = displayScaler.scaleIntByHeight(6);
            playerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(24.0F));
            playerName.setTypeface(AppFonts.typeface);

            View playGameImg = itemView.findViewById(R.id.play_game_img);
            LinearLayout.LayoutParams playGameImgParam = (LinearLayout.LayoutParams) playGameImg.getLayoutParams();
            playGameImgParam.width = displayScaler.scaleIntByHeight(28);
            playGameImgParam.height = scaleHeight(18);

            playGame = itemView.findViewById(R.id.play_game);
            LinearLayout.LayoutParams playGameParam =(LinearLayout.LayoutParams) playGame.getLayoutParams();
            playGameParam.leftMargin = displayScaler.scaleIntByHeight(6);
            playGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(24.0F));
            playGame.setTypeface(AppFonts.typeface);

            View playerPointLin = itemView.findViewById(R.id.player_point_lin);
            RelativeLayout.LayoutParams playerPointLinParam = (RelativeLayout.LayoutParams) playerPointLin.getLayoutParams();
            playerPointLinParam.width = displayScaler.scaleIntByHeight(110);

            TextView pointTxt = (TextView)itemView.findViewById(R.id.point_txt);
            pointTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(16.0F));
            pointTxt.setTypeface(AppFonts.typeface);

            userPoint = itemView.findViewById(R.id.user_point);
            userPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(24.0F));
            userPoint.setTypeface(AppFonts.typeface);

            // Set to GONE on every leaderboard bind; it is still sized here because every holder
            // sizes all of its views.
            lifeTxtRel = (RelativeLayout)itemView.findViewById(R.id.life_txt_rel);
            RelativeLayout.LayoutParams lifeTxtRelParam = (RelativeLayout.LayoutParams) lifeTxtRel.getLayoutParams();
            lifeTxtRelParam.width = displayScaler.scaleIntByHeight(455);
            lifeTxtRelParam.height = scaleHeight(35);
            lifeTxtRelParam.topMargin = lifeTxtRelParam.bottomMargin = scaleHeight(2);

            View lifeImg = itemView.findViewById(R.id.life_img);
            RelativeLayout.LayoutParams lifeImgParam = (RelativeLayout.LayoutParams) lifeImg.getLayoutParams();
            lifeImgParam.width = scaleHeight(30);
            lifeImgParam.height = scaleHeight(25);
            lifeImgParam.rightMargin = displayScaler.scaleIntByHeight(4);

            lifeTxt = itemView.findViewById(R.id.life_txt);
            RelativeLayout.LayoutParams lifeTxtParam = (RelativeLayout.LayoutParams)lifeTxt.getLayoutParams();
            lifeTxtParam.rightMargin = displayScaler.scaleIntByHeight(10);
            lifeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(20.0F));
            lifeTxt.setTypeface(AppFonts.typeface);

            rewardLin = itemView.findViewById(R.id.reward_lin);
            // A view's findViewById matches the view itself first, so this call returns
            // rewardLin's own layout params.
            RelativeLayout.LayoutParams rewardLinParam =(RelativeLayout.LayoutParams)rewardLin.findViewById(R.id.reward_lin).getLayoutParams();
            rewardLinParam.width = displayScaler.scaleIntByHeight(455);
            rewardLinParam.height = scaleHeight(30);

            // Reward slot views are looked up by name: lin1..lin6, stone1..stone6, stone_name1..stone_name6
            for(int i=0; i<lineLayouts.length; i++)
            {
                // Resource names count from 1, so i=0 looks up "lin1". All six lin, stone and
                // stone_name ids must exist in the layout; if one is missing, findViewById returns
                // null and the getLayoutParams call that follows throws.
                lineLayouts[i] = (LinearLayout)  itemView.findViewById(context.getResources().getIdentifier("lin" + (i+1), "id", context.getPackageName()));
                LinearLayout.LayoutParams lineLay = (LinearLayout.LayoutParams) lineLayouts[i].getLayoutParams();
                // The first slot gets a right margin of 10 and the others get 20, before scaling.
                lineLay.rightMargin = displayScaler.scaleIntByHeight((i>0) ? 20 : 10);

                stoneImages[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("stone" + (i+1), "id", context.getPackageName()));
                LinearLayout.LayoutParams stoneImgParam = (LinearLayout.LayoutParams) stoneImages[i].getLayoutParams();
                stoneImgParam.height =  stoneImgParam.width = scaleHeight(30);

                stoneNames[i] = itemView.findViewById(context.getResources().getIdentifier("stone_name" + (i+1), "id", context.getPackageName()));
                LinearLayout.LayoutParams stoneNameParam = (LinearLayout.LayoutParams)stoneNames[i].getLayoutParams();
                stoneNameParam.leftMargin = displayScaler.scaleIntByHeight(4);
                stoneNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, displayScaler.scaleByDisplayX(24.0F));
                stoneNames[i].setTypeface(AppFonts.typeface);
            }

        }
    }

    /**
     * Holders are recycled, so each branch sets every view property that another row may have
     * changed: visibility, background, width and chest size.
     */
    public void bindItem(final LeagueInfoViewHolder holder, final int i) {
        switch (viewMode)
        {
            case 1:
                holder.infoText.setVisibility(View.GONE);
                holder.leaderRel.setVisibility(View.VISIBLE);
                // The row whose id matches the stored uid gets the bg_lguest_event background, and
                // every other row gets bg_lall; getUid() must not return null, because equals is
                // called on it.
                holder.leaderRel.setBackgroundResource(PrefrenceManager.getUid().equals(((LeaderBoardModel)leaderBoards.get(i)).getId()) ? R.drawable.bg_lguest_event : R.drawable.bg_lall);
                holder.userPoint.setText(PrefrenceManager.formatNumber((int) ((LeaderBoardModel)leaderBoards.get(i)).getLeaguePoint()));
                holder.playerName.setText(((LeaderBoardModel) leaderBoards.get(i)).getPn());

                // An iskingpass of 1 shows the shield, widens the avatar frame from 58 to 66 and
                // switches the frame and placeholder drawables; iskingpass must not be null,
                // because it is unboxed.
                holder.userShield.setVisibility(((LeaderBoardModel) leaderBoards.get(i)).getIskingpass().intValue() == 1 ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams)holder.userImgFrame.getLayoutParams()).width =scaleHeight((((LeaderBoardModel)leaderBoards.get(i)).getIskingpass().intValue() == 1) ? 66 : 58);
                holder.userImgFrame.setBackgroundResource(((LeaderBoardModel) leaderBoards.get(i)).getIskingpass().intValue() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);

                ((RequestBuilder) Glide.with(context).load(GameHelper.getImageUrl(((LeaderBoardModel) leaderBoards.get(i)).getPp())).apply(new RequestOptions().placeholder(R.drawable.bg_userw)).placeholder((((LeaderBoardModel) leaderBoards.get(i)).getIskingpass().intValue() == 1) ? R.drawable.bg_user_kw : R.drawable.bg_user)).into(holder.userImg);

                // Leaderboard rows never show the life strip.
                holder.lifeTxtRel.setVisibility(View.GONE);
                holder.playGame.setText(PrefrenceManager.formatNumber(((LeaderBoardModel) leaderBoards.get(i)).getCounters().getTlp().intValue()));

                // A slote of -1 hides the whole reward strip; any other value shows it, with each
                // slot visible only when its amount is non-zero.
                if(((LeaderBoardModel)leaderBoards.get(i)).getSlote().intValue() != -1)
                {
                    holder.rewardLin.setVisibility(View.VISIBLE);

                    // For example, a reward with gold 500 and gems 0 shows lin1 and hides lin2.
                    holder.lineLayouts[0].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getGold() != 0 ? View.VISIBLE : View.GONE);
                    holder.lineLayouts[1].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getGems() != 0 ? View.VISIBLE : View.GONE);
                    holder.lineLayouts[2].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getRed() != 0 ? View.VISIBLE : View.GONE);
                    holder.lineLayouts[3].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getGreen() != 0 ? View.VISIBLE : View.GONE);
                    holder.lineLayouts[4].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getBlue() != 0 ? View.VISIBLE : View.GONE);
                    holder.lineLayouts[5].setVisibility(((LeaderBoardModel)leaderBoards.get(i)).getRw().getNotes() != 0 ? View.VISIBLE : View.GONE);

                    // The text is set even for hidden slots; gold and gems are cast to int before
                    // formatting.
                    holder.stoneNames[0].setText(PrefrenceManager.formatNumber((int) ((LeaderBoardModel)leaderBoards.get(i)).getRw().getGold()));
                    holder.stoneNames[1].setText(PrefrenceManager.formatNumber((int) ((LeaderBoardModel)leaderBoards.get(i)).getRw().getGems()));
                    holder.stoneNames[2].setText(PrefrenceManager.formatNumber(((LeaderBoardModel)leaderBoards.get(i)).getRw().getRed()));
                    holder.stoneNames[3].setText(PrefrenceManager.formatNumber(((LeaderBoardModel)leaderBoards.get(i)).getRw().getGreen()));
                    holder.stoneNames[4].setText(PrefrenceManager.formatNumber(((LeaderBoardModel)leaderBoards.get(i)).getRw().getBlue()));
                    holder.stoneNames[5].setText(PrefrenceManager.formatNumber(((LeaderBoardModel)leaderBoards.get(i)).getRw().getNotes()));

                }
                else
                {
                    holder.rewardLin.setVisibility(View.GONE);
                }


                // getRank is unboxed by the switch, so it must not be null. Ranks 1 to 3 show a
                // badge drawable with no text, and any other rank shows its number on rank_event.
                switch (((LeaderBoardModel)leaderBoards.get(i)).getRank())
                {
                    case 1:
                        holder.rank.setBackgroundResource(R.drawable.evnt_rank_1);
                        // The text is cleared because a recycled holder may still show a number
                        // from a row with a rank above 3.
                        holder.rank.setText("");
                        holder.chest.setBackgroundResource(R.drawable.chest_rank1);
                        // Every case resizes the chest, because the holder may have held a row
                        // with the other chest size.
                        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                        params1.width = displayScaler.scaleIntByHeight(50);
                        params1.height = scaleHeight(47);
                        break;

                    case 2:
                        holder.rank.setBackgroundResource(R.drawable.evnt_rank_2);
                        holder.rank.setText("");
                        holder.chest.setBackgroundResource(R.drawable.chest_rank3);
                        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                        params2.width = displayScaler.scaleIntByHeight(73);
                        params2.height = scaleHeight(53);
                        break;

                    case 3:
                        holder.rank.setBackgroundResource(R.drawable.evnt_rank_3);
                        holder.rank.setText("");
                        holder.chest.setBackgroundResource(R.drawable.chest_rank4);
                        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                        params3.width = displayScaler.scaleIntByHeight(73);
                        params3.height = scaleHeight(53);
                        break;
                    default:
                        // Ranks of 4 and above, and also 0 or negative ranks, land here.
                        holder.rank.setText(PrefrenceManager.formatNumber(((LeaderBoardModel)leaderBoards.get(i)).getRank().intValue()));
                        holder.rank.setBackgroundResource(R.drawable.rank_event);
                        // A rank above 999 gets the smaller text: rank 1000 uses 18 and rank 999
                        // uses 22, before scaling.
                        holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((LeaderBoardModel)leaderBoards.get(i)).getRank().intValue()) > 999 ? displayScaler.scaleByDisplayX(18.0F) : displayScaler.scaleByDisplayX(22.0F));
                        holder.chest.setBackgroundResource(R.drawable.chest_rank2);

                        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                        params4.width = displayScaler.scaleIntByHeight(50);
                        params4.height = scaleHeight(47);
                        break;
                }

                // In league type 1 the chest image follows the model's chest level instead of the rank
                if(LeagueMaster.leagueType == 1)
                {
                    // This switch runs after the rank switch and overrides its chest. For example,
                    // rank 1 with sloterank 2 first gets chest_rank1 at 50 by 47, then chest_rank4
                    // at 73 by 53. A sloterank outside 1 to 3 keeps the chest chosen by the rank.
                    switch (((LeaderBoardModel)leaderBoards.get(i)).getSloterank())
                    {
                        case 1:
                            holder.chest.setBackgroundResource(R.drawable.chest_rank3);
                            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                            params2.width = displayScaler.scaleIntByHeight(73);
                            params2.height = scaleHeight(53);
                            break;
                        case 2:
                            holder.chest.setBackgroundResource(R.drawable.chest_rank4);
                            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                            params3.width = displayScaler.scaleIntByHeight(73);
                            params3.height = scaleHeight(53);
                            break;
                        case 3:
                            holder.chest.setBackgroundResource(R.drawable.chest_rank2);
                            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) holder.chest.getLayoutParams();
                            params4.width = displayScaler.scaleIntByHeight(50);
                            params4.height = scaleHeight(47);
                            break;
                    }

                }

                break;
            // In this mode only infoText is shown, and it is filled from infoTexts at the same
            // position.
            case 2:
                holder.infoText.setVisibility(View.VISIBLE);
                holder.leaderRel.setVisibility(View.GONE);
                holder.infoText.setText((CharSequence) infoTexts.get(i));
                // Backgrounds alternate by position: index 0 gets info_1, index 1 gets info_2,
                // index 2 gets info_1 again.
                holder.infoText.setBackgroundResource(i%2 == 0 ? R.drawable.info_1 : R.drawable.info_2);
                break;

        }

    }


    /**
     * Changes the mode and rebinds every visible row; getItemCount then counts the other list.
     */
    public void setViewMode(int viewMode)
    {
        this.viewMode = viewMode;
        // Needed because the row count and every row's content depend on viewMode.
        notifyDataSetChanged();
    }

    // Scales a size given for a 720px reference
    private int scaleHeight(int amt)
    {
        // Multiplies before dividing, so integer truncation happens only once; for example, with
        // baseScreenHeight 1080, scaleHeight(73) = 78840/720 = 109.
        return (amt*GameHelper.baseScreenHeight)/720;
    }


    /**
     * Returns the current list's size, which does not depend on position, so every row in one mode
     * has the same view type; onCreateViewHolder does not read viewType.
     */
    @Override
    public int getItemViewType(int position)
    {
        return ((viewMode == 1 ? leaderBoards.size(): infoTexts.size()));
    }

    /**
     * Mode 1 counts leaderBoards, and any other mode counts infoTexts; for 3 leaderboard entries
     * in mode 1 this returns 3.
     */
    @Override
    public int getItemCount()
    {
        return ((viewMode == 1 ? leaderBoards.size(): infoTexts.size()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LeagueInfoViewHolder.
        bindItem((LeagueInfoAdapter.LeagueInfoViewHolder) holder, position);
    }

    @Override
    public LeagueInfoAdapter.LeagueInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView without attaching it there, since the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.league_info, parent, false);
        return new LeagueInfoAdapter.LeagueInfoViewHolder(view);
    }

}
