/*
 * Defines string keys grouped into input arguments and returned results; both groups reuse "1" and
 * "2", so each group is read on its own.
 */
package com.netease.gl.mkey.constant;

public class BindingManagementActivityConst {

    public static class IntentArgs {
        public static final String PICKED_URS_INFO = "2";
        public static final String MY_INFO = "1";
        public static final String SET_PRIMARY_URS_SIGNATURE = "3";
    }

    /**
     * Each return key has the same string as the argument key of the same name, so a value can go
     * back under the key it came in with.
     */
    public static final class IntentRets {
        static public final String MY_INFO = "1";
        static public final String PICKED_URS_INFO = "2";
    }
}
