package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import java.io.File;

public interface AttachmentApi {

    /**
     * Seven positional arguments, three of them strings. Returns a AbortableFuture as well as using
     * the callback.
     */
    AbortableFuture uploadAttachment(String str1, String str2, boolean canCallBack, long code, String str4, IMMessage message, com.netease.gl.coreim.chat.common.interfaces.RequestCallback safeCallback);

    /**
     * Uses RequestCallback, not the com.netease.gl.coreim.chat.common.interfaces.RequestCallback taken by uploadAttachment.
     */
    void uploadFile(File file, String fileTok, IMMessage message, RequestCallback callback);

    /**
     * Returns a AbortableFuture, so the caller keeps a handle to the download.
     */
    AbortableFuture downloadAttachment(String versionTok, String versionCode, RequestCallback callBackItem);

    void observeUpload(Observer checkListener, boolean canCallBack);

    void observeDownload(Observer downloadObserver, boolean canCallBack);

    void saveFileToCache(File buf, String fileKey, RequestCallback cb);
}
