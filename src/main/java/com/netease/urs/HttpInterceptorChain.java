package com.netease.urs;

import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The URS SDK's request executor: runs each request on the pool through the interceptors in the
 * order they were added, sends it with HttpURLConnection, and hands the parsed body to the
 * callback.
 */
public class HttpInterceptorChain {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;

    private final HttpClient2 threadPool;
    private final List<Interceptor2> interceptors = new ArrayList<>();

    public HttpInterceptorChain(HttpClient2 threadPool) {
        this.threadPool = threadPool;
    }

    public HttpInterceptorChain addInterceptor(Interceptor2 interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    public int getReadTimeout() {
        return READ_TIMEOUT;
    }

    public <T> void enqueue(final HttpRequest2 request, final TypedCallback<T> callback) {
        threadPool.execute(new NamedRunnable(request.getTag()) {
            @Override
            public void run() {
                call(request, callback);
            }
        });
    }

    public <T> void execute(HttpRequest2 request, TypedCallback<T> callback) {
        enqueue(request, callback);
    }

    public <T> void send(HttpRequest2 request, TypedCallback<T> callback) {
        enqueue(request, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void call(HttpRequest2 request, TypedCallback<T> callback) {
        NetResponse response;
        T result;
        try {
            request.setClient(this);
            List<Interceptor2> all = new ArrayList<>(interceptors);
            all.add(new HttpUrlConnectionInterceptor());
            response = new InterceptorChain(all, 0, request).proceed(request);
            Type type = callback == null ? null : callback.getType();
            String body = response.getBody();
            if (body == null || type == null || type == Object.class) {
                result = (T) body;
            } else if (type == String.class) {
                result = (T) body;
            } else {
                result = GsonHelper.INSTANCE.responseDataGson.get().fromJson(body, type);
            }
        } catch (URSException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(URSException.create(772001, "网络请求异常", e));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(response.getCode(), result);
        }
    }
}
