package app.socket;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drarirel.mindi.R;
import com.drarirel.mindi.model.CardData;
import com.drarirel.mindi.util.AppFonts;
import com.drarirel.mindi.util.DebugLog;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.PrefrenceManager;

public abstract class BoosterDialog {
    public static Dialog boosterDialog;
    public static Activity activity;
    static CardData activeCard;
    static GameHelper scaler = GameHelper.getInstance();
    public static TextView[]headerTexts=new TextView[3];

    /**
     * Builds, sizes and shows the booster dialog for activeCard. viewId picks both the
     * "active_booster_linear" + viewId block to reveal and the title text; cases 1 to 7 are
     * handled. shopId is read only when viewId is 6, and then it must not be null because equals
     * is called on it. Every call replaces the static boosterDialog and activity and refills
     * headerTexts, so only the most recent dialog is reachable through these fields.
     */
    private static void showBoosterDialog(final Context context, Activity activity, final int viewId, String shopId) {
        // With no active card the method returns before any dialog is created. boosterDialog keeps
        // whatever dialog an earlier call left in it.
        if (activeCard==null){
            DebugLog.log(">>SOCKET Booster data null malya....");
            return;
        }
        boosterDialog = new Dialog(context, R.style.DailogTheme);
        boosterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boosterDialog.setContentView(R.layout.booster_active_dialog);
        // Not cancelable, so back and outside touches leave it open. The close image and the claim
        // button are the only exits wired here.
        boosterDialog.setCancelable(false);
        Window window = boosterDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.PauseDialogAnimation;
        BoosterDialog.activity = activity;
        // All layout params below are changed before the dialog is shown, so the first layout pass
        // picks them up without a requestLayout call. Each cast must match the view's parent type
        // in booster_active_dialog. If a parent is changed in the XML, the cast throws
        // ClassCastException at runtime.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) boosterDialog.findViewById(R.id.background).getLayoutParams();
        layoutParams.width = scaler.scaleIntByHeight(728);
        layoutParams.height = scale(438);
        TextView view = (TextView) boosterDialog.findViewById(R.id.booster_active_title);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams2.topMargin = scale(10);
        // COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so no sp or density factor is
        // applied on top of it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(40));
        view.setTypeface(AppFonts.mainFont);
        ImageView view2 = (ImageView) boosterDialog.findViewById(R.id.close);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
        layoutParams3.width   = scale(78);
        layoutParams3.height= scale(78);
        layoutParams3.topMargin = scale(-20);
        layoutParams3.rightMargin = scaler.scaleIntByHeight(-20);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.booster_info).getLayoutParams();
        layoutParams4.topMargin = scale(20);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.bg_booster_img).getLayoutParams();
        layoutParams5.width = scaler.scaleIntByHeight(90);
        layoutParams5.height= scale(100);
        ImageView view3 = (ImageView) boosterDialog.findViewById(R.id.booster_img);
        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) view3.getLayoutParams();
        layoutParams6.width = scaler.scaleIntByHeight(56);
        layoutParams6.height= scale(74);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.booster_data).getLayoutParams();
        layoutParams7.leftMargin = scaler.scaleIntByHeight(30);
        layoutParams7.topMargin = scale(10);
        TextView view4 = (TextView) boosterDialog.findViewById(R.id.claim);
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams)view4.getLayoutParams();
        layoutParams8.width  = scaler.scaleIntByHeight(156);
        layoutParams8.height = scale(56);
        // One value is written to both the top and the bottom margin of the claim button.
        layoutParams8.topMargin = layoutParams8.bottomMargin = scale(10);
        // Bottom-only padding moves the claim label up inside the button.
        view4.setPadding(0, 0, 0, scale(8));
        view4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
        view4.setTypeface(AppFonts.mainFont);
        RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(R.id.bg_booster_info).getLayoutParams();
        layoutParams9.width = scaler.scaleIntByHeight(680);
        layoutParams9.height = scale(170);
        layoutParams9.topMargin = scale(20);
        TextView view5 = (TextView) boosterDialog.findViewById(R.id.booster_name_txt);
        view5.setPadding(0, scale(8), 0, 0);
        view5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        view5.setTypeface(AppFonts.mainFont);
        TextView view6 = (TextView) boosterDialog.findViewById(R.id.active_txt);
        view6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        view6.setTypeface(AppFonts.mainFont);
        // Hidden by default. It is shown only when activeCard has a positive count, further down.
        view6.setVisibility(View.GONE);

        // The arrays sized 3 cover rows with three slots. The arrays sized 2 cover rows with only
        // two, and they are filled only while i < 2. holly_boosterInfoTxt2 and
        // minigame_boosterInfoTxt2 are sized 3 but also filled only for i < 2, so index 2 stays
        // null.
        ImageView[]stones=new ImageView[3];
        TextView[]boosterInfoTxt1=new TextView[3];
        TextView[]boosterInfoTxt2=new TextView[3];
        TextView[]holly_boosterInfoTxt1=new TextView[3];
        TextView[]holly_boosterInfoTxt2=new TextView[3];
        TextView[]levelup_boosterInfoTxt1=new TextView[2];
        TextView[]levelup_boosterInfoTxt2=new TextView[2];
        TextView[]lottoInfoTxt1=new TextView[3];
        TextView[]minigame_boosterInfoTxt1=new TextView[3];
        TextView[]minigame_boosterInfoTxt2=new TextView[3];
        TextView[]staractivation_boosterInfoTxt1=new TextView[2];
        TextView[]staractivation_boosterInfoTxt2=new TextView[2];
        ImageView[]starImage=new ImageView[2];
        TextView[]questgame_boosterInfoTxt1=new TextView[2];
        TextView[]questgame_boosterInfoTxt2=new TextView[2];
        // i runs 0 to 2 and index 1 to 3, matching the numeric suffixes of the layout ids. Ids are
        // looked up by name through getIdentifier, so a renamed or missing id fails at runtime
        // rather than at compile time.
        for(int i=0;i<3;i++){
            int index=i+1;
            stones[i]=(ImageView) boosterDialog.findViewById(context.getResources().getIdentifier("stone"+(index),"id",context.getPackageName()));
            LinearLayout.LayoutParams layoutParamsStone = (LinearLayout.LayoutParams) stones[i].getLayoutParams();
            layoutParamsStone.width  = scale(30);
            layoutParamsStone.height = scale(30);
            // Only the first stone gets no left margin. The second and third are spaced 20 from
            // the one before.
            layoutParamsStone.leftMargin = scaler.scaleIntByHeight(i!=0?20:0);
            // Stones and their counts start hidden. Only colors with a nonzero value on activeCard
            // are shown again below.
            stones[i].setVisibility(View.GONE);
            headerTexts[i]  = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("stone_txt"+(index),"id",context.getPackageName()));
            LinearLayout.LayoutParams layoutParamsStoneTxt = (LinearLayout.LayoutParams) headerTexts[i].getLayoutParams();
            layoutParamsStoneTxt.leftMargin = scaler.scaleIntByHeight(6);
            headerTexts[i].setVisibility(View.GONE);

            headerTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(30));
            headerTexts[i].setTypeface(AppFonts.mainFont);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams10.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
            LinearLayout.LayoutParams layoutParams30 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams30.leftMargin = scaler.scaleIntByHeight(30);
            RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            // Image size per slot. The last slot of most rows uses 56 by 74, the same size given
            // to booster_img above.
            switch (i){
                case 0:
                    layoutParams11.width   = scaler.scaleIntByHeight(57);
                    layoutParams11.height  = scale(36);
                    layoutParams11.bottomMargin=scale(20);
                    break;
                case 1:
                    layoutParams11.width   = scaler.scaleIntByHeight(46);
                    layoutParams11.height  = scale(36);
                    layoutParams11.bottomMargin=scale(20);
                    break;
                case 2:
                    layoutParams11.width   = scaler.scaleIntByHeight(56);
                    layoutParams11.height  = scale(74);
                    layoutParams11.bottomMargin=scale(10);
                    break;
            }
            boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams)boosterInfoTxt1[i].getLayoutParams();
            layoutParams12.bottomMargin= scale(8);
            boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

            boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("booster_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams)boosterInfoTxt2[i].getLayoutParams();
            layoutParams13.bottomMargin= scale(8);
            // Only the third booster text in this row gets the larger size of 30; the other two
            // use 20.
            boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 20));
            boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);

            LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams14.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams15 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("holly_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams15.width   = scaler.scaleIntByHeight(68);
                    layoutParams15.height  = scale(63);
                    layoutParams15.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams15.width   = scaler.scaleIntByHeight(80);
                    layoutParams15.height  = scale(63);
                    layoutParams15.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams15.width   = scaler.scaleIntByHeight(56);
                    layoutParams15.height  = scale(74);
                    layoutParams15.bottomMargin=scale(10);
                    break;
            }
            holly_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("holly_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams16 = (RelativeLayout.LayoutParams)holly_boosterInfoTxt1[i].getLayoutParams();
            layoutParams16.bottomMargin= scale(8);
            holly_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            holly_boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

            // The holly row has booster text ids only for slots 1 and 2, so this block is skipped
            // on the third pass.
            if (i<2){
                LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_linear" + (index), "id", context.getPackageName())).getLayoutParams();
                layoutParams17.leftMargin = scaler.scaleIntByHeight(25);
                holly_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("holly_booster_txt" + (index), "id", context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams18 = (RelativeLayout.LayoutParams) holly_boosterInfoTxt2[i].getLayoutParams();
                // The first entry gets a top margin of 30 and no bottom margin. The second gets no
                // top margin and a bottom margin of 8.
                layoutParams18.topMargin = scale(i == 0 ? 30 : 0);
                layoutParams18.bottomMargin = scale(i == 0 ? 0 : 8);
                holly_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 1 ? 30 : 20));
                holly_boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);
            }

            // The level-up and quest rows have only two slots, so their ids exist only for
            // suffixes 1 and 2.
            if (i<2){
                LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams17.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
                LinearLayout.LayoutParams layoutParams31 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams31.leftMargin = scaler.scaleIntByHeight(30);
                RelativeLayout.LayoutParams layoutParams18 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams18.width   = scaler.scaleIntByHeight(115);
                        layoutParams18.height  = scale(64);
                        layoutParams18.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams18.width   = scaler.scaleIntByHeight(56);
                        layoutParams18.height  = scale(74);
                        layoutParams18.bottomMargin=scale(10);
                        break;
                }
                levelup_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams19 = (RelativeLayout.LayoutParams)levelup_boosterInfoTxt1[i].getLayoutParams();
                layoutParams19.bottomMargin= scale(8);
                levelup_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(18));
                levelup_boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

                levelup_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("levelup_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams20 = (RelativeLayout.LayoutParams)levelup_boosterInfoTxt2[i].getLayoutParams();
                layoutParams20.bottomMargin= scale(8);
                levelup_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 18));
                levelup_boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);

                LinearLayout.LayoutParams layoutParams24 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams24.leftMargin = scaler.scaleIntByHeight(i!=0?30:0);
                LinearLayout.LayoutParams layoutParams35 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams35.leftMargin = scaler.scaleIntByHeight(30);
                RelativeLayout.LayoutParams layoutParams25 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("quest_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams25.width   = scaler.scaleIntByHeight(258);
                        layoutParams25.height  = scale(52);
                        layoutParams25.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams25.width   = scaler.scaleIntByHeight(56);
                        layoutParams25.height  = scale(74);
                        layoutParams25.bottomMargin=scale(10);
                        break;
                }
                questgame_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("quest_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams26 = (RelativeLayout.LayoutParams)questgame_boosterInfoTxt1[i].getLayoutParams();
                layoutParams26.bottomMargin= scale(8);
                questgame_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(17));
                questgame_boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

                questgame_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("quest_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams27 = (RelativeLayout.LayoutParams)questgame_boosterInfoTxt2[i].getLayoutParams();
                layoutParams27.bottomMargin= scale(8);
                questgame_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(17));
                questgame_boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);
            }
            LinearLayout.LayoutParams layoutParams21 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("lotto_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams21.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("lotto_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams22.width   = scaler.scaleIntByHeight(65);
                    layoutParams22.height  = scale(68);
                    layoutParams22.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams22.width   = scaler.scaleIntByHeight(62);
                    layoutParams22.height  = scale(66);
                    layoutParams22.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams22.width   = scaler.scaleIntByHeight(232);
                    layoutParams22.height  = scale(60);
                    layoutParams22.bottomMargin=scale(10);
                    break;
            }
            lottoInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("lotto_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams)lottoInfoTxt1[i].getLayoutParams();
            layoutParams23.bottomMargin= scale(8);
            lottoInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            lottoInfoTxt1[i].setTypeface(AppFonts.mainFont);

            LinearLayout.LayoutParams layoutParams28 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
            layoutParams28.leftMargin = scaler.scaleIntByHeight(i!=0?25:0);
            RelativeLayout.LayoutParams layoutParams29 = (RelativeLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("mini_info_lin_img"+(index),"id",context.getPackageName())).getLayoutParams();
            switch (i){
                case 0:
                    layoutParams29.width   = scaler.scaleIntByHeight(82);
                    layoutParams29.height  = scale(61);
                    layoutParams29.bottomMargin=scale(10);
                    break;
                case 1:
                    layoutParams29.width   = scaler.scaleIntByHeight(55);
                    layoutParams29.height  = scale(65);
                    layoutParams29.bottomMargin=scale(10);
                    break;
                case 2:
                    layoutParams29.width   = scaler.scaleIntByHeight(56);
                    layoutParams29.height  = scale(74);
                    layoutParams29.bottomMargin=scale(10);
                    break;
            }
            minigame_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("mini_info_lin_txt"+(index),"id",context.getPackageName()));
            RelativeLayout.LayoutParams layoutParams32 = (RelativeLayout.LayoutParams)minigame_boosterInfoTxt1[i].getLayoutParams();
            layoutParams32.bottomMargin= scale(8);
            minigame_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
            minigame_boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

            // The mini-game row, like the holly row, has booster text ids only for slots 1 and 2.
            if (i<2){
                LinearLayout.LayoutParams layoutParams33 = (LinearLayout.LayoutParams) boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_linear" + (index), "id", context.getPackageName())).getLayoutParams();
                layoutParams33.leftMargin = scaler.scaleIntByHeight(25);
                minigame_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("mini_booster_txt" + (index), "id", context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams34 = (RelativeLayout.LayoutParams) minigame_boosterInfoTxt2[i].getLayoutParams();
                layoutParams34.topMargin = scale(i == 0 ? 30 : 0);
                layoutParams34.bottomMargin = scale(i == 0 ? 0 : 8);
                minigame_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 1 ? 30 : 20));
                minigame_boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);
            }

            // The star row has two slots.
            if (i<2){
                LinearLayout.LayoutParams layoutParams33 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_info_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams33.leftMargin = scaler.scaleIntByHeight(i!=0?20:0);
                LinearLayout.LayoutParams layoutParams36 = (LinearLayout.LayoutParams)boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_linear"+(index),"id",context.getPackageName())).getLayoutParams();
                layoutParams36.leftMargin = scaler.scaleIntByHeight(25);
                // The star image is stored in starImage while its params are read. Case 6 below
                // replaces its background based on shopId.
                RelativeLayout.LayoutParams layoutParams34 = (RelativeLayout.LayoutParams) (starImage[i]=(ImageView) boosterDialog.findViewById(context.getResources().getIdentifier("star_info_lin_img"+(index),"id",context.getPackageName()))).getLayoutParams();
                switch (i){
                    case 0:
                        layoutParams34.width   = scale(81);
                        layoutParams34.height  = scale(80);
                        layoutParams34.bottomMargin=scale(10);
                        break;
                    case 1:
                        layoutParams34.width   = scaler.scaleIntByHeight(56);
                        layoutParams34.height  = scale(74);
                        layoutParams34.bottomMargin=scale(10);
                        break;
                }
                staractivation_boosterInfoTxt1[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("star_info_lin_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams35 = (RelativeLayout.LayoutParams)staractivation_boosterInfoTxt1[i].getLayoutParams();
                layoutParams35.bottomMargin= scale(8);
                staractivation_boosterInfoTxt1[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
                staractivation_boosterInfoTxt1[i].setTypeface(AppFonts.mainFont);

                staractivation_boosterInfoTxt2[i] = (TextView) boosterDialog.findViewById(context.getResources().getIdentifier("star_booster_txt"+(index),"id",context.getPackageName()));
                RelativeLayout.LayoutParams layoutParams37 = (RelativeLayout.LayoutParams)staractivation_boosterInfoTxt2[i].getLayoutParams();
                layoutParams37.topMargin= scale(i == 0 ? 30 : 0);
                layoutParams37.bottomMargin= scale(i == 0 ? 0 : 8);
                staractivation_boosterInfoTxt2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(i == 2 ? 30 : 20));
                staractivation_boosterInfoTxt2[i].setTypeface(AppFonts.mainFont);
            }
        }
        // The total block for the first row (viewId 1). Each section after it repeats the same
        // pattern with its own id prefix and text sizes.
        LinearLayout.LayoutParams layoutParams36 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.total_linear).getLayoutParams();
        layoutParams36.leftMargin = scaler.scaleIntByHeight(30);
        TextView view40 = (TextView) boosterDialog.findViewById(R.id.old_value);
        RelativeLayout.LayoutParams layoutParams37 = (RelativeLayout.LayoutParams)view40.getLayoutParams();
        layoutParams37.bottomMargin= scale(8);
        view40.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        view40.setTypeface(AppFonts.mainFont);
        View view41 = boosterDialog.findViewById(R.id.total_value);
        RelativeLayout.LayoutParams layoutParams38 = (RelativeLayout.LayoutParams)view41.getLayoutParams();
        layoutParams38.bottomMargin= scale(8);
        View view42 = boosterDialog.findViewById(R.id.total_icon);
        LinearLayout.LayoutParams layoutParams39 = (LinearLayout.LayoutParams) view42.getLayoutParams();
        layoutParams39.width  = scale(27);
        layoutParams39.height = scale(27);
        TextView view43 = (TextView) boosterDialog.findViewById(R.id.total_txt);
        LinearLayout.LayoutParams layoutParams40 = (LinearLayout.LayoutParams) view43.getLayoutParams();
        layoutParams40.leftMargin = scaler.scaleIntByHeight(6);
        view43.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        view43.setTypeface(AppFonts.mainFont);
