package com.netease.httpdns.http;

import com.netease.httpdns.module.NAHttpEntity;

import java.util.Map;

/**
 * An HTTP client the host app may hand in through DnsOptions; it then carries every GET request.
 */
public interface IHttpRequest {
    NAHttpEntity doHttpWithGet(String url, Map<String, String> headers);
}
