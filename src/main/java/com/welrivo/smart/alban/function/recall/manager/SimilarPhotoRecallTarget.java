/*
 * Recall target launching MaxCSimilarPhotoActivity, the target of the similar-photo scene in
 * RecallFunctionSpec.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity;

public final class SimilarPhotoRecallTarget extends RecallTarget {
    public SimilarPhotoRecallTarget() {
        super(MaxCSimilarPhotoActivity.class);
    }
}
