// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which the registry does not serve: a
// ViewPager over the pages of a local PDF file.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class PDFViewPager extends ViewPager {
    public PDFViewPager(Context context, String path) {
        super(context);
        setAdapter(new PDFPagerAdapter(context, path));
    }
}