//Hollywood
        LinearLayout.LayoutParams layoutParams41 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.holly_total_linear).getLayoutParams();
        layoutParams41.leftMargin = scaler.scaleIntByHeight(25);
        TextView view44 = (TextView) boosterDialog.findViewById(R.id.holly_old_value);
        RelativeLayout.LayoutParams layoutParams42 = (RelativeLayout.LayoutParams)view44.getLayoutParams();
        layoutParams42.bottomMargin= scale(8);
        view44.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        view44.setTypeface(AppFonts.mainFont);
        View view45 = boosterDialog.findViewById(R.id.holly_total_value);
        RelativeLayout.LayoutParams layoutParams43 = (RelativeLayout.LayoutParams)view45.getLayoutParams();
        layoutParams43.bottomMargin= scale(8);
        View view46 = boosterDialog.findViewById(R.id.holly_total_icon);
        LinearLayout.LayoutParams layoutParams44 = (LinearLayout.LayoutParams) view46.getLayoutParams();
        layoutParams44.width  = scale(27);
        layoutParams44.height = scale(27);
        TextView view47 = (TextView) boosterDialog.findViewById(R.id.holly_total_txt);
        LinearLayout.LayoutParams layoutParams45 = (LinearLayout.LayoutParams) view47.getLayoutParams();
        layoutParams45.leftMargin = scaler.scaleIntByHeight(6);
        view47.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        view47.setTypeface(AppFonts.mainFont);
