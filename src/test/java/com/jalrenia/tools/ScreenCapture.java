/*
 * Test helpers that turn a Robolectric activity into a PNG and into a list of visible strings.
 * capture first runs pending main-looper work, then draws the decor view into an ARGB_8888 bitmap
 * of the decor's current size, and writePng stores such a bitmap. visibleTexts walks the view tree
 * depth first, so the texts come out in tree order.
 */
package com.jalrenia.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Draws an activity's window to a PNG and lists the texts a user sees on it. */
public final class ScreenCapture {

    private ScreenCapture() {
    }

    public static Bitmap capture(Activity activity) {
        // Posted work still queued runs first, so updates the test triggered appear in the
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writePng(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false rather than by throwing, so the false is
            // turned into an IOException here; PNG is lossless and ignores the quality of 100.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed");
            }
        }
        return file;
    }

    /** The texts of the shown text views (a hint, in brackets, where the text is empty). */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Returning here skips the whole subtree, so the children of a hidden or zero-sized group
        // are never read.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            String text = textView.getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
