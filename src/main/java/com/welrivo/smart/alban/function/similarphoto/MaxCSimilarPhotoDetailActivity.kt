/*
 * Shows one photo full-screen, taken from the parcelable passed under "similar_photo", and tracks
 * whether it is selected. onCreate lays the content out behind a transparent status bar. It wires
 * the back, toggle and confirm buttons to DetailClickListener with codes 0, 1 and 2, and starts
 * unselected. updateSelection keeps the checked flag, the confirm button, the size text and the
 * count label in step.
 */
package com.welrivo.smart.alban.function.similarphoto

import android.graphics.Color
import android.os.Bundle
import android.view.View
import coil.load
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.util.AppUtil
import layoutbinding.DetailActivityBinding
import photo.SimilarPhotoItem

class MaxCSimilarPhotoDetailActivity : BaseActivity() {

  var similarPhoto: SimilarPhotoItem? = null

  lateinit var binding: DetailActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window?.let {
      it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      it.statusBarColor = Color.TRANSPARENT
    }
    binding = DetailActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    similarPhoto = intent.getParcelableExtra("similar_photo")
    binding.backButton.setOnClickListener(DetailClickListener(this, 0))
    binding.pageIndexText.text = "1/1"
    binding.rightBottomButton.setOnClickListener(DetailClickListener(this, 1))
    updateSelection(false)
    similarPhoto?.let {
      binding.imageView.load(it.path)
    }
    binding.ensureButton.setOnClickListener(DetailClickListener(this, 2))
  }

  /**
   * Returns before touching any view when no photo was passed. When selected, the confirm button
   * is enabled, the size shown is the photo's size and the count reads "(1)". When cleared, the
   * size drops to the formatted zero and the count reads "(0)".
   */
  fun updateSelection(booleanValue: Boolean) {
    val item = similarPhoto ?: return
    binding.checked = booleanValue
    binding.ensureButton.isEnabled = booleanValue
    val selectSize = if (booleanValue) item.size else DEFAULT_VALUE.toLong()
    val formatted = AppUtil.formatSizeBinary(selectSize, false)
    val formatString = getString(R.string.nd, formatted)
    binding.selectSizeText.text = formatString
    val value = if (booleanValue) "(1)" else "(0)"
    binding.selectedText.text = value
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