//LevelUp

        LinearLayout.LayoutParams layoutParams46 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.levelup_total_linear).getLayoutParams();
        layoutParams46.leftMargin = scaler.scaleIntByHeight(30);
        TextView view48 = (TextView) boosterDialog.findViewById(R.id.levelup_old_value);
        RelativeLayout.LayoutParams layoutParams47 = (RelativeLayout.LayoutParams)view48.getLayoutParams();
        layoutParams47.bottomMargin= scale(8);
        view48.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(22));
        view48.setTypeface(AppFonts.mainFont);
        View view49 = boosterDialog.findViewById(R.id.levelup_total_value);
        RelativeLayout.LayoutParams layoutParams48 = (RelativeLayout.LayoutParams)view49.getLayoutParams();
        layoutParams48.bottomMargin= scale(8);
        View view50 = boosterDialog.findViewById(R.id.levelup_total_icon);
        LinearLayout.LayoutParams layoutParams49 = (LinearLayout.LayoutParams) view50.getLayoutParams();
        layoutParams49.width  = scale(27);
        layoutParams49.height = scale(27);
        TextView view51 = (TextView) boosterDialog.findViewById(R.id.levelup_total_txt);
        LinearLayout.LayoutParams layoutParams50 = (LinearLayout.LayoutParams) view51.getLayoutParams();
        layoutParams50.leftMargin = scaler.scaleIntByHeight(6);
        view51.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        view51.setTypeface(AppFonts.mainFont);
