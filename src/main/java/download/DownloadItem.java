package download;

/**
 * One download as NotificationHelper reads it: its state type (0 queued, 2 and 7 running, 5
 * removing), its percentage (-1 when unknown) and the bytes received so far.
 */
public class DownloadItem {

    public int type;
    float progress;
    long bytes;

    public float getProgress() {
        return progress;
    }

    public long getBytes() {
        return bytes;
    }
}
