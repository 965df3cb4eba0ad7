/*
 * Shows a full-screen list of chip history entries passed in as a JSON string through the
 * launching intent's "data" extra. onCreate inflates the layout, finds and sizes the views from
 * GameHelper's screen metrics, and builds a Handler. It then attaches the inner adapter to the
 * RecyclerView and only after that parses the JSON into ChipsHistoryModel rows. The adapter reads
 * the activity's historyItems field directly, so replacing that list and calling
 * notifyDataSetChanged is how rows reach the screen. In onPause and onResume the activity
 * publishes its Handler and itself through static fields of GameHelper and BoosterDialog, so other
 * code can post messages to this screen.
 */
package com.drarirel.mindi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.ChipsHistoryModel;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

import app.socket.BoosterDialog;

import app.socket.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipsHistory extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in setupHandler and stored in GameHelper.gameHandler in onPause and onResume; its
     * messages close the screen or show and hide loadingOverlay.
     */
    Handler handler;
    RecyclerView goldRecycler;
    GameHelper appHelper;


    /**
     * Raw list of ChipsHistoryModel rows; it starts empty in the constructor, loadHistory replaces
     * it as a whole, and the adapter reads it for both the count and binding.
     */
    ArrayList historyItems;


    /**
     * Set only in hideSystemUi; until then it is 0, so onWindowFocusChanged skips reapplying the
     * fullscreen flags.
     */
    int sdkVersion;

    LinearLayout titleLayout,centerLayout;
    FrameLayout headerLayout;
    TextView invitePlayText;
    ImageView closeButton;




    ChipsHistoryAdapter adapter;

    /**
     * Column heading views, found in setupViews by the resource names txt1 to txt4.
     */
    TextView[] textViews= new  TextView[4];
    LoadingDialog loadingOverlay;
    SoundManager dataManager;


    /**
     * Runs before onCreate, so the list is not null when the adapter first asks for its size.
     */
    public ChipsHistory() {
        appHelper = GameHelper.getInstance();
        historyItems = new ArrayList();

    }

    /**
     * Must run after setContentView and before setupViews, which reads centerLayout and
     * titleLayout from these lookups.
     */
    private void bindViews() {
        headerLayout = findViewById(R.id.header);
        invitePlayText = findViewById(R.id.invite_play_txt);
        closeButton = findViewById(R.id.close);
        centerLayout = findViewById(R.id.center_linear);
        titleLayout = findViewById(R.id.title_linear);

        goldRecycler = findViewById(R.id.gold_recycler);
    }

    private void hideSystemUi() {
        DebugLog.log(">>>ChipsHistory  hideSystemUI calledS");

        sdkVersion = Build.VERSION.SDK_INT;
        // keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // immersive sticky fullscreen without navigation bar
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = this.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int paramAnonymousInt) {
                    // When a visibility change clears the flag with value 4, the same flag set is
                    // applied again, so the bars hide again after the user reveals them.
                    if ((paramAnonymousInt & 4) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });
        }

    }

    /**
     * Expects an object whose "data" key holds an array; Gson maps each element to a
     * ChipsHistoryModel, and the new list replaces the old one before the adapter is told to
     * redraw.
     */
    private void loadHistory(String s)
    {
        DebugLog.log( ">>>ChipsHistory chis-history data "+s);
        JSONArray dataArr  ;
        try
        {
            JSONObject chipObj = new JSONObject(s);
            dataArr = chipObj.getJSONArray("data");
            historyItems = new Gson().fromJson(
                    dataArr.toString(), new TypeToken<List<ChipsHistoryModel>>(){}.getType());
            adapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            // On a JSONException the previous list stays in place and the error is reported under
            // the CHIPSHISTORY tag.
            EventSender.reportExceptionAsync(getApplicationContext(), "CHIPSHISTORY", "preparedata", e);
            e.printStackTrace();
        }


    }

    /**
     * Sizes views from reference dimensions: heights through scale, widths through GameHelper's
     * height- and width-based helpers, and text sizes in raw pixels so Android applies no further
     * density scaling.
     */
    private void setupViews() {
        FrameLayout.LayoutParams layoutParams;
        invitePlayText = findViewById(R.id.invite_play_txt);
        layoutParams = (android.widget.FrameLayout.LayoutParams) invitePlayText.getLayoutParams();
        // With baseScreenHeight 1080, scale(181) gives 181 * 1080 / 720 = 271 pixels.
        layoutParams.height = this.scale(181);
        layoutParams.width = this.appHelper.scaleIntByHeight(846);
        invitePlayText.setPadding(0,this.scale(28), 0, 0);
        invitePlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleByDisplayX(46.0F));
        invitePlayText.setTypeface(AppFonts.typeface);

        closeButton = findViewById(R.id.close);
        layoutParams = (android.widget.FrameLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.width = this.scale(88);
        layoutParams.height = this.scale(92);
        layoutParams.topMargin = this.scale(16);
        layoutParams.rightMargin = this.appHelper.scaleIntByHeight(16);
        closeButton.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams1;

        layoutParams1 = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        // The negative scaled top margin moves the center block up into the space above it.
        layoutParams1.topMargin = this.appHelper.scaleIntByW(-80);
        layoutParams1.width = this.appHelper.scaleIntByHeight(1150);

        layoutParams1 = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams1.height = this.appHelper.scaleIntByW(70);



        for (int idx = 0; idx < this.textViews.length; ++idx) {
            Resources res= this.getResources();
            // getIdentifier resolves the ids "txt1" to "txt4" by name at run time, so idx 0 to 3
            // maps to the digits 1 to 4.
            this.textViews[idx] = findViewById(res.getIdentifier("txt" + (idx+1) , "id", this.getPackageName()));
            this.textViews[idx].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleByDisplayX(28.0F));
            this.textViews[idx].setTypeface(AppFonts.typeface);

        }


        closeButton.setOnClickListener(this);
    }

    /**
     * Also dismisses the loading overlay and any dialogs GameHelper tracks for this activity, then
     * plays the exit animation; the close button and handler code 1055 both end up here.
     */
    public void finish() {
        super.finish();
        this.loadingOverlay.dismiss();
        GameHelper.dismissActiveDialogs(this, ">>>ChipsHistory ");
        this.overridePendingTransition(0, R.anim.transition_out);
    }

    /**
     * Only the close button is handled, and the click sound plays before the screen closes.
     */
    public void onClick(View v) {
        if(v== closeButton)
        {
            dataManager.playButtonClickSound();
            this.finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chips_history);
        // restored after process death: restart from the splash screen
        if (savedInstanceState != null) {
            this.finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            this.finish();
            this.overridePendingTransition(R.anim.transition_in, R.anim.none);
        }

        EventSender.sendTableSessionEvent("CHIPSHISTORY");
        // Installs a CrashHandler as the default handler for uncaught exceptions on every thread
        // of the process.
        Thread.setDefaultUncaughtExceptionHandler(new com.drarirel.mindi.util.CrashHandler(this));
        dataManager = SoundManager.getInstance(this);
        loadingOverlay = new LoadingDialog(this);
        // bindViews must come before setupViews, which reads the layouts bindViews found.
        bindViews();
        setupViews();
        setupHandler();



        Intent intent = this.getIntent();
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         goldRecycler.setLayoutManager(layoutManager);
         // The adapter must exist before loadHistory runs, because loadHistory calls
         // notifyDataSetChanged on it.
         adapter = new ChipsHistoryAdapter(this);
         goldRecycler.setAdapter(adapter);
        if (intent != null) {
            // If the "data" extra is absent, getStringExtra returns null and that null is passed
            // to loadHistory.
            loadHistory(intent.getStringExtra("data"));
        }
        // Runs last and also sets sdkVersion, which onWindowFocusChanged reads.
        hideSystemUi();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Handler and this activity stay published in GameHelper and BoosterDialog while
        // paused, so messages posted by other code still reach this screen. The session is then
        // marked inactive and IronSource is told the activity paused.
        GameHelper.gameHandler = handler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionInactive();
        IronSource.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = this.handler;
        BoosterDialog.appContext = this;
        BoosterDialog.screenActivity = this;
        PrefrenceManager.markSessionActive();
        // If a table rejoin was flagged while this screen was away, GameHelper checks it now that
        // the screen is in front.
        if (GameHelper.rejoinRequested) {
            GameHelper.checkRejoinTable();
        }
        IronSource.onResume(this);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, reapplies the same fullscreen flags
        // that hideSystemUi set.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }

    /**
     * Message codes: 1055 closes the activity, 1054 hides the loading overlay, 1078 shows it with
     * the please-wait text, and 1079 shows it with the reconnecting text. Any other code is
     * ignored.
     */
    private void setupHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1055:
                        ChipsHistory.this.finish();
                        break;
                    case 1054:
                    {
                        loadingOverlay.dismiss();
                        break;
                    }
                    case 1078:
                    {
                        loadingOverlay.show();
                        loadingOverlay.setMessage(getString(R.string.pleasewait));
                        break;
                    }
                    case 1079:
                    {
                        DebugLog.log( ">>>ChipsHistory  SHOWRECONNECTLOADER called");
                        // Dismissing first resets the overlay, so it can be shown again with the
                        // reconnect message even if it was already open.
                        loadingOverlay.dismiss();
                        loadingOverlay.show();
                        loadingOverlay.setMessage(getString(R.string.reconnecting_msg));
                        break;
                    }

                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * Converts a size given for a 720-pixel-high reference screen to baseScreenHeight. It
     * multiplies before dividing to keep precision, and integer division truncates, for example 47
     * * 1080 / 720 = 70.
     */
    private int scale(int unit) {
        return unit * GameHelper.baseScreenHeight / 720;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Declared as an inner class so it can use historyItems, scale, appHelper and the resources of
     * the enclosing activity.
     */
    public class ChipsHistoryAdapter extends RecyclerView.Adapter<ChipsHistoryAdapter.ChipsHistoryViewHolder> {

        Context context;

        public class ChipsHistoryViewHolder extends RecyclerView.ViewHolder {

            TextView titleText,previousText,currentGoldText,totalGoldText;
            ImageView indicator;
            ImageView[] chipImages = new ImageView[3];
            LinearLayout itemBack;

            /**
             * All row layout sizing happens here once per inflated row, so onBindViewHolder only
             * sets text, drawables and chip image sizes.
             */
            public ChipsHistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                LinearLayout.LayoutParams layoutParams;
                itemBack = itemView.findViewById(R.id.item_back);
                FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) itemBack.getLayoutParams();
                backParams.width = appHelper.scaleIntByHeight(1150);
                backParams.height = scale(84);

                titleText = itemView.findViewById(R.id.title);
                layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                layoutParams.leftMargin = appHelper.scaleIntByHeight(4);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(24.0F));
                titleText.setTypeface(AppFonts.typeface);



                for (int idx = 0; idx < chipImages.length; ++idx)
                {
                    Resources res= getResources();
                    // Chip images are looked up by the names g1 to g3, matching idx 0 to 2.
                    chipImages[idx] = itemView.findViewById(res.getIdentifier("g" + (idx + 1) , "id", getPackageName()));
                    layoutParams = (LinearLayout.LayoutParams) chipImages[idx].getLayoutParams();
                    layoutParams.width = scale(47);
                    layoutParams.height = scale(49);
                    // Only the middle chip image (idx 1) gets the 10-unit margin; the first and
                    // third get 40.
                    layoutParams.leftMargin = appHelper.scaleIntByHeight(idx == 1 ?  10 : 40);
                }

                previousText = itemView.findViewById(R.id.previous);
                layoutParams = (LinearLayout.LayoutParams) previousText.getLayoutParams();
                layoutParams.leftMargin = appHelper.scaleIntByHeight(20);
                previousText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(24.0F));
                previousText.setTypeface(AppFonts.typeface);

                indicator = itemView.findViewById(R.id.indicator);
                layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                // Same formula as scale, written inline: with baseScreenHeight 1080 the width is
                // 36 * 1080 / 720 = 54.
                layoutParams.width = GameHelper.baseScreenHeight  * 36 / 720;
                layoutParams.height = GameHelper.baseScreenHeight  * 38 / 720;
                layoutParams.leftMargin = appHelper.scaleIntByHeight(20);

                currentGoldText = itemView.findViewById(R.id.current_gold);
                layoutParams = (LinearLayout.LayoutParams) currentGoldText.getLayoutParams();
                layoutParams.leftMargin = appHelper.scaleIntByHeight(6);
                currentGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(26.0F));
                currentGoldText.setTypeface(AppFonts.typeface);

                totalGoldText = itemView.findViewById(R.id.total_gold);
                layoutParams = (LinearLayout.LayoutParams) totalGoldText.getLayoutParams();
                layoutParams.leftMargin = appHelper.scaleIntByHeight(20);
                totalGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleByDisplayX(26.0F));
                totalGoldText.setTypeface(AppFonts.typeface);
            }
        }

        public ChipsHistoryAdapter(Context context) {
            this.context = context;

        }
        @NonNull
        @Override
        public ChipsHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chipsstore, parent, false);
            return new ChipsHistoryViewHolder(view);
        }



        @Override
        public void onBindViewHolder(@NonNull ChipsHistory.ChipsHistoryAdapter.ChipsHistoryViewHolder holder, int position) {

            // Items are cast from the raw list, so each element must be a ChipsHistoryModel, as
            // loadHistory produces.
            ChipsHistoryModel item = (ChipsHistoryModel)historyItems.get(position);

            holder.titleText.setText(item.getTp());
            holder.previousText.setText(PrefrenceManager.formatCompact(item.getPreviousGold()));
            holder.totalGoldText.setText(PrefrenceManager.formatCompact(item.getTotalGold()));

            // Zero and gains show in green; a loss such as -1500 is shown as "-" followed by the
            // compact form of 1500, next to the red indicator.
            if(item.getGold() >= 0)
            {
                holder.currentGoldText.setText(PrefrenceManager.formatCompact(item.getGold()));
                holder.indicator.setBackgroundResource(R.drawable.greeen);
            }
            else
            {
                holder.currentGoldText.setText("-"+PrefrenceManager.formatCompact(Math.abs(item.getGold())));
                holder.indicator.setBackgroundResource(R.drawable.red);
            }


            // All three chip images get the same icon, chosen by getIsgems. Codes 0 to 7 each set
            // a drawable and a size, and any other code leaves the image and size this holder had
            // from the row it showed before.
            for (int i = 0; i < holder.chipImages.length; i++)
            {
                LinearLayout.LayoutParams layoutParams;
                layoutParams = (LinearLayout.LayoutParams) holder.chipImages[i].getLayoutParams();
                switch (item.getIsgems())
                {
                    case 0:
                        holder.chipImages[i].setBackgroundResource(R.drawable.ic_gold);
                        layoutParams.width =scale(41);
                        layoutParams.height = scale(42);
                        break;
                    case 1:
                        holder.chipImages[i].setBackgroundResource(R.drawable.ic_gems);
                        layoutParams.width =scale(46);
                        layoutParams.height = scale(36);
                        break;
                    case 2:
                        holder.chipImages[i].setBackgroundResource(R.drawable.stone_red);
                        layoutParams.width =scale(41);
                        layoutParams.height = scale(42);
                        break;
                    case 3:
                        holder.chipImages[i].setBackgroundResource(R.drawable.stone_green);
                        layoutParams.width =scale(41);
                        layoutParams.height = scale(42);
                        break;
                    case 4:
                        holder.chipImages[i].setBackgroundResource(R.drawable.stone_blue);
                        layoutParams.width =scale(41);
                        layoutParams.height = scale(42);
                        break;
                    case 5:
                        holder.chipImages[i].setBackgroundResource(R.drawable.ic_notes_star_player);
                        layoutParams.width =scale(49);
                        layoutParams.height = scale(39);
                        break;
                    case 6:
                        holder.chipImages[i].setBackgroundResource(R.drawable.ic_charm);
                        layoutParams.width =scale(34);
                        layoutParams.height = scale(38);
                        break;
                    case 7:
                        holder.chipImages[i].setBackgroundResource(R.drawable.ic_candy);
                        layoutParams.width =scale(44);
                        layoutParams.height = scale(49);
                        break;
                    default:
                        break;

                }

            }


            // The row background is set again on every bind, so recycled rows always show it.
            holder.itemBack.setBackgroundResource(R.drawable.tap_back1);

        }

        @Override
        public int getItemCount() {
            // Counts whatever list historyItems points at now, so the count follows the
            // replacement made in loadHistory.
            return historyItems.size();
        }
    }


}
