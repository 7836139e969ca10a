// Stand-in for the LightPlay cloud-gaming SDK (lightplay): told when the game is prepared.
package lightplay;

public interface Listener2 {
    void onPrepared();
}
