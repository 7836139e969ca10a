package com.netease.gl.serviceim.service;

import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.model.NosTransferInfo;
import com.netease.gl.coreim.chat.common.model.NosTransferProgress;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import java.io.File;

/**
 * Implemented by NosService.
 */
public interface INosService {

    AbortableFuture download(String url, String path, RequestCallbackWrapper<String> pCallback);

    AbortableFuture download(String url, String path, boolean isThumb, long fileSize, String md5, IMMessage message, RequestCallback<String> pCallback);

    void observeNosTransferProgress(Observer<NosTransferProgress> pObserver, boolean pIsAdd);

    void observeNosTransferStatus(Observer<NosTransferInfo> pObserver, boolean pIsAdd);

    void updateMessageStatus(IMMessage msg);

    void updateAttachmentProgress(AttachmentProgress progress);

    void upload(File file, String filename, RequestCallbackWrapper<String> pWrapper);

    void upload(File file, String filename, IMMessage message, RequestCallbackWrapper<String> pWrapper);
}
