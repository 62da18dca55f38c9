/*
 * Fetches and updates a user's profile data through UserRepository and hands each result to the UI
 * as LiveData. Each request method builds a one-shot observer, subscribes it to a repository call
 * that runs on the io scheduler and is delivered on the main thread, and adds it to
 * compositeDisposable so disposeElements can cancel all pending work at once. Successful values go
 * to a LiveData for that request, and failures go through Constants.getErrorMessage into an error
 * LiveData. The complete-profile, banner, banner-view and profile-details requests have their own
 * loader and error holders, while the other requests share userError and userLoader.
 */
package com.talnenia.connect.ui.parent.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talnenia.connect.data.model.analysis.StreakDay
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.model.bookmark.Bookmark
import com.talnenia.connect.data.model.bookmark.BookmarkCount
import com.talnenia.connect.data.model.courses.Subject
import com.talnenia.connect.data.model.courses.SubjectsPojo
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.connect.data.model.user.ReqCompleteUserProfile
import com.talnenia.connect.data.model.user.RespBanner
import com.talnenia.connect.data.model.user.RespCompleteUserProfile
import com.talnenia.connect.data.model.user.SuccessResponse
import com.talnenia.connect.data.model.user.UserAttendance
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.profile.ReqFetchProfile
import com.talnenia.connect.model.profile.RespFetchprofile
import com.talnenia.connect.utils.Constants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

/**
 * Takes its UserRepository through the constructor, so whoever creates this ViewModel must use a
 * factory or injector that supplies the repository.
 */
class ProfileViewModel(private val userRepository: UserRepository) : ViewModel() {
    /**
     * Private and handed out only as read-only LiveData by profileData(), so only this class posts
     * to it; every other private holder below follows the same pattern through its own getter.
     */
    private var profileResult = MutableLiveData<Profile>()
    private var bookmarkCountResult = MutableLiveData<List<BookmarkCount>>()
    private var bookmarkListResult = MutableLiveData<List<Bookmark>>()
    private var updatedProfile = MutableLiveData<SuccessResponse>()
    private var uploadFile = MutableLiveData<UploadResponse>()
    /**
     * Shared by the profile, bookmark, subject, update, upload, streak and attendance requests. A message
     * or a false loader value here does not say which request produced it.
     */
    private var userError = MutableLiveData<String>()
    /**
     * Receives false when a shared-stream request succeeds or fails, except for the subjects
     * request, which posts false only on error because its onComplete posts just the list.
     */
    private var userLoader = MutableLiveData<Boolean>()
    private var streakData = MutableLiveData<StreakDay>()
    private var attendanceData = MutableLiveData<List<UserAttendance>>()
    /**
     * Public as a MutableLiveData and also returned as LiveData by subjectList(); Kotlin keeps the
     * property subjectList and the function subjectList() apart, so both names compile side by
     * side.
     */
    val subjectList = MutableLiveData<List<Subject>>()
    private var respCompleteUserProfile = MutableLiveData<RespCompleteUserProfile>()
    private var bannerSuccess = MutableLiveData<RespBanner>()
    private var bannerViewSuccess = MutableLiveData<RespBanner>()
    private var profileDetailsSuccess = MutableLiveData<RespFetchprofile>()

    /**
     * Public and mutable, unlike the shared userLoader; each one is posted false when its own
     * request ends, so progress for one of these requests is read from its matching loader alone.
     */
    var completeUserProfileLoader = MutableLiveData<Boolean>()
    var bannerLoader = MutableLiveData<Boolean>()
    var bannerViewLoader = MutableLiveData<Boolean>()
    var profileDetailsLoader = MutableLiveData<Boolean>()

    /**
     * Each of these receives the text from Constants.getErrorMessage for one request only;
     * bannerViewError has no read-only getter and is read directly as this public property.
     */
    var completeUserProfileError = MutableLiveData<String>()
    var bannerError = MutableLiveData<String>()
    var bannerViewError = MutableLiveData<String>()
    var profileDetailsError = MutableLiveData<String>()

