/*
 * Intro screen that shows a video thumbnail loaded with Glide and, when the thumbnail is tapped,
 * opens FullScreenVideoActivity for a fixed video.
 */
package com.talnenia.connect.admin.views.parent.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.talnenia.connect.views.content.FullScreenVideoActivity

class ParentIntroVideoFragment : Fragment() {

    companion object {
        fun newInstance(): ParentIntroVideoFragment {
            return ParentIntroVideoFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_parent_intro_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load is
        // dropped if the fragment goes away first.
        Glide.with(this)
            .load("https://files.example/1634059963749.png")
            .into(requireView().findViewById<ImageView>(R.id.ivVideoThumbNail))

        requireView().findViewById<ImageView>(R.id.ivVideoThumbNail).setOnClickListener {
            // Both extras are set under fixed keys, so these keys must match what
            // FullScreenVideoActivity looks up; videoId carries a full URL, not a bare ID.
            val intent = Intent(activity, FullScreenVideoActivity::class.java)
            intent.putExtra("isFromMarketPlace", true)
            intent.putExtra(
                "videoId",
                "https://youtu.be/VIDEO_ID"
            )
            startActivity(intent)
        }
    }
}
