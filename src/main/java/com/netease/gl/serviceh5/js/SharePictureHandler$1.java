/*
 * Gson type token for JsResult<String>; the picture-share handler uses it when the cached file is
 * missing or unreadable.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;

import jsmodel.JsResult;

    class SharePictureHandler$1 extends TypeToken<JsResult<String>> {
        final SharePictureHandler this$1;

        SharePictureHandler$1(SharePictureHandler this$1) {
            super();
            this.this$1 = this$1;
        }
    }
