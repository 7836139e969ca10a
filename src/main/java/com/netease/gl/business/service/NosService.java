/*
 * Connects file downloads and uploads to the app's IM layer and to registered observers. download
 * starts a GlFileDownloader task and upload hands the file to FileUploadManager; each attaches an
 * anonymous listener whose callbacks send events down one of two paths. When an IMMessage comes
 * with the transfer, progress and status go through updateAttachmentProgress and
 * updateMessageStatus to the IM message service; without one, they go to the two observer lists as
 * NosTransferProgress and NosTransferInfo events. Each method except the constructor first offers
 * the call to PatchProxy.proxy and returns that result when it reports isSupported.
 */
package com.netease.gl.business.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.NosTransferStatus;
import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.model.NosTransferInfo;
import com.netease.gl.coreim.chat.common.model.NosTransferProgress;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefDownloadListener;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.service.INosService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NosService extends BaseService implements INosService {
    /**
     * Redirect passed to every PatchProxy.proxy call in the outer class; each anonymous listener
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context mContext;
    // observers
    private List<Observer<NosTransferProgress>> nosTransObservers;
    /**
     * Both lists are plain ArrayLists that start empty in the constructor; the first receives
     * byte-count progress events, this one receives NosTransferInfo status snapshots.
     */
    private List<Observer<NosTransferInfo>> nosStatusObservers;

    /**
     * volatile so that a thread passing the unlocked null test in getInstance sees a fully built
     * instance.
     */
    private static volatile NosService sInstance;

    public static NosService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9322, new Class[0], NosService.class);
        if (result.isSupported) {
            return (NosService) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one. The constructor
        // is public, so an instance built directly keeps its own separate observer lists.
        if (sInstance == null) {
            synchronized (NosService.class) {
                if (sInstance == null) {
                    sInstance = new NosService(AppProfile.getContext());
                }
            }
        }
        return sInstance;
    }

    public NosService(Context context) {
        mContext = context;
        nosTransObservers = new ArrayList<>();
        nosStatusObservers = new ArrayList<>();
    }

    /**
     * Progress for transfers made without an IMMessage ends here and is handed to
     * BaseService.dispatchEvent together with the progress observer list.
     */
    private void updateNosProgress(NosTransferProgress progress) {
        if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9327, new Class[]{NosTransferProgress.class}, Void.TYPE).isSupported) {
            dispatchEvent(nosTransObservers, progress);
        }
    }

    private void updateNosStatus(NosTransferInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9328, new Class[]{NosTransferInfo.class}, Void.TYPE).isSupported) {
            dispatchEvent(nosStatusObservers, info);
        }
    }

    @Override
    public AbortableFuture download(String url, String path, RequestCallbackWrapper<String> pCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, path, pCallback}, this, changeQuickRedirect, false, 9325, new Class[]{String.class, String.class, RequestCallbackWrapper.class}, AbortableFuture.class);
        // Delegates with isThumb false, fileSize 0, md5 null and no message, so this download is
        // reported only to the observer lists, and its status events carry size 0 and a null md5.
        return result.isSupported ? (AbortableFuture) result.result : download(url, path, false, 0, null, null, pCallback);
    }

    @Override
    public AbortableFuture download(String url, String path, boolean isThumb, long fileSize, String md5, IMMessage message, RequestCallback<String> pCallback) {
        // The boolean and long arguments are boxed into the argument array so the proxy can
        // receive them.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, path, new Byte(isThumb ? (byte) 1 : (byte) 0), new Long(fileSize), md5, message, pCallback}, this, changeQuickRedirect, false, 9326, new Class[]{String.class, String.class, Boolean.TYPE, Long.TYPE, String.class, IMMessage.class, RequestCallback.class}, AbortableFuture.class);
        if (result.isSupported) {
            return (AbortableFuture) result.result;
        }
        // The download starts at once, and the returned future can only pause it. path is both the
        // download target and, when a non-thumbnail download completes, the new local path of the
        // message's file attachment.
        GlFileDownloader.start(url, path, new DefDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void progress(GlDownloadTask task, int transferred, int total) {
                if (PatchProxy.proxy(new Object[]{task, new Integer(transferred), new Integer(total)}, this, changeQuickRedirect, false, 9340, new Class[]{GlDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.progress(task, transferred, total);
                // The int counts are widened to long. For example, 512 of 2048 bytes becomes
                // AttachmentProgress(uuid, 512, 2048) when there is a message, or
                // NosTransferProgress(url, 512, 2048) when there is none.
                if (message != null) {
                    NosService.this.updateAttachmentProgress(new AttachmentProgress(message.getUuid(), (long) transferred, (long) total));
                } else {
                    NosService.this.updateNosProgress(new NosTransferProgress(url, (long) transferred, (long) total));
                }
                // Without a message, each progress tick also publishes a new transferring
                // snapshot, so status observers get one event per progress callback.
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.transferring);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }

            @Override
            public void completed(GlDownloadTask task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9341, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.completed(task);
                // The callback is told first and receives the url, not the local path.
                if (pCallback != null) {
                    pCallback.onSuccess(url);
                }
                if (message != null) {
                    message.setAttachStatus(AttachStatusEnum.transferred);
                    // Only a FileAttachment gets its path set, and only for a non-thumbnail
                    // download; in both cases the attachment is set back on the message.
                    if (!(message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment))) {
                        FileAttachment attachment = (FileAttachment) message.getAttachment();
                        if (!isThumb) {
                            attachment.setPath(path);
                        }
                        message.setAttachment(attachment);
                    }
                    // Broadcasts the message, now marked transferred, to the IM observer and saves
                    // it to the database.
                    NosService.this.updateMessageStatus(message);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.transferred);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }

            @Override
            public void error(GlDownloadTask task, Throwable e) {
                if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 9342, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.error(task, e);
                if (pCallback != null) {
                    // Every download error reaches the callback as the fixed code 404; the
                    // Throwable is passed only to the superclass.
                    pCallback.onFailed(404);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(path);
                    info.setSize(fileSize);
                    info.setMd5(md5);
                    info.setStatus(NosTransferStatus.fail);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.DOWNLOAD);
                    NosService.this.updateNosStatus(info);
                }
                if (message != null) {
                    message.setAttachStatus(AttachStatusEnum.fail);
                    NosService.this.updateMessageStatus(message);
                }
            }
        });
        // abort pauses the task identified by url and path and always returns true; setCallback
        // has an empty body.
        return new AbortableFuture() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean abort() {
                PatchProxyResult abortResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9343, new Class[0], Boolean.TYPE);
                if (abortResult.isSupported) {
                    return ((Boolean) abortResult.result).booleanValue();
                }
                GlFileDownloader.pause(url, path);
                return true;
            }

            @Override
            public void setCallback(RequestCallback requestCallback) {
            }
        };
    }

    @Override
    public void observeNosTransferProgress(Observer<NosTransferProgress> pObserver, boolean pIsAdd) {
        if (!PatchProxy.proxy(new Object[]{pObserver, new Byte(pIsAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9329, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The list, the observer and the flag are passed unchanged to
            // BaseService.updateObserver.
            updateObserver(nosTransObservers, pObserver, pIsAdd);
        }
    }

    @Override
    public void observeNosTransferStatus(Observer<NosTransferInfo> pObserver, boolean pIsAdd) {
        if (!PatchProxy.proxy(new Object[]{pObserver, new Byte(pIsAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9330, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(nosStatusObservers, pObserver, pIsAdd);
        }
    }

    @Override
    public void updateMessageStatus(IMMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9331, new Class[]{IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The IM observer is notified before the message is saved. This method sends event code 1,
        // and updateAttachmentProgress sends code 2 on the same observer.
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(1, msg);
        Sdks.serviceIMSdk.msgService().saveIMMessageDB(msg);
    }

    @Override
    public void updateAttachmentProgress(AttachmentProgress progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9332, new Class[]{AttachmentProgress.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(2, progress);
    }

    @Override
    public void upload(File file, String filename, RequestCallbackWrapper<String> pWrapper) {
        if (!PatchProxy.proxy(new Object[]{file, filename, pWrapper}, this, changeQuickRedirect, false, 9324, new Class[]{File.class, String.class, RequestCallbackWrapper.class}, Void.TYPE).isSupported) {
            // Passes a null message, so this upload is reported only through the callback and the
            // observer lists.
            upload(file, filename, null, pWrapper);
        }
    }

    @Override
    public void upload(final File file, String filename, final IMMessage message, final RequestCallbackWrapper<String> pWrapper) {
        if (PatchProxy.proxy(new Object[]{file, filename, message, pWrapper}, this, changeQuickRedirect, false, 9323, new Class[]{File.class, String.class, IMMessage.class, RequestCallbackWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        // file.getPath() is evaluated here, so a null file throws before any upload starts; the
        // trailing 8 is passed to uploadFile unchanged.
        FileUploadManager.getInstance().uploadFile(new UploadInfo(file.getPath(), filename), new UploadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9335, new Class[0], Void.TYPE).isSupported) {
                    // Only an upload tied to a message reacts to the start, by marking the message
                    // as sending and broadcasting and saving it.
                    if (message != null) {
                        message.setStatus(MsgStatusEnum.sending);
                        NosService.this.updateMessageStatus(message);
                    }
                }
            }

            @Override
            public void onProgress(long current, long total) {
                if (PatchProxy.proxy(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 9336, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Upload progress is keyed by the local file path, while download progress is
                // keyed by the url.
                if (message == null) {
                    NosService.this.updateNosProgress(new NosTransferProgress(file.getPath(), current, total));
                } else {
                    NosService.this.updateAttachmentProgress(new AttachmentProgress(message.getUuid(), current, total));
                }
                if (message == null) {
                    // file.length() is read again at every event; upload snapshots carry no url
                    // until onSuccess sets one.
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.transferring);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }

            @Override
            public void onSuccess(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9337, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The wrapper receives the remote url; this callback makes no change to a message,
                // so a message-bound upload is told of success only through the wrapper.
                if (pWrapper != null) {
                    pWrapper.onSuccess(url);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.transferred);
                    info.setUrl(url);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }

            @Override
            public void onFailure(NosTokenResult nosTokenResult) {
                if (PatchProxy.proxy(new Object[]{nosTokenResult}, this, changeQuickRedirect, false, 9338, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The NosTokenResult is not passed on; the wrapper gets the fixed code 404.
                if (pWrapper != null) {
                    pWrapper.onFailed(404);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.fail);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }

            @Override
            public void onCanceled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9339, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A cancel is reported the same way as a failure, with code 404 and a fail status,
                // so callers and observers receive identical events for both.
                if (pWrapper != null) {
                    pWrapper.onFailed(404);
                }
                if (message == null) {
                    NosTransferInfo info = new NosTransferInfo();
                    info.setPath(file.getPath());
                    info.setSize(file.length());
                    info.setStatus(NosTransferStatus.fail);
                    info.setTransferType(NosTransferInfo.TransferType.UPLOAD);
                    NosService.this.updateNosStatus(info);
                }
            }
        }, 8);
    }
}
