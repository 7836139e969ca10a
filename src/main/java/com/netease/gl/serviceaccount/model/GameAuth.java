/*
 * Models a game-based authentication as an AbsAuth that pairs a request part, a fixed Auth always
 * reporting AuthType.GameAuth, with a result part, an immutable Authed holding account, token and
 * game. The static build pairs a fresh Auth with the caller's Authed, and getAccount reads the
 * account from that result part rather than from the request.
 */
package com.netease.gl.serviceaccount.model;

import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.xcrash.Util;

public final class GameAuth extends AbsAuth implements AbsAuth.Auth {
    private static final long serialVersionUID = 1L;

    private GameAuth(Auth auth, Authed authed) {
        super(auth, authed);
    }

    private GameAuth() {
    }

    @Override
    public AbsAuth copy() {
        // The copy is built with the no-argument constructor, so the auth and authed of this
        // instance are not handed to it.
        return new GameAuth();
    }

    public static GameAuth build(Authed authed) {
        return new GameAuth(GameAuth.Auth.build(), authed);
    }

    @Override
    public String getAccount() {
        // Null comes back unless authed is this class's Authed, so an AbsAuth.Authed of any other
        // kind yields no account.
        if (authed != null && authed instanceof Authed) {
            return ((Authed) authed).getAccount();
        }

        return null;
    }

    public static final class Authed implements AbsAuth.Authed {
        private static final long serialVersionUID = 1L;

        private final String account;
        private final String authGame;
        private final String godAuthToken;

        private Authed(String account, String godAuthToken, String authGame) {
            this.account = account;
            this.godAuthToken = godAuthToken;
            this.authGame = authGame;
        }

        public static Authed build(String account, String godAuthToken, String authGame) {
            return new Authed(account, godAuthToken, authGame);
        }

        public String getAccount() {
            return account;
        }

        public String getAuthGame() {
            return authGame;
        }

        public String getGodAuthToken() {
            return godAuthToken;
        }

        @Override
        public String toString() {
            // Only authGame and godAuthToken appear, each placed after a Util.d result; account is
            // left out.
            return Util.d("") +
                    authGame +
                    Util.d("") +
                    godAuthToken;
        }
    }

    public static final class Auth implements AbsAuth.Auth {
        private static final long serialVersionUID = 1;

        private final AuthType authType;

        private Auth() {
            // authType is final and set only here, so every GameAuth.Auth reports
            // AuthType.GameAuth.
            this.authType = AuthType.GameAuth;
        }

        public static Auth build() {
            return new Auth();
        }

        public AuthType getAuthType() {
            return authType;
        }
    }
}
