/*
 * Displays museum rows in a RecyclerView, where each item is a list of MuesumModel entries.
 * Element 0 of a row supplies the title, the reward, the claim state and the image folder key, and
 * each element i fills shoe slot i. The view holder sizes every child view once from fixed
 * reference pixel values scaled to the screen. bindItem then loads slot images from per-row
 * app-data folders, sets the counters and claim visibility, and wires the claim button. A claim
 * click is rate-limited through a static timestamp, shows the loading dialog, and sends the claim
 * event through EventSender.
 */
package app.adapter;

import android.content.Context;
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

import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.MuesumModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.SoundManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MuseumAdapter  extends RecyclerView.Adapter {

    Context context;
    /**
     * Raw list whose elements are themselves ArrayLists of MuesumModel, one inner list per row; it
     * is held by reference, so later changes the caller makes to it show up after the next rebind.
     */
    ArrayList items;
    SoundManager rewardCallback;
    LoadingDialog loadingDialog;
    GameHelper screenScaler;
    private String logTag = ">>MuseumAdapter ";
    /**
     * Static, so the one-second claim gate is shared by every MuseumAdapter instance rather than
     * tracked per adapter or per row.
     */
    public static long lastClickTime = 0;

    public MuseumAdapter(ArrayList items, Context context, LoadingDialog loadingDialog, SoundManager rewardCallback, GameHelper screenScaler) {
        this.context = context;
        this.rewardCallback = rewardCallback;
        this.loadingDialog = loadingDialog;
        this.screenScaler = screenScaler;
        this.items = items;
    }

    /**
     * Holds one row's views and sizes them once at creation, so recycled holders are never
     * rescaled during binding.
     */
    class MuseumViewHolder extends RecyclerView.ViewHolder {

        ImageView baseImage;
        TextView titleText;
        LinearLayout shoesLayout;
        FrameLayout collectFrame;
        LinearLayout[] shoeFrames = new LinearLayout[5];
        ImageView[] shoeImages = new ImageView[5];
        ImageView[] shoeBases = new ImageView[5];
        TextView[] shoeCounters = new TextView[5];
        LinearLayout collectBackground;
        TextView rewardText;
        ImageView[] noteIcons = new ImageView[2];
        TextView[] noteTexts = new TextView[2];
        FrameLayout collectButtonFrame;
        LinearLayout claimDisabledLayout;
        LinearLayout claimEnabledLayout;
        ImageView collectTransImage;

        public MuseumViewHolder(View itemView) {
            super(itemView);

            baseImage = (ImageView) itemView.findViewById(R.id.base);

            // Each layout params object is edited in place while the view is freshly inflated and
            // not yet laid out; the cast type must match the child's parent in the XML layout, or
            // a ClassCastException is thrown.
            FrameLayout.LayoutParams baseParams = (FrameLayout.LayoutParams) baseImage.getLayoutParams();

            // Widths come from screenScaler.scaleIntByHeight while heights use the local
            // scaleHeight, so the two axes are scaled by different helpers.
            baseParams.width = screenScaler.scaleIntByHeight(797);
            baseParams.height = scaleHeight(87);

            titleText = (TextView) itemView.findViewById(R.id.txt_cm_title);

            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            titleParams.width = screenScaler.scaleIntByHeight(254);
            titleParams.height = scaleHeight(29);
            titleParams.bottomMargin = scaleHeight(15);
            titleParams.rightMargin = screenScaler.scaleIntByHeight(80);

            // COMPLEX_UNIT_PX makes the scaled value raw pixels, so no further density conversion
            // is applied on top of it.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(22));
            titleText.setPadding(0,scaleHeight(-5),0,0);
            titleText.setTypeface(AppFonts.typeface);

            shoesLayout = (LinearLayout) itemView.findViewById(R.id.ll_shoes);

            RelativeLayout.LayoutParams shoeParams = (RelativeLayout.LayoutParams) shoesLayout.getLayoutParams();
            // scaleHeight keeps the sign of negative values: with a 1080 px base height, -40
            // becomes -60 px.
            shoeParams.bottomMargin = scaleHeight(-40);
            shoeParams.leftMargin = screenScaler.scaleIntByHeight(36);

            collectFrame = (FrameLayout) itemView.findViewById(R.id.frm_collect);

            RelativeLayout.LayoutParams collectParams = (RelativeLayout.LayoutParams) collectFrame.getLayoutParams();
            collectParams.leftMargin = screenScaler.scaleIntByHeight(26);
            collectParams.topMargin = scaleHeight(24);

            collectBackground = (LinearLayout) itemView.findViewById(R.id.collect_bg);

            FrameLayout.LayoutParams collectBgParams = (FrameLayout.LayoutParams) collectBackground.getLayoutParams();
            collectBgParams.width = screenScaler.scaleIntByHeight(180);
            collectBgParams.height = scaleHeight(148);

            rewardText = (TextView) itemView.findViewById(R.id.txt_reward);

            LinearLayout.LayoutParams rewardParams = (LinearLayout.LayoutParams) rewardText.getLayoutParams();
            rewardParams.topMargin = scaleHeight(16);

            rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(30));
            rewardText.setTypeface(AppFonts.typeface);

            collectButtonFrame = (FrameLayout) itemView.findViewById(R.id.frm_collect_btn);

            collectButtonFrame.setPadding(0,0,0,scaleHeight(4));

            claimDisabledLayout = (LinearLayout) itemView.findViewById(R.id.ll_claim_btn_disable);

            LinearLayout.LayoutParams claimParams = (LinearLayout.LayoutParams) claimDisabledLayout.getLayoutParams();
            claimParams.width = screenScaler.scaleIntByHeight(130);
            claimParams.height = scaleHeight(44);

            claimEnabledLayout = (LinearLayout) itemView.findViewById(R.id.ll_claim_btn_enable);

            FrameLayout.LayoutParams enableParams = (FrameLayout.LayoutParams) claimEnabledLayout.getLayoutParams();
            enableParams.width = screenScaler.scaleIntByHeight(136);
            enableParams.height = scaleHeight(50);
            claimEnabledLayout.setPadding(0,0,0,scaleHeight(6));

            collectTransImage = (ImageView) itemView.findViewById(R.id.img_collect_trans);

            FrameLayout.LayoutParams transParams = (FrameLayout.LayoutParams) collectTransImage.getLayoutParams();
            transParams.topMargin = scaleHeight(8);
            transParams.width = screenScaler.scaleIntByHeight(164);
            transParams.height = scaleHeight(103);

            for (int i=0;i<shoeFrames.length;i++){
                // Index i maps to the id suffix i + 1, so the layout must declare frm_shoes_1
                // through frm_shoes_5, plus matching img_shoes_, img_base_ and txtcounter_ ids.
                shoeFrames[i] = (LinearLayout) itemView.findViewById(context.getResources().getIdentifier("frm_shoes_" + String.valueOf(i + 1), "id", context.getPackageName()));

                LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) shoeFrames[i].getLayoutParams();
                frameParams.leftMargin = frameParams.rightMargin = screenScaler.scaleIntByHeight(3);

                shoeImages[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("img_shoes_" + String.valueOf(i + 1), "id", context.getPackageName()));

                LinearLayout.LayoutParams shoeImageParams = (LinearLayout.LayoutParams) shoeImages[i].getLayoutParams();
                // Index 2, the third of five slots, gets larger image, base and counter sizes than
                // the other four.
                shoeImageParams.width = screenScaler.scaleIntByHeight(i==2?112:92);
                shoeImageParams.height = scaleHeight(i==2?100:80);

                shoeBases[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("img_base_" + String.valueOf(i + 1), "id", context.getPackageName()));

                FrameLayout.LayoutParams shoeBaseParams = (FrameLayout.LayoutParams) shoeBases[i].getLayoutParams();
                shoeBaseParams.width = screenScaler.scaleIntByHeight(i==2?106:96);
                shoeBaseParams.height = scaleHeight(i==2?62:52);

                shoeCounters[i] = (TextView) itemView.findViewById(context.getResources().getIdentifier("txtcounter_" + String.valueOf(i + 1), "id", context.getPackageName()));

                FrameLayout.LayoutParams counterParams = (FrameLayout.LayoutParams) shoeCounters[i].getLayoutParams();
                counterParams.topMargin = scaleHeight(8);

                shoeCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(i==2?40:32));
                shoeCounters[i].setTypeface(AppFonts.typeface);

                // Only two note icon and text pairs exist, so they are looked up during the first
                // two iterations of the shoe loop.
                if (i<2){
                    noteIcons[i] = (ImageView) itemView.findViewById(context.getResources().getIdentifier("img_note_" + String.valueOf(i + 1), "id", context.getPackageName()));

                    LinearLayout.LayoutParams noteParams = (LinearLayout.LayoutParams) noteIcons[i].getLayoutParams();
                    noteParams.width = screenScaler.scaleIntByHeight(35);
                    noteParams.height = scaleHeight(28);

                    noteTexts[i] = (TextView) itemView.findViewById(context.getResources().getIdentifier("txt_note_" + String.valueOf(i + 1), "id", context.getPackageName()));

                    LinearLayout.LayoutParams noteTextParams = (LinearLayout.LayoutParams) noteTexts[i].getLayoutParams();
                    noteTextParams.leftMargin = screenScaler.scaleIntByHeight(10);

                    noteTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(26));
                    noteTexts[i].setTypeface(AppFonts.typeface);
                }
            }
        }
    }

    // Scales a size given for a 720 px reference height to the display.
    private int scaleHeight(int height)
    {
        // Multiplication happens before the integer division to keep precision; with a base height
        // of 1080 and an input of 87, 1080 * 87 = 93960 and 93960 / 720 = 130 (truncated from
        // 130.5).
        return GameHelper.baseScreenHeight * height / 720;
    }

    @Override
    public MuseumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the root's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_central_muesum,parent,false);
        return new MuseumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(ArrayList museumItems) {
        DebugLog.log("UpdateNotifydatachanged "+ museumItems.size());
        items = museumItems;
        // Rebinds every visible row, because no finer-grained change notification is given.
        notifyDataSetChanged();
    }

    private void onClaimClick(int position, View view) {
        // A click within 1000 ms of the last accepted one is ignored, and guests are never allowed
        // to claim.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000 || GameHelper.isGuest){
            return;
        }
        // The timestamp updates only for accepted clicks, so rejected taps do not extend the wait.
        lastClickTime = SystemClock.elapsedRealtime();
        rewardCallback.playButtonClickSound();
        loadingDialog.setMessage("Please Wait");
        // The dialog is shown before the event is sent, so it covers the screen while the claim is
        // in flight.
        loadingDialog.show();
        // The claim is identified by element 0's total and reward, the same values that key this
        // row's image folders and note texts.
        EventSender.sendClaimMiniReward(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getTotal(),((MuesumModel) ((ArrayList) items.get(position)).get(0)).getReward());
    }

    public void bindItem(MuseumViewHolder holder, int position){
        // Image folders are keyed by element 0's total. Each has Disable and Enable subfolders,
        // and slot i takes the file at index i in name order.
        File root = new File(screenScaler.getAppDataPath(context,"Museum/Museum/" + ((MuesumModel) ((ArrayList) items.get(position)).get(0)).getTotal() + "/Disable/"));
        // listFiles returns null when the folder is missing or unreadable; the empty-array
        // fallback keeps the sort and the length checks below from failing.
        File[] disableFiles = root.listFiles();
        if (disableFiles == null) disableFiles = new File[0];
        // File sorting compares path names as strings, so "10.png" sorts before "2.png"; slot
        // order depends on how the files are named.
        Arrays.sort(disableFiles);

        File root2 = new File(screenScaler.getAppDataPath(context,"Museum/Museum/" + ((MuesumModel) ((ArrayList) items.get(position)).get(0)).getTotal() + "/Enable/"));
        File[] enableFiles = root2.listFiles();
        if (enableFiles == null) enableFiles = new File[0];
        Arrays.sort(enableFiles);

        for (int i=0;i<((ArrayList)items.get(position)).size();i++){
            // Each slot picks its own set: a count of 1 or more uses the Enable images, and 0 or
            // below uses the Disable images.
            File[] slotFiles = ((MuesumModel) ((ArrayList) items.get(position)).get(i)).getCount()>=1?enableFiles:disableFiles;
            // When the folder holds fewer files than there are slots, Glide is given null for the
            // extra slots instead of an out-of-range index.
            Glide.with(context).load(i<slotFiles.length?slotFiles[i]:null).into(holder.shoeImages[i]);
            holder.shoeCounters[i].setText(PrefrenceManager.formatCompact(((MuesumModel) ((ArrayList) items.get(position)).get(i)).getCount()));
        }

        // A getIsclaim() value of 0 shows the disabled claim layout and hides the collect button
        // frame; any other value does the opposite.
        holder.claimDisabledLayout.setVisibility(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getIsclaim()==0?View.VISIBLE:View.GONE);
        holder.collectButtonFrame.setVisibility(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getIsclaim()==0?View.GONE:View.VISIBLE);
        // The overlay image is shown only when getIslast() returns exactly 5.
        holder.collectTransImage.setVisibility(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getIslast()==5?View.VISIBLE:View.GONE);

        // The lambda captures the position at bind time; because setOnClickListener replaces the
        // previous listener, a recycled holder always claims for the row it was last bound to.
        View.OnClickListener listener  = view -> onClaimClick(position, view);

        // Both note texts show element 0's reward, in the same compact format.
        holder.noteTexts[0].setText(PrefrenceManager.formatCompact(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getReward()));
        holder.noteTexts[1].setText(PrefrenceManager.formatCompact(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getReward()));

        holder.claimEnabledLayout.setOnClickListener(listener);

        holder.titleText.setText(((MuesumModel) ((ArrayList) items.get(position)).get(0)).getName());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MuseumViewHolder and the
        // adapter has a single view type.
        bindItem((MuseumViewHolder) holder,position);
    }

}
