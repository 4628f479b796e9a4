package com.welrivo.smart.alban.function.clean.result

import androidx.fragment.app.FragmentActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity
import com.welrivo.smart.alban.function.photoprivacy.MaxCPhotoPrivacyActivity
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity

/**
 * Callback that ignores the chosen type.
 */
private val noOpFunctionTypeCallback: (FunctionType) -> Unit = {}

/**
 * Nothing opens until the returned lambda is invoked. Every branch then finishes this activity.
 * Types without their own branch reach the file manager with the type as showPage.
 */
private fun continueFileManagerAction(
    viewModel: ResultViewModel,
    activity: FragmentActivity,
): () -> Unit =  {
    when (viewModel.functionType) {
        FunctionType.FILE_MANAGER_DUPLICATE -> {
            MaxCFileManagerDuplicateFileActivity.start(activity, "finish", viewModel.isFromRecommend)
        }
        FunctionType.SIMILAR_PHOTO -> {
            MaxCSimilarPhotoActivity.start(activity)
        }
        FunctionType.PHOTO_PRIVACY -> {
            MaxCPhotoPrivacyActivity.start(activity, "finish", viewModel.isFromRecall, viewModel.isFromRecommend)
        }
        else -> {
            MaxCFileManagerActivity.start(
                activity = activity,
                showPage = viewModel.functionType,
                showFilePath="finish",
                fromNotification =viewModel.isFromRecall,
                isAntivirusFromRecommend = viewModel.isFromRecommend
            )
        }
    }
    activity.finish()
}

/**
 * Deferred so the click handler only receives the recommended type when invoked.
 */
private fun recommendClickAction(
    onRecommendItemClick: (FunctionType) -> Unit,
    recommended: RecommendInfo
):() -> Unit = {
    onRecommendItemClick(
        recommended.recommendType
    )
}
