/*
 * Holds a login as two optional, serializable parts, an Auth value and an Authed value, set once
 * through one of four constructors and read through final getters. Subclasses decide how the
 * account is derived and how a copy is made, and toString joins whichever parts are present.
 */
package com.netease.gl.serviceaccount.proto.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

/**
 * the container for auth data
 */
public abstract class AbsAuth implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbsAuth() {
        this(null, null);
    }

    public AbsAuth(Auth auth) {
        this(auth, null);
    }

    /**
     * Every other constructor delegates here, so either part may be null.
     */
    public AbsAuth(Auth auth, Authed authed) {
        this.auth = auth;
        this.authed = authed;
    }

    public AbsAuth(Authed authed) {
        this(null, authed);
    }

    /**
     * @return 获取实际登录的账号
     */
    public abstract String getAccount();

    public abstract AbsAuth copy();

    /**
     * Protected so that subclasses read the parts directly, as GLAuth.getUid and GLAuth.getAccount
     * do.
     */
    protected Auth auth;
    protected Authed authed;

    public final Auth getAuth() {
        return auth;
    }

    public final Authed getAuthed() {
        return authed;
    }

    @Override
    public String toString() {
        // PatchProxy checks for a hot patch registered under this method number and, when one
        // reports isSupported, its string is returned instead of the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97294,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final StringBuilder sb = new StringBuilder();
        String encode = Util.d("");
        // Each present part is wrapped between a fixed prefix and the shared suffix, and a
        // separator goes before the authed part only when the auth part was already written.
        if (auth != null) {
            sb.append(Util.d(""));
            sb.append(auth);
            sb.append(encode);
        }
        if (authed != null) {
            if (sb.length() > 0) {
                sb.append(Util.d(""));
            }
            sb.append(Util.d(""));
            sb.append(authed);
            sb.append(encode);
        }
        return sb.toString();
    }

    //ETC: urs-auth ...
    public interface Auth extends Serializable {

    }

    //ETC: user-uid ...
    public interface Authed extends Serializable {
    }
}
