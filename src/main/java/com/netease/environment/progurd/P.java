/*
 * Pattern2 implementation backed by the native library envsdk, which is loaded when the class is
 * initialized. Each instance wraps the native handle p. matcher and matchers encode the input as
 * UTF-8 bytes and pass them with p to native methods, getComment reads native text through s, and
 * finalize passes p to re when the object is collected.
 */
package com.netease.environment.progurd;

import android.content.Context;

import com.netease.environment.asset.Pattern2;
import com.netease.environment.asset.PatternMatcher;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class P extends Pattern2 {
    static {
        System.loadLibrary("envsdk");
    }

    public native static boolean d(Context activity, byte[] requestBody, boolean disabled);

    /**
     * With the no-arg constructor this stays 0, and 0 is then the handle that reaches every native
     * call.
     */
    public long p;

    private native void re(long nativeHandle);

    @Override
    protected void finalize() throws Throwable {
        // Runs on the finalizer thread before the superclass finalizer.
        re(p);
        super.finalize();
    }

    @Override
    public String getComment() {
        return s(p);
    }


    public P(long nativeHandle) {
        this.p = nativeHandle;
    }

    public P() {

    }

    public native Object m(byte[] aimInput, long unique);


    @Override
    public PatternMatcher matcher(CharSequence cs) {
        PatternMatcher matcher = null;
        byte[] bytes;
        try {
            bytes = cs.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-8 is reported as unsupported.
            bytes = cs.toString().getBytes();
        }
        // The native result is cast to PatternMatcher; any other returned type throws
        // ClassCastException here.
        matcher = (PatternMatcher) m(bytes, p);
        return matcher;
    }

    public native List<PatternMatcher> ms(byte[] aimInput, long unique);


    @Override
    public List<PatternMatcher> matchers(String cs) {
        List<PatternMatcher> matcherList = null;
        byte[] bytes;
        try {
            bytes = cs.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = cs.getBytes();
        }
        // The list comes straight from native code; it is returned as-is, with no copy and no null
        // check.
        matcherList = ms(bytes, p);
        return matcherList;
    }


    public native String s(long nativeHandle);


}
