/*
 * Holds the login SDK's configuration, assembled once through the nested chained builder and then
 * read through getters, plus a link to a URSInstance that supplies live login state. Static
 * device, host and key-file values are copied from the builder when the config is built, and most
 * of them cannot change afterwards. Language, location, account type and the instance link stay
 * mutable after build. Every getter that reads user or device data through the instance returns
 * null until setDavinciInstance has been called. The account-type helpers classify a token or
 * account name by its text prefix alone.
 */
package com.netease.loginapi;

import android.content.Context;
import android.text.TextUtils;

import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.expose.SDKInitException;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.privacy.PrivacyLevel;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.urs.URSInstance;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.URSConfig;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;
import com.netease.urs.utils.LogcatUtils;

import java.lang.reflect.Method;

public class NEConfig {
    /**
     * Public, static and not final, so any caller can reassign these; getInitWay returns whatever
     * NEW_INIT_WAY holds at the time of the call.
     */
    public static int NEW_INIT_WAY = 2;
    public static int OLD_INIT_WAY = 1;
    /**
     * SDK版本号
     */
    public static String SDK_VERSION = "1.6.4";
    /**
     * Also public static and not final, so it can be reassigned at runtime like the init-way
     * values.
     */
    public static int SDK_VERSION_CODE = 1;

    /**
     * Private, so build() is the only way to get an instance; it copies every builder field.
     * mLoginOptions is not among them and starts as UNKNOWN, and mURSInstance stays null until
     * setDavinciInstance runs.
     */
    private NEConfig(NEConfigBuilder builder) {
        SDK_DEBUG = builder.SDK_DEBUG;
        useIpv6 = builder.useIpv6;
        currentHost = builder.currentHost;
        mAccessId = builder.mAccessId;
        mProduct = builder.mProduct;
        mAndroidId = builder.mAndroidId;
        mMAC = builder.mMAC;
        mImei = builder.mImei;
        mSimOperatorName = builder.mSimOperatorName;
        p_uniqueID = builder.p_uniqueID;
        p_uniqueID_cf = builder.p_uniqueID_cf;
        httpDnsEnable = builder.httpDnsEnable;
        mPrivacyLevel = builder.mPrivacyLevel;
        ursServerPublicDatPath = builder.ursServerPublicDatPath;
        ursClientPrivateDatPath = builder.ursClientPrivateDatPath;
        appSign = builder.appSign;
        metaLoginDataFromBusiness = builder.metaLoginDataFromBusiness;
        captchaConfigBuilder = builder.captchaConfigBuilder;
        isMigrateMultiProductHistoriesOnly = builder.isMigrateMultiProductHistoriesOnly;
        localSecurityMode = builder.localSecurityMode;
        language = builder.language;
        enableLocation = builder.enableLocation;
    }

    /**
     * 登录方式
     */
    private LoginOptions.AccountType mLoginOptions = LoginOptions.AccountType.UNKNOWN;
    /**
     * 语言
     */
    private String language;

    /**
     * 接口请求地址
     */
    private final String currentHost;
    /**
     * 是否开启SDK Debug模式
     */
    private final boolean SDK_DEBUG;

    /**
     * 是否使用 IPV6
     */
    private final boolean useIpv6;

    /**
     * 帐号分配的ID
     */
    private final String mAccessId;

    /**
     * 产品名
     */
    private final String mProduct;

    /**
     * Both key-file paths are null if their builder setters were never called; a value can never
     * be empty, because those setters throw on null or empty input.
     */
    private String ursClientPrivateDatPath;
    private String ursServerPublicDatPath;

    /**
     * 帐号分配的ID 验证签名
     */
    private String appSign;

    /**
     * android id
     */
    private final String mAndroidId;

    /**
     * 手机设备MAC
     */
    private final String mMAC;

    /**
     * imei
     */
    private final String mImei;

    /**
     * sim卡运行商名称
     */
    private final String mSimOperatorName;

    /**
     * 设备唯一ID
     */
    private final String p_uniqueID;

