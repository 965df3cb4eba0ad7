/*
 * Offers nine emoji from the pack given by packId, each an image whose drawable is named
 * "pl_emoji_" plus the pack id and a 1-based index. Tapping an emoji sends a code built from the
 * same pack id and index through EventSender, with Playing's current table id and seat index. It
 * then plays the button sound and, when Playing.animationHandler exists, posts message 1068 to it.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import app.socket.EventSender;

public class EmojiAdapter extends RecyclerView.Adapter {

    Context context;
    int packId;
    SoundManager state;
    GameHelper scaler;
    private String logTag = ">>PlayingEmojiAdapter ";

    public EmojiAdapter(Context context, int i) {
        this.context = context;
        this.packId = i;
        scaler = GameHelper.getInstance();
        this.state = SoundManager.getInstance(context);
    }

    private void onEmojiClick(int i, View view) {
        // The numbers are joined with no separator: pack 2 and position 0 give "21", matching the
        // drawable pl_emoji_21.
        EventSender.sendSendGameInvite(Playing.tableId, packId + "" + (i + 1), Playing.mySeatIndex);
        this.state.playButtonClickSound();
        Handler handler = Playing.animationHandler;
        if (handler != null) {
            handler.sendEmptyMessage(1068);
        }
    }

    public void bindEmoji(EmojiViewHolder emojiViewHolder, int position) {
        emojiViewHolder.emojiImage.setBackgroundResource(this.context.getResources().getIdentifier("pl_emoji_" + this.packId + (position + 1), "drawable", this.context.getPackageName()));
        emojiViewHolder.emojiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmojiAdapter.this.onEmojiClick(position, view);
            }
        });
    }

    // Scales a size given for a 720-unit reference to the current display
    private int scale(int velue) {
        return (GameHelper.baseScreenHeight * velue) / 720;
    }

    public int getItemCount() {
        // The count is fixed at 9 for every pack, so each pack needs drawables numbered 1 to 9; a
        // missing one gives identifier 0 and an empty image.
        return 9;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindEmoji((EmojiViewHolder) viewHolder, i);
    }

    public EmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.default_msg_playing_model, viewGroup, false);
        return new EmojiViewHolder(inflate);
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiImage;

        public EmojiViewHolder(View view) {
            super(view);
            // The inflated layout also contains single_msg_lin, hidden here so only the emoji
            // image shows.
            view.findViewById(R.id.single_msg_lin).setVisibility(View.GONE);

            emojiImage = (ImageView) view.findViewById(R.id.Emoji);
            FrameLayout.LayoutParams eParams = (FrameLayout.LayoutParams) emojiImage.getLayoutParams();
            // With baseScreenHeight 1080 the image is 192 px square.
            eParams.width = scale(128);
            eParams.height = scale(128);
            eParams.leftMargin = scaler.scaleIntByHeight(15);
            eParams.rightMargin = scaler.scaleIntByHeight(15);
            eParams.topMargin = scale(20);
            eParams.bottomMargin = scale(20);
        }
    }
}
