/*
 * Subclasses Gson's TypeToken so the type Result<String>, generics included, survives to runtime
 * for result conversion.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$65$4$3 extends TypeToken<Result<String>> {
    final WebHandlerRegisterHelper$65$4 owner;

    WebHandlerRegisterHelper$65$4$3(WebHandlerRegisterHelper$65$4 owner) {
        this.owner = owner;
    }
}
