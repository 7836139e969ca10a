/*
 * Static registry from string keys to ControllerUrlMapping subclasses. H5CController's static
 * block fills it, and create builds a new instance for each request through the subclass's
 * one-String constructor, passing the key.
 */
package com.netease.epay.sdk.h5c;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

@Keep
public class ControllerUrlMappingFactory {
    /**
     * A later register with the same key replaces the earlier class, and clear empties the table
     * for every key.
     */
    private static Map<String, Class<? extends ControllerUrlMapping>> sMapping = new HashMap<>();

    public static void clear() {
        sMapping.clear();
    }

    public static ControllerUrlMapping create(String key) {

        ControllerUrlMapping result = null;
        Class<? extends ControllerUrlMapping> mapperClass;
        try {
            // Lets the catch below compile; touching H5CController runs its static registrations
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int ignoreThisValue = H5CController.classLoadMarker;
        } catch (ClassNotFoundException e) {
            LogUtil.w("H5C", "H5CController not found, ignore it.");
            return result;
        }

        // An unknown key yields null. A class without a public (String) constructor, or one whose
        // constructor throws, also yields null; the exception is only printed.
        mapperClass = sMapping.get(key);
        if (mapperClass != null) {
            try {
                result = mapperClass.getConstructor(String.class).newInstance(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static void register(String key, Class<? extends ControllerUrlMapping> mapper) {
        sMapping.put(key, mapper);
    }

}
