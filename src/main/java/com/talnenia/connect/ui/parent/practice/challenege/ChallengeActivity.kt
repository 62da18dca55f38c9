package com.talnenia.connect.ui.parent.practice.challenege

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.practice.PracticeQuestion
import com.talnenia.connect.ui.parent.practice.PracticeActivity
import com.talnenia.connect.utils.StoreList

/**
 * A challenge's questions. The creator arrives with them stored (StoreList "ChallengeQuestions",
 * Prefs practiceattemptid); a challenged user arrives with extra "challengeId" and starts an attempt.
 */
class ChallengeActivity : PracticeActivity() {

    override fun loadQuestions() {
        val challengeId = intent.getStringExtra("challengeId")
        if (challengeId != null) {
            start(challengeId, Prefs.getString("chtype", "Chapter"), Prefs.getString("chapter_id", ""))
        } else {
            val stored = Gson().toJson(StoreList.getArrayList("ChallengeQuestions", this))
            showQuestions(Prefs.getString("practiceattemptid", ""),
                Gson().fromJson(stored, object : TypeToken<List<PracticeQuestion>>() {}.type))
        }
    }
}
