/*
 * Runs the marketplace, address and pincode calls through the repository and publishes each
 * outcome to LiveData for the screens. Every request method follows the same path: build a
 * DisposableSingleObserver, subscribe it to the repository's Single with the work on the io
 * scheduler and the callbacks on the main thread, then add that observer to one
 * CompositeDisposable. Each call has its own success and error LiveData, except getAllProducts and
 * getProductList, which share one pair. onCleared clears the composite, so no request started here
 * can post after the view model is cleared.
 */
package com.talnenia.connect.views.homepage.marketplace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.model.RespPincodeDetails
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.marketplace.ProductData
import com.talnenia.connect.model.marketplace.RespMarketPlaceProducts
import com.talnenia.connect.model.marketplace.RespPackageDetails
import com.talnenia.connect.model.profile.AddressData
import com.talnenia.connect.model.profile.RespSavedAddresses

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * The repository is passed in through the constructor, so this view model must be built by a
 * factory or injector that supplies it.
 */
class PublicStoreViewModel(val marketPlaceRepo: MarketPlaceRepository) : ViewModel() {

    /**
     * Each lateinit observer field is overwritten on every call and only points at the latest
     * request. Earlier observers stay in disposables and still deliver their result if it arrives
     * later.
     */
    private lateinit var allProductObserver: DisposableSingleObserver<RespMarketPlaceProducts>
    private lateinit var productDetailsObserver: DisposableSingleObserver<RespPackageDetails>
    private lateinit var similarProductObserver: DisposableSingleObserver<RespMarketPlaceProducts>
    private lateinit var storeAddressObserver: DisposableSingleObserver<ResponseMessage>
    private lateinit var fetchPinCodeDetailObserver: DisposableSingleObserver<RespPincodeDetails>
    private lateinit var savedAddressForUserObserver: DisposableSingleObserver<RespSavedAddresses>
    private lateinit var deleteSavedAddressForUserObserver: DisposableSingleObserver<ResponseMessage>
    /**
     * Holds every observer that has been subscribed, so that onCleared can cancel all in-flight
     * requests at once.
     */
    private val disposables = CompositeDisposable()

    val allProductsLiveData: MutableLiveData<RespMarketPlaceProducts> = MutableLiveData()
    /**
     * Error LiveData receive the throwable's localizedMessage. This can be null when the exception
     * carries no message, so observers should handle a null string.
     */
    val productFetchErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val productsDetailsLiveData: MutableLiveData<RespPackageDetails> = MutableLiveData()
    val productDetailsErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val similarProductsLiveData: MutableLiveData<List<ProductData>> = MutableLiveData()
    val similarFetchErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val storeAddressSuccess: MutableLiveData<ResponseMessage> = MutableLiveData()
    val storeAddressErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val fetchPinCodeDetailSuccess: MutableLiveData<RespPincodeDetails> = MutableLiveData()
    val fetchPinCodeDetailError: MutableLiveData<String> = MutableLiveData()
    val savedAddressForUserSuccess: MutableLiveData<RespSavedAddresses> = MutableLiveData()
    val savedAddressForUserError: MutableLiveData<String> = MutableLiveData()
    val deleteSavedAddressForUserSuccess: MutableLiveData<ResponseMessage> = MutableLiveData()
    val deleteSavedAddressForUserError: MutableLiveData<String> = MutableLiveData()

    fun getAllProducts(page: Int) {
        // The organization id is read from shared preferences on every call. An empty string is
        // sent when no organization has been stored yet.
        val orgId = Prefs.getString("my_organization", "")
        allProductObserver = object : DisposableSingleObserver<RespMarketPlaceProducts>() {
            override fun onSuccess(t: RespMarketPlaceProducts) {
                allProductsLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                productFetchErrorLiveData.postValue(e.localizedMessage)
            }
        }
        // The position of subscribeOn in the chain makes no difference: the upstream work runs on
        // io, and observeOn moves onSuccess and onError to the main thread. postValue then queues
        // a further hop to the main thread before observers see the value.
        marketPlaceRepo.getAllPackages(orgId, page).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(allProductObserver)
        // The observer is itself the Disposable. Adding it after subscribing lets onCleared cancel
        // it.
        disposables.add(allProductObserver)
    }


