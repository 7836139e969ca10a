// Stand-in for the LightPlay message SDK (lpmessage): the answer to a sent message.
package lpmessage;

public interface LpMessageResultCallback {
    void onResult(boolean success, String result);
}
