package callbacks;

/** Told which junk item row was tapped: its position and the group the list shows. */
public interface GarbageCallbacks {
    void invoke(int position, int groupIndex);
}
