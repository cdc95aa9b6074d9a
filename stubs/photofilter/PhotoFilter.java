/*
 * Stand-in for the photo-filter library (not served by the registry): see README. A few named
 * colour filters, each a 4x5 colour matrix applied to every pixel.
 */
package photofilter;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

public final class PhotoFilter {
    public final String name;
    private final float[] matrix;

    public PhotoFilter(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public static List<PhotoFilter> all() {
        return Arrays.asList(
                new PhotoFilter("Grey", .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0),
                new PhotoFilter("Sepia", .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0),
                new PhotoFilter("Invert", -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255),
                new PhotoFilter("Warm", 1.1f, 0, 0, 0, 20, 0, 1, 0, 0, 0, 0, 0, .9f, 0, -20),
                new PhotoFilter("Cool", .9f, 0, 0, 0, -20, 0, 1, 0, 0, 0, 0, 0, 1.1f, 0, 20));
    }

    /**
     * Filters the pixels of a mutable bitmap in place and returns it.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = (pixel >> 16) & 0xff;
            int green = (pixel >> 8) & 0xff;
            int blue = pixel & 0xff;
            pixels[i] = (pixel & 0xff000000) | channel(0, red, green, blue) << 16 | channel(5, red, green, blue) << 8
                    | channel(10, red, green, blue);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private int channel(int row, int red, int green, int blue) {
        float value = matrix[row] * red + matrix[row + 1] * green + matrix[row + 2] * blue + matrix[row + 4];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
