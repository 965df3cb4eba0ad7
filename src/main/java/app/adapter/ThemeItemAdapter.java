/*
 * Shows store themes as cards in a RecyclerView and handles the five actions each card offers:
 * preview, pay with notes or gems, use free, download an owned theme, and buy through Google Play.
 * Each ThemeViewHolder resizes its views once from the isCompact flag. bindTheme then reads the
 * ThemeModel at that position to choose which areas show, to set the price text and to start a
 * countdown. Every click handler shares one lastClickTime debounce. The notes and download paths
 * both fetch the theme zip through FileDownloader and then send a purchase event through
 * EventSender. State is shared through static fields: GameHelper.selectedTheme,
 * FileDownloader.themeModel, GameHelper.bonusCount, Playing.animationHandler and the preview views
 * on ThemeStore.
 */
package app.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.activity.ThemeStore;
import com.drarirel.mindi.model.ThemeModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import java.io.File;
import java.util.ArrayList;

import app.download.CompletionCallback;
import app.download.FileDownloader;
import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Uses raw types, so every element of themes is cast to ThemeModel and every element of products
 * to ProductDetails; an element of another type throws ClassCastException when it is bound or
 * clicked.
 */
public class ThemeItemAdapter extends RecyclerView.Adapter{

    ArrayList themes;
    Activity activity;
    /**
     * Indexed by each theme's getThemecode(), so that code must be a valid index here. When the
     * list is empty, price text comes from the model's buytheme instead and a Google purchase is
     * refused.
     */
    ArrayList products;
    /**
     * Picks which of the two hard-coded size sets the holder applies, such as 184 or 307 for the
     * card width.
     */
    boolean isCompact;
    SoundManager helper;
    LoadingDialog progress ;
    GameHelper settings;
    /**
     * The sound and GameHelper singletons are fetched once here and reused by the holder and by
     * every click handler.
     */
    public ThemeItemAdapter (ArrayList themes, Activity activity, ArrayList product, boolean isCompact, LoadingDialog progress){
        this.themes = themes;
        this.activity = activity;
        this.products = product;
        this.isCompact = isCompact;
        helper = SoundManager.getInstance(activity);
        this.progress = progress;
        settings = GameHelper.getInstance();
    }

