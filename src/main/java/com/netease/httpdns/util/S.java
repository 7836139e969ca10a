package com.netease.httpdns.util;

import com.netease.android.extension.log.NLogger;

/**
 * The SDK's shared logger: callers check S.LOG.showLog() before building their messages.
 */
public class S {
    public static final NLogger LOG = new NLogger("HttpDns");
}
