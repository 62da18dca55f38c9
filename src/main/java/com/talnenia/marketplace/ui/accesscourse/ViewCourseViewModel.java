/*
 * Loads one course's details and records which of its items the user opened, each as a repository
 * RxJava Single subscribed on the io scheduler and observed on the main thread. Each outcome is
 * posted to its own LiveData, which the screen reads through the getters, so no request returns
 * anything to its caller. All subscriptions go into one CompositeDisposable, so requests still
 * running when the ViewModel is cleared are disposed and post nothing afterwards.
 */
package com.talnenia.marketplace.ui.accesscourse;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talnenia.connect.data.repository.MarketPlaceRepository;
import com.talnenia.connect.model.marketplace.RespContentProgress;
import com.talnenia.connect.model.marketplace.RespPackageDetails;
import com.talnenia.connect.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/** A purchased (or previewed) course: its sections, contents and content summary. */
public class ViewCourseViewModel extends ViewModel {
    private final MarketPlaceRepository repository;
    /**
     * Holds every subscription this ViewModel starts, so onCleared can dispose them all at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final MutableLiveData<RespPackageDetails> courseLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> courseError = new MutableLiveData<>();
    private final MutableLiveData<String> attemptQuizErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<RespContentProgress> updateProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateErrorLiveData = new MutableLiveData<>();

    public ViewCourseViewModel(MarketPlaceRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call starts a new request, and nothing cancels an earlier one; if two are in flight,
     * the last to finish sets the course the screen shows.
     */
    public void getCourse(String courseId) {
        compositeDisposable.add(repository.getCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RespPackageDetails>() {
                    // onSuccess already runs on the main thread because of observeOn, but
                    // postValue still queues the delivery, so of several posts made before the
                    // main loop runs, observers see only the newest.
                    @Override
                    public void onSuccess(@NonNull RespPackageDetails course) {
                        courseLiveData.postValue(course);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Constants.getErrorMessage turns the throwable into the text shown, and
                        // courseLiveData keeps whatever course it held before.
                        courseError.postValue(Constants.getErrorMessage(e));
                    }
                }));
    }

    /** Records that the user opened an item of the course; the answer holds the course progress. */
    public void updateContentProgress(String courseId, String contentId) {
        // The progress answer and the failure go to separate LiveData, so the screen must observe
        // both to learn how a call ended.
        compositeDisposable.add(repository.updateContentProgress(courseId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RespContentProgress>() {
                    @Override
                    public void onSuccess(@NonNull RespContentProgress progress) {
                        updateProgressLiveData.postValue(progress);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        updateErrorLiveData.postValue(Constants.getErrorMessage(e));
                    }
                }));
    }

    public LiveData<String> getAttemptQuizErrorLiveData() {
        return attemptQuizErrorLiveData;
    }

    public LiveData<RespContentProgress> getUpdateProgressLiveData() {
        return updateProgressLiveData;
    }

    public LiveData<String> getUpdateErrorLiveData() {
        return updateErrorLiveData;
    }

    public LiveData<RespPackageDetails> getCourseLiveData() {
        return courseLiveData;
    }

    public LiveData<String> getCourseError() {
        return courseError;
    }

    @Override
    protected void onCleared() {
        // clear() disposes every subscription added above, so a response that arrives later
        // reaches neither the observers nor the LiveData.
        compositeDisposable.clear();
        super.onCleared();
    }
}
