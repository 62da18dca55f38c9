package com.talnenia.marketplace.ui.cart

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.marketplace.ui.books.activity.BooksCartActivity

/** The store cart: shown by the cart screen, so this opens it in its place. */
class CartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, BooksCartActivity::class.java))
        finish()
    }
}
