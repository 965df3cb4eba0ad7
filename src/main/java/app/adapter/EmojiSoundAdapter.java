/*
 * Renders a list of emoji and sound packs from a JSON array and lets the user unlock each one with
 * notes or by watching a video. Each item's "lefttime" (in seconds) picks between an owned state,
 * which shows a purchased label and a timer, and a for-sale state, which shows up to two buy
 * options built from its "gf" array. Each view holder sizes its views once, when it is created,
 * for either the small or the large layout; binding then only sets images, text, visibility and
 * listeners. Countdown timers are cancelled when a row leaves the window and rebuilt by re-binding
 * when it comes back. A tap on a buy option stores that option in static fields of GameHelper
 * before a video or a purchase event is started, and a static click time shared with
 * EmojiSoundFeature stops repeated taps.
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
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.EmojiSoundFeature;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiSoundAdapter extends RecyclerView.Adapter<EmojiSoundAdapter.EmojiViewHolder> {
    /**
     * Each entry is read for "lefttime", "gf" and "level"; the list length is the item count.
     */
    JSONArray items;
    Activity activity;
    /**
     * Picks the compact layout variant: its sizes, its drawables, and whether the first "use" text
     * is hidden.
     */
    boolean small;
    LoadingDialog loader;
    GameHelper appHelper=GameHelper.getInstance();
    /**
     * Taken once, when the adapter is built, so countdowns can subtract the time that has passed
     * since the "lefttime" values were handed in.
     */
    long createdAt = SystemClock.elapsedRealtime();

    public EmojiSoundAdapter(Activity activity, JSONArray items, boolean small,LoadingDialog loader) {
        this.activity = activity;
        this.items = items;
        this.small = small;
        this.loader=loader;

    }

    /**
     * Widths go through scaleIntByHeight and heights through scale, so both follow the base screen
     * height. The main_bg cast means its parent in the layout has to be a FrameLayout.
     */
    class EmojiViewHolder extends RecyclerView.ViewHolder  {
        ImageView emojiImage, purchasedImage;
        RelativeLayout priceLayout;
        LinearLayout timerLayout,transLayout;
        RelativeLayout[] buyButtons = new RelativeLayout[2];
        TextView  lockText;
        ImageView[] buyIcons = new ImageView[4];
        TextView timerText, useTexts[] = new TextView[4],priceTexts[] = new TextView[4];
        CountDownTimer timer;

        public EmojiViewHolder(View itemView) {
            super(itemView);

            RelativeLayout mainBgLayout = itemView.findViewById(R.id.main_bg);
            FrameLayout.LayoutParams mainBgLayoutParams = (FrameLayout.LayoutParams) mainBgLayout.getLayoutParams();
            mainBgLayoutParams.width = appHelper.scaleIntByHeight(small ? 254 : 356);
            mainBgLayoutParams.height = scale(small ? 165 : 476);
            mainBgLayoutParams.topMargin = mainBgLayoutParams.bottomMargin = scale(small ? 0 : 15);
            mainBgLayoutParams.leftMargin = mainBgLayoutParams.rightMargin = appHelper.scaleIntByHeight(small ? 5 : 15);
            mainBgLayout.setBackgroundResource(small ? R.drawable.bg_emoji_base : R.drawable.bg_emoji_sound);
            emojiImage = itemView.findViewById(R.id.emoji_img);
            RelativeLayout.LayoutParams emojiImageLayoutParams = (RelativeLayout.LayoutParams) emojiImage.getLayoutParams();
            emojiImageLayoutParams.width = appHelper.scaleIntByHeight(small ? 228 : 330);
            emojiImageLayoutParams.height = scale(small ? 76 : 360);
            emojiImageLayoutParams.topMargin =  scale(small ? 15 : 20);
            purchasedImage = itemView.findViewById(R.id.emoji_purchased);
            RelativeLayout.LayoutParams purchasedImageLayoutParams = (RelativeLayout.LayoutParams) purchasedImage.getLayoutParams();
            purchasedImageLayoutParams.width = appHelper.scaleIntByHeight(small ? 230 : 330);
            purchasedImageLayoutParams.height = scale(small ? 90 : 360);
            purchasedImageLayoutParams.topMargin =  scale(small ? 10 : 20);
            purchasedImage.setBackgroundResource(small ? R.drawable.lbl_purchase_emoji : R.drawable.lbl_purchase_emoi);

            // Runs twice, once per buyButtons slot, looking up ids by name such as "buy_emoji1"
            // and "buy_emoji2". Only indexes 0 and 1 of buyIcons, priceTexts and useTexts get
            // filled, and the other two stay null. The first button gets no left margin or side
            // padding, and its icon starts at the video size; binding resizes the icons per option
            // later.
            for (int i = 0; i < buyButtons.length; i++) {
                buyButtons[i] = itemView.findViewById(activity.getResources().getIdentifier("buy_emoji" + (i + 1), "id", activity.getPackageName()));
                RelativeLayout.LayoutParams buyButtonLayoutParams = (RelativeLayout.LayoutParams) buyButtons[i].getLayoutParams();
                buyButtonLayoutParams.width = appHelper.scaleIntByHeight(small ? 100 : 160);
                buyButtonLayoutParams.height = scale(small ? 40 : 57);
                buyButtonLayoutParams.topMargin = scale(small ? 25 : 20);
                buyButtonLayoutParams.leftMargin = appHelper.scaleIntByHeight(i == 0 ? 0 : 8);
                buyButtons[i].setPadding(appHelper.scaleIntByHeight(i == 0 ? 0:small ? 5 : 10) ,0,appHelper.scaleIntByHeight(i == 0 ? 0:small ? 5 : 10) ,0);
                buyIcons[i]= itemView.findViewById(activity.getResources().getIdentifier("buy_icon" + (i + 1), "id", activity.getPackageName()));
                RelativeLayout.LayoutParams buyIconLayoutParams = (RelativeLayout.LayoutParams) buyIcons[i].getLayoutParams();
                buyIconLayoutParams.width = scale(i == 0 ? small?36:56 : small?26:42);
                buyIconLayoutParams.height = scale(i == 0 ? small?35:55 : small? 21 : 31);
                buyIconLayoutParams.rightMargin = appHelper.scaleIntByHeight(i == 1 ? small ?5:10:0);
                priceTexts[i]= itemView.findViewById(activity.getResources().getIdentifier("buy_price" + (i + 1), "id", activity.getPackageName()));
                priceTexts[i].setTypeface(AppFonts.typeface);
                priceTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(small? 18 : 22));

                useTexts[i]= itemView.findViewById(activity.getResources().getIdentifier("use_emoji" + (i + 1), "id", activity.getPackageName()));
                useTexts[i].setPadding(0,scale(small?0:-3),0,0);
                useTexts[i].setTypeface(AppFonts.typeface);
                useTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(small ? 10 : 13));
            }
            priceLayout = itemView.findViewById(R.id.price_lin);

            timerLayout = itemView.findViewById(R.id.tracker_timer);
            RelativeLayout.LayoutParams timerLayoutParams = (RelativeLayout.LayoutParams) timerLayout.getLayoutParams();
            timerLayoutParams.width = appHelper.scaleIntByHeight(small ? 140 : 200);
            timerLayoutParams.height = scale(small ? 46 : 54);
            timerLayoutParams.topMargin = scale(small ? 18 : 20);

            View clockImage = itemView.findViewById(R.id.time_icon);
            LinearLayout.LayoutParams clockImageLayoutParams = (LinearLayout.LayoutParams) clockImage.getLayoutParams();
            clockImageLayoutParams.width = scale(small ? 32 : 45);
            clockImageLayoutParams.height = scale(small ? 30 : 38);

            timerText = itemView.findViewById(R.id.txt_timer);
            LinearLayout.LayoutParams timerTextLayoutParams = (LinearLayout.LayoutParams) timerText.getLayoutParams();
            timerTextLayoutParams.leftMargin = scale(small ? 5 : 10);
            timerText.setTypeface(AppFonts.typeface);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX( small ? 20 : 28));

            transLayout = itemView.findViewById(R.id.emoji_trans);
            View lockIcon = itemView.findViewById(R.id.lock_icon);
            LinearLayout.LayoutParams lockIconLayoutParams = (LinearLayout.LayoutParams) lockIcon.getLayoutParams();
            lockIconLayoutParams.width = appHelper.scaleIntByHeight(small ? 22 : 56);
            lockIconLayoutParams.height = scale(small ? 27 : 70);
            lockIconLayoutParams.bottomMargin =  scale(small ? 5: 10);

            lockText = itemView.findViewById(R.id.lock_txt);
            lockText.setTypeface(AppFonts.typeface);
            lockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX( small ? 18 : 30));
        }
    }


    /**
     * Hours are not wrapped at 24. For example, 3725000 ms gives 3725 % 60 = 5 seconds, 62 % 60 =
     * 2 minutes and 1 hour, shown as "01:02:05".
     */
    private String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = (millis / (1000 * 60 * 60));
        return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /**
     * Pads only single digits, so 7 gives "07" while 123 stays "123".
     */
    private String twoDigits(long value) {
        return (value < 10) ? "0" + value : "" + value;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent is still passed so the layout params resolve.
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_emojis_sound, parent, false);

        return new EmojiViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(EmojiViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders that have had a countdown are re-bound. Re-binding builds a fresh timer
        // from createdAt, so the time shown makes up for the time spent off screen.
        int pos = holder.getAdapterPosition();
        if (holder.timer != null && pos != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, pos);
        }
    }

    @Override
    public void onViewDetachedFromWindow(EmojiViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The timer reference stays set after cancel, which is what lets onViewAttachedToWindow
        // know this holder had a countdown to restart.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        try {
            JSONObject item = items.getJSONObject(position);
            // The drawable is found by name from the list position, so position 0 uses
            // "emoji_pack_small1" or "emoji_pack1", and the image order follows the array order.
            if (small)
                holder.emojiImage.setBackgroundResource(activity.getResources().getIdentifier("emoji_pack_small" + (position + 1), "drawable", activity.getPackageName()));
            else
                holder.emojiImage.setBackgroundResource(activity.getResources().getIdentifier("emoji_pack" + (position + 1), "drawable", activity.getPackageName()));


            holder.purchasedImage.setVisibility(item.getLong("lefttime") > 0 ? View.VISIBLE : View.GONE);

            if (item.getLong("lefttime") > 0) {
                holder.priceLayout.setVisibility(View.GONE);
                holder.timerLayout.setVisibility(View.VISIBLE);
                // A recycled holder may still be running a countdown from another item; it is
                // stopped before this item's text is set.
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                // Over a day, the text is the whole-day count, then the remainder. For
                // example, lefttime 90000 gives 90000/86400 = 1, shown as "1D ", with 3600 seconds
                // passed on.
                if (item.getLong("lefttime") > 24 * 60 * 60) {
                    holder.timerText.setText((item.getLong("lefttime")/ (24 * 60 * 60)) +"D "+GameHelper.formatHours(item.getLong("lefttime") % (24 * 60 * 60)));
                }
                else {
                    // From one hour up to one day, the text is set once from formatRemainingTime
                    // and does not tick.
                    if (item.getLong("lefttime") > 60 * 60) {
                        holder.timerText.setText(GameHelper.formatRemainingTime(item.getLong("lefttime") * 1000));
                    } else {
                        // Only the final hour gets a live countdown. lefttime is in seconds, so it
                        // is multiplied by 1000 here, less the time since the adapter was created,
                        // and the timer ticks once per second.
                        holder.timer = new CountDownTimer(item.getLong("lefttime") * 1000 - (SystemClock.elapsedRealtime() - createdAt), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The countdown starts at no more than one hour here, so this
                                // check always holds while the timer runs.
                                if (millisUntilFinished < 24 * 60 * 60 * 1000) {
                                    holder.timerText.setText(formatTime(millisUntilFinished));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the timer expires, event 0 is sent while
                                // EmojiSoundFeature.uiHandler is set. Otherwise event 1 is sent,
                                // and only if emojiFeatureDialog is showing; in any other case nothing
                                // is sent.
                                if(EmojiSoundFeature.uiHandler!=null) {
                                    EventSender.sendGameExitDialog(0);
                                }else {
                                    if(BoosterDialog.emojiFeatureDialog!=null && BoosterDialog.emojiFeatureDialog.isShowing())
                                        EventSender.sendGameExitDialog(1);
                                }
                            }
                        }.start();
                    }
                }
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.timerLayout.setVisibility(View.GONE);
                // Stops any countdown left over from an owned item that this holder showed before.
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                // Each option gives "isvideo", "notes" and "minutes". Its index also indexes
                // buyButtons, which has two slots, so the loop expects at most two entries.
                JSONArray buyButtonItems = item.getJSONArray("gf");
                for (int i = 0; i < buyButtonItems.length(); i++) {
                    // An "isvideo" of 1 selects the watch button, the video icon at the larger
                    // size, the "Free" price and the bounce; any other value selects the notes
                    // icon, the smaller size and the compact notes price.
                    holder.buyButtons[i].setBackgroundResource(buyButtonItems.getJSONObject(i).getInt("isvideo") == 1 ? R.drawable.btn_watch_tracker : R.drawable.btn_unlock_tracker);
                    holder.buyIcons[i].setBackgroundResource(buyButtonItems.getJSONObject(i).getInt("isvideo") == 1 ? R.drawable.ic_video_league : R.drawable.notes_sub);
                    RelativeLayout.LayoutParams buyIconLayoutParams = (RelativeLayout.LayoutParams) holder.buyIcons[i].getLayoutParams();
                    buyIconLayoutParams.width = scale(buyButtonItems.getJSONObject(i).getInt("isvideo") == 1? (small?36:56):(small?26:42));
                    buyIconLayoutParams.height = scale(buyButtonItems.getJSONObject(i).getInt("isvideo") == 1? (small?35:55):(small?21:31));
                    // On every pass this resets the first price text to the size-22 scale, in both
                    // the small and the large layout.
                    holder.priceTexts[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX( 22));
                    holder.priceTexts[i].setText(buyButtonItems.getJSONObject(i).getInt("isvideo") == 1 ? "Free" : PrefrenceManager.formatCompact(buyButtonItems.getJSONObject(i).getLong("notes")));
                    long minutes=buyButtonItems.getJSONObject(i).getInt("minutes");
                    holder.useTexts[0].setVisibility(small? View.GONE:View.VISIBLE);
                    // Anything under 1440 minutes is shown in minutes; otherwise whole days by
                    // integer division, so 2880 gives "(For 2 Day)" and 2000 gives "(For 1 Day)".
                    if(minutes<24*60)
                    holder.useTexts[i].setText("(For " +minutes+" Minutes)");
                    else
                        holder.useTexts[i].setText("(For " +minutes/(24*60)+" Day)");

                    // A recycled icon may still be bouncing from an earlier video option, so its
                    // animation is cleared before only video options start a new one.
                    if(holder.buyIcons[i].getAnimation()!=null)
                        holder.buyIcons[i].clearAnimation();
                    if(buyButtonItems.getJSONObject(i).getInt("isvideo")==1)
                        startBounce(holder.buyIcons[i]);
                    // The lambda needs an effectively final copy of the loop index.
                    int buttonIndex = i;
                    holder.buyButtons[i].setOnClickListener(v -> purchaseItem(buyButtonItems, buttonIndex,position, v));
                }
            }

            // The overlay shows while Dashboard.currentLevel is below the item's "level", for
            // example current level 3 against "level" 5.
            holder.transLayout.setVisibility(Dashboard.currentLevel<item.getInt("level")? View.VISIBLE:View.GONE);
            holder.lockText.setText("Level " + item.getInt("level"));
            holder.transLayout.setOnClickListener(v -> onLockClick(v));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * packIndex is the list position; buttonIndex picks the entry within that item's "gf" array.
     */
    private void purchaseItem(JSONArray buyButtonItems, int buttonIndex,int packIndex, View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - EmojiSoundFeature.lastClickTime < 1000) { // Prevent double click
            return;
        }
        // The stamp lives in a static field of EmojiSoundFeature, so the one-second window is
        // shared with any other code that reads or sets it.
        EmojiSoundFeature.lastClickTime = SystemClock.elapsedRealtime();

        try {
                // These statics are written before the branch, so both the video path and the
                // notes path get the chosen option. Minutes go into weeklyPlayCount, the notes
                // price into weeklyVideoCount, and the pack number counted from 1 into
                // repeatCount.
                GameHelper.weeklyPlayCount=buyButtonItems.getJSONObject(buttonIndex).getInt("minutes");
                GameHelper.weeklyVideoCount=buyButtonItems.getJSONObject(buttonIndex).getInt("notes");
                GameHelper.repeatCount=packIndex+1;
            if (buyButtonItems.getJSONObject(buttonIndex).getInt("isvideo")==1) {
                // dealerSet is raised before showVideo is called, and the loader is shown with a
                // video message.
                GameHelper.dealerSet=true;
                loader.show();
                loader.setMessage("Video Loading...");
                GameHelper.showVideo();

            } else {
                // If the balance is below the price, the add-notes dialog opens with code 2 and no
                // loader is shown.
                if(PrefrenceManager.getNotes()<buyButtonItems.getJSONObject(buttonIndex).getLong("notes"))
                {
                    BoosterDialog.showBuyGoldDialog("Not Enough Notes","Would You Like To Add More Notes?",2,activity);
                }else {
                    loader.show();
                    loader.setMessage("Please Wait...");
                    // Sends the stored minutes, price and pack number, then 1 for the small layout
                    // or 0 for the large, and a final 0. The loader stays up and is not dismissed
                    // in this class.
                    EventSender.sendExitFeedback(GameHelper.weeklyPlayCount,GameHelper.weeklyVideoCount,GameHelper.repeatCount, small? 1:0,0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startBounce(View view) {
        // The offset is upward and scaled from a 720 base, so a base height of 1440 gives 1440 *
        // -8 / 720 = -16 px.
        int bounceDistance =GameHelper.baseScreenHeight* -8/720;
        Animation bounce = new TranslateAnimation(0, 0, 0, bounceDistance);
        bounce.setDuration(500);
        bounce.setRepeatCount(Animation.INFINITE);
        // Reverse repeat takes each 500 ms rise back down again without end; with fillAfter false,
        // the view is left at its laid-out place when the animation is cleared.
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setFillAfter(false);
        bounce.setInterpolator(new BounceInterpolator());
        view.startAnimation(bounce);
    }

    // Swallows taps on the locked overlay so they do not reach the views beneath it.
    private static void onLockClick(View view) {}

    /**
     * Integer math truncates. For example, a base height of 1080 and a value of 57 gives 61560 /
     * 720 = 85.5, stored as 85.
     */
    public int scale(int value) {
        return GameHelper.baseScreenHeight * value / 720;
    }

    @Override
    public int getItemCount() {
        return items.length();
    }
}
