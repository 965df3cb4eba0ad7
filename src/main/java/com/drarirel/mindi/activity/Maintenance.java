/*
 * Shows a countdown screen and sends the player back to the splash screen when it runs out.
 * onCreate sizes the views and starts a CountDownTimer from GameHelper.lastBonusTime, read as
 * seconds. It then drops the BoosterDialog socket, cancels that dialog's bonus timer and hides the
 * system bars. Each tick rewrites timerText as hours:minutes:seconds through formatTime and
 * padTwoDigits. The screen shares static state with GameHelper and BoosterDialog: both the timer's
 * onFinish and finish() zero lastBonusTime and lastRewardTime. The back key is ignored, and the
 * close button ends the process.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.drarirel.mindi.R;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.CrashHandler;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.SoundManager;

import io.socket.client.Socket;
import app.socket.BoosterDialog;

public class Maintenance extends Activity implements View.OnClickListener {
   ImageView characterImage;
   /**
    * Shared GameHelper singleton, used here only for its display-scaling helpers.
    */
   GameHelper config = GameHelper.getInstance();
   /**
    * Kept so that finish() can cancel the timer started in startTimer.
    */
   CountDownTimer countDown;
   ImageView closeButton;
   LinearLayout inviteBackground;
   private String logPrefix = ">>>MAINTANANCE ";
   /**
    * Sound player whose only use here is the close-button click sound.
    */
   SoundManager sessionManager;
   /**
    * Filled by hideSystemUI and read by onWindowFocusChanged to decide whether to reapply the
    * full-screen flags.
    */
   int sdkVersion;
   /**
    * Static. createHandler sets it from onCreate, and finish() sets it back to null.
    */
   public static Handler uiHandler;
   TextView timerText;

   /**
    * Must run before styleViews and startTimer, because both read characterImage and timerText.
    */
   private void initViews() {
      this.inviteBackground = (LinearLayout)this.findViewById(R.id.bg_invite);
      this.characterImage = (ImageView)this.findViewById(R.id.character);
      this.timerText = (TextView)this.findViewById(R.id.timer_txt);
   }

   /**
    * Counts down seconds*1000 ms with a tick every 1000 ms. For example, 90 seconds gives 90000
    * ms, and the first tick shows 00:01:30.
    */
   private void startTimer(long seconds) {
      DebugLog.log(this.logPrefix + " StartTimer called " + seconds);
      CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000L) {
         // Remove the "res" listener, then disconnect and close the socket.
         // Nulling the field keeps later code from reusing the closed socket.
         public void onFinish() {
            GameHelper.isFbAdLoaded = false;
            GameHelper.isGoogleAdLoaded = false;
            Socket socket = BoosterDialog.socket;
            if(socket != null && socket.connected()) {
               GameHelper.isGoogleAdFailed = true;
               BoosterDialog.socket.off("res", BoosterDialog.socketListener);
               BoosterDialog.socket.disconnect();
               BoosterDialog.socket.close();
               BoosterDialog.socket = null;
            }

            GameHelper.lastBonusTime = 0L;
            GameHelper.lastRewardTime = 0L;
            Maintenance.this.startActivity(new Intent(Maintenance.this, SplashScreen.class));
            Maintenance.this.overridePendingTransition(R.anim.transition_in, R.anim.none);
            Maintenance.this.finish();
         }

         public void onTick(long millisUntilFinished) {
            Maintenance.this.timerText.setText("Game Will Be Start " + Maintenance.this.formatTime(millisUntilFinished) + " Hours...");
         }
      };
      this.countDown = timer;
      timer.start();
   }

   /**
    * Splits whole seconds into fields. For example, 3725000 ms gives 3725 s, so seconds 5, minutes
    * 62 % 60 = 2 and hours 1, which yields 01:02:05.
    */
   private String formatTime(long millis) {
      long totalSeconds = millis / 1000L;
      long seconds = totalSeconds % 60L;
      String minutes = this.padTwoDigits(totalSeconds / 60L % 60L);
      // Hours are not wrapped, so 100 hours shows as 100.
      String hours = this.padTwoDigits(totalSeconds / 3600L);
      StringBuilder builder = new StringBuilder();
      builder.append(hours);
      builder.append(":");
      builder.append(minutes);
      builder.append(":");
      builder.append(this.padTwoDigits(seconds));
      return builder.toString();
   }

   /**
    * Also stores the API level in sdkVersion, where onWindowFocusChanged reads it later.
    */
   private void hideSystemUI() {
      DebugLog.log(" hideSystemUI calledS");
      this.sdkVersion = Build.VERSION.SDK_INT;
      // keep the screen on
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      if(this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
         // immersive sticky full screen
         this.getWindow().getDecorView().setSystemUiVisibility(5894);
         final View decorView = this.getWindow().getDecorView();
         // The listener keeps a final reference to the decor view so it can reapply the same
         // flags.
         decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
               // hide the bars again once they are shown
               if((visibility & 4) == 0) {
                  decorView.setSystemUiVisibility(5894);
               }

            }
         });
      }

   }

   /**
    * Sizes are given against a 720-unit reference height and scaled to the device. Runs after
    * initViews, because it reads characterImage and timerText.
    */
   private void styleViews() {
      TextView inviteText = (TextView)this.findViewById(R.id.invite_play_txt);
      FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)inviteText.getLayoutParams();
      frameParams.height = this.scaleFrameSize(181);
      frameParams.width = this.config.scaleIntByHeight(846);
      inviteText.setPadding(0, this.scaleFrameSize(28), 0, 0);
      inviteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleByDisplayX(46.0F));
      inviteText.setTypeface(AppFonts.typeface);
      // closeButton is looked up here rather than in initViews, and onClick compares against this
      // reference.
      frameParams = (FrameLayout.LayoutParams)(this.closeButton = (ImageView)this.findViewById(R.id.close)).getLayoutParams();
      frameParams.width = this.scaleFrameSize(88);
      frameParams.height = this.scaleFrameSize(92);
      frameParams.topMargin = this.scaleFrameSize(16);
      frameParams.rightMargin = this.config.scaleIntByHeight(16);
      this.closeButton.setOnClickListener(this);
      LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)this.characterImage.getLayoutParams();
      linearParams.width = this.scaleLinearSize(1065);
      linearParams.height = this.scaleLinearSize(404);
      linearParams = (LinearLayout.LayoutParams)this.timerText.getLayoutParams();
      linearParams.width = this.scaleLinearSize(1164);
      linearParams.height = this.scaleLinearSize(76);
      this.timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleByDisplayX(50.0F));
      this.timerText.setTypeface(AppFonts.typeface);
      this.closeButton.setOnClickListener(this);
   }

   /**
    * Multiplies before dividing to keep precision. For example, baseScreenHeight 1080 and size 181
    * give 1080*181/720 = 271 after integer division.
    */
   private int scaleFrameSize(int size) {
      return GameHelper.baseScreenHeight * size / 720;
   }

   /**
    * Same formula as scaleFrameSize, used here for the LinearLayout children.
    */
   private int scaleLinearSize(int size) {
      return GameHelper.baseScreenHeight * size / 720;
   }

   /**
    * Reached from both the timer's onFinish and the close button. It zeroes the shared bonus and
    * reward times and cancels the timer, so a running countdown cannot later fire onFinish and
    * start SplashScreen from a closed screen.
    */
   public void finish() {
      super.finish();
      if(uiHandler != null) {
         uiHandler.removeCallbacks((Runnable)null);
         uiHandler = null;
      }

      GameHelper.lastRewardTime = 0L;
      GameHelper.lastBonusTime = 0L;
      CountDownTimer timer = this.countDown;
      if(timer != null) {
         timer.cancel();
      }

      this.overridePendingTransition(0, R.anim.transition_out);
   }

   /**
    * Only the close button is handled. It closes the screen and then ends the whole process.
    */
   public void onClick(View view) {
      if(view == this.closeButton) {
         this.sessionManager.playButtonClickSound();
         this.finish();
         System.exit(0);
      }

   }

   /**
    * Order matters: the handler and views are set up before startTimer, since onTick writes to
    * timerText. The timer also reads lastBonusTime before anything resets it.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.maintainance_screen);
      // A non-null bundle means the activity is being recreated. This branch goes back to
      // SplashScreen and kills the process instead of restoring the countdown.
      if(savedInstanceState != null) {
         this.finishAffinity();
         Intent intent = new Intent(this, SplashScreen.class);
         // clear the activity stack above the splash screen
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.startActivity(intent);
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
         this.finish();
         this.overridePendingTransition(R.anim.transition_in, R.anim.none);
      }

      this.sessionManager = SoundManager.getInstance(this);
      GameHelper.logEmpty("MAINTANACE");
      // Installs CrashHandler for uncaught exceptions on any thread that has no handler of its
      // own.
      Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
      GameHelper.isGoogleAdLoaded = false;
      this.createHandler();
      this.initViews();
      this.styleViews();
      // lastBonusTime is read as seconds. A value of zero or less gives a timer that finishes at
      // once and returns to the splash screen.
      this.startTimer(GameHelper.lastBonusTime);
      GameHelper.isGoogleAdFailed = true;
      // Stops the booster dialog's socket and bonus countdown while this screen is shown.
      BoosterDialog.disconnectSocket();
      CountDownTimer bonusTimer = BoosterDialog.bonusTimer;
      if(bonusTimer != null) {
         bonusTimer.cancel();
      }

      StringBuilder message = new StringBuilder();
      message.append(this.logPrefix);
      message.append(" maintanance screen open ");
      message.append(GameHelper.lastBonusTime);
      DebugLog.log(message.toString());
      this.hideSystemUI();
   }

   /**
    * The body is empty and does not call super, so the back key never closes this screen.
    */
   public void onBackPressed() {
   }

   /**
    * IronSource needs the activity's pause and resume forwarded to it.
    */
   protected void onPause() {
      super.onPause();
      IronSource.onPause(this);
   }

   protected void onResume() {
      super.onResume();
      IronSource.onResume(this);
   }

   /**
    * Reapplies the full-screen flags each time the window regains focus, as long as hideSystemUI
    * has recorded KitKat or above.
    */
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if(this.sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
         this.getWindow().getDecorView().setSystemUiVisibility(5894);
      }

   }

   /**
    * Pads to at least two characters: 7 gives 07, 42 gives 42 and 120 gives 120.
    */
   private String padTwoDigits(long value) {
      String result;
      if(value < 10L) {
         StringBuilder builder = new StringBuilder();
         builder.append("0");
         builder.append(value);
         result = builder.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(value);
         result = builder.toString();
      }

      return result;
   }

   /**
    * The callback returns false for every message, so it consumes none and leaves them to the
    * handler's own handleMessage.
    */
   private void createHandler() {
      uiHandler = new Handler(new Handler.Callback() {
         public boolean handleMessage(Message message) {
            return false;
         }
      });
   }
}
