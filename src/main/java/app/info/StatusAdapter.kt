/*
 * Binds a list of StatusItem rows to views inflated from the platform two-line list layout, with
 * text1 taking the title resource and text2 the value string.
 */
package app.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the status rows, each as its title over its value.
 */
class StatusAdapter(private var items: List<StatusItem> = emptyList()) : RecyclerView.Adapter<StatusAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! relies on the inflated layout having text1 and text2, which simple_list_item_2
         * provides.
         */
        val title = view.findViewById<TextView>(android.R.id.text1)!!
        val value = view.findViewById<TextView>(android.R.id.text2)!!
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item difference is computed.
     */
    fun update(items: List<StatusItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.setText(items[position].title)
        holder.value.text = items[position].value
    }

    override fun getItemCount() = items.size
}
