/*
 * Base class for result callbacks that carry the type their result is to be mapped to. The
 * no-argument constructor finds that type by reflection from the subclass's generic declaration.
 * The other constructors take it as given, and getType exposes it.
 */
package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.urs.err.URSException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedCallback<T> {

    /**
     * Returns the expected type of the mapped object after the execution of this callback
     */
    private final Type type;

    public TypedCallback() {
        type = resolveTypeArgument();
    }

    public TypedCallback(Class<T> type) {
        this.type = type;
    }

    public TypedCallback(Type type) {
        this.type = type;
    }

    public abstract void onSuccess(int code, T result);

    public abstract void onFailure(@NonNull URSException err);

    /**
     * Returns the type of the mapped object that this callback expects
     */
    public Type getType() {
        return type;
    }

    public Type resolveTypeArgument() {
        Type type = null;
        try {
            Class clazz = this.getClass();
            Type[] itypes = this.getClass().getGenericInterfaces();
            // If the runtime class implements any interface, the first interface is inspected
            // instead of the superclass. A choice that is not parameterized, such as a non-generic
            // intermediate subclass, gives null.
            if (itypes != null && itypes.length > 0) {
                type = itypes[0];
            } else {
                type = clazz.getGenericSuperclass();
            }
            if (type instanceof ParameterizedType) {
                ParameterizedType aType = (ParameterizedType) type;
                Type[] parameterizedType = aType.getActualTypeArguments();
                if (parameterizedType != null && parameterizedType.length > 0) {
                    // For new TypedCallback<Foo>(){...} this is Foo. A subclass declared with its
                    // own type variable yields that TypeVariable rather than a class.
                    return parameterizedType[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
