/*
 * Fills a fixed three-page RecyclerView with info pages for three chest tiers, each inflated from
 * item_chest_info. ChestViewHolder's constructor looks up the views once and gives them baseline
 * sizes and margins. bindChest then overwrites the images, texts, sizes, margins and visibility
 * that differ per tier. Holders are recycled between positions, so each property that one tier
 * changes is set again for the other tiers, and values from an earlier bind do not linger. Heights
 * go through the local scale against a 720-pixel reference height, and widths go through
 * GameHelper's scaleIntByHeight.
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

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;

/**
 * Serves three items, one per chest tier: positions 0, 1 and 2 map to the first, second and third
 * case in bindChest.
 */
public class ChestInfoAdapter extends RecyclerView.Adapter<ChestInfoAdapter.ChestViewHolder> {
    private String logTag = ">>ChestInfo ";

    /**
     * Used both for inflation and for the getIdentifier lookups of the numbered view ids, which
     * resolve against this context's package name.
     */
    Context context;
    /**
     * Shared GameHelper instance that converts every width and text size in this adapter.
     */
    GameHelper helper = GameHelper.getInstance();

    public ChestInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rewrites everything that varies by tier on a holder that may last have shown another tier.
     * The switch sets the chest art, title art and width, the four reward lines, the table-range
     * text and the card size. The shared part after it picks reward drawables, sizes, margins and
     * visibility from simple position tests. A position outside 0–2 would skip the switch but
     * still run the shared part; getItemCount keeps such positions from occurring.
     */
    public void bindChest(ChestViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.chestImage.setBackgroundResource(R.drawable.chest_info1);
                holder.chestTitle.setBackgroundResource(R.drawable.txt_chest1);
                holder.rewardTexts[0].setText("You Will Get\n1-3 Rewards.");
                holder.rewardTexts[1].setText("Rewards Must be\nGold, Gems and XP.");
                holder.rewardTexts[2].setText("4 Hours Time To Open\nThe Chest.");
                holder.rewardTexts[3].setText("You Will Get One Chest On Each Game\nWon in Table Slot 100 - 2,500.");
                holder.bootText.setText("100 - 2,500");

                // Only the title's width changes per tier (400, 368 or 331 before scaling); its
                // height of 43 stays as the holder constructor set it.
                RelativeLayout.LayoutParams chestTitle = (RelativeLayout.LayoutParams) holder.chestTitle.getLayoutParams();
                chestTitle.width = helper.scaleIntByHeight(400);
                holder.cardImage.setBackgroundResource(R.drawable.chest_card1);
                LinearLayout.LayoutParams cardImage = (LinearLayout.LayoutParams) holder.cardImage.getLayoutParams();
                cardImage.width = helper.scaleIntByHeight(123);
                // Uses the local scale for height. With a base screen height of 1080, 89 becomes
                // 1080 * 89 / 720 = 133.5, which integer division truncates to 133.
                cardImage.height = scale(89);
                break;
            case 1:
                holder.chestImage.setBackgroundResource(R.drawable.chest_info2);
                holder.chestTitle.setBackgroundResource(R.drawable.txt_chest2);
                holder.rewardTexts[0].setText("You Will Get\n2-4 Rewards.");
                holder.rewardTexts[1].setText("Rewards Must be Gold, Gems, Notes, Candy, Leaf,\nVIP Rare, XP, Stone Rare,Boosters Rare.");
                holder.rewardTexts[2].setText("6 Hours Time To Open\nThe Chest");
                holder.rewardTexts[3].setText("You Will Get One Chest On Each Game\nWon in Table Slot 5,000 - 50,000");
                holder.bootText.setText("5,000 - 50,000");

                RelativeLayout.LayoutParams chestTitle1 = (RelativeLayout.LayoutParams) holder.chestTitle.getLayoutParams();
                chestTitle1.width = helper.scaleIntByHeight(368);
                holder.cardImage.setBackgroundResource(R.drawable.chest_card2);
                // Only the second tier uses the larger 139 by 99 card. Tiers one and three put
                // back the constructor's 123 by 89, which matters when a holder last showed tier
                // two.
                LinearLayout.LayoutParams cardImage1 = (LinearLayout.LayoutParams) holder.cardImage.getLayoutParams();
                cardImage1.width = helper.scaleIntByHeight(139);
                cardImage1.height = scale(99);
                break;
            case 2:
                holder.chestImage.setBackgroundResource(R.drawable.chest_info3);
                holder.chestTitle.setBackgroundResource(R.drawable.txt_chest3);
                holder.rewardTexts[0].setText("You Will Get\n2-5 Rewards.");
                holder.rewardTexts[1].setText("Rewards Must be Gold, Gems, Notes, Candy, Leaf,\nVIP Rare, XP, Stone Rare,Boosters Rare.");
                holder.rewardTexts[2].setText("8 Hours Time To Open\nThe Chest");
                holder.rewardTexts[3].setText("You Will Get One Chest On Each Game\nWon in Table Slot 100 K - 1 M");
                holder.bootText.setText("100 K - 1 M");

                RelativeLayout.LayoutParams chestTitle2 = (RelativeLayout.LayoutParams) holder.chestTitle.getLayoutParams();
                chestTitle2.width = helper.scaleIntByHeight(331);
                holder.cardImage.setBackgroundResource(R.drawable.chest_card3);
                LinearLayout.LayoutParams cardImage2 = (LinearLayout.LayoutParams) holder.cardImage.getLayoutParams();
                cardImage2.width = helper.scaleIntByHeight(123);
                cardImage2.height = scale(89);
                break;
        }
        // Slots 0–2 use one drawable set for tier one and another for tiers two and three; slots
        // 5, 7 and 8 switch to a distinct set only on tier three.
        holder.rewardImages[0].setBackgroundResource(position == 0 ? R.drawable.chest_reward1 : R.drawable.chest_reward11);
        holder.rewardImages[1].setBackgroundResource(position == 0 ? R.drawable.chest_reward2 : R.drawable.chest_reward22);
        holder.rewardImages[2].setBackgroundResource(position == 0 ? R.drawable.chest_reward3 : R.drawable.chest_reward33);
        holder.rewardImages[8].setBackgroundResource(position == 2 ? R.drawable.chest_reward99 : R.drawable.chest_reward9);
        holder.rewardImages[7].setBackgroundResource(position == 2 ? R.drawable.chest_reward88 : R.drawable.chest_reward8);
        holder.rewardImages[5].setBackgroundResource(position == 2 ? R.drawable.chest_reward66 : R.drawable.chest_reward6);