    /**
     * 设备唯一ID的cf值
     */
    private final String p_uniqueID_cf;


    /**
     * Takes the builder's value, which defaults to true, so HttpDns stays on unless
     * setHttpDnsEnable(false) was called.
     */
    private final boolean httpDnsEnable;
    /**
     * 隐私级别
     */
    private final PrivacyLevel mPrivacyLevel;

    /**
     * Unlike most fields, this is mutable after build through setEnableLocation. It starts with
     * the builder's value.
     */
    private boolean enableLocation;

    /**
     * 暴露帐号SDK内部元数据给业务方处理的对象
     */
    private MetaLoginDataFromBusiness metaLoginDataFromBusiness;

    /**
     * These three come straight from the builder and may be null when their setters were not used.
     */
    private URSConfig.LocalSecurityMode localSecurityMode;
    private CaptchaConfiguration.Builder captchaConfigBuilder;

    private boolean isMigrateMultiProductHistoriesOnly;

    /**
     * The instance that backs the login and device getters; null until setDavinciInstance is
     * called, and replaceable at any time.
     */
    private URSInstance mURSInstance;

    /**
     * Every setter returns this so calls can be chained. No field is required at build time; the
     * only checks are the three eager ones in setAppSign and the two key-file path setters, which
     * throw when they are called.
     */
    public static class NEConfigBuilder implements Reserved {
        private boolean SDK_DEBUG;
        private boolean useIpv6;
        private String appSign;
        private String currentHost;
        private String language;
        private String mAccessId;
        private String mProduct;
        private String mAndroidId;
        private String mMAC;
        private String mImei;
        private String mSimOperatorName;
        private String p_uniqueID;
        private String p_uniqueID_cf;
        /**
         * HttpDns 默认开启
         */
        private boolean httpDnsEnable = true;
        /**
         * Used unless setPrivacyLevel is called; that setter also accepts null, which replaces
         * this default.
         */
        private PrivacyLevel mPrivacyLevel = PrivacyLevel.LOOSE;

        private String ursClientPrivateDatPath;
        private String ursServerPublicDatPath;
        private MetaLoginDataFromBusiness metaLoginDataFromBusiness;
        private boolean enableLocation;

        private URSConfig.LocalSecurityMode localSecurityMode;
        private CaptchaConfiguration.Builder captchaConfigBuilder;

        private boolean isMigrateMultiProductHistoriesOnly;

        /**
         * SDK是否开启debug
         */
        public NEConfigBuilder openSdkDebug() {
            // Same effect as setDebug(true), which can also switch debug off again.
            SDK_DEBUG = true;
            return this;
        }

        public NEConfigBuilder setDebug(boolean debug) {
            SDK_DEBUG = debug;
            return this;
        }

        /**
         * 设置帐号分配的ID
         *
         * @param accessId 帐号分配的ID
         */
        public NEConfigBuilder accessId(String accessId) {
            this.mAccessId = accessId;
            return this;
        }

        /**
         * 设置产品名
         *
         * @param product 业务分配的产品名
         */
        public NEConfigBuilder product(String product) {
            this.mProduct = product;
            return this;
        }

        /**
         * android id
         *
         * @param androidId androidId
         */
        public NEConfigBuilder setAndroidId(String androidId) {
            this.mAndroidId = androidId;
            return this;
        }

        /**
         * 设置appId验证签名
         *
         * @param appSign signature
         */
        public NEConfigBuilder setAppSign(String appSign) {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either one
            // aborts setup with SDKInitException before the field is assigned.
            if (TextUtils.isEmpty(appSign)) {
                throw new SDKInitException("无法创建SDK[appSign为空]");
            }
            this.appSign = appSign;
            return this;
        }

        public NEConfigBuilder setCaptchaConfigBuilder(CaptchaConfiguration.Builder builder) {
            this.captchaConfigBuilder = builder;
            return this;
        }

        /**
         * 设置服务器host地址
         */
        public NEConfigBuilder setHost(String host) {
            this.currentHost = host;
            return this;
        }

