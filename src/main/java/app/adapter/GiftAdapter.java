/*
 * Lists gifts as RecyclerView rows, each with an image loaded by Glide and a compact price, dimmed
 * and disabled when the player's gold from PrefrenceManager cannot cover it. The filter checkbox
 * decides which affordability rule applies and which label is sent with a tap. Replacing the
 * checkbox or the gift list through the setters rebinds every row. A tap on an enabled row plays
 * the click sound and sends a start-game-table event with that gift's image and price. Row sizes
 * are scaled from 720-pixel reference values once, when each row is inflated.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.model.GiftModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter {

    /**
     * Holds GiftModel items, cast on every read, and replaced as a whole by setGifts.
     */
    ArrayList gifts;
    CheckBox filterBox;
    Context context;
    GameHelper scaleHelper;
    /**
     * One value is shared by all rows, so the one-second guard covers the whole adapter: a tap on
     * any gift blocks taps on every other gift until the second has passed.
     */
    long lastClickTime;
    SoundManager session;

    public GiftAdapter(ArrayList invites, Context context, CheckBox filterBox) {
        this.gifts = invites;
        this.context = context;
        this.filterBox = filterBox;
        scaleHelper = GameHelper.getInstance();
        session = SoundManager.getInstance(context);


    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each enabled state is worked out again
     * against the new checkbox.
     */
    public void setFilterBox(CheckBox filterBox) {
        this.filterBox = filterBox;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows also re-runs the affordability check for the new items.
     */
    public void setGifts(ArrayList gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }


    /**
     * Each cast of getLayoutParams depends on the parent type in gift_item_view: item_back inside
     * a FrameLayout, img inside a RelativeLayout, and chips_linear and chips inside LinearLayouts.
     * A different parent throws ClassCastException. Widths and left margins use scaleIntByHeight,
     * while heights use scaleHeight.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView giftImage;
        TextView valueText;
        LinearLayout chipsLayout;

        public GiftViewHolder(View v) {
            super(v);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.findViewById(R.id.item_back).getLayoutParams();
            layoutParams.width = scaleHelper.scaleIntByHeight(336);
            layoutParams.height = scaleHeight(101);
            layoutParams.leftMargin = scaleHelper.scaleIntByHeight(20);
            layoutParams.topMargin = scaleHeight(10);

            giftImage = (ImageView) v.findViewById(R.id.img);
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) giftImage.getLayoutParams();
            ivLayoutParams.width = scaleHeight(90);
            ivLayoutParams.height = scaleHeight(100);
            ivLayoutParams.leftMargin = scaleHelper.scaleIntByHeight(25);

            chipsLayout = (LinearLayout) v.findViewById(R.id.chips_linear);
            LinearLayout.LayoutParams chipsLayoutLayoutParams = (LinearLayout.LayoutParams) chipsLayout.getLayoutParams();
            chipsLayoutLayoutParams.width = scaleHelper.scaleIntByHeight(190);
            chipsLayoutLayoutParams.height = scaleHeight(70);
            chipsLayoutLayoutParams.leftMargin = scaleHelper.scaleIntByHeight(25);


            LinearLayout.LayoutParams chipsLayoutParams = (LinearLayout.LayoutParams) v.findViewById(R.id.chips).getLayoutParams();
            chipsLayoutParams.width = scaleHeight(37);
            chipsLayoutParams.height = scaleHeight(39);

            valueText = (TextView) v.findViewById(R.id.value);
            valueText.setPadding(0, 0, 0, scaleHeight(5));
            // The size is given in raw pixels so that the already scaled value is not multiplied
            // again by the display density.
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHelper.scaleByDisplayX(30));
            valueText.setTypeface(AppFonts.typeface);
        }
    }


    public void bindGift(final GiftViewHolder holder, final int position) {

        holder.valueText.setText(PrefrenceManager.formatCompact(((GiftModel) gifts.get(position)).getPrice()));

        Glide.with(context).load(GameHelper.getImageUrl(((GiftModel) gifts.get(position)).getImg())).into(holder.giftImage);


        // When the box is checked, price times Playing.maxBetSlots must stay below the gold;
        // otherwise the price alone must. Example with a price of 100 and 300 gold: unchecked, 300
        // <= 100 is false, so the row is enabled; checked with four slots, 400 >= 300, so the row
        // is dimmed.
        if (filterBox.isChecked()) {
            if ((((GiftModel) gifts.get(position)).getPrice() * Playing.maxBetSlots) >= PrefrenceManager.getGold()) {
                holder.giftImage.setEnabled(false);
                holder.giftImage.setAlpha(0.5f);
                holder.chipsLayout.setEnabled(false);
                holder.chipsLayout.setAlpha(0.5f);
                // Disabling itemView is what stops the click listener below from firing, since
                // Android gives no clicks to a disabled view; the alpha changes are only visual.
                holder.itemView.setEnabled(false);
            } else {
                // Every branch sets all five properties because recycled rows keep whatever state
                // the previous gift left on them.
                holder.giftImage.setEnabled(true);
                holder.giftImage.setAlpha(1.0f);
                holder.chipsLayout.setEnabled(true);
                holder.chipsLayout.setAlpha(1.0f);
                holder.itemView.setEnabled(true);
            }
        } else {
            if (PrefrenceManager.getGold() <= ((GiftModel) gifts.get(position)).getPrice()) {

                holder.giftImage.setEnabled(false);
                holder.giftImage.setAlpha(0.5f);
                holder.chipsLayout.setEnabled(false);
                holder.chipsLayout.setAlpha(0.5f);
                holder.itemView.setEnabled(false);

            } else {
                holder.giftImage.setEnabled(true);
                holder.giftImage.setAlpha(1.0f);
                holder.chipsLayout.setEnabled(true);
                holder.chipsLayout.setAlpha(1.0f);
                holder.itemView.setEnabled(true);
            }
        }


        // The listener reads gifts at the position captured during this bind.
        holder.itemView.setOnClickListener(v -> {

            // ignore taps that follow the previous one within a second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            session.playButtonClickSound();
            // The last argument is "All" when the filter box is checked and an empty string
            // otherwise, so the filter state travels with the request.
            EventSender.sendStartGameTableNew(GameHelper.shareText, ((GiftModel) gifts.get(position)).getImg(), ((GiftModel) gifts.get(position)).getPrice(), Playing.lastMessage, filterBox.isChecked() ? "All" : "");
        });


    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gift_item_view, viewGroup, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindGift((GiftViewHolder) viewHolder, i);
    }


    // scales a size given for a 720px reference height
    private int scaleHeight(int size) {
        // Multiplying before dividing means integer division loses less than one pixel; with a
        // base height of 1080, a size of 101 becomes 109080 / 720 = 151.
        return (GameHelper.baseScreenHeight * size) / 720;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }
}
