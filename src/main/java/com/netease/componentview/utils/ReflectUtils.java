/*
 * Reflection helpers that load component classes by name and read values through getters.
 * getGetterName turns a field name into a getter name, and getData then invokes that getter on an
 * object. Failures are printed and reported as null or an empty array rather than thrown.
 */
package com.netease.componentview.utils;

import android.text.TextUtils;

import com.netease.componentview.base.IComponentView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ReflectUtils {

    /**
     * Returns public fields, including inherited ones; a null class gives an empty array rather
     * than null.
     */
    public static Field[] getField(Class clazz) {
        Field[] field = new Field[0];
        if (clazz == null) {
            return field;
        }
        return clazz.getFields();
    }

    /**
     * Accepts a class only when its direct superclass is exactly IComponentView, so a deeper
     * subclass returns null. If the name cannot be loaded, cls stays null and null is returned.
     */
    public static Class<IComponentView> getClass(String className) {
        Class<IComponentView> cls = null;
        try {
            cls = (Class<IComponentView>) Class.forName(className);
            Class superCls = cls.getSuperclass();
            if (superCls != IComponentView.class) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    public static Object getData(String attrsName, Object cls) {
        Object data = null;
        try {
            // For attrsName "title" this looks up a public no-argument method getTitle; a missing
            // method or a throwing getter leaves data null.
            Method getMethod = cls.getClass().getMethod(ReflectUtils.getGetterName(attrsName));
            data = getMethod.invoke(cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public static String getGetterName(String fieldName) {
        if (!TextUtils.isEmpty(fieldName)) {
            try {
                // Only the first character is upper-cased, using a locale-neutral rule, so
                // "userName" becomes "getUserName".
                String firstLetter = fieldName.substring(0, 1).toUpperCase(Locale.ROOT);
                return "get" + firstLetter + fieldName.substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