        // Tier one shows bigger art in slots 0–2, for example 125 by 87 for slot 0. The other
        // tiers restore the constructor's 78 by 68, so a holder recycled from tier one is put back
        // to the smaller size.
        LinearLayout.LayoutParams reward1 = (LinearLayout.LayoutParams) holder.rewardImages[0].getLayoutParams();
        reward1.width = helper.scaleIntByHeight(position == 0 ? 125 : 78);
        reward1.height = scale(position == 0 ? 87 : 68);

        LinearLayout.LayoutParams reward2 = (LinearLayout.LayoutParams) holder.rewardImages[1].getLayoutParams();
        reward2.width = helper.scaleIntByHeight(position == 0 ? 127 : 78);
        reward2.height = scale(position == 0 ? 87 : 64);

        LinearLayout.LayoutParams reward3 = (LinearLayout.LayoutParams) holder.rewardImages[2].getLayoutParams();
        reward3.width = helper.scaleIntByHeight(position == 0 ? 111 : 80);
        reward3.height = scale(position == 0 ? 86 : 66);

        // Runs over all nine slots. Slots 0 and 5 get no left margin; the rest overlap their
        // neighbour by 20 units on tier one or 10 otherwise. Tier one hides slots 3–8 with GONE so
        // they take no space, and the other tiers make all nine visible again. For example, tier
        // one, slot 4 gets a scaled margin of -20 and is hidden.
        for (int i = 0; i < holder.rewardImages.length; i++) {
            LinearLayout.LayoutParams reward = (LinearLayout.LayoutParams) holder.rewardImages[i].getLayoutParams();
            reward.leftMargin = helper.scaleIntByHeight(i == 0 || i == 5 ? 0 : (position == 0 ? -20 : -10));
            holder.rewardImages[i].setVisibility(position == 0 ? (i < 3 ? View.VISIBLE : View.GONE) : View.VISIBLE);
        }

