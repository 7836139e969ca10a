/*
 * Holds the settings an SDK caller supplies (identifiers, key paths, host, device details, privacy
 * and local security choices, a captcha builder and migration data) as plain get/set pairs with no
 * validation. Fields left unset stay null or false, except privacyLevel, which starts at LOOSE,
 * and httpDnsToggle, which starts at true. clone() copies every field by reference and then
 * replaces only the captcha builder with the object CommonUtils2.cloneObject returns. setDebug is
 * the only setter with a side effect: it also passes the flag to LogcatUtils.
 */
package com.netease.urs.model;

import androidx.annotation.NonNull;

import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.urs.CommonUtils2;
import com.netease.urs.annotation.SDKExport;
import com.netease.urs.modules.login.auth.AuthConfig;
import com.netease.urs.modules.migration.MetaLoginDataFromBusiness;
import com.netease.urs.utils.LogcatUtils;

import java.util.List;

/**
 * A mutable bag of options. Lists and objects stored here are kept by reference, so a caller that
 * changes its list after calling setAuthConfigList also changes what this config holds.
 */
@SDKExport
public class URSConfig implements Cloneable {

    /**
     * 产品 ID
     */
    private String productId;
    /**
     * 访问 ID
     */
    private String accessId;
    private String appSign;
    /**
     * 是否处于调试态
     */
    private boolean isDebug;
    /**
     * 公钥路径
     */
    private String publicKeyPath;
    /**
     * 私钥路径
     */
    private String privateKeyPath;
    /**
     * 服务器
     */
    private String host;
    /**
     * android id
     */
    private String androidId;
    private String pUniqueId;
    private String pUniqueIdCf;
    /**
     * 语言
     */
    private String language;
    private String yBusinessId;

    /**
     * 本地安全模式
     */
    private LocalSecurityMode localSecurityMode;

    /**
     * 隐私合规等级
     */
    private PrivacyLevel privacyLevel = PrivacyLevel.LOOSE;

    /**
     * 是否启动 httpdns 功能
     */
    private boolean httpDnsToggle = true;

    /**
     * 是否启用获取位置信息功能
     */
    private boolean enableLocation;

    /**
     * 授权配置列表
     */
    private List<AuthConfig> authConfigList;

    /**
     * MAC地址
     */
    private String macAddress;
    /**
     * IMEI
     */
    private String imei;
    /**
     * 运营商
     */
    private String simOperatorName;

    /**
     * 旧数据迁移
     */
    private MetaLoginDataFromBusiness metaLoginDataFromBusiness;

    /**
     * The only field that clone() treats separately; it is passed through CommonUtils2.cloneObject
     * rather than being shared with the copy.
     */
    private CaptchaConfiguration.Builder captchaConfigBuilder;

    private boolean isMigrateMultiProductHistoriesOnly;

    private boolean isIPV6;


