/*
 * Holds string constants that are static and final, so they are fixed once the class loads; the
 * two arrays are filled by calling StringDecrept.de on each element during class initialization.
 */
package com.netease.gl.lottie;

import com.netease.xcrash.StringDecrept;

public class Constants {
    public static final String FIREWORK_START = "";
    public static final String EMOJI_FIREWORK = "";
    public static final String EMOJI_FIREWORK_ALIAS = "";

    public static final String EMOJI_FIRECRACKER = "";
    public static final String EMOJI_FIRECRACKER_ALIAS = "";

    public static final String TAG = "lottie";

    public static final String[] FIREWORK_SIZE = {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")};
    /**
     * The only entry here naming a JSON asset file; the other string fields keep their literal
     * values.
     */
    public static final String FIRECRACKER_JSON_300 = "BianPao_760×750.json";
    public static final String[] FIREWORK_TYPE = {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")};
}
