// Stand-in for the LightPlay cloud-gaming SDK (lightplay): told of the session's errors.
package lightplay;

public interface ErrorListener2 {
    void onError(int code, int ecode, String msg);
}
