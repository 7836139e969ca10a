// Stand-in for the LightPlay cloud-gaming SDK (lightplay): told of the session's status changes.
package lightplay;

public interface StatusListener {
    void onStatus(int action, int key, int value, int info, String rawMessage);
}
