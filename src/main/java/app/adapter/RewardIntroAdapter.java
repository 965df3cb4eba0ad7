/*
 * Shows a short paged introduction to reward features in a RecyclerView, either one page or five
 * depending on the mini-game flag given at construction. Each view holder sizes every image,
 * margin and label of the inflated item from the screen scaling helpers. It fills the labels with
 * chip figures computed from the constructor's chips and won amount, and starts with all five rows
 * hidden. Binding then shows only the row whose index matches the position and wires the play
 * button. That button's click is rate-limited through a timestamp shared with Dashboard, then
 * either opens another activity or shows the loader and sends a socket request.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.socket.EventSender;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.GemsConverter;
import com.drarirel.mindi.activity.MiniGame;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

/**
 * Declared without a holder type parameter, so the framework hands plain ViewHolders to
 * onBindViewHolder, which casts them.
 */
public class RewardIntroAdapter extends RecyclerView.Adapter {
    /**
     * Used for the resource identifier lookup of the row ids and for starting activities.
     */
    Context context;
    SoundManager controller;
    GameHelper scaler;
    /**
     * Used as the Intent's source and for overriding the transition animation after a launch.
     */
    Activity activity;
    /**
     * Shown with a wait message before each socket request in handleClick; nothing in this adapter
     * dismisses it.
     */
    LoadingDialog loader;
    /**
     * True gives one item and the mini-game icons and glow; false gives five items and the
     * gold-event drawables.
     */
    boolean miniGame;
    /**
     * Both feed every ratio label, with chips as the divisor, so chips must be nonzero or the long
     * division in the holder throws ArithmeticException.
     */
    long chips, wonAmount;

    /**
     * Only stores values; all measuring and text setting happens later in each holder's
     * constructor, so a holder reads chips and wonAmount once when it is built and later field
     * changes don't reach it.
     */
    public RewardIntroAdapter(Activity activity, Context ctx, LoadingDialog loader, boolean miniGame, SoundManager controller,
                              long chips, long wonAmount) {
        this.context = ctx;
        this.activity = activity;
        this.controller = controller;
        this.scaler = GameHelper.getInstance();
        this.loader = loader;
        this.miniGame = miniGame;
        this.chips = chips;
        this.wonAmount = wonAmount;
    }
    /**
     * Built once per inflated item and reused across positions by RecyclerView, so all sizing and
     * text are set here instead of on each bind.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Indexed by adapter position: bindItem makes rows[position] visible and hides the other
         * four.
         */
        RelativeLayout[] rows = new RelativeLayout[5];
        TextView playNowText;
        public RewardViewHolder(View itemView) {
            super(itemView);
            // Heights go through scaleY against a 720-pixel reference; with baseScreenHeight 1080,
            // scaleY(260) gives 1080 * 260 / 720 = 390.
            FrameLayout.LayoutParams container = (FrameLayout.LayoutParams) itemView.findViewById(R.id.back).getLayoutParams();
            container.width = scaler.scaleIntByHeight(552);
            container.height = scaleY(260);

            // Rows are looked up by their resource names rel1..rel5
            for (int i = 0; i < rows.length; i++) {
                // Each of rel1 to rel5 must exist in the item layout, since getIdentifier returns
                // 0 for an unknown name, findViewById then returns null and the next line throws.
                // Starting hidden means nothing shows until bindItem picks a row.
                rows[i] = itemView.findViewById(context.getResources().getIdentifier("rel" + (i + 1), "id", context.getPackageName()));
                rows[i].setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams icon=(LinearLayout.LayoutParams) itemView.findViewById(R.id.mini_game_img).getLayoutParams();
            icon.width=scaler.scaleIntByHeight(137);
            icon.height=scaleY(103);

            TextView title=itemView.findViewById(R.id.mini_game_txt);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            title.setTypeface(AppFonts.typeface);

            LinearLayout.LayoutParams icon2=(LinearLayout.LayoutParams)itemView.findViewById(R.id.mini_icon2).getLayoutParams();
            icon2.width=scaler.scaleIntByHeight(142);
            icon2.height=scaleY(206);

            TextView title2=itemView.findViewById(R.id.mini_txt2);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            title2.setTypeface(AppFonts.typeface);

            ImageView eventImg=itemView.findViewById(R.id.event_icon);
            // The same flag picks the glow background and the second event icon below, so all of
            // this section's art follows one mode.
            eventImg.setBackgroundResource(miniGame?R.drawable.ic_free_minigame:R.drawable.ic_free_goldevent);

            LinearLayout.LayoutParams icon3=(LinearLayout.LayoutParams)eventImg.getLayoutParams();
            icon3.width=scaleY(30);
            // Mini-game icons are square at scaleY(30); gold-event icons keep that width but take
            // a shorter height scaled through scaler instead of scaleY.
            if (miniGame)
                icon3.height=scaleY(30);
            else {
                icon3.height = scaler.scaleIntByHeight(22);
            }
            TextView title3=itemView.findViewById(R.id.mini_txt3);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            title3.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams container1=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.mini_game_icon).getLayoutParams();
            // A negative left margin pulls this icon past its parent's left edge; the same -80 and
            // 40 offsets recur on each section's header icon.
            container1.leftMargin=scaler.scaleIntByHeight(-80);
            container1.topMargin=scaleY(40);
            container1.width=scaler.scaleIntByHeight(144);
            container1.height=scaleY(107);
            itemView.findViewById(R.id.mini_game_icon).setBackgroundResource(miniGame?R.drawable.info_glow_mini:R.drawable.info_glow_free_gold);

            RelativeLayout.LayoutParams lin3=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.lin3).getLayoutParams();
            lin3.leftMargin=scaler.scaleIntByHeight(-20);

