/*
 * Receives a string payload; NpmHandlerThread passes each recorded entry's JSON text here.
 */
package app.diagnostics;

public interface DataCallback {
    //刷新数据回调
    void onData(String data);
}
