package app.download;

/**
 * Called once on the caller's thread after a FileDownloader download has been unpacked.
 */
public interface CompletionCallback {
    void onComplete();
}
