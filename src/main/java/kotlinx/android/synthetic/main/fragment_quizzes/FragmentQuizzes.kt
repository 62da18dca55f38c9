// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/fragment_quizzes.xml.
package kotlinx.android.synthetic.main.fragment_quizzes

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

val Fragment.toolbar_top: Toolbar get() = view!!.findViewById(R.id.toolbar_top)
val Fragment.progress: ProgressBar get() = view!!.findViewById(R.id.progress)
val Fragment.rvQuizzes: RecyclerView get() = view!!.findViewById(R.id.rvQuizzes)
