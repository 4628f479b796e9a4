package prefs;

/**
 * Told when the preference storage was replaced by a new one (a policy update).
 */
public interface UpdateListener {
    void onUpdate();
}
