/*
 * Stand-in for HDiffPatch's Android binding (com.github.sisong.HPatch, a JNI patch engine that no registry
 * serves; not rebuilt): no patch is ever applied, every call answers a non-zero status and writes nothing,
 * so the callers take their "patch failed" way (full download instead of the incremental update).
 */
package com.github.sisong;

public final class HPatch {

    /** The status of a patch that could not be applied: the native patcher is not there. */
    public static final int PATCH_UNAVAILABLE = -1;

    private HPatch() {
    }

    /** Would write the file made from oldFile and the diff to outNewFile; 0 on success. */
    public static int a(String oldFile, String diffFile, String outNewFile) {
        return PATCH_UNAVAILABLE;
    }
}
