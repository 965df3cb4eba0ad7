/*
 * Builds and shows a modal alert popup from the alert_popup layout. Every view is resized from
 * fixed design numbers through the scaler, and an icon is picked by comparing the positive button
 * label with known strings. Clicks are routed to onUpdateDialogAction, onIntroConfirmed and
 * onFeedbackClosed. The mainDialog field is the shared state: it holds the current popup and stops
 * a second one from stacking on top.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.socket.EventSender;

 public class DashboardDialogs {
        ImageView popupImageView;
        public Dialog extraDialog;
        public Dialog secondaryDialog;
        TextView popupTextView;
        public int stateValue;
        public Dialog overlayDialog;
        /**
         * Holds the popup built by showPopup. It stays assigned after the popup closes, so only
         * isShowing tells whether it is live.
         */
        public Dialog mainDialog;

        private final String tag;

        public int modeValue;

        /**
         * Used for every size in showPopup, so it must be set before that method is called.
         */
        com.drarirel.mindi.util.GameHelper scaler;

        /**
         * Used as the dialog context and for string lookups. Like scaler, it must be set before
         * showPopup runs.
         */
        Activity activity;

        /**
         * Both button labels must be non-null, because equals is called on them. An empty
         * negativeButton hides the negative button.
         */
        public void showPopup(String title, String msg, String positiveButton, String negativeButton) {

            // A call made while a popup is visible is dropped, not queued, so its title and
            // message never appear.
            if (mainDialog != null && mainDialog.isShowing()) {
                return;
            }

            mainDialog = new Dialog(activity, com.drarirel.mindi.R.style.DailogTheme);
            mainDialog.requestWindowFeature(1);
            mainDialog.setContentView(com.drarirel.mindi.R.layout.alert_popup);
            // Back presses and outside taps do not dismiss the popup, so only the click handlers
            // below can close it.
            mainDialog.setCancelable(false);

            WindowManager.LayoutParams layoutParams = mainDialog.getWindow()
                    .getAttributes();

            // Set on the window attributes before show, so the animation applies when the popup
            // first appears.
            layoutParams.windowAnimations = com.drarirel.mindi.R.style.PauseDialogAnimation;

            // These casts assume the views sit in FrameLayout parents in the layout. A different
            // parent type would throw ClassCastException here.
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mainDialog.findViewById(com.drarirel.mindi.R.id.background).getLayoutParams();

            // Widths go through scaleIntByHeight and heights through scaleHeight. For example, the
            // background's design size is 711 by 394.
            layoutParams2.width = this.scaler.scaleIntByHeight(711);
            layoutParams2.height = scaleHeight(394);

            TextView title2 = mainDialog.findViewById(com.drarirel.mindi.R.id.title);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) title2.getLayoutParams();
            layoutParams3.topMargin = scaleHeight(16);

            // Size unit 0 means the value is taken as raw pixels, matching the already scaled
            // result.
            title2.setTextSize(0, this.scaler.scaleByDisplayX(42f));
            title2.setTypeface(com.drarirel.mindi.util.FontUtils.typeface);


            ImageView imageClosePopup = mainDialog.findViewById(com.drarirel.mindi.R.id.close);
            FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imageClosePopup.getLayoutParams();
            imgLayoutParams.width = scaleHeight(86);
            imgLayoutParams.height = scaleHeight(90);
            // The negative margins shift the close button outward from its anchored position.
            imgLayoutParams.topMargin = scaleHeight(-16);
            imgLayoutParams.rightMargin = this.scaler.scaleIntByHeight(-16);


            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) mainDialog.findViewById(com.drarirel.mindi.R.id.center_linear).getLayoutParams();
            layoutParams4.topMargin = scaleHeight(70);
            layoutParams4.width = this.scaler.scaleIntByHeight(670);

            TextView textView = mainDialog.findViewById(com.drarirel.mindi.R.id.msg);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams5.height = scaleHeight(200);

            textView.setTextSize(0, this.scaler.scaleByDisplayX(30f));
            textView.setTypeface(com.drarirel.mindi.util.FontUtils.typeface);

            TextView textView2 = mainDialog.findViewById(com.drarirel.mindi.R.id.no);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) textView2.getLayoutParams();
            layoutParams6.width = this.scaler.scaleIntByHeight(161);
            layoutParams6.height = scaleHeight(72);
            textView2.setTextSize(0, this.scaler.scaleByDisplayX(30f));
            textView2.setTypeface(com.drarirel.mindi.util.FontUtils.typeface);
            textView2.setPadding(0, 0, 0, scaleHeight(6));

            TextView textView3 = mainDialog.findViewById(com.drarirel.mindi.R.id.yes);
            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) textView3.getLayoutParams();
            layoutParams7.width = this.scaler.scaleIntByHeight(161);
            layoutParams7.height = scaleHeight(72);
            textView3.setTypeface(com.drarirel.mindi.util.FontUtils.typeface);
            textView3.setTextSize(0, this.scaler.scaleByDisplayX(26f));
            textView3.setText(positiveButton);
            textView3.setPadding(0, 0, 0, scaleHeight(6));

            ImageView imgIcon = mainDialog.findViewById(com.drarirel.mindi.R.id.icon_popup);

                // For example, showPopup(t, m, "OK", "") shows only the OK button. GONE also
                // removes the hidden button's space.
                textView2.setText(negativeButton);

                if (negativeButton.equals("")) {
                    textView2.setVisibility(View.GONE);
                }else {
                    textView2.setVisibility(View.VISIBLE);
                }




            // Labels are compared with localized strings, so the icon follows the current
            // language. For any other label the icon keeps the visibility set in the layout.
            if (positiveButton.equals(activity.getString(com.drarirel.mindi.R.string.i_am_here))) {
                imgIcon.setVisibility(View.VISIBLE);
                imgIcon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_knock);
                RelativeLayout.LayoutParams iconlayoutParams7 = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
                iconlayoutParams7.width = this.scaler.scaleIntByHeight(267);
                iconlayoutParams7.height = scaleHeight(218);
            } else if (positiveButton.equals(activity.getString(com.drarirel.mindi.R.string.retry))) {
                imgIcon.setVisibility(View.VISIBLE);
                imgIcon.setBackgroundResource(com.drarirel.mindi.R.drawable.ic_network);
                RelativeLayout.LayoutParams iconlayoutParams7 = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
                iconlayoutParams7.width = this.scaler.scaleIntByHeight(221);
                iconlayoutParams7.height = scaleHeight(234);
            }


            // booster titles use a smaller font
            if (title.contains("booster")){
                title2.setTextSize(0,this.scaler.scaleByDisplayX(32f));
                title2.setPadding(0,scaleHeight(10),0,0);
            }

            String finalPositiveButton = positiveButton;

            textView3.setOnClickListener(v -> {
                // The handler gets the title and label, which is the only context it has about
                // which popup was clicked.
                onUpdateDialogAction(title, finalPositiveButton, v);
            });

            String finalNegativeButton = negativeButton;

            textView2.setOnClickListener(v -> {
                        onIntroConfirmed(finalNegativeButton, v);
                    }
            );
            title2.setText(title);
            textView.setText(msg);


            // The close button is forced visible only for the exact label "Mini Game". Its
            // listener is attached in every case.
            if (positiveButton.equals("Mini Game")) {
                imageClosePopup.setVisibility(View.VISIBLE);
            }
            imageClosePopup.setOnClickListener(v -> {onFeedbackClosed(v);});



            // If show throws, the error is reported and mainDialog stays assigned but not showing.
            // The guard above then lets the next call build a fresh popup.
            try {
                mainDialog.show();
            } catch (Exception e) {
                EventSender.reportExceptionAsync(activity, ">>DashbordDialog ","justok",e);
                e.printStackTrace();

            }
        }



    }
