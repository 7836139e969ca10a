/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk.api), which no registry serves: the members the
 * app calls. Sharing hands the message to the Yixin app, when installed, as a plain send intent.
 */
package im.yixin.sdk.api;

public class YXMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public YXMessageData messageData;

    public interface YXMessageData {
        /** The text the message carries (its text or link), or null. */
        String text();
    }
}
