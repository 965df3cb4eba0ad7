package listener;

/**
 * Told about a TutorialOverlay's progress: onStep with the index of each target as it is shown,
 * onDismiss once after the last target has been tapped away.
 */
public interface DismissListener {

    void onDismiss();

    void onStep(int stepNumber);
}
