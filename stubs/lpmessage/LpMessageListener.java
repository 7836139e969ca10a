// Stand-in for the LightPlay message SDK (lpmessage): told of the cloud game's messages.
package lpmessage;

public interface LpMessageListener {
    void onReceiveMessage(LpMessage lpMessage);
}
