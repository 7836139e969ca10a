/*
 * A Gson TypeToken capturing Result<String>, passed with the error result when handle receives a
 * request without data.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$18$4 extends TypeToken<Result<String>> {
    final WebHandlerRegisterHelper$18 handler;

    WebHandlerRegisterHelper$18$4(WebHandlerRegisterHelper$18 handler) {
        this.handler = handler;
    }
}
