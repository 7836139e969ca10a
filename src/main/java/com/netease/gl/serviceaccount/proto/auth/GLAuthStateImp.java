/*
 * An immutable GLAuthState snapshot that is created only through three factories: anonym for no
 * login, preAuth for a GLAuth without user info, and auth for a login that has UserInfo. auth
 * falls back to anonym when the GLAuth or its uid is missing, so an Auth state from that factory
 * always carries a non-empty uid. isAuthed depends only on whether a GLAuth is held, not on the
 * state value.
 */
package com.netease.gl.serviceaccount.proto.auth;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class GLAuthStateImp implements GLAuthState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GLAuthState<UserInfo> anonym() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97305,
                new Class[0], GLAuthState.class);
        if (proxyResult.isSupported) {
            return (GLAuthState) proxyResult.result;
        }
        // isRealLogin is passed as true here, as in auth. Only preAuth lets a caller set it to
        // false.
        return new GLAuthStateImp(State.Anonym, null, null, false, true);
    }

    public static GLAuthState<UserInfo> preAuth(GLAuth auth, boolean isRealLogin) {
        // The boolean travels to the patch as a Byte of 1 or 0, while the declared parameter type
        // stays boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{auth, new Byte(isRealLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                97304, new Class[]{GLAuth.class, boolean.class}, GLAuthState.class);
        if (proxyResult.isSupported) {
            return (GLAuthState) proxyResult.result;
        }
        // Unlike auth, there is no null or uid check here. User info is null and isNewLogin is
        // always false.
        return new GLAuthStateImp(State.Auth, auth, null, false, isRealLogin);
    }

    public static GLAuthState<UserInfo> auth(GLAuth auth, UserInfo userInfo, boolean isNewLogin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{auth, userInfo, new Byte(isNewLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 97303, new Class[]{GLAuth.class, UserInfo.class, boolean.class}, GLAuthState.class);
        if (proxyResult.isSupported) {
            return (GLAuthState) proxyResult.result;
        }
        // TextUtils.isEmpty treats null and "" alike. For example, a GLAuth with no authed part
        // makes getUid return null, which yields the anonymous state.
        if (auth == null || TextUtils.isEmpty(auth.getUid())) {
            return anonym();
        }
        return new GLAuthStateImp(State.Auth, auth, userInfo, isNewLogin, true);
    }

    private final State state;
    private final GLAuth auth;
    private final UserInfo userInfo;
    private final boolean isNewLogin;
    private final boolean isRealLogin;

    private GLAuthStateImp(State state, GLAuth auth, UserInfo userInfo, boolean isNewLogin, boolean isRealLogin) {
        this.state = state;
        this.auth = auth;
        this.userInfo = userInfo;
        this.isNewLogin = isNewLogin;
        this.isRealLogin = isRealLogin;
    }


    @Override
    public final GLAuth getAuth() {
        return auth;
    }

    @Override
    public final boolean isAuthed() {
        return auth != null;
    }

    @Override
    public final State getState() {
        return state;
    }

    public final UserInfo getTypedUserInfo() {
        return userInfo;
    }

    @Override
    public Object getUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97306,
                new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Untyped view of the same UserInfo, for the GLAuthState interface.
        return getTypedUserInfo();
    }

    @Override
    public boolean isNewLogin() {
        return isNewLogin;
    }

    @Override
    public boolean isRealLogin() {
        return isRealLogin;
    }

}
