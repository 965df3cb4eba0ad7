/*
 * Lists friends who can be invited to the player's current table and sends one invite per row.
 * onCreate reads the table's id, mode, bv and dtype and the friend list from the intent's data
 * extra, and FriendAdapter draws friends as rows. A search by id sends a lookup, and the single
 * player found replaces the whole list when handler receives the answer. Tapping a row's invite
 * sends the request, marks that friend disabled and redraws the row, so the row shows the invited
 * label with its button off.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.InviteModel;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Invites friends to the player's table. The socket dispatcher reaches it through the static handler.
 */
public class InviteToPlay extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler handler;
    LoadingDialog loaderDialog;
    /** The table the friends are invited to, from the ITPL data. */
    String tableId, mode;
    /**
     * Passed unchanged with every invite, as is dType.
     */
    long bv;
    int dType;
    /**
     * Holds InviteModel items that the adapter casts on each bind. The field is reassigned in
     * onCreate and cleared and refilled by a search, and the adapter reads the field each time, so
     * it always sees the current list.
     */
    ArrayList friends = new ArrayList();
    RecyclerView playerList;
    TextView doneButton, notFoundText;
    EditText searchInput;
    /**
     * Time of the last accepted search tap, for a one-second debounce.
     */
    long lastClickTime = 0;

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1054:
                loaderDialog.dismiss();
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1079:
                loaderDialog.dismiss();
                loaderDialog.show(getString(R.string.reconnecting_msg));
                break;
            case 1055:
                finish();
                break;
            // search result: the one player found, to invite unless a block stands between
            case 1024:
                loaderDialog.dismiss();
                doneButton.setEnabled(true);
                try {
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    InviteModel model = new Gson().fromJson(data.toString(), InviteModel.class);
                    // A found player can be invited only if neither side has blocked the other;
                    // otherwise the row shows the invited label with its button off.
                    model.setEnabled(!data.getBoolean("OppUserBlock") && !data.getBoolean("IBlockOppUser"));
                    // The search result replaces the whole list, so earlier friends are no longer
                    // shown.
                    friends.clear();
                    friends.add(model);
                    showFriends();
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), "INVITETOPLAY", "FFBU", e);
                    e.printStackTrace();
                }
                break;
            // Code 1107 only re-enables the search button and drops the loader; the list stays as
            // it was.
            case 1107:
                loaderDialog.dismiss();
                doneButton.setEnabled(true);
                break;
        }
        return false;
    }

    private void showFriends() {
        // The not-found text shows exactly when the list is empty.
        notFoundText.setVisibility(friends.size() == 0 ? View.VISIBLE : View.GONE);
        playerList.getAdapter().notifyDataSetChanged();
    }

    /** Ids are searched as "PI…"; the button waits for the answer (1024) or its error (1107). */
    private void onSearch(View v) {
        // A tap within 1000 ms of the last accepted one is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String id = searchInput.getText().toString().trim();
        // The prefix check ignores case, so "Pi123" is searched while "123" only shows a toast.
        if (!id.toLowerCase().startsWith("pi")) {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_id_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays off until the answer 1024 or the error 1107 turns it back on.
        doneButton.setEnabled(false);
        loaderDialog.show();
        EventSender.sendFacebookUpdate("unid", id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_to_play);
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        loaderDialog = new LoadingDialog(this);
        handler = new Handler(this::handleMessage);
        playerList = findViewById(R.id.player_data);
        doneButton = findViewById(R.id.done);
        notFoundText = findViewById(R.id.not_found);
        searchInput = findViewById(R.id.editname);
        doneButton.setOnClickListener(this::onSearch);
        findViewById(R.id.close).setOnClickListener(v -> finish());
        playerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the data is loaded; showFriends at the end of onCreate
        // tells it about the loaded list.
        playerList.setAdapter(new FriendAdapter());
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
            tableId = data.optString("tbid");
            mode = data.optString("mode");
            bv = data.optLong("bv");
            dType = data.optInt("dtype");
            // If udata is missing, the catch leaves the empty list from the field initializer,
            // while the table fields already read stay set.
            friends = new Gson().fromJson(data.getJSONArray("udata").toString(), new TypeToken<List<InviteModel>>() {
            }.getType());
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), "INVITETOPLAY", "onCreate", e);
            e.printStackTrace();
        }
        // Runs even after a failed load, so an empty list shows the not-found text.
        showFriends();
    }

    /** One row per friend; Invite sends ITP for this table and turns into "Invited". */
    class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendHolder> {

        class FriendHolder extends RecyclerView.ViewHolder {
            CircleImageView userImage;
            TextView userName, goldText, inviteButton;

            FriendHolder(View v) {
                super(v);
                userImage = v.findViewById(R.id.user_img);
                userName = v.findViewById(R.id.user_name);
                goldText = v.findViewById(R.id.gold_txt);
                inviteButton = v.findViewById(R.id.btn_invite);
            }
        }

        @Override
        public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FriendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.budies_item_model, parent, false));
        }

        @Override
        public void onBindViewHolder(FriendHolder holder, int position) {
            InviteModel friend = (InviteModel) friends.get(position);
            holder.userName.setText(friend.getPn());
            holder.goldText.setText(PrefrenceManager.formatCompact(friend.getGold()));
            Glide.with(InviteToPlay.this).load(GameHelper.getImageUrl(friend.getPp())).placeholder(R.drawable.bg_userw).into(holder.userImage);
            // The label and the button's enabled state both follow the model's flag, so a rebind
            // keeps a sent invite shown as invited.
            holder.inviteButton.setText(friend.isEnabled() ? R.string.invite : R.string.invited);
            holder.inviteButton.setEnabled(friend.isEnabled());
            holder.inviteButton.setOnClickListener(v -> {
                // The flag is set on the model, not only on the view, so a recycled row redraws it
                // as invited.
                friend.setEnabled(false);
                // Every invite carries this table's id, mode, bv and dType, with 0 passed as the
                // fifth argument.
                EventSender.sendInTablePlayRequest(friend.getId(), mode, bv, tableId, 0, dType);
                // getAdapterPosition gives the row's position at tap time rather than the position
                // captured when it was bound.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both pause and resume hand the shared dispatcher hook and BoosterDialog's screen and
        // context to this activity.
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = handler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this class's static field; GameHelper.gameHandler keeps its last assigned
        // value.
        handler = null;
    }
}
