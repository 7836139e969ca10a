package com.netease.epay.lib.sentry;

import java.util.HashMap;

/**
 * What EpaySentry.init is given: the DSN, the user the events are about, the device details
 * added to each event, and whether the client logs.
 */
public class SentryOptions {
    private String dsn;
    private HashMap<String, String> userInfo = new HashMap<>();
    private boolean debug;
    private IDeviceInfoPopulate deviceInfoPopulate;

    public SentryOptions setDsn(String dsn) {
        this.dsn = dsn;
        return this;
    }

    public String getDsn() {
        return dsn;
    }

    public SentryOptions setUserInfo(HashMap<String, String> userInfo) {
        this.userInfo = userInfo == null ? new HashMap<String, String>() : userInfo;
        return this;
    }

    public HashMap<String, String> getUserInfo() {
        return userInfo;
    }

    public SentryOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SentryOptions setDeviceInfoPopulate(IDeviceInfoPopulate deviceInfoPopulate) {
        this.deviceInfoPopulate = deviceInfoPopulate;
        return this;
    }

    public IDeviceInfoPopulate getDeviceInfoPopulate() {
        return deviceInfoPopulate;
    }

    /** The logger given to init while debugging, else none. */
    public EpaySentry.ILogger getLogger() {
        EpaySentry.ILogger logger = EpaySentry.getLogger();
        return debug && logger != null ? logger : EpaySentry.NoLogger.INSTANCE;
    }
}
