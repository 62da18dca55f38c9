/*
 * Lets an admin paste a YouTube link, pull that video's details from the YouTube Data API through
 * ContentViewModel, and save it as a lecture. The fetch button runs getVideo, which extracts a
 * video id and calls fetchYoutubeDetails. A successful response fills in the title, description,
 * duration and thumbnail, and sets flagOk. The save button runs callAddLectureAPI, which only
 * sends a ReqAddLecture once flagOk is true. Both requests share one pattern: old observers are
 * removed, a pending flag filters out replayed LiveData values, and only then is the request
 * issued.
 */
package com.talnenia.connect.admin.views.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.alvalix.talnenia.databinding.FragmentYoutubeLinkBinding
import com.talnenia.connect.admin.model.content.ReqAddLecture
import com.talnenia.connect.admin.views.content.activity.AddVideoActivity
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.utils.Utils
import org.joda.time.Period
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject

class YoutubeLinkFragment : Fragment() {
    private var secId: String = ""
    private var cid: String = ""
    /**
     * Length of the fetched video in whole minutes, sent as the lecture duration.
     */
    private var duration: Int = 0
    /**
     * Medium thumbnail URL from the last successful fetch, sent with the lecture.
     */
    private var thumbnailUrl: String = ""
    private var checked :Boolean = false

    /**
     * Set only after a fetch fills in the details and cleared on a YouTube error, so saving does
     * nothing until a fetch has succeeded.
     */
    private var flagOk: Boolean = false
    /**
     * Each pending flag is true only between issuing a request and handling its first answer, so a
     * value the LiveData already held is ignored when an observer attaches.
     */
    private var youtubePending: Boolean = false
    private var lecturePending: Boolean = false

    private lateinit var binding: FragmentYoutubeLinkBinding
    private val contentViewModel: ContentViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentYoutubeLinkBinding.inflate(inflater, container,false)

        // The loader is shown here, and each branch of getVideo and its observers hides it again.
        binding.fetchDetail.setOnClickListener {
            binding.pbLoader.visibility = View.VISIBLE
            getVideo()
        }

