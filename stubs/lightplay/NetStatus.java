// Stand-in for the LightPlay cloud-gaming SDK (lightplay): the stream's network figures.
package lightplay;

public class NetStatus {
    public long delay;
    public float packetLossRate;
}
