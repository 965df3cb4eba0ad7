/*
 * Shows gift category tabs and, when one is tapped, reloads the paired GiftAdapter with that
 * category's gifts. Each category's label also serves as the key of a JSON array in giftJson. That
 * array is parsed with org.json and turned into GiftModel objects by Gson. Exactly one category
 * carries the enabled flag that selects the highlighted background, and the constructor gives it
 * to the first.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.GiftModel;
import com.drarirel.mindi.model.InviteModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCategoryAdapter extends RecyclerView.Adapter {

    /**
     * InviteModel items whose deep link is both the shown label and the JSON key, and whose
     * enabled flag marks the selected tab.
     */
    ArrayList categories;
    GiftAdapter giftAdapter;
    GameHelper scaleHelper;
    SoundManager session;
    ArrayList gifts;
    String giftJson;

    public GiftCategoryAdapter(ArrayList categories, GiftAdapter giftAdapter, String giftJson, GameHelper scaleHelper, SoundManager session, ArrayList gifts) {
        this.categories = categories;
        this.giftAdapter = giftAdapter;
        this.scaleHelper = scaleHelper;
        this.session = session;
        this.gifts = gifts;
        this.giftJson = giftJson;
        // Marks the first category selected before any row is bound; with an empty list nothing is
        // marked.
        selectCategory(0);
        DebugLog.log(">>ADAPTERsize " + categories.size());
    }


    /**
     * The label's LayoutParams cast needs a LinearLayout parent in gift_category_item. The height
     * and the vertical margins are 46 and 10 units of a 720-pixel reference height.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;

        public CategoryViewHolder(View v) {
            super(v);

            labelView = (TextView) v.findViewById(R.id.item);
            LinearLayout.LayoutParams labelViewLayoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
            labelViewLayoutParams.width = scaleHelper.scaleIntByHeight(165);
            labelViewLayoutParams.height = (GameHelper.baseScreenHeight * 46) / 720;
            labelViewLayoutParams.topMargin = labelViewLayoutParams.bottomMargin = (GameHelper.baseScreenHeight * 10) / 720;
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHelper.scaleByDisplayX(24));
            labelView.setTypeface(AppFonts.typeface);
        }
    }


    public void bindCategory(final CategoryViewHolder holder, final int position) {
        holder.labelView.setText(((InviteModel) categories.get(position)).getDeepLink());
        holder.labelView.setBackgroundResource(((InviteModel) categories.get(position)).isEnabled() ? R.drawable.gift_cat_select : R.drawable.gift_cat_unselect);
        holder.labelView.setOnClickListener(v -> {
            session.playButtonClickSound();
            // Selection happens before parsing, so the highlight moves even when the JSON lookup
            // fails.
            selectCategory(position);
            try {
                // giftJson is parsed again on every tap. getJSONArray throws JSONException when
                // the key is missing or is not an array; the catch then reports the error and
                // leaves gifts and the gift list unchanged.
                gifts = new Gson().fromJson(new JSONObject(giftJson).getJSONArray(((InviteModel) categories.get(position)).getDeepLink()).toString(), new TypeToken<List<GiftModel>>() {
                }.getType());
                giftAdapter.setGifts(gifts);

            } catch (JSONException e) {
                EventSender.reportExceptionAsync(giftAdapter.context, "GiftCategory", "giftModel", e);
                e.printStackTrace();
            }
        });
    }

    private void selectCategory(int pos) {

        for (int i = 0; i < categories.size(); i++) {
            ((InviteModel) categories.get(i)).setEnabled((pos == i));
        }
        // Rebinds every tab, so the old selection loses its highlight while the new one gains it.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gift_category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindCategory((CategoryViewHolder) viewHolder, i);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }
}
