package com.talnenia.connect.views.follow

import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Runs the call; a 2xx body goes to [ok], anything else shows the server's message through [utils]. */
fun <T> Call<T>.then(utils: Utils, ok: (T) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) ok(body) else onFailure(call, HttpException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) = utils.showError(Constants.getErrorMessage(t))
})
