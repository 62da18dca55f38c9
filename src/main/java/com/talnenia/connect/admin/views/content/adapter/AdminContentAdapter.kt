/*
 * Lists the folders and documents of one content level and routes taps by item kind and by the
 * stored "user_role" preference. onBindViewHolder sets the name, a count line for folders and an
 * options icon, then attaches two click listeners. The options icon either reports a download
 * through dualEventListeners and logs an analytics event, or passes the position to mListener.
 * Tapping the row opens a deeper level of this screen for folders, or a viewer or download dialog
 * for files. Each deeper level is started with the same batchId and level increased by one.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.activity.AdminContentActivity
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.utils.ContentDownloadDialog
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.ViewPdfActivity
import java.util.HashMap

/**
 * mListener receives a single position from the three-dot menu, while dualEventListeners receives
 * (position, -1) download requests from both the icon and the download dialog.
 */
class AdminContentAdapter(
    var context: Context,
    private val folderList: List<FoldersItem>?,
    var batchId: String,
    var level: Int,
    var utils:Utils,
    var mListener: EventListeners, var dualEventListeners: DualEventListeners
) :
    RecyclerView.Adapter<AdminContentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.content_folder_adapter, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvContentName.text =
            folderList?.get(position)?.name?: ""

        // Visibility is reset first because a recycled holder may still be INVISIBLE from the item
        // it showed before.
        holder.ivOptions.visibility = View.VISIBLE
        // Role 1, which is also the default when no role is stored, sees a download icon only on
        // files; folders and non-downloadable PDFs get an INVISIBLE icon that keeps its layout
        // space. Every other role sees a three-dot menu on all rows.
        if(Prefs.getInt("user_role",1)==1){
            if(folderList!![position].folderId==null){
                val uri = Uri.parse(folderList[position].url)
                if(DownloadUtils.getMimeType(context,uri) == "pdf"){
                    // downloadable is read with !!, so a PDF item must carry a non-null value here
                    // and in the click paths.
                    if(folderList[position].downloadable!!){
                        holder.ivOptions.setImageResource(R.drawable.ic_download_file)
                    }else{
                        holder.ivOptions.visibility = View.INVISIBLE
                    }
                }else{
                    holder.ivOptions.setImageResource(R.drawable.ic_download_file)
                }
            }else{
                holder.ivOptions.visibility = View.INVISIBLE
            }
        }else{
            holder.ivOptions.setImageResource(R.drawable.ic_three_dot_menu)
        }

        // The count line appears only for folders and is null, so blank, unless both files and
        // subFolder are non-null. For example, subFolder 2 and files 1 give "2 Folders 1
        // Document".
        if (folderList?.get(position)?.folderId != null) {
            holder.tvContentMeta.visibility = View.VISIBLE
            holder.tvContentMeta.text = folderList[position].files?.let {
                folderList[position].subFolder?.let { it1 ->
                    setDataPrefix(it1,
                        it
                    )
                }
            }
            holder.imgContentLib.setImageResource(R.drawable.folder_icon_border)
        } else {
            holder.imgContentLib.setImageResource(R.drawable.ic_document)
            holder.tvContentMeta.visibility = View.GONE
        }

        // Repeats the binding's role and type checks, so a download is reported only where the
        // download icon is shown. The analytics event is still sent for every role-1 file tap.
        holder.ivOptions.setOnClickListener {
            if(Prefs.getInt("user_role",1)==1){
                if(folderList!![position].folderId==null){
                    val uri = Uri.parse(folderList[position].url)
                    if(DownloadUtils.getMimeType(context,uri) == "pdf"){
                        if(folderList[position].downloadable!!){
                            dualEventListeners.click(position,-1)
                        }
                    }else{
                        dualEventListeners.click(position,-1)
                    }
                    val map=HashMap<String,String>()
                    map["document_type"]=DownloadUtils.getMimeType(context,uri).toString()
                    map["click_type"]="download icon"
                    utils.sendDataToSegment(map,"Document download clicked",context)
                }
            }else{
                // Other roles get the menu callback with the raw position for folders and files
                // alike.
                mListener.click(position)
            }
        }
        // Files are handled only for role 1, so for other roles tapping a file row does nothing.
        holder.itemView.setOnClickListener {
            if (folderList?.get(position)?.folderId != null) {
                val intent = Intent(context, AdminContentActivity::class.java)
                intent.putExtra("subfolder", true)
                intent.putExtra("folder_name", folderList[position].name)
                intent.putExtra("folder_id", folderList[position].folderId)
                intent.putExtra("batchID", batchId)
                intent.putExtra("level", level + 1)
                context.startActivity(intent)
            } else {
                if(Prefs.getInt("user_role",1)==1){
                    val uri = Uri.parse(folderList!![position].url)
                    // PDFs open in ViewPdfActivity and png, jpeg, jpg or gif in BigImageActivity;
                    // any other type falls through to the download dialog.
                    if (DownloadUtils.getMimeType(context, uri) == "pdf") {
                        val intent = Intent(context, ViewPdfActivity::class.java)
                        intent.putExtra("url", folderList[position].url)
                        intent.putExtra("fileName", folderList[position].name)
                        context.startActivity(intent)
                    }else if(DownloadUtils.getMimeType(context, uri) == "png" ||
                        DownloadUtils.getMimeType(context, uri) == "jpeg" ||
                        DownloadUtils.getMimeType(context, uri) == "jpg" ||
                        DownloadUtils.getMimeType(context, uri) == "gif"){
                        val intent = Intent(context, BigImageActivity::class.java)
                        intent.putExtra("imgurl", folderList[position].url)
                        context.startActivity(intent)

                    }else{
                        if(folderList[position].folderId==null){
                            val uri = Uri.parse(folderList[position].url)
                            if(DownloadUtils.getMimeType(context,uri) == "pdf"){
                                if(folderList[position].downloadable!!){
                                    // The position the dialog passes back is ignored; the adapter
                                    // reports its own bound position with -1, as the icon path
                                    // does.
                                    ContentDownloadDialog().showDialog(context,folderList[position], object :EventListeners{
                                        override fun click(pos: Int) {
                                            dualEventListeners.click(position,-1)
                                        }
                                    })
                                }
                            }else{
                                ContentDownloadDialog().showDialog(context,folderList[position], object :EventListeners{
                                    override fun click(pos: Int) {
                                        dualEventListeners.click(position,-1)
                                    }
                                })
                            }
                            // This is logged as soon as the dialog is shown, not when its button
                            // is pressed, with the file's type string as document_type.
                            val map=HashMap<String,String>()
                            map["document_type"]=DownloadUtils.getMimeType(context,uri).toString()
                            map["click_type"]="download button in dialog"
                            utils.sendDataToSegment(map,"Document download clicked",context)
                        }
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // The !! requires the list to be non-null once the adapter is attached.
        return folderList!!.size
    }



    class ViewHolder : RecyclerView.ViewHolder {
        val tvContentName: TextView
        val tvContentMeta: TextView
        val imgContentLib: ImageView
        val ivOptions: ImageView

        constructor(itemView: View) : super(itemView) {
            tvContentName = itemView.findViewById(R.id.tvContentName)
            tvContentMeta = itemView.findViewById(R.id.tvContentMeta)
            imgContentLib = itemView.findViewById(R.id.imgContentLib)
            ivOptions = itemView.findViewById(R.id.ivOptions)
        }
    }

    /**
     * For example, (1, 3) gives "1 Folder 3 Documents". A zero count drops its part but the
     * joining space stays, so (0, 2) gives " 2 Documents" and (0, 0) a single space.
     */
    fun setDataPrefix(folderCount: Int, documentCount: Int): String {
        var folderPrefix = ""
        var documentPrefix = ""
        if (folderCount != 0) {
            folderPrefix = folderCount.toString() + if (folderCount < 2) " Folder" else " Folders"
        }
        if (documentCount != 0) {
            documentPrefix =
                documentCount.toString() + if (documentCount < 2) " Document" else " Documents"
        }
        return "$folderPrefix $documentPrefix"
    }

}
