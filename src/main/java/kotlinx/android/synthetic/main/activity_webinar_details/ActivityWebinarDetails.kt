// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_webinar_details.xml.
package kotlinx.android.synthetic.main.activity_webinar_details

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.smarteist.autoimageslider.SliderView
import com.alvalix.talnenia.R

/**
 * Every property here re-runs findViewById on the activity on each read and asserts non-null with
 * !!. Reading before setContentView, or from another layout, throws NullPointerException.
 */
val Activity.llProgress: LinearLayout get() = findViewById<LinearLayout>(R.id.llProgress)!!
/**
 * Declared LinearLayout, so the view with this id must be a LinearLayout or subclass, or reading
 * throws ClassCastException.
 */
val Activity.rlContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.rlContainer)!!
/**
 * MaterialButton from the Material components library; the cast fails if the layout holds a plain
 * Button under this id.
 */
val Activity.btnEnroll: MaterialButton get() = findViewById<MaterialButton>(R.id.btnEnroll)!!
val Activity.btnJoin: MaterialButton get() = findViewById<MaterialButton>(R.id.btnJoin)!!
val Activity.tvPurchased: TextView get() = findViewById<TextView>(R.id.tvPurchased)!!
val Activity.tvProdOriginalPrice: TextView get() = findViewById<TextView>(R.id.tvProdOriginalPrice)!!
val Activity.tvProdPrice: TextView get() = findViewById<TextView>(R.id.tvProdPrice)!!
val Activity.tvProdName: TextView get() = findViewById<TextView>(R.id.tvProdName)!!
val Activity.tvTag: TextView get() = findViewById<TextView>(R.id.tvTag)!!
val Activity.tvDate: TextView get() = findViewById<TextView>(R.id.tvDate)!!
val Activity.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val Activity.tvSpeakers: TextView get() = findViewById<TextView>(R.id.tvSpeakers)!!
val Activity.tvSeats: TextView get() = findViewById<TextView>(R.id.tvSeats)!!
val Activity.llSocial: LinearLayout get() = findViewById<LinearLayout>(R.id.llSocial)!!
/**
 * The five share icons are separate lookups, so setting listeners on all five walks the view tree
 * five times.
 */
val Activity.ivShareFb: ImageView get() = findViewById<ImageView>(R.id.ivShareFb)!!
val Activity.ivShareWhatsapp: ImageView get() = findViewById<ImageView>(R.id.ivShareWhatsapp)!!
val Activity.ivShareInstagram: ImageView get() = findViewById<ImageView>(R.id.ivShareInstagram)!!
val Activity.ivShareTwitter: ImageView get() = findViewById<ImageView>(R.id.ivShareTwitter)!!
val Activity.ivShareYoutube: ImageView get() = findViewById<ImageView>(R.id.ivShareYoutube)!!
/**
 * The same WebView object comes back on each read while the layout is unchanged, so content loaded
 * through one read persists for the next.
 */
val Activity.wvDesc: WebView get() = findViewById<WebView>(R.id.wvDesc)!!
val Activity.tvNoSpeaker: TextView get() = findViewById<TextView>(R.id.tvNoSpeaker)!!
val Activity.rvSpeakers: RecyclerView get() = findViewById<RecyclerView>(R.id.rvSpeakers)!!
/**
 * The container and the WebView below are looked up separately, so hiding the container needs no
 * read of the WebView.
 */
val Activity.llPrerequisitesContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llPrerequisitesContainer)!!
val Activity.wvPrerequisites: WebView get() = findViewById<WebView>(R.id.wvPrerequisites)!!
/**
 * SliderView comes from the autoimageslider library and is cast like the others.
 */
val Activity.imageSlider: SliderView get() = findViewById<SliderView>(R.id.imageSlider)!!
val Activity.llFaqContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llFaqContainer)!!
val Activity.rvFaq: RecyclerView get() = findViewById<RecyclerView>(R.id.rvFaq)!!
val Activity.marketplace_toolbar: LinearLayout get() = findViewById<LinearLayout>(R.id.marketplace_toolbar)!!