        /**
         * 设置是否开启HttpDns，默认开启
         */
        public NEConfigBuilder setHttpDnsEnable(boolean enable) {
            httpDnsEnable = enable;
            return this;
        }

        /**
         * mImei设备号
         *
         * @param imei mImei
         */
        public NEConfigBuilder setImei(String imei) {
            this.mImei = imei;
            return this;
        }

        public NEConfigBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public NEConfigBuilder setLocalSecurityMode(URSConfig.LocalSecurityMode localSecurityMode) {
            this.localSecurityMode = localSecurityMode;
            return this;
        }

        /**
         * 设置mac地址
         *
         * @param mac mac地址
         */
        public NEConfigBuilder setMAC(String mac) {
            this.mMAC = mac;
            return this;
        }


        /**
         * 设置 MetaLoginDataFromBusiness，暴露数据给业务方处理
         */
        public NEConfigBuilder setMetaLoginDataFromBusiness(MetaLoginDataFromBusiness metaLoginDataFromBasiness) {
            this.metaLoginDataFromBusiness = metaLoginDataFromBasiness;
            return this;
        }


        public NEConfigBuilder setPrivacyLevel(PrivacyLevel privacyLevel) {
            this.mPrivacyLevel = privacyLevel;
            return this;
        }

        /**
         * sim卡运行商名称
         *
         * @param name sim卡运行商名称
         */
        public NEConfigBuilder setSimOperatorName(String name) {
            this.mSimOperatorName = name;
            return this;
        }

        /**
         * 设置 ursClientPrivateDat路径
         */
        public NEConfigBuilder setUrsClientPrivateDatPath(String ursClientPrivateDatPath) {
            // Same eager check as appSign: a null or empty path throws here, not in build().
            if (TextUtils.isEmpty(ursClientPrivateDatPath)) {
                throw new SDKInitException("无法创建SDK[ursClientPrivateDatPath为空]");
            }
            this.ursClientPrivateDatPath = ursClientPrivateDatPath;
            return this;
        }

        /**
         * 设置 ursServerPublicDatPath路径
         */
        public NEConfigBuilder setUrsServerPublicDatPath(String ursServerPublicDatPath) {
            if (TextUtils.isEmpty(ursServerPublicDatPath)) {
                throw new SDKInitException("无法创建SDK[ursServerPublicDatPath为空]");
            }
            this.ursServerPublicDatPath = ursServerPublicDatPath;
            return this;
        }

        /**
         * 设备唯一ID
         */
        public NEConfigBuilder setDeviceUniqueID(String p_uniqueID, String p_uniqueID_cf) {
            // Both IDs are always set together, so passing null for one clears any earlier value
            // of it.
            this.p_uniqueID = p_uniqueID;
            this.p_uniqueID_cf = p_uniqueID_cf;
            return this;
        }

        public NEConfigBuilder setEnableLocation(boolean enableLocation) {
            this.enableLocation = enableLocation;
            return this;
        }


        /**
         * 是否使用 IPV6
         */

        public NEConfigBuilder setUseIpv6(boolean enable) {
            this.useIpv6 = enable;
            return this;
        }


        public NEConfigBuilder setMigrateMultiProductHistoriesOnly(boolean isMigrateMultiProductHistoriesOnly) {
            this.isMigrateMultiProductHistoriesOnly = isMigrateMultiProductHistoriesOnly;
            return this;
        }


        /**
         * Reads the builder's fields at call time, so each call returns a new, independent config;
         * later setter calls do not change configs already built.
         */
        public NEConfig build() {
            return new NEConfig(this);
        }

        public NEConfigBuilder() {

        }

    }

    /**
     * 设置URSInstance
     */
    public void setDavinciInstance(URSInstance instance) {
        // Every instance-backed getter reads through this reference, so replacing it switches the
        // login state they report.
        mURSInstance = instance;
    }

