package com.talnenia.parentmodule.remote

import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/** The parent module's Retrofit service, made from the app's Retrofit (network module) on the API host. */
object ParentApiUtils {
    @JvmStatic
    fun getParentApiService(): ParentApiService =
        GlobalContext.get().get<Retrofit>().create(ParentApiService::class.java)
}
