/*
 * Gson type token for JsResult<String>; the token observer RegisterHandlerHelper$53 passes it when
 * serializing its 40004 not-found reply.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;

import jsmodel.JsResult;

            class RegisterHandlerHelper$53$1 extends TypeToken<JsResult<String>> {
                final RegisterHandlerHelper$53 this$1;


                RegisterHandlerHelper$53$1(RegisterHandlerHelper$53 this$1) {
                    super();
                    this.this$1 = this$1;
                }
            }
