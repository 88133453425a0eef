package app.storyline

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The statistics' records: one card per figure (distance, duration, CO₂), each listing the modes from the largest
 * share down, side by side in a horizontal list; each card is [setItemWidth] wide.
 */
class RecordAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** One card: its title and its rows. */
    class Record(val title: String, val rows: List<String>)

    private var records: List<Record> = emptyList()
    private var itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setItemWidth(width: Int) {
        // Before the banner is laid out its width is 0: the cards take their own width then.
        itemWidth = if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT
        notifyDataSetChanged()
    }

    fun update(records: List<Record>) {
        this.records = records
        notifyDataSetChanged()
    }

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = holder.itemView as LinearLayout
        card.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        card.removeAllViews()
        val record = records[position]
        (listOf(record.title) + record.rows).forEach { card.addView(TextView(context).apply { text = it }) }
    }
}
