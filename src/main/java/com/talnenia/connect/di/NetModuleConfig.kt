/*
 * Registers the networking stack in a Koin module: a shared OkHttpClient with certificate pinning,
 * Chucker capture, body logging and app-metadata headers, a Retrofit for the given base URL built
 * on that client, and a single ApiInterface created from Retrofit. Resolving ApiInterface pulls a
 * Retrofit, which in turn pulls the OkHttpClient singleton.
 */
package com.talnenia.connect.di

import android.os.Build
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talnenia.connect.data.remote.ApiInterface
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implemented as a (Module) -> Unit function, so an instance can be applied wherever a
 * module-configuring function is expected.
 */
internal class NetModuleConfig(private val baseUrl: String) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs full headers and bodies of requests and responses.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // Adds client metadata to each request: the package name, the version name from
            // PackageManager and the SDK level. A null package name or version name becomes an
            // empty header value.
            val headerInterceptor = Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("User-Agent", "Android")
                        .addHeader("x-app-meta-pn", androidContext().packageName ?: "")
                        .addHeader(
                            "x-app-meta-v",
                            androidContext().packageManager?.getPackageInfo(
                                androidContext().packageName,
                                0
                            )?.versionName ?: ""
                        )
                        .addHeader("x-app-meta-api", Build.VERSION.SDK_INT.toString())
                        .build()
                )
            }

            // SSL pinning
            val pinnerBuilder = CertificatePinner.Builder()
                .add(
                    "app-api.learning-platform.example",
                    "sha256/125UdInxjkM7WbPW5IzQdgfZ5EV6FbC4XcUphcuLzjE="
                )
                .build()

            // Interceptors run in the order they are added, so Chucker and the logger see each
            // request before headerInterceptor adds its headers.
            val okHttpClientBuilder = OkHttpClient.Builder()
                .certificatePinner(pinnerBuilder)
                .addInterceptor(ChuckerInterceptor(androidContext()))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(headerInterceptor)


            okHttpClientBuilder.build()
        }

        // As a factory, each get<Retrofit>() builds a new Retrofit, but every instance shares the
        // single OkHttpClient returned by get().
        module.factory {
            Retrofit.Builder()
                .client(get())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        // As a singleton, the ApiInterface proxy is created once and shared by the repository
        // definitions that ask for it.
        module.single { get<Retrofit>().create(ApiInterface::class.java) }
    }
}
