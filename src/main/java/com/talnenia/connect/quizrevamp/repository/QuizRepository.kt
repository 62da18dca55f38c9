/*
 * Maps each quiz operation to one ApiInterface call and returns that call's RxJava Single
 * unchanged, with no caching or reshaping of results. The token, organisation and user id are read
 * from Prefs on every call, so a new login takes effect on the next request, and a missing value
 * becomes an empty string. Some endpoints receive the raw token and others receive it with a
 * "Bearer " prefix. The caller subscribes and chooses the threads.
 */
package com.talnenia.connect.quizrevamp.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.quiz.model.create.ReqAutoGenerate
import com.talnenia.connect.quiz.model.create.ReqFetchOrgCourses
import com.talnenia.connect.quiz.model.create.ReqOrgId
import com.talnenia.connect.quiz.model.create.ReqSetQuizInfo
import com.talnenia.connect.quiz.model.create.RespAutoGenerate
import com.talnenia.connect.quiz.model.create.RespFetchOrgCourses
import com.talnenia.connect.quiz.model.create.RespOrgId
import com.talnenia.connect.quiz.model.create.RespSetQuizInfo
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptList
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptWiseQuizAnalysis
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.model.create.ReqCreateQuizTag
import com.talnenia.connect.quizrevamp.model.create.ReqUpdateQuizTiming
import com.talnenia.connect.quizrevamp.model.create.RespFetchTag
import com.talnenia.connect.quizrevamp.model.create.RespFromQuestionBank
import com.talnenia.connect.quizrevamp.model.create.RespUpdateQuizTiming
import com.talnenia.connect.quizrevamp.model.create.RespUploadQuestions
import com.talnenia.connect.quizrevamp.model.display.RespQuizList
import com.talnenia.connect.quizrevamp.model.manage.ReqQuizDelete
import com.talnenia.connect.quizrevamp.model.manage.RespAttemptingStudentList
import com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions
import com.talnenia.connect.quizrevamp.model.student.ReqQuizAttempt
import com.talnenia.connect.quizrevamp.model.student.RespAttemptStatus
import com.talnenia.connect.quizrevamp.model.student.RespQuizAttempt
import com.talnenia.connect.quizrevamp.model.student.RespQuizSolution
import com.talnenia.connect.utils.Utils

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

class QuizRepository(private val apiInterface: ApiInterface, private val utils: Utils) {

    /**
     * The organisation id comes from the caller here, and no stored token is sent.
     */
    fun fetchPkg(orgId: String, reqOrgId: ReqOrgId): Single<RespOrgId> {
        return apiInterface.fetchOrgFromPkgV2(orgId, reqOrgId)
    }

    fun autogenerateQuiz(reqAutoGenerate: ReqAutoGenerate)
            : Single<RespAutoGenerate> {
        // Only the token is attached; no organisation is sent.
        return apiInterface.createAutoGenerateQuiz(
            Prefs.getString("token", ""),
            reqAutoGenerate
        )
    }

    /**
     * The full upload URL is passed in with the file, and no token or organisation is attached.
     * The quiz.upload.url setting, when given, takes the place of the upload host.
     */
    fun uploadBulkQuestions(file: MultipartBody.Part): Single<RespUploadQuestions> {
        return apiInterface.uploadQuizFileToServer(
            System.getProperty("quiz.upload.url") ?: "https://utility.quizhost.example/upload",
            file
        )
    }

    fun setQuizInfo(reqSetQuizInfo: ReqSetQuizInfo): Single<RespSetQuizInfo> {
        // The token and the stored organisation are both read at call time and are passed around
        // the request body.
        return apiInterface.setQuizInfo(
            Prefs.getString("token", ""),
            reqSetQuizInfo, Prefs.getString("my_organization", "")
        )
    }

    fun fetchOrgCourses(reqFetchOrgCourses: ReqFetchOrgCourses): Single<RespFetchOrgCourses> {
        return apiInterface.fetchOrgCourses(
            Prefs.getString("token", ""),
            reqFetchOrgCourses, Prefs.getString("my_organization", "")
        )
    }


    fun manageQuestion(reqAddQuestion: ReqAddQuestion): Single<RespQuizQuestions> {
        return apiInterface.manageQuestion(
            Prefs.getString("token", ""),
            reqAddQuestion, Prefs.getString("my_organization", "")
        )
    }

    fun fetchQuizQuestions(
        quizId: Long, settings: Boolean, byQuestionType: Boolean
    ): Single<RespQuizQuestions> {
        // The settings and byQuestionType flags pass through unchanged.
        return apiInterface.fetchQuizQuestions(
            Prefs.getString("token", ""),
            quizId, settings, Prefs.getString("my_organization", ""),
            byQuestionType
        )
    }

    fun quizShow(
        attemptId: Long
    ): Single<RespQuizQuestions> {
        // Questions are fetched by attempt id, not quiz id.
        return apiInterface.quizShow(
            Prefs.getString("token", ""),
            attemptId, Prefs.getString("my_organization", "")
        )
    }

