/*
 * Binds FoldersItem names into MyContentAdapter's VieHolder rows and clears the description text.
 * Row taps and download taps are reported to ContentInterface by position only, so the listener
 * must look the item up in its own list.
 */
package com.talnenia.connect.views.content.mycontentfiles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.views.MyContentAdapter
import com.talnenia.connect.views.content.mycontentfiles.interfaces.ContentInterface

/** A file or folder row: a tap opens it, the download icon downloads it. */
class MyContentFilesAdapterNew(
    val context: Context,
    private val list: List<FoldersItem>,
    private val listener: ContentInterface
) : RecyclerView.Adapter<MyContentAdapter.VieHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyContentAdapter.VieHolder(LayoutInflater.from(context).inflate(R.layout.mycontent_adapter, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyContentAdapter.VieHolder, position: Int) {
        holder.contentName.text = list[position].name
        holder.compDesc.text = ""
        // adapterPosition is read on click rather than captured at bind, so it stays right after
        // inserts or moves; it is -1 for a row being removed.
        holder.cdMainLay.setOnClickListener { listener.open(holder.adapterPosition) }
        holder.contentDownload.setOnClickListener { listener.download(holder.adapterPosition) }
    }
}