//Lotto
        LinearLayout.LayoutParams layoutParams66 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.lotto_booster_linear1).getLayoutParams();
        layoutParams66.leftMargin = scaler.scaleIntByHeight(30);
        TextView view54 = (TextView) boosterDialog.findViewById(R.id.lotto_booster_txt1);
        RelativeLayout.LayoutParams layoutParams55 = (RelativeLayout.LayoutParams) view54.getLayoutParams();
        layoutParams55.topMargin = scale(20);
        view54.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        view54.setTypeface(AppFonts.mainFont);
//Mini Game
        LinearLayout.LayoutParams layoutParams56 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.mini_total_linear).getLayoutParams();
        layoutParams56.leftMargin = scaler.scaleIntByHeight(25);
        TextView view57 = (TextView) boosterDialog.findViewById(R.id.mini_old_value);
        RelativeLayout.LayoutParams layoutParams58 = (RelativeLayout.LayoutParams)view57.getLayoutParams();
        layoutParams58.bottomMargin= scale(8);
        view57.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        view57.setTypeface(AppFonts.mainFont);
        View view58 = boosterDialog.findViewById(R.id.mini_total_value);
        RelativeLayout.LayoutParams layoutParams59 = (RelativeLayout.LayoutParams)view58.getLayoutParams();
        layoutParams59.bottomMargin= scale(8);
        View view59 = boosterDialog.findViewById(R.id.mini_total_icon);
        LinearLayout.LayoutParams layoutParams60 = (LinearLayout.LayoutParams) view59.getLayoutParams();
        layoutParams60.width  = scale(27);
        layoutParams60.height = scale(27);
        TextView view60 = (TextView) boosterDialog.findViewById(R.id.mini_total_txt);
        LinearLayout.LayoutParams layoutParams61 = (LinearLayout.LayoutParams) view60.getLayoutParams();
        layoutParams61.leftMargin = scaler.scaleIntByHeight(6);
        view60.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        view60.setTypeface(AppFonts.mainFont);
