/*
 * Loads, from PracticeRepository, the batches a user belongs to in an organisation and the quizzes
 * of a single batch. Both loads run on the io scheduler, deliver on the main thread and post their
 * results. They share one loader and one error LiveData. Quizzes are posted together with the id
 * of the batch they were asked for. Subscriptions live in one CompositeDisposable.
 */
package com.talnenia.connect.ui.parent.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.data.repository.PracticeRepository
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The student's batches in an organisation, for the quiz screens and the batch notifications. */
class QuizViewModel(private val practiceRepository: PracticeRepository) : ViewModel() {

    private val userBatches = MutableLiveData<List<Batche>?>()
    val userBatchesError = MutableLiveData<String>()
    /**
     * Shared by both loads: each one sets it to true when it starts and to false when it ends,
     * whether it succeeds or fails.
     */
    val userBatchesLoader = MutableLiveData<Boolean>()
    private val compositeDisposable = CompositeDisposable()

    fun userBatchesResult(): LiveData<List<Batche>?> = userBatches

    /** The quizzes of one batch, posted with that batch's id. */
    val batchQuizzes = MutableLiveData<Pair<String, List<DataItem>>>()

    fun getAllQuizzesForBatch(batchId: String) {
        userBatchesLoader.postValue(true)
        compositeDisposable.add(
            practiceRepository.getAllQuizzesForBatch(batchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<DataItem>>() {
                    override fun onSuccess(t: List<DataItem>) {
                        // For example, getAllQuizzesForBatch("b1") posts Pair("b1", list), so an
                        // observer that asks for several batches can file each list under its
                        // batch.
                        batchQuizzes.postValue(Pair(batchId, t))
                        userBatchesLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        userBatchesError.postValue(Constants.getErrorMessage(e))
                        userBatchesLoader.postValue(false)
                    }
                })
        )
    }

    fun getAllBatchesForUser(orgId: String) {
        userBatchesLoader.postValue(true)
        compositeDisposable.add(
            practiceRepository.getAllBatchesForUser(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<Batche>>() {
                    override fun onSuccess(t: List<Batche>) {
                        userBatches.postValue(t)
                        userBatchesLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        userBatchesError.postValue(Constants.getErrorMessage(e))
                        userBatchesLoader.postValue(false)
                    }
                })
        )
    }

    fun disposeElements() {
        // After dispose the container is finished for good: RxJava disposes at once anything added
        // later, so load calls made after this never deliver.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposeElements has run, this clear has nothing left to cancel.
        compositeDisposable.clear()
    }
}
