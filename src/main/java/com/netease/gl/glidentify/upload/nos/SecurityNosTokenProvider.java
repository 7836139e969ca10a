package com.netease.gl.glidentify.upload.nos;

import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.upload.UploadInfo;

/** Gets the upload token of a file from the server, and makes the url of an uploaded file. */
public abstract class SecurityNosTokenProvider {

    /** Hears the token asked for a file. */
    public interface AsyncTokenGetter {
        void onToken(UploadInfo info, GLResult<NosTokenInfo> nosTokenInfoGLResult);
    }

    public abstract String toNosUrl(NosTokenInfo nosTokenInfo);

    public abstract void pickNewApiToken(UploadInfo uploadInfo, AsyncTokenGetter asyncTokenGetter);
}
