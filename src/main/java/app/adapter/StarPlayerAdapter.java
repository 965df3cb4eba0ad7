/*
 * Displays a list of live card tables as rows, each with up to six seats, and turns a tap on an
 * empty seat into a request to join that table. Each row is inflated and sized once per holder,
 * relative to the screen height. bindTable then fills in the boot value, the mode badge and the
 * seats from a LiveTableModel. Taps on empty-seat views go to onSeatClicked, which uses
 * lastClickTime and the static GameHelper.isAdEnabled flag. Depending on the enabled flag, it
 * either posts a handler message to StarPlayer or shows the loading dialog and sends a join event.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.StarPlayer;
import com.drarirel.mindi.model.LiveTableModel;
import com.drarirel.mindi.model.UserDataIndex;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class StarPlayerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Prefix placed before every DebugLog message from this adapter, so its output can be
     * filtered.
     */
    private final String logTag=">>>STARTABLE ";
    /**
     * Raw list shared with the caller by reference; bindTable casts each element to
     * LiveTableModel, so any other element type fails with ClassCastException at bind time.
     */
    ArrayList items;
    Context context;
    private OnItemClickListener clickListener;
    GameHelper appSettings;
    /**
     * Read at tap time by onSeatClicked: false posts message 1308 instead of joining, true sends
     * the join event.
     */
    boolean enabled;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted seat tap; one field for the whole
     * adapter, so the debounce spans all rows, not each seat.
     */
    long lastClickTime;

    LoadingDialog loadingDialog;
    SoundManager gameManager;

    /**
     * Keeps the caller's list, dialog and enabled flag, and fetches the GameHelper and
     * SoundManager singletons used for sizing and click sounds.
     */
    public StarPlayerAdapter(ArrayList arrayList, Context context, LoadingDialog progressLoader, boolean acive) {
        items = arrayList;
        this.context = context;
        this.loadingDialog = progressLoader;
        this.enabled = acive;
        appSettings = GameHelper.getInstance();
        gameManager = SoundManager.getInstance(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_star_player, viewGroup, false);
        // The adapter itself handles whole-row clicks; onClick reads the position tag that
        // bindTable stores on the row view.
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    public StarPlayerAdapter setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The tag is the adapter position written in bindTable and unboxed from Integer here, so a
        // click before the first bind would have no tag to unbox.
        if (clickListener != null) clickListener.onItemClick(view, (int) view.getTag());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        bindTable(holder, i);
    }


    /**
     * Fully rewrites every seat-related view on each call, because holders are recycled and would
     * otherwise keep the previous table's players, margins and badge.
     */
    public void bindTable(ItemViewHolder holder, int i) {
        final LiveTableModel item = (LiveTableModel) items.get(i);
        holder.itemView.setTag(i);
        holder.bootText.setText(PrefrenceManager.formatCompact(item.getBv()));
        // Tables whose ms is 6 get 30-unit side margins on both seat columns; every other value
        // resets them to 0, so a recycled row drops a margin left over from an earlier table.
        if (item.getMs() == 6) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.leftColumn.getLayoutParams();
            params.leftMargin = appSettings.scaleIntByHeight(30);
            params = (FrameLayout.LayoutParams) holder.rightColumn.getLayoutParams();
            params.rightMargin = appSettings.scaleIntByHeight(30);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.leftColumn.getLayoutParams();
            params.leftMargin = appSettings.scaleIntByHeight(0);
            params = (FrameLayout.LayoutParams) holder.rightColumn.getLayoutParams();
            params.rightMargin = appSettings.scaleIntByHeight(0);
        }
        String mode = item.getMode();

        // Only modes "hide" and "katte" with dtype 1, 2 or 3 set a badge; any other mode or dtype
        // leaves whatever background the recycled view already had.
        if (mode.equals("hide")) {
            switch (item.getDtype()) {
                case 1:
                    holder.modeName.setBackgroundResource(R.drawable.txt_one_deck_hide);
                    break;
                case 2:
                    holder.modeName.setBackgroundResource(R.drawable.txt_two_deck_hide);
                    break;
                case 3:
                    holder.modeName.setBackgroundResource(R.drawable.txt_thr_deck_hide);
                    break;
            }
        } else if (mode.equals("katte")) {
            switch (item.getDtype()) {
                case 1:
                    holder.modeName.setBackgroundResource(R.drawable.txt_one_deck_katte);
                    break;
                case 2:
                    holder.modeName.setBackgroundResource(R.drawable.txt_two_deck_katte);
                    break;
                case 3:
                    holder.modeName.setBackgroundResource(R.drawable.txt_thr_deck_katte);
                    break;
            }
        }
        // One listener per bind captures this row's item, so a tap always joins the table that was
        // shown when the row was bound.
        View.OnClickListener onClickListener = v -> onSeatClicked(item, v);


        // Reset pass: every seat starts hidden with its empty-seat view visible and clickable, and
        // the next loop then reveals only the occupied ones.
        for (int seat = 0; seat < holder.avatars.length; seat++) {
            holder.seatShields[seat].setVisibility(View.GONE);
            holder.seatFrames[seat].setVisibility(View.GONE);
            holder.avatars[seat].setVisibility(View.GONE);
            holder.playerNames[seat].setVisibility(View.INVISIBLE);
            holder.emptySeats[seat].setVisibility(View.VISIBLE);
            holder.emptySeats[seat].setOnClickListener(onClickListener);
        }
        // Seat-layout visibility and the empty-seat view follow the list position (slot). The avatar,
        // frame, name and shield use the seat index carried by the player data.
        for (int slot = 0; slot < holder.avatars.length; slot++) {
            // Slots beyond the size of the player list hide their whole layout, e.g. a list of 4
            // hides slots 4 and 5.
            if (slot < item.getPi().size()) {
                holder.playerLayouts[slot].setVisibility(View.VISIBLE);
                UserDataIndex playerInfo = (UserDataIndex) item.getPi().get(slot);

                // A player entry without user data leaves the slot's empty-seat view visible and
                // tappable.
                if (playerInfo.getUi() != null) {

                    holder.emptySeats[slot].setVisibility(View.GONE);
                    // The seat index si from the data, not the slot, picks which avatar, frame,
                    // name and shield to show, so si must be in 0..5 or the array access throws.
                    holder.avatars[playerInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                    holder.seatFrames[playerInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                    holder.playerNames[playerInfo.getUi().getSi()].setVisibility(View.VISIBLE);
                    holder.playerNames[playerInfo.getUi().getSi()].setText(playerInfo.getUi().getPn());



                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) holder.seatFrames[playerInfo.getUi().getSi()].getLayoutParams();
                    // King-pass players get a wider frame: with baseScreenHeight 1080, 85 scales
                    // to 127 px, against 112 px for 75.
                    frameLayoutParams.width = scale(playerInfo.getUi().getIskingpass() == 1 ? 85 : 75);
                    holder.seatFrames[playerInfo.getUi().getSi()].setBackgroundResource(playerInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kingpass : R.drawable.bg_userw);
                    holder.seatShields[playerInfo.getUi().getSi()].setVisibility(playerInfo.getUi().getIskingpass() == 1 ? View.VISIBLE : View.GONE);
                    // Glide loads the profile picture into the avatar at seat si, with a
                    // placeholder chosen by king-pass status; both callbacks return false, so
                    // Glide still delivers the image or the error result to the view, and failures
                    // are only logged.
                    com.bumptech.glide.Glide.with(this.context).load(playerInfo.getUi().getPp()).apply(new RequestOptions().placeholder(playerInfo.getUi().getIskingpass() == 1 ? R.drawable.bg_user_kw : R.drawable.bg_userw)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            DebugLog.log(logTag+" Loading failed");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.avatars[playerInfo.getUi().getSi()]);

                }
            } else {
                holder.playerLayouts[slot].setVisibility(View.GONE);
            }
        }


        // Backgrounds cycle every three rows: position 0 gives (0+1)%3 = 1 → star_table2, 1 →
        // star_table3, 2 → star_table1, then 3 → star_table2 again.
        switch ((i + 1) % 3) {
            case 0:
                holder.tableView.setBackgroundResource(R.drawable.star_table1);
                break;
            case 1:
                holder.tableView.setBackgroundResource(R.drawable.star_table2);
                break;
            case 2:
                holder.tableView.setBackgroundResource(R.drawable.star_table3);
                break;
        }
    }

    /**
     * Handles a tap on an empty-seat view for table lt, turning the view id into a seat index and
     * then either joining or posting message 1308.
     */
    private void onSeatClicked(LiveTableModel lt, View v) {
        // Ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        // Set before the enabled check, so when enabled is true the join branch sees the flag set
        // and clears it again before sending.
        GameHelper.isAdEnabled=true;
        lastClickTime = SystemClock.elapsedRealtime();
        gameManager.playButtonClickSound();
        DebugLog.log(logTag+" onclick 1 "
                +GameHelper.isAdEnabled);
        // Stays -1 if the tapped view's id is none of sit1..sit6.
        int seatIndex=-1;
        // This is the length of the player list, not the count of occupied seats, so a six-entry
        // list switches the mapping even with empty slots.
        int playersCount = lt.getPi().size();

        // Maps the tapped seat view to a seat index; six-player tables use a different order
        switch (v.getId()) {
            // Example: sit1 maps to 1 when the list has six entries and to 0 otherwise; sit4 maps
            // to 5 or 3; sit5 and sit6 map to 0 and 4 in both cases.
            case R.id.sit1: {
                seatIndex=playersCount==6?1:0;
                 break;
            }
            case R.id.sit2: {
                seatIndex=playersCount == 6 ? 2:1;
                 break;
            }
            case R.id.sit3: {
                seatIndex=playersCount == 6 ? 3:2;
                 break;
            }
            case R.id.sit4: {
                seatIndex=playersCount == 6 ? 5 :3;
                 break;
            }
            case R.id.sit5: {
                seatIndex=0;
                 break;
            }
            case R.id.sit6:
                seatIndex=4;

                break;
        }

        // Disabled adapters hand the tap to StarPlayer's handler with what=1308 instead of
        // joining.
        if (!enabled) {
            StarPlayer.starHandler.sendEmptyMessage(1308);
        } else if(GameHelper.isAdEnabled){
            GameHelper.isAdEnabled=false;
            loadingDialog.show();
            loadingDialog.setMessage("Please Wait...");
            EventSender.sendJoinTableOfGame(lt.getId(),"LIVETABLE",seatIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the row view and the position that was stored in its tag at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Because onSeatClicked reads enabled when a tap happens, changing it affects the next tap
     * without rebinding any rows.
     */
    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }

    /**
     * Converts design units for a 720-high screen to pixels by integer division: 70 at height 1080
     * gives 105, and -24 gives -36.
     */
    private int scale(int scale) {
        return (GameHelper.baseScreenHeight * scale) / 720;
    }

    /**
     * Caches the row's views; each six-element array is indexed by seat number 0..5, matching the
     * numbered ids 1..6 in the layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        FrameLayout tableView;
        TextView bootText;
        TextView modeName;
        CircleImageView[] avatars;
        TextView[] playerNames;
        LinearLayout[] playerLayouts;
        ImageView[] emptySeats;
        ImageView[] seatShields;
        ImageView[] seatFrames;
        LinearLayout leftColumn;
        LinearLayout rightColumn;

        public ItemViewHolder(View rootView) {

            super(rootView);
            avatars = new CircleImageView[6];
            playerNames = new TextView[6];
            playerLayouts = new LinearLayout[6];
            emptySeats = new ImageView[6];
            seatShields = new ImageView[6];
            seatFrames = new ImageView[6];
            tableView = rootView.findViewById(R.id.single_table);
            leftColumn = rootView.findViewById(R.id.ms1);
            rightColumn = rootView.findViewById(R.id.ms2);

            // Fixed sizes that do not depend on table data are set once per holder here rather
            // than on every bind.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tableView.getLayoutParams();
            params.width = appSettings.scaleIntByHeight(554);
            params.height = scale(279);
            params.leftMargin = appSettings.scaleIntByHeight(25);
            params.rightMargin = appSettings.scaleIntByHeight(25);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower_frm).getLayoutParams();
            params2.width = appSettings.scaleIntByHeight(131);
            params2.height = scale(44);
            params2.topMargin = scale(10);

            params2 = (LinearLayout.LayoutParams) rootView.findViewById(R.id.gold).getLayoutParams();
            params2.width = scale(28);
            params2.height = scale(28);
            params2.leftMargin = appSettings.scaleIntByHeight(5);

            bootText = rootView.findViewById(R.id.boot_value);
            params2 = (LinearLayout.LayoutParams) bootText.getLayoutParams();
            params2.bottomMargin = scale(2);
            params2.leftMargin = appSettings.scaleIntByHeight(-10);
            params2.width = appSettings.scaleIntByHeight(110);
            bootText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(20));
            bootText.setTypeface(AppFonts.typeface);


            // Seat views are found by composed resource names such as "user3" or "sit3", so the
            // layout must define all six of each name; getIdentifier returns 0 for a missing name.
            int i = 0;

            while (i < avatars.length) {
                Resources resources = context.getResources();
                int number = i + 1;
                avatars[i] = rootView.findViewById(resources.getIdentifier("user" + number, "id", context.getPackageName()));
                emptySeats[i] = rootView.findViewById(context.getResources().getIdentifier("sit" + number, "id", context.getPackageName()));
                playerNames[i] = rootView.findViewById(context.getResources().getIdentifier("player_name" + number, "id", context.getPackageName()));
                playerLayouts[i] = rootView.findViewById(context.getResources().getIdentifier("player_linear" + number, "id", context.getPackageName()));
                // Avatars and empty-seat views share one 70-unit square, so a seated player
                // exactly replaces the empty-seat view.
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) avatars[i].getLayoutParams();
                params3.width = scale(70);
                params3.height = scale(70);
                params3 = (FrameLayout.LayoutParams) emptySeats[i].getLayoutParams();
                params3.width = scale(70);
                params3.height = scale(70);
                params2 = (LinearLayout.LayoutParams) playerNames[i].getLayoutParams();
                params2.topMargin = scale(4);

                playerNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.scaleByDisplayX(20));
                playerNames[i].setTypeface(AppFonts.typeface);
                // Names and avatars start hidden; bindTable decides per table which ones to show.
                playerNames[i].setVisibility(View.GONE);
                avatars[i].setVisibility(View.GONE);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) playerLayouts[i].getLayoutParams();
                // Per-slot margins move each seat layout relative to the table: negative
                // 24/20-unit margins pull slots 0–3 toward it, and slots 4 and 5 also get a
                // 60-unit top margin.
                switch (i) {
                    case 0:
                        params1.bottomMargin = scale(-24);
                        break;
                    case 1:
                        params1.leftMargin = appSettings.scaleIntByHeight(-20);
                        break;
                    case 2:
                        params1.topMargin = scale(-24);
                        break;
                    case 3:
                        params1.rightMargin = appSettings.scaleIntByHeight(-20);
                        break;
                    case 4:
                        params1.leftMargin = appSettings.scaleIntByHeight(-20);
                        params1.topMargin = scale(60);
                        break;
                    case 5:
                        params1.rightMargin = appSettings.scaleIntByHeight(-20);
                        params1.topMargin = scale(60);
                        break;
                }
                // The shield badge is small and given a negative bottom margin; bindTable shows it
                // only for king-pass players.
                seatShields[i] = rootView.findViewById(context.getResources().getIdentifier("user_shield" + number, "id", context.getPackageName()));
                params3=(FrameLayout.LayoutParams)seatShields[i].getLayoutParams();
                params3.width=scale(20);
                params3.height=scale(22);
                params3.bottomMargin=scale(-5);
                seatFrames[i] = rootView.findViewById(context.getResources().getIdentifier("user_frm" + number, "id", context.getPackageName()));
                params3=(FrameLayout.LayoutParams)seatFrames[i].getLayoutParams();
                params3.width=scale(75);
                params3.height=scale(75);
                // Advances the loop; number is already i + 1.
                i = number;
            }
            modeName = rootView.findViewById(R.id.mode_name);

        }


    }


}
