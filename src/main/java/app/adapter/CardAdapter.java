/*
 * Displays a list of CardData objects as RecyclerView rows inflated from card_item. Each row shows
 * a drawable found by the card's name plus "_big", an activation label, and either a count or a
 * check mark. The cards and selected lists are the caller's objects stored by reference, so every
 * bind and long press reads their current contents. A long press on a card image goes to
 * onCardLongClick, which picks a mode from the selected list and passes it with the card to
 * Dashboard.showActivation.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter {
    Dashboard dashboard;
    Context context;
    /**
     * cards supplies the rows; selected holds cards already chosen and is tested with contains, so
     * it matches by equals rather than by position.
     */
    ArrayList cards, selected;
    SoundManager state;

    public CardAdapter(Context context, ArrayList arrayList, ArrayList arrayList2, Dashboard dashboard) {
        this.context = context;
        this.state = SoundManager.getInstance(context);
        this.cards = arrayList;
        this.selected = arrayList2;
        this.dashboard = dashboard;
    }

    /**
     * Chooses the mode for showActivation: 0 when the card is in selected and getLefttime() is
     * above zero; otherwise 1 if selected already holds three or more cards, else 2. For example,
     * an unselected card with two cards selected gives 2 and with three gives 1, and a selected
     * card whose lefttime has reached 0 is handled like an unselected one.
     */
    private boolean onCardLongClick(int i, View view) {
        if (!this.selected.contains(this.cards.get(i)) || ((CardData) this.cards.get(i)).getLefttime() <= 0) {
            if (this.selected.size() >= 3) {
                this.dashboard.showActivation(1, (CardData) this.cards.get(i));
            } else {
                this.dashboard.showActivation(2, (CardData) this.cards.get(i));

            }
        } else {
            this.dashboard.showActivation(0, (CardData) this.cards.get(i));
        }

        // Returning true marks the long press as consumed, so the view does not also fire a click
        // for it.
        return true;
    }

    GameHelper scaler = GameHelper.getInstance();
    private String logTag = ">>CARD ";

    // Scales a size given for a 720-unit reference to the current display
    public int scale(int velue) {
        // Integer division truncates toward zero: with baseScreenHeight 1080, scale(10) is 15, and
        // with 1000, scale(-4) is -4000 / 720 = -5.
        return (GameHelper.baseScreenHeight * velue) / 720;
    }

    public void bindCard(CardViewHolder cardViewHolder, int position) {
        DebugLog.log(logTag + "card data " + ((CardData) this.cards.get(position)).getName());
        // getIdentifier returns 0 when no drawable has that name, which leaves the image with no
        // background instead of failing.
        cardViewHolder.couponImage.setBackgroundResource(this.context.getResources().getIdentifier(((CardData) this.cards.get(position)).getName() + "_big", "drawable", this.context.getPackageName()));
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so a hidden label still keeps its space in
        // the row.
        cardViewHolder.activateLabel.setVisibility(this.selected.contains(this.cards.get(position)) ? 0 : 4);
        if (((CardData) this.cards.get(position)).getCount().intValue() > 0) {
            cardViewHolder.couponCount.setVisibility(View.VISIBLE);
            cardViewHolder.couponCount.setText(((CardData) this.cards.get(position)).getCount() + "");
            cardViewHolder.checkImage.setVisibility(View.GONE);
        } else {
            cardViewHolder.couponCount.setVisibility(View.GONE);
            // 8 is GONE: when the count is zero or less, the check mark appears only when
            // getIsclaim() is exactly 1.
            cardViewHolder.checkImage.setVisibility(((CardData) this.cards.get(position)).getIsclaim() == 1 ? 0 : 8);
        }
        // The listener captures the position given at this bind; each bind sets a new listener,
        // replacing the one left from the holder's previous row.
        cardViewHolder.couponImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return CardAdapter.this.onCardLongClick(position, view);
            }
        });
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCard((CardViewHolder) viewHolder, i);
    }

    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.card_item, viewGroup, false);
        return new CardViewHolder(inflate);
    }

    public int getItemCount() {
        return this.cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage, activateLabel, couponImage;
        TextView couponCount;
        LinearLayout cardContainer;

        public CardViewHolder(View view) {
            super(view);

            cardContainer = view.findViewById(R.id.lin);
            // Each cast must match the view's parent type in card_item, or it throws
            // ClassCastException; the params are changed in place rather than replaced.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
            params.bottomMargin = scale(10);

            activateLabel = view.findViewById(R.id.activate_lbl);
            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) activateLabel.getLayoutParams();
            lParams.width = scaler.scaleIntByHeight(28);
            lParams.height = scale(56);

            View cardFrame = view.findViewById(R.id.card_frm);
            FrameLayout.LayoutParams cfParams = (FrameLayout.LayoutParams) cardFrame.getLayoutParams();
            // A negative scaled margin of -4 reference units lets the card frame extend into the
            // space below it.
            cfParams.bottomMargin = scale(-4);

            couponImage = view.findViewById(R.id.coupon_img);
            FrameLayout.LayoutParams ciParams = (FrameLayout.LayoutParams) couponImage.getLayoutParams();
            ciParams.width = scaler.scaleIntByHeight(54);
            ciParams.height = scale(74);

            checkImage = view.findViewById(R.id.check);
            FrameLayout.LayoutParams checkFParams = (FrameLayout.LayoutParams) checkImage.getLayoutParams();
            checkFParams.width = scale(20);
            checkFParams.height = scale(20);

            View trayLin = view.findViewById(R.id.tray);
            LinearLayout.LayoutParams trayParams = (LinearLayout.LayoutParams) trayLin.getLayoutParams();
            trayParams.width = scaler.scaleIntByHeight(110);
            trayParams.height = scale(19);

            couponCount = view.findViewById(R.id.coupon_cnt);

            FrameLayout.LayoutParams ccParams = (FrameLayout.LayoutParams) couponCount.getLayoutParams();
            ccParams.width = scale(20);
            ccParams.height = scale(20);
            // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, with no further density or
            // font-scale multiplication.
            couponCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
            couponCount.setTypeface(AppFonts.typeface);
        }
    }
}
