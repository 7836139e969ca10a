package com.netease.gl.mkey.core;

/**
 * The key's one-time codes: the code for now, its progress through its period and the server
 * time they are counted in.
 */
public interface IOtpLib {
    long getCurrentProgress(long timeOffset);

    long getMaxProgress(long timeOffset);

    String getOtpAndUse(long timeOffset, String masterId, String key);

    String getOtpString(long timeOffset, String masterId, String key);

    int getOtpValue(long now, long masterId, byte[] key);

    int getRefreshLimit();

    long getServerTime(long timeOffset);

    long getServerTimeMS(long timeOffset);

    long getServerTimeMS(long now, long timeOffset);

    long getServerTimeOffset(long timeOffset);

    boolean refreshOtp(long timeOffset);

    void setRefreshLimit(int refreshLimit);
}
