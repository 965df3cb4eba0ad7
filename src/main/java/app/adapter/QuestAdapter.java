/*
 * Lists quests from a list of QuestModel objects. Each row shows an icon, a title, progress toward
 * a total and a gem reward, or a pulsing collect button once the quest can be claimed. bindQuest
 * picks the row's state from getClaim and wires the collect tap to onCollectClicked, which shows
 * the loading dialog and sends a bonus chest request through EventSender. A shared collectEnabled
 * flag admits one collect tap and then stays false until code holding the adapter calls
 * setCollectEnabled(true). Sizes come from scale, against a 720 reference height, and from the
 * passed GameHelper.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.QuestModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import app.socket.EventSender;

import java.util.ArrayList;

public class QuestAdapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements are cast to QuestModel at each read; its size is the item count.
     */
    ArrayList quests;
    Context context;
    LoadingDialog loader;
    SoundManager prefs;
    GameHelper scaler;
    /**
     * Gate for collect taps, true after construction. onCollectClicked sets it to false, and only
     * setCollectEnabled turns it back on.
     */
    boolean collectEnabled;
    private String logPrefix = ">>>QUESTADAPTER ";

    public QuestAdapter(ArrayList quests, Context context, LoadingDialog loader, SoundManager prefs, GameHelper scaler) {
        this.quests = quests;
        this.context = context;
        this.loader = loader;
        this.prefs = prefs;
        this.scaler = scaler;
        this.collectEnabled = true;
        DebugLog.log(logPrefix + " holder " + quests.size());
    }

    // Swallows touches so the progress bar cannot be dragged
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Pulses the text between full size and 110% about its centre, 600 ms each way. It reverses
     * with a linear rate until bindQuest clears it on a later bind.
     */
    private void startPulse(TextView tv) {
        Animation a = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        a.setDuration(600);
        a.setRepeatCount(Animation.INFINITE);
        a.setRepeatMode(Animation.REVERSE);
        a.setInterpolator(new LinearInterpolator());
        a.setFillAfter(false);
        tv.startAnimation(a);
    }

    /**
     * The request uses the quest's own getIndex, not the row position. Any tap made before
     * setCollectEnabled(true) returns at once, so the loader and request are not repeated.
     */
    private void onCollectClicked(int position, View v) {
        DebugLog.log(logPrefix + " adapter flag " + collectEnabled);
        if (!collectEnabled) return;
        collectEnabled = false;
        prefs.playButtonClickSound();
        loader.show();
        loader.setMessage("Please Wait...");
        EventSender.sendGetQuestBonusChest(((QuestModel) quests.get(position)).getIndex(), 0);
    }

    /**
     * Fills a row from the quest at position. It sets text, progress and gems first, then the
     * state by claim value, then the row height.
     */
    public void bindQuest(QuestHolder holder, int position) {
        ((RequestBuilder) Glide.with(context).load(GameHelper.getImageUrl(((QuestModel) quests.get(position)).getImg())).placeholder(R.drawable.quest_default_playing)).into(holder.questIcon);
        holder.titleText.setText(((QuestModel) quests.get(position)).getTitle());
        holder.completeText.setText(PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getComplete().intValue())
                + " Out Of " + PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getTotal().intValue()));
        // The seek bar's max is the total and its progress is the completed count, so the fill
        // shows the completed fraction; 3 of 10 fills 30%.
        holder.progressBar.setMax(((QuestModel) quests.get(position)).getTotal());
        holder.progressBar.setProgress(((QuestModel) quests.get(position)).getComplete().intValue());
        holder.gemsText.setText(PrefrenceManager.formatCompact(((QuestModel) quests.get(position)).getGems().intValue()));
        holder.progressBar.setVisibility(View.VISIBLE);
        // Holders are recycled, so a pulse started for an earlier claimable quest is stopped
        // before the new state is chosen.
        if (holder.collectText.getAnimation() != null) {
            holder.collectText.clearAnimation();
        }
        // Claim 2 hides progress and collect and replaces the title with a fixed message. Claim 1
        // shows the pulsing, enabled collect button in place of title and progress. Claim -1 shows
        // title and progress with the button disabled. Any other value matches no case and keeps
        // the visibility from this holder's previous bind, apart from the progress bar made
        // visible above.
        switch (((QuestModel) quests.get(position)).getClaim()) {
            case 2:
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText("All are claimed.");
                holder.progressBar.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.collectFrame.setVisibility(View.GONE);
                break;
            case 1:
                holder.collectFrame.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.GONE);
                startPulse(holder.collectText);
                holder.collectButton.setEnabled(true);
                break;
            case -1:
                holder.collectButton.setEnabled(false);
                holder.collectFrame.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                break;
        }
        // The lambda captures position at bind time; onCollectClicked uses it to pick the quest.
        holder.collectButton.setOnClickListener(v -> onCollectClicked(position, v));
        // Makes the seek bar display-only by consuming every touch on it.
        holder.progressBar.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // Quests whose title contains "Tickets" get a taller row: 70 instead of 57 reference
        // units. That is 70 and 57 px at a base height of 720, or 105 and 85 at 1080. The else
        // branch restores the normal height on a recycled holder.
        if (((QuestModel) quests.get(position)).getTitle().contains("Tickets")) {
            DebugLog.log(logPrefix + " position counter");
            ((RelativeLayout.LayoutParams) holder.background.getLayoutParams()).height = scale(70);
        } else {
            ((RelativeLayout.LayoutParams) holder.background.getLayoutParams()).height = scale(57);
        }
    }

    @Override
    public QuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, without attaching;
        // RecyclerView attaches the view.
        View row = LayoutInflater.from(context).inflate(R.layout.playing_quest_item, parent, false);
        return new QuestHolder(row);
    }

    // Scales a size given for a 720 reference height to the current display
    private int scale(int size) {
        // Integer division truncates: at a base height of 1000, 9 gives 9000 / 720 = 12.
        return (GameHelper.baseScreenHeight * size) / 720;
    }

    @Override
    public int getItemCount() {
        return quests.size();
    }

    /**
     * Opens or closes the collect gate. Nothing in this adapter sets it back to true after a tap,
     * so the owning code must call this with true before another collect can go through.
     */
    public void setCollectEnabled(boolean collectEnabled) {
        this.collectEnabled = collectEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuest((QuestHolder) holder, position);
    }

    /**
     * An inner class that sizes each view once, when the row is created. It uses the adapter's
     * scaler for widths, horizontal margins and text, and scale for heights and vertical margins.
     * The collect frame starts hidden until a bind with claim 1 shows it.
     */
    class QuestHolder extends RecyclerView.ViewHolder {
        FrameLayout collectFrame;
        RelativeLayout background, collectButton;
        ImageView questIcon;
        TextView titleText, completeText, collectText, gemsText;
        SeekBar progressBar;
        LinearLayout progressLayout;

        public QuestHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.bg);
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) background.getLayoutParams();
            bgParams.width = scaler.scaleIntByHeight(230);
            bgParams.height = scale(57);
            bgParams.topMargin = scale(6);
            bgParams.bottomMargin = scale(6);
            questIcon = (ImageView) itemView.findViewById(R.id.quest_icon);
            RelativeLayout.LayoutParams icon_img_params = (RelativeLayout.LayoutParams) questIcon.getLayoutParams();
            icon_img_params.width = scaler.scaleIntByHeight(61);
            icon_img_params.height = scale(51);
            titleText = (TextView) itemView.findViewById(R.id.title);
            titleText.setTypeface(AppFonts.typeface);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
            progressLayout = (LinearLayout) itemView.findViewById(R.id.progress_lin);
            RelativeLayout.LayoutParams progress_params = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
            progress_params.bottomMargin = scale(4);
            completeText = (TextView) itemView.findViewById(R.id.complete_txt);
            completeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(12));
            completeText.setTypeface(AppFonts.typeface);
            progressBar = (SeekBar) itemView.findViewById(R.id.seekBar);
            LinearLayout.LayoutParams progress_bar_parms = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            progress_bar_parms.width = scaler.scaleIntByHeight(102);
            progress_bar_parms.height = scale(9);
            collectFrame = (FrameLayout) itemView.findViewById(R.id.collect_frm);
            collectButton = (RelativeLayout) itemView.findViewById(R.id.collect_back);
            FrameLayout.LayoutParams collect_back_params = (FrameLayout.LayoutParams) collectButton.getLayoutParams();
            collect_back_params.width = scaler.scaleIntByHeight(100);
            collect_back_params.height = scale(56);
            collectText = (TextView) itemView.findViewById(R.id.collect_txt);
            collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(16));
            collectText.setTypeface(AppFonts.typeface);
            View gems_rel = itemView.findViewById(R.id.gems_rel);
            RelativeLayout.LayoutParams gems_back_params = (RelativeLayout.LayoutParams) gems_rel.getLayoutParams();
            gems_back_params.width = scaler.scaleIntByHeight(47);
            gems_back_params.height = scale(14);
            gems_back_params.bottomMargin = scale(16);
            View gems_img = itemView.findViewById(R.id.gems_icon);
            LinearLayout.LayoutParams gems_img_params = (LinearLayout.LayoutParams) gems_img.getLayoutParams();
            gems_img_params.width = scale(18);
            gems_img_params.height = scale(16);
            gems_img_params.leftMargin = scaler.scaleIntByHeight(-2);
            gemsText = (TextView) itemView.findViewById(R.id.gems_txt);
            LinearLayout.LayoutParams gems_label_params = (LinearLayout.LayoutParams) gemsText.getLayoutParams();
            gems_label_params.leftMargin = scaler.scaleIntByHeight(6);
            gemsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(10));
            gemsText.setTypeface(AppFonts.typeface);
            collectFrame.setVisibility(View.GONE);
        }
    }
}
