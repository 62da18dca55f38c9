/*
 * Renders a class's video lectures as RecyclerView rows and sends row actions out of the list.
 * Each bind fills the title, thumbnail, description and date. For non-admins it then works out the
 * download control from the lecture's isDownloading and isDownloaded flags and from the offline
 * map keyed by lecture id. Row taps open FullScreenVideoActivity through playVideo, admin option
 * taps go to mListener, and download, stop and delete taps go to the hosting
 * VideoSubFolderActivity as action codes. The host feeds progress back through setProgress and
 * replaces the offline map through refreshDownloadVideoList; both change the shared
 * RespLecturesList objects that later binds read.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.SubfolderDetailItemBinding
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.activity.VideoSubFolderActivity
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.FullScreenVideoActivity

/**
 * folderList and offlineVideoMap are shared by reference: bind and setProgress write flags into
 * the list items, and the map is emptied and refilled in place rather than replaced.
 */
class VideoLectureAdapter(
    val context: Context,
    var folderList: MutableList<RespLecturesList>,
    var offlineVideoMap: HashMap<String, OfflineVideo>?,
    val isAdmin: Boolean,
    val utils: Utils,
    var mListener: EventListeners
) :
    RecyclerView.Adapter<VideoLectureAdapter.ViewHolder>() {

    /**
     * The context must be a VideoSubFolderActivity, which also receives the download actions; any
     * other Context makes construction throw a ClassCastException.
     */
    private var eventListeners: DualEventListeners = context as VideoSubFolderActivity

    private fun playVideo(subFolderItem: RespLecturesList) {
        // The analytics event is sent before the player starts, keyed by lecture id, with the
        // lecture's type string.
        val data = HashMap<String, String>()
        data["video_id"] = subFolderItem.id.toString()
        data["action_type"] = "view"
        data["document_type"] = "video"
        data["Video_type"] = subFolderItem.type.toString()
        utils.sendDataToSegment(data, "Video action click", context)
        val intent = Intent(context, FullScreenVideoActivity::class.java)
        // jwplayer lectures are identified by mediaId, while every other type passes videoUrl
        // under videoId, so the player gets only one of the two keys.
        if (subFolderItem.type == "jwplayer") {
            intent.putExtra("media_id", subFolderItem.mediaId)
        }
        else intent.putExtra("videoId", subFolderItem.videoUrl)
        // offline_uri is added only for downloaded lectures, using the path that bind copied from
        // offlineVideoMap.
        if (subFolderItem.isDownloaded) intent.putExtra(
            "offline_uri",
            subFolderItem.offlinePath
        )
        intent.putExtra("lecture_id", subFolderItem.id)
        intent.putExtra("class_id", (context as VideoSubFolderActivity).classId)
        intent.putExtra("is_downloaded", subFolderItem.isDownloaded)
        intent.putExtra("description", subFolderItem.description)
        // A new ArrayList of the whole lecture list is passed, which requires RespLecturesList to
        // be Parcelable.
        intent.putParcelableArrayListExtra("lectureData", ArrayList(folderList))
        intent.putExtra("section_name", subFolderItem.name)
        context.startActivity(intent)
    }

    inner class ViewHolder(
        val binding: SubfolderDetailItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            subFolderItem: RespLecturesList,
            position: Int,
        ) {
            // uploadStatus true marks a video that is still processing: the overlay shows and the
            // row tap set below does nothing.
            if (subFolderItem.uploadStatus) binding.videoProcessing.visibility =
                View.VISIBLE else binding.videoProcessing.visibility =
                View.GONE
            binding.videoTitle.text = subFolderItem.name

            // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, and the same
            // drawable is shown while loading and on failure.
            val options: RequestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(R.drawable.ic_thumbnail__2_)
                .error(R.drawable.ic_thumbnail__2_)

            Glide.with(context).load(subFolderItem.thumbnailUrl).apply(options)
                .into(binding.videoThumbnail)
            binding.videoDescription.text = subFolderItem.description
            // A null created_at sets the detail line to empty, so a recycled row does not keep the
            // previous lecture's date.
            binding.videoDetail.text =
                subFolderItem.created_at?.let { TimeUtility.getDateMonthYearComplete(it) } ?: ""
            // Admins get the options menu; the download branch runs only for non-admins.
            if (isAdmin) binding.option.visibility =
                View.VISIBLE else {
                binding.option.visibility = View.GONE
                // Downloads are offered only when isDownloadable is exactly true, so null counts
                // as no, and the type is not jwplayer.
                if (subFolderItem.isDownloadable == true && subFolderItem.type != "jwplayer") {
                    // A lecture found in offlineVideoMap by id is marked downloaded and given the
                    // stored uri, so a video already saved offline shows as downloaded even if the
                    // list item arrived without that flag.
                    if (offlineVideoMap != null && offlineVideoMap!!.containsKey(subFolderItem.id)) {
                        subFolderItem.isDownloaded = true
                        subFolderItem.offlinePath = offlineVideoMap!![subFolderItem.id]?.uri
                        folderList[position] = subFolderItem
                    }
                    binding.downloadVideo.visibility = View.VISIBLE
                    // The three checks below are not exclusive: if isDownloading and isDownloaded
                    // are both true, the later downloaded branch wins, hiding the progress bar and
                    // showing the delete icon.
                    if (subFolderItem.isDownloading) {
                        binding.downloadVideo.setBackgroundResource(R.drawable.ic_stop)
                        binding.downloadVideo.setPadding(8, 8, 8, 8)
                        binding.pbDownload.visibility = View.VISIBLE
                        binding.pbDownload.progress =
                            subFolderItem.downloadProgress
                    }
                    if (subFolderItem.isDownloaded) {
                        binding.pbDownload.visibility = View.GONE
                        binding.downloadVideo.setBackgroundResource(R.drawable.ic_delete_icon)
                    }
                    // Neither flag set means the idle state, with no progress bar and the download
                    // icon.
                    if (!subFolderItem.isDownloading && !subFolderItem.isDownloaded) {
                        binding.pbDownload.visibility = View.GONE
                        binding.downloadVideo.visibility =
                            View.VISIBLE
                        binding.downloadVideo.setBackgroundResource(R.drawable.ic_download_icon)
                    }
                } else binding.downloadVideo.visibility =
                    View.GONE
            }

            binding.subfolderLayout.setOnClickListener {
                if (!subFolderItem.uploadStatus) {
                    playVideo(subFolderItem)
                }
            }

            binding.option.setOnClickListener {
                if (isAdmin) {
                    // Passes the position captured at bind time, not a freshly read adapter
                    // position.
                    mListener.click(position)
                }
            }
            // The tap is routed by state: idle starts a download, downloading asks before
            // stopping, and downloaded asks before deleting. Each outcome reaches the host as an
            // action code together with the row position.
            binding.downloadVideo.setOnClickListener {
                val videoId = subFolderItem.id
                if (subFolderItem.isDownloadable == true && !subFolderItem.isDownloaded && !subFolderItem.isDownloading && videoId != null) {
                    // action 2: start the download
                    eventListeners.click(position, 2)
                }
                if (subFolderItem.isDownloading) {
                    AlertDialog.Builder(context)
                        .setTitle("Are you Sure you want to stop the download?")
                        .setNegativeButton("continue") { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton("stop download") { dialog, _ ->
                            if (subFolderItem.id != null) {
                                // action 4: stop the running download
                                eventListeners.click(position, 4)
                            }
                            dialog.dismiss()
                        }
                        .show()
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(context.resources.getColor(R.color.colorRed))
                }
                if (subFolderItem.isDownloaded) {
                    AlertDialog.Builder(context)
                        .setTitle("Are you Sure you want to delete this video?")
                        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton("Delete") { dialog, _ ->
                            subFolderItem.isDownloaded = false
                            // The item is already marked not downloaded once Delete is confirmed,
                            // even when id is null and no action is sent.
                            if (subFolderItem.id != null) {
                                // action 3: delete the downloaded video
                                eventListeners.click(position, 3)
                            }
                            dialog.dismiss()
                        }
                        .show()
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(context.resources.getColor(R.color.colorRed))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SubfolderDetailItemBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subFolderItem = folderList[position]
        holder.bind(subFolderItem, position)
    }

    override fun getItemCount(): Int {
        return folderList.size
    }

    /**
     * Finds the row by equals on RespLecturesList, writes the progress and flags into that shared
     * item and redraws only that row. Example: progress 100 with isDownloading false sets
     * isDownloaded true, so the next bind shows the delete icon; progress 40 with isDownloading
     * true shows the stop icon and a bar at 40.
     */
    fun setProgress(lecture: RespLecturesList,progress: Int,isDownloading:Boolean) {
        val index = folderList.indexOf(lecture)
        val video = folderList[index]
        if (progress == 100) video.isDownloaded = true
        video.isDownloading = isDownloading
        video.downloadProgress = progress
        notifyItemChanged(index)
    }

    /**
     * Updates the map in place, so a null map stays null and nothing changes. No redraw is
     * requested here, so rows pick up the new entries on their next bind.
     */
    fun refreshDownloadVideoList(updateMap: HashMap<String, OfflineVideo>) {
        offlineVideoMap?.clear()
        offlineVideoMap?.putAll(updateMap)
    }
}
