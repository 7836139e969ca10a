/*
 * Holds one image source string plus the area it is meant to fill, and resolves the string to a
 * Uri once at construction. A string with a scheme is used as parsed. Anything else goes through
 * ResourceUriResolver as a drawable name and marks the source as coming from resources. Equality
 * and hashing cover the Uri, string, area and resource flag together.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Objects;

import common.UriHelper;

public class ImageSource2 {

    @Nullable
    private Uri uri;
    private String source;
    private boolean fromResource;
    private double area;

    public ImageSource2(Context context, String source) {
        // With no size the area is 0, which ImageSourceSelector scores as a ratio of exactly 1.
        this(context, source, 0, 0);
    }

    public ImageSource2(Context context, String source, double width, double height) {
        this.source = source;
        this.area = width * height;
        this.uri = parseUri(context);
    }

    private Uri resolveResourceUri(Context context) {
        // Set even when the name matches no resource and Uri.EMPTY comes back.
        fromResource = true;
        return ResourceUriResolver.getInstance().getUri(context, source);
    }

    // A source without a scheme, or one that cannot be parsed, is looked up as a drawable resource
    private Uri parseUri(Context context) {
        Uri uri = null;
        try {
            uri = Uri.parse(this.source);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = resolveResourceUri(context);
            }
        } catch (Exception ignore) {
            uri = resolveResourceUri(context);
        }
        return uri;
    }

    public double getArea() {
        return area;
    }

    public String getSource() {
        return source;
    }

    public Uri getUri() {
        return UriHelper.normalize(uri);
    }

    public boolean isFromResource() {
        return fromResource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageSource2 that = (ImageSource2) o;
        return Double.compare(that.area, area) == 0 &&
                fromResource == that.fromResource &&
                Objects.equals(uri, that.uri) &&
                Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, source, area, fromResource);
    }
}
