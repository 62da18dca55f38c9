/*
 * Lists licence e-mail addresses. A tap on a row is reported through onEvent with call set and
 * chat and message cleared.
 */
package com.talnenia.connect.admin.views.zoom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * The organisation's Zoom licences by e-mail. Tapping a licence reports (position, call, chat,
 * message) with call set: the licence is chosen.
 */
class ZoomLicenseAdapter(
    private val context: Context,
    private val emails: ArrayList<String>,
    private val onEvent: (pos: Int, call: Boolean, chat: Boolean, message: Boolean) -> Unit
) : RecyclerView.Adapter<ZoomLicenseAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zoom_license, parent, false))

    override fun getItemCount(): Int = emails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The text view is looked up on every bind because the holder keeps no references.
        holder.itemView.findViewById<TextView>(R.id.tvLicenseEmail).text = emails[position]
        // The position is read at tap time. Tapping the third row reports (2, true, false, false).
        holder.itemView.setOnClickListener { onEvent(holder.adapterPosition, true, false, false) }
    }
}