            TextView title4=itemView.findViewById(R.id.mini_txt4);
            title4.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            title4.setTypeface(AppFonts.typeface);

            ImageView eventImg1=itemView.findViewById(R.id.event_icon1);
            eventImg1.setBackgroundResource(miniGame?R.drawable.ic_free_minigame:R.drawable.ic_free_goldevent);

            LinearLayout.LayoutParams icon4=(LinearLayout.LayoutParams)eventImg1.getLayoutParams();
            icon4.width=scaleY(30);
            if (miniGame)
                icon4.height=scaleY(30);
            else {
                icon4.height = scaler.scaleIntByHeight(22);
            }

            TextView title5=itemView.findViewById(R.id.mini_txt5);
            title5.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            title5.setTypeface(AppFonts.typeface);



            // Labels are set once here from the constructor values, not in bindItem. The last
            // label is wonAmount * 6000 / chips in long arithmetic, multiplied first and then
            // truncated: chips 2000 and wonAmount 500 give 3,000,000 / 2000 = 1500, while chips
            // 7000 and wonAmount 1 give 6000 / 7000 = 0.
            title2.setText(PrefrenceManager.formatCompact(chips)+" Won chips = ");
            title3.setText(" "+PrefrenceManager.formatCompact(wonAmount));
            title4.setText(PrefrenceManager.formatCompact(6000L)+" = ");
            title5.setText(" "+PrefrenceManager.formatCompact(((wonAmount*6000L)/(chips))));



            // The second section repeats the first section's pattern with its own ids and sizes,
            // but its small icons use fixed 30 by 22 sizes whatever the mini-game flag.
            LinearLayout.LayoutParams in1=(LinearLayout.LayoutParams)itemView.findViewById(R.id.hollywood_img).getLayoutParams();
            in1.width=scaler.scaleIntByHeight(117);
            in1.height=scaleY(108);

