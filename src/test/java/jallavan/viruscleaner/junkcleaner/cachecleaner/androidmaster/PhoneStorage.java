package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's shared storage, as Robolectric (the app's host here) lacks it: a phone has its
 * primary storage at /storage/emulated/0, which the app names both through Environment and as a
 * path relative to its working directory, the device's root. Tests run in a folder that stands
 * for that root (surefire's working directory), so both names meet in one folder. robolectric.properties
 * installs these shadows for every test and for the app's start.
 */
public final class PhoneStorage {
    private PhoneStorage() {}

    /** storage/emulated/0 under the working directory that stands for the device's root. */
    public static File root() {
        File root = new File("storage/emulated/0").getAbsoluteFile();
        root.mkdirs();
        return root;
    }

    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStorageDirectory() {
            return root();
        }
    }

    /** The user's external storage list: Robolectric leaves it empty, a phone never does. */
    @Implements(className = "android.os.Environment$UserEnvironment", isInAndroidSdk = false)
    public static class UserStorage extends ShadowEnvironment.ShadowUserEnvironment {
        @Implementation
        @Override
        protected File[] getExternalDirs() {
            return new File[] {root()};
        }
    }
}
