/*
 * Converts String arguments to UTF-8 bytes and hands them to native methods from the library
 * loaded in the static block, returning whatever String the native side produces. The two
 * GET-style overloads feed one native method with a record. The two POST-style overloads feed
 * another with a record plus a body. Each overload pair has a variant taking an optional HashMap,
 * whose keys and values are passed as two separate arrays of byte[]. The library must be loadable
 * before any call, since the native methods have no Java fallback.
 */
package com.netease.nep;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class Tools {
    static {
        // Runs once when the class is initialised; if the library named nep cannot be loaded,
        // initialisation fails and no method here can be used.
        System.loadLibrary("nep");
    }

    public static String getGetMethodSignatures(String NepRECORD) {
        try {
            byte rnd[] = NepRECORD.getBytes("utf-8");
            // Passing null for both arrays matches what the map overload does when its map is
            // null.
            return getGetMethodSignatures(rnd, null, null);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this fallback, which returns
            // the input unchanged, is not expected to run.
            return NepRECORD;
        }
    }

    public static String getGetMethodSignatures(String NepRECORD, HashMap<String, String> maps) {
        try {
            if (maps != null) {
                java.util.ArrayList<byte []> values = new java.util.ArrayList<byte []>();
                java.util.ArrayList<byte []> keys = new java.util.ArrayList<byte []>();
                // Values and keys are collected in separate passes over values() and keySet(), so
                // the native side receives two arrays whose positions follow those iteration
                // orders; an empty map yields two empty arrays, not null.
                for (String val : maps.values()) {
                    byte rnd[] = val.getBytes("utf-8");
                    values.add(rnd);
                }
                for (String k : maps.keySet()) {
                    byte rnd[] = k.getBytes("utf-8");
                    keys.add(rnd);
                }
                return getGetMethodSignatures(NepRECORD.getBytes("utf-8"), keys.toArray(), values.toArray());
            } else {
                return getGetMethodSignatures(NepRECORD.getBytes("utf-8"), null, null);
            }
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
            return NepRECORD;
        }
    }


    /**
     * The body comes from the native library; callers pass keyValues and values either both null
     * or both as Object arrays holding byte[].
     */
    private static native String getGetMethodSignatures(byte[] nepRECORD, Object[] keyValues, Object[] values);

    public static String getPostMethodSignatures(String NepRECORD, String Nepbody) {
        try {
            byte rnd[] = NepRECORD.getBytes("utf-8");
            byte brnd[] = Nepbody.getBytes("utf-8");
            return getPostMethodSignatures(rnd, brnd, null, null);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
            return NepRECORD;
        }
    }

    public static String getPostMethodSignatures(String NepRECORD, String Nepbody, HashMap<String, String> maps) {
        try {
            if (maps != null) {
                java.util.ArrayList<byte []> values = new java.util.ArrayList<byte []>();
                java.util.ArrayList<byte []> keys = new java.util.ArrayList<byte []>();
                for (String val : maps.values()) {
                    byte rnd[] = val.getBytes("utf-8");
                    values.add(rnd);
                }
                for (String k : maps.keySet()) {
                    byte rnd[] = k.getBytes("utf-8");
                    keys.add(rnd);
                }
                // Same conversion as the GET overload, with the body encoded as a second byte
                // array placed before the key and value arrays.
                return getPostMethodSignatures(NepRECORD.getBytes("utf-8"), Nepbody.getBytes("utf-8"), keys.toArray(), values.toArray());
            } else {
                return getPostMethodSignatures(NepRECORD.getBytes("utf-8"), Nepbody.getBytes("utf-8"), null, null);
            }
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
            return NepRECORD;
        }
    }

    private static native String getPostMethodSignatures(byte[] nepRECORD, byte[] body, Object[] keyValues, Object[] values);
}
