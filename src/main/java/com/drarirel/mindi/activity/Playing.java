package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.MagicTextView;

import app.adapter.EmojiAdapter;
import app.adapter.MessageAdapter;
import app.socket.BoosterDialog;

/**
 * The card table. The socket dispatcher reaches it through the static animationHandler.
 */
public class Playing extends Activity {

    /**
     * The table's one handler: set in onCreate, cleared in onDestroy, published as
     * GameHelper.gameHandler while the table is in front.
     */
    public static Handler animationHandler;
    /** The open table, or null. */
    public static Playing instance;
    public static String tableId;
    public static int mySeatIndex;
    public static boolean isAutoPlay;
    public static boolean isStarGame;
    public static int maxBetSlots;
    public static String lastMessage;

    private boolean handleMessage(Message msg) {
        return false;
    }

    /** Click target of PlayingClickListener, with the values it captured and the clicked view. */
    static void dispatchCardUpdate(Playing host, int position, LinearLayout container, MagicTextView magicText,
                                   TextView label, LinearLayout rowLayout, MessageAdapter[] rowItems,
                                   RecyclerView recycler, ImageView icon, TextView subtitle,
                                   EmojiAdapter[] options, View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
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
        instance = this;
        animationHandler = new Handler(this::handleMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameHelper.gameHandler = animationHandler;
        BoosterDialog.currentActivity2 = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = animationHandler;
        BoosterDialog.currentActivity2 = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animationHandler = null;
        instance = null;
    }
}
