/*
 * Shows a fixed list of five cards, one per drawable in masterImages, each with a button that
 * starts a different screen or server request. bindMaster labels card 3 Make Now and the others
 * Play Now, and wires each button to onMasterAction with its card's index. onMasterAction
 * debounces through the static Dashboard.lastClickTime, dispatches by index and then dismisses the
 * dialog passed to the constructor.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import app.socket.EventSender;

public class MasterAdapter extends RecyclerView.Adapter{

    /**
     * Array order is the card order and the index onMasterAction switches on, so reordering
     * entries changes which action each card fires; index 3 holds mindi_master5 and index 4 holds
     * mindi_master4.
     */
    int[] masterImages = {
            R.drawable.mindi_master1,
            R.drawable.mindi_master2,
            R.drawable.mindi_master3,
            R.drawable.mindi_master5,
            R.drawable.mindi_master4
    };

    Context context;
    GameHelper appConfig;
    SoundManager adManager;
    Dialog dialog;
    LoadingDialog loader;
    long lastClickTime;

    public MasterAdapter(Context context, Dialog dialog, LoadingDialog loader, long lastClickTime) {
        this.context = context;
        appConfig = GameHelper.getInstance();
        this.adManager = SoundManager.getInstance(context);
        this.dialog = dialog;
        this.loader = loader;
        this.lastClickTime = lastClickTime;
    }

    @NonNull
    @Override
    public MasterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mindi_master, parent, false);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMaster((MasterViewHolder) holder, position);
    }

    /**
     * The index picks both the image and, through the click lambda, the action; it stays below
     * masterImages.length because getItemCount returns that length.
     */
    public void bindMaster(MasterViewHolder holder, int index) {
        holder.masterImage.setBackgroundResource(masterImages[index]);
        if(index != 3) {
            holder.playButton.setText("Play Now");
        } else {
            holder.playButton.setText("Make Now");
        }
        holder.playButton.setOnClickListener(v -> onMasterAction(index, v));
    }

    public class MasterViewHolder extends RecyclerView.ViewHolder {

        ImageView masterImage;
        TextView playButton;

        /**
         * Sizes are set once when the view is inflated; bindMaster changes only image, label and
         * listener.
         */
        public MasterViewHolder(View itemView) {
            super(itemView);

            ((RelativeLayout.LayoutParams) itemView.findViewById(R.id.back).getLayoutParams()).height = scaleDp(240);
            ((RelativeLayout.LayoutParams) itemView.findViewById(R.id.background).getLayoutParams()).width = appConfig.scaleIntByHeight(520);
            ((RelativeLayout.LayoutParams) itemView.findViewById(R.id.background).getLayoutParams()).height = scaleDp(240);

            masterImage = itemView.findViewById(R.id.info_img);
            ((RelativeLayout.LayoutParams) masterImage.getLayoutParams()).width = appConfig.scaleIntByHeight(506);
            ((RelativeLayout.LayoutParams) masterImage.getLayoutParams()).height = scaleDp(165);

            playButton = itemView.findViewById(R.id.play_btn);
            ((RelativeLayout.LayoutParams) playButton.getLayoutParams()).width = appConfig.scaleIntByHeight(150);
            ((RelativeLayout.LayoutParams) playButton.getLayoutParams()).height = scaleDp(54);
            ((RelativeLayout.LayoutParams) playButton.getLayoutParams()).bottomMargin = scaleDp(6);

            playButton.setPadding(0, 0, 0, scaleDp(10));
            playButton.setTypeface(AppFonts.typeface);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleByDisplayX(22));
        }
    }

    // scales a size laid out for a 720-unit reference to the current display
    private int scaleDp(int baseDp){
        return GameHelper.baseScreenHeight * baseDp / 720;
    }

    @Override
    public int getItemCount() {
        return masterImages.length;
    }

    /**
     * The name parameter is the card index from bindMaster. A tap within 1000 ms of the last
     * accepted tap, read from the shared Dashboard time, returns before anything else, leaving the
     * dialog open; a tap 400 ms after the previous one is dropped.
     */
    private void onMasterAction(int name, View v) {
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime < 1000) {
            return;
        }
        adManager.playButtonClickSound();
        // Recorded only after the check passes, so a burst of taps is timed from the first
        // accepted one rather than the latest.
        Dashboard.lastClickTime = SystemClock.elapsedRealtime();
        lastClickTime = SystemClock.elapsedRealtime();
        // Index 0 posts message 1311 to Dashboard's handler when it exists; indexes 1 to 4 show
        // the loader with a wait message and send one socket request each through EventSender. Any
        // other index does nothing here.
        switch (name) {
            case 0:
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendEmptyMessage(1311);
                }
                break;

            case 1:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendLeagueTable();
                break;

            case 2:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendGetQuestDetails();
                break;

            case 3:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendLeaderboardDetails();
                break;

            case 4:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendGetLeagueList();
                break;

        }

        // Runs for every accepted tap, including index 0 when the handler is null.
        dialog.dismiss();
    }
}
