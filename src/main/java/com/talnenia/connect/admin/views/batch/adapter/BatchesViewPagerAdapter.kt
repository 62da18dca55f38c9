/*
 * Supplies two tab pages from one batch list, split by whether deletedAt has text, so every batch
 * lands in exactly one tab.
 */
package com.talnenia.connect.admin.views.batch.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.views.batch.fragment.BatchListPageFragment

/** The Active and Inactive batch tabs: batches without and with a deletion date. */
class BatchesViewPagerAdapter(
    fragment: Fragment,
    private val batches: List<RespBatchesInOrganisation.Batche>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 keeps batches whose deletedAt is null or blank; any other position keeps the
     * rest.
     */
    override fun createFragment(position: Int): Fragment = BatchListPageFragment.newInstance(
        batches.filter { if (position == 0) it.deletedAt.isNullOrBlank() else !it.deletedAt.isNullOrBlank() }
    )
}
