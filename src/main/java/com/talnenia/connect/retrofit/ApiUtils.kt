package com.talnenia.connect.retrofit

import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.remote.ParentApiService
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/**
 * The Retrofit services that screens call directly, built from the Retrofit of the network module
 * (di/NetModuleConfig), and the shared Utils for code outside Koin's reach.
 */
object ApiUtils {
    /**
     * The API host: the JVM system property api.base.url when set (the stub server on this
     * machine), else [defaultUrl], the host the code names.
     */
    @JvmStatic
    fun baseUrl(defaultUrl: String): String = System.getProperty("api.base.url") ?: defaultUrl

    private fun retrofit(): Retrofit = GlobalContext.get().get()

    @JvmStatic
    fun getUserService(): UserService = retrofit().create(UserService::class.java)

    @get:JvmName("userService")
    val userService: UserService
        get() = getUserService()

    @JvmStatic
    fun getMarketPlaceService(): MarketPlaceService = retrofit().create(MarketPlaceService::class.java)

    @JvmStatic
    fun getParentApiService(): ParentApiService = retrofit().create(ParentApiService::class.java)

    @JvmStatic
    fun getUtils(): Utils = GlobalContext.get().get()

    @get:JvmName("utils")
    val utils: Utils
        get() = getUtils()
}
