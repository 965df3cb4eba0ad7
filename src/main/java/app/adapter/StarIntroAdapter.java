/*
 * Pages through four intro images, candy_intro_1 to candy_intro_4, reusing the item_spades_master
 * row layout with a "Play Now" button on the first row only. Pressing it is ignored within a
 * second of the last accepted press recorded in the static Dashboard.lastClickTime2, which
 * InfoAdapter shares. An accepted press shows the supplied LoadingDialog with a wait message and
 * posts message 1202 to StarPlayer.starHandler when that handler exists. The holder constructor
 * sizes the views once from the 720-unit reference height.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

public class StarIntroAdapter extends RecyclerView.Adapter {
    Context context;
    SoundManager state;
    /**
     * The row count comes from this array's length, and bindIntro indexes it directly by position.
     */
    int[] introImages = {R.drawable.candy_intro_1, R.drawable.candy_intro_2, R.drawable.candy_intro_3, R.drawable.candy_intro_4};
    GameHelper scaler;
    LoadingDialog listener;
    /**
     * Set from the constructor and updated to the press time on each accepted press.
     */
    long lastClick;

    public StarIntroAdapter(Context context, LoadingDialog writePrefs, long writePrefs2) {
        this.context = context;
        this.scaler = GameHelper.getInstance();
        this.state = SoundManager.getInstance(context);
        this.listener = writePrefs;
        this.lastClick = writePrefs2;
    }

    private void onPlayClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime2 < 1000) {
            return;
        }
        // Recording the time before showing the dialog means a second tap 400 ms later is ignored,
        // while one exactly 1000 ms later is accepted.
        Dashboard.lastClickTime2 = SystemClock.elapsedRealtime();
        this.lastClick = SystemClock.elapsedRealtime();
        // The dialog is shown even when StarPlayer.starHandler is null.
        this.listener.show();
        this.listener.setMessage("Please Wait...");
        // The handler is read from StarPlayer's static field at tap time, not cached, so a handler
        // set after this adapter was built is still used.
        Handler handler = StarPlayer.starHandler;
        if (handler != null) {
            handler.sendEmptyMessage(1202);
        }
    }

    public void bindIntro(IntroViewHolder introViewHolder, int i) {
        introViewHolder.infoImage.setBackgroundResource(this.introImages[i]);
        // Both branches set visibility so a recycled holder that showed row 0 does not keep its
        // button on later rows.
        if (i == 0) {
            introViewHolder.playButton.setText("Play Now");
            introViewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            introViewHolder.playButton.setVisibility(View.GONE);
        }
        // Every row gets the listener, but only row 0's button is visible to be tapped.
        introViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarIntroAdapter.this.onPlayClick(view);
            }
        });
    }

    // Scales a size given for a 720-unit reference to the current display
    private int scale(int velue) {
        return (GameHelper.baseScreenHeight * velue) / 720;
    }

    public int getItemCount() {
        return this.introImages.length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindIntro((IntroViewHolder) viewHolder, i);
    }

    public IntroViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spades_master, viewGroup, false);
        return new IntroViewHolder(inflate);
    }

    public class IntroViewHolder extends RecyclerView.ViewHolder {
        ImageView infoImage;
        TextView playButton;

        public IntroViewHolder(View view) {
            super(view);
            RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.back).getLayoutParams();
            backParams.height = scale(240);

            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.background).getLayoutParams();
            bgParams.width = scaler.scaleIntByHeight(520);
            bgParams.height = scale(240);

            infoImage = view.findViewById(R.id.info_img);
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoImage.getLayoutParams();
            // Unlike InfoAdapter, the image here fills the whole 520 by 240 background.
            infoParams.width = scaler.scaleIntByHeight(520);
            infoParams.height = scale(240);

            playButton = view.findViewById(R.id.play_btn);
            RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            bParams.width = scaler.scaleIntByHeight(150);
            bParams.height = scale(54);
            bParams.bottomMargin = scale(6);
            playButton.setPadding(0, 0, 0, scale(10));
            playButton.setTypeface(AppFonts.typeface);
            // The text size is applied as raw pixels, so the scaled value is not multiplied by
            // display density again.
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        }
    }
}
