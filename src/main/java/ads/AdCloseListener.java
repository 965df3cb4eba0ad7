/*
 * Callback the ad managers invoke when an ad is dismissed, fails to show, or is skipped.
 */
package ads;

public interface AdCloseListener {
    void onClose();
}