//Star Game
        LinearLayout.LayoutParams layoutParams67 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.star_total_linear).getLayoutParams();
        layoutParams67.leftMargin = scaler.scaleIntByHeight(25);
        TextView view67 = (TextView) boosterDialog.findViewById(R.id.star_old_value);
        RelativeLayout.LayoutParams layoutParams68 = (RelativeLayout.LayoutParams)view67.getLayoutParams();
        layoutParams68.bottomMargin= scale(8);
        view67.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(25));
        view67.setTypeface(AppFonts.mainFont);
        LinearLayout view68 = (LinearLayout) boosterDialog.findViewById(R.id.star_total_value);
        RelativeLayout.LayoutParams layoutParams69 = (RelativeLayout.LayoutParams)view68.getLayoutParams();
        layoutParams69.bottomMargin= scale(8);
        View view69 = boosterDialog.findViewById(R.id.star_total_icon);
        LinearLayout.LayoutParams layoutParams70 = (LinearLayout.LayoutParams) view69.getLayoutParams();
        layoutParams70.width  = scale(27);
        layoutParams70.height = scale(27);
        TextView view70 = (TextView) boosterDialog.findViewById(R.id.star_total_txt);
        LinearLayout.LayoutParams layoutParams71 = (LinearLayout.LayoutParams) view70.getLayoutParams();
        layoutParams71.leftMargin = scaler.scaleIntByHeight(6);
        view70.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(28));
        view70.setTypeface(AppFonts.mainFont);
        // Free-games label for the star section. Case 6 shows it in place of the old and total
        // values when shopId is "starplaying_coupon".
        TextView view71 = (TextView) boosterDialog.findViewById(R.id.star_free_games);
        RelativeLayout.LayoutParams layoutParams72 = (RelativeLayout.LayoutParams)view71.getLayoutParams();
        layoutParams72.bottomMargin= scale(8);
        view71.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(26));
        view71.setTypeface(AppFonts.mainFont);
