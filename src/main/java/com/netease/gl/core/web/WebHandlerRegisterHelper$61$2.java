/*
 * Captures the generic type Result<String> for the outer handler's Gson serialization, keeping a
 * reference to that handler.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$61$2 extends TypeToken<Result<String>> {
    final WebHandlerRegisterHelper$61 outer;

    WebHandlerRegisterHelper$61$2(WebHandlerRegisterHelper$61 outer) {
        this.outer = outer;
    }
}
