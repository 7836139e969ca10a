/*
 * Gson type token for JsResult<String>; the download-URL handler passes it when serializing its
 * parameter-error reply.
 */
package com.netease.gl.serviceh5.js;

import com.google.gson.reflect.TypeToken;

import jsmodel.JsResult;

    class OpenDownloadUrlHandler$1 extends TypeToken<JsResult<String>> {
        final OpenDownloadUrlHandler this$1;

        OpenDownloadUrlHandler$1(OpenDownloadUrlHandler this$1) {
            super();
            this.this$1 = this$1;
        }
    }
