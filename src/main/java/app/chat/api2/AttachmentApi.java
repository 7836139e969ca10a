package app.chat.api2;

import callback.RequestTask;
import callback.ResultCallback;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.RequestCallback;

import java.io.File;

public interface AttachmentApi {

    /**
     * Seven positional arguments, three of them strings. Returns a RequestTask as well as using
     * the callback.
     */
    RequestTask uploadAttachment(String str1, String str2, boolean canCallBack, long code, String str4, IMMessage message, ResultCallback safeCallback);

    /**
     * Uses RequestCallback, not the ResultCallback taken by uploadAttachment.
     */
    void uploadFile(File file, String fileTok, IMMessage message, RequestCallback callback);

    /**
     * Returns a RequestTask, so the caller keeps a handle to the download.
     */
    RequestTask downloadAttachment(String versionTok, String versionCode, RequestCallback callBackItem);

    void observeUpload(Observer checkListener, boolean canCallBack);

    void observeDownload(Observer downloadObserver, boolean canCallBack);

    void saveFileToCache(File buf, String fileKey, RequestCallback cb);
}
