package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.servicefeed.user.bean.SimpleResult;

import reactive.RxObservable;

public interface MinorRepo {
    RxObservable<SimpleResult> savePasswordCiphertext(String password, String oldPassword);

    RxObservable<SimpleResult> clearPasswordCiphertext(String password);
}
