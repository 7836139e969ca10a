package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import com.netease.gl.serviceuser.bean.SimpleResult;
import io.reactivex.Observable;

public interface MinorRepo {

    Observable<SimpleResult> clearPasswordCiphertext(String password);

    Observable<SimpleResult> savePasswordCiphertext(String password, @Nullable String oldPassword);
}
