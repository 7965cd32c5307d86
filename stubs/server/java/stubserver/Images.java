/*
 * Stand-in for the app's backend (test/run support, not app code): the images the app shows
 * (hotel photos, place headers, partner logos, user pictures, map tiles), as plain one-colour PNGs.
 * The size comes from the name (e.g. "_m", "_xl", "_logo") or the w and h parameters; the colour
 * from the path, so one image always looks the same.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Images {

    private static final String[][] SIZES = {
            {"_xl.", "720", "480"}, {"_l.", "360", "240"}, {"_m.", "180", "120"}, {"_xb.", "800", "533"},
            {"_b.", "480", "320"}, {"_r.", "1200", "800"}, {"_header.", "720", "320"}, {"_logo.", "160", "60"},
            {"/users/", "200", "200"}, {"/tiles/", "256", "256"}};

    private final Map<String, byte[]> mCache = new ConcurrentHashMap<>();

    Call.Answer answer(Call call) {
        int width = 320;
        int height = 240;
        for (String[] size : SIZES) {
            if (call.path.contains(size[0])) {
                width = Integer.parseInt(size[1]);
                height = Integer.parseInt(size[2]);
                break;
            }
        }
        Integer w = call.intParam("w");
        Integer h = call.intParam("h");
        if (w != null && h != null && w > 0 && h > 0 && w <= 2000 && h <= 2000) {
            width = w;
            height = h;
        }
        String key = call.path + " " + width + "x" + height;
        byte[] png = mCache.get(key);
        if (png == null) {
            png = png(width, height, Color.getHSBColor((call.path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f));
            mCache.put(key, png);
        }
        return new Call.Answer(200, "image/png", png).header("Cache-Control", "max-age=86400");
    }

    private static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        Arrays.fill(row, color.getRGB());
        for (int y = 0; y < height; y++) {
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
