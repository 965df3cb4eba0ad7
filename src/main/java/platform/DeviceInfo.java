package platform;

import android.os.Build;

/**
 * The API level of the device the app runs on.
 */
public abstract class DeviceInfo {

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
