package standin.robolectric;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native part of android.graphics.pdf.PdfDocument, which Robolectric lacks: pages draw on a
 * bitmap canvas of the page size, and writeTo writes a one-line PDF header naming the pages and their sizes.
 * Registered for every test and the start launcher in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final StringBuilder pages = new StringBuilder();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888));
        pages.append(' ').append(pageInfo.getPageWidth()).append('x').append(pageInfo.getPageHeight());
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        out.write(("%PDF-1.4 pages" + pages + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void close() {
    }
}
