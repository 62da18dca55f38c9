/*
 * Shows the public store login screen, and onCreate only inflates its layout. The Koin-injected
 * helpers and LoginViewModel are resolved lazily on first access, while the user service is taken
 * from ApiUtils as soon as the activity object is constructed.
 */
package com.talnenia.marketplace.ui.publicstore.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.LogoUtils
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.marketplace.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PublicStoreLoginActivity : AppCompatActivity() {
    private val utils: Utils by inject()
    private val logoUtils: LogoUtils by inject()
    private val loginViewModel: LoginViewModel by viewModel()

    private val toolbarHelper : ToolbarHelper by inject()

    /**
     * Unlike the delegated properties above, this is evaluated eagerly when the activity instance
     * is created.
     */
    val userService: UserService = ApiUtils.getUserService()

    var paymentLink = "https://www.google.com/"
    var orgId = ""

    var map = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_store_login)
    }
}