        // The constructor gives each divider 30 units on both sides. Here only the inner side
        // drops to 20 (the right of the first line, the left of the second and third), while the
        // other side stays at 30.
        RelativeLayout.LayoutParams line1 = (RelativeLayout.LayoutParams) holder.chestLines[0].getLayoutParams();
        line1.rightMargin = helper.scaleIntByHeight(20);

        RelativeLayout.LayoutParams line2 = (RelativeLayout.LayoutParams) holder.chestLines[1].getLayoutParams();
        line2.leftMargin = helper.scaleIntByHeight(20);

        RelativeLayout.LayoutParams line3 = (RelativeLayout.LayoutParams) holder.chestLines[2].getLayoutParams();
        line3.leftMargin = helper.scaleIntByHeight(20);
    }

    @NonNull
    @Override
    public ChestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout attributes resolve against
        // the RecyclerView, while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chest_info, parent, false);
        return new ChestViewHolder(view);
    }

    /**
     * Converts a value designed for a 720-pixel-high screen to the current base height. The
     * product is taken before dividing so integer division keeps precision: base 1440 turns 10
     * into 20. Division truncates toward zero, so base 1000 turns -10 into -13 (-10000 / 720 =
     * -13.88).
     */
    public int scale(int value) {
        return GameHelper.baseScreenHeight * value / 720;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Fixed at three, matching the three cases handled in bindChest.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ChestInfoAdapter.ChestViewHolder holder, int position) {
        bindChest(holder, position);
    }


    // View Holder
    class ChestViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder. timeImage, tableImage and glowImage are only sized here and
         * are not touched again in bindChest.
         */
        ImageView cardImage, timeImage, tableImage, glowImage, chestImage, chestTitle;
        /**
         * Three dividers, nine reward slots and four text lines; the array lengths drive the
         * lookup loop in the constructor.
         */
        ImageView[] chestLines = new ImageView[3];
        ImageView[] rewardImages = new ImageView[9];
        TextView bootText;
        TextView[] rewardTexts = new TextView[4];

        public ChestViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each LayoutParams cast relies on the parent type in item_chest_info, and a different
            // parent would throw ClassCastException. Sizes are changed in place on the params
            // object the view already holds.
            RelativeLayout.LayoutParams botdata = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.bg_chest_data).getLayoutParams();
            botdata.height = scale(250);
            botdata.topMargin = scale(-10);


            // Assigns the field inside the cast expression, so cardImage is looked up and sized in
            // one statement. Its 123 by 89 matches tiers one and three.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (cardImage = (ImageView) itemView.findViewById(R.id.card_data)).getLayoutParams();
            layoutParams.width = helper.scaleIntByHeight(123);
            layoutParams.height = scale(89);
            layoutParams.bottomMargin = scale(10);

            LinearLayout.LayoutParams rewardRel = (LinearLayout.LayoutParams) itemView.findViewById(R.id.reward_rel).getLayoutParams();
            rewardRel.bottomMargin = scale(10);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) (timeImage = (ImageView) itemView.findViewById(R.id.time_data)).getLayoutParams();
            layoutParams1.width = helper.scaleIntByHeight(86);
            layoutParams1.height = scale(100);
            layoutParams1.bottomMargin = scale(10);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemView.findViewById(R.id.boot_data).getLayoutParams();
            layoutParams2.bottomMargin = scale(10);


            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) (tableImage = (ImageView) itemView.findViewById(R.id.table_data)).getLayoutParams();
            layoutParams3.width = helper.scaleIntByHeight(137);
            layoutParams3.height = scale(79);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) (bootText = (TextView) itemView.findViewById(R.id.boot_txt)).getLayoutParams();
            layoutParams4.leftMargin = helper.scaleIntByHeight(10);
            bootText.setTypeface(AppFonts.typeface);
            bootText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleByDisplayX(26f));


            // A single loop fills all three arrays by building names such as "chest_reward" + (i +
            // 1), so ids are 1-based while indices are 0-based. getIdentifier returns 0 for an
            // unknown name, and findViewById then yields null. The layout must therefore define
            // chest_line1–3, reward_text1–4 and chest_reward1–9.
            for (int i = 0; i < rewardImages.length; i++) {
                if (i < 3) {
                    chestLines[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("chest_line" + (i + 1), "id", context.getPackageName()));
                    RelativeLayout.LayoutParams chestLine = (RelativeLayout.LayoutParams) chestLines[i].getLayoutParams();
                    chestLine.width = helper.scaleIntByHeight(1);
                    chestLine.height = scale(210);
                    // Chained assignment gives both side margins the same scaled 30, which
                    // bindChest later trims on one side.
                    chestLine.leftMargin = chestLine.rightMargin = helper.scaleIntByHeight(30);

                }
                if (i < 4) {
                    rewardTexts[i] = (TextView) itemView.findViewById(context.getResources().getIdentifier("reward_text" + (i + 1), "id", context.getPackageName()));
                    rewardTexts[i].setTypeface(AppFonts.typeface);
                    rewardTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleByDisplayX(18f));
                }
                rewardImages[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("chest_reward" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams rewImage = (LinearLayout.LayoutParams) rewardImages[i].getLayoutParams();
                // Default size per slot. Slots 1 and 6 share one size. Slots 0 and 5 get no
                // negative margin, matching the rule bindChest applies when it rewrites margins.
                switch (i) {
                    case 0:
                        rewImage.width = helper.scaleIntByHeight(78);
                        rewImage.height = scale(68);
                        break;
                    case 1:
                    case 6:
                        rewImage.width = helper.scaleIntByHeight(78);
                        rewImage.height = scale(64);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                    case 2:
                        rewImage.width = helper.scaleIntByHeight(80);
                        rewImage.height = scale(66);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                    case 3:
                        rewImage.width = helper.scaleIntByHeight(69);
                        rewImage.height = scale(67);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                    case 4:
                        rewImage.width = helper.scaleIntByHeight(72);
                        rewImage.height = scale(64);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                    case 5:
                        rewImage.width = helper.scaleIntByHeight(72);
                        rewImage.height = scale(64);
                        break;
                    case 7:
                        rewImage.width = helper.scaleIntByHeight(76);
                        rewImage.height = scale(64);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                    case 8:
                        rewImage.width = helper.scaleIntByHeight(82);
                        rewImage.height = scale(64);
                        rewImage.leftMargin = helper.scaleIntByHeight(-10);
                        break;
                }

            }

            // The glow is square: one scaled 360 goes to both width and height, which is exactly
            // 360 pixels when the base height is 720.
            FrameLayout.LayoutParams chestGlowImage = (FrameLayout.LayoutParams) (glowImage = (ImageView) itemView.findViewById(R.id.glow_chest)).getLayoutParams();
            chestGlowImage.width = chestGlowImage.height = scale(360);


            FrameLayout.LayoutParams chestParams = (FrameLayout.LayoutParams) (chestImage = (ImageView) itemView.findViewById(R.id.chest_img)).getLayoutParams();
            chestParams.width = helper.scaleIntByHeight(483);
            chestParams.height = scale(320);

            RelativeLayout.LayoutParams chestTitleParams = (RelativeLayout.LayoutParams) (chestTitle = (ImageView) itemView.findViewById(R.id.chest_txt)).getLayoutParams();
            chestTitleParams.width = helper.scaleIntByHeight(400);
            chestTitleParams.height = scale(43);
            // A negative top margin of 40 scaled units pulls the title up into the space above its
            // anchor.
            chestTitleParams.topMargin = scale(-40);


            RelativeLayout.LayoutParams rewardRel2 = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.reward_linear2).getLayoutParams();
            rewardRel2.topMargin = scale(-10);


        }
    }
}
