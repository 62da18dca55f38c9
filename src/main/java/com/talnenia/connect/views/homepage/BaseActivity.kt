package com.talnenia.connect.views.homepage

import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService

/** Base of the signed-in home screens: gives them the API's Call service. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Ends the session: asks the server to expire the token, then, whatever the answer, clears
     * the local session and returns to the app's start.
     */
    fun expireUserToken() {
        val utils: com.talnenia.connect.utils.Utils = org.koin.java.KoinJavaComponent.get(com.talnenia.connect.utils.Utils::class.java)
        val applicationDao: com.talnenia.connect.persistance.dao.ApplicationDao =
            org.koin.java.KoinJavaComponent.get(com.talnenia.connect.persistance.dao.ApplicationDao::class.java)
        getUserService().expireUserToken(utils.getToken())
            .enqueue(object : retrofit2.Callback<com.talnenia.connect.model.ResponseMessage> {
                override fun onResponse(
                    call: retrofit2.Call<com.talnenia.connect.model.ResponseMessage>,
                    response: retrofit2.Response<com.talnenia.connect.model.ResponseMessage>
                ) {
                    utils.logoutUser(this@BaseActivity, this@BaseActivity, applicationDao)
                }

                override fun onFailure(call: retrofit2.Call<com.talnenia.connect.model.ResponseMessage>, t: Throwable) {
                    utils.logoutUser(this@BaseActivity, this@BaseActivity, applicationDao)
                }
            })
    }

    fun getUserService(): UserService = ApiUtils.getUserService()
}
