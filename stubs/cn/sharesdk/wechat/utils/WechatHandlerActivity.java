// Stand-in for ShareSDK's WeChat callback activity (MobTech ShareSDK, not served by any registry):
// the app's WXEntryActivity extends it and takes the messages WeChat hands over.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
