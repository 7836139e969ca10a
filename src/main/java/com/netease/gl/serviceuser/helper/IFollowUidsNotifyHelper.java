package com.netease.gl.serviceuser.helper;

import java.util.List;

public interface IFollowUidsNotifyHelper {

    void addFollowChangedListener(NotifyFollowUidsChanged listener);

    List<String> getFollowedUid();

    void removeFollowChangedListener(NotifyFollowUidsChanged listener);

    void update(List<String> users);
}
