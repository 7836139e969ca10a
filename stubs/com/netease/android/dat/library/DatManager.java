/*
 * Stand-in for the key-file SDK's DatManager (com.netease.android.dat.library): it opens the
 * account SDK's encrypted key files (.dat) with the app's signing key through a native library
 * the app does not hold, so it can open none and refuses: create() throws. The account SDK then
 * starts without its crypto, and its sign-in requests fail.
 */
package com.netease.android.dat.library;

import android.content.Context;

public class DatManager {
    private DatManager() {
    }

    public static DatManager create(Context context, String datFileName, String alias, String appSign) throws Exception {
        throw new Exception("dat library unavailable: " + datFileName);
    }

    public void importDat(String datFileName, String alias, Context context) throws Exception {
        throw new Exception("dat library unavailable: " + datFileName);
    }

    public String decryptDataFromDat(String alias) throws Exception {
        throw new Exception("dat library unavailable: " + alias);
    }

    public void destroy() {
    }
}
