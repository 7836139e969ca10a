package com.netease.gl.serviceuser.repo;

import java.util.List;

public interface MiscRepo {

    void init();

    void addLatestUid(String uid);

    List<String> getLatestUids();
}
