/*
 * A Gson TypeToken subclass capturing Result<String> so the full generic type is readable at
 * runtime; keeps its enclosing handler.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$44$1 extends TypeToken<Result<String>> {
    final WebHandlerRegisterHelper$44 handler;

    WebHandlerRegisterHelper$44$1(WebHandlerRegisterHelper$44 handler) {
        this.handler = handler;
    }
}
