package com.bumptech.glide;

import android.animation.Animator;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

/** The app's merged view helpers: visibility, stopping animators, and the best similar photo. */
public final class e_2 {
    private e_2() {
    }

    /** Hides the view, keeping its space. */
    public static void c(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows the view. */
    public static void d(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view and frees its space. */
    public static void x(View view) {
        view.setVisibility(View.GONE);
    }

    /** Stops the animator, if any, without calling its listeners. */
    public static void f(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Picks the best photo of a similar-photo group (PhotoEntity items) when none is marked: the
     * sharpest one (its info's sharpness), the first on a tie. The best photo is kept, so it is
     * marked and unchecked. PhotoEntity is reached through its public fields and constructor, so
     * these view helpers do not wait for the similar-photo classes to build.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void m(List photos) {
        if (photos.isEmpty()) {
            return;
        }
        try {
            Class<?> type = photos.get(0).getClass();
            Field isBest = type.getField("isBest");
            Field info = type.getField("info");
            int best = 0;
            long bestSharpness = Long.MIN_VALUE;
            for (int i = 0; i < photos.size(); i++) {
                Object photo = photos.get(i);
                if (isBest.getBoolean(photo)) {
                    return;
                }
                Object item = info.get(photo);
                long sharpness = item == null ? 0L : item.getClass().getField("sharpness").getLong(item);
                if (sharpness > bestSharpness) {
                    bestSharpness = sharpness;
                    best = i;
                }
            }
            Object chosen = photos.get(best);
            photos.set(best, type.getConstructor(boolean.class, boolean.class, info.getType()).newInstance(true, false, info.get(chosen)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a photo group", e);
        }
    }
}
