package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import attrs.ThemeAttrs;

/**
 * Internal methods to handle themes.
 *
 */
public abstract class ThemeUtils {

  /**
   * Order matters: index 0 is android:theme and index 1 is the library attribute, which is used
   * only as a fallback.
   */
  private static final int[] THEME_ATTRS =
      new int[] {android.R.attr.theme, ThemeAttrs.theme};

  private static final int[] STYLE_ATTRS =
      new int[] {ThemeAttrs.themeOverlay};

  /**
   * Gets the theme resource id for the control.
   *
   * @param context  The context to use.
   * @param attrs    The attrs to extract the theme attributes from.
   * @return The resource ID for the theme. Will return 0 if no theme could be located.
   */
  private static int getThemeResourceId(final Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int themeId = a.getResourceId(0, 0);
    if (themeId == 0) {
      themeId = a.getResourceId(1, 0);
    }
    // Recycled once the ids have been read, so the TypedArray is not used after this point.
    a.recycle();
    return themeId;
  }

  private static int getStyleResourceId(Context context, AttributeSet set, int defStyleAttr,
      int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(set, STYLE_ATTRS, defStyleAttr, defStyleRes);
    int styleId = a.getResourceId(0, 0);
    a.recycle();
    return styleId;
  }

  /**
   * Allows a style to be optionally specified via an attribute. This has no performance overhead if
   * the style isn't specified.
   *
   * @param context  The context to use.
   * @param attrs    The attrs to extract the theme attributes from.
   * @param defStyleAttr The default style attributes.
   * @param defStyleRes  The default style resources.
   * @return The modified context containing the theme.
   */
  public static Context createStyledContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int styleId = getStyleResourceId(context, attrs, defStyleAttr, defStyleRes);

    // Don't apply the same style to a context twice.
    boolean alreadyStyled =
        context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleId;
    if (styleId != 0 && (!alreadyStyled)) {
      ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, styleId);
      // The theme is read from the caller's context and attrs. It is then applied on top of the
      // overlay with force set to true, so its values override the overlay's.
      int themeId = getThemeResourceId(context, attrs);
      if (themeId != 0) {
        Resources.Theme theme = wrappedContext.getTheme();
        theme.applyStyle(themeId, true);
      }
      return wrappedContext;
    }
    // Returned unchanged when no overlay is specified or the context already carries this overlay.
    return context;
  }
}
