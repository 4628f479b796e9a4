/*
 * Base for recall targets; each subclass supplies the activity class it launches.
 */
package com.welrivo.smart.alban.function.recall.manager;

public abstract class RecallTarget {
    public final Class activityClass;

    public RecallTarget(Class activityClass) {
        this.activityClass = activityClass;
    }
}
