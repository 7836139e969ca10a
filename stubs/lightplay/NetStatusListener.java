// Stand-in for the LightPlay cloud-gaming SDK (lightplay): told of the stream's network figures.
package lightplay;

public interface NetStatusListener {
    void onNetStatus(NetStatus status);
}
