/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk.api), which no registry serves: the members the
 * app calls. Sharing hands the message to the Yixin app, when installed, as a plain send intent.
 */
package im.yixin.sdk.api;

public class SendMessageToYX {
    public static class Req {
        public static final int kSceneSession = 0;
        public static final int kSceneTimeline = 1;

        public String transaction;
        public YXMessage message;
        public int scene;
    }
}
