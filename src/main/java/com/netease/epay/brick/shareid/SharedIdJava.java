/*
 * Creates, by reflection, an implementation class named by a fixed string and forwards every
 * overridden SharedId operation to that instance, so this type only adapts the call surface.
 * supportSharedIdJava reports whether that class can be loaded, so callers can check it before
 * constructing or calling getPk, both of which wrap any reflection failure in a RuntimeException.
 */
package com.netease.epay.brick.shareid;

import android.content.Context;

public class SharedIdJava extends SharedId {

    private static final String CLASS_NAME = "com.netease.epay.brick.shareid.SharedIdJavaDelegate";
    private SharedId delegate;

    SharedIdJava(Context context) {
        super(context);
        try {
            Class c = Class.forName(CLASS_NAME);
            // The loaded class must be a SharedId subclass with a public constructor taking a
            // Context, or construction fails here.
            delegate = (SharedId) c.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getPk() {
        try {
            Class c = Class.forName(CLASS_NAME);
            // Calls a public static no-argument method, hence the null receiver, and casts its
            // result to String.
            return (String) c.getMethod("getPk").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean supportSharedIdJava() {
        try {
            Class.forName(CLASS_NAME);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    byte[] cacheData(byte[] data) {
        return delegate.cacheData(data);
    }

    @Override
    protected byte[] nativeMd5(byte[] data,int status) {
        return delegate.nativeMd5(data, status);
    }

    @Override
    byte[] sharedId(String appidCombine) {
        return delegate.sharedId(appidCombine);
    }

    @Override
    byte[] simpleMd5(String str) {
        return delegate.simpleMd5(str);
    }

    @Override
    String simpleMd5String(String str) {
        return delegate.simpleMd5String(str);
    }

    @Override
    boolean verify(byte[] data) {
        return delegate.verify(data);
    }

}
