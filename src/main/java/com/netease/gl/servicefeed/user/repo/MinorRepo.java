/*
 * Declares the operations that set or clear the minor-mode password ciphertext, each delivering a
 * SimpleResult asynchronously.
 */
package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.servicefeed.user.bean.SimpleResult;

import io.reactivex.Observable;

public interface MinorRepo {
    Observable<SimpleResult> savePasswordCiphertext(String password, String oldPassword);

    Observable<SimpleResult> clearPasswordCiphertext(String password);
}
