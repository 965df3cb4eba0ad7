/*
 * Shows chat messages, held as ItemInfo objects, in two row layouts chosen by each item's
 * getPriority(). getItemViewType maps priority 0 to typeMe and 1 to typeOppo, and
 * onCreateViewHolder inflates chat_me_playing_item or chat_oppo_playing_item for that type.
 * onBindViewHolder then fills the name from getCode(), the text from getName() and the avatar
 * through Glide. typeMe rows load the URL that GameHelper.getImageUrl builds from
 * PrefrenceManager.getFimg(), and other rows load the item's getDescription(). The holder
 * constructors size their views once against the 720-unit reference height.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.ItemInfo;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter {
    Context context;
    GameHelper scaler;
    ArrayList messages;
    /**
     * These type ids equal the priority values, which lets onBindViewHolder compare getPriority()
     * directly with typeMe.
     */
    int typeMe = 0;
    int typeOppo = 1;

    public ChatAdapter(ArrayList arrayList, Context context) {
        this.messages = arrayList;
        this.context = context;
        this.scaler = GameHelper.getInstance();
    }

    public int getItemViewType(int position) {
        switch (((ItemInfo) this.messages.get(position)).getPriority()) {
            case 0:
                return this.typeMe;
            case 1:
                return this.typeOppo;
            default:
                // Any other priority yields -1, and since onCreateViewHolder and onBindViewHolder
                // both treat every non-typeMe case as the opposite row, such a message still
                // renders with chat_oppo_playing_item.
                return -1;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This test must pick the same holder class that onCreateViewHolder built for the row's
        // type, or the cast throws ClassCastException; both sides test against 0.
        if (((ItemInfo) this.messages.get(position)).getPriority() == this.typeMe) {
            MeViewHolder meViewHolder = (MeViewHolder) viewHolder;
            meViewHolder.userName.setText(((ItemInfo) this.messages.get(position)).getCode());
            meViewHolder.messageText.setText(((ItemInfo) this.messages.get(position)).getName());
            // Glide loads the image asynchronously into the view; every typeMe row requests the
            // same URL built from the stored preference.
            Glide.with(this.context).load(GameHelper.getImageUrl(PrefrenceManager.getFimg())).into(meViewHolder.userImage);
        } else {
            OppoViewHolder oppoViewHolder = (OppoViewHolder) viewHolder;
            oppoViewHolder.userName.setText(((ItemInfo) this.messages.get(position)).getCode());
            oppoViewHolder.messageText.setText(((ItemInfo) this.messages.get(position)).getName());
            Glide.with(this.context).load(((ItemInfo) this.messages.get(position)).getDescription()).into(oppoViewHolder.userImage);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        if (viewType == this.typeMe) {
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_me_playing_item, viewGroup, false);
            return new MeViewHolder(inflate);
        }
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_oppo_playing_item, viewGroup, false);
        return new OppoViewHolder(inflate);
    }

    public int getItemCount() {
        return this.messages.size();
    }

    public class MeViewHolder extends RecyclerView.ViewHolder {
        TextView messageText, userName;
        CircleImageView userImage;

        public MeViewHolder(View view) {
            super(view);

            View mainLin = view.findViewById(R.id.main_linear);
            // Vertical padding of 10 reference units: 10 px at height 720, 20 px at 1440.
            mainLin.setPadding(0, (GameHelper.baseScreenHeight * 10) / 720, 0, (GameHelper.baseScreenHeight * 10) / 720);

            View toolTipLin = view.findViewById(R.id.tool_tip_linear);
            LinearLayout.LayoutParams toolParams = (LinearLayout.LayoutParams) toolTipLin.getLayoutParams();
            toolParams.width = scaler.scaleIntByHeight(600);

            messageText = view.findViewById(R.id.msg);
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) messageText.getLayoutParams();
            mParams.topMargin = (GameHelper.baseScreenHeight * 10) / 720;
            // The right margin here and the left margin in OppoViewHolder mirror each other across
            // the two layouts.
            mParams.rightMargin = (GameHelper.baseScreenHeight * 8) / 720;

            // Horizontal padding is scaled with scaleIntByHeight and vertical padding with
            // scaleIntByW.
            messageText.setPadding(scaler.scaleIntByHeight(10), scaler.scaleIntByW(10), scaler.scaleIntByHeight(10), scaler.scaleIntByW(10));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            messageText.setTypeface(AppFonts.typeface);

            View imgLin = view.findViewById(R.id.img_linear);
            imgLin.setPadding(0, 0, scaler.scaleIntByHeight(6), 0);

            userImage = view.findViewById(R.id.user_img);
            LinearLayout.LayoutParams uParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
            uParams.width = scaler.scaleIntByHeight(68);
            uParams.height = scaler.scaleIntByW(68);

            userName = view.findViewById(R.id.user_name);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            userName.setTypeface(AppFonts.typeface);
        }
    }

    public class OppoViewHolder extends RecyclerView.ViewHolder {
        TextView messageText, userName;
        CircleImageView userImage;

        public OppoViewHolder(View view) {
            // Unlike MeViewHolder, this constructor does not resize any main_linear or
            // tool_tip_linear view.
            super(view);


            messageText = view.findViewById(R.id.msg);
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) messageText.getLayoutParams();
            mParams.topMargin = (GameHelper.baseScreenHeight * 10) / 720;
            mParams.leftMargin = (GameHelper.baseScreenHeight * 8) / 720;

            // Left padding is 20 reference units against 10 on the right, while the typeMe row
            // uses 10 on both sides.
            messageText.setPadding(scaler.scaleIntByHeight(20), scaler.scaleIntByW(10), scaler.scaleIntByHeight(10), scaler.scaleIntByW(10));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
            messageText.setTypeface(AppFonts.typeface);

            View imgLin = view.findViewById(R.id.img_linear);
            imgLin.setPadding(scaler.scaleIntByHeight(6), 0, 0, 0);

            userImage = view.findViewById(R.id.user_img);
            LinearLayout.LayoutParams uParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
            uParams.width = scaler.scaleIntByHeight(68);
            uParams.height = scaler.scaleIntByW(68);

            userName = view.findViewById(R.id.user_name);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
            userName.setTypeface(AppFonts.typeface);
        }
    }
}
