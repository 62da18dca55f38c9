// Stand-in for the KaTeX MathView library (katex.hourglass.in.mathlib), which the registry does not
// serve: a TextView that shows the LaTeX source it is given as plain text.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String text) {
        setText(text);
    }
}
