/*
 * Plays short game sound effects through one SoundPool that is kept in static fields and shared by
 * all callers. The constructor builds the pool, starts loading every clip on a background thread,
 * turns the device's music volume into a 0..1 gain, and registers a call-state listener;
 * getInstance creates that object on first use. Each play method checks the sound preference and
 * isAppInForeground before it calls SoundPool.play, and catches any exception itself, reporting
 * most of them through EventSender. The listener sets isMusicPaused, which keeps every play method
 * silent while the phone rings or a call is active.
 */
package com.drarirel.mindi.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.drarirel.mindi.R;

import app.socket.EventSender;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundManager implements SoundPool.OnLoadCompleteListener {
    /**
     * Static, so it is shared by every instance. It is created in the constructor and stays null
     * until the first SoundManager is built; each new instance replaces it.
     */
    public static SoundPool soundPool;
    public static AudioManager audioManager;
    /**
     * Gain used for both channels on every play call. The constructor replaces this default with
     * the current music stream volume divided by its maximum.
     */
    public static float volume = 0.99f;
    /**
     * Set true by the call-state listener while the phone rings or a call is off-hook, and set
     * false once the line is idle. While it is true, isAppInForeground returns false.
     */
    public static boolean isMusicPaused;
    private static PhoneStateListener phoneStateListener;
    /**
     * Set lazily by createInstance and returned by getInstance.
     */
    public static SoundManager instance = null;
    /**
     * Used to load the raw resources and, on each play call, for the foreground check.
     */
    Context context;
    /**
     * Sample ids that soundPool.load returns on the loader thread. Like all the int fields below,
     * each stays 0 until loadSounds assigns it, so a play call made before that passes 0.
     */
    static int userTurnSound, buttonClickSound, magicCollectSound, miniGameWonSound;
    static int cardDealtSound, gameLooseSound, spinnerSound, mindiWonSound, mindiLossSound, challengeSound;
    static int balloonPopSound, offerComeSound, offerComeAltSound, stayMultiplierSound;
    static int searchCompleteSound, multiplierDecreaseSound, multiplierIncreasedSound, progressIncreaseSound;
    static int popupSound, converterMachineStartSound, convertChipsSound, questClaimSound;
    static int hollywoodCardOpenSound,offerChangedSound,pointSound,winnerSound,pettiDragSound,playerSearchCompleteSound;
    static int dailySpinSound,slotMachineSound,slotStopSound,cardOpenMiningSound,missionTimerSound,cardSwapSound;
    static int itemOpenSound,chestTimeCompleteSound,chestAddSound;
    static int mfatherRewardAddSound;
    /**
     * The order matters: the pool must exist before loadSoundsAsync, because the worker thread
     * calls soundPool.load on it.
     */
    public SoundManager(Context context) {
        this.context = context;
        // At most three streams play at the same time, all on the music stream.
        soundPool=new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(this);
        loadSoundsAsync();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float curr = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both values are floats, so this is not integer division. For example, stream volume 7 of
        // a maximum of 15 gives 7/15 ≈ 0.47.
        float volume = curr / max;
        // Written to the static field, so it affects every play method and overwrites any value an
        // earlier instance stored.
        SoundManager.volume = volume;
        // Ringing and off-hook both set the pause flag and idle clears it. Any other state value
        // leaves the flag unchanged.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if(state == TelephonyManager.CALL_STATE_RINGING) {
                    // Phone is ringing
                    DebugLog.log("state 1: Pause music");
                    isMusicPaused = true;
                }else if(state == TelephonyManager.CALL_STATE_IDLE) {
                    // Call ended or not received
                    DebugLog.log("state 2: Pause music");
                    isMusicPaused = false;
                }else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //Call connected and active now
                    DebugLog.log("state 3: Pause music");
                    isMusicPaused = true;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Any exception during registration is printed and the constructor still finishes. In that
        // case the pause flag is never updated, so sounds keep playing during calls.
        try {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared manager. When instance or soundPool is null it calls createInstance,
     * which builds a new manager only when instance is null. Once an instance exists, the context
     * passed on later calls is not used.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null || soundPool==null)
        {
            DebugLog.log(">>>SOUND null object malo :: ");
            createInstance(context);
        }
        return instance;
    }

    private static void createInstance(Context context) {
        if (instance == null)
            instance = new SoundManager(context);

    }

    /**
     * Runs on the executor thread. Each load call queues one raw resource at priority 1 and
     * returns its sample id right away, while the decoding finishes inside SoundPool. The ids are
     * written to static fields that the play methods read on the caller's thread.
     */
    private void loadSounds() {
        userTurnSound = soundPool.load(context, R.raw.userturn, 1);
        buttonClickSound = soundPool.load(context, R.raw.bclick, 1);
        magicCollectSound = soundPool.load(context, R.raw.magic_collect, 1);
        miniGameWonSound = soundPool.load(context, R.raw.minigame_won, 1);
        cardDealtSound = soundPool.load(context, R.raw.card_dealt, 1);
        spinnerSound = soundPool.load(context, R.raw.spinner, 1);
        gameLooseSound = soundPool.load(context, R.raw.loose, 1);
        mindiWonSound = soundPool.load(context, R.raw.mindi_won, 1);
        mindiLossSound = soundPool.load(context, R.raw.mindi_loss, 1);
        challengeSound = soundPool.load(context, R.raw.chellange, 1);
        balloonPopSound = soundPool.load(context, R.raw.balloon_pop, 1);
        offerComeSound = soundPool.load(context, R.raw.offer_come, 1);
        stayMultiplierSound = soundPool.load(context, R.raw.stay_multiplier, 1);
        searchCompleteSound = soundPool.load(context, R.raw.search_complete, 1);
        multiplierDecreaseSound = soundPool.load(context, R.raw.multiplier_decrease, 1);
        multiplierIncreasedSound = soundPool.load(context, R.raw.multiplier_increased, 1);
        offerComeAltSound = soundPool.load(context, R.raw.offer_come, 1);
        progressIncreaseSound = soundPool.load(context, R.raw.progress_increase, 1);
        popupSound = soundPool.load(context, R.raw.popupo, 1);
        converterMachineStartSound = soundPool.load(context, R.raw.converter_machin_start, 1);
        convertChipsSound = soundPool.load(context, R.raw.convert_chips_sound, 1);
        questClaimSound = soundPool.load(context, R.raw.quest_claim, 1);
        hollywoodCardOpenSound= soundPool.load(context, R.raw.hollywood_card_open, 1);
        offerChangedSound = soundPool.load(context, R.raw.offer_changed, 1);
        pointSound = soundPool.load(context, R.raw.point, 1);
        winnerSound = soundPool.load(context, R.raw.winner, 1);
        pettiDragSound = soundPool.load(context, R.raw.petti_drag, 1);
        playerSearchCompleteSound = soundPool.load(context, R.raw.player_search_complete_event, 1);
        dailySpinSound = soundPool.load(context, R.raw.daily_spin, 1);
        slotMachineSound = soundPool.load(context, R.raw.slote_machine, 1);
        slotStopSound = soundPool.load(context, R.raw.slot_stop, 1);
        cardOpenMiningSound = soundPool.load(context, R.raw.card_open_mining, 1);
        missionTimerSound = soundPool.load(context, R.raw.mission_timer, 1);
        cardSwapSound = soundPool.load(context, R.raw.card_swap, 1);
        itemOpenSound = soundPool.load(context, R.raw.item_open, 1);
        chestTimeCompleteSound = soundPool.load(context, R.raw.chest_time_complete, 1);
        chestAddSound = soundPool.load(context, R.raw.chest_add, 1);
        mfatherRewardAddSound = soundPool.load(context, R.raw.mfather_reward_add, 1);

    }

    /**
     * Registered in the constructor but does nothing. Play calls neither wait for nor check load
     * completion.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {

    }
    /**
     * Decides whether a sound may play. It returns false while isMusicPaused is set; otherwise it
     * returns true only when the top activity of the first running task belongs to this app's
     * package, compared case-insensitively. If the task list is empty, get(0) throws, and the
     * calling play method's catch block absorbs the exception.
     */
    private boolean isAppInForeground(Context context) {
        if (isMusicPaused) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services = activityManager
                .getRunningTasks(Integer.MAX_VALUE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringermode =audioManager.getRingerMode();
        if (services.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A single-thread executor runs loadSounds once, so the constructor returns before loading
     * ends. shutdown lets that queued task finish and then ends the thread.
     */
    private void loadSoundsAsync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadSounds);
        executor.shutdown();

    }

    /**
     * Every play method follows this pattern. The sound preference is checked first, so the
     * activity lookup is skipped when sound is off. The clip then plays at the shared volume on
     * both channels, at priority 1, with loop 0 (play once) and rate 1.0 (normal speed).
     */
    public void playSlotMachineSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(slotMachineSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            // The failure is reported with the ">>>SOUND" tag and a label, then printed. The
            // exception never reaches the caller.
            EventSender.reportExceptionAsync(context,">>>SOUND","SlotMachineSound",e);
            e.printStackTrace();
        }
    }

    public void playSlotStopSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(slotStopSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","SlotStopSound",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays spinnerSound once per call, because loop is 0. A longer spin needs repeated calls.
     */
    public void playSpinnerSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(spinnerSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","SpinerSound",e);
            e.printStackTrace();
        }
    }

    /**
     * volume is read at each call, so a change to SoundManager.volume applies from the next play
     * onward.
     */
    public void playButtonClickSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(buttonClickSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","buttonClick",e);
            e.printStackTrace();
        }
    }

    /**
     * Every clip uses priority 1, so no sound is favored over another when the three-stream limit
     * is reached.
     */
    public void playCardDealtSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(cardDealtSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","cardDealtSound",e);
            e.printStackTrace();
        }
    }
    /**
     * Unlike most methods here, a failure is only printed and not reported through EventSender.
     */
    public void playCardSwapSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(cardSwapSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays gameLooseSound, loaded from the loose resource.
     */
    public void playGameLooseSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(gameLooseSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","gameLooseSound",e);
            e.printStackTrace();
        }
    }

    public void playMagicCollectSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(magicCollectSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","magicCollect",e);
            e.printStackTrace();
        }
    }
    /**
     * Same gate and parameters as the other play methods. Only the sample id and the report label
     * differ.
     */
    public void playMindiLossSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(mindiLossSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","mindiLooseSound",e);
            e.printStackTrace();
        }
    }public void playMindiWonSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(mindiWonSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","mindiWonSound",e);
            e.printStackTrace();
        }
    }
    /**
     * Plays miniGameWonSound, loaded from the minigame_won resource.
     */
    public void playMiniGameWonSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(miniGameWonSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","miniGameWon",e);
            e.printStackTrace();
        }
    }

    /**
     * While a call rings or is active, isAppInForeground returns false, so this turn cue stays
     * silent.
     */
    public void playUserTurnSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(userTurnSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","userTurn",e);
            e.printStackTrace();
        }
    }

    /**
     * The exception is caught here, so a failed play never interrupts the caller's flow.
     */
    public void playBalloonPopSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(balloonPopSound, volume, volume, 1, 0, 1.0f);
            }
        } catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","BalloonBlastSound",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays cardOpenMiningSound, loaded from the card_open_mining resource.
     */
    public void playCardOpenMiningSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(cardOpenMiningSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","CardOpenMining",e);
            e.printStackTrace();
        }
    }
    public void playChallengeSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(challengeSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","Chellange",e);
            e.printStackTrace();
        }
    }
    /**
     * Plays chestAddSound. If loading has not reached this resource yet, the call passes a sample
     * id of 0.
     */
    public void playChestAddSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(chestAddSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","CardOpenMining",e);
            e.printStackTrace();
        }
    }
    public void playItemOpenSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(itemOpenSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","CardOpenMining",e);
            e.printStackTrace();
        }
    }
    /**
     * Plays chestTimeCompleteSound, loaded from the chest_time_complete resource.
     */
    public void playChestTimeCompleteSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(chestTimeCompleteSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","CardOpenMining",e);
            e.printStackTrace();
        }
    }

    /**
     * Like playCardSwapSound, any failure here is only printed and not reported.
     */
    public void playConvertChipsSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(convertChipsSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays converterMachineStartSound once; the gate and error handling match
     * playConvertChipsSound.
     */
    public void playConverterMachineStartSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(converterMachineStartSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays dailySpinSound, loaded from the daily_spin resource.
     */
    public void playDailySpinSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(dailySpinSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","MiniGameCardOpen",e);
            e.printStackTrace();
        }
    }
    public void playOfferComeSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(offerComeSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","ProgressIncreased",e);
            e.printStackTrace();
        }
    }
    public void playHollywoodCardOpenSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(hollywoodCardOpenSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With loop 0 the timer clip plays once, so each timer tick needs its own call.
     */
    public void playMissionTimerSound() {
        try {
            if ((PrefrenceManager.isSound()) && isAppInForeground(context)) {

                soundPool.play(missionTimerSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","CardOpenMining",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays multiplierDecreaseSound; playMultiplierIncreaseSound below is its counterpart.
     */
    public void playMultiplierDecreaseSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(multiplierDecreaseSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","MultiplierDecrease",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays the clip stored in multiplierIncreasedSound.
     */
    public void playMultiplierIncreaseSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(multiplierIncreasedSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","MultiplierIncrease",e);
            e.printStackTrace();
        }
    }

    public void playOfferChangedSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(offerChangedSound, volume, volume, 1, 0, 1.0f);
            }        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","MiniGameCardOpen",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays pettiDragSound, loaded from the petti_drag resource.
     */
    public void playPettiDragSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(pettiDragSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","ProgressIncreased",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays searchCompleteSound, which comes from a different resource than the
     * playerSearchCompleteSound used by playPlayerSearchCompleteSound.
     */
    public void playSearchCompleteSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(searchCompleteSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","PlayerCame",e);
            e.printStackTrace();
        }
    }

    public void playPointSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(pointSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","QuestReward",e);
            e.printStackTrace();
        }
    }

    /**
     * Any failure here is only printed and not reported.
     */
    public void playPopupSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(popupSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays progressIncreaseSound once at the shared volume.
     */
    public void playProgressIncreaseSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(progressIncreaseSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","ProgressIncreased",e);
            e.printStackTrace();
        }
    }
    /**
     * Plays questClaimSound; any failure is only printed and not reported.
     */
    public void playQuestClaimSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(questClaimSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays winnerSound, loaded from the winner resource.
     */
    public void playWinnerSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(winnerSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","QuestReward",e);
            e.printStackTrace();
        }
    }

    /**
     * Plays playerSearchCompleteSound, loaded from the player_search_complete_event resource.
     */
    public void playPlayerSearchCompleteSound() {
        try {
            if (PrefrenceManager.isSound() && isAppInForeground(context)) {
                soundPool.play(playerSearchCompleteSound, volume, volume, 1, 0, 1.0f);
            }
        }
        catch (Exception e) {
            EventSender.reportExceptionAsync(context,">>>SOUND","ProgressIncreased",e);
            e.printStackTrace();
        }
    }


}
