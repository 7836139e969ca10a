/*
 * A concrete AbsAuth whose authed part is the immutable GLAuth.Authed record of a signed-in user,
 * filled field by field through its Builder. Outside code creates instances only through the
 * static build method, which pairs any AbsAuth.Auth with such a record. getUid reads the user id
 * from the authed part, and getAccount reads the account from the auth part when it is a URSAuth
 * or a GameAuth. Methods that call PatchProxy.proxy first return a loaded patch's result when it
 * reports isSupported, and otherwise run their own body.
 */
package com.netease.gl.serviceaccount.proto.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.model.GameAuth;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.xcrash.Util;

public final class GLAuth extends AbsAuth {
    /**
     * Redirect field that PatchProxy.proxy consults in this class's methods to find a hot patch
     * for the given method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An immutable record of a user's ids, tokens and profile fields. Its constructor is private,
     * so Builder.build is the only way to create one.
     */
    public static final class Authed implements AbsAuth.Authed {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A fixed serialVersionUID keeps serialized records readable across builds while the field
         * set stays compatible.
         */
        private static final long serialVersionUID = 1;
        private final String uid;
        private final String token;
        private final String source;
        private final String ursId;
        private final String nimAccid;
        private final String nimToken;
        private final String nick;
        private final String icon;
        private final String loginType;

        private final String godAuthToken;

        // 授权游戏名
        private final String authGame;

        // 帐号来源
        private final String accountSource;

        /**
         * Takes all twelve values in a fixed positional order. Builder.build passes them in
         * exactly this order, so adding a field means changing both.
         */
        private Authed(String uid, String token, String source,
                       String ursId, String nimAccid, String nimToken,
                       String nick, String icon, String loginType,
                       String godAuthToken, String authGame,
                       String accountSource) {
            this.uid = uid;
            this.token = token;
            this.source = source;
            this.ursId = ursId;
            this.nimAccid = nimAccid;
            this.nimToken = nimToken;
            this.nick = nick;
            this.icon = icon;
            this.loginType = loginType;

            this.godAuthToken = godAuthToken;
            this.authGame = authGame;
            this.accountSource = accountSource;
        }

        public final String getUid() {
            return uid;
        }

        public final String getToken() {
            return token;
        }

        public final String getSource() {
            return source;
        }

        public final String getUrsId() {
            return ursId;
        }

        public final String getNimAccid() {
            return nimAccid;
        }

        public final String getNimToken() {
            return nimToken;
        }

        public final String getNick() {
            return nick;
        }

        public String getIcon() {
            return icon;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getGodAuthToken() {
            return godAuthToken;
        }

        public String getAuthGame() {
            return authGame;
        }

        public String getAccountSource() {
            return accountSource;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97299,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Prints only uid and token, with fixed text before each. The other ten fields are
            // left out.
            final StringBuilder sb = new StringBuilder();
            sb.append(Util.d(""));
            sb.append(uid).append(Util.d("")).append(token);
            return sb.toString();
        }

        /**
         * A mutable builder. Every setter returns the same builder for chaining, and any field
         * that is never set stays null in the built record.
         */
        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String uid;
            private String token;
            private String source;
            private String ursId;
            private String nimAccid;
            private String nimToken;
            private String nick;
            private String icon;
            private String loginType;

            private String godAuthToken;

            // 授权游戏名
            private String authGame;

            // 帐号来源
            private String accountSource;

            public Builder setUid(String uid) {
                this.uid = uid;
                return this;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setUrsId(String ursId) {
                this.ursId = ursId;
                return this;
            }

            public Builder setNimAccid(String nimAccid) {
                this.nimAccid = nimAccid;
                return this;
            }

            public Builder setNimToken(String nimToken) {
                this.nimToken = nimToken;
                return this;
            }

            public Builder setNick(String nick) {
                this.nick = nick;
                return this;
            }

            public Builder setIcon(String icon) {
                this.icon = icon;
                return this;
            }

            public Builder setLoginType(String loginType) {
                this.loginType = loginType;
                return this;
            }

            public Builder setGodAuthToken(String godAuthToken) {
                this.godAuthToken = godAuthToken;
                return this;
            }

            public Builder setAuthGame(String authGame) {
                this.authGame = authGame;
                return this;
            }

            public Builder setAccountSource(String accountSource) {
                this.accountSource = accountSource;
                return this;
            }

            /**
             * Creates a new Authed on each call, so one builder can produce several records, and
             * later setter calls do not change records already built.
             */
            public Authed build() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        97300, new Class[0], Authed.class);
                if (proxyResult.isSupported) {
                    return (Authed) proxyResult.result;
                }
                return new Authed(uid, token, source,
                        ursId, nimAccid, nimToken,
                        nick, icon, loginType,
                        godAuthToken, authGame,
                        accountSource);
            }
        }

    }

    private GLAuth() {
        super();
    }

    /**
     * Both constructors are private, so outside this class a GLAuth comes only from build.
     */
    private GLAuth(AbsAuth.Auth auth, Authed authed) {
        super(auth, authed);
    }

    @Override
    public AbsAuth copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97295,
                new Class[0], AbsAuth.class);
        if (proxyResult.isSupported) {
            return (AbsAuth) proxyResult.result;
        }
        return new GLAuth();
    }

    /**
     * Either argument may be null. The authed argument is typed as GLAuth.Authed, so a plain
     * AbsAuth.Authed cannot be passed here.
     */
    public static GLAuth build(AbsAuth.Auth auth, Authed authed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth, authed}, null, changeQuickRedirect, true,
                97298, new Class[]{AbsAuth.Auth.class, Authed.class}, GLAuth.class);
        if (proxyResult.isSupported) {
            return (GLAuth) proxyResult.result;
        }
        return new GLAuth(auth, authed);
    }

    public final String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97296,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns null when there is no authed part, or when it is some other AbsAuth.Authed
        // implementation.
        if (authed != null && authed instanceof Authed)
            return ((Authed) authed).getUid();
        return null;
    }

    @Override
    public String getAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97297,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only URSAuth and GameAuth carry an account here, so any other Auth type, or a missing
        // auth part, gives null.
        if (auth != null) {
            if (auth instanceof URSAuth) {
                return ((URSAuth) auth).getAccount();
            } else if (auth instanceof GameAuth) {
                return ((GameAuth) auth).getAccount();
            }
        }
        return null;
    }
}
