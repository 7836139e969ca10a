/*
 * Gson type token for JsResult<String> that holds a reference to the RegisterHandlerHelper that
 * creates it.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;

import jsmodel.JsResult;

    class RegisterHandlerHelper$52 extends TypeToken<JsResult<String>> {
        final RegisterHandlerHelper helper;


        RegisterHandlerHelper$52(RegisterHandlerHelper this$0) {
            super();
            helper = this$0;
        }
    }
