/*
 * A RecyclerView adapter for five fixed help cards about boosters and stones, each built from the
 * same item layout. That layout holds five alternative content sections. The InfoHolder
 * constructor resizes every child view once, when the holder is created, using GameHelper scaling
 * and the local scaleByWidth. The bind path then sets the title text and shows exactly one section
 * for the card's position. getItemCount and the switch in updateInfoItem must cover the same
 * range, 0 to 4.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

/**
 * Adapter class for showing information of coupons in recycler view
 */

public class LabInfoAdapter extends RecyclerView.Adapter<LabInfoAdapter.InfoHolder> {
    private final String logTag = ">>MSGADAPTER ";
    /**
     * Needed by InfoHolder, which resolves numbered view ids such as stone1 or icon3 by name
     * through getIdentifier.
     */
    Context context;
    /**
     * Shared GameHelper instance supplying scaleIntByHeight for widths and margins and
     * scaleByDisplayX for text sizes.
     */
    GameHelper scaler;
    SoundManager appData;

    /**
     * Fetches the singletons once here, so the inner InfoHolder constructor can use them for every
     * holder it scales.
     */
    public LabInfoAdapter(Context context) {
        this.context = context;
        scaler = GameHelper.getInstance();
        appData = SoundManager.getInstance(context);
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false keeps the item root's layout params,
        // while RecyclerView itself does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lab_info, parent, false);
        // All scaling happens in the holder constructor, so each new view is resized once rather
        // than on every bind.
        return new InfoHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoHolder infoHolder, int position) {
        // Binding carries no data object; the card content depends only on the position.
        updateInfoItem(infoHolder, position);
    }