        binding.save.setOnClickListener {
                callAddLectureAPI()
        }
        return binding.root
    }

    private fun getVideo(){
        val videoUrl: String = binding.etYtVideoName.getText().toString()
        if (videoUrl.isNotBlank()) {
            // Links with extra query parameters, such as a v parameter followed by "&t=", are
            // rejected rather than parsed.
            if (!videoUrl.contains("&")) {
                val trimmedUrl = videoUrl.trimIndent()
                val videoId: String
                if (trimmedUrl.contains("youtube")) {
                    val index = trimmedUrl.lastIndexOf('=')
                    videoId = trimmedUrl.substring(index+1 ,trimmedUrl.length)
                } else if(trimmedUrl.contains("youtu.be")){
                    videoId = trimmedUrl.substringAfter("youtu.be/").substringBefore('?')
                }else{
                    // Unrecognised hosts still send a request, just with an empty id.
                    videoId = ""
                }

                // Requests both the contentDetails and snippet parts, since the response handler
                // reads the duration from the first and the title, description and thumbnails from
                // the second.
                var url = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2C+snippet&id="+
                        videoId+"&key=YOUR_YOUTUBE_API_KEY"

                fetchYoutubeDetails(url)

            } else {
                binding.pbLoader.visibility = View.GONE
                binding.etYtVideoName.setError("Invalid URL format")

            }
        }else{
            binding.pbLoader.visibility = View.GONE
            binding.etYtVideoName.setError("Enter link for YouTube video")

        }
    }

    private fun callAddLectureAPI(){
        var videoUrl = binding.etYtVideoName.getText().toString()
        var videoName = binding.etVideoName.getText().toString()
        var videoDescription = binding.etVideoDescription.getText().toString()

        // Both fields are checked before returning, so both show errors at once. When both are
        // empty, focus ends on the description because it is requested last.
        if (videoName.isEmpty()) {
            binding.etVideoName.requestFocus()
            binding.etVideoName.setError("Enter Title")
        } else {
            videoName = videoName.trim()
        }
        if (videoDescription.isBlank()) {
            binding.etVideoDescription.requestFocus()
            binding.etVideoDescription.setError("Enter Description")
        } else {
            videoDescription = videoDescription.trim()
        }

        if (videoUrl.isNotBlank() && videoName.isNotBlank() && videoDescription.isNotBlank()) {
            // Without a successful fetch, the tap does nothing and shows no message.
            if (flagOk) {
                binding.pbLoader.visibility = View.VISIBLE
                // The class and section ids are read from the host activity, so this fragment must
                // be attached to an AddVideoActivity.
                val reqExtLecture = ReqAddLecture(
                    duration = duration,
                    cId = (activity as AddVideoActivity).classId,
                    description = videoDescription,
                    sectionId = (activity as AddVideoActivity).sectionId,
                    title = videoName,
                    fileKey = "-1",
                    sourceUrl = videoUrl,
                    thumbnailURL = thumbnailUrl,
                    isDownloadable = binding.allowDownloadVideo.isChecked
                )
                // Removing the old observers stops repeated taps from stacking handlers that would
                // each toast and navigate back.
                contentViewModel.createLectureResponse().removeObservers(viewLifecycleOwner)
                contentViewModel.contentError().removeObservers(viewLifecycleOwner)
                lecturePending = false
                contentViewModel.createLectureResponse().observe(viewLifecycleOwner) {
                    // On success, an analytics event is sent, a message is shown and the screen
                    // closes. The pending flag is cleared first, so a later emission of the same
                    // LiveData is ignored.
                    if (it != null && lecturePending) {
                        lecturePending = false

                        val map2 = hashMapOf<String, String>()
                        map2.put("Screen", "Videos")
                        utils.sendDataToSegment(map2,"Youtube Video uploaded",requireContext())

                        binding.pbLoader.visibility = View.GONE
                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                        activity?.onBackPressed()
                    }
                }
                contentViewModel.contentError().observe(viewLifecycleOwner) {
                    if (lecturePending) {
                        lecturePending = false
                        binding.pbLoader.visibility = View.GONE
                        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show()
                    }
                }
                // Set only after both observers are attached and just before the call, so only the
                // answer to this request is handled.
                lecturePending = true
                contentViewModel.addVideoLecture(reqExtLecture)
            }
        }
    }

    private fun fetchYoutubeDetails(url: String?){
        // Same observer reset as in callAddLectureAPI, so each fetch handles exactly one answer.
        contentViewModel.youtubeResp().removeObservers(viewLifecycleOwner)
        contentViewModel.youtubeError().removeObservers(viewLifecycleOwner)
        youtubePending = false

        contentViewModel.youtubeResp().observe(viewLifecycleOwner, {
            if (!youtubePending) return@observe
            youtubePending = false
            // When "items" is empty, the loader is hidden and the link is marked as not found.
            val jsonArray = JSONObject(it.toString()).get("items")
            if (jsonArray != null) {
                jsonArray as JSONArray
                if (jsonArray.length() > 0) {
                    // Only the first item is used, because the request asks for a single id.
                    val item = jsonArray.get(0) as JSONObject

                    if(item.get("snippet") != null) {
                        val snippet = item.get("snippet") as JSONObject

                        if(snippet.get("title") != null) {
                            binding.etVideoName.setText(snippet.get("title").toString())
                            binding.etVideoDescription.setText(snippet.get("description").toString())

                            val contentDetails = item.get("contentDetails") as JSONObject
                            // For example, a duration of "PT4M13S" is stored as 4, and the label
                            // reads "4 mins".
                            duration = extractDuration(contentDetails.get("duration").toString())
                            binding.videoDuration.text = duration.toString() + " mins"

                            val thumbnails = snippet.get("thumbnails") as JSONObject
                            val medium = thumbnails.get("medium") as JSONObject
                            val murl = medium.get("url").toString()
                            Glide.with(this).load(murl).into(binding.videoThumbnail)
                            thumbnailUrl = murl

                            flagOk = true
                            binding.pbLoader.visibility = View.GONE
                            showView(View.VISIBLE)
                        }
                    }
                } else {
                    binding.pbLoader.visibility = View.GONE
                    binding.etYtVideoName.setError("Video not found")
                }
            }
        })
        // A failed fetch clears flagOk and hides the detail views, so save is blocked until a
        // later fetch succeeds.
        contentViewModel.youtubeError().observe(viewLifecycleOwner){
            if (!youtubePending) return@observe
            youtubePending = false
            flagOk = false
            Toast.makeText(context, "Failed to fetch data from YouTube", Toast.LENGTH_SHORT).show()
            binding.pbLoader.visibility = View.GONE
            showView(View.GONE)
        }

        // With a null URL the observers stay attached, but no request is made and youtubePending
        // stays false.
        if (url != null) {
            youtubePending = true
            contentViewModel.fetchYoutubeLink(url)
        }
    }

    /**
     * Shows or hides the fetched-detail section as one group: thumbnail, duration, and the
     * editable title and description.
     */
    private fun showView(visibility: Int) {
        binding.videoTitleBg.visibility = visibility
        binding.videoThumbnail.visibility = visibility
        binding.videoDuration.visibility = visibility
        binding.tvDuration.visibility = visibility
        binding.videoTitle.visibility = visibility
        binding.etVideoName.visibility = visibility
        binding.videoDescriptionBg.visibility = visibility
        binding.videoDescription.visibility = visibility
        binding.etVideoDescription.visibility = visibility

        binding.videoTitleBg.visibility = visibility
        binding.videoTitleBg.visibility = visibility
        binding.videoTitleBg.visibility = visibility
        binding.videoTitleBg.visibility = visibility
        binding.videoTitleBg.visibility = visibility
    }

    // Converts an ISO-8601 duration (e.g. PT4M13S) to whole minutes
    private fun extractDuration(isoDuration: String): Int{
        // Joda's toStandardMinutes drops leftover seconds and folds hours into minutes, so
        // "PT1H2M30S" gives 62.
        val period = Period.parse(isoDuration)
        return period.toStandardMinutes().minutes
    }

    private fun hideKeyboard(view: View) {}

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            YoutubeLinkFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
