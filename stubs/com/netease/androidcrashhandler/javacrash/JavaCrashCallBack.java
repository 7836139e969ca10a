// Stand-in for the NetEase crash hunter SDK (com.netease.androidcrashhandler), which no registry serves:
// told of each uncaught Java exception before the process goes on to the previous handler.
package com.netease.androidcrashhandler.javacrash;

public interface JavaCrashCallBack {
    void crashCallBack(Throwable throwable);
}
