package com.netease.httpdns.provider.receiver.handler;

import com.netease.httpdns.provider.receiver.request.BroadcastRequest;

public interface IReceiveHandler<T extends BroadcastRequest> {
    void handle(T broadcastRequest);
}