    /**
     * Each field holds the observer of the latest call to its request method and is reassigned on
     * every call. The previous observer is not disposed when replaced, so an earlier request still
     * in flight keeps running inside compositeDisposable and may post after a newer one.
     */
    private lateinit var disposableObserver: DisposableSingleObserver<Profile>
    private lateinit var bookmarkCountDisposable: DisposableSingleObserver<List<BookmarkCount>>
    private lateinit var bookmarkListDisposable: DisposableSingleObserver<List<Bookmark>>
    private lateinit var subjectsDisposable: DisposableObserver<SubjectsPojo>
    private lateinit var updatedProfileDisposable: DisposableSingleObserver<SuccessResponse>
    private lateinit var uploadFileDisposable: DisposableSingleObserver<UploadResponse>
    private lateinit var streakDataDisposable: DisposableSingleObserver<StreakDay>
    private lateinit var attendanceDataDisposable: DisposableSingleObserver<List<UserAttendance>>
    private lateinit var respCompleteUserProfileDisposable: DisposableSingleObserver<RespCompleteUserProfile>
    private lateinit var bannerDisposable: DisposableSingleObserver<RespBanner>
    private lateinit var bannerViewDisposable: DisposableSingleObserver<RespBanner>
    private lateinit var profileDetailsDisposable: DisposableSingleObserver<RespFetchprofile>

    /**
     * Holds the subscriptions so that all rxjava elements can be disposed together
     */
    private val compositeDisposable = CompositeDisposable()


    fun profileData(): LiveData<Profile> {
        return profileResult
    }

    fun bookmarkListData(): LiveData<List<Bookmark>> {
        return bookmarkListResult
    }

    fun bookmarkCountData(): LiveData<List<BookmarkCount>> {
        return bookmarkCountResult
    }

    fun attendanceDataUser(): LiveData<List<UserAttendance>> {
        return attendanceData
    }

    fun streakData(): LiveData<StreakDay> {
        return streakData
    }

    fun subjectList(): LiveData<List<Subject>> {
        return subjectList
    }

    fun uploadedFile(): LiveData<UploadResponse> {
        return uploadFile
    }

    fun updatedProfile(): LiveData<SuccessResponse> {
        return updatedProfile
    }

    fun profileError(): LiveData<String> {
        return userError
    }

    fun profileLoader(): LiveData<Boolean> {
        return userLoader
    }

    fun bannerSuccess(): LiveData<RespBanner> {
        return bannerSuccess
    }

    fun bannerViewSuccess(): LiveData<RespBanner> {
        return bannerViewSuccess
    }

    fun bannerError(): LiveData<String> {
        return bannerError
    }

    fun profileDetailsSuccess(): LiveData<RespFetchprofile> {
        return profileDetailsSuccess
    }

    fun profileDetailsError(): LiveData<String> {
        return profileDetailsError
    }

    fun completeUserProfileResponse(): LiveData<RespCompleteUserProfile> {
        return respCompleteUserProfile
    }

