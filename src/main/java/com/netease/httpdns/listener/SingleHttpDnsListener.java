package com.netease.httpdns.listener;

import java.util.List;

public interface SingleHttpDnsListener {
    void onIpsParsed(List<String> ips);

    void onIpParsed(String ip);
}
