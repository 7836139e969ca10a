package com.netease.gl.serviceuser.helper;

import java.util.List;

public interface IFollowUidsNotifyHelper {

    interface NotifyFollowUidsChanged {
        void onChange(List<String> uids);
    }

    void addFollowChangedListener(NotifyFollowUidsChanged listener);

    List<String> getFollowedUid();

    void removeFollowChangedListener(NotifyFollowUidsChanged listener);

    void update(List<String> users);
}
