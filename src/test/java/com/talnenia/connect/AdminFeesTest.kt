package com.talnenia.connect

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.tutorpayment.activity.RewardActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tutor payment and rewards: the student's scratch cards. */
@RunWith(RobolectricTestRunner::class)
class AdminFeesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    @Test
    fun rewardsAreListedAndAnUnscratchedOneScratchedToItsCode() {
        val cards = listOf("fee-r1" to """"isScratched": true, "expiryDate": "2099-01-01T00:00:00.000Z", "voucherCode": "OLD-25"""",
            "fee-r2" to """"isScratched": false, "expiryDate": "2099-01-01T00:00:00.000Z", "voucherCode": "NEW-75"""",
            "fee-r3" to """"isScratched": false, "expiryDate": "2020-01-01T00:00:00.000Z", "voucherCode": "GONE-10"""")
            .map { (fee, rest) -> JsonParser.parseString("""{"studentFeeId": "$fee", "userId": "user-student", "orgId": "org-sunrise",
                "amount": 25.0, "isActive": true, $rest}""").asJsonObject }
        cards.forEach { st.list("scratchCards").add(it) }
        try {
            st.sessions["tok-rewards"] = "user-student"
            Prefs.putString("token", "tok-rewards")
            Prefs.putString("my_organization", "org-sunrise")
            val a = Host.launch(RewardActivity::class.java).get()
            assertTrue(Host.waitUntil { Host.texts(a).containsAll(listOf("OLD-25", "Expires on: 01/01/2099", "Expired on", "01/01/2020")) })
            assertFalse(Host.texts(a).contains("NEW-75"))
            a.findViewById<RecyclerView>(R.id.rvRewards).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            lateinit var dialog: DialogFragment
            assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("Payment fragment") as DialogFragment?)?.also { dialog = it } != null })
            dialog.requireView().findViewById<View>(R.id.scratch_view).performClick()
            assertTrue(Host.waitUntil { cards[1]["isScratched"].asBoolean })
            dialog.requireView().findViewById<View>(R.id.imgClose).performClick()
            assertTrue(Host.waitUntil { Host.texts(a).contains("NEW-75") })
            a.findViewById<View>(R.id.tvRewardInfo).performClick()
            lateinit var info: DialogFragment
            assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag("reward info") as DialogFragment?)?.also { info = it } != null })
            info.requireView().findViewById<View>(R.id.btClose).performClick()
            assertTrue(Host.waitUntil { a.supportFragmentManager.findFragmentByTag("reward info") == null })
        } finally {
            cards.forEach { st.list("scratchCards").remove(it) }
        }
    }
}
