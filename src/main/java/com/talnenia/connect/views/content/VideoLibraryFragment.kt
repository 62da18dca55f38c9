/*
 * Loads the video list for one batch and shows it, or shows an empty-state layout when the list is
 * empty. The first load uses the batch id stored under "current_batch_id" in Prefs. While the
 * fragment is started, a ContentBatchEvent on the default EventBus reloads the list for the
 * event's batch id. fetchVideos sends the request through Retrofit without blocking, and its
 * callback switches the visibility of the two views and installs a new adapter.
 */
package com.talnenia.connect.views.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.ReqFetchVideoBatch
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.ChapterSelectListner
import com.talnenia.connect.utils.events.ContentBatchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoLibraryFragment : Fragment() {
    lateinit var llVideoLib: LinearLayout
    lateinit var rvVideoLib: RecyclerView
    val userService: UserService = ApiUtils.getUserService()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_library, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are looked up through the host activity rather than the view argument, so
        // they must be reachable from the activity's layout. activity!! throws if the fragment is
        // not attached.
        llVideoLib = activity!!.findViewById(R.id.llVideoLib)
        rvVideoLib = activity!!.findViewById(R.id.rvVideoLib)

        val bId = Prefs.getString("current_batch_id","")

        fetchVideos(bId)
    }
    fun fetchVideos(bId : String) {

        // The stored token is sent as a Bearer authorization value with each request.
        val token = "Bearer " + Prefs.getString("token", " ")
        var reqFetchVideoBatch = ReqFetchVideoBatch(bId)
        userService.fetchVideos(
            token,
            reqFetchVideoBatch
        ).enqueue(object : Callback<List<RespVideoDetails>> {
            override fun onResponse(
                call: Call<List<RespVideoDetails>>,
                response: Response<List<RespVideoDetails>>
            ) {
                // Only a 200 response updates the screen. Any other status leaves the current list
                // in place and shows no message.
                if (response.code() == 200) {
                    // A 200 response without a body makes !! throw.
                    val list = response.body()!!
                    if (list.isEmpty()) {
                        llVideoLib.visibility = View.VISIBLE
                        rvVideoLib.visibility = View.GONE

                    } else {
                        llVideoLib.visibility = View.GONE
                        rvVideoLib.visibility = View.VISIBLE
                    }
                    rvVideoLib.layoutManager = LinearLayoutManager(context)
                    // If the fragment has lost its context by the time the response arrives, the
                    // adapter is set to null and the list shows nothing.
                    rvVideoLib.adapter =
                        context?.let {
                            VideoLibraryAdapter(it, list, object : ChapterSelectListner {
                                // Row clicks are accepted but do nothing.
                                override fun click(pos: Int) {
                                }
                            })
                        }
                }

            }

            // The failure message is shown only while the fragment still has a context.
            override fun onFailure(call: Call<List<RespVideoDetails>>, t: Throwable) {
                context?.let {
                    Toast.makeText(it, "Unable to load videos", Toast.LENGTH_SHORT).show()
                }
            }

        })

    }


    /**
     * Delivered on the main thread, so fetchVideos and the view updates in its callback start
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContentBatchEvent) {
        fetchVideos(event.id)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means batch-change events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
