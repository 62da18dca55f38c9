package com.talnenia.connect.views.content

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.views.content.videolib.activity.VideoPlayerActivity

/**
 * Plays one lecture video full screen: the file stored on the device ("offline_uri") when there is
 * one, else "videoId" when it is a web address; a JW Player lecture ("media_id" alone) opens in
 * VideoPlayerActivity. "section_name" is shown as the title.
 */
class FullScreenVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        val title = findViewById<TextView>(R.id.tvVideoTitle)
        title.text = intent.getStringExtra("section_name").orEmpty()
        val source = intent.getStringExtra("offline_uri")
            ?: intent.getStringExtra("videoId")?.takeIf { it.startsWith("http") }
        val mediaId = intent.getStringExtra("media_id")
        if (source == null && !mediaId.isNullOrBlank()) {
            startActivity(android.content.Intent(this, VideoPlayerActivity::class.java).putExtra("media_id", mediaId))
            finish()
            return
        }
        val videoView = findViewById<VideoView>(R.id.vvFullScreen)
        if (source.isNullOrBlank()) {
            videoView.visibility = View.GONE
            title.setText(R.string.video_cannot_play)
            return
        }
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoURI(if (source.contains("://")) Uri.parse(source) else Uri.fromFile(java.io.File(source)))
        videoView.setOnPreparedListener { videoView.start() }
    }
}
