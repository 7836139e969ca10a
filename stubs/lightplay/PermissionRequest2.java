// Stand-in for the LightPlay cloud-gaming SDK (lightplay): the permissions the session asks for; the asker
// is told which were granted.
package lightplay;

public interface PermissionRequest2 {
    String[] getPermissions();

    void onGranted(String[] permissions);
}
