package com.talnenia.marketplace.ui.privatestore.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The organisation's store for a signed-in user: the store landing screen serves it, so this opens that. */
class PrivateStoreLandingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, PublicStoreLandingActivity::class.java))
        finish()
    }
}
