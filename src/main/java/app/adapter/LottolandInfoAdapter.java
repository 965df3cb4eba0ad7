/*
 * Shows a two-item information list in which both items inflate the same layout and binding makes
 * one of its two screen layouts visible by position. The view holder sizes every part of that
 * layout once, at creation. It looks up numbered view ids by name and scales sizes from a 720-unit
 * reference, using scale and the shared GameHelper. Binding then only toggles visibility, so the
 * sizing is not repeated when items are reused.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;

public class LottolandInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String logTag = ">>LottolandInfo ";
    Context context;

    /**
     * Shared GameHelper instance that supplies the scaleIntByHeight and scaleByDisplayX sizes used
     * next to this class's own scale.
     */
    GameHelper screenScaler = GameHelper.getInstance();


    public LottolandInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each branch sets both screens' visibility, so a reused holder that showed the other page is
     * fully switched. Positions other than 0 and 1 would leave the holder unchanged, but
     * getItemCount's fixed 2 never produces them.
     */
    public void showScreen(LottolandInfoViewHolder holder, int pos) {
        switch (pos) {
            case 0:
                holder.screen1Layout.setVisibility(View.VISIBLE);
                holder.screen2Layout.setVisibility(View.GONE);
                break;
            case 1:
                holder.screen2Layout.setVisibility(View.VISIBLE);
                holder.screen1Layout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public LottolandInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lottoland_info, parent, false);
        return new LottolandInfoViewHolder(view);
    }


    // Scales a size given for a 720-unit reference to the current screen.
    public int scale(int value) {
        // Multiplying before dividing keeps small values from truncating to zero. With
        // baseScreenHeight 1080, scale(15) is 15*1080/720 = 22.5, which integer division cuts to
        // 22.
        return (value * GameHelper.baseScreenHeight) / 720;
    }

    @Override
    public int getItemCount() {
        // Fixed page count, which must match the positions handled in showScreen.
        return 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showScreen((LottolandInfoViewHolder) holder, position);
    }

    /**
     * Inner, not static, so it can reach the adapter's context, scale and screenScaler.
     */
    class LottolandInfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout screen1Layout, screen2Layout;

        public LottolandInfoViewHolder(View itemView) {
            super(itemView);
            screen1Layout = itemView.findViewById(R.id.screen1);
            screen2Layout = itemView.findViewById(R.id.screen2);

            TextView[] titlePartTxt = new TextView[6];
            FrameLayout.LayoutParams marginParms;
            LinearLayout.LayoutParams layoutParams1;
            // Parts are numbered 1 to 6 in the layout's id names, so i + 1 builds each name. The
            // layout must define title_part, img_glow_part and img_part ids for all six and line
            // ids for the first four, each under a parent matching the LayoutParams cast used for
            // it.
            for (int i = 0; i < 6; i++) {
                int resId = context.getResources().getIdentifier("title_part" + (i + 1), "id", context.getPackageName());
                titlePartTxt[i] = itemView.findViewById(resId);
                marginParms =
                        (FrameLayout.LayoutParams) titlePartTxt[i].getLayoutParams();
                marginParms.rightMargin = marginParms.leftMargin = scale(15);
                marginParms.topMargin = scale(5);
                titlePartTxt[i].setTypeface(AppFonts.typeface);
                // Text size is given in raw pixels, so the scaled value is not multiplied again by
                // display density.
                titlePartTxt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleByDisplayX(25));

                int glowId = context.getResources().getIdentifier("img_glow_part" + (i + 1), "id", context.getPackageName());
                marginParms =
                        (FrameLayout.LayoutParams) itemView.findViewById(glowId).getLayoutParams();
                marginParms.height = marginParms.width = scale(283);

                if (i == 4) {
                    marginParms.bottomMargin = scale(40);
                }

                int imgId = context.getResources().getIdentifier("img_part" + (i + 1), "id", context.getPackageName());
                marginParms = (FrameLayout.LayoutParams) itemView.findViewById(imgId).getLayoutParams();
                // Each image has its own reference size: width goes through
                // screenScaler.scaleIntByHeight and height through scale.
                switch (i) {
                    case 0:
                        marginParms.width = screenScaler.scaleIntByHeight(230);
                        marginParms.height = scale(188);
                        break;
                    case 1:
                        marginParms.width = screenScaler.scaleIntByHeight(398);
                        marginParms.height = scale(186);
                        break;
                    case 2:
                        marginParms.width = screenScaler.scaleIntByHeight(217);
                        marginParms.height = scale(188);
                        break;
                    case 3:
                        marginParms.width = screenScaler.scaleIntByHeight(170);
                        marginParms.height = scale(215);
                        break;
                    case 4:
                        marginParms.width = screenScaler.scaleIntByHeight(300);
                        marginParms.height = scale(242);
                        // A negative left margin shifts the fifth image left past its normal
                        // position.
                        marginParms.leftMargin = screenScaler.scaleIntByHeight(-30);
                        break;
                    case 5:
                        marginParms.width = screenScaler.scaleIntByHeight(319);
                        marginParms.height = scale(231);
                        break;

                }
                // Only parts 1 to 4 have a divider line, a 2 by 455 unit bar whose parent is a
                // LinearLayout.
                if (i < 4) {
                    int lineId = context.getResources().getIdentifier("line" + (i + 1), "id", context.getPackageName());
                    layoutParams1 = (LinearLayout.LayoutParams) itemView.findViewById(lineId).getLayoutParams();
                    layoutParams1.width = screenScaler.scaleIntByHeight(2);
                    layoutParams1.height = scale(455);
                }
            }
        }
    }
}
