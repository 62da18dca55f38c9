package com.talnenia.connect.admin.views.batch.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The older way into batch creation: opens CreateBatchActivity in add mode and steps aside. */
class BatchCreateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, CreateBatchActivity::class.java).putExtra("mode", "add"))
        finish()
    }

    companion object {
        /** Course chips removed here reach the creation form that is open. */
        val removeCourseInterface: CreateBatchActivity.RemoveCourseInterface
            get() = CreateBatchActivity.removeCourseInterface
    }
}
