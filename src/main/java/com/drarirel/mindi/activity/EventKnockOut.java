package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;

import app.socket.BoosterDialog;

/**
 * The knockout event screen. The socket dispatcher reaches it through the static mainHandler.
 */
public class EventKnockOut extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler mainHandler;
    LoadingDialog loaderDialog;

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
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_knock_out);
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
        mainHandler = new Handler(this::handleMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.currentActivity2 = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = mainHandler;
        BoosterDialog.currentActivity2 = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler = null;
    }
}
