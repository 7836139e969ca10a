/*
 * Holds one bound account entry: its identifier, display name, binding type and client ordering.
 * It derives hex MD5 strings from the identifier, used as a signature and an ordering key.
 */
package com.netease.gl.mkey.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.mkey.util.Utils;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class BoundUrsInfo implements Serializable {
    /**
     * When a patch is set here, PatchProxy routes each guarded method to it instead of running the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -387279165979141649L;

    /**
     * Values stored in the type field.
     */
    public static final class UrsType {
        public final static int OTP_ENABLED = 1;
        public final static int OTPLESS = 2;
        public final static int NOT_BOUND = 3;
    }

    public String urs;
    public String display_name;
    public int type;
    /**
     * The constructor never sets this, so it stays 0 until assigned directly.
     */
    public int clientOrder;

    /**
     * Gives the same result as the instance getSignature, so a signature can be compared without
     * building an object. A null urs is passed straight to Utils.md5.
     */
    public static String getSignature(String urs) {
        if (PatchProxy.isSupport(new Object[]{urs}, null, changeQuickRedirect, true, 80212,
                new Class[]{String.class}, String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[]{urs}, null, changeQuickRedirect, true, 80212,
                            new Class[]{String.class}, String.class);
        }
        return Utils.hexlify(Utils.md5(urs));
    }

    public BoundUrsInfo(String urs, String name, int type) {
        this.urs = urs;
        this.display_name = name;
        this.type = type;
    }

    public String getSignature() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, 80211, new Class[0],
                        String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 80211,
                            new Class[0], String.class);
        }
        return Utils.hexlify(Utils.md5(urs));
    }

    /**
     * Appends a suffix to urs before hashing, so the ordering key differs from the signature for
     * the same account.
     */
    public String getClientOrderKey() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, 80213, new Class[0],
                        String.class)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 80213,
                            new Class[0], String.class);
        }
        return Utils.hexlify(Utils.md5(urs + Util.d("")));
    }
}
