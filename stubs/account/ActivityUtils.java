// Stand-in for the sign-in service behind bookmark sync (an outside account SDK that cannot be
// had here). Signed out unless a test signs in with setLoggedIn; nothing reaches a server.
package account;

import android.app.Activity;
import android.util.Log;

public final class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private boolean loggedIn;

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Test hook: the sign-in state. */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** The sign-in flow is not available: stays signed out. */
    public void login(Activity activity) {
        Log.i("account", "login requested (stand-in: stays signed out)");
    }

    /** Bookmark sync: nothing to sync while signed out. */
    public void syncBookmarks(Activity activity) {
        Log.i("account", "sync requested, signed in: " + loggedIn);
    }
}
