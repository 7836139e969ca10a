/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.helper.utils;

import java.lang.reflect.Field;

/** Reads fields by name, searching the class and its super classes. */
public class Reflect {

    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** The field's value; a RuntimeException when there is no such field or it can't be read. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object instanceof Class ? null : object);
            } catch (NoSuchFieldException ignored) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException(new NoSuchFieldException(name + " in " + type.getName()));
    }
}
