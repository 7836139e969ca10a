/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk.api), which no registry serves: the members the
 * app calls. Sharing hands the message to the Yixin app, when installed, as a plain send intent.
 */
package im.yixin.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class YXAPIFactory {
    static final String PACKAGE = "im.yixin";

    public static IYXAPI createYXAPI(final Context context, final String appId) {
        return new IYXAPI() {
            @Override
            public boolean registerApp() {
                return appId != null && appId.length() > 0;
            }

            @Override
            public boolean isYXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendRequest(SendMessageToYX.Req request) {
                if (request == null || request.message == null || !isYXAppInstalled()) {
                    return false;
                }
                YXMessage message = request.message;
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE).setType("text/plain")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
                String text = message.description;
                if (message.messageData != null && message.messageData.text() != null) {
                    text = text == null ? message.messageData.text() : text + "\n" + message.messageData.text();
                }
                intent.putExtra(Intent.EXTRA_TEXT, text);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
