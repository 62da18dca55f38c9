/*
 * Lists the student's doubts and sends new ones, handing each repository call to the deliver
 * helper with disposables, an error sink and a result sink. Both operations report failures on the
 * single doubtsError LiveData.
 */
package com.talnenia.connect.ui.parent.doubts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.DoubtsRepository
import com.talnenia.connect.data.repository.deliver
import com.talnenia.connect.model.doubts.Doubt
import io.reactivex.disposables.CompositeDisposable

/** The student's doubts, read and written through [doubtsRepository]. */
class DoubtsViewModel(private val doubtsRepository: DoubtsRepository) : ViewModel() {
    val myDoubts = MutableLiveData<List<Doubt>>()
    val askDoubtResponse = MutableLiveData<String?>()
    val doubtsError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun fetchMyDoubts() = doubtsRepository.fetchMyDoubts().deliver(disposables, doubtsError::postValue, myDoubts::postValue)

    /** Asks [question] in [subject]; [image] is the uploaded picture's URL, or blank. */
    fun askDoubt(subject: String, question: String, image: String) =
        doubtsRepository.askDoubt(hashMapOf("subject" to subject, "question" to question, "image" to image))
            .deliver(disposables, doubtsError::postValue) { askDoubtResponse.postValue(it.message) }

    /**
     * Disposing when the view model is cleared stops any call still pending from delivering.
     */
    override fun onCleared() = disposables.dispose()
}
