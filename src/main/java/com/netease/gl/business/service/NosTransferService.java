/*
 * Moves attachment files. uploadAttachment fetches the address in s to a local path through
 * GlFileDownloader, downloadAttachment reuses it without a message, and uploadFile sends a local
 * file through FileUploadManager. When a message is given, progress goes to the IM message event
 * bus, and the message's status is changed, announced and saved. Without a message,
 * NosTransferProgress and NosTransferInfo go to this service's observer lists on the main thread.
 * Every failure reaches the callback as CODE_UPDATE, and each success passes the remote url.
 */
package com.netease.gl.business.service;

import android.content.Context;

import app.chat.api2.AttachmentApi;

import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.NosTransferStatus;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.NosTransferInfo;
import com.netease.gl.coreim.chat.common.model.NosTransferProgress;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.service.base.componnet.Sdks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.GlDownloadTask;

import com.netease.gl.lib.filedownloader.listener.DefDownloadListener;

import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;

/**
 * Implements AttachmentApi on top of GlFileDownloader and FileUploadManager. Observer callbacks reach
 * the main thread through dispatchEvent.
 */
public class NosTransferService extends BaseService implements AttachmentApi {
    private final Context mContext;
    private static volatile NosTransferService sInstance;

    /**
     * Receives NosTransferInfo status updates; observers join it through observeUpload.
     */
    private List<Observer<NosTransferInfo>> nosStatusObservers;
    /**
     * Receives NosTransferProgress updates; observers join it through observeDownload.
     */
    private List<Observer<NosTransferProgress>> nosTransObservers;


    public NosTransferService(Context context) {
        mContext = context;
        nosTransObservers = new ArrayList<>();
        nosStatusObservers = new ArrayList<>();
    }

    /**
     * Lazily creates the shared instance with the application context, using the same
     * double-checked pattern as ChatStatusService.
     */
    public static NosTransferService getInstance() {
        if (sInstance == null) {
            synchronized (NosTransferService.class) {
                if (sInstance == null) {
                    sInstance = new NosTransferService(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    private void notifyProgress(NosTransferProgress progress) {
        dispatchEvent(nosTransObservers, progress);
    }

    private void notifyTransferInfo(NosTransferInfo info) {
        dispatchEvent(nosStatusObservers, info);
    }


    @Override
    public void observeUpload(Observer observer, boolean register) {
        updateObserver(nosStatusObservers, observer, register);
    }

    @Override
    public void observeDownload(Observer observer, boolean register) {
        updateObserver(nosTransObservers, observer, register);
    }

    @Override
    public AbortableFuture uploadAttachment(String s, String path, boolean thumb, long fileSize, String md5, final IMMessage message, final RequestCallback callback) {
        final String url = s;
        // s is the remote address and path is the local target. The same url and path pair later
        // identifies the task for abort.
        GlFileDownloader.start(s, path, new DefDownloadListener() {
            @Override
            public void progress(GlDownloadTask downloadTask, int progress, int total) {
                super.progress(downloadTask, progress, total);
                // With a message, the tick is keyed by the message uuid; otherwise it is keyed by
                // url. For example, 50 of 200 with a message becomes AttachmentProgress(uuid, 50,
                // 200) on the IM bus.
                if (message != null) {
                    notifyAttachmentProgress(new AttachmentProgress(message.getUuid(), progress, total));
                } else {
                    notifyProgress(new NosTransferProgress(url, progress, total));
                }
                // Without a message, a fresh transferring NosTransferInfo is built and sent on
                // every progress tick, not just once.
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.transferring);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    notifyTransferInfo(info);
                }
            }

            @Override
            public void completed(GlDownloadTask task) {
                super.completed(task);
                if (callback != null) {
                    // The callback gets the url, not the local path, even though the file now sits
                    // at path.
                    callback.onSuccess(url);
                }
                if (message != null) {
                    message.setAttachStatus(AttachStatusEnum.transferred);
                    if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
                        // A thumbnail fetch marks the attachment transferred but leaves its path
                        // unchanged; only a full fetch points it at the new file.
                        if (!thumb) {
                            fileAttachment.setPath(path);
                        }
                        message.setAttachment(fileAttachment);
                    }
                    // This both announces the change on the IM bus and saves the updated message.
                    notifyMessageChanged(message);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.transferred);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    notifyTransferInfo(info);
                }
            }

            @Override
            public void error(GlDownloadTask task, Throwable e) {
                super.error(task, e);
                if (callback != null) {
                    // A download error is reported with the update-required code, the same value
                    // showUpdateTips uses.
                    callback.onFailed(BaseService.CODE_UPDATE);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.fail);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    notifyTransferInfo(info);
                }
                if (message != null) {
                    message.setAttachStatus(AttachStatusEnum.fail);
                    notifyMessageChanged(message);
                }
            }

        });
        // setCallback ignores what it is given. abort pauses the task for this url and path and
        // returns true whatever the downloader does.
        return new AbortableFuture() {
            @Override
            public void setCallback(RequestCallback callback) {

            }

            @Override
            public boolean abort() {
                GlFileDownloader.pause(url, path);
                return true;
            }
        };
    }

