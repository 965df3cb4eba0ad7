/*
 * Shows global chat messages as RecyclerView rows, each with the sender's name, the message text
 * in a tooltip-style bubble, and a round avatar loaded by Glide. Sizes, padding and text sizes are
 * scaled once per inflated row through the shared GameHelper. Binding only reads the MsgModel
 * list, which the adapter holds by reference and never changes itself.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.MsgModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GlobalChatAdapter extends RecyclerView.Adapter {

    /**
     * Prefix for the DebugLog lines written by bindMessage.
     */
    private String logPrefix = ">>GlobalChatAdapter ";
    Context context;
    /**
     * MsgModel items held by reference; whoever changes this list must notify the adapter, since
     * no method here does.
     */
    ArrayList messages;
    GameHelper scaleHelper;

    public GlobalChatAdapter(Context context, ArrayList messages, GameHelper scaleHelper) {
        this.context = context;
        this.messages = messages;
        this.scaleHelper = scaleHelper;

    }


    /**
     * The casts assume LinearLayout parents for tool_tip_linear, msg and user_img in
     * chat_oppo_playing_item. Horizontal padding and widths use scaleIntByHeight, while vertical
     * padding and the avatar height use scaleIntByW, so the 68 by 68 avatar is square only when
     * both scales give the same result.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImage;
        TextView userName, messageView;

        public ChatViewHolder(View v) {
            super(v);

            LinearLayout.LayoutParams toolTipLayoutParams = (LinearLayout.LayoutParams) v.findViewById(R.id.tool_tip_linear).getLayoutParams();
            toolTipLayoutParams.width = scaleHelper.scaleIntByHeight(300);

            messageView = (TextView) v.findViewById(R.id.msg);
            LinearLayout.LayoutParams messageViewLayoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            messageViewLayoutParams.topMargin = (GameHelper.baseScreenHeight * 10) / 720;
            messageView.setBackgroundResource(R.drawable.global_msg_tooltip);
            // Message text is always opaque black, drawn over the tooltip drawable.
            messageView.setTextColor(Color.parseColor("#ff000000"));
            messageView.setPadding(scaleHelper.scaleIntByHeight(20), scaleHelper.scaleIntByW(10), scaleHelper.scaleIntByHeight(10), scaleHelper.scaleIntByW(10));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHelper.scaleByDisplayX(28));
            messageView.setTypeface(AppFonts.typeface);

            View linearLayout = v.findViewById(R.id.img_linear);
            linearLayout.setPadding(scaleHelper.scaleIntByHeight(6), 0, 0, 0);

            userImage = (CircleImageView) v.findViewById(R.id.user_img);
            LinearLayout.LayoutParams userImageLayoutParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
            userImageLayoutParams.width = scaleHelper.scaleIntByHeight(68);
            userImageLayoutParams.height = scaleHelper.scaleIntByW(68);


            userName = (TextView) v.findViewById(R.id.user_name);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHelper.scaleByDisplayX(24));
            userName.setTypeface(AppFonts.typeface);
        }
    }


    public void bindMessage(final ChatViewHolder holder, final int position) {
        holder.userName.setText(((MsgModel) messages.get(position)).getPn());
        holder.messageView.setText(((MsgModel) messages.get(position)).getMsg());

        // The logged URL is built by GameHelper.getImageUrl, while Glide below receives the getPp
        // value unchanged.
        DebugLog.log(logPrefix+" URL "+GameHelper.getImageUrl(((MsgModel) messages.get(position)).getPp()));
        Glide.with(context).load(((MsgModel) messages.get(position)).getPp()).into(holder.userImage);
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_oppo_playing_item, viewGroup, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindMessage((ChatViewHolder) viewHolder, i);
    }


    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so the RecyclerView reflects changes only
        // after the adapter is notified.
        return messages.size();
    }
}
