// Stand-in for Google Play services Tasks API: OnCompleteListener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
