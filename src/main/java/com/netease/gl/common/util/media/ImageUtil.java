package com.netease.gl.common.util.media;

/**
 * Sizes and kinds of the images that chat messages show.
 */
public class ImageUtil {

    private static final String MIME_GIF = "image/gif";

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static boolean isGif(String mimeType) {
        return MIME_GIF.equalsIgnoreCase(mimeType);
    }

    /**
     * The size a thumbnail of an image of the source size shows at: its aspect kept, its longer
     * edge at most maxEdge and its shorter edge at least minEdge (the longer edge then capped at
     * maxEdge, cropping). An image with no size gets a minEdge square.
     */
    public static ImageSize getThumbnailDisplaySize(int srcWidth, int srcHeight, int maxEdge, int minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize(minEdge, minEdge);
        }
        float width = srcWidth;
        float height = srcHeight;
        float longer = Math.max(width, height);
        if (longer > maxEdge) {
            float scale = maxEdge / longer;
            width *= scale;
            height *= scale;
        }
        float shorter = Math.min(width, height);
        if (shorter < minEdge) {
            float scale = minEdge / shorter;
            width = Math.min(width * scale, maxEdge);
            height = Math.min(height * scale, maxEdge);
        }
        return new ImageSize(Math.round(width), Math.round(height));
    }
}
