/*
 * Fills a RecyclerView of coupon rows from a list of CardData and keeps each row's time text in
 * step with the remaining-seconds fields Dashboard keeps for each coupon type. onBindViewHolder
 * hands every row to bindCoupon. bindCoupon picks an icon by type, then writes a fixed days or
 * hours text, or starts a CountDownTimer on the holder when an hour or less is left; types outside
 * the switch get a count/per progress text instead. The attach, detach and recycle callbacks
 * cancel and restart those timers through the holder's timer and timerStopped fields. A tap on the
 * end label goes through onCouponClicked, which throttles taps and posts the coupon to
 * Dashboard.uiHandler.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;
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

import com.google.gson.Gson;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;

/**
 * Shows one row per CardData coupon: an icon, a description, and either a remaining-time text or a
 * progress counter. Tapping the end label sends the coupon as JSON to Dashboard.uiHandler.
 */
public class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to look up drawables by name in bindCoupon.
     */
    Context context;
    /**
     * Raw list: bindCoupon casts each element to CardData, and onCouponClicked serializes the
     * element with Gson as it stands.
     */
    ArrayList coupons;
    /**
     * Shared GameHelper instance whose scaleIntByHeight and scaleByDisplayX give the holder views
     * their sizes.
     */
    GameHelper scaler = GameHelper.getInstance();
    /**
     * SoundManager used only to play the click sound on an accepted tap.
     */
    SoundManager prefs;
    private String logTag = ">>ActivateCard ";


    /**
     * The adapter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up once the RecyclerView is told to rebind. Calling size() here means a null list
     * fails at construction.
     */
    public CouponAdapter(Context context, ArrayList coupons) {
        super();
        this.context = context;
        prefs = SoundManager.getInstance(context);
        this.coupons = coupons;
        DebugLog.log(logTag + " COUPON LENGTH " + coupons.size());

    }

    /**
     * This formats the given milliseconds to HH:MM:SS
     */
    private static String formatTime(long millis) {
        // For example, 3,725,000 ms gives 3725 s, 62 min and 1 h; after the modulo steps that is 1
        // h, 2 min, 5 s, so the text is "01:02:05".
        String output;
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        // Only seconds and minutes are reduced to a remainder; hours stay whole, so 360,000,000 ms
        // shows as "100:00:00".
        seconds = seconds % 60;
        minutes = minutes % 60;

        String secondsD = padTwo(seconds);
        String minutesD = padTwo(minutes);
        String hoursD = padTwo(hours);

        output = hoursD + ":" + minutesD + ":" + secondsD;
        return output;
    }

    /**
     * This appends a 0 before the given number if it is smaller than 10.
     */
    private static String padTwo(long number) {
        // Any value below 10 gets the prefix, so 7 gives "07", while 12 or 100 are returned
        // unchanged as text.
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    /**
     * Scales a size given for a 720-pixel-tall reference screen to the current
     * GameHelper.screenHeight. Multiplying before dividing keeps precision: on a 1080-pixel
     * screen, 103 becomes 103 * 1080 / 720 = 154 after integer truncation.
     */
    public int scaleHeight(int number) {
        return (number * GameHelper.screenHeight / 720);
    }

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. There is one field for the
     * whole adapter, so an accepted tap on any row blocks taps on every row for the next second.
     */
    long lastClickTime = 0;

    /**
     * position is the index the row had when bindCoupon set the listener, and it is looked up in
     * coupons at tap time.
     */
    private void onCouponClicked(final int position, View view) {
        // A tap is dropped if it comes less than 1000 ms after the last accepted one, or while
        // Dashboard.isBusy is set. Dropped taps do not move lastClickTime, so the one-second
        // window counts only from accepted taps. elapsedRealtime keeps counting through wall-clock
        // changes.
        if ((SystemClock.elapsedRealtime() - lastClickTime < 1000) || Dashboard.isBusy) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        prefs.playButtonClickSound();
        Message msg = new Message();
        // Dashboard.uiHandler tells this request apart by what = 1140. The coupon goes in obj as a
        // Gson JSON string, so the receiver must parse it back into CardData.
        msg.what = 1140;
        msg.obj = new Gson().toJson(coupons.get(position));
        Dashboard.uiHandler.sendMessage(msg);
    }


    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself. The parent is still
        // passed so the root gets layout params, which the holder constructor then casts and
        // edits.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activate_coupon, parent, false);

        return new CouponViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }


    /**
     * Only defers to the superclass; no adapter state is set up here.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Stops a running countdown when its row leaves the window. timerStopped is set only when
     * there was a timer to stop, so onViewAttachedToWindow knows to rebind just those rows.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        if (couponHolder.timer != null) {
            couponHolder.timer.cancel();
            couponHolder.timer = null;
            couponHolder.timerStopped = true;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        // Rebinding rather than resuming the old timer restarts the countdown from the current
        // Dashboard time field for the type. NO_POSITION comes back when the row no longer maps to
        // an item in the adapter, and then the row is left as it is.
        if (couponHolder.timerStopped) {
            couponHolder.timerStopped = false;
            int position = couponHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                bindCoupon(couponHolder, position);
            }
        }
    }

    /**
     * Clears timerStopped as well as the timer. A recycled holder is bound again through
     * onBindViewHolder and must not also be rebound on its next attach.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        if (couponHolder.timer != null) {
            couponHolder.timer.cancel();
            couponHolder.timer = null;
        }
        couponHolder.timerStopped = false;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindCoupon((CouponViewHolder) holder, position);
    }


    /**
     * Each call replaces everything the holder showed for a previous item: icon, description,
     * timer-icon visibility, time or progress text, and click listener. Every case cancels any
     * countdown left on the holder before choosing a display, so a reused holder does not keep an
     * older countdown writing into timerText.
     */
    public void bindCoupon(final CouponViewHolder holder, final int position) {
        // Tick interval in milliseconds for every CountDownTimer below, so a live countdown
        // redraws its text once per second.
        final int period = 1000;
        // The drawable is found by name: the type plus "_big", so "hint_coupon" looks up
        // hint_coupon_big. getIdentifier returns 0 when no such drawable exists, and
        // setBackgroundResource(0) then clears the icon's background.
        int couponId = context.getResources().getIdentifier(((CardData) coupons.get(position)).getType() + "_big", "drawable", context.getPackageName());

        holder.couponIcon.setBackgroundResource(couponId);

        holder.descText.setText(((CardData) coupons.get(position)).getDetail());
        // Only a getTM() of exactly 1 hides the timer icon; every other value shows it.
        holder.timerIcon.setVisibility(((CardData) coupons.get(position)).getTM() == 1 ? View.GONE : View.VISIBLE);

        DebugLog.log(logTag + "Caddata size :: " + coupons.size());
        // Every row shows the end label. Its click listener is the only tap target.
        holder.endLabel.setVisibility(View.VISIBLE);

        // Each named type below takes the same three steps, each with its own Dashboard
        // remaining-seconds field. Above one day and above one hour, the text is written once and
        // does not change until the row is bound again. Only an hour or less starts a
        // CountDownTimer that rewrites the text on each tick, and exactly 3600 s counts as an hour
        // or less, so it counts down live.
        switch (((CardData) coupons.get(position)).getType()) {
            case "mega_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                // Times are in seconds. Above one day, the text shows the whole days,
                // then the rest of the day. For example, 90,000 s gives "1D " + formatSeconds(3600).
                // Exactly 86,400 s falls to the next branch.
                if (Dashboard.megaCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.megaCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.megaCouponTime % 86400));
                } else if (Dashboard.megaCouponTime > 3600) {
                    // This branch covers 3601 to 86,400 s, so the millisecond value passed is at
                    // most 86,400,000.
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.megaCouponTime * 1000));
                } else {
                    // The timer is stored on the holder so the detach and recycle callbacks and
                    // the next bind can cancel it. With 3600 s it runs 3,600,000 ms, and each tick
                    // shows formatTime of what is left, starting near "01:00:00". onFinish does
                    // nothing, so the last tick's text stays in place.
                    holder.timer = new CountDownTimer(Dashboard.megaCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));

                        }
                    }.start();
                }
                break;
            // Same steps as mega_coupon, driven by Dashboard.lottoTexasCouponTime.
            case "lottotexas_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.lottoTexasCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.lottoTexasCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.lottoTexasCouponTime % 86400));
                } else if (Dashboard.lottoTexasCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.lottoTexasCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.lottoTexasCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));

                        }
                    }.start();
                }
                break;
            // Same steps, driven by Dashboard.dailyGrandCouponTime.
            case "dailygrand_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.dailyGrandCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.dailyGrandCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.dailyGrandCouponTime % 86400));
                } else if (Dashboard.dailyGrandCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.dailyGrandCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.dailyGrandCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            // Same steps, driven by Dashboard.jackpotCouponTime.
            case "jackpot_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.jackpotCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.jackpotCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.jackpotCouponTime % 86400));
                } else if (Dashboard.jackpotCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.jackpotCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.jackpotCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            case "playing_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.playingCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.playingCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.playingCouponTime % 86400));
                } else if (Dashboard.playingCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.playingCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.playingCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            case "minigame_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.miniGameCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.miniGameCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.miniGameCouponTime % 86400));
                } else if (Dashboard.miniGameCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.miniGameCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.miniGameCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            // This label must match getType() exactly, character for character. It reads
            // Dashboard.converterCouponTime.
            case "convetor_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.converterCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.converterCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.converterCouponTime % 86400));
                } else if (Dashboard.converterCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.converterCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.converterCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }


                break;
            case "bumper_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.bumperCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.bumperCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.bumperCouponTime % 86400));
                } else if (Dashboard.bumperCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.bumperCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.bumperCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            case "hollywood_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.hollywoodCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.hollywoodCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.hollywoodCouponTime % 86400));
                } else if (Dashboard.hollywoodCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.hollywoodCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.hollywoodCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }


                break;
            case "double_xp_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.doubleXpCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.doubleXpCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.doubleXpCouponTime % 86400));
                } else if (Dashboard.doubleXpCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.doubleXpCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.doubleXpCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }


                break;
            // Same steps, driven by Dashboard.hintCouponTime.
            case "hint_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.hintCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.hintCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.hintCouponTime % 86400));
                } else if (Dashboard.hintCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.hintCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.hintCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            case "starplaying2x_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.starPlaying2xCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.starPlaying2xCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.starPlaying2xCouponTime % 86400));
                } else if (Dashboard.starPlaying2xCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.starPlaying2xCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.starPlaying2xCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;
            // Last named type; it is driven by Dashboard.questCouponTime.
            case "quest_coupon":
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                if (Dashboard.questCouponTime > 86400) {
                    holder.timerText.setText(Dashboard.questCouponTime / 86400 + "D " + GameHelper.formatHours(Dashboard.questCouponTime % 86400));
                } else if (Dashboard.questCouponTime > 3600) {
                    holder.timerText.setText(GameHelper.formatRemainingTime(Dashboard.questCouponTime * 1000));
                } else {
                    holder.timer = new CountDownTimer(Dashboard.questCouponTime * 1000, period) {
                        public void onFinish() {

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timerText.setText(formatTime(millisUntilFinished));
                        }
                    }.start();
                }

                break;


            // Any type not listed above shows progress instead of time: count, a slash, then per.
            // intValue drops any fraction of per, so a count of 3 and a per of 5.0 show as "3/5".
            // The timer icon's visibility still comes from getTM() above.
            default:
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                holder.timerText.setText(((CardData) coupons.get(position)).getCount() + "/" + ((CardData) coupons.get(position)).getPer().intValue());
                break;
        }

        // A new listener is set on each bind, replacing the one from the holder's previous item,
        // and it keeps the position passed to this call.
        holder.endLabel.setOnClickListener(view -> {
            onCouponClicked(position, view);
        });

    }

    /**
     * All sizes are scaled once, when the holder is created. Widths use scaler.scaleIntByHeight and
     * heights use the 720-based scaleHeight.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        ImageView couponIcon, timerIcon;
        TextView descText, endLabel;
        TextView timerText;
        /**
         * Countdown owned by this holder. It is set only by the countdown branches of bindCoupon,
         * and it is cancelled before any new display is chosen.
         */
        CountDownTimer timer;
        /**
         * True only between a detach that stopped a timer and the next attach or recycle.
         */
        boolean timerStopped;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each cast below expects that view's parent in item_activate_coupon to be the
            // matching layout type; another parent type makes the cast throw ClassCastException
            // when a holder is created. Editing the params object in place before the row's first
            // layout is enough for the new sizes to apply.
            View layout_mainBase = itemView.findViewById(R.id.row_item);
            FrameLayout.LayoutParams mainBasePa = (FrameLayout.LayoutParams) layout_mainBase.getLayoutParams();
            mainBasePa.width = scaler.scaleIntByHeight(506);
            mainBasePa.height = scaleHeight(103);
            mainBasePa.leftMargin = scaler.scaleIntByHeight(10);
            mainBasePa.topMargin = scaleHeight(14);


            View layout_bg_base = itemView.findViewById(R.id.bg_base);
            RelativeLayout.LayoutParams bgBasePa = (RelativeLayout.LayoutParams) layout_bg_base.getLayoutParams();
            // The icon backdrop is square: both sides use scaleHeight(90), which is 135 px on a
            // 1080-pixel-tall screen.
            bgBasePa.width = scaleHeight(90);
            bgBasePa.height = scaleHeight(90);
            bgBasePa.leftMargin = scaler.scaleIntByHeight(6);


            couponIcon = itemView.findViewById(R.id.coupon);
            FrameLayout.LayoutParams couponIconPa = (FrameLayout.LayoutParams) couponIcon.getLayoutParams();
            couponIconPa.width = scaler.scaleIntByHeight(54);
            couponIconPa.height = scaleHeight(74);


            descText = itemView.findViewById(R.id.desc_txt);
            // Text sizes are set in raw pixels, so they follow scaleByDisplayX and not the system
            // font-scale setting.
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            descText.setTypeface(AppFonts.typeface);

            View timer_lin = itemView.findViewById(R.id.timer_lin);
            RelativeLayout.LayoutParams timer_linPa = (RelativeLayout.LayoutParams) timer_lin.getLayoutParams();
            timer_linPa.bottomMargin = scaleHeight(10);

            timerIcon = itemView.findViewById(R.id.timer_icon);
            LinearLayout.LayoutParams timerIconPa = (LinearLayout.LayoutParams) timerIcon.getLayoutParams();
            timerIconPa.width = scaleHeight(33);
            timerIconPa.height = scaleHeight(33);

            timerText = itemView.findViewById(R.id.timer);
            LinearLayout.LayoutParams timerTextPa = (LinearLayout.LayoutParams) timerText.getLayoutParams();
            timerTextPa.leftMargin = scaler.scaleIntByHeight(6);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            timerText.setTypeface(AppFonts.typeface);

            endLabel = itemView.findViewById(R.id.end_icon);

            RelativeLayout.LayoutParams endLabellPa = (RelativeLayout.LayoutParams) endLabel.getLayoutParams();
            endLabellPa.width = scaler.scaleIntByHeight(74);
            endLabellPa.height = scaleHeight(30);
            // A bottom padding of scaleHeight(4) raises the label text inside its
            // scaleHeight(30)-tall box.
            endLabel.setPadding(0, 0, 0, scaleHeight(4));


            endLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
            endLabel.setTypeface(AppFonts.typeface);
        }
    }


}
