package attrs;

/**
 * Attribute ids ThemeUtils reads. theme is AppCompat's app:theme. The app's resources declare no
 * themeOverlay attribute, so that id is 0, which matches nothing and leaves a context unstyled.
 */
public abstract class ThemeAttrs {

    public static final int theme = androidx.appcompat.R.attr.theme;
    public static final int themeOverlay = 0;
}
