/*
 * Connects the similar-photo list and its detail screen through the activity-result API.
 * createIntent resolves an ImageAnchor to the photo held in the activity's adapter and sends the
 * photo and both indexes as extras. parseResult returns an anchor only when the detail screen
 * finished with result code 10 and the extras came back, which the list treats as a delete
 * request.
 */
package com.welrivo.smart.alban.function.similarphoto;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.welrivo.smart.alban.function.similarphoto.adapter.ImageAnchor;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoEntity;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup;

import photo.SimilarPhotoItem;

public final class SimilarPhotoDetailContract extends ActivityResultContract {
    public final MaxCSimilarPhotoActivity activity;

    public SimilarPhotoDetailContract(MaxCSimilarPhotoActivity maxCSimilarPhotoActivity) {
        this.activity = maxCSimilarPhotoActivity;
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        ImageAnchor imageAnchor = (ImageAnchor) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageAnchor, "input");
        // The anchor's indexes must still be valid in the adapter at launch; an out-of-range child
        // index throws from the photos list.
        PhotoEntity photoEntity = (PhotoEntity) ((PhotoGroup) this.activity.adapter.getItem(imageAnchor.groupIndex)).photos.get(imageAnchor.childIndex);
        Intent intent = new Intent(context, MaxCSimilarPhotoDetailActivity.class);
        intent.putExtra("similar_photo", photoEntity.info);
        intent.putExtra("group_id", imageAnchor.groupIndex);
        intent.putExtra("child_id", imageAnchor.childIndex);
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        SimilarPhotoItem similarPhotoItem;
        // The photo is read only for result code 10; any other code, or no intent, leaves it null
        // and so makes the whole result null.
        if (intent == null || i != 10) {
            similarPhotoItem = null;
        } else {
            similarPhotoItem = (SimilarPhotoItem) intent.getParcelableExtra("similar_photo");
        }
        int intExtra = -1;
        if (intent != null) {
            intExtra = intent.getIntExtra("group_id", -1);
        }
        int intExtra2 = -1;
        if (intent != null) {
            intExtra2 = intent.getIntExtra("child_id", -1);
        }
        // Example: code 10 with group_id 2 and child_id 5 gives ImageAnchor(2, 5); a missing index
        // keeps the -1 default and the result is null.
        if (similarPhotoItem == null || intExtra == -1 || intExtra2 == -1) {
            return null;
        }
        return new ImageAnchor(intExtra, intExtra2);
    }
}