//Quest Game
        LinearLayout.LayoutParams layoutParams62 = (LinearLayout.LayoutParams) boosterDialog.findViewById(R.id.quest_total_linear).getLayoutParams();
        layoutParams62.leftMargin = scaler.scaleIntByHeight(30);
        TextView view61 = (TextView) boosterDialog.findViewById(R.id.quest_old_value);
        RelativeLayout.LayoutParams layoutParams63 = (RelativeLayout.LayoutParams)view61.getLayoutParams();
        layoutParams63.bottomMargin= scale(8);
        view61.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(20));
        view61.setTypeface(AppFonts.mainFont);
        View view62 = boosterDialog.findViewById(R.id.quest_total_value);
        RelativeLayout.LayoutParams layoutParams64 = (RelativeLayout.LayoutParams)view62.getLayoutParams();
        layoutParams64.bottomMargin= scale(8);
        View view63 = boosterDialog.findViewById(R.id.quest_total_icon);
        LinearLayout.LayoutParams layoutParams65 = (LinearLayout.LayoutParams) view63.getLayoutParams();
        layoutParams65.width  = scale(27);
        layoutParams65.height = scale(27);
        TextView view64 = (TextView) boosterDialog.findViewById(R.id.quest_total_txt);
        LinearLayout.LayoutParams layoutParams66a = (LinearLayout.LayoutParams) view64.getLayoutParams();
        layoutParams66a.leftMargin = scaler.scaleIntByHeight(6);
        view64.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleByDisplayX(24));
        view64.setTypeface(AppFonts.mainFont);

        // The close image is the only control wired to dismissBoosterDialog.
        view2.setOnClickListener((v) -> dismissBoosterDialog(context, v));



        (boosterDialog.findViewById(context.getResources().getIdentifier("active_booster_linear"+viewId,"id",context.getPackageName()))).setVisibility(View.VISIBLE);
        // The drawable is resolved by name from activeCard.getName() + "_big". getIdentifier
        // returns 0 for an unknown name, and setBackgroundResource(0) clears the background rather
        // than throwing.
        view3.setBackgroundResource(context.getResources().getIdentifier(activeCard.getName()+"_big","drawable",context.getPackageName()));
        // A color is shown only when the card's value for it is nonzero. The text turns "#FF0000"
        // only when the card value is strictly greater than the stored value from
        // PrefrenceManager. Example: card red 5 with stored 3 gives "#FF0000"; stored 5 or more
        // gives "#0cd510".
        if (activeCard.getRed()!=0){
            headerTexts[0].setText(activeCard.getRed()+"");
            stones[0].setVisibility(View.VISIBLE);
            headerTexts[0].setVisibility(View.VISIBLE);
            headerTexts[0].setTextColor(activeCard.getRed()>PrefrenceManager.getRedstone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // Same rule for green, compared against PrefrenceManager.getGreenStone().
        if (activeCard.getGreen()!=0){
            headerTexts[1].setText(activeCard.getGreen()+"");
            stones[1].setVisibility(View.VISIBLE);
            headerTexts[1].setVisibility(View.VISIBLE);
            headerTexts[1].setTextColor(activeCard.getGreen()>PrefrenceManager.getGreenStone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // Same rule for blue, compared against PrefrenceManager.getBlueStone().
        if (activeCard.getBlue()!=0){
            headerTexts[2].setText(activeCard.getBlue()+"");
            stones[2].setVisibility(View.VISIBLE);
            headerTexts[2].setVisibility(View.VISIBLE);
            headerTexts[2].setTextColor(activeCard.getBlue()>PrefrenceManager.getBlueStone()?Color.parseColor("#FF0000"):Color.parseColor("#0cd510"));
        }
        // A viewId outside 1 to 7 leaves booster_name_txt with its layout text.
        switch (viewId){
            case 1:
                view5.setText("Gems To Gold Convert Booster Benifits");
                break;
            case 2:view5.setText("Hollywood Table Booster Benefits");
                break;
            case 3:view5.setText("Level Up Booster Benefits");
                break;
            case 4:view5.setText("Lotto Draw Ticket Booster Benefits");
                break;
            case 5:view5.setText("Mini Game Booster Benefits");
                break;
            case 6:view5.setText("Star Player Booster Benefits");
                // shopId "starplaying_coupon" switches the star section to its free-games wording.
                // Any other shopId gets the 1.5x gold wording.
                staractivation_boosterInfoTxt1[0].setText(shopId.equals("starplaying_coupon")?"Play Now":"Win Amount");
                staractivation_boosterInfoTxt1[1].setText(shopId.equals("starplaying_coupon")?"40 Game":"1.5x Gold");
                staractivation_boosterInfoTxt2[0].setText(shopId.equals("starplaying_coupon")?"Activate booster\nGet Free 40 Games":"Activate booster\nGet 1.5x Gold");
                // The free-games variant hides the total value and the old value and shows
                // star_free_games. The gold variant does the reverse.
                view68.setVisibility(shopId.equals("starplaying_coupon")?View.GONE:View.VISIBLE);
                view67.setVisibility(shopId.equals("starplaying_coupon")?View.GONE:View.VISIBLE);
                view71.setVisibility(shopId.equals("starplaying_coupon")?View.VISIBLE:View.GONE);
                // The second star image comes from shopId + "_big". As with the card image, an
                // unknown name clears the background.
                starImage[1].setBackgroundResource(context.getResources().getIdentifier(shopId+"_big","drawable",context.getPackageName()));
                break;
            case 7:view5.setText("Quest Game Booster Benefits");
                break;
        }
        // With a positive count, the stone row is hidden and the count message is shown in its
        // place. A count of 0 or less leaves the stone row as set above.
        if (activeCard.getCount()>0){
            boosterDialog.findViewById(R.id.stone_lin).setVisibility(View.GONE);
            view6.setText("You Have "+activeCard.getCount()+" Boosters.");
            view6.setVisibility(View.VISIBLE);
        }
        // The claim button hands off to collectBooster. This method does not dismiss the dialog on
        // claim.
        view4.setOnClickListener((v)->{collectBooster(context,v);});

        // An IllegalStateException while showing is caught and printed, so the caller continues.
        // In that case boosterDialog still points at the dialog that was not shown.
        try {
            PrefrenceManager.showSafely(boosterDialog);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
