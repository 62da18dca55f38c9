/*
 * Shows the signed-in user's profile. onCreate wires the header buttons to other screens, and
 * onStart fetches the profile each time the screen becomes visible, so values changed elsewhere
 * are reloaded on return. The request takes its bearer token and organization id from the
 * preferences set up at app start, and the asynchronous callback writes each field it finds into
 * its TextView. Missing fields or sections, and response codes other than 200, leave the layout's
 * existing text in place, and a failed call changes nothing.
 */
package com.talnenia.connect

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.github.siyamed.shapeimageview.RoundedImageView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.profile.ReqFetchProfile
import com.talnenia.connect.model.profile.RespFetchprofile
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.parent.profile.EditProfileActivity
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.follow.FindFollowers
import com.talnenia.connect.views.follow.MyFollowersActivity
import com.talnenia.connect.views.follow.MyFollowingActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileActivity : AppCompatActivity() {
    /**
     * Built when the activity is constructed, from ApiUtils rather than from Koin.
     */
    val userService: UserService = ApiUtils.getUserService()
    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        findViewById<TextView>(R.id.btBack).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<ImageView>(R.id.btEdit).setOnClickListener {
            utils.startNewActivity(this, null, EditProfileActivity::class.java)
        }
        findViewById<ImageView>(R.id.btSearch).setOnClickListener {
            utils.startNewActivity(this, null, FindFollowers::class.java)
        }
        findViewById<TextView>(R.id.btFollowing).setOnClickListener {
            utils.startNewActivity(this, null, MyFollowingActivity::class.java)
        }
        findViewById<TextView>(R.id.btFollowers).setOnClickListener {
            utils.startNewActivity(this, null, MyFollowersActivity::class.java)
        }

    }
    override fun onStart() {
        super.onStart()
        callFetchProfileApi()
    }
    /**
     * Public, so it can be called again to refresh; each call sends a new request and does not
     * cancel an earlier one.
     */
    fun callFetchProfileApi() {
        val profile = ReqFetchProfile()
        // With no stored token the header becomes "Bearer" followed by two spaces, because the
        // default is a single space.
        val token = "Bearer " + Prefs.getString("token", " ")
        // An empty organization id is sent when none is stored.
        profile.orgId = Prefs.getString("my_organization", "")
        userService.fetchProfileDetails(token, profile).enqueue(object :
            Callback<RespFetchprofile?> {
            override fun onResponse(
                call: Call<RespFetchprofile?>,
                response: Response<RespFetchprofile?>
            ) {
                // The response can arrive after the user has left the screen; returning here keeps
                // findViewById off a destroyed activity.
                if (this@ProfileActivity.isDestroyed) return
                // Only exactly 200 is handled; other success codes such as 201 are ignored, the
                // same way as errors.
                if (response.code() == 200) {
                    val fetchprofile = response.body()!!
                    // Everything below, including the doubts, practice and challenge counts and
                    // the photo, runs only when personal data is present.
                    if (fetchprofile.getPersonalData() != null) {
                        if (fetchprofile.getPersonalData()!!.name != null)
                            findViewById<TextView>(R.id.tvName).text = fetchprofile.getPersonalData()!!.name
                        if (fetchprofile.getPersonalData()!!.follow != null)
                            // The follow value is the follower count; numbers are shown with
                            // toString, so 12 becomes "12".
                            findViewById<TextView>(R.id.tvFollowersCount).text = fetchprofile.getPersonalData()!!.follow.toString()
                        if (fetchprofile.getPersonalData()!!.following != null)
                            findViewById<TextView>(R.id.tvFollowingCount).text = fetchprofile.getPersonalData()!!.following.toString()
                     // The doubts, practice and challenge sections may each be missing; a missing
                     // one leaves its counts as the layout shows them.
                     if(fetchprofile.getDoubts()?.asked !=null)
                         findViewById<TextView>(R.id.tvDoubtsAsked).setText(
                             fetchprofile.getDoubts()?.asked.toString()
                         )
                        if (fetchprofile.getDoubts()?.answered != null)
                            findViewById<TextView>(R.id.tvDoubtsAnswered).text =
                                fetchprofile.getDoubts()!!.answered.toString()
                        if (fetchprofile.getPractice()?.getPracticeAttempted() != null)
                            findViewById<TextView>(R.id.tvPracticeAttempts).text =
                                fetchprofile.getPractice()!!.getPracticeAttempted().toString()
                        if (fetchprofile.getPractice()?.getNoOfquestions() != null)
                            findViewById<TextView>(R.id.tvPracticeQuestions).text =
                                fetchprofile.getPractice()!!.getNoOfquestions().toString()
                        if (fetchprofile.getChallengeData()?.getChallengeCreated() != null)
                            findViewById<TextView>(R.id.tvChallengesCreated).text =
                                fetchprofile.getChallengeData()!!.getChallengeCreated().toString()
                        if (fetchprofile.getChallengeData()?.getAccepted() != null)
                            findViewById<TextView>(R.id.tvChallengesAccepted).text =
                                fetchprofile.getChallengeData()!!.getAccepted().toString()

                        // Fall back to the default picture when no profile image is stored
                        val profileUrl = Prefs.getString("userImage", "https://profile-files.example/1553536502721.png")
                        // For example, a stored userImage that is blank, such as an empty string,
                        // falls back to the default picture; a missing key already gets the
                        // default from getString.
                        if (profileUrl.isNullOrBlank()) {
                            Glide.with(this@ProfileActivity).load("https://profile-files.example/1553536502721.png").into(findViewById<RoundedImageView>(R.id.imgProfilePhoto))
                        } else {
                            // Reads the preference a second time instead of reusing profileUrl;
                            // both calls give the same value here.
                            Glide.with(this@ProfileActivity).load(Prefs.getString("userImage", "https://profile-files.example/1553536502721.png")).into(findViewById<RoundedImageView>(R.id.imgProfilePhoto))
                        }
                        // Subscriptions is assigned as the text directly, without toString.
                        if (fetchprofile.getPersonalData()!!.subscriptions != null)
                            findViewById<TextView>(R.id.tvCourseCount).text =
                                fetchprofile.getPersonalData()!!.subscriptions
                    }
                }
            }
            // A network error or thrown exception leaves the screen showing what it already had.
            override fun onFailure(call: Call<RespFetchprofile?>, t: Throwable) {
            }
        })
    }
}
