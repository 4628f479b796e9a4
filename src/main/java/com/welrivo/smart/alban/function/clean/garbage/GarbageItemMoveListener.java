/*
 * Declares a callback that reports an item moving from one list position to another.
 */
package com.welrivo.smart.alban.function.clean.garbage;

public interface GarbageItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
}
