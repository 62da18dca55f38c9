/*
 * Turns a tap on one entry of a content item's action sheet into the matching step for the item at
 * listPosition in folderList. Each branch matches the tapped action's title and logs an analytics
 * event through the owning StudentContentFragment's utils. It then starts an activity, shows a
 * dialog or starts a download. State is shared with that fragment: Delete stores the item in
 * selectedFolderItem for the fragment's later delete handler, and Download refills the fragment's
 * downloadList. An item counts as a folder when folderId is non-null; otherwise it is a file and
 * its id is used instead.
 */
package com.talnenia.connect.views.content.videolib.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.activity.AddContentFolderActivity
import com.talnenia.connect.admin.views.content.activity.AddFileActivity
import com.talnenia.connect.admin.views.content.activity.MoveActionActivity
import com.talnenia.connect.admin.views.main.fragment.DeleteConfirmationFragment
import com.talnenia.connect.model.ActionItems
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.utils.CheckPermission
import com.talnenia.connect.views.ViewPdfActivity

import java.io.Serializable
import java.util.HashMap

/**
 * pos in click indexes actionList, while listPosition indexes folderList, so both lists must come
 * from the same sheet that was opened for that item.
 */
class ContentActionClickListener(
    val actionList: ArrayList<ActionItems>,
    val folderList: List<FoldersItem>,
    private val listPosition: Int,
    private val recyclerView: RecyclerView,
    private val fragment: StudentContentFragment
) : EventListeners {

    override fun click(pos: Int) {
        // Matching is on the exact title strings the fragment puts in the sheet; a title outside
        // these six cases does nothing.
        when (actionList[pos].title) {
            "Edit" -> {
                // A non-null folderId marks a folder, which is edited by folderId; files have none
                // and are edited by id, passed as "_id" in the else branch.
                if (folderList[listPosition].folderId != null) {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "edit"
                    event["document_type"] = "folder"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    val intent = Intent(fragment.activity, AddContentFolderActivity::class.java)
                    intent.putExtra("mode", "edit")
                    intent.putExtra(
                        "folder_id",
                        folderList[listPosition].folderId
                    )
                    intent.putExtra(
                        "document_name",
                        folderList[listPosition].name
                    )
                    // The folder editor also receives the item's batches as a Serializable extra,
                    // along with its id and name.
                    intent.putExtra(
                        "batchlist", folderList[listPosition].batches as Serializable)
                    fragment.startActivity(intent)
                } else {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "edit"
                    event["document_type"] = "file"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    val intent1 = Intent(fragment.activity, AddFileActivity::class.java)
                    // The file editor gets mode "EDIT" in upper case while the folder branch sends
                    // "edit"; each string is passed exactly as written.
                    intent1.putExtra("mode", "EDIT")
                    intent1.putExtra(
                        "_id",
                        folderList[listPosition].id
                    )
                    intent1.putExtra(
                        "document_name",
                        folderList[listPosition].name
                    )
                    fragment.startActivity(intent1)
                }
            }
            "View" -> {
                // The type returned by DownloadUtils.getMimeType picks the viewer: "pdf" opens
                // ViewPdfActivity and returns, the four image types open BigImageActivity, and any
                // other type falls through with no event and no screen.
                val uri = Uri.parse(folderList[listPosition].url)
                val context = recyclerView.context

                if (DownloadUtils.getMimeType(context, uri) == "pdf") {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "view"
                    event["document_type"] = "pdf"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    val intent = Intent(recyclerView.context, ViewPdfActivity::class.java)
                    intent.putExtra("url", folderList[listPosition].url)
                    intent.putExtra("fileName", folderList[listPosition].name)
                    fragment.startActivity(intent)
                    return
                }
                if (DownloadUtils.getMimeType(context, uri) == "png" ||
                    DownloadUtils.getMimeType(context, uri) == "jpeg" ||
                    DownloadUtils.getMimeType(context, uri) == "jpg" ||
                    DownloadUtils.getMimeType(context, uri) == "gif"
                ) {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "view"
                    // The logged document_type is the resolved type itself, so a URL resolving to
                    // "jpg" logs "jpg" and passes its URL as "imgurl".
                    event["document_type"] = DownloadUtils.getMimeType(context, uri).toString()
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    val intent = Intent(recyclerView.context, BigImageActivity::class.java)
                    intent.putExtra("imgurl", folderList[listPosition].url)
                    context.startActivity(intent)
                }
            }
            "Delete" -> {
                val event = HashMap<String, Any>()
                event["action_type"] = "delete"
                fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                // The item is stored on the fragment before the dialog shows, because the
                // fragment's AdminDeleteEvent handler reads selectedFolderItem to choose between a
                // folder delete by folderId and a file delete by id.
                fragment.selectedFolderItem = folderList[listPosition]
                val dFragment = DeleteConfirmationFragment(4)
                dFragment.show(fragment.childFragmentManager, "Delete Confirmation")
            }
            "Move" -> {
                val intent = Intent(fragment.activity, MoveActionActivity::class.java)
                intent.putExtra("batchID", fragment.batchId)
                // "functionality" is the lowercased title, so this branch sends "move" and the
                // Copy branch sends "copy" to the same MoveActionActivity, together with the
                // fragment's current batchId.
                intent.putExtra(
                    "functionality",
                    actionList[pos].title?.lowercase()
                )
                if (folderList[listPosition].folderId != null) {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "move"
                    event["document_type"] = "folder"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    intent.putExtra("type", "folder")
                    intent.putExtra("_ID", folderList[listPosition].folderId)
                } else {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "move"
                    event["document_type"] = "file"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    intent.putExtra("type", "file")
                    intent.putExtra("_ID", folderList[listPosition].id)
                }
                fragment.startActivity(intent)
            }
            "Copy" -> {
                // Same steps as Move; only the title, and with it the "functionality" value and
                // the logged action_type, differ.
                val intent = Intent(fragment.activity, MoveActionActivity::class.java)
                intent.putExtra("batchID", fragment.batchId)
                intent.putExtra(
                    "functionality",
                    actionList[pos].title?.lowercase()
                )
                if (folderList[listPosition].folderId != null) {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "copy"
                    event["document_type"] = "folder"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    intent.putExtra("type", "folder")
                    intent.putExtra("_ID", folderList[listPosition].folderId)
                } else {
                    val event = HashMap<String, Any>()
                    event["action_type"] = "copy"
                    event["document_type"] = "file"
                    fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                    intent.putExtra("type", "file")
                    intent.putExtra("_ID", folderList[listPosition].id)
                }
                fragment.startActivity(intent)
            }
            "Download" -> {
                val event = HashMap<String, Any>()
                event["action_type"] = "download"
                fragment.utils.sendDataToSegment(event, "Document bottomsheet action click", fragment.requireContext())
                // The list is cleared first so it holds exactly this one URL; a missing url is
                // added as an empty string and a missing name becomes "File".
                fragment.downloadList.clear()
                fragment.downloadList.add(folderList[listPosition].url ?: "")
                val fileName = folderList[listPosition].name ?: "File"
                // Without storage access the permissions are requested (runtime requests exist
                // only from API 23) and the method returns, so this tap downloads nothing; a later
                // Download tap with permission held starts it.
                if (!CheckPermission.readAndWriteExternalStorage(recyclerView.context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        fragment.requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1
                        )
                    }
                    return
                }
                if (fragment.downloadList.isNotEmpty()) {
                    // When the fragment has no activity the download call is skipped, though the
                    // "Downloading ..." message below still shows.
                    fragment.activity?.let {
                        DownloadUtils.downloadFiles(fragment.downloadList, fileName,
                            it
                        )
                    }
                    fragment.utils.showMessage("Downloading ...")
                }
            }
        }
    }

}
