package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.NewToolbarBinding

/** A titled admin screen with a paragraph on what the feature does; the toolbar's back closes it. */
abstract class AdminFeatureActivity : AppCompatActivity() {
    protected abstract val titleRes: Int
    protected abstract val descriptionRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_feature)
        val toolbar = NewToolbarBinding.bind(findViewById(R.id.admin_toolbar))
        toolbar.tvToolbarHeading.setText(titleRes)
        toolbar.btToolbarBack.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvFeatureDescription).setText(descriptionRes)
    }
}
