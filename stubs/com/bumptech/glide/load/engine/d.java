// Stand-in for an internal (obfuscated) class of the Glide library, which the library jar names
// differently: the active resources, whose collected references arrive on queue d and are dropped
// by b.
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d {
    public final ReferenceQueue<Object> d = new ReferenceQueue<>();
    public final Map<Object, c> active = new ConcurrentHashMap<>();

    public void b(c ref) {
        active.remove(ref.key, ref);
    }
}
