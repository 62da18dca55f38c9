/*
 * Binds each speaker from a webinar's details to a row with photo, name and designation. The list
 * is given at construction and is not changed here, so getItemCount is simply its size.
 */
package com.talnenia.marketplace.ui.privatestore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.talnenia.connect.model.marketplace.RespWebinarDetails

/** A webinar's speakers: photo, name and designation. */
class WebinarSpeakerAdapter(
    private val list: List<RespWebinarDetails.Data.Extras.Speaker>,
    private val context: Context
) : RecyclerView.Adapter<WebinarSpeakerAdapter.SpeakerVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerVH =
        SpeakerVH(LayoutInflater.from(context).inflate(R.layout.item_webinar_speaker, parent, false))

    override fun onBindViewHolder(holder: SpeakerVH, position: Int) {
        val speaker = list[position]
        // A missing name shows as empty text rather than the text "null".
        holder.tvName.text = speaker.name ?: ""
        holder.tvDesignation.text = speaker.designation ?: ""
        // Rows are recycled, so visibility is set in both cases; without the VISIBLE branch, a row
        // once bound to a speaker with no designation would keep it hidden.
        holder.tvDesignation.visibility = if (speaker.designation.isNullOrBlank()) View.GONE else View.VISIBLE
        // Glide ties the load to the ImageView, so a recycled row's older request is replaced by
        // this one.
        Glide.with(context).load(speaker.image).into(holder.imgSpeaker)
    }

    override fun getItemCount(): Int = list.size

    class SpeakerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgSpeaker: ImageView = itemView.findViewById(R.id.imgSpeaker)
        val tvName: TextView = itemView.findViewById(R.id.tvSpeakerName)
        val tvDesignation: TextView = itemView.findViewById(R.id.tvSpeakerDesignation)
    }
}
