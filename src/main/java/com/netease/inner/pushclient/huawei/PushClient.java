/*
 * Static helpers for the Huawei HMS channel. registerPush fetches a push token on a background
 * thread, records it with PushManager under "hms", broadcasts it to the app's own receivers, then
 * requests the AAID, which is only logged. getNotifyMessageFromIntent rebuilds a NotifyMessageImpl
 * from the extras of an intent, and checkHms logs success and calls Huawei.getInst().hmsSuccess().
 */
package com.netease.inner.pushclient.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.push.utils.NotifyMessageImpl;
import com.netease.push.utils.PushLog;

import app.resource.a_2;

import java.io.InputStream;

import l6.d;
import l6.e;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为扩展类
 */
public class PushClient {
    private static final String TAG = "NGPush_Huawei" + PushClient.class.getSimpleName();
    private static HmsInstanceId instan;
    public static final int ZERO = 0;
    private static String token;
    private static HuaweiApiClient client;
    public PushClient() {
        PushLog.i(TAG, "PushClient constructed");
    }

    /**
     * Same broadcast as the one in MessageReceiver: the id goes under "devid", limited to this
     * package and to holders of <package>.permission.ngpush.
     */
    private static void broadcastRegid(Context context, String regid) {
        Intent regIntent = PushClientReceiver.createNewIDIntent();
        regIntent.putExtra("devid", regid);
        regIntent.setPackage(context.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regid);
        context.sendBroadcast(regIntent, context.getPackageName() + ".permission.ngpush");
    }

    public static void checkHms(Context ctx) {
        PushLog.i(TAG, "HMS connect Success");
        Huawei.getInst().hmsSuccess();
    }
    /**
     * Asks HMS for the AAID asynchronously. The onSuccess handler only logs the id and the
     * onFailure handler only logs the failure, so nothing is stored or returned.
     */
    public static void getAAID(Context ctx) {
        HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(ctx);
        hmsInstanceId.getAAID().c(new e<AAIDResult>() {
            @Override
            public void onSuccess(AAIDResult aaidResult) {
                String aaId = aaidResult.getId();
                PushLog.d(TAG, "aaId:" + aaId);

            }
        }).b(new d() {
            @Override
            public void onFailure(Exception e) {
                PushLog.d(TAG, "getAAID failed");
            }
        });
    }

   /**
    * Every extra is copied into extrajson, which becomes the message payload. The "reqid" extra
    * also sets reqId, and an "ngpush" string is parsed into ngjson. Title, message and ext are
    * empty and the notify id is 0.
    */
   public static NotifyMessageImpl getNotifyMessageFromIntent(Intent intent) {
        PushLog.i(TAG, "getNotifyMessageFromIntent");
        BaseBundle bundle = intent.getExtras();
        JSONObject extrajson = new JSONObject();
        JSONObject ngjson = new JSONObject();
        String reqId = "";
        for (String key : bundle.keySet()) {
            PushLog.d(TAG, "extras key=" + key + "extras value=" + bundle.get(key));
            try {
                extrajson.put(key, bundle.get(key));
                if("reqid".equals(key)) {
                    reqId = bundle.getString(key);
                }
                if("ngpush".equals(key)) {
                    ngjson = new JSONObject(bundle.getString(key));
                }
            } catch (JSONException e) {
                // A value that JSONObject rejects skips only that key. An ngpush string that is
                // not valid JSON leaves ngjson as an empty object, though the raw string is
                // already in extrajson.
                e.printStackTrace();
            }
        }
        NotifyMessageImpl message = new NotifyMessageImpl("", "", "",0, reqId ,"", "hms", extrajson.toString(),ngjson);
        return message;
    }

    public static void registerPush(final Context ctx, final String appId) {
        PushLog.i(TAG, "registerPush");
        PushLog.d(TAG, "ctx:" + ctx);
        PushLog.d(TAG, "appId:" + appId);
        // 创建一个新线程
        new Thread() {
            @Override
            public void run() {
                try {
                    PushLog.d(TAG, "HUAWE init");
                    // 配置输入流返回 null
                    a_2.b(ctx).d(new i6.e(ctx) {
                        @Override
                        public InputStream get(Context context) {
                            return null;
                        }
                    });
                    PushLog.d(TAG, "appId:" + appId);
                    // 输入token标识"HCM"
                    String token = HmsInstanceId.getInstance(ctx).getToken(appId, "HCM");
                    PushLog.i(TAG, "token:" + token);
                    // An empty token is neither stored nor broadcast; MessageReceiver.onNewToken
                    // does both steps when a token arrives there.
                    if(!TextUtils.isEmpty(token)) {
                        // 判断token是否为空
                        PushManager.getInstance().setRegistrationID(ctx, "hms", token);
                        // 返回token
                        broadcastRegid(ctx, token);
                    }
                    // 获取aaId
                    getAAID(ctx);
                } catch (Exception e) {
                    // Any failure, including one from getToken, is only logged. getAAID is then
                    // skipped too, because it follows in the same try.
                    PushLog.i(TAG, "getToken failed\n" + e);
                }
            }

        }.start();
    }
}
