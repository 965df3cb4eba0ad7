/*
 * Acts on a dashboard unlock dialog when it is dismissed, using the option index it was built
 * with. Each handled choice sets a preference flag and sends a profile event. Choice 0 then shows
 * a loader, requests leaderboard details and dismisses the special-feature dialog. Choices 1 and 2
 * act only while their feature is still locked: they compare the stored gold with a gold value
 * read from shared JSON (houseOfLuckJson for 1, userJson for 2). If there is enough gold, they
 * send an unlock request behind a loader; if not, they offer a buy-gold dialog.
 */
package com.drarirel.mindi.activity;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.PrefrenceManager;
import com.drarirel.mindi.util.GameHelper;

import app.socket.BoosterDialog;
import app.socket.EventSender;

import org.json.JSONException;

import listener.DismissListener;

class UnlockDialogListener implements DismissListener
{
  final DashboardDialogs dialogs;
  /**
   * Option index fixed at construction; it selects the branch in onDismiss.
   */
  final int choice;
  
  @Override
  public void onDismiss()
  {
    // The click sound plays and the dialog and tutorial flags are cleared before the switch, so this
    // happens for every choice, including values outside 0 to 2.
    dialogs.controller.playButtonClickSound();
    Dashboard.dialogOpen = false;
    Dashboard.tutorialShowing = false;
    
    switch (choice)
    {
    case 0:
      PrefrenceManager.setLaborartyIntro(Boolean.valueOf(true));
      EventSender.sendManageUserProfile("Laboratory");
      dialogs.loader.show();
      dialogs.loader.setMessage("Please Wait...");
      EventSender.sendLeaderboardDetails();
      dialogs.specialFeatureDialog.dismiss();
      break;
    case 1:
      PrefrenceManager.setHouseOfLuck(Boolean.valueOf(true));
      EventSender.sendManageUserProfile("House_of_Luck");
      // If the feature is already unlocked, only the flag and profile event above take effect.
      if (Dashboard.houseOfLuckUnlocked == false) {
        try
        {
          // The test is strictly greater than: with 500 stored gold and a JSON gold value of 500,
          // the buy-gold dialog is shown instead of the request.
          if (PrefrenceManager.getGold() > GameHelper.houseOfLuckJson.getLong("gold"))
          {
            dialogs.loader.show();
            dialogs.loader.setMessage("Please Wait...");
            EventSender.sendUpdateLeagueSelectFriend("ishouesoflucklock");
          }
          else
          {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, dialogs.activity);
          }
        }
        catch (JSONException e)
        {
          EventSender.reportExceptionAsync(dialogs.activity, ">>DashbordDialog ", "Unlockishouesoflucklock", e);
          e.printStackTrace();
        }
      }
      break;
    case 2: 
      PrefrenceManager.setCentralMusume(Boolean.valueOf(true));
      EventSender.sendManageUserProfile("Central_Museum");
      if (Dashboard.centralMuseumUnlocked == false) {
        try
        {
          if (PrefrenceManager.getGold() > GameHelper.userJson.getLong("gold"))
          {
            dialogs.loader.show();
            dialogs.loader.setMessage(dialogs.activity.getString(R.string.loader_msg));
            EventSender.sendUpdateLeagueSelectFriend("iscentralmuseumlock");
          }
          else
          {
            BoosterDialog.showBuyGoldDialog("Not Enough Gold!", "Would You Like To Add More Gold?", 0, dialogs.activity);
          }
        }
        catch (JSONException e)
        {
          EventSender.reportExceptionAsync(dialogs.activity, ">>DashbordDialog ", "Unlockiscentralmuseumlock", e);
          e.printStackTrace();
        }
      }
      break;
    }
  }
  
  /**
   * Progress callbacks are ignored; only dismissal triggers any work.
   */
  @Override
  public void onStep(int prog) {}
  
  UnlockDialogListener(final DashboardDialogs dialogs, final int choice)
  {
    this.dialogs = dialogs;
    this.choice = choice;
  }
}
