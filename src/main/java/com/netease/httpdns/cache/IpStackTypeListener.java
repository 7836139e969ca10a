package com.netease.httpdns.cache;

import com.netease.httpdns.module.IpStackType;

public interface IpStackTypeListener {
    void onIpStackTypeChange(IpStackType ipStackType);
}
