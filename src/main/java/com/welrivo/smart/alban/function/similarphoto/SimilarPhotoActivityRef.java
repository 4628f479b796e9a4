/*
 * Holds the similar-photo list activity so photo adapters can reach it through a LiveData value.
 */
package com.welrivo.smart.alban.function.similarphoto;

public final class SimilarPhotoActivityRef {
    public final MaxCSimilarPhotoActivity activity;

    public SimilarPhotoActivityRef(MaxCSimilarPhotoActivity maxCSimilarPhotoActivity) {
        this.activity = maxCSimilarPhotoActivity;
    }
}
