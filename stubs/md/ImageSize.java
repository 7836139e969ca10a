/*
 * Stand-in for the obfuscated size class (md.ImageSize) the epay image loader is handed:
 * the width and height, in pixels, that a downloaded bitmap is decoded for.
 */
package md;

public class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
