/*
 * Loads chapters and subtopics, uploads a file and posts answers to doubts. Each DoubtsRepository
 * call is passed to the deliver helper with this class's disposables and sinks. Every failure goes
 * to the single public askDoubtError. Answer replies are reduced to their message text.
 */
package com.talnenia.connect.ui.parent.doubts.askdoubts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.model.analysis.Chapters
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.repository.DoubtsRepository
import com.talnenia.connect.data.repository.deliver
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MultipartBody

/** Asking and answering doubts, through [doubtsRepository]. */
class AskDoubtViewModel(private val doubtsRepository: DoubtsRepository) : ViewModel() {
    /**
     * Chapter and subtopic loads both post here, so the list holds whichever reply arrived last.
     * Asking for subtopics replaces the chapters.
     */
    private val chapters = MutableLiveData<List<Chapters>>()
    private val answerResponse = MutableLiveData<String?>()
    private val uploaded = MutableLiveData<UploadResponse>()
    val askDoubtError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun chapterList(): LiveData<List<Chapters>> = chapters
    fun postAnswerResponse(): LiveData<String?> = answerResponse
    fun uploadedFile(): LiveData<UploadResponse> = uploaded

    fun getChaptersInASubject(subjectId: String) =
        doubtsRepository.getChaptersInASubject(subjectId).deliver(disposables, askDoubtError::postValue, chapters::postValue)

    /** The subtopics of a chapter, posted to [chapterList] like chapters. */
    fun getSubtopicsInAChapter(chapterId: String) =
        doubtsRepository.getSubtopicsInAChapter(chapterId).deliver(disposables, askDoubtError::postValue, chapters::postValue)

    fun postAnswerToDoubt(map: HashMap<String, String>) =
        doubtsRepository.postAnswerToDoubt(map).deliver(disposables, askDoubtError::postValue) { answerResponse.postValue(it.message) }

    fun uploadFileToServer(body: MultipartBody.Part) =
        doubtsRepository.uploadFileToServer(body).deliver(disposables, askDoubtError::postValue, uploaded::postValue)

    /**
     * Disposing when the view model is cleared stops any call still pending from delivering.
     */
    override fun onCleared() = disposables.dispose()
}
