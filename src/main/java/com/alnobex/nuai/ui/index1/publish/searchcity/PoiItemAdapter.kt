package com.alnobex.nuai.ui.index1.publish.searchcity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.sug.SuggestionResult

/** The suggested places: name, then city and district; a tap reports the row as an AdapterView click would. */
class PoiItemAdapter(list: List<SuggestionResult.SuggestionInfo> = emptyList()) :
    RecyclerView.Adapter<PoiItemAdapter.Holder>() {
    private val data = ArrayList(list)
    private var listener: AdapterView.OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun updateData(list: List<SuggestionResult.SuggestionInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun getItemSuggestInfo(position: Int): SuggestionResult.SuggestionInfo = data[position]

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = data[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = info.key
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(info.city, info.district).joinToString(" ")
        holder.itemView.setOnClickListener {
            listener?.onItemClick(null, it, holder.adapterPosition, position.toLong())
        }
    }

    override fun getItemCount() = data.size
}
