// Stand-in for ShareSDK's WeChat message (MobTech ShareSDK, not served by any registry): what a
// WeChat request to the app carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
