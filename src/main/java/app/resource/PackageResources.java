/*
 * Keeps one PackageResources per package name in a static map guarded by a lock, and creates a
 * ContextPackageResources the first time a package is asked for. getInstance resolves the caller's
 * package through the application context when one exists.
 */
package app.resource;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import resourceapi.ResourceCallback;
import resourceimpl.ContextPackageResources;

@Deprecated
public abstract class PackageResources implements ResourceCallback {
    private static final Map<String, PackageResources> instances = new HashMap<>();
    private static final Object lock = new Object();



    public static PackageResources getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context rootContext = applicationContext != null ? applicationContext : context;
        return forPackage(rootContext, rootContext.getPackageName());
    }

    public static PackageResources forPackage(Context context, String packageName) {
        synchronized(lock) {
            PackageResources resources = instances.get(packageName);
            if (resources == null) {
                // The Context is used only on this first creation; later calls for the same
                // package get the stored instance whatever Context they pass.
                resources = new ContextPackageResources(context, packageName);
                instances.put(packageName, resources);
            }

            return resources;
        }
    }
    public abstract void setStreamLoader(StreamLoader loader);
}
