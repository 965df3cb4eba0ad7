package strings;

/**
 * String resource ids for the download notification titles. The app's resources hold none of
 * these strings, so every id is 0, which NotificationHelper treats as "no title".
 */
public abstract class DownloadStrings {

    public static final int downloading = 0;
    public static final int waitingForUnmeteredNetwork = 0;
    public static final int waitingForNetwork = 0;
    public static final int waitingForRequirements = 0;
    public static final int removing = 0;
}
