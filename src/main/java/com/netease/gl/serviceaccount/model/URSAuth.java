/*
 * Models an account-and-password authentication as an AbsAuth that pairs a request (Auth) with a
 * result (Authed), both supplied by the caller through build. Auth holds the account, a transient
 * password and an AuthType. Authed holds id and token on success, or a code, sub-code and an error
 * message read from a URSException on failure. getAccount reads from the request part.
 */
package com.netease.gl.serviceaccount.model;

import android.text.TextUtils;

import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.URSErrorInfo;
import com.netease.xcrash.Util;

public final class URSAuth extends AbsAuth implements AbsAuth.Auth {
    private static final long serialVersionUID = 1L;

    private URSAuth(Auth auth, Authed authed) {
        super(auth, authed);
    }

    private URSAuth() {
    }

    @Override
    public AbsAuth copy() {
        // The copy comes from the no-argument constructor, so this instance's auth and authed are
        // not passed on.
        return new URSAuth();
    }

    public static URSAuth build(Auth auth, Authed authed) {
        return new URSAuth(auth, authed);
    }

    @Override
    public String getAccount() {
        // The account is taken from the request part; null is returned when auth is not this
        // class's Auth.
        if (auth != null && auth instanceof Auth) {
            return ((Auth) auth).getAccount();
        }

        return null;
    }

    public static final class Auth implements AbsAuth.Auth {
        private static final long serialVersionUID = 1;

        private final String account;
        /**
         * Being transient, password is dropped by Java serialization, and as a final field it
         * stays null in a deserialized Auth.
         */
        private final transient String password;
        private final AuthType authType;

        private Auth(String account, String password, AuthType authType) {
            this.account = account;
            this.password = password;
            this.authType = authType;
        }

        public static Auth build(String account, String password, AuthType authType) {
            return new Auth(account, password, authType);
        }

        public final String getAccount() {
            return account;
        }

        public AuthType getAuthType() {
            return authType;
        }

        public final String getPassword() {
            return password;
        }

        @Override
        public String toString() {
            // Combines the AuthType's name, its getRaw value and the account, separated by Util.d
            // results; the password is not included.
            return authType.name() +
                    Util.d("") +
                    authType.getRaw() +
                    Util.d("") +
                    account;
        }

    }

    public static final class Authed implements AbsAuth.Authed {
        private static final long serialVersionUID = 1L;

        private final String id;
        private final String token;
        private String originSourceProduct;
        /**
         * Both ints are transient, so after deserialization code and subCode read 0 and isSuccess
         * returns false even for a result built as successful; id, token, originSourceProduct and
         * errorMsg are kept.
         */
        private transient int subCode;
        private transient int code;
        private String errorMsg;

        private Authed(int code) {
            this.code = code;
            // Error results get empty strings rather than null, and id and token are final, so
            // results from this constructor never return null from getId or getToken.
            id = "";
            token = "";
        }

        private Authed(String id, String token) {
            // 200 is the value isSuccess tests; for example build("u1", "t1") gives isSuccess()
            // true, while build(401) gives false.
            this.code = 200;
            this.id = id;
            this.token = token;
        }

        public static Authed build(int code) {
            return new Authed(code);
        }

        public static Authed build(String id, String token) {
            return new Authed(id, token);
        }

        /**
         * The order is code through the constructor, then subCode, then errorMsg; for example
         * buildError(460, 1, new Object()) keeps code 460 and subCode 1 but leaves errorMsg null,
         * since only a URSException is read.
         */
        public static Authed buildError(int code,int subCode,Object error) {
           URSAuth.Authed ursAuthed = new Authed(code);
           ursAuthed.setSubCode(subCode);
           ursAuthed.setErrorInfo(error);
           return ursAuthed;
        }

        public final int getCode() {
            return code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public final String getId() {
            return id;
        }

        public String getOriginSourceProduct() {
            return originSourceProduct;
        }

        public final int getSubCode() {
            return subCode;
        }

        public final String getToken() {
            return token;
        }

        public final boolean isSuccess() {
            return code == 200;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setErrorInfo(Object errorInfo) {
            // errorMsg changes only when errorInfo is a URSException whose URSErrorInfo has a
            // non-empty getCnMsg; otherwise, null included, the previous value stays.
            if (errorInfo instanceof URSException) {
                URSErrorInfo urslost = ((URSException) errorInfo).getUrsErrorInfo();
                if (urslost != null && !TextUtils.isEmpty(urslost.getCnMsg())) {
                    this.errorMsg = urslost.getCnMsg();
                }
            }
        }

        public void setOriginSourceProduct(String originSourceProduct) {
            this.originSourceProduct = originSourceProduct;
        }

        public void setSubCode(int subCode) {
            this.subCode = subCode;
        }

        @Override
        public String toString() {
            // id and token are joined after Util.d results; code, subCode and errorMsg are not
            // shown.
            return Util.d("") +
                    id +
                    Util.d("") +
                    token;
        }
    }

}
