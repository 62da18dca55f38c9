/*
 * Lets the user choose followers as opponents, then runs three network calls in a chain: create a
 * challenge, start an attempt for it, and load its questions before opening ChallengeActivity.
 * onCreate fills a RecyclerView with followers, and its tap callback toggles user ids in `list`.
 * The create button reads the slider into quesCount and starts the chain only when at least one id
 * is selected. Each step starts from the previous step's 200 callback, with challengeId passed
 * between steps as a field. Every request sends the Prefs token with a "Bearer " prefix.
 */
package com.talnenia.connect.ui.parent.practice.challenege

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.databinding.ActivityChallengeCreatorBinding
import com.google.android.material.snackbar.Snackbar
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.follow.ReqInitializeChallenge
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.model.follow.ReqStoreChallenge
import com.talnenia.connect.model.follow.RespInitializeChallenge
import com.talnenia.connect.model.follow.RespMyFollowers
import com.talnenia.connect.model.follow.RespStoreChallenge
import com.talnenia.connect.model.follow.UserDetailsItem
import com.talnenia.connect.model.practice.ReqChallengeDetails
import com.talnenia.connect.model.practice.RespChallengeDetails
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.ChapterSelectListner
import com.talnenia.connect.utils.StoreList
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.follow.FindFollowers
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChallengeCreatorActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChallengeCreatorBinding
    val userService: UserService = ApiUtils.getUserService()
    /**
     * Selected opponent ids in the order they were tapped. Each id appears at most once, because
     * click adds an id only when it is absent and removes it otherwise.
     */
    val list = mutableListOf<String>()
    /**
     * Rebuilt from list on every callStoreChallenge call. It is cleared first so that tapping
     * create again does not resend earlier entries twice.
     */
    val uList = mutableListOf<UserDetailsItem>()
    /**
     * Empty until storeChallenge returns 200. callInitializeAttempt and callPracticeQuestionsAPi
     * both read it, so they must run after that response.
     */
    var challengeId = ""
    /**
     * Starts at 5 and is overwritten with the slider value on each create tap.
     */
    var quesCount = 5
    private val utils: Utils by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeCreatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBack.setOnClickListener {
            super.onBackPressed()
        }
        // Called only here, so the follower list is fetched once per onCreate.
        getMyUsers()
        binding.tvCreate.setOnClickListener {
            Log.i("progress1", binding.fluidSlider.value.toInt().toString())
            // toInt truncates, so a slider value of 7.8 requests 7 questions.
            quesCount = binding.fluidSlider.value.toInt()
            if (list.isNotEmpty()) {
                callStoreChallenge()
            }else{
                val snackbar = Snackbar.make(binding.rl, "No Opponent added", Snackbar.LENGTH_SHORT)
                snackbar.show()
            }
        }

        binding.btFollow.setOnClickListener {
            utils.startNewActivity(this, null, FindFollowers::class.java)
        }
    }

    fun getMyUsers() {
        val request = ReqMyFollowers()
        request.orgId = Prefs.getString("my_organization", "")
        // A missing token falls back to " ", which gives the header "Bearer " followed by two
        // spaces.
        val bearerToken = "Bearer " + Prefs.getString("token", " ")
        userService.getFollowersList(bearerToken, request)
            .enqueue(object : Callback<RespMyFollowers> {
                override fun onResponse(
                    call: Call<RespMyFollowers>,
                    response: Response<RespMyFollowers>
                ) {
                    // Only a 200 is handled. Other codes and onFailure leave the RecyclerView and
                    // the empty-state view as they were.
                    if (response.code() == 200) {
                        val ref = response.body()!!
                        if (ref.following.isNullOrEmpty()) {
                            binding.rvMyFollowersList.visibility = View.GONE
                            binding.noFollowing.visibility = View.VISIBLE
                        } else {
                            binding.rvMyFollowersList.visibility = View.VISIBLE
                            binding.noFollowing.visibility = View.GONE

                        }
                       // The layout manager and adapter are set even when following is empty. The
                       // adapter receives the whole response, not just the list.
                       binding.rvMyFollowersList.layoutManager = LinearLayoutManager(this@ChallengeCreatorActivity, LinearLayoutManager.VERTICAL, false)
                        binding.rvMyFollowersList.adapter =
                            ChallengeCreatorAdapter(this@ChallengeCreatorActivity, ref, object : ChapterSelectListner {
                                // Toggles the tapped user in the list of selected opponents
                                override fun click(pos: Int) {
                                    // pos indexes ref.following. A null anywhere along following,
                                    // the item, to or _id throws here.
                                    val user = ref.following!![pos]!!.to!!._id!!
                                    if (!list.contains(user)) {
                                        list.add(user)
                                    } else {
                                        list.remove(user)
                                    }
                                }
                            })
                    }
                }

                override fun onFailure(call: Call<RespMyFollowers>, t: Throwable) {
                }

            })
    }

    fun callStoreChallenge() {
        val bearerToken = "Bearer " + Prefs.getString("token", " ")
        val challengeRequest = ReqStoreChallenge()
        val finalSelectedIds: MutableList<String> = mutableListOf()
        challengeRequest.orgId = Prefs.getString("my_organization", "")
        // The type is always "Chapter" here, while callInitializeAttempt reads its type from the
        // "chtype" pref.
        challengeRequest.practicableType = "Chapter"
        challengeRequest.practicableId = Prefs.getString("chapter_id", "")
        challengeRequest.noq = quesCount
        uList.clear()
        // For example, list ["a","b"] becomes two UserDetailsItem entries with only userId set.
        for (u in 0 until list.size) {
            val dt = UserDetailsItem()
            dt.userId = list[u]
            uList.add(dt)
        }
        challengeRequest.userDetails = uList
        userService.storeChallenge(bearerToken, challengeRequest)
            .enqueue(object : Callback<RespStoreChallenge> {
                override fun onFailure(call: Call<RespStoreChallenge>, t: Throwable) {
                    Toast.makeText(this@ChallengeCreatorActivity,"failed to create challenge",Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<RespStoreChallenge>,
                    response: Response<RespStoreChallenge>
                ) {
                    if (response.code() == 200) {
                        // Both the body and its _id must be non-null on a 200, or this throws
                        // before the chain continues.
                        val chId = response.body()!!._id!!
                        challengeId = chId
                        callInitializeAttempt()
                    } else {
                        // Any non-200 status is reported with this one message, whatever the
                        // cause.
                        utils.showSnack(
                            "No Questions found",
                            binding.rl
                        )
                    }
                }
            })

    }

    /**
     * Second step of the chain. On a 200 it saves the attempt id and then fetches the questions;
     * a failed call shows a toast, and any other outcome ends the chain silently.
     */
    fun callInitializeAttempt() {
        val request = ReqInitializeChallenge()
        request.challengeId = challengeId
        request.practicableType = Prefs.getString("chtype", "Chapter")
        request.practicableId = Prefs.getString("chapter_id", "")
        request.orgId = Prefs.getString("my_organization", "")
        val bearerToken = "Bearer " + Prefs.getString("token", " ")
        userService.initChallenge(bearerToken, request)
            .enqueue(object : Callback<RespInitializeChallenge> {
                override fun onResponse(
                    call: Call<RespInitializeChallenge>,
                    response: Response<RespInitializeChallenge>
                ) {
                    if (response.code() == 200) {
                        val res = response.body()!!
                        // The attempt id is stored before the questions call, so it is saved even
                        // if loading the questions fails.
                        Prefs.putString("practiceattemptid", res.practiceAttemptId)
                        callPracticeQuestionsAPi()
                    }
                }

                override fun onFailure(call: Call<RespInitializeChallenge>, t: Throwable) {
                    Toast.makeText(this@ChallengeCreatorActivity,"failed to start challenge",Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun callPracticeQuestionsAPi() {
        val request = ReqChallengeDetails()
        request.challengeId = challengeId
        // The challenge id is written to Prefs under "CHALLENGEID" for use outside this activity.
        Prefs.putString("CHALLENGEID", challengeId)
        val bearerToken = "Bearer " + Prefs.getString("token", " ")
        userService.getPracticeQuestions(bearerToken, request)
            .enqueue(object : Callback<RespChallengeDetails> {
                override fun onResponse(
                    call: Call<RespChallengeDetails>,
                    response: Response<RespChallengeDetails>
                ) {
                    // A non-200 response does nothing: no message is shown and the user stays on
                    // this screen.
                    if (response.code() == 200) {
                        val refresh = response.body()!!
                        val list = refresh.questions!!
                        // The questions are stored under the "ChallengeQuestions" key before
                        // ChallengeActivity starts. This is the only hand-off of questions in the
                        // shown code, since the Intent has no extras.
                        StoreList.saveArrayList(list, "ChallengeQuestions", this@ChallengeCreatorActivity)
                        val questions = StoreList.getArrayList("ChallengeQuestions", this@ChallengeCreatorActivity)
                        val intent = Intent(this@ChallengeCreatorActivity, ChallengeActivity::class.java)
                        startActivity(intent)
                        // finish removes this screen from the back stack, so going back from
                        // ChallengeActivity does not return to the opponent picker.
                        finish()
                    }
                }

                override fun onFailure(call: Call<RespChallengeDetails>, t: Throwable) {
                    Toast.makeText(this@ChallengeCreatorActivity,"failed to load questions",Toast.LENGTH_SHORT).show()
                }

            })
    }

}