    @Override
    public AbortableFuture downloadAttachment(String name, String path, RequestCallback callback) {
        // No message, size 0 and md5 null, so status and progress go to this service's observers,
        // and the reported size is 0.
        return uploadAttachment(name, path, false, 0, null, null, callback);
    }

    @Override
    public void uploadFile(final File file, String fileName, final IMMessage message, final RequestCallback callback) {
        final UploadInfo request = new UploadInfo(file.getPath(), fileName);
        FileUploadManager.getInstance().upload(request, new UploadListener() {
            @Override
            public void onStart() {
                if (message != null) {
                    // Only onStart changes the message status. The other upload callbacks with a
                    // message send progress or report to the callback.
                    message.setStatus(MsgStatusEnum.sending);
                    notifyMessageChanged(message);
                }
            }

            @Override
            public void onProgress(long current, long total) {
                if (message == null) {
                    // Without a message, upload progress is keyed by the local file path, not by a
                    // url.
                    notifyProgress(new NosTransferProgress(file.getPath(), current, total));
                } else {
                    notifyAttachmentProgress(new AttachmentProgress(message.getUuid(), current, total));
                }

                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    // file.length() is read again at each callback, so it tracks the file as it is
                    // at that moment.
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.transferring);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    notifyTransferInfo(info);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onFailed(BaseService.CODE_UPDATE);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.fail);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    notifyTransferInfo(info);
                }
            }

            @Override
            public void onFailure(NosTokenResult result) {
                if (callback != null) {
                    callback.onFailed(BaseService.CODE_UPDATE);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.fail);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    notifyTransferInfo(info);
                }
            }

            @Override
            public void onSuccess(String url) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.transferred);
                    info.setUrl(url);
                    // Only the success info carries a url; transferring and failed upload infos
                    // leave it unset.
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    notifyTransferInfo(info);
                }
            }
        }, 8);
    }

    @Override
    public void saveFileToCache(File file, String path, RequestCallback callback) {
        // path is used as the upload file name, and with no message only the callback and
        // observers hear the outcome.
        uploadFile(file, path, null, callback);
    }

    public void notifyAttachmentProgress(AttachmentProgress progress) {
        // Progress goes to the IM message event bus under code 2, and notifyMessageChanged uses
        // code 1, so listeners there must match on these codes.
        Sdks.serviceIMSdk.getMessageService()
                .getEventBus().dispatch(2, progress);

    }

    public void notifyMessageChanged(IMMessage message) {
        Sdks.serviceIMSdk.getMessageService()
                .getEventBus().dispatch(1, message);

        // The change is dispatched first, and then the message is written back through the message
        // service.
        Sdks.serviceIMSdk.getMessageService()
                .updateMessage(message);
    }

}
