// Stand-in for ShareSDK's WeChat app-extend object (MobTech ShareSDK, not served by any registry).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
