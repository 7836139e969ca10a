/*
 * Gson type token for JsResult<String>; the picture-share handler uses it for the invalid-params
 * reply when request data is missing.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;

import jsmodel.JsResult;

    class SharePictureHandler$3 extends TypeToken<JsResult<String>> {
        final SharePictureHandler this$1;

        SharePictureHandler$3(SharePictureHandler this$1) {
            super();
            this.this$1 = this$1;
        }
    }