    /**
     * Pads only values up to 9, so 7 gives "07" and 12 gives "12"; larger values are not cut, so
     * 120 stays "120".
     */
    private static String twoDigits(long n) {
        return (n<=9) ? ("0"+n) : (n+"");
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, with the sub-second remainder dropped
     * and hours not wrapped at 24. For example, 3725000 ms is 3725 s, which gives s=5, m=2, h=1
     * and the text "01:02:05".
     */
    private static String formatTime(final long milis){
        long seconds = milis / 1000;
        long s = seconds%60;
        long m = (seconds/60)%60;
        long h = seconds/(60*60);
        return (twoDigits(h)+":"+twoDigits(m)+":"+twoDigits(s));
    }
    /**
     * Finds each child view once and changes its layout params in place. Widths use
     * settings.scaleIntByHeight and heights use scale(). The holder also keeps its CountDownTimer,
     * so a recycled holder can cancel the countdown it started for an earlier row.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;
        TextView preview;
        ImageView selected;
        ImageView purchaseIcon;
        LinearLayout timerLayout;
        LinearLayout timeLayout;
        TextView timerText;
        CountDownTimer timer;
        LinearLayout buyLayout;
        LinearLayout buyButton;
        ImageView noteIcon;
        TextView payNote;
        TextView useText;
        TextView demoText;
        LinearLayout videoLayout;
        ImageView videoIcon;
        TextView videoText;
        LinearLayout freeLayout;
        LinearLayout priceLayout;
        TextView price;
        TextView priceUseText;

        public ThemeViewHolder(View view){
            super(view);
            // The cast assumes theme_rel sits inside a FrameLayout in theme_item_recycle; any
            // other parent type throws ClassCastException.
            FrameLayout.LayoutParams relLayoutParam = (FrameLayout.LayoutParams)view.findViewById(R.id.theme_rel).getLayoutParams();
            relLayoutParam.width = settings.scaleIntByHeight(isCompact ? 184 : 307);
            // With GameHelper.baseScreenHeight at 1080, the full-size height 226 becomes
            // 1080*226/720 = 339 pixels.
            relLayoutParam.height = scale(isCompact ? 145 : 226);
            relLayoutParam.leftMargin = settings.scaleIntByHeight(30);
            relLayoutParam.topMargin = scale(isCompact ? 10 : 15);

            name = (TextView)view.findViewById(R.id.theme_name);
            RelativeLayout.LayoutParams param = ( RelativeLayout.LayoutParams )name.getLayoutParams();
            param.width = settings.scaleIntByHeight(isCompact ? 110 : 200);
            param.height = scale(isCompact ? 15 : 25);
            // The negative top margin moves the name above the top edge of its place in the
            // RelativeLayout.
            param.topMargin = scale(isCompact ? -8 : -12);
            name.setTypeface(AppFonts.typeface);
            // Text sizes are given in raw pixels (COMPLEX_UNIT_PX), so they follow the scaled
            // display value and not the user's font scale setting.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.scaleByDisplayX(isCompact ? 10 : 16));

            RelativeLayout.LayoutParams frmParam = ( RelativeLayout.LayoutParams )view.findViewById(R.id.theme_frm).getLayoutParams();
            frmParam.width = scale(isCompact ? 152 : 254);
            frmParam.height = scale(isCompact ? 87 : 145);
            frmParam.topMargin = scale(isCompact ? 2 : 5);

            image = (ImageView) view.findViewById(R.id.theme_img);

            preview = (TextView) view.findViewById(R.id.theme_preview);
            FrameLayout.LayoutParams previewParam = (FrameLayout.LayoutParams)preview.getLayoutParams();
            previewParam.width = settings.scaleIntByHeight(isCompact ? 76 : 94);
            previewParam.height = scale(isCompact ? 34 : 40);
            preview.setTypeface(AppFonts.typeface);
            preview.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.scaleByDisplayX(isCompact ? 12 : 16));

            selected = (ImageView) view.findViewById(R.id.theme_selected);
            RelativeLayout.LayoutParams selectedParam = (RelativeLayout.LayoutParams)selected.getLayoutParams();
            selectedParam.width = settings.scaleIntByHeight(isCompact ? 185 : 307);
            selectedParam.height = scale(isCompact ? 144 : 226);

            purchaseIcon = (ImageView) view.findViewById(R.id.select_pur_theme);
            LinearLayout.LayoutParams purchaseIconParam = (LinearLayout.LayoutParams)purchaseIcon.getLayoutParams();
            purchaseIconParam.width = scale(isCompact ? 26 : 40);
            purchaseIconParam.height = scale(isCompact ? 26 : 40) ;
            purchaseIconParam.leftMargin = settings.scaleIntByHeight(isCompact ? 14 : 20);
            purchaseIconParam.rightMargin = settings.scaleIntByHeight(isCompact ? 18 : 30);

            timeLayout = (LinearLayout)view.findViewById(R.id.theme_time_lin);
            ((RelativeLayout.LayoutParams) timeLayout.getLayoutParams()).topMargin = scale(isCompact ? 8 : 0);

            timerLayout = (LinearLayout)view.findViewById(R.id.theme_timer);
            LinearLayout.LayoutParams time_iconParam = (LinearLayout.LayoutParams)view.findViewById(R.id.time_icon).getLayoutParams() ;
            time_iconParam.width = scale(isCompact ? 26 : 45);
            time_iconParam.height = scale(isCompact ? 22 : 38);
            timerText = (TextView)view.findViewById(R.id.txt_timer);
            ((LinearLayout.LayoutParams)timerText.getLayoutParams()).leftMargin = settings.scaleIntByHeight(isCompact ? 6 : 10);
            timerText.setTypeface(AppFonts.typeface);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 16 : 26));

            buyLayout = (LinearLayout) view.findViewById(R.id.theme_buy_lin);
            ((RelativeLayout.LayoutParams) buyLayout.getLayoutParams()).topMargin = scale(isCompact ? 14 : 5);

            buyButton = (LinearLayout) view.findViewById(R.id.theme_buy_btn);
            LinearLayout.LayoutParams buyParams = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
            buyParams.width = settings.scaleIntByHeight(isCompact ? 82 : 126);
            buyParams.height = scale(isCompact ? 32 : 46);
            buyParams.rightMargin = settings.scaleIntByHeight(isCompact ? 8 : 15);
            // The buy button and the price button each switch to a smaller drawable in compact
            // mode, along with their smaller sizes.
            buyButton.setBackgroundResource(isCompact ? R.drawable.btn_notes_theme_small : R.drawable.btn_notes_theme);

            noteIcon = (ImageView)view.findViewById(R.id.note_img);
            LinearLayout.LayoutParams notesParam = (LinearLayout.LayoutParams) noteIcon.getLayoutParams();
            notesParam.width = scale(isCompact ? 18 : 30);
            notesParam.height = scale(isCompact ? 14 : 23);
            notesParam.rightMargin = settings.scaleIntByHeight(isCompact ? 4 : 8);

            payNote = (TextView)view.findViewById(R.id.pay_note);
            payNote.setTypeface(AppFonts.typeface);
            payNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 12 : 20));

            useText = (TextView)view.findViewById(R.id.use_txt);
            ((LinearLayout.LayoutParams)useText.getLayoutParams()).topMargin = scale(isCompact ? -2 : -5);
            useText.setTypeface(AppFonts.typeface);
            useText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 8 : 12));

            priceLayout = (LinearLayout) view.findViewById(R.id.price_theme_lin);
            LinearLayout.LayoutParams priceParam = (LinearLayout.LayoutParams) priceLayout.getLayoutParams();
            priceParam.width = settings.scaleIntByHeight(isCompact ? 82 : 126);
            priceParam.height = scale(isCompact ? 32 : 46);
            priceLayout.setBackgroundResource(isCompact ? R.drawable.btn_buy_theme_small : R.drawable.btn_buy_theme_new);

            price = (TextView) view.findViewById(R.id.price_theme);
            price.setTypeface(AppFonts.typeface);
            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 13 : 20));

            priceUseText = (TextView)view.findViewById(R.id.price_theme_use_txt);
            ((LinearLayout.LayoutParams)priceUseText.getLayoutParams()).topMargin = scale(isCompact ? -2 : -5);
            priceUseText.setTypeface(AppFonts.typeface);
            priceUseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 7 : 12));

            freeLayout = (LinearLayout)view.findViewById(R.id.theme_free_lin);
            RelativeLayout.LayoutParams freeLayoutParam = (RelativeLayout.LayoutParams)freeLayout.getLayoutParams();
            freeLayoutParam.topMargin = scale(isCompact ? 14 : 8);

            demoText = (TextView)view.findViewById(R.id.demo_txt);
            demoText.setTypeface(AppFonts.typeface);
            demoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 12 : 18));

            videoLayout = (LinearLayout)view.findViewById(R.id.video_theme_lin);
            LinearLayout.LayoutParams videoLayoutParam = (LinearLayout.LayoutParams)videoLayout.getLayoutParams();
            videoLayoutParam.width = settings.scaleIntByHeight(isCompact ? 82 : 126);
            videoLayoutParam.height = scale(isCompact ? 32 : 46);
            videoLayoutParam.leftMargin = settings.scaleIntByHeight(isCompact ? 5 : 10);

            videoIcon = (ImageView)view.findViewById(R.id.video_ic);
            LinearLayout.LayoutParams videoIconParam = (LinearLayout.LayoutParams)videoIcon.getLayoutParams();
            videoIconParam.width = scale(isCompact ? 32 : 45);
            videoIconParam.height = scale(isCompact ? 26 : 44);

            videoText = (TextView)view.findViewById(R.id.video_txt);
            videoText.setTypeface(AppFonts.typeface);
            videoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleByDisplayX(isCompact ? 18 : 26));
        }

    }


    /**
     * Reads every value from the model at position on each bind and overwrites visibility, text,
     * icon and listeners. A recycled holder therefore carries nothing over except its timer
     * reference.
     */
    public void bindTheme(final ThemeViewHolder holder, final int position){

        // Glide replaces any earlier load on this ImageView. The placeholder shows until the theme
        // image arrives.
        Glide.with(activity).load(GameHelper.getImageUrl( ((ThemeModel)themes.get(position)).getImg()))
                .placeholder(R.drawable.theme_small_placeholder).into(holder.image);

        holder.name.setText(((ThemeModel)themes.get(position)).getName());

        // A selected theme shows the selected overlay and hides the preview button; the two lines
        // are exact opposites.
        holder.selected.setVisibility(((ThemeModel)themes.get(position)).getIsselect()==1 ? View.VISIBLE : View.GONE);
        holder.preview.setVisibility(((ThemeModel)themes.get(position)).getIsselect()==1 ? View.GONE : View.VISIBLE );
        // For an owned theme the buy and free areas are hidden and the time area is shown. The
        // download icon is INVISIBLE rather than GONE when the theme is already selected, so the
        // row keeps its spacing.
        if (((ThemeModel)themes.get(position)).getIspurchase() == 1){
            holder.purchaseIcon.setBackgroundResource(R.drawable.unselect_theme);
            holder.purchaseIcon.setVisibility(((ThemeModel)themes.get(position)).getIsselect() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.buyLayout.setVisibility(View.GONE);
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.freeLayout.setVisibility(View.GONE);
        }
        else{
            // For a theme not owned, the buy area and the free area are mutually exclusive. The
            // free area shows only when bonusCount is 0 and Playing.animationHandler is null.
            holder.buyLayout.setVisibility((GameHelper.bonusCount == 0 && Playing.animationHandler == null) ? View.GONE:View.VISIBLE);
            holder.timeLayout.setVisibility(View.GONE);
            holder.freeLayout.setVisibility((GameHelper.bonusCount == 0 && Playing.animationHandler == null) ? View.VISIBLE : View.GONE);
        }
        // Each bind of the selected row writes its name to preferences, so the stored name follows
        // whichever selected row was bound most recently.
        if (((ThemeModel)themes.get(position)).getIsselect() ==  1){
            DebugLog.log(" ThemeItemAdapterThemeItem.get(position) "+ ((ThemeModel)themes.get(position)).getName() );
            PrefrenceManager.setThemeName(((ThemeModel)themes.get(position)).getName());
        }

        // Left time is in seconds, as the later multiplication by 1000 shows. Above one day it
        // shows whole days plus one, so 90000 gives 90000/86400 + 1 = "2 DAY".
        if(((ThemeModel)themes.get(position)).getLefttime() > 0){
            holder.timerLayout.setVisibility(View.VISIBLE);
            // Stops the countdown a recycled holder may still be running for another row, so it
            // cannot keep writing into timerText.
            if(holder.timer != null)
                holder.timer.cancel();
            if(((ThemeModel)themes.get(position)).getLefttime() > 86400) {
                holder.timerText.setText(( ((ThemeModel)themes.get(position)).getLefttime()/86400 + 1) +" DAY" );
            }
            else if(((ThemeModel)themes.get(position)).getLefttime() > 3600) {
                // Between one hour and one day the text is fixed and does not tick; for example,
                // 7200 seconds shows "02:00:00".
                holder.timerText.setText( formatTime( ((ThemeModel)themes.get(position)).getLefttime() * 1000));
            }
            else{
                // At one hour or less, a live countdown updates the text every 1000 ms. onFinish
                // does nothing, so the last tick's text stays on screen.
                holder.timer = new CountDownTimer (((ThemeModel)themes.get(position)).getLefttime() * 1000 , 1000){
                    @Override
                    public void onTick(long mills) {
                        holder.timerText.setText(formatTime(mills));

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }
        else{
            holder.timerLayout.setVisibility(View.GONE);
        }
        // The buy button is hidden only when both the notes cost and the gems cost are 0.
        holder.buyButton.setVisibility(((ThemeModel)themes.get(position)).getNotes() == 0 && ((ThemeModel)themes.get(position)).getGems() == 0 ? View.GONE : View.VISIBLE);
        // Notes take priority over gems: if the notes cost is non-zero, the icon and the amount
        // both use notes, even when a gem cost is also set.
        holder.noteIcon.setBackgroundResource( ((ThemeModel)themes.get(position)).getNotes() != 0 ? R.drawable.ic_rs : R.drawable.ic_gems );

        holder.payNote.setText((((ThemeModel)themes.get(position)).getNotes() != 0 ? (((ThemeModel)themes.get(position)).getNotes())  :
                (((ThemeModel)themes.get(position)).getGems()) )+ "");


        holder.useText.setText("(For " +((ThemeModel)themes.get(position)).getDay()+" Days)");

        // Without product details this falls back to the server price string. Otherwise it uses
        // the Play Store's formatted price for the product at index getThemecode().
        holder.price.setText((products.size() == 0) ? ((ThemeModel)themes.get(position)).getBuytheme().getPrice() :
                ((ProductDetails)products.get(((ThemeModel)themes.get(position)).getThemecode())).getOneTimePurchaseOfferDetails().getFormattedPrice());

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.noteIcon.getLayoutParams();
        // Width depends on compact mode only for the notes icon (20 or 30); the gems icon is
        // always 24 before scaling.
        param.width = scale(((ThemeModel)themes.get(position)).getNotes() != 0 ? (isCompact ? 20 : 30) : 24);
        param.height = scale((isCompact ? 14 : 24));

        // Listeners are set again on every bind so they capture this bind's position and replace
        // those of the holder's earlier row.
        holder.preview.setOnClickListener(view -> {
            showPreview(position,view);
        });

        holder.buyButton.setOnClickListener(view -> {
            buyWithNotes(position,view);
        });

        holder.freeLayout.setOnClickListener(view -> {
            selectTheme(position,view);
        });

        holder.purchaseIcon.setOnClickListener(view -> {
            downloadTheme(position,view);
        });

        holder.priceLayout.setOnClickListener(view -> {
            buyWithGoogle(position,view);
        });

    }

    /**
     * One timestamp shared by all five click handlers on every card. A tap on any card within 1000
     * ms of the last accepted tap is ignored, and only accepted taps move the timestamp.
     */
    long lastClickTime;
    /**
     * Shows the chosen theme in ThemeStore's static preview panel by copying the card's
     * visibility, price and icon logic into those views.
     */
    private void showPreview(int position,View v) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        helper.playButtonClickSound();
        GameHelper.selectedTheme = (ThemeModel)themes.get(position);
        // The popup animation is loaded before the null checks, so it is built even when no
        // preview can be shown.
        Animation anim = AnimationUtils.loadAnimation(activity , R.anim.popup_in);
        // Without a live ThemeStore UI and preview frame, a tap only plays the sound and sets
        // GameHelper.selectedTheme. Nothing else is shown.
        if(ThemeStore.uiHandler!= null) {
            if(ThemeStore.previewThemeFrame!= null) {
                ThemeStore.previewThemeFrame.startAnimation(anim);
                ThemeStore.previewThemeFrame.setVisibility(View.VISIBLE);
                // Only previewThemeFrame is null-checked; the other ThemeStore preview views must
                // already exist when this runs.
                ThemeStore.previewThemeName.setText(((ThemeModel) themes.get(position)).getName());
                    // The large image goes into ThemeStore.initHandler, so that static field must
                    // hold a valid Glide target while the preview frame is live.
                    Glide.with(activity).load(GameHelper.getImageUrl(((ThemeModel) themes.get(position)).getBigimg()))
                            .placeholder(R.drawable.theme_big_placeholder).into(ThemeStore.initHandler);
                    // An owned theme makes the buy area INVISIBLE, which keeps its space.
                    // Otherwise the same bonusCount and animationHandler test as on the card picks
                    // GONE or VISIBLE.
                    ThemeStore.previewBuyLayout.setVisibility
                            (((ThemeModel) themes.get(position)).getIspurchase() == 1?
                                    View.INVISIBLE : (GameHelper.bonusCount == 0 && Playing.animationHandler == null ? View.GONE : View.VISIBLE));
                    // Unlike the card, the free area here ignores ownership and depends only on
                    // the bonus test.
                    ThemeStore.freeThemeLayout.setVisibility(GameHelper.bonusCount == 0 && Playing.animationHandler == null ? View.VISIBLE : View.GONE);
                    ThemeStore.previewBuyButton.setVisibility(((ThemeModel)themes.get(position)).getNotes() == 0 && ((ThemeModel)themes.get(position)).getGems() == 0 ? View.GONE : View.VISIBLE);
                    ThemeStore.previewNoteImage.setBackgroundResource( ((ThemeModel)themes.get(position)).getNotes() != 0 ? R.drawable.ic_rs : R.drawable.ic_gems );
                    ThemeStore.initThemeList.setText((((ThemeModel)themes.get(position)).getNotes() != 0 ? (((ThemeModel)themes.get(position)).getNotes())  :
                            (((ThemeModel)themes.get(position)).getGems()) )+ "");
                    ThemeStore.previewUseText.setText("(For " +((ThemeModel)themes.get(position)).getDay()+" Days)");

                    ThemeStore.previewPriceTheme.setText((products.size() == 0) ?
                            ((ThemeModel)themes.get(position)).getBuytheme().getPrice() :
                            ((ProductDetails) products.get(((ThemeModel)themes.get(position)).getThemecode())).getOneTimePurchaseOfferDetails().getFormattedPrice());

                    // The preview icon uses its own sizes: 48 for notes or 40 for gems, with
                    // height 35, before scaling.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)ThemeStore.previewNoteImage.getLayoutParams();
                    param.width = scale(((ThemeModel)themes.get(position)).getNotes() != 0 ? 48 : 40);
                    param.height = scale(35);
            }
        }
    }

    /**
     * Checks notes before gems, so at most one shortage dialog appears. For example, a cost of 50
     * notes against a balance of 30 opens the notes dialog with type 2 and stops. No balance is
     * changed here; the purchase event is sent only after the download completes.
     */
    private void buyWithNotes(final int position,View v){


        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        helper.playButtonClickSound();
        if (PrefrenceManager.getNotes() < ((ThemeModel) themes.get(position)).getNotes()){
            BoosterDialog.showBuyGoldDialog("Not Enough Notes","Would You Like To Add More Notes?",2,activity);
            return;
        }
        else if (PrefrenceManager.getGems() < ((ThemeModel) themes.get(position)).getGems()){
            BoosterDialog.showBuyGoldDialog("Not Enough Gems","Would You Like To Add More Gems?",1,activity);
            return;
        }

        // Each theme gets its own folder under themedata named after the theme, and the zip inside
        // is named after the theme as well.
        String filePath =  settings.getAppDataPath(activity,"themedata/"+ ((ThemeModel) themes.get(position)).getName());

        File file = new File(filePath , ((ThemeModel) themes.get(position)).getName()+".zip");

        // The dialog is shown here and handed to FileDownloader; nothing in this method hides it
        // again.
        progress.show();
        progress.setMessage("Downloading Theme...");
        // The static model must be set before the download call so FileDownloader knows which
        // theme the file belongs to.
        FileDownloader.themeModel  = (ThemeModel)themes.get(position);

        FileDownloader.downloadThemeFile(GameHelper.getImageUrl(((ThemeModel) themes.get(position)).getZipurl()) ,
                file.getAbsolutePath(),4096 , file , filePath, activity,progress ,((ThemeModel) themes.get(position)).getName()+".zip",new CompletionCallback(){
                    @Override
                    public void onComplete(){
                        onPurchasedThemeReady(position);
                    }
                });

    }

    /**
     * Reads the theme at position when the download completes, not when the tap happened, and
     * sends it with -1.
     */
    private void onPurchasedThemeReady(int position){
        EventSender.sendPurchaseTheme((ThemeModel)themes.get(position),-1);
    }

    /**
     * Free path: selects the theme, shows a waiting dialog, sets GameHelper.chipsCollected and
     * starts a video through GameHelper.showVideo(). Nothing here dismisses the dialog or applies
     * the theme.
     */
    private void selectTheme(final int position,View v){

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        helper.playButtonClickSound();

        GameHelper.selectedTheme  = (ThemeModel)themes.get(position);
        progress.show();
        progress.setMessage("Please Wait...");
        GameHelper.chipsCollected = true;
        GameHelper.showVideo();


    }

    /**
     * Same download steps as the notes purchase but with no balance check; this is reached from
     * the icon that bindTheme shows only for owned themes.
     */
    private void downloadTheme(final int position,View v){

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        helper.playButtonClickSound();
        String filePath =  settings.getAppDataPath(activity,"themedata/"+ ((ThemeModel) themes.get(position)).getName());

        File file = new File(filePath , ((ThemeModel) themes.get(position)).getName()+".zip");

        progress.show();
        progress.setMessage("Downloading Theme...");

        FileDownloader.themeModel  = (ThemeModel)themes.get(position);

        FileDownloader.downloadThemeFile(GameHelper.getImageUrl(((ThemeModel) themes.get(position)).getZipurl()) ,
                file.getAbsolutePath(),4096 , file , filePath, activity,progress ,((ThemeModel) themes.get(position)).getName()+".zip",new CompletionCallback(){

                    @Override
                    public void onComplete(){
                        onThemeDownloaded(position);
                    }

                });
    }

    private void onThemeDownloaded(int position){
        EventSender.sendPurchaseTheme((ThemeModel)themes.get(position),-1);
    }
    // Scales a size given for a 720-unit reference to the current display
    private int scale(final int value){
        // Integer arithmetic that multiplies first to keep precision. With baseScreenHeight 720
        // the value is unchanged; at 1440 a value of 45 becomes 90.
        return (GameHelper.baseScreenHeight * value) / 720;
    }
    /**
     * Starts a Google Play purchase for the theme's product, using the billing client held
     * statically on Dashboard.
     */
    private void buyWithGoogle(int position,View v) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();


        helper.playButtonClickSound();
        // With no product details loaded, the click is reported and an error alert is shown
        // instead of starting billing.
        if(products.size() == 0){
            EventSender.reportExceptionAsync(activity, " ThemeItemAdapter" ,"onclick-ThemeStore",null);
            BoosterDialog.showAlert(activity.getString(R.string.error),activity.getString( R.string.google_err),"OK","");
        }
        else {
            // The billing flow is built for one product: the ProductDetails at the theme's code.
            ImmutableList productDetailsParamsList =
                    ImmutableList.from(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails((ProductDetails) products.get(((ThemeModel)themes.get(position)).getThemecode()))
                                    .build());

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // launchBillingFlow reports only whether the purchase screen could start; the outcome
            // of the purchase reaches the billing client's purchases-updated listener, not this
            // method.
            BillingResult responseCode = Dashboard.billingClient.launchBillingFlow(activity, billingFlowParams);

            DebugLog.log(" ThemeItemAdapter responsecode "+responseCode.getResponseCode());
            if(responseCode.getResponseCode()!=BillingClient.BillingResponseCode.OK){
                BoosterDialog.showAlert(
                        activity.getString(R.string.error),
                        activity.getString(R.string.google_err)
                        ,activity.getString(R.string.btn_ok),"");
            }
            else {
                // The pack id and theme are stored only after a successful launch, so the purchase
                // flow can later tell which theme is being bought.
                PrefrenceManager.setPurchaseId(((ThemeModel) themes.get(position)).getBuytheme().getPackid());
                PrefrenceManager.savePurchaseTheme(((ThemeModel)themes.get(position)));
            }
        }
    }


    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the layout params are of the parent's
        // type and the holder can resize them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_recycle, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // The item count follows the live size of the themes list passed to the constructor.
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ThemeViewHolder instances.
        bindTheme((ThemeViewHolder)holder,position);
    }
}
