/*
 * Holds an address as public strings that callers fill in directly. The static ERROR_ADDRESS
 * factory is the only code that sets the private error flag, so a failed lookup can be told apart
 * from an address that is merely empty.
 */
package com.netease.gl.geo.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 位置模型：地址信息
 *
 */
public class YXGAddress implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 国家名称
     */
    public String countryName;

    /**
     * 国家代码即国家国际区号
     */
    public String countryCode;

    /**
     * 省份名称
     */
    public String provinceName;

    /**
     * 城市名称
     */
    public String cityName;

    /**
     * 城市区划代码
     */
    public String cityCode;

    /**
     * 区县名称
     */
    public String districtName;

    /**
     * 街道名称
     */
    public String streetName;

    /**
     * 街道代码
     */
    public String streetCode;
    /**
     * 兴趣点名称
     */
    public String featureName;

    /**
     * 该地址描述：国家 - 省份 - 城市 - 区县 - 街道 - 兴趣点
     */
    public String addrStr;

    /**
     * 定位得到的POI
     */
    public String poi;

    /**
     * Stays false for every instance built with new, because only ERROR_ADDRESS sets it.
     */
    private boolean isError;

    /**
     * Returns a fresh instance each call with all strings left null and isError true, unless the
     * patch proxy supplies the result.
     */
    public static YXGAddress ERROR_ADDRESS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 72981, new Class[0], YXGAddress.class);
        if (result.isSupported) {
            return (YXGAddress) result.result;
        }
        YXGAddress address = new YXGAddress();
        address.isError = true;
        return address;
    }

    public boolean isError() {
        return this.isError;
    }
}