    /**
     * Object.clone is shallow, so the copy shares authConfigList, metaLoginDataFromBusiness and
     * every other reference field with this instance. Only captchaConfigBuilder is swapped for the
     * result of CommonUtils2.cloneObject.
     */
    @NonNull
    @Override
    public URSConfig clone() {
        URSConfig result;
        try {
            result = (URSConfig) super.clone();
            // The cast requires cloneObject to hand back a CaptchaConfiguration.Builder; any other
            // type fails here with a ClassCastException, which the catch below does not handle.
            CaptchaConfiguration.Builder captchaConfigBuilder = (CaptchaConfiguration.Builder) CommonUtils2.cloneObject(this.captchaConfigBuilder);
            result.setCaptchaConfigBuilder(captchaConfigBuilder);
        } catch (CloneNotSupportedException e) {
            LogcatUtils.e("[URSConfig]clone, error", e);
            // On failure the receiver itself is returned, so changes made to the "copy" also
            // change this config.
            result = this;
        }
        return result;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppSign() {
        return appSign;
    }

    public List<AuthConfig> getAuthConfigList() {
        return authConfigList;
    }

    public CaptchaConfiguration.Builder getCaptchaConfigBuilder() {
        return captchaConfigBuilder;
    }

    public String getHost() {
        return host;
    }

    public String getImei() {
        return imei;
    }

    public String getLanguage() {
        return language;
    }

    public LocalSecurityMode getLocalSecurityMode() {
        return localSecurityMode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public MetaLoginDataFromBusiness getMetaLoginDataFromBusiness() {
        return metaLoginDataFromBusiness;
    }

    public PrivacyLevel getPrivacyLevel() {
        return privacyLevel;
    }

    public String getPrivateKeyPath() {
        return privateKeyPath;
    }

    public String getProductId() {
        return productId;
    }

    public String getPublicKeyPath() {
        return publicKeyPath;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public String getpUniqueId() {
        return pUniqueId;
    }

    public String getpUniqueIdCf() {
        return pUniqueIdCf;
    }

    public String getyBusinessId() {
        return yBusinessId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableLocation() {
        return enableLocation;
    }

    public boolean isHttpDnsToggle() {
        return httpDnsToggle;
    }

    public boolean isIPV6() {
        return isIPV6;
    }

    public boolean isMigrateMultiProductHistoriesOnly() {
        return isMigrateMultiProductHistoriesOnly;
    }

    public void setAccessId(@NonNull String accessId) {
        this.accessId = accessId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppSign(@NonNull String appSign) {
        this.appSign = appSign;
    }

    public void setAuthConfigList(List<AuthConfig> authConfigList) {
        this.authConfigList = authConfigList;
    }

    public void setCaptchaConfigBuilder(CaptchaConfiguration.Builder captchaConfigBuilder) {
        this.captchaConfigBuilder = captchaConfigBuilder;
    }

    /**
     * Besides storing the flag, this forwards it to LogcatUtils.setDebug, so logging follows the
     * most recent call on any config. clone() copies the field without calling this setter.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        LogcatUtils.setDebug(isDebug);
    }

    public void setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHttpDnsToggle(boolean httpDnsToggle) {
        this.httpDnsToggle = httpDnsToggle;
    }

    /**
     * Writes the isIPV6 field directly; the parameter has a different name, so no this. qualifier
     * is needed.
     */
    public void setIPV6(boolean ipv6) {
        isIPV6 = ipv6;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalSecurityMode(LocalSecurityMode mode) {
        this.localSecurityMode = mode;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMetaLoginDataFromBusiness(MetaLoginDataFromBusiness metaLoginDataFromBusiness) {
        this.metaLoginDataFromBusiness = metaLoginDataFromBusiness;
    }

    public void setMigrateMultiProductHistoriesOnly(boolean migrateMultiProductHistoriesOnly) {
        isMigrateMultiProductHistoriesOnly = migrateMultiProductHistoriesOnly;
    }

    public void setPrivacyLevel(PrivacyLevel privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public void setPrivateKeyPath(@NonNull String privateKeyPath) {
        this.privateKeyPath = privateKeyPath;
    }

    public void setProductId(@NonNull String productId) {
        this.productId = productId;
    }

    public void setPublicKeyPath(@NonNull String publicKeyPath) {
        this.publicKeyPath = publicKeyPath;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setpUniqueId(String pUniqueId) {
        this.pUniqueId = pUniqueId;
    }

    public void setpUniqueIdCf(String pUniqueIdCf) {
        this.pUniqueIdCf = pUniqueIdCf;
    }

    public void setyBusinessId(String yBusinessId) {
        this.yBusinessId = yBusinessId;
    }

    /**
     * 本地安全模式
     */
    public enum LocalSecurityMode {
        /**
         * 性能优先
         */
        PERFORMANCE_PREFER,
        /**
         * 安全优先
         */
        SECURITY_PREFER
    }

}
