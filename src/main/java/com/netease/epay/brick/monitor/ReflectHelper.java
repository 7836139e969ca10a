package com.netease.epay.brick.monitor;

import java.lang.reflect.Field;

/**
 * Reads a field of an object by reflection, whatever its visibility.
 */
class ReflectHelper {

    private ReflectHelper() {
    }

    /**
     * Returns the value of the named field declared by the object's class or a superclass, or null
     * when there is no such field or it cannot be read.
     */
    static Object reflectField(Object target, String fieldName) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