    /**
     * src and type are not sent to the repository. They are copied onto the response before it is
     * posted, so the details screen gets them back with the result.
     */
    fun getProductDetails(packageId: String, src: String, type: String) {
        val orgId = Prefs.getString("my_organization", "")
        productDetailsObserver = object : DisposableSingleObserver<RespPackageDetails>() {
            override fun onSuccess(t: RespPackageDetails) {
                t.src = src
                t.type = type
                productsDetailsLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                productDetailsErrorLiveData.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.getPackageDetails(orgId, packageId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(productDetailsObserver)
        disposables.add(productDetailsObserver)
    }

    fun getProductList(map: HashMap<String, Any>) {
        Prefs.getString("my_organization", "")
        // This writes to the same LiveData pair as getAllProducts. If both calls are in flight,
        // whichever response arrives last replaces the value the screen observes.
        allProductObserver = object : DisposableSingleObserver<RespMarketPlaceProducts>() {
            override fun onSuccess(t: RespMarketPlaceProducts) {
                allProductsLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                productFetchErrorLiveData.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.getAllProducts(map).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(allProductObserver)
        disposables.add(allProductObserver)
    }

    fun storeUserAddress(address: AddressData) {
        storeAddressObserver = object : DisposableSingleObserver<ResponseMessage>() {
            override fun onSuccess(t: ResponseMessage) {
                storeAddressSuccess.postValue(t)
            }

            override fun onError(e: Throwable) {
                storeAddressErrorLiveData.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.storeUserAddress(address).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(storeAddressObserver)
        disposables.add(storeAddressObserver)
    }

    /**
     * The pincode is passed to the repository as a number. The success and error results have
     * their own LiveData, separate from the address calls.
     */
    fun fetchPinCodeDetails(pin: Long) {
        fetchPinCodeDetailObserver = object : DisposableSingleObserver<RespPincodeDetails>() {
            override fun onSuccess(t: RespPincodeDetails) {
                fetchPinCodeDetailSuccess.postValue(t)
            }

            override fun onError(e: Throwable) {
                fetchPinCodeDetailError.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.fetchPinCodeDetails(pin).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(fetchPinCodeDetailObserver)
        disposables.add(fetchPinCodeDetailObserver)
    }

    fun fetchSavedAddressForUser() {
        savedAddressForUserObserver = object : DisposableSingleObserver<RespSavedAddresses>() {
            override fun onSuccess(t: RespSavedAddresses) {
                savedAddressForUserSuccess.postValue(t)
            }

            override fun onError(e: Throwable) {
                savedAddressForUserError.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.fetchSavedAddressForUser().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(savedAddressForUserObserver)
        disposables.add(savedAddressForUserObserver)
    }

    /**
     * The map is passed to the repository unchanged. Its keys must match whatever the delete
     * request expects.
     */
    fun deleteSavedAddressForUser(map: HashMap<String, String>) {
        deleteSavedAddressForUserObserver = object : DisposableSingleObserver<ResponseMessage>() {
            override fun onSuccess(t: ResponseMessage) {
                deleteSavedAddressForUserSuccess.postValue(t)
            }

            override fun onError(e: Throwable) {
                deleteSavedAddressForUserError.postValue(e.localizedMessage)
            }
        }
        marketPlaceRepo.deleteSavedAddressForUser(map).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(deleteSavedAddressForUserObserver)
        disposables.add(deleteSavedAddressForUserObserver)
    }

    /**
     * The similar-products lookup always fetches page 1 of the organization's packages. It passes
     * publisherOrgId, together with this view model, to SimilarProductsObserver instead of posting
     * the response directly.
     */
    fun getAllSimilarProducts(publisherOrgId: String) {
        val orgId = Prefs.getString("my_organization", "")

        similarProductObserver = SimilarProductsObserver(publisherOrgId, this)

        marketPlaceRepo.getAllPackages(orgId, 1).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(similarProductObserver)
        // This observer is added to disposables like the others, so clearing the view model
        // cancels the similar-products request too.
        disposables.add(similarProductObserver)
    }

    override fun onCleared() {
        // clear() disposes every observer but leaves the composite usable, unlike dispose(). This
        // matters little here because the view model is not reused after onCleared.
        disposables.clear()
        super.onCleared()
    }

}
