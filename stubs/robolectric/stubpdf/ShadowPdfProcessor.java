// Stand-in for the PDF renderer of the host (android.graphics.pdf.PdfProcessor, which PdfRenderer calls
// on SDK 35 and which runs the device's native pdfium): a Robolectric shadow, registered in
// src/test/resources/robolectric.properties. It reads the file behind the descriptor, refuses a file
// without the "%PDF-" header as the real class does, counts the "/Type /Page" objects, takes each page's
// size from its /MediaBox (612 x 792 points when it has none) and renders a page as a plain white
// fill: no text or drawing.
package stubpdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");

    /** Width and height in points of each page, in the file's order. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__() { // no native library to load
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        FileInputStream in = new FileInputStream(input.getFileDescriptor()); // the descriptor's owner closes it
        in.getChannel().position(0);
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Unable to load the document!");
        pages.clear();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            if (!PAGE.matcher(object.group(1)).find()) continue;
            Matcher box = MEDIA_BOX.matcher(object.group(1));
            pages.add(box.find()
                    ? new int[] {(int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                            (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))}
                    : new int[] {612, 792});
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void retainPage(int index) { // nothing is held per page
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap destination, Rect destClip, Matrix transform, RenderParams params,
            boolean renderFormFields) {
        destination.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
