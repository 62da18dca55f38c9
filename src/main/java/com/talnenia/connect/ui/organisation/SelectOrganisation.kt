package com.talnenia.connect.ui.organisation

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomepageActivity
import org.koin.android.ext.android.inject

/**
 * After login: the user picks one of their organisations (their active roles in this app's
 * organisations, stored by the login as "roleslist"), which starts the session there.
 */
class SelectOrganisation : AppCompatActivity() {
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_organisation)
        val roles = Hawk.get<List<Roles>>("roleslist") ?: emptyList()
        val orgs = Hawk.get<HashMap<String, Organisation>>("orgmap") ?: HashMap()
        val list = findViewById<ListView>(R.id.lvOrganisations)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, roles.map {
            (orgs[it.orgId]?.name ?: it.orgId) + " - " + getString(if (it.role == 1) R.string.student else R.string.admin)
        })
        list.setOnItemClickListener { _, _, position, _ ->
            Prefs.putString("orgname", orgs[roles[position].orgId]?.name ?: "")
            open(roles[position])
        }
        if (roles.isEmpty()) utils.showError(getString(R.string.no_organisation))
    }

    /** Role 1 is the student home; every other role the admin home, as the splash routes them. */
    private fun open(role: Roles) {
        Prefs.putString("my_organization", role.orgId)
        Prefs.putInt("user_role", role.role)
        if (role.role == 1) {
            Prefs.putBoolean("loggedIn", true)
            utils.startNewActivity(this, null, HomepageActivity::class.java)
        } else {
            Prefs.putBoolean("admin_logged_in", true)
            utils.startNewActivity(this, null, AdminHomePageActivity::class.java)
        }
        finish()
    }
}
