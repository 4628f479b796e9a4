/*
 * Binds a SelectItem to a row view in a multitype list, showing its check state, path and
 * formatted modification time, plus a badge for adapter position 1 only. Row clicks go to the
 * DuplicatePreClickListener given to the constructor. Binding can write a fresh modification time
 * back into the item, so later binds reuse it.
 */
package app.filelist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.DuplicatePreClickListener
import com.welrivo.smart.alban.function.files.ui.ResultCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileItemBinder(listener: DuplicatePreClickListener) : ItemViewBinder<SelectItem, DuplicateHeaderHolder>() {
    @JvmField
    val listener: DuplicatePreClickListener = listener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DuplicateHeaderHolder {
        val view = inflater.inflate(R.layout.cg, parent, false)
        return DuplicateHeaderHolder(view)
    }

    /**
     * holder.binding is asserted non-null, so a holder created without a binding throws here.
     */
    override fun onBindViewHolder(holder: DuplicateHeaderHolder, item: SelectItem) =
        with(holder.binding!!) {
            if (item.checked) {
                checkIcon.setImageResource(R.drawable.l6)
            } else {
                checkIcon.setImageResource(R.drawable.l9)
            }

            path.text = holder.itemView.context.resources.getString(R.string.hd, item.item.path)
            // A modification time at or below this fixed threshold is replaced by the file's
            // lastModified and stored on the item. File.lastModified gives 0 for a missing file,
            // so such an item is read again on every bind.
            if (item.item.modified <= 315504000_000L) {
                try {
                    item.item.modified = java.io.File(item.item.path).lastModified()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            val date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(Date(item.item.modified))
            time.text = time.context.getString(R.string.gp, date)

            // The position is read once per bind and captured by the click lambda below, so a
            // click reports the position from the latest bind. Only position 1 shows the badge, in
            // red when checked.
            var index = holder.absoluteAdapterPosition
            if (index == 1) {
                badge.visibility = View.VISIBLE
                if(item.checked) {
                    badge.setText(R.string.lz)
                    badge.setTextColor(Color.RED)
                } else {
                    badge.setText(R.string.lz)
                    badge.setTextColor(Color.parseColor("#FF2CEFFF"))
                }
            } else {
                badge.visibility = View.GONE
            }
            holder.itemView.setOnClickListener {
                if (item.item.path.contains("Android/data")) {
                    listener.showDenyDialog()
                } else {
                    listener.onIndexedResult(index, item)
                }
            }
        }
}
