// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/fragment_notification_preview.xml (View form).
package kotlinx.android.synthetic.main.fragment_notification_preview.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvalix.talnenia.R

val View.ivBannerImage: ImageView get() = findViewById(R.id.ivBannerImage)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvDesc: TextView get() = findViewById(R.id.tvDesc)
val View.tvAppName: TextView get() = findViewById(R.id.tvAppName)
