package com.netease.gl.mkey.helper;

/**
 * The key's state: whether it is activated, its serial and seed, the server's time offset.
 */
public interface IMkeyManager {
    String getAppSn();

    String getEkeySeed();

    String getEkeySn();

    Long getServerTimeOffset();

    boolean isKeyActivation();

    boolean isOtpDisabled();

    void setPrimaryUrsSignature(String identify);

    void setNgPush();
}
