/*
 * Hosts a JwPlayerFragment and forwards the media_id extra into the fragment's arguments.
 */
package com.talnenia.connect.views.content.videolib.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.databinding.ActivityVideoPlayerBinding
import com.talnenia.connect.views.content.videolib.fragment.JwPlayerFragment
import com.ytplayer.core.R

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fragBundle = Bundle()
        val mediaId = intent.extras?.getString("media_id")
        fragBundle.putString("media_id", mediaId)
        val fragment = JwPlayerFragment.newInstance(fragBundle)

        // commitNow attaches the fragment synchronously. The container id comes from the ytplayer
        // core library's R.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitNow()
    }
}
