package com.talnenia.connect.views.profile

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The institute the student studies with: its name, code, about text, place and links. */
class MyInstituteActivity : SimpleScreenActivity(R.string.my_institute, R.string.my_institute_description) {

    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.getUserService().fetchOrgFromPkg(packageName, ReqOrgId().apply { size = "" })
            .enqueue(object : Callback<RespOrgId> {
                override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                    val org = response.body() ?: return utils.showError(getString(R.string.institute_unavailable))
                    val rows = listOf(
                        org.name.orEmpty() to org.aboutUs.orEmpty(),
                        getString(R.string.institute_code) to org.orgCode.orEmpty(),
                        getString(R.string.institute_place) to listOfNotNull(org.location?.city, org.location?.state).joinToString(", "),
                        "Facebook" to org.socialMedia?.facebook.orEmpty(),
                        "Twitter" to org.socialMedia?.twitter.orEmpty(),
                        "YouTube" to org.socialMedia?.youtube.orEmpty()
                    ).filterIndexed { i, row -> i == 0 || row.second.isNotBlank() }
                    showRows(rows) { i -> if (rows[i].second.startsWith("http")) utils.openInBrowser(rows[i].second) }
                }

                override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                    utils.showError(getString(R.string.institute_unavailable))
                }
            })
    }
}
