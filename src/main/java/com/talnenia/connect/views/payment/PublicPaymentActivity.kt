/*
 * Shows the public details of the organization tied to this app, looked up by the app's package
 * name. onCreate starts fetchOrgFromPkg, which sends the package name with a ReqOrgId request. A
 * 200 reply stores the organization's name and id in instName and orgId and fills the text views.
 */
package com.talnenia.connect.views.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgIdV2
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import kotlinx.android.synthetic.main.activity_public_payment.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublicPaymentActivity : AppCompatActivity() {

    val userService: UserService = ApiUtils.getUserService()
    var instName: String = ""
    var orgId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_payment)

        fetchOrgFromPkg()
    }

    fun fetchOrgFromPkg() {
        val reqOrgId = ReqOrgId()
        reqOrgId.size = ""
        val packaName = applicationContext.packageName
        val result: Call<RespOrgIdV2> = userService.fetchOrgFromPkgV2(packaName, reqOrgId)
        result.enqueue(object : Callback<RespOrgIdV2> {

            override fun onResponse(
                call: Call<RespOrgIdV2>,
                response: Response<RespOrgIdV2>
            ) {
                val code = response.code()
                // Any code other than 200 leaves the fields and views unchanged.
                if(code == 200) {
                    val respOrg = response.body()
                    // Falls back to an empty string when the body or the field is null.
                    instName = respOrg?.name ?: ""
                    orgId = respOrg?.id ?: ""

                    tvInstName.text = respOrg!!.name
                    tvTagLine.text = respOrg.tagline
                    tvUrl.text = "https://${respOrg.prefix}.school-portal.example/pay"
                    // Phone and email come from the nested location, and a missing location leaves
                    // both blank.
                    tvHelpDesk.text = respOrg.location?.phone ?: ""
                    tvInstEmail.text = respOrg.location?.email ?: ""

                }
            }
            // On failure nothing is stored or shown.
            override fun onFailure(call: Call<RespOrgIdV2>, t: Throwable) {
            }
        })
    }
}
