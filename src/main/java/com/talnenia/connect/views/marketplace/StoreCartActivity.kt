package com.talnenia.connect.views.marketplace

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.marketplace.ui.books.activity.BooksCartActivity

/** The courses in the student's cart: the store's cart screen shows them, so this opens it in its place. */
class StoreCartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, BooksCartActivity::class.java))
        finish()
    }
}
