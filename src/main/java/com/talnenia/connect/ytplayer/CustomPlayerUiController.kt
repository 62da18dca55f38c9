package com.talnenia.connect.ytplayer

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alvalix.talnenia.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The YouTube player's own controls (custom_player_ui): its full-screen button asks the screen
 * to open the video full screen; the player's full-screen changes show or hide the controls.
 */
class CustomPlayerUiController(
    private val context: Context,
    private val playerUi: View?,
    private val youTubePlayer: YouTubePlayer?,
    private val youTubePlayerView: YouTubePlayerView?,
    private val listener: com.talnenia.connect.admin.utility.EventListeners
) : AbstractYouTubePlayerListener(), YouTubePlayerFullScreenListener {

    init {
        playerUi?.findViewById<ImageView>(R.id.ivYtFullscreen)?.setOnClickListener { listener.onFullScreenClicked() }
    }

    override fun onYouTubePlayerEnterFullScreen() {
        playerUi?.visibility = View.GONE
    }

    override fun onYouTubePlayerExitFullScreen() {
        playerUi?.visibility = View.VISIBLE
    }
}
