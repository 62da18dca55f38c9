/*
 * Fetches the user's purchases on an io thread each time getMyCourses is called and delivers them
 * on the main thread through LiveData. Success and failure both post to courseListLiveData, so an
 * observer of that alone always leaves its loading state. The failure text goes separately to
 * courseListError. Every subscription is held in one CompositeDisposable, which onCleared clears.
 */
package com.talnenia.marketplace.ui.mycourses;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talnenia.connect.data.repository.MarketPlaceRepository;
import com.talnenia.connect.model.marketplace.RespMyCourses;
import com.talnenia.connect.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/** The courses and products the user has bought. */
public class MyCourseViewModel extends ViewModel {
    private final MarketPlaceRepository repository;
    /**
     * Holds each fetch's subscription, so clearing it stops a pending result from reaching the
     * observers.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final MutableLiveData<RespMyCourses> courseListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> courseListError = new MutableLiveData<>();

    public MyCourseViewModel(MarketPlaceRepository repository) {
        this.repository = repository;
    }

    /** A failed fetch posts an empty list, so the screen leaves its loader for the empty state. */
    public void getMyCourses() {
        compositeDisposable.add(repository.getMyCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RespMyCourses>() {
                    @Override
                    public void onSuccess(@NonNull RespMyCourses courses) {
                        courseListLiveData.postValue(courses);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        courseListError.postValue(Constants.getErrorMessage(e));
                        courseListLiveData.postValue(new RespMyCourses());
                    }
                }));
    }

    /**
     * Exposed as read-only LiveData, so only this ViewModel posts values.
     */
    public LiveData<RespMyCourses> getCourseListLiveData() {
        return courseListLiveData;
    }

    public LiveData<String> getCourseListError() {
        return courseListError;
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending fetch and leaves the container reusable.
        compositeDisposable.clear();
        super.onCleared();
    }
}
