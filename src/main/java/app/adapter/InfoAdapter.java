/*
 * Pages through two info images, cm_info_1 and cm_info_2, in item_spades_master rows, with a "Play
 * Now" button on the first row only. Pressing it shows the supplied LoadingDialog with a wait
 * message and sends the spin-page-opened event through EventSender. Presses are debounced on the
 * static Dashboard.lastClickTime2, which StarIntroAdapter also reads and writes, so an accepted
 * press in either adapter blocks presses in both for one second.
 */
package app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import app.socket.EventSender;

public class InfoAdapter extends RecyclerView.Adapter {
    Context context;
    SoundManager state;
    /**
     * getItemCount returns this array's length and bindInfo indexes it by position, so rows and
     * images stay in step.
     */
    int[] infoImages = {R.drawable.cm_info_1, R.drawable.cm_info_2};
    GameHelper scaler;
    /**
     * Seeded by the constructor and reset to the press time on each accepted press.
     */
    long lastClick;
    LoadingDialog listener;

    public InfoAdapter(Context context, LoadingDialog writePrefs, long writePrefs2) {
        this.context = context;
        this.scaler = GameHelper.getInstance();
        this.state = SoundManager.getInstance(context);
        this.listener = writePrefs;
        this.lastClick = writePrefs2;
    }

    private void onInfoClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime2 < 1000) {
            return;
        }
        // The timestamp is stored before the dialog shows, so further taps are dropped at once:
        // after a press at 5000 ms, one at 5600 is ignored and one at 6000 is accepted, since 1000
        // is not below 1000.
        Dashboard.lastClickTime2 = SystemClock.elapsedRealtime();
        this.lastClick = SystemClock.elapsedRealtime();
        this.listener.show();
        this.listener.setMessage("Please Wait...");
        EventSender.sendSpinPageOpened();

    }

    public void bindInfo(InfoViewHolder infoViewHolder, int i) {
        infoViewHolder.infoImage.setBackgroundResource(this.infoImages[i]);
        // Both branches set visibility because holders are recycled: a holder that showed row 0
        // must have its button hidden again when rebound to row 1.
        if (i == 0) {
            infoViewHolder.playButton.setText("Play Now");
            infoViewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            infoViewHolder.playButton.setVisibility(View.GONE);
        }
        // Every row gets the listener, but a GONE button cannot be tapped, so only row 0 can reach
        // onInfoClick.
        infoViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoAdapter.this.onInfoClick(view);
            }
        });
    }

    // Scales a size given for a 720-unit reference to the current display
    private int scale(int velue) {
        return (GameHelper.baseScreenHeight * velue) / 720;
    }

    public int getItemCount() {
        return this.infoImages.length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindInfo((InfoViewHolder) viewHolder, i);
    }

    public InfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spades_master, viewGroup, false);
        return new InfoViewHolder(inflate);
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        ImageView infoImage;
        TextView playButton;

        public InfoViewHolder(View view) {
            super(view);

            RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.back).getLayoutParams();
            backParams.height = scale(240);

            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.background).getLayoutParams();
            bgParams.width = scaler.scaleIntByHeight(520);
            bgParams.height = scale(240);

            infoImage = view.findViewById(R.id.info_img);
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoImage.getLayoutParams();
            // The 504 by 174 image sits inside the 520 by 240 background.
            infoParams.width = scaler.scaleIntByHeight(504);
            infoParams.height = scale(174);

            playButton = view.findViewById(R.id.play_btn);
            RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            bParams.width = scaler.scaleIntByHeight(150);
            bParams.height = scale(54);
            bParams.bottomMargin = scale(6);
            playButton.setPadding(0, 0, 0, scale(10));
            playButton.setTypeface(AppFonts.typeface);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        }
    }
}
