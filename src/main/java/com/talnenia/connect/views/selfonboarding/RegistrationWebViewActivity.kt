/*
 * Shows a self-registration web form in a WebView and, when the page reports success through
 * JSBridge, logs in with the phone and password the page passed back, then routes the user by
 * role. Alongside the page load, it asks the server for the organisation tied to the app's package
 * name and keeps its id in orgId, which the role checks compare against. The login result arrives
 * through LiveData observers: a parent role goes to the parent module, a role 4 to the homepage as
 * a dummy user, and otherwise organisations and roles are cached before organisation selection. A
 * login error or a pending-approval call from the page returns to AuthActivity.
 */
package com.talnenia.connect.views.selfonboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.databinding.ActivityRegistrationWebViewBinding
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.analysis.UserResponse
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.ui.organisation.SelectOrganisation
import com.talnenia.connect.utils.StoreList
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.homepage.HomepageActivity

import org.json.JSONException
import org.json.JSONObject

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationWebViewActivity : AppCompatActivity() {

    private lateinit var binding : ActivityRegistrationWebViewBinding
    private val loginViewModel: LoginViewModel by inject()
    private val utils: Utils by inject()

    /**
     * Set only by fetchOrgFromPkg's response, so a login result that arrives before that response
     * is compared against the starting value.
     */
    var orgId : String = ""
    /**
     * Organisation id to its amount, filled from the login response and saved with StoreList; a
     * repeated id keeps the later organisation's amount.
     */
    var map: HashMap<String, Int> = HashMap()
    /**
     * Organisation id to the whole Organisation, stored in Hawk under "orgmap".
     */
    var orgMap : HashMap<String, Organisation> = HashMap()
    /**
     * Used only by fetchOrgFromPkg.
     */
    val userService = ApiUtils.getUserService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no "url" extra the WebView is never set up or loaded, but the org fetch and the
        // login observers still run.
        var url = intent.getStringExtra("url")
        url?.let {
            setUp(it)
        }
        fetchOrgFromPkg()
        // Fires after callLoginApi; a null response only shows "Invalid Request" and nothing
        // navigates.
        loginViewModel.userResult().observe(this){ response ->
            response?.let { response ->
            // The first parent role of this organisation or dummy role decides the login flow
            val matchedRole = response.user.roles.firstOrNull { (it.role == 6 && it.active && it.orgId == orgId) || it.role == 4 }
            // firstOrNull takes whichever qualifying role comes first, so roles [role 4, active
            // role 6 for orgId] lead to the dummy path, not the parent one.
            if (matchedRole != null)
            {
                // Re-tests the parent half of the predicate to tell which half matched; a role
                // that fails it must be role 4.
                if (matchedRole.role == 6 && matchedRole.active && matchedRole.orgId == orgId)
                {
                    //Parent Module
                    processParentLogin(response)
                }
                else
                    processDummyUserLogin(response)
            }
            else
            {
                // No parent or role 4: every organisation of the user is indexed by id before
                // anything is stored.
                var i: Int = 0
                while (i < response.user.organisations.size) {
                    map[response.user.organisations.get(i).id] =
                        response.user.organisations.get(i).amount
                    orgMap[response.user.organisations.get(i).id] =
                        response.user.organisations.get(i)
                    i++
                }
                StoreList.saveMap(map, this)
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", response.user.organisations)
                // The list under "allorgforpackage" is read from Hawk; if it is absent, the org id
                // is fetched again and the activity stays here.
                val orgs: ArrayList<String>? =
                    Hawk.get<ArrayList<String>>("allorgforpackage")
                if (orgs != null) {
                    val sortedRoles: ArrayList<Roles> = ArrayList()
                    i = 0
                    // Keeps only active roles whose orgId is in that list; with list [A], roles {A
                    // active}, {A inactive} and {B active} reduce to the first.
                    while (i < response.user.roles.size) {
                        if (orgs.contains(response.user.roles.get(i).orgId)) {
                            if (response.user.roles.get(i).active) {
                                sortedRoles.add(response.user.roles.get(i))
                            }
                        }
                        i++
                    }
                    Hawk.put("roleslist", sortedRoles)
                    Log.i("org_id", response.user.organisations.toString())
                    Prefs.putString("userName", response.user.name)
                    Prefs.putString(
                        "usercity",
                        response.user.extras.city
                    )
                    Prefs.putString(
                        "userstate",
                        response.user.extras.state
                    )
                    Prefs.putString(
                        "userImage",
                        response.user.extras.avatar
                    )
                    Prefs.putString("token", response.token)
                    Prefs.putString("user_id", response.user.userId)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString(
                        "address",
                        response.user.extras.address
                    )
                    Prefs.putString(
                        "fathresname",
                        response.user.extras.fathersName
                    )
                    // A null or blank account email falls back to the email in extras, the same
                    // rule the two process methods apply.
                    if (response.user.email != null) {
                        if (!response.user.email.isNullOrBlank())
                            Prefs.putString("email", response.user.email!!)
                        else
                            Prefs.putString(
                                "email",
                                response.user.extras.email
                            )
                    } else
                        Prefs.putString(
                            "email",
                            response.user.extras.email
                        )
                    // The stored Firebase token, or an empty default, is sent to the server before
                    // leaving for organisation selection.
                    val firebase_id = Prefs.getString("firebase_token", "")
                    loginViewModel.sendTokenOnServer(firebase_id)
                    startActivity(
                        Intent(
                            this,
                            SelectOrganisation::class.java
                        )
                    )
                    finish()
                } else {
                    fetchOrgFromPkg()
                }
            }


            }?: utils.showError("Invalid Request")

        }
        // Any login error ends this activity and returns to AuthActivity.
        loginViewModel.userError().observe(this){
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
        }

    }


    /**
     * Sets up the WebView, bridge and clients before loading the form; the bridge must be added
     * before loadUrl for the first page to see it.
     */
    fun setUp(url:String) {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        // Empties the cache, disk files included, before the first load, so the cache-first mode
        // above only serves what this session fetches.
        binding.webview.clearCache(true)
        // Exposes the bridge's @JavascriptInterface methods to page scripts as the global
        // JSBridge.
        binding.webview.addJavascriptInterface(JSBridge(), "JSBridge")
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        // Replaces the default user agent with this fixed string for every request from this
        // WebView.
        binding.webview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36")
        binding.webview.getSettings().setSupportMultipleWindows(true)


        // Static call: turns off remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webview.setWebViewClient(object : WebViewClient() {
            // Hides the progress bar when any page, including same-site navigations, finishes.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.pbPIPExpand.visibility = View.GONE
            }

            // url here is setUp's parameter, so hosts are compared with the form's starting
            // address, not with the page currently shown.
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Only the form's own site loads here, where the page can reach JSBridge; links
                // to other sites open in the browser.
                if (request.url.host == Uri.parse(url).host) return false
                // Returning true after handing the link to ACTION_VIEW stops the WebView from
                // loading it itself.
                startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }
        })
        binding.webview.loadUrl(url)
        // Set after loadUrl; its progress callback does nothing.
        binding.webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
            }
        })
    }

    /**
     * Logs in by phone number; the outcome reaches the userResult or userError observers in
     * onCreate.
     */
    private fun callLoginApi(phone: String, password: String){
        loginViewModel.makeLoginOnServer(phone, password, "loginviaphoneno")
    }

    /**
     * Inner so its methods can start activities and finish this one.
     */
    inner class JSBridge {

        @JavascriptInterface
        fun ApprovalPending() {
            // Called from page script on a WebView thread; returns to AuthActivity and closes the
            // registration page.
            startActivity(Intent(this@RegistrationWebViewActivity, AuthActivity::class.java))
            finish()
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun AdmissionSuccessful(json: String) {
            // Throws JSONException if the text is not a JSON object, and obj.get throws it too
            // when "phone" or "password" is missing, so no login starts.
            val obj = JSONObject(json)
            // The page calls in on a WebView thread; the login's LiveData is set on the main one.
            runOnUiThread { callLoginApi(obj.get("phone").toString(), obj.get("password").toString()) }
        }

        @JavascriptInterface
        fun onRegistrationComplete() {

        }
    }

    /**
     * Saves a role 6 session tied to orgId, with a default avatar when the account has none, then
     * hands off to the parent module's activity through ModuleNavigationHelper and closes.
     */
    private fun processParentLogin(user: UserResponse) {
        Prefs.putString("my_organization", orgId)
        Prefs.putInt("user_role", 6)
        Prefs.putString("token", user.token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", user.user.userId)
        Prefs.putString("userName", user.user.name)
        Prefs.putString(
            "userImage", if (user.user.extras.avatar.isBlank())
                "https://files.example/1631097640491.png" else user.user.extras.avatar
        )
        if (!user.user.email.isNullOrBlank())
            Prefs.putString("email", user.user.email)
        else
            Prefs.putString("email", user.user.extras.email)

        ModuleNavigationHelper.installAndLaunchModule(
            this, "parentModule",
            "com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity"
        )
        finish()
    }

    /**
     * Saves a role 4 session marked as dummy and logged in, then opens the homepage.
     */
    private fun processDummyUserLogin(user: UserResponse) {
        Prefs.putString("my_organization", orgId)
        Prefs.putInt("user_role", 4)
        Prefs.putString("token", user.token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", user.user.userId)
        Prefs.putString("userName", user.user.name)
        if (!user.user.email.isNullOrBlank())
            Prefs.putString("email", user.user.email)
        else
            Prefs.putString("email", user.user.extras.email)
        Prefs.putBoolean("is_dummy_user", true)
        Prefs.putBoolean("loggedIn", true)
        val authIntent = Intent(this, HomepageActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from the homepage does not
        // come back here.
        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(authIntent)
        finish()
    }

   /**
    * Looks up the organisation for this app's package name; only a 200 response whose body has a
    * non-null _id changes orgId, and a 200 without one leaves it as it was.
    */
   private fun fetchOrgFromPkg()
   {
       val req = ReqOrgId("")
       val pkgName = this.applicationContext.packageName
         userService.fetchOrgFromPkg(pkgName,req).enqueue(object : Callback<RespOrgId> {
             override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                 if (response.code() == 200) {
                     response.body()?.let {
                         if (it._id != null)
                         {
                            orgId = it._id;
                         }

                     }
                 } else {
                     // Non-200 responses show the HTTP status message.
                     utils.showError(response.message())
                 }
             }

             override fun onFailure(call: Call<RespOrgId>, t: Throwable) {

                 // A failure whose localized message equals this exact host-resolution text gets
                 // the connection message; every other failure shows "Invalid Request".
                 if (t.localizedMessage == "Unable to resolve host \"server.example\": No address associated with hostname")
                     utils.showError("You Internet connection seems \n weak or poor!!")
                 else
                     utils.showError("Invalid Request")

             }
         })
   }
}