    fun fetchTag(map: HashMap<String, Any>): Single<RespFetchTag> {
        // The two fixed numbers 1 and 15 go with every request, so entries in map cannot change
        // them.
        return apiInterface.fetchTags(
            Prefs.getString("token", ""), map, 1, 15
        )
    }

    fun createQuizTag(reqCreateQuizTag: ReqCreateQuizTag): Single<RespFetchTag> {
        return apiInterface.createQuizTag(
            Prefs.getString("token", ""), reqCreateQuizTag,
            Prefs.getString("my_organization", "")
        )
    }

    fun fetchQuestionsFromBank(
        map: HashMap<String, Any>, tags: ArrayList<Long>
    ): Single<RespFromQuestionBank> {
        // Tag ids travel apart from the map of other filters.
        return apiInterface.fetchQuestionsFromBank(
            Prefs.getString("token", ""), map,
            Prefs.getString("my_organization", ""), tags
        )
    }

    fun fetchQuizList(map: HashMap<String, Any>): Single<RespQuizList> {
        // Only the token is sent; the map carries the rest.
        return apiInterface.fetchQuizList(
            Prefs.getString("token", ""), map
        )
    }

    fun updateQuizTiming(reqUpdateQuizTiming: ReqUpdateQuizTiming): Single<RespUpdateQuizTiming> {
        return apiInterface.updateQuizTiming(
            Prefs.getString("token", ""), reqUpdateQuizTiming,
            Prefs.getString("my_organization", "")
        )
    }

    fun attemptQuiz(reqQuizAttempt: ReqQuizAttempt, src: String): Single<RespQuizAttempt> {
        // The platform label "Android" is always sent, and src is forwarded as given.
        return apiInterface.quizAttempt(
            Prefs.getString("token", ""), "Android", reqQuizAttempt, Prefs.getString(
                "my_organization", ""
            ), src
        )
    }

    fun fetchQuizAnalysis(attemptId: Long): Single<RespAttemptWiseQuizAnalysis> {
        return apiInterface.fetchQuizAnalysis(
            Prefs.getString("token", ""), attemptId,
            Prefs.getString("my_organization", "")
        )
    }

    fun downloadQuizSolution(map: HashMap<String, Any>): Single<RespQuizSolution> {
        return apiInterface.downloadQuizSolution(
            Prefs.getString("token", ""), map, Prefs.getString("my_organization", "")
        )
    }

    fun fetchListOfAttempts(map: HashMap<String, Any>): Single<RespAttemptList> {
        // From here the token gets a "Bearer " prefix: a stored token abc becomes "Bearer abc",
        // and with no stored token the header is just "Bearer ".
        return apiInterface.fetchListOfAttempts(
            "Bearer ${Prefs.getString("token", "")}", map
        )
    }

    fun getAttemptStatus(quizId: Long): Single<RespAttemptStatus> {
        // The stored user id is sent too, so the status belongs to the logged-in user.
        return apiInterface.getAttemptStatus(
            "Bearer ${Prefs.getString("token", "")}",
            quizId, Prefs.getString("user_id", ""),
            Prefs.getString("my_organization", "")
        )
    }


    /**
     * Type 1 deletes and type 2 restores; any other value, such as 0 or 3, also goes to
     * deleteQuiz.
     */
    fun manageQuizActions(quizId: Long, type: Int): Single<ResponseMessage> {
        return when (type) {
            1 -> {
                apiInterface.deleteQuiz(
                    "Bearer ${Prefs.getString("token", "")}",
                    quizId, Prefs.getString("my_organization", "")
                )
            }
            2 -> {
                apiInterface.restoreQuiz(
                    "Bearer ${Prefs.getString("token", "")}",
                    quizId, Prefs.getString("my_organization", "")
                )
            }
            else -> {
                apiInterface.deleteQuiz(
                    "Bearer ${Prefs.getString("token", "")}",
                    quizId, Prefs.getString("my_organization", "")
                )
            }
        }
    }

    fun cloneQuiz(reqQuizDelete: ReqQuizDelete): Single<ResponseMessage> {
        // The request object passes through unchanged with the Bearer token and organisation.
        return apiInterface.cloneQuiz(
            "Bearer ${Prefs.getString("token", "")}",
            reqQuizDelete, Prefs.getString("my_organization", "")
        )
    }

    fun attemptingStudentsList(map: HashMap<String, Any>): Single<RespAttemptingStudentList> {
        return apiInterface.attemptingStudentsList(
            "Bearer ${Prefs.getString("token", "")}",
            map,
            Prefs.getString("my_organization", "")
        )
    }

    fun resumeAttempts(map: HashMap<String, Any>): Single<ResponseMessage> {
        // The organisation comes before the map here, unlike the other map-based calls.
        return apiInterface.resumeAttempts(
            "Bearer ${Prefs.getString("token", "")}",
            Prefs.getString("my_organization", ""), map
        )
    }

    /**
     * No token or organisation is attached, so this needs no stored login.
     */
    fun fetchQuizQuestionsPublicly(quizId: Long): Single<RespQuizQuestions> {
        return apiInterface.fetchQuizQuestionsPublicly(quizId)
    }

}
