package com.talnenia.connect.views.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.views.content.videolib.RecommendationActivity
import com.talnenia.connect.views.content.videolib.activity.VideoPlayerActivity
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays one lecture video full screen: the file stored on the device ("offline_uri") when there is
 * one, else "videoId": a YouTube link or id in the YouTube player, a file address in ExoPlayer; a
 * JW Player lecture ("media_id" alone) opens in VideoPlayerActivity. It starts at "playback seek"
 * (ms) and hands the position back under the same key. A "lecture_id" has its visit logged.
 * Handed "lectureData", it offers the recommendations (RecommendationActivity) of that list and
 * of the sections of "class_id", and plays the lecture picked there.
 */
class FullScreenVideoActivity : AppCompatActivity() {
    private val videosViewModel: VideoListViewModel by viewModel()
    var player: ExoPlayer? = null
    var youtubeId: String? = null
    private var youTubePlayer: YouTubePlayer? = null
    private var youtubeSecond = 0f
    private val RECOMMENDATION = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        val title = findViewById<TextView>(R.id.tvVideoTitle)
        title.text = intent.getStringExtra("section_name").orEmpty()
        if (!intent.getBooleanExtra("hideDescription", false)) {
            findViewById<TextView>(R.id.tvVideoDescription).text = intent.getStringExtra("description").orEmpty()
        }
        // The lectures beside this one (lecture rows of either kind, taken by their JSON form) open
        // the recommendations, which hand back the one to play next.
        val lectures = intent.getParcelableArrayListExtra<Parcelable>("lectureData")
            ?.mapTo(ArrayList()) { Gson().fromJson(Gson().toJson(it), RespLecturesList::class.java) }
        if (!lectures.isNullOrEmpty()) {
            val open = findViewById<View>(R.id.btRecommendations)
            open.visibility = View.VISIBLE
            open.setOnClickListener {
                startActivityForResult(Intent(this, RecommendationActivity::class.java)
                    .putParcelableArrayListExtra("lectureData", lectures)
                    .putExtra("class_id", intent.getStringExtra("class_id")), RECOMMENDATION)
            }
        }
        val source = intent.getStringExtra("offline_uri") ?: intent.getStringExtra("videoId")
        val mediaId = intent.getStringExtra("media_id")
        intent.getStringExtra("lecture_id")?.let { videosViewModel.logStudentVisit(it, source ?: mediaId.orEmpty()) }
        if (source.isNullOrBlank() && !mediaId.isNullOrBlank()) {
            startActivity(Intent(this, VideoPlayerActivity::class.java).putExtra("media_id", mediaId))
            finish()
            return
        }
        if (source.isNullOrBlank()) {
            title.setText(R.string.video_cannot_play)
            return
        }
        val seek = intent.getLongExtra("playback seek", 0L)
        youtubeId = youtubeIdOf(source)
        if (youtubeId != null) {
            val youTubeView = findViewById<YouTubePlayerView>(R.id.ytFullScreen)
            youTubeView.visibility = View.VISIBLE
            lifecycle.addObserver(youTubeView)
            youTubeView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    this@FullScreenVideoActivity.youTubePlayer = youTubePlayer
                    youTubePlayer.loadOrCueVideo(lifecycle, youtubeId!!, seek / 1000f)
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    youtubeSecond = second
                }
            })
        } else {
            val playerView = findViewById<PlayerView>(R.id.exoFullScreen)
            playerView.visibility = View.VISIBLE
            val uri = if (source.contains("://")) Uri.parse(source) else Uri.fromFile(java.io.File(source))
            player = ExoPlayer.Builder(this).build().also {
                playerView.player = it
                it.setMediaItem(MediaItem.fromUri(uri))
                it.seekTo(seek)
                it.prepare()
                it.playWhenReady = true
            }
        }
    }

    /** The id of a YouTube link (youtu.be/ID, youtube.com/watch?v=ID, .../embed/ID) or a bare id; null otherwise. */
    private fun youtubeIdOf(link: String): String? = when {
        link.contains("youtu.be/") -> link.substringAfter("youtu.be/").substringBefore('?')
        link.contains("youtube.com") -> Uri.parse(link).getQueryParameter("v") ?: link.substringAfterLast('/')
        Regex("[A-Za-z0-9_-]{11}").matches(link) -> link
        else -> null
    }

    /** A lecture picked among the recommendations plays in a new player, by the same extras a lecture row gives. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val lectures = data?.getParcelableArrayListExtra<RespLecturesList>("lectureData")
        if (resultCode != 12345678 || lectures == null) return
        val lecture = lectures[data.getIntExtra("position", 0)]
        val next = Intent(this, FullScreenVideoActivity::class.java)
        if (lecture.type == "jwplayer") next.putExtra("media_id", lecture.mediaId) else next.putExtra("videoId", lecture.videoUrl)
        if (lecture.isDownloaded) next.putExtra("offline_uri", lecture.offlinePath)
        startActivity(next.putExtra("lecture_id", lecture.id)
            .putExtra("class_id", intent.getStringExtra("class_id"))
            .putExtra("description", lecture.description)
            .putExtra("section_name", lecture.name)
            .putParcelableArrayListExtra("lectureData", lectures))
        finish()
    }

    override fun finish() {
        val position = player?.currentPosition ?: (youtubeSecond * 1000).toLong()
        setResult(RESULT_OK, Intent().putExtra("playback seek", position))
        super.finish()
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
        youTubePlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