    /**
     * Each case sets the visibility of all five sections, not only the one it shows, because
     * holders are recycled. For example, a holder last bound at position 4 still has iconLayout
     * visible, and it would stay visible if it were rebound at position 0 without being hidden. A
     * position outside 0 to 4 matches no case and leaves the holder unchanged. Position 3, for
     * example, sets the stones title and shows only whichCouponLayout.
     */
    public void updateInfoItem(InfoHolder holder, int position) {
        switch (position) {
            case 0: {
                holder.title.setText("What you need to activate Booster?");
                holder.boosterActivateLayout.setVisibility(View.VISIBLE);
                holder.boosterWorkLayout.setVisibility(View.GONE);
                holder.whichCouponLayout.setVisibility(View.GONE);
                holder.activateLayout.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                holder.title.setText("How to activate Booster?");
                holder.boosterActivateLayout.setVisibility(View.GONE);
                holder.boosterWorkLayout.setVisibility(View.GONE);
                holder.whichCouponLayout.setVisibility(View.GONE);
                holder.activateLayout.setVisibility(View.VISIBLE);
                holder.iconLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.title.setText("What the Benefit of the Booster?");
                holder.boosterActivateLayout.setVisibility(View.GONE);
                holder.boosterWorkLayout.setVisibility(View.VISIBLE);
                holder.whichCouponLayout.setVisibility(View.GONE);
                holder.activateLayout.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.title.setText("Required stones to make a booster.");
                holder.boosterActivateLayout.setVisibility(View.GONE);
                holder.boosterWorkLayout.setVisibility(View.GONE);
                holder.whichCouponLayout.setVisibility(View.VISIBLE);
                holder.activateLayout.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.GONE);
                break;
            }
            case 4: {
                holder.title.setText("Where to get stones from?");
                holder.boosterActivateLayout.setVisibility(View.GONE);
                holder.boosterWorkLayout.setVisibility(View.GONE);
                holder.whichCouponLayout.setVisibility(View.GONE);
                holder.activateLayout.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Integer scaling against a 720 base, multiplying before dividing so precision is kept until
     * the final truncation. With baseScreenHeight 1080 and value 44, 1080 * 44 = 47520, and 47520
     * / 720 = 66. Value 300 gives 450.
     */
    private int scaleByWidth(int value) {
        return GameHelper.baseScreenHeight * value / 720;
    }

    @Override
    public int getItemCount() {
        // Fixed at five so positions stay within the cases handled by updateInfoItem; adding a
        // card means changing both.
        return 5;
    }

    /**
     * Non-static inner class so the constructor can reach the adapter's context, scaler and
     * scaleByWidth.
     */
    public class InfoHolder extends RecyclerView.ViewHolder {
        /**
         * Only the title and the section containers toggled in updateInfoItem are kept; every
         * other view is scaled once and then dropped.
         */
        TextView title;
        RelativeLayout boosterActivateLayout, boosterWorkLayout, activateLayout, whichCouponLayout;
        LinearLayout iconLayout;

        public InfoHolder(View itemView) {
            super(itemView);
            //scale RecyclerView item
            View rel_info = itemView.findViewById(R.id.rel_info);
            // Each cast must match the type of the view's parent in item_lab_info, otherwise a
            // ClassCastException is thrown. The params object is changed in place, and the new
            // sizes take effect when the item is laid out.
            RelativeLayout.LayoutParams p_rel_info = (RelativeLayout.LayoutParams) rel_info.getLayoutParams();
            p_rel_info.width = scaler.scaleIntByHeight(592);
            p_rel_info.height = scaleByWidth(300);

            title = (TextView) itemView.findViewById(R.id.info_title);
            RelativeLayout.LayoutParams p_info_title = (RelativeLayout.LayoutParams) title.getLayoutParams();
            p_info_title.leftMargin = p_info_title.rightMargin = scaler.scaleIntByHeight(20);
            // Text size is given in raw pixels so the already-scaled value is not multiplied again
            // by display density.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
            title.setTypeface(AppFonts.typeface);

            View desc_rel = itemView.findViewById(R.id.desc_rel_info);
            RelativeLayout.LayoutParams p_desc_rel = (RelativeLayout.LayoutParams) desc_rel.getLayoutParams();
            p_desc_rel.width = scaler.scaleIntByHeight(520);
            p_desc_rel.height = scaleByWidth(200);
            p_desc_rel.bottomMargin = scaleByWidth(20);

            boosterActivateLayout = (RelativeLayout) itemView.findViewById(R.id.booster_activate_rel);
            View lin = itemView.findViewById(R.id.lin);
            RelativeLayout.LayoutParams p_lin = (RelativeLayout.LayoutParams) lin.getLayoutParams();
            p_lin.leftMargin = p_lin.rightMargin = scaler.scaleIntByHeight(10);
            p_lin.topMargin = scaleByWidth(10);

            TextView txt = (TextView) itemView.findViewById(R.id.desc_txt);
            RelativeLayout.LayoutParams p_txt = (RelativeLayout.LayoutParams) txt.getLayoutParams();
            p_txt.rightMargin = scaler.scaleIntByHeight(6);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24f));
            txt.setTypeface(AppFonts.typeface);

            View coupon_base = itemView.findViewById(R.id.coupon_base1);
            RelativeLayout.LayoutParams p_coupon_base = ((RelativeLayout.LayoutParams) coupon_base.getLayoutParams());
            // Width and height are set to the same scaled value, keeping the base square (100
            // units gives 150 px at baseScreenHeight 1080).
            p_coupon_base.width = p_coupon_base.height = scaleByWidth(100);
            View coupon_image = itemView.findViewById(R.id.coupon_activate1);
            FrameLayout.LayoutParams p_coupon_image = ((FrameLayout.LayoutParams) coupon_image.getLayoutParams());
            p_coupon_image.width = scaler.scaleIntByHeight(54);
            p_coupon_image.height = scaleByWidth(74);

            View stone = itemView.findViewById(R.id.stone_lin);
            RelativeLayout.LayoutParams p_stone = (RelativeLayout.LayoutParams) stone.getLayoutParams();
            p_stone.topMargin = scaleByWidth(10);

            TextView[] stoneValues = new TextView[3];
            for (int i = 0; i < 3; i++) {
                // Looks up the views stone1 to stone3 by resource name; a name absent from the
                // layout yields no view, and the params access on the next line then fails.
                View img = itemView.findViewById(context.getResources().getIdentifier("stone" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams p_img = (LinearLayout.LayoutParams) img.getLayoutParams();
                p_img.width = p_img.height = scaleByWidth(44);
                // Only the first stone has no left margin; the second and third are spaced 20
                // scaled units from the one before.
                p_img.leftMargin = scaler.scaleIntByHeight(i > 0 ? 20 : 0);

                // Each stone image has a value label next to it, offset by 6 units and set in a
                // larger 30-unit font.
                TextView stone_value = stoneValues[i] = (TextView) itemView.findViewById(context.getResources().getIdentifier("stone_value" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams p_stone_value = (LinearLayout.LayoutParams) stone_value.getLayoutParams();
                p_stone_value.leftMargin = scaler.scaleIntByHeight(6);
                stone_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30f));
                stone_value.setTypeface(AppFonts.typeface);
            }

            TextView activate_btn = (TextView) itemView.findViewById(R.id.activate_btn);
            LinearLayout.LayoutParams p_activate_btn = (LinearLayout.LayoutParams) activate_btn.getLayoutParams();
            p_activate_btn.width = scaler.scaleIntByHeight(170);
            p_activate_btn.height = scaleByWidth(70);
            p_activate_btn.leftMargin = scaler.scaleIntByHeight(50);
            // Only bottom padding is set, which raises the button text by 8 scaled units within
            // its 70-unit height.
            activate_btn.setPadding(0, 0, 0, scaleByWidth(8));
            activate_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22f));
            activate_btn.setTypeface(AppFonts.typeface);

            boosterWorkLayout = (RelativeLayout) itemView.findViewById(R.id.booster_work);
            // Handles coupon_work1 to coupon_work4, each with its own size. The first and the last
            // two get side margins of 20 units, on the left and on the right respectively.
            for (int i = 0; i < 4; i++) {
                View coupon_img = itemView.findViewById(context.getResources().getIdentifier("coupon_work" + (i + 1), "id", context.getPackageName()));
                RelativeLayout.LayoutParams p_coupon_img = (RelativeLayout.LayoutParams) coupon_img.getLayoutParams();
                if (i == 0) {
                    p_coupon_img.leftMargin = scaler.scaleIntByHeight(20);
                    p_coupon_img.width = scaler.scaleIntByHeight(54);
                    p_coupon_img.height = scaleByWidth(74);
                } else if (i == 1) {
                    p_coupon_img.width = scaler.scaleIntByHeight(243);
                    p_coupon_img.height = scaleByWidth(100);
                } else if (i == 2) {
                    p_coupon_img.rightMargin = scaler.scaleIntByHeight(20);
                    p_coupon_img.width = scaler.scaleIntByHeight(41);
                    p_coupon_img.height = scaleByWidth(49);
                } else if (i == 3) {
                    p_coupon_img.rightMargin = scaler.scaleIntByHeight(20);
                    p_coupon_img.width = scaler.scaleIntByHeight(43);
                    p_coupon_img.height = scaleByWidth(29);
                }
                // Only two arrows exist, arrow_work1 and arrow_work2, so they are scaled only for
                // i 0 and 1. Their left margins are 20 and 14.
                if (i < 2) {
                    View arrow = itemView.findViewById(context.getResources().getIdentifier("arrow_work" + (i + 1), "id", context.getPackageName()));
                    RelativeLayout.LayoutParams p_arrow = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                    p_arrow.leftMargin = scaler.scaleIntByHeight((i == 0 ? 20 : 14));
                    p_arrow.width = scaler.scaleIntByHeight(38);
                    p_arrow.height = scaleByWidth(44);
                }
            }

            whichCouponLayout = (RelativeLayout) itemView.findViewById(R.id.which_coupon);
            // Handles which_img1 to which_img3. The first two get left margins and the third a
            // right margin. Only the third is square, at 140 units, or 210 px at baseScreenHeight
            // 1080.
            for (int i = 0; i < 3; i++) {
                View which_img = itemView.findViewById(context.getResources().getIdentifier("which_img" + (i + 1), "id", context.getPackageName()));
                RelativeLayout.LayoutParams p_which_img = (RelativeLayout.LayoutParams) which_img.getLayoutParams();
                if (i == 0) {
                    p_which_img.leftMargin = scaler.scaleIntByHeight(10);
                    p_which_img.width = scaler.scaleIntByHeight(108);
                    p_which_img.height = scaleByWidth(74);
                } else if (i == 1) {
                    p_which_img.leftMargin = scaler.scaleIntByHeight(10);
                    p_which_img.width = scaler.scaleIntByHeight(104);
                    p_which_img.height = scaleByWidth(122);
                } else if (i == 2) {
                    p_which_img.rightMargin = scaler.scaleIntByHeight(10);
                    p_which_img.width = p_which_img.height = scaleByWidth(140);
                }
            }
            // This single arrow uses the same 38 by 44 size as the booster-work arrows, with a
            // 24-unit left margin.
            View arrow = itemView.findViewById(R.id.arrow);
            RelativeLayout.LayoutParams p_arrow = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
            p_arrow.leftMargin = scaler.scaleIntByHeight(24);
            p_arrow.width = scaler.scaleIntByHeight(38);
            p_arrow.height = scaleByWidth(44);

            // This container is both resized here and kept as the field that updateInfoItem shows
            // for position 1.
            activateLayout = (RelativeLayout) itemView.findViewById(R.id.activate_rel);
            RelativeLayout.LayoutParams param_activate_rel = (RelativeLayout.LayoutParams) activateLayout.getLayoutParams();
            param_activate_rel.leftMargin = param_activate_rel.rightMargin = scaler.scaleIntByHeight(30);

            View coupon_img = itemView.findViewById(R.id.coupon_img);
            // Framed children cast to FrameLayout.LayoutParams because their parent is a
            // FrameLayout, unlike the RelativeLayout siblings above.
            FrameLayout.LayoutParams p_coupon_img = (FrameLayout.LayoutParams) coupon_img.getLayoutParams();
            p_coupon_img.width = scaler.scaleIntByHeight(54);
            p_coupon_img.height = scaleByWidth(74);
            // Given the same 54 by 74 size as coupon_img.
            View long_press = itemView.findViewById(R.id.long_press);
            FrameLayout.LayoutParams p_long_press = (FrameLayout.LayoutParams) long_press.getLayoutParams();
            p_long_press.width = scaler.scaleIntByHeight(54);
            p_long_press.height = scaleByWidth(74);
            TextView msg = (TextView) itemView.findViewById(R.id.coupon_msg);
            RelativeLayout.LayoutParams param_msg = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            param_msg.leftMargin = scaler.scaleIntByHeight(20);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26f));
            msg.setTypeface(AppFonts.typeface);
            View base = itemView.findViewById(R.id.coupon_base);
            // Unlike coupon_base1, which uses RelativeLayout params, this base sits in a
            // LinearLayout, so the cast differs.
            LinearLayout.LayoutParams p_base = (LinearLayout.LayoutParams) base.getLayoutParams();
            p_base.width = p_base.height = scaleByWidth(100);
            View image = itemView.findViewById(R.id.coupon_activate);
            FrameLayout.LayoutParams p_image = (FrameLayout.LayoutParams) image.getLayoutParams();
            p_image.width = scaler.scaleIntByHeight(54);
            p_image.height = scaleByWidth(74);

            // iconLayout is the section shown for position 4. Its four icons are resized, and
            // their labels text1 to text4 are found by name.
            iconLayout = (LinearLayout) itemView.findViewById(R.id.icon_lin);
            TextView[] iconTexts = new TextView[4];
            for (int i = 0; i < 4; i++) {
                View icon = itemView.findViewById(context.getResources().getIdentifier("icon" + (i + 1), "id", context.getPackageName()));
                LinearLayout.LayoutParams p_icon = (LinearLayout.LayoutParams) icon.getLayoutParams();
                p_icon.width = scaler.scaleIntByHeight(98);
                // Icons share one size, 98 units wide and 80 units tall. The height goes through
                // scaleByWidth, so it is 120 px at baseScreenHeight 1080.
                p_icon.height = scaleByWidth(80);

                TextView text = iconTexts[i] = (TextView) itemView.findViewById(context.getResources().getIdentifier("text" + (i + 1), "id", context.getPackageName()));
                // Icon labels use the smallest font in the item, 20 units in pixels, with the
                // shared AppFonts typeface.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20f));
                text.setTypeface(AppFonts.typeface);
            }
        }
    }
}
