/*
 * Gson type token for Result<String>, used by UserInfoObserver to serialize the error reply when
 * its step throws.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class UserInfoErrorType extends TypeToken<Result<String>> {
    final UserInfoObserver userInfoObserver;
    UserInfoErrorType(UserInfoObserver userInfoObserver) {
        this.userInfoObserver = userInfoObserver;
    }
}
