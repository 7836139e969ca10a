/*
 * Maps a numeric recharge type to a display name fixed when the object is built.
 */
package com.netease.gl.mkey.core;

import com.netease.xcrash.Util;

public class RechargeTypeInfo {
    /**
     * The type codes are 1, 2 and 4, not consecutive, so they are matched only through the switch
     * below.
     */
    static public final int COMMON = 1;
    static public final int PRO = 4;
    static public final int CONSIGNMENT = 2;

    public int type;
    public String name;

    public RechargeTypeInfo(int type) {
        this.type = type;
        switch (type) {
            case PRO:
                this.name = Util.d("");
                break;
            case COMMON:
                this.name = Util.d("");
                break;
            case CONSIGNMENT:
                this.name = Util.d("");
                break;
            // Any other type, 3 for example, keeps its number but gets an empty name.
            default:
                this.name = "";
        }
    }

}
