// Stand-in for an internal (obfuscated) animatable-value class merged into Glide's package by the
// app's shrinker: holds the keyframes and their kind, for com.bumptech.glide.c's keyframe helpers.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.List;

public class c {
    public final List<?> keyframes;
    public final int kind;

    public c(List<?> keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
