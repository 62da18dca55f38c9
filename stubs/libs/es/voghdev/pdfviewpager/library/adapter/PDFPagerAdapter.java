// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which the registry does not serve: one
// page per PDF page; Apache PDFBox counts the pages and draws each one.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * Opens the PDF with PDFBox and draws each page anew as a bitmap whenever the pager asks for it; a
 * file that fails to load gives zero pages, and close releases the document.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PDDocument document;

    public PDFPagerAdapter(Context context, String path) {
        this.context = context;
        try {
            document = Loader.loadPDF(new File(path));
        } catch (IOException e) {
            document = null;
        }
    }

    @Override
    public int getCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        try {
            BufferedImage image = new PDFRenderer(document).renderImage(position);
            int w = image.getWidth();
            int h = image.getHeight();
            page.setImageBitmap(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
        } catch (IOException e) {
            // an unreadable page stays blank
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                // nothing left to release
            }
            document = null;
        }
    }
}
