/*
 * Builds outgoing socket messages for game, shop, league, chat and profile actions, and sends
 * exception, event-data and purchase reports over HTTP. Socket methods take fields from their
 * arguments and from shared state in GameHelper, PrefrenceManager and Playing, then pass the
 * message to BoosterDialog. A few of them first clear pending flags in GameHelper. The HTTP path
 * is separate: reportExceptionAsync and reportEventDataAsync hand work to a one-task background
 * thread, which posts to GameHelper.baseUrl plus "EXEInsert" through a lazily created Volley queue
 * shared across calls. sendPurchaseTracking posts to "trackingpurchase" on a queue of its own, and
 * the small listener classes only log replies and errors.
 */
package app.socket;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.model.ThemeModel;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that each build one socket message shaped {"en": <event name>, "data": {...}} and
 * hand it to BoosterDialog. The class is abstract and holds no instance state, so it is used only
 * through its static methods. The second argument to each BoosterDialog call repeats the "en" value,
 * so change both together when renaming an event. Each method is tied to either sendEvent or
 * sendEventWithAck; switching a method to the other call changes how that event is delivered. A
 * JSONException while building is printed and swallowed, so the caller sees no error and nothing
 * is sent. With org.json, putting a null value removes the key, so a null String argument leaves
 * that field out of the message instead of sending JSON null. A null key throws JSONException, and
 * the event is dropped.
 */
public abstract  class  EventSender {
    /**
     * Prefix for the DebugLog lines written by sendManageUserProfile and sendPurchaseTracking;
     * changing it affects only log text, never message content.
     */
    private  static  String logPrefix=">>EVENT ";
    /**
     * Volley queue shared by sendExceptionReport and sendEventReport. It stays null until the
     * first report; getReportQueue then creates it once and reuses it for the rest of the process.
     * sendPurchaseTracking does not use it.
     */
    private static RequestQueue reportQueue;

