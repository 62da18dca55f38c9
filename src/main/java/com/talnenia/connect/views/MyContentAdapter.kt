/*
 * Binds a list of RespBatchWiseContent items into RecyclerView card rows, one row per list entry.
 * onCreateViewHolder inflates the mycontent_adapter layout into a VieHolder that holds its child
 * views. onBindViewHolder fills in the name, a file and subfolder summary, and the card's click
 * handler. A tap reports that row's position to the ChapterSelectListner passed in.
 */
package com.talnenia.connect.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.content.RespBatchWiseContent
import com.talnenia.connect.utils.ChapterSelectListner
import com.talnenia.connect.utils.ViewUtils

class MyContentAdapter(
    val context: Context,
    val list: List<RespBatchWiseContent>,
    private val mListner: ChapterSelectListner
) :
    RecyclerView.Adapter<MyContentAdapter.VieHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        val inflater = LayoutInflater.from(context).inflate(R.layout.mycontent_adapter, parent, false)
        return VieHolder(inflater)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {
        // Set Name
        holder.contentName.text = list[position].name
        // The download icon is hidden on every row.
        holder.contentDownload.visibility = View.GONE

        // On Click of content
        holder.cdMainLay.setOnClickListener { mListner.click(position) }

        // Set description if either file or subFolder > 0
        val fileCount = list[position].files ?: 0
        val subFolderCount = list[position].subFolder ?: 0

        // The text depends on which counts are positive. For example, files 3 and subFolder 2
        // gives "3 files, 2 subfolders", and files 0 with subFolder 4 gives "4 subfolders". Both
        // counts null or zero, or any negative count, falls to the empty string.
        val descText = when {
            subFolderCount > 0 && fileCount > 0 -> "$fileCount files, $subFolderCount subfolders"
            subFolderCount > 0 && fileCount == 0 -> "$subFolderCount subfolders"
            subFolderCount == 0 && fileCount > 0 -> "$fileCount files"
            else -> ""
        }

        // A blank summary hides the description view. The explicit show keeps a recycled row that
        // was hidden for an earlier item from staying hidden.
        if (descText.isNotBlank()) {
            holder.compDesc.text = descText
            ViewUtils.show(holder.compDesc)
        } else {
            ViewUtils.hide(holder.compDesc)
        }

        // Download click does nothing
        holder.contentDownload.setOnClickListener { }
    }



    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentImage: ImageView = itemView.findViewById(R.id.imgContent)
        val contentName: TextView = itemView.findViewById(R.id.componentName)
        val contentDownload: ImageView = itemView.findViewById(R.id.tvDetails)
        val cdMainLay: CardView = itemView.findViewById(R.id.cdMainLay)

        val compDesc: TextView = itemView.findViewById(R.id.compDesc)
    }

}
