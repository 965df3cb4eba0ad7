/*
 * Shows one purchasable note pack per entry and starts a Google Play purchase when its buy button
 * is tapped. Two lists are read at the same position: storeData holds StoreData records with the
 * note amount and in-app id, and notes holds the matching ProductDetails with the price. bindNote
 * fills the amount, price and pack art and wires the button to purchaseNote. purchaseNote
 * debounces taps, launches the billing flow through Dashboard's shared billing client, and records
 * the pack's in-app id when the launch returns OK. Failures send a message to Playing's animation
 * handler.
 */
package app.adapter;

import android.app.Activity;
import android.os.SystemClock;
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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import app.socket.EventSender;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    Activity activity;
    GameHelper helper;
    /**
     * Raw lists whose elements are cast at use. storeData sets the item count, and notes needs an
     * entry at each of those positions because bindNote reads both.
     */
    ArrayList storeData, notes;

    String logTag = ">>>PlayingNotesAdapter ";
    /**
     * Time of the last accepted tap. It is shared by all rows, so one tap on any buy button blocks
     * every button for a second.
     */
    long lastClickTime = 0;
    SoundManager sound;
    LoadingDialog loadingDialog;

    /**
     * One drawable per position. With six entries, storeData can hold at most six items before
     * bindNote indexes past the end.
     */
    int[] notePackDrawables = {
            R.drawable.note_pack1,
            R.drawable.note_pack2,
            R.drawable.note_pack3,
            R.drawable.note_pack4,
            R.drawable.note_pack5,
            R.drawable.note_pack6

    };

    public NotesAdapter(Activity activity, GameHelper helper, SoundManager sound, LoadingDialog loadingDialog, ArrayList storeData, ArrayList notes) {
        this.activity = activity;
        this.helper = helper;
        this.sound = sound;
        this.loadingDialog = loadingDialog;
        this.storeData = storeData;
        this.notes = notes;
    }

    private void purchaseNote(int position, View view) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the debounce. A tap
        // 800 ms after the last accepted one returns here without updating lastClickTime, so the
        // window counts from the last accepted tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The click sound plays before the empty check, so even a tap that fails gives audible
        // feedback.
        sound.playButtonClickSound();

        // With no product details loaded nothing can be bought, so the tap is reported and message
        // 1259 is sent instead.
        if (notes.size() == 0) {
            EventSender.reportExceptionAsync(activity, logTag, "onclick-NotesStore", null);
            Playing.animationHandler.sendEmptyMessage(1259);
            return;
        }

        // The flow covers one product: the ProductDetails at this row's position.
        ImmutableList productDetailsParamsList = ImmutableList.from(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails((ProductDetails) notes.get(position))
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Uses the static client held by Dashboard. A non-OK code, including when the client
        // cannot launch the flow, takes the same 1259 path as the empty case.
        int responseCode = Dashboard.billingClient.launchBillingFlow(activity, billingFlowParams)
                .getResponseCode();
        DebugLog.log(logTag + " responsecode " + responseCode);
        // OK only means the purchase screen was launched; the result of the purchase arrives later
        // through the billing client's listener.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Playing.animationHandler.sendEmptyMessage(1259);

        } else {
            PrefrenceManager.setPurchaseId(((StoreData) storeData.get(position)).getInapp());
        }
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_playing_layout, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotesAdapter.NoteViewHolder holder, int position) {
        bindNote(holder, position);
    }

    public void bindNote(NoteViewHolder holder, int position) {
        // One position indexes both lists and the drawable array; formatCompact turns the pack's
        // note amount into display text.
        holder.chipsText.setText(PrefrenceManager.formatCompact(((StoreData) storeData.get(position)).getNotes()));
        // getOneTimePurchaseOfferDetails returns offer details for one-time in-app products; a
        // subscription product would give null here.
        holder.buyButton.setText(((ProductDetails) notes.get(position)).getOneTimePurchaseOfferDetails().getFormattedPrice());
        holder.noteBackground.setBackgroundResource(notePackDrawables[position]);
        // The lambda captures the bound position. It is set again on every bind, so a recycled
        // holder always buys its current row.
        holder.buyButton.setOnClickListener(v -> {
            purchaseNote(position, v);
        });
    }

    @Override
    public int getItemCount() {
        return storeData.size();
    }


    // ViewHolder
    class NoteViewHolder extends RecyclerView.ViewHolder {
        ImageView noteBackground;
        TextView buyButton, chipsText;

        /**
         * The holder is an inner class and reads the adapter's helper, which the adapter
         * constructor has already assigned before any holder is created.
         */
        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.findViewById(R.id.note1).getLayoutParams();
            params.width = helper.scaleIntByHeight(106);
            params.height = scale(148);
            params.leftMargin = helper.scaleIntByHeight(5);
            params.topMargin = scale(10);


            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) (noteBackground = (ImageView) itemView.findViewById(R.id.note_pack1)).getLayoutParams();
            bannerParams.width = helper.scaleIntByHeight(110);
            bannerParams.height = scale(77);
            bannerParams.topMargin = scale(-5);

            RelativeLayout.LayoutParams buyNowParams = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.chips_linear1).getLayoutParams();
            buyNowParams.bottomMargin = scale(6);

            LinearLayout.LayoutParams diamondParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.chip_icon1).getLayoutParams();
            diamondParams.width = helper.scaleIntByHeight(23);
            diamondParams.height = scale(18);

            LinearLayout.LayoutParams chipsParams = (LinearLayout.LayoutParams) (chipsText = (TextView) itemView.findViewById(R.id.chips1)).getLayoutParams();
            chipsParams.leftMargin = helper.scaleIntByHeight(6);
            chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleByDisplayX(14f));
            chipsText.setTypeface(AppFonts.typeface);


            RelativeLayout.LayoutParams askPriceParams = (RelativeLayout.LayoutParams) (buyButton = (TextView) itemView.findViewById(R.id.buy_now1)).getLayoutParams();
            askPriceParams.width = helper.scaleIntByHeight(100);
            askPriceParams.height = scale(45);
            askPriceParams.bottomMargin = scale(6);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleByDisplayX(18f));
            buyButton.setTypeface(AppFonts.typeface);
        }


        /**
         * Same formula as ChestInfoAdapter.scale: with a base height of 1080, 148 becomes 1080 *
         * 148 / 720 = 222.
         */
        private int scale(int value) {
            return GameHelper.baseScreenHeight * value / 720;
        }

    }
}
