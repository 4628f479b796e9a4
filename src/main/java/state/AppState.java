package state;

/**
 * Process-wide page flags: an ad is on screen, a page is pending, the user was sent to system
 * settings, the notification-access guide was shown. The instance exists once a page was created.
 */
public final class AppState {
    public static AppState instance;

    public boolean isShowingAd;
    public boolean isPending;
    public Boolean goingToSettings = Boolean.FALSE;
    public boolean accessGuideShown;

    public static void onPageCreate() {
        if (instance == null) {
            instance = new AppState();
        }
    }
}
