package com.talnenia.connect.views.content.videolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R

/** The JW Player for the lecture with the "media_id" argument. */
class JwPlayerFragment : Fragment() {

    /** The JW Player media id this player was asked to play. */
    val mediaId: String? get() = arguments?.getString("media_id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_jw_player, container, false)
        view.findViewById<TextView>(R.id.tvJwMedia).text = mediaId.orEmpty()
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = JwPlayerFragment().apply { arguments = args }
    }
}
