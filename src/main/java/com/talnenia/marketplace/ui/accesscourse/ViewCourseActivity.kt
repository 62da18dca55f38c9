package com.talnenia.marketplace.ui.accesscourse

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.jwplayer.pub.view.JWPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.customviews.CircularTextView
import com.talnenia.connect.model.content.ReqExtractUrl
import com.talnenia.connect.model.content.RespExtractUrlItem
import com.talnenia.connect.model.marketplace.Content
import com.talnenia.connect.model.marketplace.ContentType
import com.talnenia.connect.model.marketplace.RespContentProgress
import com.talnenia.connect.model.marketplace.Section
import com.talnenia.connect.model.marketplace.Summary
import com.talnenia.connect.quizrevamp.student.activity.QuizInstructionActivity
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.quiz.ShowAttemptsActivity
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.zoom.CryptLib
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.TimeUtility.Companion.dateComparison
import com.talnenia.connect.utils.TimeUtility.Companion.getDateTimeFromISO
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.ViewPdfActivity
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.quiz.quizpreview.QuizPreviewFragment
import com.talnenia.connect.ytplayer.CustomPlayerUiController
import com.talnenia.connect.zoom.ZoomCallActivity
import com.alvalix.talnenia.R
import com.talnenia.marketplace.databinding.ActivityViewCourseBinding
import com.talnenia.marketplace.di.marketplaceModule
import com.talnenia.marketplace.model.coursecontent.CourseSection
import com.talnenia.marketplace.ui.accesscourse.adapter.ContentIndex
import com.talnenia.marketplace.ui.accesscourse.adapter.CourseContentAdapter
import com.talnenia.marketplace.ui.accesscourse.adapter.SectionAdapter
import com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import com.talnenia.marketplace.ui.ratingsandreview.RatingBottomSheet
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewCourseActivity : AppCompatActivity() {
    /**
     * Nullable so onDestroy can drop it; every later access goes through safe calls and does
     * nothing once it is null.
     */
    var binding: ActivityViewCourseBinding? = null
    private var jwPlayer: JWPlayerView? = null
    private var courseImage = ""
    private var packageId = ""
    private var courseTitle = ""
    /**
     * Reading this lazy value loads marketplaceModule into Koin; for each activity instance that
     * happens once, the first time injectFeature is called.
     */
    private val loadFeature by lazy { loadKoinModules(marketplaceModule) }
    /**
     * Koin's inject delegates resolve on first access, which in onCreate happens inside
     * setupViews, after injectFeature has run.
     */
    private val utils by inject<Utils>()
    private val publicStoreViewModel by inject<PublicStoreViewModel>()
    private var courseId = ""
    private var orgName = ""

    /**
     * Link last handed to extractYoutubeUrl; both full-screen paths send it as the videoId extra.
     */
    var url = ""
    var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Playback position in milliseconds: taken from the ExoPlayer when full screen opens, replaced
     * by the value returned with request code 101, and used by onResume to seek.
     */
    var currentVideoPlaybackPosition: Long = 0
    /**
     * Only read by onConfigurationChanged; while it is false a landscape change is turned back to
     * portrait.
     */
    private var isJwPlayerPlaying = false
    /**
     * Index into the speed array in setSpeed; the default 2 selects 1F, normal speed, as the
     * dialog's checked item.
     */
    var selectedIndex = 2
    /**
     * Index into availableResloutions of the stream being played; the quality dialog checks it and
     * the full-screen intent carries it as video_quality.
     */
    var selectedResolution = 0
    var isFullscreenEnabled = false
    lateinit var dataSourceFactory: DefaultDataSourceFactory
    /**
     * Maps each itag string from extractDirectUrl to its decrypted stream URL; the quality dialog
     * looks URLs up here and the whole map is passed to FullScreenVideoActivity.
     */
    var resolutionMap = HashMap<String, String>()

    private var currentContentId: String = ""
    /**
     * Flat position of the selected content, set from indexMap on each click and stepped by
     * gotoNextContent and gotoPrevContent; at the ends it can sit at -1 or at indexIdMap.size.
     */
    private var currentContentPos = 0
    private var direction = 0
    /**
     * Last clicked content; onViewContentClicked and the View Analysis handler act on it.
     */
    private var currentContent: Content? = null
    private var sectionAdapter: SectionAdapter? = null
    /**
     * True when the stored user_role is 2; combined with isCourseImported into
     * canAccessEverything.
     */
    private var isAdmin = false

    //Player util variables
    lateinit var pbPlayer: ProgressBar
    /**
     * Created in setupViews; because it is lateinit, any access before setupViews runs throws.
     */
    lateinit var player: SimpleExoPlayer
    private var myExoPlayerView: PlayerView? = null
    var fullscreenButton: ImageView? = null
    var exoSpeedButton: ImageView? = null
    var videoQualityButton: CircularTextView? = null
    var aspectRatioButton: ImageView? = null
    /**
     * Set by startAttemptQuiz and read by startQuiz, which treats 0 as no quiz.
     */
    var quizId: Long = 0
    /**
     * 0, 1 and 2 map to the FIT, FILL and ZOOM resize modes in the aspect-ratio dialog.
     */
    var selectedAspectRatio = 0
    var customPlayerUi: View? = null
    var ytPlayer: YouTubePlayer? = null
    private var isCourseImported = false
    var isCoursePurchased = false
    /**
     * Read from the IS_COURSE_PURCHASED extra; decides between starting and previewing a quiz, the
     * quiz button labels, and whether saveLastContentInfo stores anything.
     */
    var isPurchased = false
    /**
     * True only for an admin viewing an imported course; it bypasses every isLocked check in this
     * class and is passed to SectionAdapter when the list is built.
     */
    private var canAccessEverything = false
    /**
     * Retrofit service used by extractYoutubeUrl.
     */
    val userService = ApiUtils.getUserService()
    /**
     * Passed with each encrypted stream URL to cryptLib.decryptCipherTextWithRandomIV.
     */
    val key = "<video-url-key>"
    val cryptLib = CryptLib()
    private val viewCourseViewModel by inject<ViewCourseViewModel>()
    private val storeViewModel by inject<PublicStoreViewModel>()


    var prevposition: Int = 0
    /**
     * Read from the section numbr extra and passed unchanged to SectionAdapter.
     */
    private var sectionNumber = 0
    var cid = ""
    /**
     * Evaluates loadFeature, so the Koin module is loaded on the first call only.
     */
    private fun injectFeature() = loadFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewCourseBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // Must run before setupViews, which is the first place the injected view models are
        // touched.
        injectFeature()
        if (intent != null) {
            // The not-null assertion throws if the caller omits the course id extra; the intent !=
            // null check does not cover a missing key.
            courseId = intent.getStringExtra("course id")!!
            courseImage = intent.getStringExtra("courseImage") ?: ""
            isPurchased = intent.getBooleanExtra(Constants.IS_COURSE_PURCHASED, false)
            sectionNumber = intent.getIntExtra("section numbr", 0)
        }
        // Role 2 counts as admin here.
        isAdmin = Prefs.getInt("user_role", -1) == 2
        // setupViews builds the ExoPlayer and registers the observers that the course request
        // below feeds.
        setupViews()

        // A logged-in user gets the course from viewCourseViewModel, anyone else from the public
        // store details; both observers lead to the same list setup.
        if (Prefs.getBoolean("loggedIn", false)) {
            viewCourseViewModel.getCourse(courseId)
        } else {
            storeViewModel.getProductDetails(courseId)
        }

        youTubePlayerView = findViewById(R.id.youtubePlayerView)
        // The YouTube view follows the activity lifecycle as an observer; the not-null assertion
        // throws if the layout lacks youtubePlayerView.
        lifecycle.addObserver(youTubePlayerView!!)

        // The inflated custom UI is kept for the CustomPlayerUiController built in initYtPlayer.
        customPlayerUi =
            youTubePlayerView!!.inflateCustomPlayerUi(com.alvalix.talnenia.R.layout.custom_player_ui)
        // A blank id makes onReady only store ytPlayer and attach the controller, without loading
        // a video.
        initYtPlayer("")
        setTheme()

        publicStoreViewModel.zoomTokenError.observe(this) {
            utils.showError(it)
        }

        // Fires after fetchZoomTokens from the live-class branch; zoomMeetingNumber, zoomPassword
        // and zoomMeetingId were set there just before that call, and the not-null assertions
        // throw if either token is missing.
        publicStoreViewModel.zoomTokensResponse.observe(this, {
            if (it.data != null) {
                var data = it.data
                var tokenKey = data!!.tokenKey!!
                var tokenSecret = data.tokenSecret!!
                var intent = Intent(this, ZoomCallActivity::class.java)
                intent.putExtra("apikey", tokenKey)
                intent.putExtra("secretkey", tokenSecret)
                intent.putExtra("meetingno", zoomMeetingNumber)
                intent.putExtra("password", zoomPassword)
                intent.putExtra("zoomMeetingId", zoomMeetingId)
                intent.putExtra("recurring", false)
                startActivity(intent)
            }
        })
    }

    fun setupViews() {
        jwPlayer = findViewById(R.id.jwPlayer)
        // JavaScript is enabled and JwPlayerListener is exposed to the page as app, so the page's
        // script can report full-screen changes to the activity.
        binding?.webViewJwplayer?.settings?.javaScriptEnabled = true
        binding?.webViewJwplayer?.addJavascriptInterface(JwPlayerListener(this), "app")

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding?.btDownarrowBack?.setOnClickListener {
            onBackPressed()
        }

        // Public-store path: title and id are taken even when data is null, but import state,
        // access, the list and isCoursePurchased are only updated when data exists.
        storeViewModel.productsDetailsLiveData.observe(this, {
            courseTitle = it?.data?.title ?: ""
            packageId = it?.data?.id ?: ""
            binding?.tvViewCourseName?.text = courseTitle
            if (it?.data != null) {
                isCourseImported = it.data!!.imported ?: false
                // Computed before setContentRv, which hands this value to the adapter when it is
                // constructed.
                canAccessEverything = isCourseImported && isAdmin
                // Order matters: indexMap must be filled before any click, because the click
                // listener reads it with a not-null assertion.
                val list = filterContentList(it.data!!.sections)
                prepareIndexMap(list)
                setContentRv(list)
                isCoursePurchased = it.data!!.is_purchased()
            }
        })


        storeViewModel.productDetailsErrorLiveData.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })


        // Logged-in path; the same filter, index and adapter sequence as the store observer,
        // without touching isCoursePurchased.
        viewCourseViewModel.courseLiveData.observe(this, {
            courseTitle = it?.data?.title ?: ""
            packageId = it?.data?.id ?: ""
            isCourseImported = it.data?.imported ?: false
            canAccessEverything = isCourseImported && isAdmin
            binding?.tvViewCourseName?.text = courseTitle
            if (it?.data != null) {
                val list = filterContentList(it.data!!.sections)
                prepareIndexMap(list)
                setContentRv(list)
            }
        })

        viewCourseViewModel.courseError.observe(this) {
            Toast.makeText(this, "Unable to fetch course contents!", Toast.LENGTH_SHORT).show()
        }

        // The label doubles as state: Revise again, set by onCourseFinished, switches to Skip to
        // next; View Analysis, set for purchased quizzes, opens the attempts of currentContent's
        // quiz; any other label does nothing.
        binding?.tvMarketplaceSkipLecture?.setOnClickListener {
            if (binding?.tvMarketplaceSkipLecture?.text == "Revise again") {
                binding?.tvMarketplaceSkipLecture?.text = "Skip to next"
            } else if (binding?.tvMarketplaceSkipLecture?.text ==
                "View Analysis"
            ) {
                val intent =
                    Intent(this, ShowAttemptsActivity::class.java)
                intent.putExtra("quiz_id", currentContent!!.extras.qId)
                intent.putExtra("quizName", "")
                startActivity(intent)
            }
        }

        viewCourseViewModel.attemptQuizErrorLiveData.observe(this) {
            Toast.makeText(this, "Unable to start quiz!", Toast.LENGTH_SHORT).show()
        }

        // Every progress response may open the rating sheet through checkAndShowReview.
        viewCourseViewModel.updateProgressLiveData.observe(this) {
            checkAndShowReview(it)
        }

        viewCourseViewModel.updateErrorLiveData.observe(this) {

        }


        pbPlayer = findViewById(R.id.pbPlayer)
        myExoPlayerView = findViewById(R.id.myExoPlayerStore)

        // These controls live inside the PlayerView's controller layout; fullscreenButton and
        // exoSpeedButton are asserted non-null below, so the layout must contain those ids.
        fullscreenButton = myExoPlayerView!!.findViewById(com.alvalix.talnenia.R.id.exo_fullscreen_icon)
        exoSpeedButton = myExoPlayerView!!.findViewById(com.alvalix.talnenia.R.id.exo_speed)
        videoQualityButton = myExoPlayerView!!.findViewById(com.alvalix.talnenia.R.id.exo_quality)
        aspectRatioButton = myExoPlayerView!!.findViewById(com.alvalix.talnenia.R.id.aspect_ratio)

        fullscreenButton!!.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                com.alvalix.talnenia.R.drawable.ic_fullscreen_expand
            )
        )


        // Lists the itags gathered by extractYoutubeUrl; picking one looks its URL up in
        // resolutionMap and restarts playback at the current position with the new quality index.
        videoQualityButton?.setOnClickListener { view ->
            var avail = availableResloutions.toTypedArray()
            AlertDialog.Builder(this)
                .setTitle("Select video quality")
                .setSingleChoiceItems(avail, selectedResolution) { dialog, which ->
                    videoQualityButton!!.text = avail[which]
                    val videoUrl = Uri.parse(resolutionMap[avail[which].toString()])
                    playSingleVideo(videoUrl, which, player.currentPosition)
                    dialog.dismiss()
                }
                .show()
        }

        aspectRatioButton?.setOnClickListener { view ->
            val aspectRatios = arrayOf("", "FILL", "ZOOM")
            AlertDialog.Builder(this)
                .setTitle("Select aspect ratio")
                .setSingleChoiceItems(aspectRatios, selectedAspectRatio) { dialog, which ->
                    selectedAspectRatio = which
                    when (which) {
                        0 -> myExoPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        1 -> myExoPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        2 -> myExoPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                    dialog.dismiss()
                }
                .show()
        }

        // Opens the full-screen player with the link, current position, quality index and stream
        // map; the result under request code 101 returns the position, and isFullscreenEnabled
        // makes onResume seek to it.
        fullscreenButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@ViewCourseActivity, FullScreenVideoActivity::class.java)
                intent.putExtra("videoId", url)


                currentVideoPlaybackPosition = if (player != null) {
                    player.currentPosition
                } else {
                    0
                }

                intent.putExtra("playback seek", currentVideoPlaybackPosition)
                intent.putExtra("isFromMarketPlace", true)
                intent.putExtra("video_quality", selectedResolution)
                intent.putExtra("resolutionMap", resolutionMap)
                startActivityForResult(intent, 101)
                isFullscreenEnabled = true

            }
        })

        exoSpeedButton!!.setOnClickListener {
            setSpeed()
        }


        // Built here, so setupViews must run before any preview, dialog or lifecycle callback that
        // uses player.
        player = SimpleExoPlayer.Builder(this).build()
        dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "androidwave")
        )

        // Prev and next step through the flat index; see gotoPrevContent and gotoNextContent for
        // the bounds.
        binding?.prevContent?.setOnClickListener {
            gotoPrevContent()
        }

        binding?.nextContent?.setOnClickListener {
            gotoNextContent()
        }

        binding?.tvViewCourseorgName?.text = orgName

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This callback only runs for configuration changes the activity declares it handles;
        // while no JW Player video is marked as playing, landscape is forced back to portrait.
        if (isJwPlayerPlaying == false) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d("OREINTATION", "LANDSCAPE ")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                Log.d("OREINTATION", "PORTRAIT ")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // FullScreenVideoActivity returns its final position as playback seek; if the extra is
        // absent the old position is kept.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            currentVideoPlaybackPosition = data!!.getLongExtra("playback seek", currentVideoPlaybackPosition)
        }

        if (resultCode == RESULT_OK && requestCode == 120) {
            data!!.getDoubleExtra("seek", 0.0)
        }
    }

    /**
     * Shows a review dialog if the has_review is false, show_popup is true and progress is above 30
     */
    private fun checkAndShowReview(it: RespContentProgress?) {
        // Called for every progress update, so the sheet can appear again on a later click as long
        // as the response keeps has_review false and show_popup true. Example: progress 31 with
        // those flags shows it; progress 30 does not.
        if (it != null) {
            if (!it.has_review && it.show_popup && it.progress > 30) {
                var ratingBottomSheet = RatingBottomSheet.newInstance(it.inv_id)
                ratingBottomSheet.show(supportFragmentManager, "Review")
            }
        }
    }

    //jwPlayer Full screen listener
    class JwPlayerListener(val activity: Activity) {
        /**
         * Methods called from the WebView page through the app interface; such calls arrive on a
         * WebView background thread, not the main thread. onFullScreen only acts when entering
         * full screen, launching JwFullscreenActivity with the position and media id under request
         * code 120; leaving full screen only logs.
         */
        @JavascriptInterface
        fun onFullScreen(time: Double, isFullscreen: Boolean, mediaId: String = "") {

            Log.d("JWPLAYER", "onFullScreen: $time")
            if (isFullscreen) {
                val intent = Intent(activity, JwFullscreenActivity::class.java)
                intent.putExtra("time", time)
                intent.putExtra("mediaId", mediaId)
                activity.startActivityForResult(intent, 120)
            }
        }

        @JavascriptInterface
        fun onPause() {
        }

        @JavascriptInterface
        fun onStop() {
        }

    }

    /**
     * Called by the YouTube controller's full-screen callback in initYtPlayer. It sends the same
     * extras as the ExoPlayer full-screen button, but the position is read from the ExoPlayer, not
     * from ytPlayer.
     */
    fun openFullScreenVideoYtPlayer(url: String) {
        var intent = Intent(this, FullScreenVideoActivity::class.java)
        intent.putExtra("videoId", url)


        currentVideoPlaybackPosition = if (player != null) {
            player.currentPosition
        } else {
            0
        }

        intent.putExtra("playback seek", currentVideoPlaybackPosition)
        intent.putExtra("isFromMarketPlace", true)
        intent.putExtra("video_quality", selectedResolution)
        intent.putExtra("resolutionMap", resolutionMap)
        startActivityForResult(intent, 101)
        isFullscreenEnabled = true
    }

    /**
     * removes unwanted contents and returns a subsection flattened section list
     */
    private fun filterContentList(list: List<Section>): List<Section> {
        // Example: a section with [video a, sub-section S holding b and c, sub-section T with no
        // contents] becomes [a as CONTENT, b as SUB_CONTENT marked start and titled S, c as
        // SUB_CONTENT marked end]; T disappears. Sections with null contents, or with nothing left
        // after this, are left out.
        var newList = ArrayList<Section>()
        list.forEach { sectionItem ->
            if (sectionItem.contents != null) {
                val sectionContentList = sectionItem.contents
                val newSubList = ArrayList<Content>()
                sectionContentList.forEach { contentItem ->
                    if (contentItem.type != "sub-section") {
                        contentItem.contentType = ContentType.CONTENT
                        newSubList.add(contentItem)
                    } else {
                        if (contentItem.contents != null && contentItem.contents.size > 0) {
                            val subContentList = contentItem.contents
                            subContentList.forEach {
                                it.contentType = ContentType.SUB_CONTENT
                            }
                            // The first child carries the sub-section's start marker and title,
                            // the last its end marker; a single child gets both.
                            subContentList[0].setStartOfSubSection(true)
                            if (subContentList.size > 1) {
                                subContentList[subContentList.size - 1].setEndOfSubSection(true)
                            } else {
                                subContentList[0].setEndOfSubSection(true)
                            }
                            subContentList[0].setSubSectionTitle(contentItem.name)
                            newSubList.addAll(subContentList)
                        }

                    }
                }
                //if newSubList is not empty add the section item to newList
                if (newSubList.isNotEmpty()) {
                    // A new Section is built from the original id and name with the flattened
                    // list.
                    newList.add(Section(sectionItem._id, newSubList, sectionItem.name))
                }
            }
        }
        return newList
    }

    /**
     * Only recolours the button; its listener stays attached, so the bounds checks in
     * gotoNextContent are what stop navigation past the end.
     */
    fun enableNextButton(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.nextContent?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.alvalix.talnenia.R.color.mainblue
                )
            )
        } else {
            binding?.nextContent?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.alvalix.talnenia.R.color.greyTextColor
                )
            )
        }
    }

    /**
     * Only recolours the button; the bounds check in gotoPrevContent is what stops navigation
     * before the start.
     */
    fun enablePrevButton(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.prevContent?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkBlue
                )
            )
        } else {
            binding?.prevContent?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.alvalix.talnenia.R.color.greyTextColor
                )
            )
        }
    }

    /**
     * True only for a sub-section whose contents are null; a sub-section with an empty list
     * returns false.
     */
    fun isEmptyContent(content: Content): Boolean {
        if (content.type == "sub-section" && content.contents == null) {
            return true
        }
        return false
    }

    /**
     * Advances and selects while the new position is inside indexIdMap. Example with 3 items: from
     * 2 the position becomes 3 and nothing is selected; further presses leave it at 3, and one
     * Previous press then selects 2. Before any click the position is 0, so the first Next selects
     * index 1.
     */
    private fun gotoNextContent() {
        direction = 1
        if (currentContentPos < indexIdMap.size) currentContentPos++
        if (currentContentPos < indexIdMap.size) selectContent(currentContentPos)
    }

    /**
     * Mirror of gotoNextContent: from 0 the position drops to -1 without a selection, stays there
     * on further presses, and the next Next press selects index 0.
     */
    private fun gotoPrevContent() {
        direction = -1
        if (currentContentPos >= 0) currentContentPos -= 1
        if (currentContentPos >= 0) selectContent(currentContentPos)
    }

    /**
     * Looks up the content id for a flat position, then its ContentIndex, and asks the adapter to
     * open that section and select the item. The not-null assertions throw if the position has no
     * entry or the adapter was never created; on a first load with an empty list indexIdMap stays
     * empty, so the callers' size checks keep this from running.
     */
    private fun selectContent(pos: Int) {
        val contId = indexIdMap[pos]
        val contentIndex = indexMap[contId]!!
        sectionAdapter!!.expandSection(contentIndex.sectionNo)
        sectionAdapter!!.selectContent(contentIndex)
    }

    /**
     * Content id to its ContentIndex, filled by prepareIndexMap; the click listener reads the flat
     * index from here.
     */
    val indexMap = HashMap<String, ContentIndex>()
    /**
     * Inverse of indexMap, from flat index to content id, used by selectContent.
     */
    val indexIdMap = HashMap<Int, String>()

    /**
     * To prepare a flattened index map with section, sub-section and content numbers as index
     */
    private fun prepareIndexMap(sections: List<Section>) {
        // Example for [A: v1, v2], [B: q1]: v1 gets index 0 section 0 content 0, v2 index 1
        // section 0 content 1, q1 index 2 section 1 content 0, and indexIdMap becomes {0: v1, 1:
        // v2, 2: q1}. Neither map is cleared first, so a second course response writes over
        // entries by id; if two contents share an _id, the later one wins and the earlier flat
        // index gets no entry in indexIdMap.
        var contentIndex = 0 /// content index
        var secNum = 0  //section number
        sections.forEach { sectionItem ->
            if (sectionItem.contents!=null && sectionItem.contents.isNotEmpty()){
                var contNum = 0 // content number
                var subSectionNum = 0 // sub-section number
                // filterContentList already replaces top-level sub-section items with their
                // children, so for its output the children arrive here as ordinary items and go
                // through the first branch.
                sectionItem.contents.forEach { contentItem ->
                    if (contentItem.type != "sub-section") {
                        indexMap[contentItem._id] = ContentIndex(
                            contentIndex,
                            secNum,
                            contNum,
                            0,
                            0,
                            com.talnenia.marketplace.ui.accesscourse.adapter.ContentType.SECTION
                        )
                        contentIndex++
                    } else { //taking only non-empty sub-section list
                        // Raw sub-sections: each child gets the next flat index and its own
                        // subContNum, while contNum advances once for the whole sub-section and
                        // subSectionNum counts only non-empty ones.
                        if (contentItem.contents!=null && contentItem.contents.isNotEmpty()) { //taking only non-empty sub-sections into account for index
                            var subContNum = 0  // subcontent number
                            contentItem.contents.forEach { subItem ->
                                indexMap[subItem._id] = ContentIndex(
                                    contentIndex,
                                    secNum,
                                    contNum,
                                    subSectionNum,
                                    subContNum,
                                    com.talnenia.marketplace.ui.accesscourse.adapter.ContentType.SUBSECTION
                                )
                                subContNum++
                                contentIndex++
                            }
                            subSectionNum++
                        }
                    }
                    contNum++
                }
            }
            // secNum also advances for sections skipped as empty, so section numbers follow the
            // position in the input list.
            secNum++
        }

        //To prepare index-id Map from index-map
        indexMap.forEach { (id, ind) ->
            indexIdMap[ind.index] = id
        }
    }

    /**
     * An empty list only shows a toast: no adapter is created and the View Content button gets no
     * listener.
     */
    fun setContentRv(list: List<Section>) {
        if (list.isEmpty()) {
            Toast.makeText(this, "No contents available!", Toast.LENGTH_SHORT).show()
            return
        }
        val sections = ArrayList<CourseSection>()
        // Sections without contents are skipped again; after filterContentList none remain, so the
        // adapter sees the same sections prepareIndexMap numbered.
        list.forEach { section ->
            if (section.contents != null && section.contents.isNotEmpty()) {
                sections.add(CourseSection(section.name, section.contents))
            }
        }
        binding?.rvMarketplaceViewCourse?.let { rv ->
            rv.layoutManager = object : LinearLayoutManager(this@ViewCourseActivity) {}
            // canAccessEverything and sectionNumber are read once, when the adapter is built.
            sectionAdapter = SectionAdapter(
                this,
                sections,
                object : CourseContentAdapter.ContentClickListener {
                    // Order in this callback: preview, last-lecture prefs, progress request, then
                    // currentContent and currentContentPos. The progress request is sent for
                    // locked content too, and the not-null assertion throws for content missing
                    // from indexMap.
                    override fun onClick(content: Content, contnetNumber: Int) {
                        setupContentPreview(content, contnetNumber)
                        saveLastContentInfo(content)
                        updateProgress(content._id)
                        currentContent = content
                        currentContentPos = indexMap.get(content._id)!!.index
                        // Button colours by position: 0 greys Previous, the last index greys Next.
                        // With a single item both checks match and the first wins, so Next keeps
                        // its enabled colour.
                        if (currentContentPos == 0) {
                            enablePrevButton(false)
                            enableNextButton(true)
                        } else if (currentContentPos == indexMap.size - 1) {
                            enableNextButton(false)
                            enablePrevButton(true)
                        } else {
                            enableNextButton(true)
                            enablePrevButton(true)
                        }
                    }
                },
                object : SectionAdapter.SectionUpdateListener {
                    // Sets the label that the skip-lecture click handler checks and clears the
                    // is_LAST_LECT_AVAILABLE flag that saveLastContentInfo sets.
                    override fun onCourseFinished() {
                        binding?.tvMarketplaceSkipLecture?.text = "Revise again"
                        Prefs.putBoolean("is_LAST_LECT_AVAILABLE", false)
                    }
                },
                sectionNumber,
                object : CourseContentAdapter.ViewPositionListener {
                    override fun onContentClick(lectureNumber: Int, contentId: String) {
                    }
                },
                canAccessEverything
            )
            rv.adapter = sectionAdapter
        }
        binding?.btMarketplaceViewContent?.setOnClickListener {
            onViewContentClicked()
        }
    }

    private fun onViewContentClicked() {

        // Nothing is selected until the first click, so until then the button does nothing.
        if (currentContent == null) {
            return
        }
        // Locked items, including the Buy Now state from showLockedPreview, lead to the package
        // screen unless canAccessEverything is set.
        if (currentContent!!.isLocked && !canAccessEverything) {
            openPackage()
            return
        }
        when (currentContent!!.type) {
            "video" -> {
                // Hosted videos are identified by media_id, others by their URL under videoId.
                val intent = Intent(this, FullScreenVideoActivity::class.java)
                if (currentContent!!.extras.hosted) {
                    intent.putExtra(
                        "media_id",
                        currentContent!!.extras.mediaID
                    )
                } else {
                    intent.putExtra("videoId", currentContent!!.extras.url)
                }
                intent.putExtra("is_downloaded", false)
                intent.putExtra("isDashBoardVideo", true)
                intent.putExtra("description", currentContent!!.extras.description)
                startActivity(intent)
            }

            "file" -> {
                // A PDF MIME type opens the viewer; anything else is downloaded.
                showPDF(currentContent!!.extras.url, currentContent!!.extras.name, currentContent?.extras?.fileType?: "")
            }

            "live-class" -> {
                // Three cases: not hosted with is_zoom false opens the URL in a browser; is_zoom
                // true fetches Zoom tokens; everything else, including a null is_zoom, shows the
                // web-only snackbar.
                if (!currentContent!!.extras.hosted_meeting && currentContent?.extras?.is_zoom == false) {
                    openLive(currentContent!!.extras.url)
                } else if (currentContent?.extras?.is_zoom == true) {
                    // The meeting fields are stored before the token request because the
                    // zoomTokensResponse observer reads them when the tokens arrive.
                    val zoomId: String = currentContent?.extras?.zoom_id  ?: ""
                    zoomMeetingId = zoomId
                    zoomMeetingNumber = currentContent?.extras?.zoom_meeting_id  ?: ""
                    zoomPassword = currentContent?.extras?.zoom_password ?: ""
                    publicStoreViewModel.fetchZoomTokens(zoomId)
                } else {
                    binding?.rlRoot?.let {
                        utils.showSnack(
                            "This feature is only available on web",
                            it
                        )
                    }
                }
            }

            "quiz" -> {
                val qId = currentContent!!.extras.qId
                // Without settings the quiz starts directly; qId is asserted non-null in each
                // start call.
                if (currentContent?.settings == null) {
                    startAttemptQuiz(qId!!, currentContent!!._id)
                } else {
                    val startTime: String? = currentContent?.settings?.start_time
                    val endTime: String? = currentContent?.settings?.end_time

                    // With both times present, dateComparison on start and end picks the outcome:
                    // true/false starts the quiz, true/true reports expiry, false/false reports
                    // the coming window, and false/true matches no branch so nothing happens. If
                    // either time is blank the quiz starts without checks.
                    if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
                        if (dateComparison(startTime) && !dateComparison(endTime!!)) {

                            startAttemptQuiz(qId!!, currentContent!!._id)
                        } else if (dateComparison(startTime) && dateComparison(endTime!!)) {
                            val successStatus =
                                "This quiz has expired on " + getDateTimeFromISO(endTime)
                            utils.showMessage(successStatus)
                        } else if (!dateComparison(startTime) && !dateComparison(endTime!!)) {
                            val successStatus =
                                "This quiz will be valid from " + getDateTimeFromISO(startTime) + "" + getDateTimeFromISO(
                                    endTime!!
                                )
                            utils.showMessage(successStatus)
                        }
                    } else {
                        startAttemptQuiz(qId!!, currentContent!!._id)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Sets up the content preview area with content data
     */
    private fun setupContentPreview(content: Content, lectureNumber: Int) {

        // Reset on each selection because the live-class branch may disable the button and the
        // locked preview changes the labels.
        binding?.tvMarketplaceLectCount?.visibility = View.GONE
        binding?.btMarketplaceViewContent?.isEnabled = true
        // Locked content shows the purchase prompt instead of its own preview.
        if (content.isLocked && !canAccessEverything) {
            showLockedPreview(content)
            return
        }

        // Types other than these four leave the previous preview on screen.
        when (content.type) {
            "video" -> {
                // Video content is not played here; the button leads to onViewContentClicked,
                // which opens FullScreenVideoActivity.
                binding?.btMarketplaceViewContent?.visibility = View.VISIBLE
                binding?.btMarketplaceViewContent?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.alvalix.talnenia.R.color.mainblue
                    )
                )
                binding?.tvMarketplacelectDecription?.visibility = View.GONE
                binding?.btMarketplaceViewContent?.text = "Play Video"
                binding?.tvMarketplaceLectName?.visibility = View.VISIBLE
                binding?.tvMarketplaceLectName?.text = content.extras.title

                binding?.rlVideoPlayer?.visibility = View.GONE
                binding?.llViewCourseOtherContent?.visibility = View.VISIBLE
            }

            "file" -> {
                binding?.btMarketplaceViewContent?.visibility = View.VISIBLE
                pauseVideo()

                binding?.btMarketplaceViewContent?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.alvalix.talnenia.R.color.mainblue
                    )
                )
                val list =
                    content.extras.url.split(*charArrayOf())
                val fileType = if (list.isNotEmpty()) list[list.size - 1] else "file"

                binding?.tvMarketplacelectDecription?.visibility = View.GONE
                // The label depends only on the MIME type, matching the check in showPDF.
                if (content.extras.fileType == "application/pdf") binding?.btMarketplaceViewContent?.text =
                    "View PDF" else binding?.btMarketplaceViewContent?.text = "Download File"
                binding?.tvMarketplaceLectName?.text = content.extras.name
                binding?.tvMarketplaceLectName?.let { ViewUtils.show(it) }
                binding?.rlVideoPlayer?.visibility = View.GONE
                binding?.llViewCourseOtherContent?.visibility = View.VISIBLE

                // After pauseVideo, the ExoPlayer is also stopped unless the YouTube player is in
                // use, which is only paused.
                if (!isYtbPlaying) player.stop() else ytPlayer!!.pause()
            }
            "quiz" -> {

                binding?.btMarketplaceViewContent?.visibility = View.VISIBLE
                pauseVideo()

                binding?.btMarketplaceViewContent?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.alvalix.talnenia.R.color.mainblue
                    )
                )
                binding?.tvMarketplacelectDecription?.visibility = View.GONE

                // The window message only appears when quizLockingPeriod is true; the
                // dateComparison cases mirror those in onViewContentClicked, and the false/true
                // case leaves the previous text.
                content.settings?.let {
                    if (it.quizLockingPeriod == true) {
                        val startTime: String = it.start_time ?: ""
                        val endTime: String = it.end_time ?: ""
                        binding?.tvMarketplacelectDecription?.let { view -> ViewUtils.show(view) }
                        if (dateComparison(startTime) && !dateComparison(endTime)) {
                            val successStatus =
                                "This quiz will be valid till " + getDateTimeFromISO(endTime)
                            binding?.tvMarketplacelectDecription?.text = successStatus

                        } else if (dateComparison(startTime) && dateComparison(endTime)) {
                            val successStatus =
                                "This quiz has expired on " + getDateTimeFromISO(endTime)
                            binding?.tvMarketplacelectDecription?.text = successStatus

                        } else if (!dateComparison(startTime) && !dateComparison(endTime)) {
                            val successStatus =
                                "This quiz will be valid from " + getDateTimeFromISO(startTime) + "" + getDateTimeFromISO(
                                    endTime
                                )
                            binding?.tvMarketplacelectDecription?.text = successStatus

                        }
                    }
                }

                // Purchased users see Take Quiz and a View Analysis link that the skip-lecture
                // handler reacts to; others get Preview Quiz with the link hidden.
                if (isPurchased) {
                    binding?.btMarketplaceViewContent?.text = "Take Quiz"
                    binding?.tvMarketplaceSkipLecture?.visibility = View.VISIBLE
                    binding?.tvMarketplaceSkipLecture?.text = "View Analysis"
                } else {
                    binding?.btMarketplaceViewContent?.text = "Preview Quiz"
                    binding?.btMarketplaceViewContent?.text = "Preview Quiz"
                    binding?.tvMarketplaceSkipLecture?.visibility = View.GONE
                    binding?.tvMarketplaceSkipLecture?.text = ""
                }
                binding?.tvMarketplaceLectName?.text = content.extras.title
                binding?.tvMarketplaceLectName?.let { ViewUtils.show(it) }

                binding?.rlVideoPlayer?.visibility = View.GONE
                binding?.llViewCourseOtherContent?.visibility = View.VISIBLE

                if (!isYtbPlaying) player.stop() else ytPlayer!!.pause()
            }
            "live-class" -> {
                binding?.btMarketplaceViewContent?.visibility = View.VISIBLE
                pauseVideo()

                val sTime = TimeUtility.getPrettyTime(content.extras.start_time ?: "")

                val successStatus: String
                binding?.tvMarketplaceLectName?.text = content.extras.title
                val time1 =
                    TimeUtility.convertTimeToMillisec(content.extras.start_time ?: "")
                val time2 =
                    TimeUtility.convertTimeToMillisec(TimeUtility.getCurrentDeviceTime())
                // Minutes from now until the start, truncated toward zero: -45 means it began 45
                // minutes ago and shows Live ended with the button disabled, -10 shows Live, and
                // 20 shows Starts with the pretty time. Exactly -30 fits neither of the first two
                // checks and falls to Starts.
                val result = TimeUnit.MILLISECONDS.toMinutes(time1 - time2)

                if (result < -30) {
                    binding?.btMarketplaceViewContent?.isEnabled = false
                    binding?.btMarketplaceViewContent?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.alvalix.talnenia.R.color.grey_dark
                        )
                    )
                    successStatus = "Live ended"

                } else if (result > -30 && result <= 0) {
                    binding?.btMarketplaceViewContent?.isEnabled = true
                    binding?.btMarketplaceViewContent?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.alvalix.talnenia.R.color.mainblue
                        )
                    )
                    successStatus = "\n Live "

                } else {

                    binding?.btMarketplaceViewContent?.isEnabled = true
                    binding?.btMarketplaceViewContent?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.alvalix.talnenia.R.color.mainblue
                        )
                    )
                    successStatus = "\n Starts $sTime"
                }
                binding?.tvMarketplacelectDecription?.visibility = View.VISIBLE
                binding?.tvMarketplacelectDecription?.text = successStatus
                binding?.btMarketplaceViewContent?.text = "Join"
                binding?.rlVideoPlayer?.visibility = View.GONE
                // Unlike the other branches, this one also hides the ExoPlayer view and its
                // progress bar.
                myExoPlayerView?.visibility = View.GONE
                pbPlayer.visibility = View.GONE

                binding?.tvMarketplaceLectName?.visibility = View.VISIBLE
                binding?.llViewCourseOtherContent?.visibility = View.VISIBLE

                if (!isYtbPlaying) player.stop() else ytPlayer!!.pause()
            }
        }
    }

    /**
     * Opens the package details screen
     */
    private fun openPackage() {
        // packageId comes from the course response's id; until that arrives the user gets the
        // invalid package toast. A Summary of zeros is sent as the pacakge summary extra.
        if (packageId.isNotEmpty()) {
            val intent = Intent(this, PrivateStoreDetailsActivity::class.java)
            intent.putExtra(
                "course id",
                packageId
            )
            intent.putExtra(
                "pacakge summary",
                Summary(0, 0, 0, 0, 0) as Serializable
            )
            startActivity(intent)
        } else {
            Toast.makeText(this, "Invalid package!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Show locked image and buy now button
     */
    private fun showLockedPreview(content: Content) {
        // Pauses any playback and replaces the labels with the purchase prompt; tapping Buy Now
        // goes through onViewContentClicked, which sends locked content to openPackage.
        pauseVideo()
        binding?.llViewCourseOtherContent?.visibility = View.VISIBLE

        binding?.rlVideoPlayer?.visibility = View.GONE
        binding?.tvMarketplaceLectName?.text = "Purchase course to access this content"
        binding?.tvMarketplaceLectCount?.text = "Locked"
        binding?.btMarketplaceViewContent?.text = "Buy Now"
        // For quizzes with a locking period the description shows the validity window as in
        // setupContentPreview; without settings or without a locking period it is cleared, and for
        // other types the text is cleared while its visibility is left as it was.
        if (content.type == "quiz") {
            content.settings?.let {
                if (it.quizLockingPeriod == true) {
                    val startTime: String = it.start_time ?: ""
                    val endTime: String = it.end_time ?: ""
                    binding?.tvMarketplacelectDecription?.let { view -> ViewUtils.show(view) }
                    if (dateComparison(startTime) && !dateComparison(endTime)) {
                        val successStatus =
                            "This quiz will be valid till " + getDateTimeFromISO(endTime)
                        binding?.tvMarketplacelectDecription?.text = successStatus

                    } else if (dateComparison(startTime) && dateComparison(endTime)) {
                        val successStatus =
                            "This quiz has expired on " + getDateTimeFromISO(endTime)
                        binding?.tvMarketplacelectDecription?.text = successStatus

                    } else if (!dateComparison(startTime) && !dateComparison(endTime)) {
                        val successStatus =
                            "This quiz will be valid from " + getDateTimeFromISO(startTime) + "" + getDateTimeFromISO(
                                endTime
                            )
                        binding?.tvMarketplacelectDecription?.text = successStatus

                    }
                } else {
                    binding?.tvMarketplacelectDecription?.text = ""
                }
            }

            if (content.settings == null) {
                binding?.tvMarketplacelectDecription?.text = ""

            }
        } else {
            binding?.tvMarketplacelectDecription?.text = ""

        }
    }

    /**
     * Stores the id for startQuiz; only buyers reach the instruction screen, others get
     * QuizPreviewFragment.
     */
    private fun startAttemptQuiz(quizId: Long, contentId: String) {
        this.quizId = quizId
        if (isPurchased) {
            startQuiz(contentId)
        } else {
            QuizPreviewFragment.newInstance(quizId).show(supportFragmentManager, "QuizPreview")
        }

    }

    private fun startQuiz(contentId: String) {
        // Opens QuizInstructionActivity with the quiz id and a flag marking the marketplace
        // caller; an id of 0 shows an error instead.
        if (quizId != 0L) {
            val bundle = Bundle()
            bundle.putLong("quiz_id", quizId)
            bundle.putBoolean("IS_MARKET_PLACE_CALL", true)
            utils.startNewActivity(this, bundle, QuizInstructionActivity::class.java)
        } else {
            Toast.makeText(this, "Invalid Quiz", Toast.LENGTH_SHORT).show()
        }
    }


    private fun openLive(url: String) {
        // An empty URL shows an error instead of opening a browser.
        if (url.isNotEmpty()) {
            utils.openInBrowser(url)
        } else {
            Toast.makeText(this, "Invalid content!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPDF(url: String, fileName: String = "file", fileType: String) {
        val extension = url.split(*charArrayOf()).let {
            if (it.isNotEmpty()) it.get(it.lastIndex) else ""
        }

        // PDFs open in ViewPdfActivity with a fixed title, so fileName is only used for downloads.
        if (fileType == "application/pdf") {
            val intent = Intent(this, ViewPdfActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("fileName", "PDF Lecture")
            startActivity(intent)
        } else {
                DownloadUtils.downloadFiles(listOf(url), fileName, this)
        }
    }


    //Init yt Player functions
    var isYtbPlaying = false

    /**
     * Needs ytPlayer set by onReady; the not-null assertion throws otherwise. loadVideo starts at
     * 1 second here, while initYtPlayer starts at 0.
     */
    fun playOnYTBplayer(videoId: String) {

        ytPlayer!!.loadVideo(videoId, 1F)
        ViewUtils.hide(pbPlayer)
    }

    /**
     * Halts progress by clearing playWhenReady; the media stays loaded, so setting playWhenReady
     * again resumes it.
     */
    private fun pausePlayer() {
        player.playWhenReady = false
        player.getPlaybackState()
        pbPlayer.visibility = View.GONE
    }

    /**
     * Itags in the order extractYoutubeUrl received them; the quality dialog lists them and index
     * 0 is the first stream played.
     */
    var availableResloutions = ArrayList<String>()
    /**
     * type is the index into availableResloutions and duration the position in milliseconds to
     * seek to after prepare. Each call builds a new progressive HTTP source and replaces the
     * current media, so switching quality restarts from the given position.
     */
    fun playSingleVideo(mp4VideoUri: Uri, type: Int, duration: Long) {
        selectedResolution = type
        val factory: DataSource.Factory = DefaultHttpDataSource.Factory()
        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(mp4VideoUri))
        player.setMediaSource(mediaSource)
        player.prepare()
        player.seekTo(duration)
        player.playWhenReady = true
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {

            }

            // The loading callback drives the spinner while data is fetched.
            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    pbPlayer.visibility = View.VISIBLE
                } else {
                    pbPlayer.visibility = View.GONE
                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (playbackState == Player.STATE_BUFFERING) {
                    pbPlayer.visibility = View.VISIBLE
                } else {
                    pbPlayer.visibility = View.GONE
                }
                pbPlayer.visibility = View.GONE
            }

            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            // Playback errors are shown as a toast and hide the spinner; nothing retries.
            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(this@ViewCourseActivity, error.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
                pbPlayer.visibility = View.GONE
            }
        })
        myExoPlayerView?.setPlayer(player)
    }


    /**
     * Pauses while the dialog is open. Choosing an item sets that speed with pitch 1 and resumes;
     * dismissing by any means also resumes through the dismiss listener. Example: index 4 gives
     * 1.5x, and selectedIndex keeps it checked next time.
     */
    private fun setSpeed() {
        player.playWhenReady = false
        var selSpd = 0F
        var speed = arrayOf(0.25F, 0.5F, 1F, 1.25F, 1.5F, 2F)
        var avail = arrayOf("", "", "", "", "", "")

        AlertDialog.Builder(this)
            .setTitle("Select Video Speed")
            .setSingleChoiceItems(
                avail, selectedIndex
            ) { dialog, which ->
                selectedIndex = which
                selSpd = speed[which]
                var pp = PlaybackParameters(selSpd, 1F)
                player.setPlaybackParameters(pp)
                player.playWhenReady = true
                dialog.dismiss()
            }
            .setOnDismissListener({
                player.playWhenReady = true
            })
            .show()

    }


    //View Tracker functions
    private fun viewToggle(v: Int) {
        // Posts to the main thread so it can be called from any thread; 0 hides the user id label
        // and any other value shows it.
        runOnUiThread {
            when (v) {
                0 -> {
                    binding?.tvVideoUserIDStore?.visibility = View.GONE
                }
                else -> {
                    binding?.tvVideoUserIDStore?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the user id and toggles its visibility every three seconds
     */
    private fun showUserID() {
        // The runnable reposts itself every 1000 ms through a nullable local so the lambda can
        // refer to itself. Its first run is immediate and counts as 1000, so elapsed hits 3000
        // after about 2 s, shows the label and resets; from then on the label toggles every 3 s.
        // Nothing in the activity removes the callback.
        binding?.tvVideoUserIDStore?.text = Prefs.getString("user_id", "User ID")
        var elapsed = 0
        var isIdShown = false
        var runnable: Runnable? = null
        val handler = Handler()
        runnable = Runnable {
            runnable?.let { handler.postDelayed(it, 1000) }
            elapsed += 1000
            if (elapsed == 3000) {
                if (!isIdShown) viewToggle(1) else viewToggle(0)
                isIdShown = !isIdShown
                elapsed = 0
            }
        }
        handler.postDelayed(runnable, 0)
    }

    /**
     * Asks the backend for direct streams of a link. A 200 with items plays the first stream in
     * ExoPlayer and fills the quality lists; an empty 200, another status or a network failure
     * falls back to the YouTube player view.
     */
    private fun  extractYoutubeUrl(str: String?) {
        if (str != null) {
            // Kept for the full-screen intents.
            this.url =  str
        }

        // The stored token goes in as a Bearer header.
        val s1 = "Bearer " + Prefs.getString("token", " ")
        val param = ReqExtractUrl()
        param.link = str
        userService.extractDirectUrl(s1, param).enqueue(object : Callback<List<RespExtractUrlItem>> {
            override fun onResponse(
                call: Call<List<RespExtractUrlItem>>,
                response: Response<List<RespExtractUrlItem>>
            ) {

                if (response.code() == 200) {
                    // The not-null assertion throws if a 200 response has no body.
                    val resp = response.body()!!
                    if (resp.isNotEmpty()) {
                        for (i in 0 until resp.size) {
                            availableResloutions.add(resp[i].itag.toString())
                            // Each itag is recorded in order, and its URL is decrypted with key
                            // before it is stored in resolutionMap.
                            resolutionMap[resp[i].itag.toString()] = cryptLib.decryptCipherTextWithRandomIV(resp[i].url.toString(), key).toString()
                        }
                        myExoPlayerView?.setVisibility(View.VISIBLE)
                        binding?.rlYtbPlayer?.setVisibility(View.GONE)
                        // isYtbPlaying false routes later pauses and releases to the ExoPlayer.
                        isYtbPlaying = false
                        videoQualityButton!!.setText(resp[0].itag.toString())
                        val url1 =
                            Uri.parse(resolutionMap[availableResloutions[0]])
                        // Starts with index 0, the first itag, at position 0.
                        playSingleVideo(url1, 0, 0L)
                        Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // For links containing youtube the id is whatever follows the last '=';
                        // for example watch?v=abc gives abc, and a link without '=' gives the
                        // whole string because lastIndexOf returns -1.
                        if (str!!.contains("youtube")) {
                            val id = str.lastIndexOf('=') + 1
                            val uu = str.substring(id, str.length)
                            Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                                .show()
                            myExoPlayerView?.setVisibility(View.GONE)
                            binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                            isYtbPlaying = true
                            // isYtbPlaying true routes later pauses to ytPlayer; if the player is
                            // not ready yet, initYtPlayer adds a listener that loads the id in
                            // onReady.
                            if (ytPlayer != null) {
                                playOnYTBplayer(uu)
                            } else {
                                initYtPlayer(uu)
                            }
                        } else if (str.contains("")) {
                            // Any other link takes this branch, which drops its first 17
                            // characters; a shorter string throws StringIndexOutOfBoundsException.
                            val id = 17
                            val uu = str.substring(id)
                            Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                                .show()
                            myExoPlayerView?.setVisibility(View.GONE)
                            binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                            isYtbPlaying = true
                            if (ytPlayer != null) {
                                playOnYTBplayer(uu)
                            } else {
                                initYtPlayer(uu)
                            }
                        }
                    }
                } else {
                    // Non-200 responses use the same fallback as an empty list.
                    if (str!!.contains("youtube")) {
                        val id = str.lastIndexOf('=') + 1

                        val uu = str.substring(id, str.length)
                        Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                            .show()
                        myExoPlayerView?.setVisibility(View.GONE)
                        binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                        isYtbPlaying = true
                        if (ytPlayer != null) {
                            playOnYTBplayer(uu)
                        } else {
                            initYtPlayer(uu)
                        }
                    } else if (str.contains("")) {

                        val id = 17
                        val uu = str.substring(id)
                        Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                            .show()
                        myExoPlayerView?.setVisibility(View.GONE)
                        binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                        isYtbPlaying = true
                        if (ytPlayer != null) {
                            playOnYTBplayer(uu)
                        } else {
                            initYtPlayer(uu)
                        }

                    }
                }
            }

            // A network failure also falls back to the YouTube player; str is asserted non-null
            // here.
            override fun onFailure(call: Call<List<RespExtractUrlItem>>, t: Throwable) {
                if (str!!.contains("youtube")) {
                    val id = str.lastIndexOf('=') + 1
                    val uu = str.substring(id, str.length)
                    Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                        .show()
                    myExoPlayerView?.setVisibility(View.GONE)
                    binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                    isYtbPlaying = true
                    if (ytPlayer != null) {
                        playOnYTBplayer(uu)
                    } else {
                        initYtPlayer(uu)
                    }
                } else if (str.contains("")) {
                    val id = 17
                    val uu = str.substring(id)

                    Toast.makeText(this@ViewCourseActivity, "Video Streaming in progress!!", Toast.LENGTH_SHORT)
                        .show()
                    myExoPlayerView?.setVisibility(View.GONE)
                    binding?.rlYtbPlayer?.setVisibility(View.VISIBLE)
                    isYtbPlaying = true
                    if (ytPlayer != null) {
                        playOnYTBplayer(uu)
                    } else {
                        initYtPlayer(uu)
                    }
                }
            }
        })
    }

    /**
     * Each call registers another listener on the view. When the player is ready, onReady stores
     * it in ytPlayer, attaches a CustomPlayerUiController that drives customPlayerUi and opens
     * full screen with url, then loads the given id.
     */
    fun initYtPlayer(videoId: String) {
        youTubePlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@ViewCourseActivity.ytPlayer = youTubePlayer
                ViewUtils.hide(pbPlayer)
               val customPlayerUi = this@ViewCourseActivity.customPlayerUi
                val controller = CustomPlayerUiController(
                    this@ViewCourseActivity,
                    customPlayerUi,
                    ytPlayer,
                    youTubePlayerView, object : EventListeners {
                        override fun onFullScreenClicked() {
                            openFullScreenVideoYtPlayer(url)
                        }
                    }
                )
                ytPlayer!!.addListener(controller)
                youTubePlayerView!!.addFullScreenListener(controller)
                if (videoId.isNotBlank()) {
                    // loadOrCueVideo plays at once when the lifecycle is resumed and only cues the
                    // video otherwise.
                    ytPlayer!!.loadOrCueVideo(lifecycle, videoId, 0F)
                }
            }
        })
    }

    private fun saveLastContentInfo(content: Content?) {
        // Only buyers' selections are remembered; the title falls back to the file name when
        // empty, so a file entry is stored under its name. onCourseFinished clears the
        // availability flag.
        if (content == null || !isPurchased) return

        Prefs.putBoolean("is_LAST_LECT_AVAILABLE", true)
        Prefs.putString("last_lecture_course_id", courseId)
        Prefs.putString("LAST_LECT_CPURSE_NAME", courseTitle)
        Prefs.putString("last_lecture_image_url", courseImage)
        Prefs.putString(
            "last_lecture_name", if (content.extras.title.isNullOrEmpty()) {
                content.extras.name
            } else {
                content.extras.title
            }
        )


    }

    private fun updateProgress(contentId: String) {
         // Sent on every click, locked items included; the response reaches checkAndShowReview
         // through updateProgressLiveData.
         viewCourseViewModel.updateContentProgress(courseId, contentId)
    }


    var isCheck = false

    var hasExceeded: Boolean = false

    /**
     * Pauses whichever player isYtbPlaying names, plus the JW Player page through WebView.stop.
     */
    fun pauseVideo() {
        if (!isYtbPlaying) {
            pausePlayer()
        } else {
            ytPlayer!!.pause()
        }
        binding?.webViewJwplayer?.stop()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.webViewJwplayer?.onResume()
        // After returning from full screen, seeks to the position held in
        // currentVideoPlaybackPosition and resumes playback.
        if (isFullscreenEnabled && player != null) {
            player.seekTo(currentVideoPlaybackPosition)
            player.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Same choice as pauseVideo; the YouTube path asserts ytPlayer is non-null.
        if (!isYtbPlaying) {
            pausePlayer()
        } else {
            ytPlayer!!.pause()
        }

        binding?.webViewJwplayer?.stop()
    }

    override fun onStop() {
        super.onStop()
        if (!isYtbPlaying) {
            player.playWhenReady = false
        } else {
            ytPlayer!!.pause()
        }
        binding?.webViewJwplayer?.stop()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Only the ExoPlayer is released; with the YouTube path active it is paused instead, and
        // binding is dropped afterwards so later safe calls do nothing.
        if (!isYtbPlaying) player.release() else ytPlayer!!.pause()
        binding = null
    }

    private fun setTheme() {
        // Color.parseColor throws IllegalArgumentException for a stored value it cannot parse; an
        // empty value keeps the default tint.
        val color = Prefs.getString("publicstorethemecolor", "")
        if (color.isNotEmpty()) {
            val _color = Color.parseColor(color)
            binding?.btDownarrowBack?.setColorFilter(_color)
        }
    }


    /**
     * Runs action after the next layout pass and then removes the listener, so it fires once per
     * call.
     */
    inline fun RecyclerView.runWhenReady(crossinline action: () -> Unit) {
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun showJwPlayer(mediaId: String) {}


    /**
     * Set by the live-class branch of onViewContentClicked and read by the zoomTokensResponse
     * observer.
     */
    private var zoomMeetingNumber = ""
    private var zoomPassword = ""
    private var zoomMeetingId = ""

}

/**
 * Stops playback in the JW Player web view
 */
fun WebView.stop() {
    // Calls WebView.onPause, which pauses the page's processing rather than stopping a load;
    // onResume in the activity resumes it.
    onPause()
}
