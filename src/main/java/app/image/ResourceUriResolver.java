/*
 * Process-wide singleton that turns a drawable name into a resource id, and from there into a
 * res-scheme Uri or a Drawable. Lookups by name go through getIdentifier once. The results are
 * cached under a lock on the instance until clearCache.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ResourceUriResolver {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ResourceUriResolver instance;
    private Map<String, Integer> cache = new HashMap<>();

    private ResourceUriResolver() {

    }
    public static ResourceUriResolver getInstance() {
        if (instance == null) {
            synchronized (ResourceUriResolver.class) {
                if (instance == null) {
                    instance = new ResourceUriResolver();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        synchronized (this) {
            cache.clear();
        }
    }

    @Nullable
    public Drawable getDrawable2(Context context,@Nullable String name) {
        int resId = getResourceId(context, name);
        return (resId > 0) ? context.getResources().getDrawable(resId) : null;
    }

    public int getResourceId(Context context, @Nullable String name) {
        int resId = 0;
        if (name != null && !name.isEmpty()) {

            // name-id compatible
            name = name.toLowerCase(Locale.ROOT).replace("-", "_");
            try {
                // A purely numeric name such as "123" is taken as the id itself and is never
                // cached.
                resId = Integer.parseInt(name);
            } catch (NumberFormatException ignore) {
                synchronized (this) {
                    if (cache.containsKey(name)) {
                        resId = cache.get(name);
                    } else {
                        resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                        // A miss stores 0, so an unknown name is not looked up again until
                        // clearCache.
                        cache.put(name, resId);
                    }
                }
            }
        }
        return resId;
    }

    public Uri getUri(Context context, @Nullable String name) {
        int resId = this.getResourceId(context, name);
        return resId > 0 ? (new Uri.Builder()).scheme("res").path(String.valueOf(resId)).build() : Uri.EMPTY;
    }
}