    /**
     * URSInstance 为空或尚未初始化时返回 true
     *
     * @return true if need mob init
     */
    public boolean needMobInit() {
        // Example: a null instance gives true; an instance whose isInited() is false also gives
        // true; only a set, initialised instance gives false.
        return mURSInstance == null || !mURSInstance.isInited();
    }

    /**
     * Does nothing when no instance is attached; otherwise only the instance's cached app ID is
     * cleared, and the config's own fields are left as they are.
     */
    public void reset() {
        if (mURSInstance != null) {
            mURSInstance.clearAppId();
        }

    }

    //已废弃，固定返回 NEW_INIT_WAY
    public int getInitWay() {
        // Logs an error on every call, then returns the current NEW_INIT_WAY value.
        LogcatUtils.e("getInitWay()已废弃，固定返回NEW_INIT_WAY(2)!");
        return NEW_INIT_WAY;
    }


    /**
     * 获取 ursServerPublicDat 路径
     */
    public String getUrsServerPublicDatPath() {
        return ursServerPublicDatPath;
    }

    public String getUrsClientPrivateDatPath() {
        return ursClientPrivateDatPath;
    }

    /**
     * Unlike the builder-only fields, language can be changed after build.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }


    /**
     * 是否开启SDK Debug模式
     */
    public boolean isDebug() {
        return SDK_DEBUG;
    }

    /**
     * 是否开启 IPV6
     */
    public boolean isUseIpv6() {
        return useIpv6;
    }

    public String getCurrentHost() {
        return currentHost;
    }

    /**
     * appid
     */
    public String getId() {
        // Reads the app ID from the instance's cache; null with no instance, or whatever the cache
        // holds.
        return mURSInstance == null ? null : mURSInstance.getAppIdFromCache();
    }

    public String getAccessId() {
        return mAccessId;
    }

    public String getProduct() {
        return mProduct;
    }


    /**
     * mac地址
     */
    public String getMacAddress() {
        return mMAC;
    }


    public String getAndroidId() {
        return mAndroidId;
    }

    //设备标识
    public String getDeviceId() {
        // Read through the instance's cache as well, so it is null until an instance is attached.
        return mURSInstance == null ? null : mURSInstance.getDeviceIdFromCache();
    }

    public URSConfig.LocalSecurityMode getLocalSecurityMode() {
        return localSecurityMode;
    }

    public CaptchaConfiguration.Builder getCaptchaConfigBuilder() {
        return captchaConfigBuilder;
    }

    public MetaLoginDataFromBusiness getMetaLoginDataFromBusiness() {
        return metaLoginDataFromBusiness;
    }

    public String getImei() {
        return mImei;
    }

    public String getSimOperatorName() {
        return mSimOperatorName;
    }

    public String getP_uniqueID() {
        return p_uniqueID;
    }

    public String getP_uniqueID_cf() {
        return p_uniqueID_cf;
    }

    public boolean isHttpDnsEnable() {
        return httpDnsEnable;
    }

    public boolean isMigrateMultiProductHistoriesOnly() {
        return isMigrateMultiProductHistoriesOnly;
    }

    public PrivacyLevel getPrivacyLevel() {
        return mPrivacyLevel;
    }

    /**
     * Logs out through the instance with two null arguments; with no instance attached the call
     * has no effect.
     */
    public void clearLoginData() {
        if (mURSInstance != null) {
            mURSInstance.logout(null, null);
        }
    }

    /**
     * 获取用户别名帐号
     */
    public String getUserName() {
        String userName = null;
        if (mURSInstance != null) {
            // getUserName, getSSN, getToken and getFlagPass all follow this pattern: null when
            // there is no instance or no login result, otherwise one value from LoginResult. Here
            // it is the alias user.
            LoginResult loginResult = mURSInstance.getLoginResult();
            if (loginResult != null) {
                userName = loginResult.getAliasuser();
            }
        }
        return userName;
    }

