/*
 * Fetches a student's batches for an organisation, and the quizzes of one batch, with the Utils
 * token on each call. The two lists come from separate calls that share no state here.
 */
package com.talnenia.connect.data.repository

import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Practice and quiz calls of the student, each sent with the session token. */
class PracticeRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {

    /**
     * orgId comes from the caller, not from Utils.
     */
    fun getAllBatchesForUser(orgId: String): Single<List<Batche>> {
        return apiInterface.getAllBatchesForUser(utils.getToken(), orgId)
    }

    fun getAllQuizzesForBatch(batchId: String): Single<List<com.talnenia.connect.quizrevamp.model.display.DataItem>> {
        return apiInterface.getAllQuizzesForBatch(utils.getToken(), batchId)
    }
}
