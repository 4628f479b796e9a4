/*
 * Shows the scanned TikTok videos in a list and drives the select-all and clean controls. The view
 * model is shared with the activity, so results posted to its resultCount reach this fragment
 * through a FunctionObserver tied to the view lifecycle. Each delivery replaces the adapter's
 * items, updates the count and passes the total to the adapter, which then refreshes the bottom
 * button. The adapter is also given a Coil loader that can decode video frames, along with the
 * views it toggles. Clicks on clean and select-all go to TikTokCleanClickListener with codes 0 and
 * 1.
 */
package com.welrivo.smart.alban.function.clean.tiktok

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.CachePolicy
import coil.request.videoFrameMicros
import coil.size.Scale
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.clean.FunctionObserver
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import layoutbinding.TikTokCleanDisplayBinding
import coil.transform.RoundedCornersTransformation
import utils.ActivityUtils
import model.CleanItem

class TikTokCleanDisplayFragment : BaseFragment() {

  val viewModel: TikTokCleanViewModel by activityViewModels()

  /**
   * The binding is inflated lazily, so the fragment keeps one binding that is first built when
   * onCreateView asks for its root.
   */
  private val _binding by lazy {
    TikTokCleanDisplayBinding.inflate(layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return _binding.root
  }

  var totalSize = DEFAULT_SIZE

  val adapter = TikTokVideoAdapter()

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? MaxCCleanActivity)?.let { it.trackScanResult(it.functionType.trackSource) }
    val context = context ?: return
    val rvVideos = _binding.rvVideos
    rvVideos.adapter = adapter
    val lifecycle = viewLifecycleOwner.lifecycle
    val ivSelected = _binding.ivSelected
    val tvClean = _binding.tvClean
    // VideoFrameDecoder lets Coil draw thumbnails straight from the video files.
    adapter.imageLoader = ImageLoader.Builder(context).components {
      add(VideoFrameDecoder.Factory())
    }.build()
    // Each request is bound to the view lifecycle so it stops with the view, and frames are taken
    // 10000 µs (10 ms) into each video.
    adapter.imageRequestBlock = {
      lifecycle(lifecycle)
      memoryCachePolicy(CachePolicy.ENABLED)
      scale(Scale.FILL)
      transformations(RoundedCornersTransformation(context.resources.getDimension(R.dimen.ek)))
      videoFrameMicros(1000 * 10L)
    }
    // The adapter gets these views so it can update the select-all icon and clean button itself.
    adapter.imageView = ivSelected
    ivSelected.isSelected = adapter.selectAll
    adapter.bottomButton = tvClean
    _binding.tvClean.setOnClickListener(TikTokCleanClickListener(this, 0))
    _binding.llSelectAll.setOnClickListener(TikTokCleanClickListener(this, 1))
    viewModel.resultCount.observe(
      viewLifecycleOwner,
      FunctionObserver({
        // This cast is unchecked, so resultCount must deliver a List<CleanItem>.
        it as List<CleanItem>
        totalSize = it.size
        println("totalSize: $totalSize")
        _binding.tvCount.text = "${it.size}"
        adapter.setItems(it)
        changeBottomState()
        // With DEFAULT_SIZE at 0, this runs only for an empty list while the app config is
        // enabled; it changes the button text and shows the tip.
        if (totalSize <= DEFAULT_SIZE && ActivityUtils.getAppConfig().isEnabled()) {
          _binding.tvClean.setText(R.string.be)
          _binding.tvTip.visibility = View.VISIBLE
        }
      }, 5));
  }

  /**
   * The total is set on the adapter before updateBottomState runs, so the refresh uses the latest
   * count, which defaults to the last observed size.
   */
  private fun changeBottomState(updateTotalSize: Int = totalSize) {
    println("changeBottomState: updateTotalSize $updateTotalSize")
    adapter.totalSize = updateTotalSize
    adapter.updateBottomState()
  }

  companion object {
    const val DEFAULT_SIZE = 0
  }

}
