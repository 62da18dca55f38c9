/*
 * Lists parent profiles fetched by a view model and lets the user go back, log out or open one
 * profile. onCreate builds the toolbar and logout chip, starts the fetch and then subscribes to
 * the view model's list, loader and error LiveData, all tied to this activity's lifecycle. Each
 * list emission replaces the RecyclerView adapter with a new one. Tapping a row compares its
 * parentId with the stored user_id to choose the edit screen or a read-only info screen filled
 * from intent extras.
 */
package com.talnenia.parentmodule.ui.profile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.profile.adapter.ParentProfileAdapter
import com.talnenia.parentmodule.ui.profile.viewmodel.ParentProfileViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentProfilesListActivity : ParentModuleBaseActivity() {

    private val profileViewModel: ParentProfileViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_profiles_list)

        /*Setup Toolbar*/
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener {
                super.onBackPressed()
            }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading)
            .text = "Parent Profiles"

        findViewById<Chip>(R.id.chipLogout).setOnClickListener {
            logoutParent()
        }

        // The fetch starts before the observers are attached; LiveData hands a newly attached
        // observer its latest value, so a result that is already set still reaches the screen.
        profileViewModel.fetchAllParents()
        setupObservers()
    }

    /*Setting Up Observers*/
    private fun setupObservers() {
        profileViewModel.allParentsList.observe(this) {
            // A null list becomes an empty adapter instead of a crash.
            setupRV(it ?: listOf())
        }
        profileViewModel.allParentsListLoader.observe(this) {
            // GONE, not INVISIBLE, so the hidden bar takes no layout space.
            findViewById<ProgressBar>(R.id.pbProfile).visibility = if (it) View.VISIBLE else View.GONE
        }
        profileViewModel.allParentsListError.observe(this) {
            utils.showError(it)
        }
    }

    private fun setupRV(list: List<RespFetchAllParentsOfStudent>) {
        findViewById<RecyclerView>(R.id.rvParents).adapter =
            ParentProfileAdapter(list, object : EventListeners {
                // The parent's own (highlighted) profile opens for editing; another parent's details
                // are shown read-only.
                override fun click(pos: Int) {
                    // pos indexes the same list the adapter was built from, so rows and data stay
                    // in step after each rebuild.
                    val p = list[pos]
                    // A null relation is sent as 1, so the relation extra is always an Int.
                    startActivity(if (p.parentId == Prefs.getString("user_id", "")) Intent(this@ParentProfilesListActivity, ParentProfileEditActivity::class.java)
                    else Intent(this@ParentProfilesListActivity, ParentProfileInfoActivity::class.java).putExtra("name", p.parentName)
                        .putExtra("phone", p.parentPhone).putExtra("email", p.email).putExtra("occupation", p.occupation).putExtra("relation", p.relation ?: 1))
                }
            })
    }
}
