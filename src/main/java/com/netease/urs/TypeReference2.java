package com.netease.urs;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: an anonymous subclass new TypeReference2<List<String>>() {} knows
 * List<String>.
 */
public abstract class TypeReference2<T> {
    private final Type type;

    protected TypeReference2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("TypeReference2 needs its type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

    public Type resolveType() {
        return type;
    }
}
