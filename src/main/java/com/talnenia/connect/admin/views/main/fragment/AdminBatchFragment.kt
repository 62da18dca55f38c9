/*
 * Shows the organisation's batches in a two-tab pager and opens CreateBatchActivity in "add" mode
 * when the card is clicked. Each time the fragment resumes, it requests the batches for the
 * organisation id saved in preferences under "my_organization". It then re-registers observers on
 * the view model's batch and error streams. Every non-empty batch list rebuilds the pager, and
 * each error is passed to Utils.showError. On destroy, the view model's elements are disposed and
 * the binding is released.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alvalix.talnenia.databinding.FragmentAdminBatchBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.views.batch.activity.CreateBatchActivity
import com.talnenia.connect.admin.views.batch.adapter.BatchesViewPagerAdapter
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.inject

class AdminBatchFragment : Fragment() {

    private var binding: FragmentAdminBatchBinding? = null

    private val batchViewModel: BatchViewModel by inject()
    private val utils: Utils by inject()

    /**
     * The pager position indexes this list, so position 0 is titled "Active" and position 1 is
     * titled "Inactive".
     */
    private val tabTitles = listOf("Active", "Inactive")
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAdminBatchBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.cardView?.setOnClickListener {
                context?.also { cxt ->
                    startActivity(Intent(cxt, CreateBatchActivity::class.java).apply {
                        putExtra("mode", "add")
                    })
                }
            }
        }
    }

    /**
     * Each call installs a fresh adapter and attaches a new mediator, after detaching the previous
     * one, so tabs are rebuilt from the latest list.
     */
    private fun setupViewPager(batchList: List<RespBatchesInOrganisation.Batche>) {
        tabMediator?.detach()
        binding?.viewPagerBatchCreate?.adapter = BatchesViewPagerAdapter(this, batchList)
        binding?.tabLayoutUserListBatchCreate?.let {
            binding?.viewPagerBatchCreate?.let { it1 ->
                tabMediator = TabLayoutMediator(it, it1) { tab, position ->
                    tab.text = tabTitles[position]  }.apply { attach() }
            }
        }
    }

    private fun getBatchData() {
        // The observers below receive the result of this request rather than a return value.
        batchViewModel.fetchAllBatchesInOrganisation(
            ReqBatchesInOrganisation(
                Prefs.getString("my_organization", "")
            )
        )

        // onResume runs again after every pause. Clearing the observers first keeps exactly one
        // observer per stream, so a single emission does not rebuild the pager or show an error
        // several times.
        batchViewModel.getBatchesInOrganisation().removeObservers(this)
        batchViewModel.getBatchesInOrganisation().observe(this) { it ->
            it.batches?.let { list ->
                if (list.isNotEmpty()) {
                    // A null or empty list is ignored, so the pager keeps whatever it last showed.
                    setupViewPager(list)
                }
            }
        }

        batchViewModel.batchError().removeObservers(this)
        batchViewModel.batchError().observe(this) { it ->
            utils.showError(it)
        }
    }

    override fun onResume() {
        super.onResume()
        getBatchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        batchViewModel.disposeElements()
        // After this, the binding?. calls elsewhere in the fragment do nothing.
        binding = null
    }

}
