/*
 * From a list of ImageSource2 candidates, picks the one whose area is nearest to a target of width
 * × height × scale. Separately, it picks the nearest one whose Uri the registered
 * ImageCapabilities report as supported or animated. Both come back in a SelectionResult, and the
 * secondary is dropped when it has the same source string as the primary.
 */
package app.image;

import androidx.annotation.Nullable;

import java.util.List;

import imaging.ImageCapabilities;
import imaging.ServiceRegistry;

public class ImageSourceSelector {
    public static class SelectionResult {
        @Nullable
        private final ImageSource2 primary;
        @Nullable
        private final ImageSource2 secondary;

        private SelectionResult(@Nullable ImageSource2 primary, @Nullable ImageSource2 secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        @Nullable
        public ImageSource2 getPrimary() {
            return primary;
        }

        @Nullable
        public ImageSource2 getSecondary() {
            return secondary;
        }
    }

    public static SelectionResult selectBest(int width, int height, List<ImageSource2> sources) {
        return selectBestWithScale(width, height, sources, 1.0);
    }

    public static SelectionResult selectBestWithScale(int width, int height, List<ImageSource2> sources, double scale) {
        if (sources.isEmpty()) {
            return new SelectionResult(null, null);
        }

        // A single source is returned before the size check, so it wins even for zero or negative
        // dimensions.
        if (sources.size() == 1) {
            return new SelectionResult(sources.get(0), null);
        }

        // check args
        if (width <= 0 || height <= 0) {
            return new SelectionResult(null, null);
        }

        ImageSource2 theLargest = null;
        ImageSource2 theMatchingSupport = null;
        double minRatio = Double.MAX_VALUE;
        double minRatioMatchingSupport = Double.MAX_VALUE;
        double imageArea = width * height;

        ImageCapabilities capabilities = ServiceRegistry.getInstance().getImageCapabilities();
        for (ImageSource2 image : sources) {
            // Distance from a perfect fit: a 100 × 100 target at scale 1 gives 10000, so an area
            // of 9000 scores 0.1 and an area of 20000 scores 1.0.
            double ratio = Math.abs(1.0 - image.getArea() / (imageArea * scale));
            // Strict comparison keeps the earlier source when two scores tie.
            if (ratio < minRatio) {
                theLargest = image;
                minRatio = ratio;
            }

            // Capabilities are only queried for a source that beats the best supported score found
            // so far.
            if (ratio < minRatioMatchingSupport) {
                if (capabilities.isSupported(image.getUri()) || capabilities.isAnimated(image.getUri())) {
                    theMatchingSupport = image;
                    minRatioMatchingSupport = ratio;
                }
            }
        }

        if (theMatchingSupport != null && theLargest != null) {
            if (theMatchingSupport.getSource().equals(theLargest.getSource())) {
                theMatchingSupport = null;
            }
        }

        return new SelectionResult(theLargest, theMatchingSupport);
    }
}