    /**
     * Creates the shared report queue on first use and returns the same instance afterwards. It is
     * synchronized because both report paths call it from background executor threads, and two
     * concurrent first calls could otherwise each build a queue. The application context is used
     * so the queue does not hold on to the caller's activity.
     */
    private static synchronized RequestQueue getReportQueue(Context context) {
        if (reportQueue == null) {
            reportQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return reportQueue;
    }
    /**
     * Sends the player's full profile as "SP" through sendEventWithAck. Most fields are read from
     * PrefrenceManager at call time, and a few come from GameHelper and Build, so the message
     * reflects whatever those stores hold at that moment. isLoginScreen passes through unchanged
     * under "isloginScreen".
     */
    public static void sendUserProfile(int isLoginScreen){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("model",Build.MODEL);
            // An empty stored login type falls back to GameHelper.loginType. getLoginType()
            // is called twice and must not return null. Calling equals on null throws
            // NullPointerException, which the JSONException catch does not handle.
            data.put("ult",PrefrenceManager.getType().equals("")?GameHelper.loginType:PrefrenceManager.getType());
            data.put("ue", PrefrenceManager.getFemail());
            data.put("gender",PrefrenceManager.getGender());
            data.put("fid",PrefrenceManager.getFid());
            data.put("gid",PrefrenceManager.getGid());
            data.put("fb_token", PrefrenceManager.getToken());
            data.put("aVersion",GameHelper.appVersion);
            data.put("pn", PrefrenceManager.getFname());
            data.put("pp", PrefrenceManager.getFimg());
            data.put("det","android");
            data.put("cc", PrefrenceManager.getCountryCode());
            data.put("rfc",GameHelper.referralCode);
            data.put("lc", PrefrenceManager.getLanguageCode());
            // aov carries the numeric API level, for example 33 on an Android 13 device, not the
            // release name.
            data.put("aov", Build.VERSION.SDK_INT);
            data.put("DId",PrefrenceManager.getDId());
            data.put("fcm_token", PrefrenceManager.getFirebaseToken());
            data.put("Community_Join", PrefrenceManager.isCommunityJoin());
            data.put("isRate", PrefrenceManager.isRated());
            data.put("tlc", PrefrenceManager.getTutorialLanguage());
            data.put("isloginScreen", isLoginScreen);
            dataObject.put("en", "SP");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"SP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends "LS" with an empty data object through plain sendEvent, so the message keeps the same
     * two-key shape as the events that carry fields.
     */
    public static void sendLoginEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends "SPG" with an empty data object; sendJoinSpinPage sends a different name, "JSP", in
     * the same empty shape.
     */
    public static void sendSpinPageOpened(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "SPG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SPG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The caller's isfrom string is the only field of "DWL". sendNewWinnerLeague builds the same
     * one-field payload under "NWWL".
     */
    public static void sendDownloadEvent(String isfrom){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isfrom",isfrom);

            dataObject.put("en", "DWL");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"DWL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty "MDB" payload, sent through sendEventWithAck rather than sendEvent.
     */
    public static void sendDashboardBannerEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "MDB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"MDB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * isFree goes out as a JSON boolean and isQuest as a number, under the capitalised keys
     * "IsFree" and "IsQuest". sendSpinFreeMiniGame builds the identical payload but names it
     * "SFMG".
     */
    public static void sendBetBannerEvent(boolean isFree, int isQuest){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("IsFree",isFree);
            data.put("IsQuest",isQuest);

            dataObject.put("en", "SBBG");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"SBBG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * conId is sent with acknowledgement as "DCM". sendGetMatchMenu puts its id under the same
     * "conId" key but sends "GMAM".
     */
    public static void sendConversationEvent(String conId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("conId",conId);

            dataObject.put("en", "DCM");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"DCM");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The type argument becomes the key and 1 the value, so each call names exactly one field:
     * type "gender" gives data {"gender":1}. Two calls send two separate messages, and nothing
     * merges them. sendUpdateLeagueSelectFriend uses the same key-from-argument pattern for
     * "ULSF".
     */
    public static void sendManageUserProfile(String type){
        JSONObject dataObject = new JSONObject();

        try {
            DebugLog.log(logPrefix+"ManageUserProfile :: ");

            JSONObject data = new JSONObject();
            data.put(type, 1);
            dataObject.put("en", "MUP");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"MUP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Two caller strings, cardname and isfrom, are sent as "SC"; sendStopCardEvent sends only
     * cardname, as "STOPC".
     */
    public static void sendSaveCardEvent(String cardname, String isfrom){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("cardname",cardname);
            data.put("isfrom",isfrom);
            dataObject.put("en", "SC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Event_final_reward is added, with the value 2, only when isFinalReward is true. For example,
     * (500, true) sends Event_final_reward 2 and gold 500, while (500, false) sends gold 500
     * alone.
     */
    public static void sendCashSpinResult(long gold, boolean isFinalReward){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            if (isFinalReward)
                data.put("Event_final_reward",2);
            data.put("gold",gold);
            dataObject.put("en", "ECSR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ECSR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int argument goes under the lowercase key "isjackpot", so callers pass a number, not a
     * boolean.
     */
    public static void sendCollectReward(int isJackpot){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isjackpot",isJackpot);
            dataObject.put("en", "ECR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ECR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The isfrom field repeats the event name "GMF". sendMiniGameEvent and sendFreeGameEvent
     * follow the same pattern with "MGE" and "FGE".
     */
    public static void sendGetMoreFreeEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isfrom","GMF");

            dataObject.put("en", "GMF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GMF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same IsFree and IsQuest payload as sendBetBannerEvent, sent with acknowledgement under
     * "SFMG".
     */
    public static void sendSpinFreeMiniGame(boolean isFree, int isQuest){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("IsFree",isFree);
            data.put("IsQuest",isQuest);

            dataObject.put("en", "SFMG");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"SFMG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * isFromResult is sent as a JSON boolean under "ED", unlike sendGameExitDialog, which sends
     * its flag as an int.
     */
    public static void sendExitDialogEvent(boolean isFromResult){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isFromResult",isFromResult);
            dataObject.put("en", "ED");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ED");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "TMD" with an empty data object through sendEvent.
     */
    public static void sendTournamentDetails(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "TMD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TMD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "SHG" with an empty data object through sendEvent.
     */
    public static void sendSpinHistoryEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "SHG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SHG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends an exception report off the calling thread. A fresh single-thread executor runs one
     * task and is shut down immediately; shutdown lets the queued task finish and then ends the
     * thread, so threads do not pile up across calls. The string arguments are reordered for
     * sendExceptionReport: error becomes the "screen" field and title the "en" field. For example,
     * reportExceptionAsync(ctx, "Home", "Crash", ex) reports en "Crash", screen "Home" and obj
     * ex.getMessage().
     */
    public static void reportExceptionAsync(Context context,String error,String title, Exception e) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> sendExceptionReport(context, e, title, error));
        executor.shutdown();
    }
    /**
     * "TMCR" with an empty data object through sendEvent.
     */
    public static void sendTournamentCreateEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            dataObject.put("en", "TMCR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TMCR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * tbid is the only field of "SNR" and is passed as a String, unlike sendLeaveTable, which
     * takes it as an int.
     */
    public static void sendTableRequestEvent(String tbid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("tbid",tbid);

            dataObject.put("en", "SNR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SNR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the payload, then posts it from a one-task background executor, in the same pattern as
     * reportExceptionAsync. The same JSONObject is read later on that thread when the report is
     * built and serialized.
     */
    public static void reportEventDataAsync(Context context, JSONObject error) {
        DebugLog.log("EVENT "+" exception data "+error);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> sendEventReport(context, error));
        executor.shutdown();
    }
    /**
     * isfrom repeats the event name "MGE", as in sendGetMoreFreeEvent.
     */
    public static void sendMiniGameEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isfrom","MGE");

            dataObject.put("en", "MGE");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"MGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only cardname is sent; sendSaveCardEvent adds isfrom and uses "SC".
     */
    public static void sendStopCardEvent(String cardname){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("cardname",cardname);

            dataObject.put("en", "STOPC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"STOPC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * touId is the only field and goes out as "EGT" through plain sendEvent.
     */
    public static void sendEnterGameTable(String touId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("touId",touId);

            dataObject.put("en", "EGT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"EGT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "MI" with an empty data object.
     */
    public static void sendMyInfoEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "MI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"MI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GSFL" with an empty data object.
     */
    public static void sendGameSpinFreeList(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GSFL");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GSFL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "EO" with an empty data object.
     */
    public static void sendExitOfferEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "EO");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"EO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The argument order differs from the key order: type goes to "t" and current to "i". For
     * example, sendMiniInfoAction(2, 5, "x") sends t 2, i 5 and name "x".
     */
    public static void sendMiniInfoAction(int type, int current, String name){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("i",current);
            data.put("t",type);
            data.put("name",name);

            dataObject.put("en", "MIA");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"MIA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * chestId goes under "chest" and isAgain as a boolean "isagain"; sendOpenTableChest sends its
     * isagain as an int.
     */
    public static void sendSelectChestReward(String chestId, int index, boolean isAgain){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("chest",chestId);
            data.put("index",index);
            data.put("isagain",isAgain);

            dataObject.put("en", "SCR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SCR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * body, ue and page (under "from") are put unconditionally. The nested "report" object holding
     * uid and iscomp is added only when isreport is true, so those two arguments have no effect
     * otherwise.
     */
    public static void sendFeedbackEvent(String body, String ue, boolean isreport, String uid, int iscomp, String page){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("body",body);
            data.put("ue",ue);
            data.put("from",page);
            if (isreport) {
                JSONObject report = new JSONObject();
                report.put("uid", uid);
                report.put("iscomp",iscomp);
                data.put("report",report);
            }
            dataObject.put("en", "FB");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"FB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty "MBV" payload, sent through sendEventWithAck.
     */
    public static void sendMoreBannerVideo(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "MBV");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"MBV");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The "isnew" field is always the literal true and does not come from the isnew argument; that
     * String is sent under "ltbid". For example, ("m", "t42", 4, 1000L, 0) sends isnew true and
     * ltbid "t42", alongside bv, mode, ms and dtype.
     */
    public static void sendStartTableEvent(String mode,String isnew, int ms, long bv, int dtype){
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject data = new JSONObject();

            data.put("bv",bv);
            data.put("mode",mode);
            data.put("isnew",true);
            data.put("ltbid",isnew);
            data.put("ms",ms);
            data.put("dtype",dtype);

            dataObject.put("en", "ST");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ST");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both key and value come from the caller, so each call carries exactly one field, sent with
     * acknowledgement as "FFBU". For example, sendFacebookUpdate("pn", "A") sends data {"pn":"A"}.
     */
    public static void sendFacebookUpdate(String key,String value){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put(key,value);

            dataObject.put("en", "FFBU");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"FFBU");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty "MP" payload, sent through sendEventWithAck.
     */
    public static void sendMyProfileEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "MP");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"MP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter names do not match the keys: id is sent as "type", type as "action", and bet
     * under "bet".
     */
    public static void sendTournamentAction(String id,long bet,  int type){

        JSONObject dataObject = new JSONObject();
        try {

            JSONObject data = new JSONObject();

            data.put("type",id);
            data.put("bet",bet);
            data.put("action",type);

            dataObject.put("en", "TA");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * isfrom repeats the event name "FGE".
     */
    public static void sendFreeGameEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isfrom","FGE");

            dataObject.put("en", "FGE");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"FGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "MUPT" with an empty data object.
     */
    public static void sendUserProfileTheme(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "MUPT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"MUPT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * iswin is an int, so callers pass a number rather than a boolean.
     */
    public static void sendTournamentWin(int iswin){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("iswin",iswin);
            dataObject.put("en", "TAW");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TAW");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * s, r, sfs and iscom pass through under the same short keys and go out with acknowledgement
     * as "SFR"; sfs is a boolean and iscom an int.
     */
    public static void sendFriendRequestEvent(String s, String r, int iscom, boolean sfs) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject data = new JSONObject();
            data.put("s",s);
            data.put("r",r);
            data.put("sfs",sfs);
            data.put("iscom",iscom);

            dataObject.put("en", "SFR");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"SFR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * No range check is made here; any int the caller passes for the three colour keys and notes
     * is sent as is. sendCouponTableChange sends the same three colour keys plus coupon fields as
     * "CSTC".
     */
    public static void sendCustomTableSettings(int red, int green, int blue, int notes){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("red",red);
            data.put("green",green);
            data.put("blue",blue);
            data.put("notes",notes);

            dataObject.put("en", "NCTS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"NCTS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The code goes under the one-letter key "c"; sendJoinTableOfferCode sends a code under "code"
     * as "JTOFC".
     */
    public static void sendTableCouponCode(String code){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("c",code);

            dataObject.put("en", "TCOD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TCOD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * isDialog is an int here; sendExitFeedback also carries an "isDialog" key alongside other
     * fields.
     */
    public static void sendGameExitDialog(int isDialog){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isDialog",isDialog);

            dataObject.put("en", "GEF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GEF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "ND" with an empty data object.
     */
    public static void sendNextDeal(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "ND");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ND");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears GameHelper.isTableRequestPending before building, so the flag is reset even if
     * building the message later fails. The five arguments map one to one onto bv, mode, ms, dtype
     * and ispromo; sendLoadOptions clears the same flag.
     */
    public static void sendPlayTable(long bv, String mode, int ispromo, int ms, int dtype){

        GameHelper.isTableRequestPending=false;
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("bv",bv);
            data.put("mode",mode);
            data.put("ms",ms);
            data.put("dtype",dtype);
            data.put("ispromo",ispromo);

            dataObject.put("en", "PT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"PT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "GGF" with an empty data object.
     */
    public static void sendGetGoldFree(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GGF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GGF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The room goes under the short key "r", the same key sendPrivateChat uses for its r argument.
     */
    public static void sendOpenChat(String room){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "OCH");

            data.put("r",room);
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"OCH");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sn is the only field of "TS".
     */
    public static void sendTableSessionEvent(String sn){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("sn",sn);

            dataObject.put("en", "TS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "GGD" payload, sent through sendEventWithAck.
     */
    public static void sendGoldDetails(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GGD");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"GGD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "OFC" payload, sent through sendEventWithAck.
     */
    public static void sendOpenFriendChat(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "OFC");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"OFC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * oppid is sent with acknowledgement as "UBU"; sendBlockUser sends the same payload as "BU".
     */
    public static void sendUnblockUser(String oppid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("oppid",oppid);

            dataObject.put("en", "UBU");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"UBU");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GGC" with an empty data object.
     */
    public static void sendGetGemsCount(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GGC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GGC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three fields are ints, including isagain, which sendSelectChestReward sends as a boolean
     * instead.
     */
    public static void sendOpenTableChest(int index, int gems, int isAgain){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("index",index);
            data.put("gems",gems);
            data.put("isagain",isAgain);

            dataObject.put("en", "OTC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"OTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One index field; sendTableChestState and sendRedeemTableChest send the same shape as "TCST"
     * and "RTC".
     */
    public static void sendUnlockNextTableChest(int index){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("index",index);

            dataObject.put("en", "UNTC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"UNTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GHB" with an empty data object.
     */
    public static void sendGetHighBoard(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GHB");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GHB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Several keys are renamed on the way out: typeNo becomes "tno", bet becomes "amt" and isAdv
     * becomes "isvideo", while ltid and gems keep their names.
     */
    public static void sendOpenTableNote(String ltid, int typeNo, long bet, int gems, boolean isAdv){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("ltid",ltid);
            data.put("tno",typeNo);
            data.put("amt",bet);
            data.put("isvideo",isAdv);
            data.put("gems",gems);

            dataObject.put("en", "OTN");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"OTN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "ULGC" with an empty data object.
     */
    public static void sendUpdateLeagueGold(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "ULGC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ULGC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * "GHL" with an empty data object.
     */
    public static void sendGetHighLeague(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GHL");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GHL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * oppid is sent with acknowledgement as "OUP", the same key that the block and unblock events
     * use.
     */
    public static void sendOpenUserProfile(String oppid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("oppid",oppid);

            dataObject.put("en", "OUP");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"OUP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * As in sendManageUserProfile, type becomes the key with value 1, here sent as "ULSF".
     */
    public static void sendUpdateLeagueSelectFriend(String type){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put(type,1);

            dataObject.put("en", "ULSF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ULSF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isReward is sent under "lbtype" and type under "type", with acknowledgement.
     */
    public static void sendNewLeaderboard(int type, int isReward){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("type",type);
            data.put("lbtype",isReward);

            dataObject.put("en", "NLB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"NLB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes r to the Android log under tag "SENT" before building, so the log line appears even
     * when building the message fails.
     */
    public static void sendPrivateChat(String r, String body){
        Log.d("SENT", "r "+r);
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("body",body);
            data.put("r",r);

            dataObject.put("en", "PC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"PC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The energy value is sent under "bv", the key the table and game methods use for their bv
     * argument.
     */
    public static void sendUpdateEnergy(long energy){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("bv",energy);

            dataObject.put("en", "UENG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"UENG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes under "isfromnoty", the same key sendClaimSpinBoost fills from its from
     * argument.
     */
    public static void sendGetLeagueStatus(String isFromNoty){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("isfromnoty",isFromNoty);

            dataObject.put("en", "GLS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GLS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * One of four builders of "PLAYGAME", with sendPlayPracticeGame, sendPlayStarGame and
     * sendPlayMindiGame. This one sets isleague to a fixed 1 and adds league_free_game and
     * amazonleague from the arguments.
     */
    public static void sendPlayLeagueGame(String mode, long bv, int leagueFreeGame, int ms, int dtype, int amazonlevel){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("bv",bv);
            data.put("mode",mode);
            data.put("isleague",1);
            data.put("league_free_game",leagueFreeGame);
            data.put("ms",ms);
            data.put("dtype",dtype);
            data.put("amazonleague",amazonlevel);

            dataObject.put("en", "PLAYGAME");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"PLAYGAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The language code is read from PrefrenceManager at call time, so the stored value goes out
     * with the push flag, which is sent under "_ispush".
     */
    public static void sendSettingsUpdate(boolean isPush){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("_ispush",isPush);
            data.put("lc", PrefrenceManager.getLanguageCode());

            dataObject.put("en", "SU");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"SU");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * id is sent under "conId" with acknowledgement as "GMAM".
     */
    public static void sendGetMatchMenu(String id){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("conId",id);

            dataObject.put("en", "GMAM");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"GMAM");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Another "PLAYGAME" builder. A leagueId of -1 is sent as isleague 0 and any other value as
     * is: -1 gives 0, 3 gives 3, and 0 stays 0, so -1 and 0 reach the server as the same value.
     */
    public static void sendPlayPracticeGame(long bv, String mode, int ms, int dtype, int ispractice, int leagueId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("mode",mode);
            data.put("bv",bv);
            data.put("ms",ms);
            data.put("dtype",dtype);
            data.put("ispractice",ispractice);
            data.put("isleague",leagueId==-1?0:leagueId);
            dataObject.put("en", "PLAYGAME");
            dataObject.put("data", data);

            BoosterDialog.sendEvent(dataObject,"PLAYGAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's object is the whole data payload, and nothing is added to it, so the caller
     * controls every field of "UUP".
     */
    public static void sendUpdateUserProfile(JSONObject fileData){
        JSONObject dataObject = new JSONObject();

        try {

            dataObject.put("en", "UUP");
            dataObject.put("data", fileData);
            BoosterDialog.sendEventWithAck(dataObject,"UUP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is the only field of "GTD".
     */
    public static void sendGetTableDetails(int type){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("type",type);
            dataObject.put("en", "GTD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GTD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "PLAYGAME" with stargame fixed at 1 and no isleague key, unlike the practice and mindi
     * variants.
     */
    public static void sendPlayStarGame(long bv, String mode, int ms, int dtype, int ispractice){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("mode",mode);
            data.put("bv",bv);
            data.put("ms",ms);
            data.put("dtype",dtype);
            data.put("ispractice",ispractice);
            data.put("stargame",1);
            dataObject.put("en", "PLAYGAME");
            dataObject.put("data", data);

            BoosterDialog.sendEvent(dataObject,"PLAYGAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "UGH" payload, sent through sendEventWithAck.
     */
    public static void sendUpdateGameHistory(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "UGH");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"UGH");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GLL" with an empty data object.
     */
    public static void sendGetLeagueList(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GLL");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GLL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "PLAYGAME" with the same -1 to 0 isleague mapping as sendPlayPracticeGame, plus ismindicoat
     * from isMindicoat.
     */
    public static void sendPlayMindiGame(long bv, String mode, int ms, int dtype, int ispractice, int leagueId,int isMindicoat){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("mode",mode);
            data.put("bv",bv);
            data.put("ms",ms);
            data.put("dtype",dtype);
            data.put("ispractice",ispractice);
            data.put("isleague",leagueId==-1?0:leagueId);
            data.put("ismindicoat",isMindicoat);
            dataObject.put("en", "PLAYGAME");
            dataObject.put("data", data);

            BoosterDialog.sendEvent(dataObject,"PLAYGAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "ULGS" with an empty data object.
     */
    public static void sendUpdateLeagueGameStats(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "ULGS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ULGS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * bv is sent under "gold" and isslot as a boolean.
     */
    public static void sendGameContestGems(long gems, long bv, boolean isslot){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gems",gems);
            data.put("gold",bv);
            data.put("isslot",isslot);
            dataObject.put("en", "GCTGEMS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GCTGEMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name "PlaySPIN" is mixed case, and both occurrences must match exactly.
     */
    public static void sendPlaySpin(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "PlaySPIN");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"PlaySPIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * c_index and the user id go out with acknowledgement as "UserTurn"; sendUserTurnBoard sends
     * the same id with an amount as "UserTurnBB".
     */
    public static void sendUserTurn(String u_id, int c_index) {
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("c_index", c_index);
            data.put("id", u_id);
            dataObject.put("en", "UserTurn");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"UserTurn");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int isfrom argument is sent under "type".
     */
    public static void sendFreeGameSpin(int isfrom){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("type",isfrom);

            dataObject.put("en", "FGS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"FGS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to a server ping. Unlike the other events, "data" is an empty string rather than an
     * object, and the message goes through BoosterDialog.sendPing.
     */
    public static void sendPong(){
        JSONObject dataObject = new JSONObject();

        try {

            dataObject.put("en", "PONG");
            dataObject.put("data", "");
            BoosterDialog.sendPing(dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends t_amount under "amount" beside the id, with acknowledgement, as "UserTurnBB".
     */
    public static void sendUserTurnBoard(String u_id, int t_amount) {
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("amount", t_amount);
            data.put("id", u_id);
            dataObject.put("en", "UserTurnBB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"UserTurnBB");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GSEO" with an empty data object.
     */
    public static void sendGetSpinEndOffer(){
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            dataObject.put("en", "GSEO");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GSEO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The link is sent under "promogamelink" as "IPG".
     */
    public static void sendInvitePromoGame(String link){
        JSONObject dataObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            data.put("promogamelink",link);
            dataObject.put("en", "IPG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"IPG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "VR" is also built by sendVideoRewardLevel, with optional level-up fields instead of "type".
     */
    public static void sendVideoReward(String type, long vr){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("vr",vr);
            data.put("type",type);
            dataObject.put("en", "VR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"VR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * GameHelper.fbPromoCode is read at call time and sent under "FBPROMOCODE"; the event name is
     * "HDD".
     */
    public static void sendFacebookPromoCode() {
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("FBPROMOCODE", GameHelper.fbPromoCode);
            dataObject.put("en", "HDD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject, "HDD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the ThemeModel with Jackson to a JSON string, parses that into a JSONObject, then
     * adds isfreetheme. The payload therefore holds every property Jackson writes for the model
     * plus that one flag. A Jackson failure is caught together with JSONException and also drops
     * the event, and a new ObjectMapper is made on each call.
     */
    public static void sendPurchaseTheme(ThemeModel model, int isfreetheme) {
        JSONObject dataObject = new JSONObject();
        ObjectMapper Obj = new ObjectMapper();
        try {
            String jsonStr = Obj.writeValueAsString(model);
            JSONObject data = new JSONObject(jsonStr);
            data.put("isfreetheme",isfreetheme);
            dataObject.put("en", "PTHEME");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject, "PTHEME");
        } catch (JSONException | JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * vr is included only when showvr is true, and levelup with vbonus only when
     * GameHelper.isLevelUp is set, so data can be empty. For example, showvr false with isLevelUp
     * true sends levelup true and vbonus from GameHelper.levelUpBonus, but no vr.
     */
    public static void sendVideoRewardLevel(boolean showvr, long vr){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            if (showvr)
                data.put("vr",vr);
            if (GameHelper.isLevelUp){
                data.put("levelup",true);
                data.put("vbonus",GameHelper.levelUpBonus);
            }
            dataObject.put("en", "VR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"VR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The five purchase strings pass through unchanged as "HPLEAF"; sendPurchaseGems,
     * sendPurchaseNotes and sendPurchasePackage build the same five keys under other event names.
     */
    public static void sendHalfPurchaseLeaf(String packid, String inapp, String receiptData, String receiptSignature, String orderId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("packid",packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("orderId",orderId);
            data.put("receiptSignature",receiptSignature);

            dataObject.put("en", "HPLEAF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HPLEAF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * themedata is a JSON string that Gson parses into a ThemeModel and Jackson writes back out;
     * the result is nested as data.data inside the purchase fields. A malformed themedata makes
     * Gson throw an unchecked exception, which neither catch clause handles, so it reaches the
     * caller.
     */
    public static void sendPayTheme(String packid, String inapp, String receiptData, String receiptSignature, String orderId,String themedata){
        JSONObject dataObject = new JSONObject();
        ObjectMapper Obj = new ObjectMapper();
        try {
            JSONObject data = new JSONObject();
            data.put("packid",packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("receiptSignature",receiptSignature);
            data.put("orderId",orderId);

            ThemeModel model = new Gson().fromJson(themedata, new TypeToken<ThemeModel>(){}.getType());
            String jsonStr = Obj.writeValueAsString(model);
            JSONObject theme_data = new JSONObject(jsonStr);
            data.put("data",theme_data);
            dataObject.put("en", "PAYTHEME");
            dataObject.put("data",data);
            BoosterDialog.sendEvent(dataObject,"PAYTHEME");
        } catch (JSONException | JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "VCD" payload, sent through sendEventWithAck.
     */
    public static void sendVideoCompleteDialog(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "VCD");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"VCD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * nid is the only field of "HN"; sendRemoveNotification sends nid together with a flag as
     * "RND".
     */
    public static void sendHideNotification(String nid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("nid",nid);

            dataObject.put("en", "HN");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts type and price over HTTP to GameHelper.baseUrl plus "trackingpurchase" instead of the
     * socket. A new Volley queue is built from the given context on each call rather than using
     * the shared report queue. If adding a field fails, the inner catch lets the request go out
     * with a partial body; the outer catch covers failures creating the queue or request.
     */
    public static void sendPurchaseTracking(final Context context, String type, String price) {
        DebugLog.log(logPrefix+" PurchaseTracking data "+type);

        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = GameHelper.baseUrl + "trackingpurchase";
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("type",type);
                jsonBody.put("price",price);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Method references bind the static callbacks at the end of this class; Volley
            // delivers them later on the main thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    EventSender::onTrackingSuccess, EventSender::onTrackingError);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isfrom is the only field of "NWWL".
     */
    public static void sendNewWinnerLeague(String isfrom){
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject data = new JSONObject();

            data.put("isfrom",isfrom);

            dataObject.put("en", "NWWL");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"NWWL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The image URL is sent under "image" as "AFGI".
     */
    public static void sendAdGameImage(String imgUrl){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("image",imgUrl);

            dataObject.put("en", "AFGI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"AFGI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same five purchase keys as sendHalfPurchaseLeaf, sent as "HPGEMS".
     */
    public static void sendPurchaseGems(String packid, String inapp, String receiptData,String receiptSignature, String orderId){

        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("packid", packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("orderId",orderId);
            data.put("receiptSignature",receiptSignature);
            dataObject.put("en", "HPGEMS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HPGEMS");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The url argument is sent under "aid" with acknowledgement as "PA".
     */
    public static void sendProfileAvatar(String url){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("aid",url);

            dataObject.put("en", "PA");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"PA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the executor thread started by reportExceptionAsync. It builds a report from title,
     * screen, the exception message, device model, app version, app name and stored user id, and
     * posts it to GameHelper.baseUrl plus "EXEInsert" on the shared queue. A failure while filling
     * the report is caught inside, so the request still goes out with the fields already put. A
     * null exception throws before that point and is swallowed by the outer catch, so nothing is
     * sent.
     */
    private static void sendExceptionReport(Context context, Exception error, String title, String screen) {
        try {
            final RequestQueue queue = getReportQueue(context);
            String url = GameHelper.baseUrl + "EXEInsert";

            DebugLog.log("Exception URL " + error.getMessage() + " \n " + error.getStackTrace().toString() + " url " + url);

            JSONObject report = new JSONObject();
            try {
                report.put("en", title);
                report.put("model", Build.MODEL);
                report.put("version", GameHelper.appVersion);
                // app_name is the app's own string resource.
                report.put("appname", context.getString(R.string.app_name));
                report.put("screen", screen);
                report.put("obj", error.getMessage());
                report.put("UID", PrefrenceManager.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The Profile listeners only log the reply or error.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, report,
                    new ProfileResponseListener(), new ProfileErrorListener());
            queue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "AL" payload, sent through sendEventWithAck.
     */
    public static void sendAddLeague(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "AL");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"AL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the "HPG" name with sendPurchasePackage; this variant adds isextra and notiid to the
     * same five purchase fields.
     */
    public static void sendPurchasePack(String packid, String inapp, String receiptData, String receiptSignature, String orderId, int isExtra, String notiId, int type){
        JSONObject dataObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            data.put("packid",packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("orderId",orderId);
            data.put("receiptSignature",receiptSignature);
            data.put("isextra",isExtra);
            data.put("notiid",notiId);

            dataObject.put("en", "HPG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HPG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * index and isnoti are both ints, sent as "GQBC".
     */
    public static void sendGetQuestBonusChest(int index, int isnoti){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("index",index);
            data.put("isnoti",isnoti);

            dataObject.put("en", "GQBC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GQBC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of sendExceptionReport for arbitrary data. The caller's JSONObject is nested
     * whole under "obj", with model, version, app name and user id beside it but no "en" or
     * "screen". It posts to the same "EXEInsert" URL on the shared queue and logs the outcome
     * through the Report listeners.
     */
    private static void sendEventReport(Context context,JSONObject error) {
        try {
            final RequestQueue queue = getReportQueue(context);
            String url = GameHelper.baseUrl + "EXEInsert";

            JSONObject report = new JSONObject();
            try {

                report.put("obj", error);
                report.put("model", Build.MODEL);
                report.put("version", GameHelper.appVersion);
                report.put("appname", context.getString(R.string.app_name));
                report.put("UID", PrefrenceManager.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, report,
                    new ReportResponseListener(), new ReportErrorListener());
            queue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id is sent under "gid" with IsQuest, with acknowledgement, as "CWABB"; sendChatWinBet sends
     * the same payload as "CWA".
     */
    public static void sendChatWinBetBoard(String id, boolean isQuest){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gid",id);
            data.put("IsQuest", isQuest);
            dataObject.put("en", "CWABB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"CWABB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The five purchase fields under "HPG", without the extra keys that sendPurchasePack adds.
     */
    public static void sendPurchasePackage(String packid, String inapp, String receiptData, String receiptSignature, String orderId){
        JSONObject dataObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            data.put("packid",packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("orderId",orderId);
            data.put("receiptSignature",receiptSignature);

            dataObject.put("en", "HPG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HPG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "GQD" with an empty data object.
     */
    public static void sendGetQuestDetails(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "GQD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"GQD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * oppid is sent with acknowledgement as "BU", mirroring sendUnblockUser.
     */
    public static void sendBlockUser(String oppid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("oppid",oppid);

            dataObject.put("en", "BU");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"BU");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same five purchase keys, sent as "HPNOTES".
     */
    public static void sendPurchaseNotes(String packid, String inapp, String receiptData,String receiptSignature, String orderId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("packid",packid);
            data.put("inapp",inapp);
            data.put("receiptData",receiptData);
            data.put("orderId",orderId);
            data.put("receiptSignature",receiptSignature);

            dataObject.put("en", "HPNOTES");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"HPNOTES");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isjoin is sent under "isrjoin" beside notes and gems.
     */
    public static void sendRoomJoin(boolean isjoin, long notes, long gems){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("isrjoin",isjoin);
            data.put("notes",notes);
            data.put("gems",gems);

            dataObject.put("en", "RJOIN");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RJOIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "BH" payload, sent through sendEventWithAck.
     */
    public static void sendBonusHistory(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "BH");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"BH");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "IS" payload, sent through sendEventWithAck.
     */
    public static void sendInviteStatus(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "IS");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"IS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int type is sent under the mixed-case key "Rjmini".
     */
    public static void sendRoomJoinMini(int type){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("Rjmini",type);

            dataObject.put("en", "RJMINI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RJMINI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "CLT" with an empty data object.
     */
    public static void sendCloseLeagueTable(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "CLT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CLT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * value is sent under "type" and stargame as a boolean, with acknowledgement.
     */
    public static void sendInviteTablePlay(int value, boolean stargame){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("type",value);
            data.put("stargame",stargame);

            dataObject.put("en", "ITPL");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"ITPL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears GameHelper.isInvitePending before building, so it is cleared even if sending fails.
     * isautoplay is true only when a Playing instance exists and Playing.isAutoPlay is set; with
     * no instance it is false whatever the flag holds.
     */
    public static void sendRoomGameTableInvite(String tbid,String si,boolean isNextRound){
        JSONObject dataObject = new JSONObject();
        GameHelper.isInvitePending=false;

        try {
            JSONObject data = new JSONObject();
            data.put("tbid", tbid);
            data.put("si", si);
            data.put("isnextround", isNextRound);
            data.put("isautoplay", Playing.instance!=null && Playing.isAutoPlay);

            dataObject.put("en", "RGTI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RGTI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isAudio is sent as an int under "isvoice" and chatPos under "pos".
     */
    public static void sendChatOnTable(String body, int isAudio, int chatPos){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("body",body);
            data.put("isvoice",isAudio);
            data.put("pos",chatPos);

            dataObject.put("en", "COT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"COT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * si comes from GameHelper.seatIndex, not from the arguments, and isstargame from
     * Playing.isStarGame. The ip value that goes out depends only on GameHelper.isPrivateTable and
     * Playing.isStarGame: private false with star true gives 1, and both false gives 0.
     */
    public static void sendInTablePlayRequest(String uid, String mode, long bv, String tableId, int ip, int dType){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("uid",uid);
            data.put("mode",mode);
            data.put("bv",bv);
            data.put("tbid",tableId);
            data.put("ip",ip);
            data.put("si",GameHelper.seatIndex);
            data.put("dtype",dType);
            data.put("isstargame", Playing.isStarGame);
            // replaces the "ip" value put above
            data.put("ip", GameHelper.isPrivateTable||Playing.isStarGame?1:0);
            DebugLog.log("Event "+GameHelper.seatIndex);
            dataObject.put("en", "ITP");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"ITP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets GameHelper.isInvitePending, isTargetInvitePending and targetInviteId before building,
     * so they are cleared even if sending fails. isautoplay uses the same Playing check as
     * sendRoomGameTableInvite.
     */
    public static void sendTargetGameTableInvite(String tuid, String tbid, String si,  String tsi) {
        GameHelper.isInvitePending = false;
        GameHelper.isTargetInvitePending = false;
        GameHelper.targetInviteId = "";
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("tbid", tbid);
            data.put("si", si);
            data.put("tsi", tsi);
            data.put("tuid", tuid);
            data.put("isautoplay", Playing.instance!=null && Playing.isAutoPlay);
            dataObject.put("en", "TRGTI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject, "TRGTI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * index is the only field of "TCST".
     */
    public static void sendTableChestState(int index){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("index",index);

            dataObject.put("en", "TCST");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"TCST");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isautoplay comes from the argument here, unlike the invite methods, which read it from
     * Playing.
     */
    public static void sendInAppPurchase(String tbid, int si, boolean isAutoPlay){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("tbid",tbid);
            data.put("si",si);
            data.put("isautoplay",isAutoPlay);

            dataObject.put("en", "IAP");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"IAP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * index is the only field of "RTC".
     */
    public static void sendRedeemTableChest(int index){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("index",index);

            dataObject.put("en", "RTC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * gid is the only field of "CBBG"; sendConfirmFriendMatch sends the same shape as "CFM".
     */
    public static void sendCancelBetBoardGame(String gid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gid",gid);

            dataObject.put("en", "CBBG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CBBG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The code is sent under "code", unlike sendTableCouponCode, which uses "c".
     */
    public static void sendJoinTableOfferCode(String code){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("code",code);

            dataObject.put("en", "JTOFC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"JTOFC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * oppid is sent with acknowledgement as "RF".
     */
    public static void sendRequestFriend(String oppid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("oppid",oppid);

            dataObject.put("en", "RF");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"RF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * gid is the only field of "CFM".
     */
    public static void sendConfirmFriendMatch(String gid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gid",gid);

            dataObject.put("en", "CFM");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CFM");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "JE" with an empty data object.
     */
    public static void sendJoinEvent(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "JE");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"JE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "RGC" with an empty data object.
     */
    public static void sendReadyGameConfirm(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "RGC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RGC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "CRC" with an empty data object.
     */
    public static void sendCreateRoomCheck(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "CRC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CRC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "JSP" with an empty data object.
     */
    public static void sendJoinSpinPage(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "JSP");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"JSP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty "RGR" payload, sent through sendEventWithAck.
     */
    public static void sendReadyGameRequest(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "RGR");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"RGR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int isVideo is sent as "isshare" and the boolean isvideo as "isvideo", so the two
     * similarly named arguments land on different keys. For example, (1, 800, false) sends isshare
     * 1, total 800 and isvideo false.
     */
    public static void sendClaimDailyBonus(int isVideo, long total, boolean isvideo){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("isshare",isVideo);
            data.put("total",total);
            data.put("isvideo",isvideo);

            dataObject.put("en", "CDB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"CDB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * leaveOffer is sent under "si" beside tbid and type.
     */
    public static void sendJoinTableOfGame(String tbid,String type,int leaveOffer){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("tbid",tbid);
            data.put("type",type);
            data.put("si",leaveOffer);

            dataObject.put("en", "JTOGR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"JTOGR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The si string is sent under "s", not "si".
     */
    public static void sendRequestNotificationId(String si,String tbid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            dataObject.put("en", "RNID");
            data.put("s",si);
            data.put("tbid",tbid);
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RNID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * goldIndex and boostIndex go under "gold_idx" and "boost_idx", and from under "isfromnoty".
     */
    public static void sendClaimSpinBoost(int goldIndex, int boostIndex, String from){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gold_idx",goldIndex);
            data.put("boost_idx",boostIndex);
            data.put("isfromnoty",from);

            dataObject.put("en", "CLSB");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CLSB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The si string goes to "s" and leaveOffer to "si", so both keys are present;
     * sendJoinTableOfGame fills only "si", from its leaveOffer.
     */
    public static void sendJoinTableOffer(String tbid,String si,String type,int leaveOffer, boolean isAuto){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("tbid",tbid);
            data.put("s",si);
            data.put("type",type);
            data.put("si",leaveOffer);
            data.put("isauto",isAuto);

            dataObject.put("en", "JTOF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"JTOF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isDeleteAll is sent as a boolean under "flag" beside nid.
     */
    public static void sendRemoveNotification(String nid, boolean isDeleteAll){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("nid",nid);
            data.put("flag",isDeleteAll);

            dataObject.put("en", "RND");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RND");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The video value is read from GameHelper.miniBonusVideo at call time and sent with
     * acknowledgement.
     */
    public static void sendClaimMiniBonus(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("video",GameHelper.miniBonusVideo);


            dataObject.put("en", "CMB");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"CMB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "LD" with an empty data object.
     */
    public static void sendLeaderboardDetails(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * nid and the int res are sent as "RFR".
     */
    public static void sendRespondFriendRequest(String nid,int res){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("nid",nid);
            data.put("res",res);

            dataObject.put("en", "RFR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"RFR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One flag picks both the key names and the event name. With isMini true, freePoints goes to
     * Mini_game_spin_point, nextSpin to Mini_game_Nextspiner, and the event is "CSPIN"; with false
     * they go to free_gold_spin_point and free_gold_Nextspiner under "CFSPIN". spin_point is sent
     * in both cases.
     */
    public static void sendMinirewardSpin(Dashboard.Minireward reward, int nextSpin,boolean isMini , int freePoints, int spinPoint) {
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // reward and its getType() must be non-null. A null type is dropped by put, but the
            // String switch then throws NullPointerException, which is not caught here. An unknown
            // type sends only "type", with no amount field.
            data.put("type",reward.getType());
            switch (reward.getType()){
                case "coupon":
                    data.put("name",reward.getName());
                    break;
                case "gold":
                    data.put("gold",reward.getGold());
                    break;
                case "stone":
                    data.put("color",reward.getColor());
                    data.put("stone",reward.getStone());
                    break;
                case "gems":
                    data.put("gems",reward.getGems());
                    break;
                case "notes":
                    data.put("notes",reward.getNotes());
                    break;
                case "leaf":
                    data.put("leaf",reward.getLeaf());
                    break;
                case "candy":
                    data.put("candy",reward.getCandy());
                    break;

            }
            data.put(isMini?"Mini_game_spin_point":"free_gold_spin_point",freePoints);
            data.put("spin_point",spinPoint);
            data.put(isMini?"Mini_game_Nextspiner":"free_gold_Nextspiner",nextSpin);

            dataObject.put("en", isMini?"CSPIN":"CFSPIN");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,isMini?"CSPIN":"CFSPIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "LI" with an empty data object.
     */
    public static void sendLeaderboardInfo(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "SLD" with an empty data object.
     */
    public static void sendShowLeaderboard(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "SLD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SLD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * index is sent under "t" and isFree under "reward".
     */
    public static void sendClaimMiniReward(int index,int isFree){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("t",index);
            data.put("reward",isFree);

            dataObject.put("en", "CMR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CMR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isOpponent is a boxed Boolean; null makes the unboxing in the if throw NullPointerException,
     * which the JSONException catch does not handle. When it is true, only isover is sent. When
     * false, xp goes to notes or gems by isNotes and the other key is 0: (false, 50, true) sends
     * notes 50 and gems 0.
     */
    public static void sendLeaveLeague(Boolean isOpponent,long xp,boolean isNotes){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("isover",isOpponent);
            if (!isOpponent) {
                if(isNotes){
                    data.put("notes", xp);
                    data.put("gems", 0);
                }else{
                    data.put("gems", xp);
                    data.put("notes", 0);
                }
            }
            dataObject.put("en", "LLA");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"LLA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * xp is sent under "gold".
     */
    public static void sendShowMiniInfo(long xp){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gold",xp);

            dataObject.put("en", "SMI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SMI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * amount is sent under "gold" and isLaunch under "league".
     */
    public static void sendCashReward(String nid, long amount, int isLaunch){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("nid",nid);
            data.put("gold",amount);
            data.put("league",isLaunch);

            dataObject.put("en", "CR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "EG" with an empty data object; sendLeaveTable also sends "EG", but with tbid, mode and
     * isleave.
     */
    public static void sendEndGame(){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "EG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"EG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is a numeric string parsed with Integer.parseInt, so "3" is sent as the number 3. A
     * non-numeric or null string throws NumberFormatException, which is not caught here and
     * reaches the caller; si goes under "sid".
     */
    public static void sendSendGameInvite(String tbid,String type,int si){

        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("type",Integer.parseInt(type));
            data.put("tbid",tbid);
            data.put("sid",si);

            dataObject.put("en", "SGIF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SGIF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three reward fields are nested in a "reward" object, and holePos sits beside it under
     * "holamt".
     */
    public static void sendCashRewardHand(String type,String rewards,long value,int holePos){

        JSONObject dataObject = new JSONObject();
        try {
            JSONObject reward = new JSONObject();
            JSONObject data = new JSONObject();
            reward.put("type",type);
            reward.put("reward",rewards);
            reward.put("value",value);
            data.put("reward",reward);
            data.put("holamt",holePos);
            dataObject.put("en", "CRH");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CRH");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears GameHelper.isTableRequestPending first, as sendPlayTable does, then sends an empty
     * "LOPT".
     */
    public static void sendLoadOptions(){
        GameHelper.isTableRequestPending=false;
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LOPT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LOPT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * roomid is sent under "rid" and mapid under "type".
     */
    public static void sendStartGameTableNew(String tbid, String img, long price,
                                             String roomid, String mapid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("tbid",tbid);
            data.put("img",img);
            data.put("price",price);
            data.put("rid",roomid);
            data.put("type",mapid);

            dataObject.put("en", "SGTUNEW");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SGTUNEW");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "CVB" with an empty data object.
     */
    public static void sendCheckVideoBonus(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "CVB");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CVB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "LT" with an empty data object.
     */
    public static void sendLeagueTable(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * msg is the only field of "SMGC".
     */
    public static void sendSendMessageChat(String msg){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("msg",msg);

            dataObject.put("en", "SMGC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SMGC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gid and IsQuest payload as sendChatWinBetBoard, sent with acknowledgement as "CWA".
     */
    public static void sendChatWinBet(String gid, boolean isquest){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("gid",gid);
            data.put("IsQuest",isquest);
            dataObject.put("en", "CWA");
            dataObject.put("data", data);
            BoosterDialog.sendEventWithAck(dataObject,"CWA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "LOTS" with an empty data object.
     */
    public static void sendLoadOpenTableSession(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "LOTS");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LOTS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * spin is sent as "minutes", leaf as "notes" and isFree as "type"; sendShowGameFeedback sends
     * the same first three under "SGF" without isvideo and isDialog.
     */
    public static void sendExitFeedback(int spin,int leaf, int isFree, int isDialog, int isVideo){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("minutes",spin);
            data.put("notes",leaf);
            data.put("type",isFree);
            data.put("isvideo",isVideo);
            data.put("isDialog",isDialog);

            dataObject.put("en", "SEF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SEF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * name is sent under "coupon" and value under "isfrom" beside the three colour ints.
     */
    public static void sendCouponTableChange(int red, int green, int blue, String name, String value){
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("red",red);
            data.put("green",green);
            data.put("blue",blue);
            data.put("coupon",name);
            data.put("isfrom",value);
            dataObject.put("en", "CSTC");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CSTC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ltid is the only field of "LLTI".
     */
    public static void sendLeaveLeagueTableInfo(String ltid){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("ltid",ltid);
            dataObject.put("en", "LLTI");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LLTI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same minutes, notes and type mapping as sendExitFeedback.
     */
    public static void sendShowGameFeedback(int spin,int leaf, int isFree){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("minutes",spin);
            data.put("notes",leaf);
            data.put("type",isFree);

            dataObject.put("en", "SGF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"SGF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same bv, mode, ms and dtype fields as sendPlayTable, but without ispromo and without
     * clearing GameHelper.isTableRequestPending.
     */
    public static void sendCheckPlayTable(long bv, String mode, int ms, int dtype){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            data.put("bv",bv);
            data.put("mode",mode);
            data.put("ms",ms);
            data.put("dtype",dtype);

            dataObject.put("en", "CPT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CPT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ltableId is sent under "ltid".
     */
    public static void sendLeaveTableDetails(String ltableId){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("ltid",ltableId);

            dataObject.put("en", "LTD");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"LTD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "UPF" carries only the token passed in, while sendUserProfile sends the token stored in
     * PrefrenceManager under the same "fcm_token" key.
     */
    public static void sendUpdateFcmToken(String fcmToken) {
        try {
            JSONObject dataJson = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("fcm_token", fcmToken);
            dataJson.put("en", "UPF");
            dataJson.put("data", data);
            BoosterDialog.sendEvent(dataJson, "UPF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "CPR" with an empty data object.
     */
    public static void sendClaimPendingReward(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "CPR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CPR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is the only field of "CB".
     */
    public static void sendClaimBonus(int type){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("type",type);

            dataObject.put("en", "CB");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CB");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "CSR" with an empty data object.
     */
    public static void sendClaimSocialReward(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "CSR");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CSR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * tbid and mode are ints here, and the event name "EG" is shared with sendEndGame.
     */
    public static void sendLeaveTable(int tbid, int mode, int isLeave){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("tbid",tbid);
            data.put("mode",mode);
            data.put("isleave",isLeave);

            dataObject.put("en", "EG");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"EG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is the only field of "CNF".
     */
    public static void sendConfirm(int type){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();
            data.put("type",type);

            dataObject.put("en", "CNF");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"CNF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "UHT" with an empty data object.
     */
    public static void sendHourlyBonusRequest(){
        JSONObject dataObject = new JSONObject();

        try {

            JSONObject data = new JSONObject();

            dataObject.put("en", "UHT");
            dataObject.put("data", data);
            BoosterDialog.sendEvent(dataObject,"UHT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success callback for sendPurchaseTracking; the response body is ignored.
     */
    private static void onTrackingSuccess(JSONObject response) {
    }

    /**
     * Error callback for sendPurchaseTracking; the error is only logged, and this code does not
     * retry the post.
     */
    private static void onTrackingError(VolleyError error) {
        DebugLog.log("PurchaseTracking url " + error);
    }
}
