/*
 * Shows quick-chat strings as tappable rows whose look depends on msgType, and sends the tapped
 * string to the table. msgType is fixed at construction and read by each MessageViewHolder as it
 * is built, so all rows of one adapter share one style. bindMessage sets the text and a click
 * listener. onMessageClicked then calls EventSender.sendChatOnTable with the string, msgType and
 * its index, plays the click sound, and posts 1068 to Playing.animationHandler.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;
import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;

/**
 * Shows quick-chat strings as tappable bubbles. A tap sends the message and tells Playing.animationHandler.
 */
public class MessageAdapter extends RecyclerView.Adapter {
    ArrayList messages;
    Context context;
    GameHelper scaler;
    SoundManager prefs;
    private final String logTag = ">>MSGADAPTER ";
    /**
     * A msgType of 1 gives a wide, vertically centred bubble on bg_voicetxt with the speaker icon
     * shown. Any other value gives a 236-unit centred bubble on bg_default_chat with the speaker
     * hidden. The value is also sent with each chat.
     */
    int msgType;


    public MessageAdapter(ArrayList messages, Context context, int msgType) {
        this.messages = messages;
        this.context = context;
        scaler = GameHelper.getInstance();
        prefs = SoundManager.getInstance(context);
        this.msgType = msgType;
        DebugLog.log(logTag + " size of adapter " + messages.size());
    }

    /**
     * Same 720-based scaling as CouponAdapter.scaleHeight: on a 1440-pixel screen, 42 becomes 84.
     */
    private int scaleHeight(int number) {
        return (number * GameHelper.screenHeight / 720);
    }


    /**
     * There is no time throttle here, so each tap sends one chat. The element is cast to String,
     * so an element of another type throws ClassCastException on tap.
     */
    private void onMessageClicked(final int position, View view) {
        EventSender.sendChatOnTable((String) messages.get(position), msgType, position);
        prefs.playButtonClickSound();
        // Playing.animationHandler can be null, for example when Playing is not running. Then only the 1068
        // notice is skipped; the message has already been sent.
        if (Playing.animationHandler != null)
            Playing.animationHandler.sendEmptyMessage(1068);
    }


    @NonNull

    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_msg_playing_model, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    public void bindMessage(final MessageViewHolder holder, final int position) {
        // The listener keeps this call's position and replaces any listener left from the holder's
        // previous item.
        holder.text.setText((CharSequence) messages.get(position));
        holder.bubble.setOnClickListener(view -> {
            onMessageClicked(position, view);
        });

    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bubble;
        TextView text;

        public MessageViewHolder(@NonNull View view) {
            super(view);

            // The row layout also carries an emoji view, which this adapter always hides.
            View emoji = view.findViewById(R.id.Emoji);
            emoji.setVisibility(View.GONE);
            bubble = view.findViewById(R.id.single_msg_lin);
            FrameLayout.LayoutParams single_msg_linPa = (FrameLayout.LayoutParams) bubble.getLayoutParams();
            single_msg_linPa.width = scaler.scaleIntByHeight(msgType == 1 ? 380 : 236);
            single_msg_linPa.height = scaleHeight(42);
            single_msg_linPa.rightMargin = single_msg_linPa.leftMargin = scaler.scaleIntByHeight(5);
            single_msg_linPa.bottomMargin = single_msg_linPa.topMargin = scaleHeight(8);
            single_msg_linPa.gravity = msgType == 1 ? Gravity.CENTER_VERTICAL : Gravity.CENTER;

            text = (TextView) view.findViewById(R.id.single_msg);
            // Looks up single_msg_lin again, the same view as bubble, to set its background by
            // msgType.
            view.findViewById(R.id.single_msg_lin).setBackgroundResource(msgType == 1 ? R.drawable.bg_voicetxt : R.drawable.bg_default_chat);
            LinearLayout.LayoutParams img_speakerPa = (LinearLayout.LayoutParams) view.findViewById(R.id.img_speaker).getLayoutParams();
            img_speakerPa.width = scaleHeight(24);
            img_speakerPa.height = scaleHeight(28);
            img_speakerPa.leftMargin = img_speakerPa.rightMargin = scaler.scaleIntByHeight(10);

            view.findViewById(R.id.img_speaker).setVisibility(msgType == 1 ? View.VISIBLE : View.GONE);

            text.setPadding(scaler.scaleIntByHeight(5), scaleHeight(5), scaler.scaleIntByHeight(5), scaleHeight(5));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            text.setTypeface(AppFonts.typeface);
        }


    }


}
