/*
 * Shows the player's inbox in three tabs (notifications, conversations, offers) and a personal
 * chat popup, all driven by socket answers that arrive as Messages on messageHandler. The opening
 * intent's "data" fills the three lists through setData, and each later list answer replaces them
 * and redraws the selected tab with a fresh MessageAdapter. Tapping a conversation asks for its
 * history, which showChat loads into chatMessages, the list shared with the popup's ChatAdapter.
 * sendChat and incoming chat lines add to that same list. onResume and onPause publish
 * messageHandler as GameHelper.gameHandler so the dispatcher delivers answers here while the
 * screen is in front.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.ItemInfo;
import com.drarirel.mindi.model.MsgModel;
import com.drarirel.mindi.model.NotificationItemmodel;
import com.drarirel.mindi.model.StoreData;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ChatAdapter;
import app.socket.BoosterDialog;
import app.socket.EventSender;

/**
 * Inbox: notifications, personal chats and offers. The socket dispatcher reaches it through the static messageHandler.
 */
public class MessageScreen extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler messageHandler;
    /**
     * Shown while a request is outstanding; most answer codes in handleMessage dismiss it, 1078
     * shows it and 1079 replaces it with the reconnecting text.
     */
    LoadingDialog loaderDialog;
    /** Tab 0 notifications, 1 conversations, 2 offers. */
    int selectedTab = 0;
    /**
     * The three lists showTab picks from; setData replaces them with parsed lists, and each one
     * keeps its previous contents if parsing fails before its own line.
     */
    ArrayList notifications = new ArrayList();
    ArrayList chats = new ArrayList();
    ArrayList offers = new ArrayList();
    RecyclerView msgList;
    TextView notFoundText, unreadText;
    /**
     * Filled in onCreate from the ids txt1 to txt3; the array index is the tab number that showTab
     * highlights.
     */
    TextView[] tabButtons = new TextView[3];
    Dialog chatDialog;
    /**
     * The popup's rows; the ChatAdapter holds this same list object, which is why showChat clears
     * it in place instead of replacing it.
     */
    ArrayList chatMessages = new ArrayList();
    ChatAdapter chatAdapter;
    RecyclerView chatRecycler;
    /** The other player of the open conversation. */
    String chatWith;

    /** ND data: "notification" (NotificationItemmodel), "chat" (MsgModel) and "offer" (StoreData.Card). */
    private void setData(String s) {
        try {
            // Parsing stops at the first failing call, so lists assigned before it are already
            // replaced while later ones stay as they were.
            JSONObject data = new JSONObject(s).getJSONObject("data");
            notifications = new Gson().fromJson(data.getJSONArray("notification").toString(), new TypeToken<List<NotificationItemmodel>>() {
            }.getType());
            chats = new Gson().fromJson(data.getJSONArray("chat").toString(), new TypeToken<List<MsgModel>>() {
            }.getType());
            // A missing "offer" array is parsed as an empty list, so the offers tab shows its
            // not-found text instead of the whole parse failing.
            offers = new Gson().fromJson(data.optJSONArray("offer") == null ? "[]" : data.getJSONArray("offer").toString(), new MessageStoreCardListToken(this).getType());
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), "MESSAGESCREEN", "setData", e);
            e.printStackTrace();
        }
        // Runs even after a parse failure, redrawing the current tab from whatever the lists now
        // hold.
        showTab(selectedTab);
    }

    private void showTab(int tab) {
        selectedTab = tab;
        // Each button gets either the selected or the deselected background, so only the chosen
        // tab looks selected.
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setBackgroundResource(i == tab ? R.drawable.b_select : R.drawable.b_deselect);
        }
        // Any tab number other than 0 or 1 falls through to offers.
        ArrayList list = tab == 0 ? notifications : tab == 1 ? chats : offers;
        // An empty list shows the not-found text; the adapter is set either way.
        notFoundText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter is built on every call and keeps a reference to the chosen list, so
        // deletes inside MessageAdapter change that list itself.
        msgList.setAdapter(new MessageAdapter(list));
    }

    /** GMAM data: {} for no history, else "uid" (the two players) and "msg" ({s, spn, spp, body}). */
    private void showChat(String s) {
        // Resetting first means an answer without "uid" opens an empty popup with no partner, and
        // sendChat then sends nothing.
        chatMessages.clear();
        chatWith = null;
        try {
            JSONObject data = new JSONObject(s).getJSONObject("data");
            if (data.has("uid")) {
                JSONArray uid = data.getJSONArray("uid");
                // The partner is whichever of the two uids is not the player's; for uid ["a","b"]
                // with the player "b", chatWith becomes "a".
                chatWith = uid.getString(0).equals(PrefrenceManager.getUid()) ? uid.getString(1) : uid.getString(0);
                JSONArray msgs = data.getJSONArray("msg");
                for (int i = 0; i < msgs.length(); i++) {
                    JSONObject m = msgs.getJSONObject(i);
                    // History fields map onto a chat row: body text, sender name (spn), sender
                    // picture (spp) and sender uid (s).
                    chatMessages.add(chatItem(m.getString("body"), m.getString("spn"), m.getString("spp"), m.getString("s")));
                }
            }
        } catch (JSONException e) {
            EventSender.reportExceptionAsync(getApplicationContext(), "MESSAGESCREEN", "GMAM", e);
            e.printStackTrace();
        }
        // The popup is built only when none is showing; a second history answer while it is open
        // only refreshes the rows already bound to chatMessages.
        if (chatDialog == null || !chatDialog.isShowing()) {
            chatDialog = new Dialog(this, R.style.DailogTheme);
            chatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            chatDialog.setContentView(R.layout.personal_chat_popup);
            chatRecycler = chatDialog.findViewById(R.id.msg_recycler);
            chatRecycler.setLayoutManager(new LinearLayoutManager(this));
            chatAdapter = new ChatAdapter(chatMessages, this);
            chatRecycler.setAdapter(chatAdapter);
            EditText input = chatDialog.findViewById(R.id.editname);
            // The input field is captured once per popup, so each send reads that popup's text.
            chatDialog.findViewById(R.id.send).setOnClickListener(v -> sendChat(input));
            chatDialog.findViewById(R.id.close).setOnClickListener(v -> PrefrenceManager.dismissSafely(chatDialog));
            PrefrenceManager.showSafely(chatDialog);
        }
        chatAdapter.notifyDataSetChanged();
        // Keeps the newest line in view.
        chatRecycler.scrollToPosition(chatMessages.size() - 1);
    }

    private void sendChat(EditText input) {
        String text = input.getText().toString().trim();
        // Blank text after trimming, or no known partner, sends nothing and leaves the input as
        // typed.
        if (text.equals("") || chatWith == null) {
            return;
        }
        EventSender.sendPrivateChat(chatWith, text);
        // The line is added locally right after sending, with the player's own name and picture,
        // so it shows without waiting for an echo.
        chatMessages.add(chatItem(text, PrefrenceManager.getFname(), PrefrenceManager.getFimg(), PrefrenceManager.getUid()));
        chatAdapter.notifyDataSetChanged();
        chatRecycler.scrollToPosition(chatMessages.size() - 1);
        input.setText("");
    }

    /** A chat line as ChatAdapter shows it: priority 0 for the player's own lines. */
    private ItemInfo chatItem(String body, String name, String picture, String sender) {
        // ItemInfo's fields carry chat data here: name holds the text, code holds the sender's
        // name, and description holds the picture URL.
        ItemInfo item = new ItemInfo();
        item.setName(body);
        item.setCode(name);
        item.setDescription(GameHelper.getImageUrl(picture));
        item.setPriority(sender.equals(PrefrenceManager.getUid()) ? 0 : 1);
        return item;
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1022:
                loaderDialog.dismiss();
                // 1022 carries the three inbox lists, in the same shape onCreate reads from its
                // intent.
                setData(msg.obj.toString());
                break;
            case 1032:
                loaderDialog.dismiss();
                // 1032 carries a conversation's history, which is requested when a conversation
                // row is tapped.
                showChat(msg.obj.toString());
                break;
            // a chat line from another player: shown in its open conversation, else the list is asked again
            case 1030:
                try {
                    JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
                    // The sender field s is compared with chatWith; an incoming line uses pn and
                    // pp for the name and picture, where history uses spn and spp.
                    if (chatDialog != null && chatDialog.isShowing() && data.getString("s").equals(chatWith)) {
                        chatMessages.add(chatItem(data.getString("body"), data.getString("pn"), data.getString("pp"), data.getString("s")));
                        chatAdapter.notifyDataSetChanged();
                        chatRecycler.scrollToPosition(chatMessages.size() - 1);
                    } else {
                        EventSender.sendNextDeal();
                    }
                } catch (JSONException e) {
                    EventSender.reportExceptionAsync(getApplicationContext(), "MESSAGESCREEN", "PC", e);
                    e.printStackTrace();
                }
                break;
            case 1031:
                try {
                    // 1031 replaces the unread counter with the answer's count; a malformed answer
                    // leaves the old number and is only printed, not reported.
                    unreadText.setText(String.valueOf(new JSONObject(msg.obj.toString()).getJSONObject("data").getInt("count")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // an offer's stock or the inbox changed: the list is asked again
            case 1033:
            case 1120:
                EventSender.sendNextDeal();
                break;
            case 1058:
                loaderDialog.dismiss();
                // 1058 means a purchase went through: the loader is dismissed and a short toast is
                // shown.
                Toast.makeText(this, R.string.purchase_done, Toast.LENGTH_SHORT).show();
                break;
            case 1054:
                loaderDialog.dismiss();
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1079:
                loaderDialog.dismiss();
                // Dismissing before showing again makes the reconnecting text replace whatever
                // loader was up.
                loaderDialog.show(getString(R.string.reconnecting_msg));
                break;
            case 1055:
                // 1055 closes this screen.
                finish();
                break;
        }
        // Every case returns false; with a Handler built from this callback, false lets
        // Handler.handleMessage run as well, and the plain Handler leaves that method empty.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        // A screen rebuilt from saved state is not restored: the app is sent back to SplashScreen
        // with the task cleared, and the process is ended.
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
        // The handler is created before setData runs; onResume later publishes it to GameHelper.
        messageHandler = new Handler(this::handleMessage);
        msgList = findViewById(R.id.msg_recycler);
        msgList.setLayoutManager(new LinearLayoutManager(this));
        notFoundText = findViewById(R.id.not_found);
        unreadText = findViewById(R.id.unread_count);
        for (int i = 0; i < tabButtons.length; i++) {
            final int tab = i;
            // Ids are looked up by name, txt1 to txt3, so the layout must define all three or
            // tabButtons[i] is null here.
            tabButtons[i] = findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName()));
            tabButtons[i].setOnClickListener(v -> showTab(tab));
        }
        findViewById(R.id.close).setOnClickListener(v -> finish());
        // The first lists come from the intent that opened the screen, in the same form as a 1022
        // answer.
        setData(getIntent().getStringExtra("data"));
        if (Dashboard.uiHandler != null) {
            // 1054 is the code this screen uses to dismiss its own loader; here it is sent to the
            // lobby's handler when that handler exists.
            Dashboard.uiHandler.sendEmptyMessage(1054);
        }
    }

    /**
     * Rows of the selected tab. A buddy request (rtype "FR") is accepted or rejected (RFR), other
     * notifications deleted (HN); a conversation opens its history (GMAM); an offer shows its gold and is bought.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
        /**
         * The list passed in by showTab, not a copy, so removing a notification here also changes
         * the list the tab keeps.
         */
        final ArrayList items;

        MessageAdapter(ArrayList items) {
            this.items = items;
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            CircleImageView userImage;
            TextView title, text, yes, no;

            MessageHolder(View v) {
                super(v);
                userImage = v.findViewById(R.id.user_img);
                title = v.findViewById(R.id.user_name);
                text = v.findViewById(R.id.msg);
                yes = v.findViewById(R.id.yes);
                no = v.findViewById(R.id.no);
            }
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            Object item = items.get(position);
            // Holders are reused across rows and item types, so both buttons are hidden first and
            // each branch shows only the ones it needs.
            holder.yes.setVisibility(View.GONE);
            holder.no.setVisibility(View.GONE);
            if (item instanceof NotificationItemmodel) {
                NotificationItemmodel n = (NotificationItemmodel) item;
                holder.title.setText(n.getT());
                holder.text.setText(n.getMsg());
                Glide.with(MessageScreen.this).load(GameHelper.getImageUrl(n.getPp())).placeholder(R.drawable.bg_userw).into(holder.userImage);
                holder.no.setVisibility(View.VISIBLE);
                // The constant comes first, so a null rtype counts as an ordinary notification.
                if ("FR".equals(n.getRtype())) {
                    holder.yes.setVisibility(View.VISIBLE);
                    holder.yes.setText(R.string.accept);
                    holder.no.setText(R.string.reject);
                    holder.yes.setOnClickListener(v -> answer(n, 1));
                    holder.no.setOnClickListener(v -> answer(n, 0));
                } else {
                    holder.no.setText(R.string.delete);
                    holder.no.setOnClickListener(v -> {
                        // The row is removed locally right after the HN request, without waiting
                        // for an answer.
                        EventSender.sendHideNotification(n.getId());
                        items.remove(n);
                        notifyDataSetChanged();
                    });
                }
            } else if (item instanceof MsgModel) {
                MsgModel m = (MsgModel) item;
                holder.title.setText(m.getPn());
                holder.text.setText(m.getMsg());
                // Unlike notification pictures, the conversation picture is loaded as given,
                // without going through GameHelper.getImageUrl.
                Glide.with(MessageScreen.this).load(m.getPp()).placeholder(R.drawable.bg_userw).into(holder.userImage);
                holder.itemView.setOnClickListener(v -> {
                    // The loader stays up until the 1032 history answer arrives.
                    loaderDialog.show();
                    EventSender.sendGetMatchMenu(m.getCovId());
                });
            } else {
                // Any item that is neither a notification nor a conversation is taken as an offer;
                // setData fills offers with StoreData.Card objects.
                StoreData.Card c = (StoreData.Card) item;
                holder.title.setText(c.getName());
                // The row's text is the offer's gold, in compact form.
                holder.text.setText(PrefrenceManager.formatCompact(c.getGold()));
                holder.yes.setVisibility(View.VISIBLE);
                holder.yes.setText(R.string.buy);
                holder.yes.setOnClickListener(v -> buy(c));
            }
        }

        /** Through Play billing, the offer's name its product; the lobby's billing listener takes the result. */
        private void buy(StoreData.Card c) {
            // The callback reports whether the purchase flow opened; on success the offer's name
            // is stored with setPurchaseId, otherwise an error alert is shown.
            GoldStore.purchase(MessageScreen.this, Dashboard.billingClient, c.getName(), opened -> {
                if (opened) {
                    PrefrenceManager.setPurchaseId(c.getName());
                } else {
                    BoosterDialog.showAlert(getString(R.string.error), getString(R.string.google_err), getString(R.string.btn_ok), "");
                }
            });
        }

        private void answer(NotificationItemmodel n, int res) {
            // res is 1 to accept and 0 to reject, as set by the two buttons; the loader is shown
            // while the answer is awaited.
            loaderDialog.show();
            EventSender.sendRespondFriendRequest(n.getId(), res);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume both point the dispatcher and BoosterDialog at this screen.
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = messageHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this class's static handler is cleared; GameHelper.gameHandler is left for the next
        // screen's onResume to replace.
        messageHandler = null;
    }
}