    /**
     * 获取用户账号
     */
    public String getSSN() {
        String ssn = null;
        if (mURSInstance != null) {
            LoginResult loginResult = mURSInstance.getLoginResult();
            if (loginResult != null) {
                // The account comes from LoginResult.getUsername, which is a different value from
                // the alias that getUserName returns.
                ssn = loginResult.getUsername();
            }
        }
        return ssn;
    }

    /**
     * 获取用户所登录的token
     */
    public String getToken() {
        String token = null;
        if (mURSInstance != null) {
            LoginResult loginResult = mURSInstance.getLoginResult();
            if (loginResult != null) {
                token = loginResult.getToken();
            }
        }
        return token;
    }

    /**
     * 设置用户登录方式
     */
    public void setAccountType(LoginOptions.AccountType accountType) {
        // Only stored; it is not derived from the token or account name, so it can disagree with
        // getAccountTypeByToken or getAccountTypeBySsn.
        mLoginOptions = accountType;
    }

    /**
     * 用户登录方式
     */
    public LoginOptions.AccountType getAccountType() {
        return mLoginOptions;
    }

    /**
     * URSInstance 为空或尚未初始化时返回 true
     */
    public boolean checkIfInit(final int initWay) {
        // Gives the same result as needMobInit: true when the instance is null or not yet
        // initialised.
        return mURSInstance != null ? !mURSInstance.isInited() : true;
    }


    /**
     * 获取是否设有密码标记
     */
    public String getFlagPass() {
        String flagPass = null;
        if (mURSInstance != null) {
            LoginResult loginResult = mURSInstance.getLoginResult();
            if (loginResult != null) {
                // The password flag is the string "1" or "0", and it is null when no instance or
                // login result exists.
                flagPass = loginResult.hasPassword() ? "1" : "0";
            }
        }
        return flagPass;
    }


    public String getUniqueId(Context ct) {
        if (mURSInstance == null) return null;
        // Reads the unique ID from the instance's own config, not from the p_uniqueID field held
        // here.
        return mURSInstance.getConfig().getpUniqueId();
    }

    public LoginOptions.AccountType getAccountTypeByToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            // The check is case-insensitive. Example: "YD_abc" becomes "yd_abc", which gives
            // MOBILE; "abc123" gives EMAIL; null or empty gives UNKNOWN.
            if (token.toLowerCase().startsWith("yd_")) {
                return LoginOptions.AccountType.MOBILE;
            } else {
                return LoginOptions.AccountType.EMAIL;
            }
        } else {
            return LoginOptions.AccountType.UNKNOWN;
        }
    }

    public LoginOptions.AccountType getAccountTypeBySsn(String ssn) {
        if (!TextUtils.isEmpty(ssn)) {
            // The account-name prefix uses a dot ("yd.") where the token prefix uses an
            // underscore. Example: "YD.138xxx" gives MOBILE and "user@x" gives EMAIL.
            if (ssn.toLowerCase().startsWith("yd.")) {
                return LoginOptions.AccountType.MOBILE;
            } else {
                return LoginOptions.AccountType.EMAIL;
            }
        } else {
            return LoginOptions.AccountType.UNKNOWN;
        }
    }

    private void setTempAppId(String appId) {
        if (this.mURSInstance != null) {
            try {
                // getDeclaredMethod looks only at the runtime class itself, not at its
                // superclasses. setAccessible lets a non-public method be invoked, and any
                // Throwable from the lookup or the call is logged and swallowed, so the caller
                // never sees a failure.
                Method method = this.mURSInstance.getClass().getDeclaredMethod("setTempAppId", new Class[]{String.class});
                method.setAccessible(true);
                method.invoke(this.mURSInstance, new Object[]{appId});
            } catch (Throwable throwable) {
                LogcatUtils.e("NEConfig setTempAppId error", throwable);
            }
        }

    }

    public boolean isEnableLocation() {
        return enableLocation;
    }

    public void setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
    }

    /**
     * Null if setAppSign was never called; it can never be empty, because that setter throws on
     * empty input.
     */
    public String getAppSign() {
        return appSign;
    }

}
