/*
 * An entry activity that receives callbacks from the WeChat SDK. Both onCreate and onNewIntent log
 * the incoming intent and then pass it to an IWXAPI, which calls back onReq or onResp. A
 * show-message request becomes a launch of WelcomeInitActivity, sometimes carrying a link read
 * from the message's JSON extension. A response is posted on the event bus, and then the activity
 * finishes. The ShareSDK handler callbacks either log an extension payload or open the app's own
 * launch intent.
 */
package com.netease.gl.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.event.WeChatOnRespEvent;
import com.netease.gl.service.base.util.IntentLogUtil;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136709, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d("") + IntentLogUtil.INSTANCE.logFullContent(getIntent()));
        // The app id comes from Util.d, and the false argument turns off the SDK's signature
        // check.
        api = WXAPIFactory.createWXAPI(this, Util.d(""), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 136710, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d("") + IntentLogUtil.INSTANCE.logFullContent(intent));
        // setIntent runs before handling, so later getIntent calls return this intent rather than
        // the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 136711, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type 4 requests that are ShowMessageFromWX.Req are acted on. Any other request goes
        // straight to finish().
        if (req.getType() == 4) {
            if (req instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
                com.tencent.mm.opensdk.modelmsg.WXMediaMessage wxMsg = wxReq.message;
                if (wxMsg == null) {
                    return;
                }

                try {
                    String ext = wxMsg.messageExt;
                    // A missing or malformed extension, or an absent key, throws from the JSON
                    // parser or from getString and lands in the catch, so nothing is launched.
                    JSONObject jsonObject = new JSONObject(ext);
                    if (TextUtils.equals(jsonObject.getString(Util.d("")), Util.d(""))) {
                        String linkUri = jsonObject.getString(Util.d(""));
                        // When the marker matches but the link is empty, no activity is started.
                        if (!TextUtils.isEmpty(linkUri)) {
                            Intent intent = new Intent(this, WelcomeInitActivity.class);
                            intent.setAction(Util.d(""));
                            intent.setData(Uri.parse(linkUri));
                            // CLEAR_TOP clears whatever sits above an existing WelcomeInitActivity
                            // in its task, and only this link branch uses it. NEW_TASK is set in
                            // both branches.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Any other marker value still opens WelcomeInitActivity, but with no data
                        // and without clearing the stack.
                        Intent intent = new Intent(this, WelcomeInitActivity.class);
                        intent.setAction(Util.d(""));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 136712, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw response is handed to event-bus subscribers inside a WeChatOnRespEvent, so this
        // activity does no handling of the result itself.
        EventbusUtil.post(new WeChatOnRespEvent(resp));
        finish();
    }


    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (PatchProxy.proxy(new Object[]{wxMediaMessage}, this, changeQuickRedirect, false, 136714, new Class[]{WXMediaMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only app-extend media objects are logged. Any other message, or a null one, is ignored.
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            String logPrefix = Util.d("");
            LogUtil.d(Util.d(""), logPrefix + obj.extInfo);
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (PatchProxy.proxy(new Object[]{wxMediaMessage}, this, changeQuickRedirect, false, 136713, new Class[]{WXMediaMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the package's own launcher intent, which brings the app to the front.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }
}
