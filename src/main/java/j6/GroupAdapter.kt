/*
 * Shows the WhatsApp sub-groups as rows with a name, a size and a check icon. The list is replaced
 * as a whole by submitItems. Each row's click handler reads selectedIndex and the row's current
 * adapter position at tap time, so the owner must set selectedIndex before the user taps.
 */
package j6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.garbage.GarbageItemMoveListener
import model.CleanSubGroup

/**
 * Lists the sub-groups (images, videos, other files) of the selected WhatsApp group. A tap on a
 * row reports (selectedIndex, row) to the listener, which flips that sub-group's check.
 */
class GroupAdapter(private val listener: GarbageItemMoveListener) : RecyclerView.Adapter<GroupAdapter.Holder>() {
    var selectedType = 0
    /**
     * Passed unchanged as the first argument of every row's click report.
     */
    var selectedIndex = 0
    private var items: List<CleanSubGroup> = emptyList()

    fun submitItems(list: List<CleanSubGroup>) {
        items = list
        // The list is kept by reference and every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.whatsapp_group_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.setText(
            when (item.type) {
                0 -> R.string.whatsapp_images
                1 -> R.string.whatsapp_videos
                else -> R.string.whatsapp_other_files
            }
        )
        holder.size.text = item.sizeText
        holder.check.setImageResource(if (item.checked) R.drawable.l6 else R.drawable.l8)
        // The position is read on click, not at bind time, so a moved row reports its current
        // index; a row already removed reports -1.
        holder.itemView.setOnClickListener { listener.onItemMoved(selectedIndex, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at holder creation if the inflated layout lacks one of these ids.
         */
        val name: TextView = view.findViewById<TextView>(R.id.whatsapp_group_name)!!
        val size: TextView = view.findViewById<TextView>(R.id.whatsapp_group_size)!!
        val check: ImageView = view.findViewById<ImageView>(R.id.whatsapp_group_check)!!
    }
}
