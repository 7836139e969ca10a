package com.netease.gl.servicedebug.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds, per request id (the OkHttp request's tag), the record of the request and the trace of its stages
 * until the client drops them.
 */
public class IDataPoolHandleImpl {
    private static final IDataPoolHandleImpl INSTANCE = new IDataPoolHandleImpl();

    private final Map<String, NetworkFeedBean> feeds = new ConcurrentHashMap<>();
    private final Map<String, NetworkTraceBean> traces = new ConcurrentHashMap<>();

    public static IDataPoolHandleImpl getInstance() {
        return INSTANCE;
    }

    public NetworkFeedBean getNetworkFeedModel(String requestId) {
        return feeds.computeIfAbsent(requestId, id -> {
            NetworkFeedBean bean = new NetworkFeedBean();
            bean.setRequestId(id);
            bean.setCreateTime(System.currentTimeMillis());
            return bean;
        });
    }

    public NetworkTraceBean getNetworkTraceModel(String requestId) {
        return traces.computeIfAbsent(requestId, id -> {
            NetworkTraceBean bean = new NetworkTraceBean();
            bean.setId(id);
            return bean;
        });
    }

    /**
     * The trace of request {@code requestId}, else the newest trace not yet followed whose url starts like
     * {@code url} (without its query).
     */
    public NetworkTraceBean findTraceBeanByUrlPrefix(String url, String requestId) {
        NetworkTraceBean own = traces.get(requestId);
        if (own != null || url == null) {
            return own;
        }
        int query = url.indexOf('?');
        String prefix = query < 0 ? url : url.substring(0, query);
        NetworkTraceBean found = null;
        for (NetworkTraceBean bean : traces.values()) {
            if (!bean.isFollowed() && bean.getUrl() != null && bean.getUrl().startsWith(prefix)
                    && (found == null || bean.getTime() > found.getTime())) {
                found = bean;
            }
        }
        return found;
    }

    public void removeNetworkFeedData(String requestId) {
        if (requestId == null) {
            return;
        }
        feeds.remove(requestId);
        traces.remove(requestId);
    }
}
