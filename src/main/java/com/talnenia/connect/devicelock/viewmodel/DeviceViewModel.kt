/*
 * Runs each repository call on the io scheduler and observes the result on the main thread. The
 * result is posted into a private MutableLiveData that the screen reads through a read-only
 * getter. Every subscription joins one CompositeDisposable, which onCleared clears. Nothing orders
 * the calls, so calling a method twice before the first returns sends two requests and posts two
 * results.
 */
package com.talnenia.connect.devicelock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.devicelock.model.DeviceUser
import com.talnenia.connect.devicelock.model.RespOrgDeviceLimit
import com.talnenia.connect.devicelock.repository.DevicelockRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Reads and changes the organisation's device limits. */
class DeviceViewModel(private val devicelockRepository: DevicelockRepository) : ViewModel() {

    /**
     * Error LiveData for the limit fetch. fetchAllDevices and removeDevice also post their
     * failures here, so an observer of orgDeviceLimitError() sees failures from all three calls.
     */
    private val orgDeviceLimitSuccess = MutableLiveData<RespOrgDeviceLimit>()
    private val orgDeviceLimitError = MutableLiveData<String>()
    private val deviceLimitUpdateSuccess = MutableLiveData<ResponseMessage>()
    /**
     * Only updateUserDeviceLimit posts here.
     */
    private val deviceLimitUpdateError = MutableLiveData<String>()
    private val fetchAllDevicesSuccess = MutableLiveData<List<DeviceUser>>()
    private val removeDeviceSuccess = MutableLiveData<ResponseMessage>()
    /**
     * Holds every pending call so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Exposed as LiveData so observers can read but cannot post values.
     */
    fun orgDeviceLimitSuccess(): LiveData<RespOrgDeviceLimit> = orgDeviceLimitSuccess
    fun orgDeviceLimitError(): LiveData<String> = orgDeviceLimitError
    fun deviceLimitUpdateSuccess(): LiveData<ResponseMessage> = deviceLimitUpdateSuccess
    fun deviceLimitUpdateError(): LiveData<String> = deviceLimitUpdateError

    fun fetchAllDevicesSuccess(): LiveData<List<DeviceUser>> = fetchAllDevicesSuccess
    fun removeDeviceSuccess(): LiveData<ResponseMessage> = removeDeviceSuccess

    /** The devices the users of a batch are logged in on. */
    fun fetchAllDevices(batchId: String) {
        // Added to the composite so the request is cancelled if the ViewModel is cleared before it
        // finishes.
        compositeDisposable.add(
            devicelockRepository.fetchBatchDevices(batchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<DeviceUser>>() {
                    override fun onSuccess(t: List<DeviceUser>) {
                        // postValue queues the value to the main thread. If two results arrive
                        // before it runs, observers receive only the latest.
                        fetchAllDevicesSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // The failure text comes from Constants.getErrorMessage and goes to the
                        // org-limit error LiveData, not a devices-specific one.
                        orgDeviceLimitError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    fun removeDevice(userId: String, deviceId: String) {
        compositeDisposable.add(
            devicelockRepository.removeDevice(userId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    override fun onSuccess(t: ResponseMessage) {
                        // Carries only the server's message. The list from fetchAllDevices is not
                        // refreshed here, so a caller that wants the new list must fetch again.
                        removeDeviceSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        orgDeviceLimitError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * The result goes to orgDeviceLimitSuccess. Its fields are all nullable, so observers must
     * handle a missing deviceAllowed or missing counts.
     */
    fun fetchDeviceLimit() {
        compositeDisposable.add(
            devicelockRepository.fetchDeviceLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespOrgDeviceLimit>() {
                    override fun onSuccess(t: RespOrgDeviceLimit) {
                        orgDeviceLimitSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        orgDeviceLimitError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * Success and failure each have their own LiveData here, unlike the other three calls.
     */
    fun updateUserDeviceLimit(web: Int, mobile: Int, lockOpted: Boolean) {
        compositeDisposable.add(
            devicelockRepository.updateDeviceLimit(web, mobile, lockOpted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    override fun onSuccess(t: ResponseMessage) {
                        deviceLimitUpdateSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        deviceLimitUpdateError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending call so no callback posts after the ViewModel is gone.
        compositeDisposable.clear()
    }
}
