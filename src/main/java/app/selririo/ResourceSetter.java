/*
 * Passes a Resources object and a package name to a setResource(Resources, String) method found by
 * reflection on the instance held by the ReflectHelper2 singleton. When that instance is absent
 * nothing happens. When the method cannot be found, an error is logged instead of invoking it.
 */
package app.selririo;

import android.content.res.Resources;
import android.util.Log;

import java.lang.reflect.Method;

import reflection.ReflectHelper2;

public class ResourceSetter {
    private ReflectHelper2 helper = ReflectHelper2.getInstance();

    public boolean isAvailable() {
        ReflectHelper2 impl2 = ReflectHelper2.getInstance();
        return impl2.instance != null && this.helper != null;
    }

    public void setResource(Resources resources, String packageName) {
        if (isAvailable()) {
            ReflectHelper2 helper = this.helper;
            Object object = ReflectHelper2.getInstance().instance;
            Method method = helper.findMethod(object, "setResource", Resources.class, String.class);
            if (method != null) {
                helper.invokeMethod(method, object, resources, packageName);
            } else {
                Log.e("Invoke Error", "" + "error: method[" + "setResource" + "] can not be found");
            }

        }
    }
}
