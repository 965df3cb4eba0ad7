package app.notification;

import download.DownloadItem;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.List;

import platform.DeviceInfo;
import strings.DownloadStrings;

/**
 * A helper class for constructing notifications.
 */
public final class NotificationHelper {

  /**
   * Reused for every notification. buildNotification sets each field it uses on every call,
   * passing null for a missing title or message, so values from an earlier notification do not
   * carry into the next.
   */
  private final NotificationCompat.Builder builder;

  public NotificationHelper(Context context, String notificationChannelId) {
    // Keeps the application context rather than the one passed in, because the builder lives as
    // long as this helper.
    builder = new NotificationCompat.Builder(context.getApplicationContext(), notificationChannelId);
  }

  /**
   * Returns a progress notification for the given downloads.
   *
   * @param context Any context.
   * @param smallIcon A small icon for the notification.
   * @param contentIntent An optional content intent to send when the notification is clicked.
   * @param message An optional message to be displayed.
   * @param downloadItems The downloads.
   * @param notMetRequirements Download requirements that are not met. 0 means no requirements are
   *     not met.
   * @return The notification.
   */
  public Notification createProgressNotification(
      Context context,
      int smallIcon,
      PendingIntent contentIntent,
      String message,
      List downloadItems,
      int notMetRequirements) {
    boolean downloadsQueued = false;
    boolean downloadsRunning = false;
    boolean downloadsRemoving = false;
    int runningCount = 0;
    float totalProgressSum = 0;
    boolean allUnknownPercentages = true;
    boolean haveDownloadedBytes = false;
    // Collects state across all downloads. Types 2 and 7 count as running, 0 as queued and 5 as
    // removing, and every other type is ignored.
    for (int i = 0; i < downloadItems.size(); i++) {
      DownloadItem downloadItem = (DownloadItem) downloadItems.get(i);
      switch (downloadItem.type) {
        case 2:
        case 7:
          float progress = downloadItem.getProgress();
          // -1 marks an unknown percentage.
          if (progress != -1.0F) {
            totalProgressSum += progress;
            allUnknownPercentages = false;
          }
          haveDownloadedBytes |= downloadItem.getBytes() > 0;
          runningCount++;
          downloadsRunning = true;
          break;
        case 0:
          downloadsQueued = true;
          break;
        case 5:
          downloadsRemoving = true;
          break;
        default:
          break;
      }
    }

    int titleStringId = 0;
    boolean showProgress = true;
    int maxProgress;
    int progress;
    boolean indeterminateProgress;
    // Title precedence is running, then waiting on requirements, then removing. If none applies,
    // titleStringId stays 0 and the notification has no title.
    if (downloadsRunning) { // Actively downloading.
      titleStringId = DownloadStrings.downloading;
    } else if (downloadsQueued && notMetRequirements != 0) { // Waiting for requirements.
      // Bit 2 is checked before bit 1, so when both are set the unmetered-network message wins.
      titleStringId =
          (notMetRequirements & 2) != 0
              ? DownloadStrings.waitingForUnmeteredNetwork
              : ((notMetRequirements & 1) != 0
                  ? DownloadStrings.waitingForNetwork
                  : DownloadStrings.waitingForRequirements);
      showProgress = false;
    } else if (downloadsRemoving) {
      titleStringId = DownloadStrings.removing;
    }

    if (showProgress) {
      maxProgress = 100;
      if (downloadsRunning) {
        // runningCount is at least 1 here because downloadsRunning implies it. Downloads with
        // unknown progress still count in the divisor: progresses 40, 80 and unknown give (40 +
        // 80) / 3 = 40.
        progress = (int) (totalProgressSum / runningCount);
        // If every percentage is unknown and no bytes have arrived yet, the bar stays determinate
        // at 0.
        indeterminateProgress = allUnknownPercentages && haveDownloadedBytes;
      } else {
        progress = 0;
        indeterminateProgress = true;
      }
    } else {
      // A max of 0 with indeterminate false makes NotificationCompat drop the progress bar
      // entirely.
      maxProgress = 0;
      progress = 0;
      indeterminateProgress = false;
    }

    return buildNotification(
        context,
        smallIcon,
        contentIntent,
        message,
        titleStringId,
        maxProgress,
        progress,
        indeterminateProgress,
        /* ongoing= */ true,
        /* onlyAlertOnce= */ false);
  }

  private Notification buildNotification(
      Context context,
      int smallIcon,
      PendingIntent contentIntent,
      String message,
      int titleStringId,
      int maxProgress,
      int currentProgress,
      boolean indeterminateProgress,
      boolean ongoing,
      boolean onlyAlertOnce) {
    builder.setSmallIcon(smallIcon);
    builder.setContentTitle(
        titleStringId == 0 ? null : context.getResources().getString(titleStringId));
    builder.setContentIntent(contentIntent);
    builder.setStyle(
        message != null ? new NotificationCompat.BigTextStyle().bigText(message) : null);
    builder.setProgress(maxProgress, currentProgress, indeterminateProgress);
    builder.setOngoing(ongoing);
    builder.setOnlyAlertOnce(onlyAlertOnce);
    // This step applies only on API 31 and above.
    if (DeviceInfo.SDK_INT >= 31) {
      ForegroundHelper.setForegroundBehavior(builder);
    }

    return builder.build();
  }

  private abstract static class ForegroundHelper {

    @SuppressLint("WrongConstant")
    public static void setForegroundBehavior(NotificationCompat.Builder builder) {
      // setForegroundServiceBehavior(1) came with androidx.core 1.6; the build pins core 1.5.0
      // (aapt v1), whose builder has no such call and shows the notification at once.
    }
  }
}
