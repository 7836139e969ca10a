// Stand-in for the LightPlay cloud-gaming SDK (lightplay): asked to request the permissions the session needs.
package lightplay;

public interface PermissionCallback2 {
    void onRequest(PermissionRequest2 request);
}
