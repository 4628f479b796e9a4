// Stand-in for an internal (obfuscated) class of the Glide library, which the library jar names
// differently: a weak reference to an active resource, queued when the resource is collected.
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class c extends WeakReference<Object> {
    public final Object key;

    public c(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
