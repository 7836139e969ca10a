/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk.api), which no registry serves: the members the
 * app calls. Sharing hands the message to the Yixin app, when installed, as a plain send intent.
 */
package im.yixin.sdk.api;

import android.graphics.Bitmap;

public class YXImageMessageData implements YXMessage.YXMessageData {
    public Bitmap image;

    public YXImageMessageData(Bitmap image) {
        this.image = image;
    }

    @Override
    public String text() {
        return null;
    }
}
