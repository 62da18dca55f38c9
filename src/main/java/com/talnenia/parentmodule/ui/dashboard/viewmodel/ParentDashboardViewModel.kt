/*
 * Holds the parent dashboard's data as LiveData, most requests with their own result, loader and
 * error holders that screens observe while calling the fetch methods. getStudentsForParent builds
 * its Rx chain by hand and adds it to compositeDisposable. The other fetches hand their Single and
 * holders to the load extension on that container. disposeElements and onCleared both clear it.
 * searchAttemptedQuizzes joins a quiz list with the search text the screen posts.
 */
package com.talnenia.parentmodule.ui.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.parentmodule.model.announcement.RespFetchAllAnnouncements
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentDashboardRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The parent's dashboard: the students the parent can act for, and the chosen student's
 * attendance, homework, tutors, recommended courses, announcements and notifications.
 */
class ParentDashboardViewModel(private val repository: ParentDashboardRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val _studentsList = MutableLiveData<List<RespGetStudentsForParent>?>()
    val studentsList: LiveData<List<RespGetStudentsForParent>?> get() = _studentsList
    private val _studentsListLoader = MutableLiveData<Boolean>()
    val studentsListLoader: LiveData<Boolean> get() = _studentsListLoader
    private val _studentsListError = MutableLiveData<String>()
    val studentsListError: LiveData<String> get() = _studentsListError

    /**
     * The loader is set true before subscribing and back to false in both onSuccess and onError,
     * so the spinner stops on either outcome. The call runs on the io scheduler and results arrive
     * on the main thread. The error holder gets the text from Constants.getErrorMessage.
     */
    fun getStudentsForParent() {
        _studentsListLoader.postValue(true)
        compositeDisposable.add(
            repository.getStudentsForParent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RespGetStudentsForParent>>() {
                    override fun onSuccess(t: List<RespGetStudentsForParent>) {
                        _studentsList.postValue(t)
                        _studentsListLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        _studentsListLoader.postValue(false)
                        _studentsListError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    private val _fetchAttendanceResponse = MutableLiveData<RespFetchAllAttendance>()
    val fetchAttendanceResponse: LiveData<RespFetchAllAttendance> get() = _fetchAttendanceResponse
    val fetchAttendanceLoader = MutableLiveData<Boolean>()
    val fetchAttendanceError = MutableLiveData<String>()

    /** The student's attendance per day; [date] ("yyyy-MM-dd") narrows it to that day. */
    fun fetchAllAttendance(date: String = "") =
        compositeDisposable.load(repository.fetchAllAttendance(date), _fetchAttendanceResponse, fetchAttendanceLoader, fetchAttendanceError)

    /**
     * Returns the same holder as fetchAttendanceResponse, so both ways of reading it see one
     * state.
     */
    fun getAllAttendanceList(): LiveData<RespFetchAllAttendance> = fetchAttendanceResponse

    val receivedNotificationsList = MutableLiveData<List<RespReceivedNotification>?>()
    val receivedNotificationLoader = MutableLiveData<Boolean>()
    val receivedNotificationError = MutableLiveData<String>()

    fun fetchReceivedNotifications() = compositeDisposable.load(
        repository.fetchReceivedNotifications(), receivedNotificationsList, receivedNotificationLoader, receivedNotificationError
    )

    /**
     * The tutors request has no loader holder; fetchAllTutors passes null in its place.
     */
    private val _allTutorsList = MutableLiveData<List<AdminFacultyDetails>>()
    /**
     * The JVM getter names are changed because the default name getAllTutorsList would clash with
     * the function getAllTutorsList below; fetchTutorsError and getFetchTutorsError have the same
     * clash.
     */
    val allTutorsList: LiveData<List<AdminFacultyDetails>> @JvmName("allTutorsLiveData") get() = _allTutorsList
    private val _fetchTutorsError = MutableLiveData<String>()
    val fetchTutorsError: LiveData<String> @JvmName("fetchTutorsErrorLiveData") get() = _fetchTutorsError

    fun getAllTutorsList(): LiveData<List<AdminFacultyDetails>> = _allTutorsList
    fun getFetchTutorsError(): LiveData<String> = _fetchTutorsError

    /** The tutors of the student's batches. */
    fun fetchAllTutors() = compositeDisposable.load(repository.fetchAllTutors(), _allTutorsList, null, _fetchTutorsError)

    val recommendedProductsList = MutableLiveData<List<RespFetchRecommendedProducts.Data>>()
    val fetchProductsError = MutableLiveData<String>()

    /**
     * Asks for page 1 with a limit of 10. A response whose data is null is mapped to an empty list
     * before it reaches recommendedProductsList.
     */
    fun fetchRecommendedProducts() = compositeDisposable.load(
        repository.fetchRecommendedProducts(1, 10).map { it.data ?: emptyList() }, recommendedProductsList, null, fetchProductsError
    )

    val announcements = MutableLiveData<RespFetchAllAnnouncements>()
    val announcementsLoader = MutableLiveData<Boolean>()
    val announcementsError = MutableLiveData<String>()

    fun fetchAnnouncements() =
        compositeDisposable.load(repository.fetchAnnouncements(), announcements, announcementsLoader, announcementsError)

    /** The features the institute allows parents (saved by its admin); the screens read them from Prefs. */
    val featuresLoaded = MutableLiveData<Boolean>()

    /**
     * Failures go to a new MutableLiveData that nothing else holds, so no screen is told of them.
     * Only a result reaches featuresLoaded.
     */
    fun fetchParentFeatures() = compositeDisposable.load(repository.fetchParentFeatures(), featuresLoaded, null, MutableLiveData())

    /**
     * One search text is shared by every mediator searchAttemptedQuizzes builds.
     */
    private val searchAttemptedQuizText = MutableLiveData<String>()

    /**
     * postValue lets any thread call this; the mediators refilter when the value lands on the main
     * thread.
     */
    fun setSearchAttemptedQuizText(text: String) = searchAttemptedQuizText.postValue(text)

    /** The [quizzes] whose names hold the search text, case ignored; all of them while it is blank. */
    fun searchAttemptedQuizzes(quizzes: LiveData<List<DataItem>?>) = MediatorLiveData<List<DataItem>>().apply {
        // Does nothing until quizzes holds a list. A null search text becomes "", which every name
        // contains, so all quizzes pass. For example "alg" keeps "Algebra Test" and drops
        // "Geometry", and a quiz with no name passes only an empty search.
        val filter = { quizzes.value?.let { all -> value = all.filter { it.name.orEmpty().contains(searchAttemptedQuizText.value.orEmpty(), true) } } }
        // A change in either source reruns the filter, so the result follows both new quiz data
        // and new search text.
        addSource(quizzes) { filter() }
        addSource(searchAttemptedQuizText) { filter() }
    }

    /** Cancels the requests in flight; later requests still run. */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Cancels what is still running once the view model is discarded.
        compositeDisposable.clear()
        super.onCleared()
    }
}
