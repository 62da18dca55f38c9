/*
 * Runs UserRepository's login, OTP, user-verification, registration and course calls as RxJava
 * Singles on the io scheduler, with results handled on the main thread. Each result or error lands
 * in a MutableLiveData that screens read through the matching getter. Errors reach those LiveData
 * as text from Constants.getErrorMessage. Some outputs are shared: both verification calls feed
 * verifyUserLiveData, and OTP sending and course fetching report errors on userError, as password
 * logins do. All subscriptions are held in one CompositeDisposable.
 */
package com.talnenia.connect.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.model.analysis.UserResponse
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.selfonboarding.CourseDetailRes
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.model.selfonboarding.RespVerifyUser
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Login, OTP and self-registration through UserRepository; each call publishes its result, loader
 * and error as LiveData.
 */
class LoginViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val userResult = MutableLiveData<UserResponse>()
    private val userLoader = MutableLiveData<Boolean>()
    private val userError = MutableLiveData<String>()
    private val otpSendSuccess = MutableLiveData<ResponseMessage>()
    private val loginOtpSuccess = MutableLiveData<ResponseMessage>()
    private val loginOtpError = MutableLiveData<String>()
    private val selfRegisterResponse = MutableLiveData<ResponseMessage>()
    private val selfRegisterError = MutableLiveData<String>()
    private val selfRegisterViaEmailResponse = MutableLiveData<UserResponse?>()
    private val selfRegisterViaEmailError = MutableLiveData<String>()
    private val courseDetailRes = MutableLiveData<CourseDetailRes>()

    /**
     * Renaming the JVM getter avoids a clash with the getVerifyUserLiveData() function below,
     * which would otherwise have the same JVM name and no parameters.
     */
    @get:JvmName("verifyUserLiveData")
    val verifyUserLiveData = MutableLiveData<RespVerifyUser?>()

    @get:JvmName("verifyUserErrorLiveData")
    val verifyUserErrorLiveData = MutableLiveData<String>()

    val respUpdateBatchInterest = MutableLiveData<ResponseMessage>()
    val updateInterestLoader = MutableLiveData<Boolean>()
    val updateInterestError = MutableLiveData<String>()

    /** Set once a login has succeeded. */
    var isLoggedIn = false
        /**
         * Only the success branch of makeLoginOnServer sets it, and nothing in this class sets it
         * back to false.
         */
        private set

    fun userResult(): LiveData<UserResponse> = userResult
    fun userLoader(): LiveData<Boolean> = userLoader
    fun userError(): LiveData<String> = userError
    fun otpSendSuccess(): LiveData<ResponseMessage> = otpSendSuccess
    fun loginOtpSuccess(): LiveData<ResponseMessage> = loginOtpSuccess
    fun loginOtpError(): LiveData<String> = loginOtpError
    fun getVerifyUserLiveData(): LiveData<RespVerifyUser?> = verifyUserLiveData
    fun getVerifyUserErrorLiveData(): LiveData<String> = verifyUserErrorLiveData
    fun selfRegisterResponse(): LiveData<ResponseMessage> = selfRegisterResponse
    fun selfRegisterError(): LiveData<String> = selfRegisterError
    fun selfRegisterViaEmailResponse(): LiveData<UserResponse?> = selfRegisterViaEmailResponse
    fun selfRegisterViaEmailError(): LiveData<String> = selfRegisterViaEmailError
    fun courseDetailRes(): LiveData<CourseDetailRes> = courseDetailRes

    /**
     * Subscribes on io, delivers on the main thread and adds the subscription to
     * compositeDisposable. Because the callbacks run on the main thread, they can assign
     * LiveData.value directly. The Throwable is turned into a message before onError sees it.
     */
    private fun <T : Any> Single<T>.run(onSuccess: (T) -> Unit, onError: (String) -> Unit) {
        compositeDisposable.add(
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess) { onError(Constants.getErrorMessage(it)) }
        )
    }

    /** [mode] is "loginviaemail", "loginviaphoneno" or "loginviaotp"; [secret] the password or OTP. */
    fun makeLoginOnServer(id: String, secret: String, mode: String) {
        // Both branches below set the loader back to false, so it stays true only while the call
        // is pending.
        userLoader.value = true
        userRepository.makeLoginOnServer(id, secret, mode).run({
            userLoader.value = false
            isLoggedIn = true
            // Set before userResult, so observers of the OTP screen learn the code was verified
            // before the user data is published.
            if (mode == "loginviaotp") loginOtpSuccess.value = ResponseMessage("otp_verified")
            userResult.value = it
        }, {
            userLoader.value = false
            // A failed OTP login goes only to loginOtpError, while "loginviaemail" or
            // "loginviaphoneno" failures go to userError.
            if (mode == "loginviaotp") loginOtpError.value = it else userError.value = it
        })
    }

    fun getOtpFromServer(phone: String) {
        // A failure here shares userError with password logins, so an observer of that LiveData
        // cannot tell the two apart.
        userRepository.getOtpFromServer(phone).run({ otpSendSuccess.value = it }, { userError.value = it })
    }

    fun verifyUserExistence(phone: String, orgId: String) {
        // This call and verifyUserByEmail write to the same two LiveData, so an observer sees
        // whichever answer came last.
        userRepository.verifyUserExistence(phone, orgId)
            .run({ verifyUserLiveData.value = it }, { verifyUserErrorLiveData.value = it })
    }

    fun verifyUserByEmail(email: String, orgId: String) {
        userRepository.verifyUserByEmail(email, orgId)
            .run({ verifyUserLiveData.value = it }, { verifyUserErrorLiveData.value = it })
    }

    /** Registers the device's push token for the logged-in user; a failure is not shown. */
    fun sendTokenOnServer(firebaseToken: String) {
        userRepository.sendTokenOnServer(firebaseToken).run({}, {})
    }

    fun selfRegisterStudent(body: ReqSelfRegister) {
        userRepository.selfRegisterStudent(body)
            .run({ selfRegisterResponse.value = it }, { selfRegisterError.value = it })
    }

    fun registerNewUserViaEmail(body: ReqSelfRegister) {
        // Its result is nullable, unlike selfRegisterStudent's, and goes to separate LiveData.
        userRepository.registerNewUserViaEmail(body)
            .run({ selfRegisterViaEmailResponse.value = it }, { selfRegisterViaEmailError.value = it })
    }

    fun fetchCourseDetail(courseId: String) {
        // Course errors also go to userError, not to their own LiveData.
        userRepository.fetchCourseDetail(courseId).run({ courseDetailRes.value = it }, { userError.value = it })
    }

    fun disposeElements() {
        // clear cancels pending calls but keeps the container usable, so new calls can still be
        // started afterwards.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
