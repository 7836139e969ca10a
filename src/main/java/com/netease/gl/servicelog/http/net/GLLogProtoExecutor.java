/*
 * Runs a GLLogProto inside an Observable built by Rx2Creator, using the GLLogClient given at
 * construction. The blocking network work happens when the wrapped Callable is invoked. The same
 * proto instance is then emitted so the subscriber can read its status code.
 */
package com.netease.gl.servicelog.http.net;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;

import java.util.concurrent.Callable;

public class GLLogProtoExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GLLogClient client;

    public GLLogProtoExecutor(GLLogClient client) {
        this.client = client;
    }

    public <T extends GLLogProto> Observable<T> rxExecute(final T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 115108, new Class[]{GLLogProto.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return Rx2Creator.createObservable(new Callable<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.util.concurrent.Callable
            public T call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115110, new Class[0], Object.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                // Transport failures do not surface as Rx errors: proto turns them into -1, so
                // subscribers check getCode on the emitted proto.
                return executeProto();
            }

            private T executeProto() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115109, new Class[0], GLLogProto.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                // execute stores the status in the proto itself, which is why the proto, not a
                // code, is returned.
                proto.execute(client);
                return proto;
            }
        });
    }
}