    fun getUserProfile() {
        disposableObserver = object : DisposableSingleObserver<Profile>() {
            override fun onSuccess(t: Profile) {
                // postValue queues the value for the main thread; if two values are posted before
                // that thread runs, only the later one reaches observers.
                profileResult.postValue(t)
                // Posted on both the success and the error path so a waiting indicator clears
                // whatever the outcome.
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        // subscribeOn runs the repository call on the io scheduler and observeOn delivers
        // onSuccess or onError on the main thread.
        userRepository.getUserProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposableObserver)
        // Added after subscribe so disposeElements can cancel it; if disposeElements has already
        // run, the disposed CompositeDisposable disposes this observer at once and its result is
        // never delivered.
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Same flow as getUserProfile, with the list delivered through bookmarkCountData(); an empty
     * list is posted as it arrives, with no special case.
     */
    fun getAllBookmarkCount() {
        bookmarkCountDisposable = object : DisposableSingleObserver<List<BookmarkCount>>() {
            override fun onSuccess(t: List<BookmarkCount>) {
                bookmarkCountResult.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.getAllBookmarkCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(bookmarkCountDisposable)
        compositeDisposable.add(bookmarkCountDisposable)
    }

    /**
     * category is passed unchanged to getCategoryWiseBookmarks. Because older calls are not
     * cancelled, a request for one category that finishes after a newer request can leave
     * bookmarkListData() showing the older category.
     */
    fun getBookMarkByCategory(category: String) {
        bookmarkListDisposable = object : DisposableSingleObserver<List<Bookmark>>() {
            override fun onSuccess(t: List<Bookmark>) {
                bookmarkListResult.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.getCategoryWiseBookmarks(category).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(bookmarkListDisposable)
        compositeDisposable.add(bookmarkListDisposable)
    }

    /**
     * Loads every subject of every course offered to the user. getUserCourses(map) emits course
     * responses, each is expanded into its courseOffered items, and each course id starts a
     * getUserSubjects request. For example, two courses with three and two subjects give five
     * Subject entries, posted together as one list.
     */
    fun getSubjectsForUser(map: HashMap<String, String>) {
        // A fresh list for each call, filled in onNext; since observeOn delivers onNext on the
        // main thread, only that thread appends to it.
        val subjects: ArrayList<Subject> = ArrayList<Subject>()
        subjectsDisposable = object : DisposableObserver<SubjectsPojo>() {
            // Called once for each course's SubjectsPojo. flatMap merges the inner requests, so
            // subjects are appended in the order the responses arrive, not in the order of
            // courseOffered.
            override fun onNext(t: SubjectsPojo) {
                for (subject in t.subjects) {
                    subjects.add(subject)
                }
            }

            // A failure in the course request or in any subject request ends the whole stream;
            // subjects gathered so far are dropped and subjectList is left unchanged.
            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }

            // Runs only after the course stream and every subject request it started have
            // completed; if every course list is empty, an empty list is posted. userLoader is not
            // posted here.
            override fun onComplete() {
                subjectList.postValue(subjects)
            }
        }
        userRepository.getUserCourses(map).flatMap {
            Observable.fromIterable(it.courseOffered)
        }.flatMap {
            // Only the course id is sent, under the key courseId; the caller's map is used for the
            // course request alone.
            val subjectMap = HashMap<String, String>()
            subjectMap.put("courseId", it.id)
            userRepository.getUserSubjects(subjectMap)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subjectsDisposable)
        compositeDisposable.add(subjectsDisposable)
    }


    /**
     * map goes unchanged to updateUserProfile; the response reaches updatedProfile() and any
     * failure reaches the shared profileError().
     */
    fun updateProfile(map: HashMap<String, Any>) {
        updatedProfileDisposable = object : DisposableSingleObserver<SuccessResponse>() {
            override fun onSuccess(t: SuccessResponse) {
                updatedProfile.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.updateUserProfile(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(updatedProfileDisposable)
        compositeDisposable.add(updatedProfileDisposable)
    }

    /**
     * The multipart part is passed to uploadImage exactly as the caller built it; the response is
     * exposed through uploadedFile().
     */
    fun uploadFileToServer(body: MultipartBody.Part) {
        uploadFileDisposable = object : DisposableSingleObserver<UploadResponse>() {
            override fun onSuccess(t: UploadResponse) {
                uploadFile.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.uploadImage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadFileDisposable)
        compositeDisposable.add(uploadFileDisposable)
    }

    /**
     * Same shared-loader flow; the StreakDay reaches streakData() and a failure reaches
     * profileError().
     */
    fun getStreakData() {
        streakDataDisposable = object : DisposableSingleObserver<StreakDay>() {
            override fun onSuccess(t: StreakDay) {
                streakData.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.getStreakData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(streakDataDisposable)
        compositeDisposable.add(streakDataDisposable)
    }

    /**
     * The three strings go to fetchStudentAttendance in the order startDate, endDate, batchId,
     * with no parsing or range check here; the list reaches attendanceDataUser().
     */
    fun getStudentAttendance(startDate: String, endDate: String, batchId: String) {
        attendanceDataDisposable = object : DisposableSingleObserver<List<UserAttendance>>() {
            override fun onSuccess(t: List<UserAttendance>) {
                attendanceData.postValue(t)
                userLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                userError.postValue(Constants.getErrorMessage(e))
                userLoader.postValue(false)
            }
        }
        userRepository.fetchStudentAttendance(
            startDate,
            endDate,
            batchId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(attendanceDataDisposable)
        compositeDisposable.add(attendanceDataDisposable)
    }

    /**
     * Uses its own loader and error holders, so a failure here does not show in profileError() and
     * the end of this request does not change userLoader.
     */
    fun completeUserProfile(body: ReqCompleteUserProfile) {
        respCompleteUserProfileDisposable = object : DisposableSingleObserver<RespCompleteUserProfile>() {
            override fun onSuccess(t: RespCompleteUserProfile) {
                respCompleteUserProfile.postValue(t)
                completeUserProfileLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                completeUserProfileLoader.postValue(false)
                completeUserProfileError.postValue(Constants.getErrorMessage(e))
            }
        }
        userRepository.completeUserProfile(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(respCompleteUserProfileDisposable)
        compositeDisposable.add(respCompleteUserProfileDisposable)
    }

    /**
     * orgId goes unchanged to fetchStudentBanner; success reaches bannerSuccess(), failure reaches
     * bannerError(), and bannerLoader is posted false on both paths.
     */
    fun fetchStudentBanner(orgId: String) {
        bannerDisposable = object : DisposableSingleObserver<RespBanner>() {
            override fun onSuccess(t: RespBanner) {
                bannerSuccess.postValue(t)
                bannerLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                bannerLoader.postValue(false)
                bannerError.postValue(Constants.getErrorMessage(e))
            }
        }
        userRepository.fetchStudentBanner(orgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(bannerDisposable)
        compositeDisposable.add(bannerDisposable)
    }

    /**
     * Reports through the bannerView holders, which are separate from fetchStudentBanner's, so
     * both banner requests can run at once without overwriting each other's result, loader or
     * error.
     */
    fun updateStudentBanner(id: String, orgId: String) {
        bannerViewDisposable = object : DisposableSingleObserver<RespBanner>() {
            override fun onSuccess(t: RespBanner) {
                bannerViewSuccess.postValue(t)
                bannerViewLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                bannerViewLoader.postValue(false)
                bannerViewError.postValue(Constants.getErrorMessage(e))
            }
        }
        userRepository.updateStudentBanner(id, orgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(bannerViewDisposable)
        compositeDisposable.add(bannerViewDisposable)
    }

    /**
     * The response reaches profileDetailsSuccess() and a failure reaches profileDetailsError();
     * profileDetailsLoader is posted false when the request ends either way.
     */
    fun fetchProfileDetails(body: ReqFetchProfile) {
        profileDetailsDisposable = object : DisposableSingleObserver<RespFetchprofile>() {
            override fun onSuccess(t: RespFetchprofile) {
                profileDetailsSuccess.postValue(t)
                profileDetailsLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                profileDetailsLoader.postValue(false)
                profileDetailsError.postValue(Constants.getErrorMessage(e))
            }
        }
        userRepository.fetchProfileDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(profileDetailsDisposable)
        compositeDisposable.add(profileDetailsDisposable)
    }


    /**
     * Cancels every request added so far. A disposed CompositeDisposable cannot be reused, so any
     * request started afterwards on this instance is disposed as soon as it is added and posts
     * nothing.
     */
    fun disposeElements() {
        // The isDisposed check makes a repeated call do nothing.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