            TextView tit1=itemView.findViewById(R.id.hollywood_txt);
            tit1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit1.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams lin2=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.hollywood_lin2).getLayoutParams();
            lin2.leftMargin=scaler.scaleIntByHeight(16);

            LinearLayout.LayoutParams in2=(LinearLayout.LayoutParams)itemView.findViewById(R.id.hollywood_icon2).getLayoutParams();
            in2.width=scaler.scaleIntByHeight(221);
            in2.height=scaleY(191);

            TextView tit2=itemView.findViewById(R.id.holly_txt2);
            tit2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit2.setTypeface(AppFonts.typeface);

            ImageView in3=itemView.findViewById(R.id.holly_event_icon1);
            // ret is reassigned to each small icon's own params object before writing, so each
            // pair of width and height writes touches only the icon just fetched.
            LinearLayout.LayoutParams ret=(LinearLayout.LayoutParams)in3.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tit3=itemView.findViewById(R.id.holly_txt3);
            tit3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit3.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams in4=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.holly_icon).getLayoutParams();
            in4.width=scaler.scaleIntByHeight(167);
            in4.height=scaleY(109);
            in4.leftMargin=scaler.scaleIntByHeight(-80);
            in4.topMargin=scaleY(40);

            RelativeLayout.LayoutParams hollyLin3=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.holly_lin3).getLayoutParams();
            hollyLin3.leftMargin=scaler.scaleIntByHeight(20);

            TextView tit4=itemView.findViewById(R.id.holly_txt4);
            tit4.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit4.setTypeface(AppFonts.typeface);

            ImageView in5=itemView.findViewById(R.id.holly_event_icon2);
            ret=(LinearLayout.LayoutParams)in5.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tit5=itemView.findViewById(R.id.holly_txt5);
            tit5.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit5.setTypeface(AppFonts.typeface);


            tit2.setText(PrefrenceManager.formatCompact(chips)+" Won chips = ");
            tit3.setText(" "+PrefrenceManager.formatCompact(wonAmount));
            tit4.setText(PrefrenceManager.formatCompact(6000L)+" = ");
            tit5.setText(PrefrenceManager.formatCompact(((wonAmount*6000L)/(chips))));



            // The third, fourth and fifth sections follow the same pattern and differ in ids,
            // image sizes and a scaleY(100) top margin on their third line.
            LinearLayout.LayoutParams in6=(LinearLayout.LayoutParams)itemView.findViewById(R.id.slot_img).getLayoutParams();
            in6.width=scaler.scaleIntByHeight(104);
            in6.height=scaleY(77);

            TextView tit6=itemView.findViewById(R.id.slot_txt);
            tit6.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit6.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams slot=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.slot_lin2).getLayoutParams();
            slot.leftMargin=scaler.scaleIntByHeight(16);

            LinearLayout.LayoutParams in7=(LinearLayout.LayoutParams)itemView.findViewById(R.id.slot_icon2).getLayoutParams();
            in7.width=scaler.scaleIntByHeight(264);
            in7.height=scaleY(159);

            TextView tit7=itemView.findViewById(R.id.slot_txt2);
            tit7.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit7.setTypeface(AppFonts.typeface);

            ImageView in8=itemView.findViewById(R.id.slot_event_icon1);
            ret=(LinearLayout.LayoutParams)in8.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tit9=itemView.findViewById(R.id.slot_txt3);
            tit9.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit9.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams in9=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.slot_icon).getLayoutParams();
            in9.width=scaler.scaleIntByHeight(161);
            in9.height=scaleY(118);
            in9.leftMargin=scaler.scaleIntByHeight(-80);
            in9.topMargin=scaleY(40);

            RelativeLayout.LayoutParams lin4=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.slot_lin3).getLayoutParams();
            lin4.leftMargin=scaler.scaleIntByHeight(20);
            lin4.topMargin=scaleY(100);

            TextView tit10=itemView.findViewById(R.id.slot_txt4);
            tit10.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit10.setTypeface(AppFonts.typeface);

            ImageView in11=itemView.findViewById(R.id.slot_event_icon2);
            ret=(LinearLayout.LayoutParams)in11.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tit11=itemView.findViewById(R.id.slot_txt5);
            tit11.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tit11.setTypeface(AppFonts.typeface);


            tit7.setText(PrefrenceManager.formatCompact(chips)+" Won chips = ");
            tit9.setText(" "+PrefrenceManager.formatCompact(wonAmount));
            tit10.setText(PrefrenceManager.formatCompact(6000L)+" = ");
            tit11.setText(PrefrenceManager.formatCompact(((wonAmount*6000L)/(chips))));


            LinearLayout.LayoutParams i1=(LinearLayout.LayoutParams)itemView.findViewById(R.id.convert_img).getLayoutParams();
            i1.width=scaler.scaleIntByHeight(104);
            i1.height=scaleY(77);

            TextView ti1=itemView.findViewById(R.id.convert_txt);
            ti1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            ti1.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams con=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.convert_lin2).getLayoutParams();
            con.leftMargin=scaler.scaleIntByHeight(16);

            LinearLayout.LayoutParams i2=(LinearLayout.LayoutParams)itemView.findViewById(R.id.convert_icon2).getLayoutParams();
            i2.width=scaler.scaleIntByHeight(165);
            i2.height=scaleY(188);

            TextView ti2=itemView.findViewById(R.id.convert_txt2);
            ti2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            ti2.setTypeface(AppFonts.typeface);

            ImageView i3=itemView.findViewById(R.id.convert_event_icon1);
            ret=(LinearLayout.LayoutParams)i3.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView ti3=itemView.findViewById(R.id.convert_txt3);
            ti3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            ti3.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams i4=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.convert_icon).getLayoutParams();
            i4.width=scaler.scaleIntByHeight(176);
            i4.height=scaleY(91);
            i4.leftMargin=scaler.scaleIntByHeight(-80);
            i4.topMargin=scaleY(40);

            RelativeLayout.LayoutParams con2=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.convert_lin3).getLayoutParams();
            con2.leftMargin=scaler.scaleIntByHeight(20);
            con2.topMargin=scaleY(100);

            TextView ti4=itemView.findViewById(R.id.convert_txt4);
            ti4.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            ti4.setTypeface(AppFonts.typeface);

            ImageView i5=itemView.findViewById(R.id.convert_event_icon2);
            ret=(LinearLayout.LayoutParams)i5.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView ti5=itemView.findViewById(R.id.convert_txt5);
            ti5.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            ti5.setTypeface(AppFonts.typeface);


            ti2.setText(PrefrenceManager.formatCompact(chips)+" Won chips = ");
            ti3.setText(" "+PrefrenceManager.formatCompact(wonAmount));
            ti4.setText(" "+PrefrenceManager.formatCompact(6000L)+" = ");
            ti5.setText(" "+PrefrenceManager.formatCompact(((wonAmount*6000L)/(chips))));


            LinearLayout.LayoutParams img=(LinearLayout.LayoutParams)itemView.findViewById(R.id.lotto_img).getLayoutParams();
            img.width=scaler.scaleIntByHeight(102);
            img.height=scaleY(106);

            TextView tx1=itemView.findViewById(R.id.lotto_txt);
            tx1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tx1.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams txt=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.lotto_lin2).getLayoutParams();
            txt.leftMargin=scaler.scaleIntByHeight(16);

            LinearLayout.LayoutParams txt2=(LinearLayout.LayoutParams)itemView.findViewById(R.id.lotto_icon2).getLayoutParams();
            txt2.width=scaler.scaleIntByHeight(165);
            txt2.height=scaleY(188);

            TextView tx3=itemView.findViewById(R.id.lotto_txt2);
            tx3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tx3.setTypeface(AppFonts.typeface);

            ImageView tx4=itemView.findViewById(R.id.lotto_event_icon1);
            ret=(LinearLayout.LayoutParams)tx4.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tx5=itemView.findViewById(R.id.lotto_txt3);
            tx5.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tx5.setTypeface(AppFonts.typeface);

            RelativeLayout.LayoutParams tx6=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.lotto_icon).getLayoutParams();
            tx6.width=scaler.scaleIntByHeight(176);
            tx6.height=scaleY(91);
            tx6.leftMargin=scaler.scaleIntByHeight(-80);
            tx6.topMargin=scaleY(40);

            RelativeLayout.LayoutParams ln=(RelativeLayout.LayoutParams)itemView.findViewById(R.id.lotto_lin3).getLayoutParams();
            ln.leftMargin=scaler.scaleIntByHeight(20);
            ln.topMargin=scaleY(100);

            TextView tx7=itemView.findViewById(R.id.lotto_txt4);
            tx7.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tx7.setTypeface(AppFonts.typeface);

            ImageView tx8=itemView.findViewById(R.id.lotto_event_icon2);
            ret=(LinearLayout.LayoutParams)tx8.getLayoutParams();
            ret.width=scaler.scaleIntByHeight(30);
            ret.height=scaleY(22);

            TextView tx10=itemView.findViewById(R.id.lotto_txt5);
            tx10.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
            tx10.setTypeface(AppFonts.typeface);


            tx3.setText(PrefrenceManager.formatCompact(chips)+" Won chips = ");
            tx5.setText(" "+PrefrenceManager.formatCompact(wonAmount));
            tx7.setText(" "+PrefrenceManager.formatCompact(6000L)+" = ");
            tx10.setText(" "+PrefrenceManager.formatCompact(((wonAmount*6000L)/(chips))));



            // Kept as a field because bindItem sets its text and visibility and attaches the click
            // listener for each position.
            playNowText = itemView.findViewById(R.id.txt_playnow);

            FrameLayout.LayoutParams playNow = (FrameLayout.LayoutParams) playNowText.getLayoutParams();
            playNow.width = scaler.scaleIntByHeight(138);
            playNow.height = scaleY(52);
            // Bottom margin and bottom padding both scale with screen height, so the label keeps
            // its place inside the button on any screen.
            playNow.bottomMargin = scaleY(10);

            playNowText.setPadding(0, 0, 0, scaleY(5));
            playNowText.setTypeface(AppFonts.typeface);
            playNowText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleByDisplayX(20));
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; passing the parent
     * still lets the inflater build layout params for the root.
     */
    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate a layout for each item
        final View contestView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mini_free_reward_intro, viewGroup, false);

        return new RewardViewHolder(contestView);
    }
    /**
     * Maps a size in 720-high reference units to the current screen height, multiplying before
     * dividing so truncation happens once: with baseScreenHeight 1600, scaleY(22) = 35200 / 720 =
     * 48.
     */
    private int scaleY(int i) {
        return (GameHelper.baseScreenHeight * i) / 720;
    }

    /**
     * Only position 0 gets its label set to Play Now and forced visible; other positions leave the
     * button's text and visibility as the layout or an earlier binding of the recycled holder left
     * them.
     */
    public void bindItem(RewardViewHolder holder, final int position) {
        if (position == 0) {
            holder.playNowText.setText("Play Now");
            holder.playNowText.setVisibility(View.VISIBLE);
        }

        // Because holders are recycled, every row is reset on each bind rather than only showing
        // the new one; getItemCount keeps positions within the five rows.
        for (int i = 0; i < holder.rows.length; i++)
            holder.rows[i].setVisibility(position == i ? View.VISIBLE : View.GONE);


        // The lambda captures this bind's position, and setting the listener replaces the one left
        // by any earlier binding of the same holder.
        holder.playNowText.setOnClickListener(v -> handleClick(position, v));

    }

    /**
     * Runs from the play button; the bound position picks the action, so the page shown and the
     * action taken stay paired.
     */
    private void handleClick(int position, View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - Dashboard.lastClickTime2 < 1000) return;
        Dashboard.lastClickTime2 = SystemClock.elapsedRealtime();
        // The click sound and message 1204 to Dashboard's handler go out for every accepted click
        // before the switch, whatever the position.
        controller.playButtonClickSound();
        Dashboard.uiHandler.sendEmptyMessage(1204);
        switch (position) {
            case 0:
                context.startActivity(new Intent(activity, MiniGame.class));
                // Called right after startActivity so the launch uses transition_in for entry and
                // the none resource for exit.
                activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
            case 1:
                // The loader is shown before the request so it covers the wait for a reply;
                // positions 1, 2 and 4 all follow this show-then-send order and differ only in the
                // event sent.
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendSpinHistoryEvent();
                break;
            case 2:
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendShowLeaderboard();
                break;
            // Case 4 is written before case 3, but every case ends in break, so the order has no
            // effect. A position outside 0 to 4 matches no case, so that click only plays the
            // sound and sends the message.
            case 4: {
                loader.show();
                loader.setMessage("Please Wait...");
                EventSender.sendGetLeagueList();
                break;
            }
            case 3:
                // Same launch-and-transition sequence as position 0, aimed at GemsConverter.
                context.startActivity(new Intent(activity, GemsConverter.class));
                activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // In mini-game mode only position 0 exists, so the MiniGame launch is the only action
        // reachable; otherwise positions 0 to 4 map to the five rows and the five switch cases.
        return miniGame ? 1 : 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders for this adapter
        // and always returns RewardViewHolder.
        bindItem((RewardViewHolder) holder, position);
    }

}
