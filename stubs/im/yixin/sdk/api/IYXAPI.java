/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk.api), which no registry serves: the members the
 * app calls. Sharing hands the message to the Yixin app, when installed, as a plain send intent.
 */
package im.yixin.sdk.api;

public interface IYXAPI {
    boolean registerApp();

    boolean isYXAppInstalled();

    boolean sendRequest(SendMessageToYX.Req request);
}
