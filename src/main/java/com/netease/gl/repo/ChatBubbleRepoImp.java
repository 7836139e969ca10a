/*
 * Keeps a chat-bubble style cache: it fetches a bubble's detail from the server, saves it as a
 * JSON template on disk, downloads the image resources it lists, and draws the bubble image as a
 * stretchable background on message views. cacheBubbleTemplate writes the JSON to a temporary
 * name, then starts one download per missing resource. The template is copied to its final name
 * only when no download is pending; otherwise the last download to finish successfully does it.
 * sDownloading and sDownloadFailed are shared static maps guarded by the class lock, and they
 * track that progress for each template. readTemplate and checkTemplateDownloaded treat that final
 * file as the sign that a bubble is ready, while handleChatBubbleUI loads the downloaded image by
 * the same MD5-of-URL file name. Every method first asks PatchProxy whether a replacement is
 * registered in changeQuickRedirect and, if so, returns that replacement's result instead of
 * running its own body.
 */
package com.netease.gl.repo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.model.ChatBubbleEntity;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefDownloadListener;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.proto.ChatBubbleDetailProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceim.repo.ChatBubbleRepo;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

import okio.BufferedSink;
import okio.Okio;
import okio.Buffer;
import okio.Source;

/**
 * Repository link that answers chat-bubble requests. The constructor passes nextRepo and host to
 * UserRepoImp, and the protoExecutor used below comes from that base class.
 */
public class ChatBubbleRepoImp extends UserRepoImp implements ChatBubbleRepo {

    private static final String TAG = "ChatBubbleRepo";
    /**
     * Hook table that PatchProxy consults at the top of each method; while it holds no patch for a
     * method, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * In-memory bubble details keyed by bubble resource id. It is filled when a detail arrives
     * from the server or a template is read from disk. Being concurrent, it can be written from
     * the IO thread and read from the UI thread, but it rejects null keys.
     */
    private Map<String, ChatBubbleEntity> id2ChatBubbleMap = new ConcurrentHashMap<>();

    /**
     * Template file name mapped to the MD5 names of its resources whose download is in progress.
     * Only read or changed while holding the ChatBubbleRepoImp class lock.
     */
    private static HashMap<String, Set<String>> sDownloading = new HashMap<>();
    /**
     * Template file name mapped to the MD5 names of its resources whose last download failed. A
     * template with any entry here is never promoted by a completed download.
     */
    private static HashMap<String, Set<String>> sDownloadFailed = new HashMap<>();

    public ChatBubbleRepoImp(UserRepoImp nextRepo, UserRepos host) {
        super(nextRepo, host);
    }

    /**
     * Fires true when the bubble icon for the side that requested the download has finished
     * downloading; posted from the downloader callback, so delivery happens on the main thread.
     */
    private MutableLiveData<Boolean> mDownloadCurrentFinishResLD = new MutableLiveData<>();
    /**
     * Registers a one-shot listener for the next icon-finished signal. Because LiveData hands its
     * current value to a new observer, a listener added after an earlier post receives that old
     * value at once and is then removed.
     */
    @Override
    public void observeDownloadCurrentRes(Observer<Boolean> observer) {
        if(PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 80864, new Class[]{Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{observer}, this, changeQuickRedirect, false, 80864, new Class[]{Observer.class}, Void.TYPE);
            return;
        }
        mDownloadCurrentFinishResLD.observeForever(new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable Boolean itemInfoDetail) {
                if(PatchProxy.isSupport(new Object[]{itemInfoDetail}, this, changeQuickRedirect, false, 80891, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{itemInfoDetail}, this, changeQuickRedirect, false, 80891, new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // Removing itself first makes the observer fire once; without this, observeForever
                // would keep it, and every caller's observer, alive for the repository's lifetime.
                mDownloadCurrentFinishResLD.removeObserver(this);
                observer.onChanged(itemInfoDetail);
            }
        });
    }

    /**
     * Sends a ChatBubbleDetailProto request through the shared proto executor and maps the parsed
     * reply to its ChatBubbleEntity; nothing is cached here, callers such as cacheBubbleTemplate
     * store the result.
     */
    @Override
    public Observable<ChatBubbleEntity> getChatBubbleDetail(String resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 80867, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 80867, new Class[]{String.class}, Observable.class);
        }
        return protoExecutor.rxExecute(new ChatBubbleDetailProto(resId)).map(proto -> {
            if (PatchProxy.isSupport(new Object[]{proto}, null, changeQuickRedirect, true, 80885, new Class[]{ChatBubbleDetailProto.class}, ChatBubbleEntity.class)) {
                return (ChatBubbleEntity) PatchProxy.accessDispatch(new Object[]{proto}, null, changeQuickRedirect,true, 80885, new Class[]{ChatBubbleDetailProto.class}, ChatBubbleEntity.class);
            }
            return proto.getChatBubbleEntity();
        });
    }

    /**
     * Returns only what is already in memory, without touching disk or network, so a bubble not
     * yet fetched or read from its template gives null.
     */
    @Override
    public ChatBubbleEntity getChatBubbleEntityCache(String resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 80863, new Class[]{String.class}, ChatBubbleEntity.class)) {
            return (ChatBubbleEntity) PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 80863, new Class[]{String.class}, ChatBubbleEntity.class);
        }
        // The null guard is needed because ConcurrentHashMap.get throws on a null key.
        if (resId == null) {
            return null;
        }
        return id2ChatBubbleMap.get(resId);
    }

    /**
     * 缓存主题样式文件
     */
    @Override
    public void cacheBubbleTemplate(String resId, boolean isLeft) {
        // Entry point of the caching flow. It returns at once if the final template file exists;
        // otherwise it fetches the detail on an IO thread, stores it, writes the template under a
        // temporary name, and starts any missing resource downloads.
        if (PatchProxy.isSupport(new Object[]{resId, isLeft}, this, changeQuickRedirect, false, 80868, new Class[]{String.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resId, isLeft}, this, changeQuickRedirect, false, 80868, new Class[]{String.class, boolean.class}, Void.TYPE);
            return;
        }
        // The template's file name is the MD5 of the bubble id, and each resource's file name is
        // the MD5 of its URL, so the same inputs always map to the same paths.
        String templateFileName = MD5.getStringMD5(resId);
        String chatBubbleDir = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatBubbleDir(AppProfile.getContext());
        String chatTemplateDir = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatTemplateDir(AppProfile.getContext());
        // Only the final, promoted template counts as done; a leftover temporary template does not
        // stop a new attempt.
        File destFile = new File(chatTemplateDir + templateFileName);
        if (destFile.exists()) {
            return;
        }
        // 下载样式及资源
        getChatBubbleDetail(resId).subscribeOn(Schedulers.io()).subscribe(chatBubbleEntity -> {
            if(PatchProxy.isSupport(new Object[]{resId, chatTemplateDir, templateFileName, chatBubbleDir, isLeft, chatBubbleEntity}, this, changeQuickRedirect, false, 80884,
                    new Class[]{String.class, String.class, String.class, String.class, boolean.class, ChatBubbleEntity.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{resId, chatTemplateDir, templateFileName, chatBubbleDir, isLeft, chatBubbleEntity}, this, changeQuickRedirect, false, 80884,
                        new Class[]{String.class, String.class, String.class, String.class, boolean.class, ChatBubbleEntity.class}, Void.TYPE);
                return;
            }
            // A null detail stops the flow before anything is cached or written.
            if (chatBubbleEntity == null) {
                return;
            }
            // Caching the entity here lets the download callbacks look up its left and right icon
            // URLs by bubble id.
            id2ChatBubbleMap.put(resId, chatBubbleEntity);
            // 下载样式
            String json = JsonUtil.toJsonString(chatBubbleEntity);
            // the template is written to a temporary file first and moved once all resources exist
            String tmpPrefix = Util.d("");
            // The JSON is written under the temporary prefix, so checkTemplateDownloaded keeps
            // returning false until all resources are present and the file is copied to its final
            // name.
            writeTemplateFile(chatTemplateDir + tmpPrefix + templateFileName, json);

            // Becomes true if any resource is still missing on disk, whether this call starts its
            // download or another call already has one running.
            boolean hasDownloading = false;
            for (String url : chatBubbleEntity.getBubbleRes()) {
                String urlMD5 = MD5.getStringMD5(url);
                // 下载资源
                if (!TextUtils.isEmpty(url) && !new File(chatBubbleDir + urlMD5).exists()) {
                    // The in-progress check stops two cache calls for the same bubble from
                    // downloading the same file twice. Clearing the old failure before marking it
                    // in progress lets a retry succeed, so a template that failed once can still
                    // be promoted later.
                    if (!isDownloading(templateFileName, urlMD5)) {
                        removeDownloadFailed(templateFileName, urlMD5);
                        putDownloading(templateFileName, urlMD5);
                        LogUtil.d(Util.d(""), Util.d("") + urlMD5);
                        downloadFile(resId, isLeft, templateFileName, url, urlMD5, chatBubbleDir + urlMD5);
                    }
                    // Set outside the inner check on purpose, so a download started by another
                    // call still keeps this call from promoting the template early.
                    hasDownloading = true;
                }
            }
            // With nothing left to download, the template is copied to its final name right away
            // and the entity is marked downloaded.
            if (!hasDownloading) {
                moveFile(chatTemplateDir + tmpPrefix + templateFileName, chatTemplateDir + templateFileName);
                chatBubbleEntity.isDownloaded = true;
            }
        });
    }

    /**
     * download a bubble resource file
     */
    private void downloadFile(String bubbleId, boolean isLeft, String templateFileName, String fileUrl, String urlMd5, String downloadTarget) {
        // Starts one resource download to downloadTarget. On completion it updates the shared
        // bookkeeping, may promote the template, and may signal observeDownloadCurrentRes; on
        // error it records the failure.
        if (PatchProxy.isSupport(new Object[]{bubbleId, isLeft, templateFileName, fileUrl, urlMd5, downloadTarget}, this,
                changeQuickRedirect, false, 80873, new Class[]{String.class, boolean.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bubbleId, isLeft, templateFileName, fileUrl, urlMd5, downloadTarget}, this,
                    changeQuickRedirect, false, 80873, new Class[]{String.class, boolean.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        GlFileDownloader.start(fileUrl, downloadTarget, new DefDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void completed(GlDownloadTask task) {
                if(PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 80893, new Class[]{GlDownloadTask.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{task}, this, changeQuickRedirect, false, 80893, new Class[]{GlDownloadTask.class}, Void.TYPE);
                    return;
                }
                super.completed(task);
                // removeDownloading returns true only when this was the last pending resource for
                // the template, or when no entry was tracked at all.
                boolean downloadFinish = removeDownloading(templateFileName, urlMd5);
                LogUtil.d(Util.d(""), Util.d("") + downloadFinish + Util.d("") + isTemplateDownloadSucceed(templateFileName));
                // The template is promoted only if nothing is pending and no earlier resource for
                // it failed. If one of three downloads failed, the temporary template stays put
                // and the bubble is not reported as ready.
                if (downloadFinish && isTemplateDownloadSucceed(templateFileName)) {
                    // 下载完成，样式文件重命名
                    String chatTemplateDir = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatTemplateDir(AppProfile.getContext());
                    moveFile(chatTemplateDir + Util.d("") + templateFileName, chatTemplateDir + templateFileName);
                }
                // The cached entity decides whether the finished file is the icon for the side the
                // caller asked about. A download for the other side's icon, or for any other
                // resource, posts nothing.
                ChatBubbleEntity chatBubbleEntity = id2ChatBubbleMap.get(bubbleId);
                if (chatBubbleEntity != null) {
                    if (isLeft && chatBubbleEntity.getLeftBubbleIcon() != null && fileUrl.equals(chatBubbleEntity.getLeftBubbleIcon())) {
                        mDownloadCurrentFinishResLD.postValue(true);
                    }
                    if (!isLeft && chatBubbleEntity.getRightBubbleIcon() != null && fileUrl.equals(chatBubbleEntity.getRightBubbleIcon())) {
                        mDownloadCurrentFinishResLD.postValue(true);
                    }
                }
            }

            @Override
            public void error(GlDownloadTask task, Throwable e) {
                if(PatchProxy.isSupport(new Object[]{task, e}, this, changeQuickRedirect, false, 80894, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{task, e}, this, changeQuickRedirect, false, 80894, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE);
                    return;
                }
                super.error(task, e);
                // A failed file is taken off the in-progress set and added to the failed set,
                // which blocks promotion of this template until a later cacheBubbleTemplate call
                // clears the failure and succeeds.
                removeDownloading(templateFileName, urlMd5);
                // The failed set is not cleared for other resources here, so the later completion
                // of sibling downloads cannot promote a template that has a failed resource.
                putDownloadFailed(templateFileName, urlMd5);
                String error = e != null ? e.getMessage() : Util.d("");
                Log.e(Util.d(""), Util.d("") + fileUrl + Util.d("") + error);
            }
        });
    }

    /**
     * True while this template has a download in progress for this resource. The class lock makes
     * the check consistent with concurrent puts and removes.
     */
    private static boolean isDownloading(String templateFileName, String urlMd5) {
        synchronized (ChatBubbleRepoImp.class) {
            if (PatchProxy.isSupport(new Object[]{templateFileName, urlMd5}, null,
                    changeQuickRedirect, true, 80870, new Class[]{String.class, String.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80870,
                        new Class[]{String.class, String.class}, Boolean.TYPE);
            }
            Set<String> set = sDownloading.get(templateFileName);
            return set != null && set.contains(urlMd5);
        }
    }

    /**
     * Marks a resource as in progress for a template, creating the template's set on first use.
     * Repeated calls with the same pair keep a single entry.
     */
    private static void putDownloading(String templateFileName, String urlMd5) {
        synchronized (ChatBubbleRepoImp.class) {
            if (PatchProxy.isSupport(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80874,
                    new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80874,
                        new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            Set<String> set = sDownloading.get(templateFileName);
            if (set == null) {
                set = new HashSet<>();
                sDownloading.put(templateFileName, set);
            }
            set.add(urlMd5);
        }
    }

    /**
     * 移除下载中的文件，返回是否下载完成
     */
    private static boolean removeDownloading(String templateFileName, String urlMd5) {
        // Removes one in-progress resource and reports whether the template has now finished
        // downloading. The template's key is dropped once its set becomes empty, so
        // isTemplateDownloadSucceed sees no pending work.
        synchronized (ChatBubbleRepoImp.class) {
            if(PatchProxy.isSupport(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect,
                    true, 80875, new Class[]{String.class, String.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy
                        .accessDispatch(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect,
                                true, 80875, new Class[]{String.class, String.class}, Boolean.TYPE);
            }
            Set<String> set = sDownloading.get(templateFileName);
            if (set != null) {
                set.remove(urlMd5);
                // Example: with {a, b} pending, removing a leaves {b} and returns false; removing
                // b empties the set, the key is removed, and it returns true.
                return set.isEmpty() ? sDownloading.remove(templateFileName) != null : false;
            }
            // With no set for the template, nothing was pending, so this counts as finished.
            return true;
        }

    }

    /**
     * Records a failed resource for a template, creating the set on first use. The key stays
     * present until removeDownloadFailed empties it.
     */
    private static void putDownloadFailed(String templateFileName, String urlMd5) {
        synchronized (ChatBubbleRepoImp.class) {
            if (PatchProxy.isSupport(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80872,
                    new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80872,
                        new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            Set<String> set = sDownloadFailed.get(templateFileName);
            if (set == null) {
                set = new HashSet<>();
                sDownloadFailed.put(templateFileName, set);
            }
            set.add(urlMd5);
        }
    }

    /**
     * Clears one failure record and drops the template's key when it was the last. The return
     * value is true only in that last case; an untracked template gives false.
     */
    private static boolean removeDownloadFailed(String templateFileName, String urlMd5) {
        synchronized (ChatBubbleRepoImp.class) {
            if (PatchProxy.isSupport(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80871,
                    new Class[]{String.class, String.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy
                        .accessDispatch(new Object[]{templateFileName, urlMd5}, null, changeQuickRedirect, true, 80871,
                                new Class[]{String.class, String.class}, Boolean.TYPE);
            }
            Set<String> set = sDownloadFailed.get(templateFileName);
            if (set != null) {
                set.remove(urlMd5);
                return set.isEmpty() ? sDownloadFailed.remove(templateFileName) != null : false;
            }
            return false;
        }
    }

    /**
     * 样式下载状态
     * @return true 下载完成， false 下载中或失败
     */
    private boolean isTemplateDownloadSucceed(String templateFileName) {
        // A template counts as succeeded only when it has no pending and no failed resources. A
        // template that was never tracked also passes.
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{templateFileName}, this, changeQuickRedirect, false, 80877,
                    new Class[]{String.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{templateFileName}, this, changeQuickRedirect,
                        false, 80877, new Class[]{String.class}, Boolean.TYPE);
            }
            // Both checks look only at whether the key exists, which works because the remove
            // methods delete a key as soon as its set becomes empty.
            return !sDownloading.containsKey(templateFileName)
                    && !sDownloadFailed.containsKey(templateFileName);
        }
    }
    
    /**
     * Readiness is judged only by whether the promoted template file exists under its final name.
     * The argument must already be the MD5 file name, not the bubble id.
     */
    @Override
    public boolean checkTemplateDownloaded(String templateFileName) {
        if (PatchProxy.isSupport(new Object[]{templateFileName}, this, changeQuickRedirect, false, 80879,
                new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{templateFileName}, this, changeQuickRedirect,
                    false, 80879, new Class[]{String.class}, Boolean.TYPE);
        }
        String chatTemplateDir = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatTemplateDir(AppProfile.getContext());
        File templateFile = new File(chatTemplateDir + templateFileName);
        return templateFile.exists();
    }


    /**
     * Reads a bubble's template from disk on an IO thread and delivers it on the main thread,
     * caching the parsed entity by bubble id.
     */
    @Override
    public Observable<ChatBubbleEntity> readTemplate(@NonNull String bubbleId) {
        if(PatchProxy.isSupport(new Object[]{bubbleId},this,changeQuickRedirect,false,80865,
                new Class[]{String.class},Observable.class)){
            return (Observable) PatchProxy.accessDispatch(new Object[]{bubbleId},this,changeQuickRedirect,
                    false,80865,new Class[]{String.class},Observable.class);
        }

        return Rx2Creator.createObservable(() -> {
            if(PatchProxy.isSupport(new Object[]{bubbleId},this,changeQuickRedirect,false,80886,
                    new Class[]{String.class},ChatBubbleEntity.class)){
                return (ChatBubbleEntity) PatchProxy.accessDispatch(new Object[]{bubbleId},this,changeQuickRedirect,
                        false,80886,new Class[]{String.class},ChatBubbleEntity.class);
            }
            ChatBubbleEntity chatBubbleEntity = null;
            // Hashes the id the same way cacheBubbleTemplate does, so both methods resolve to the
            // same file.
            String templateFileName = MD5.getStringMD5(bubbleId);
            // 检测样式是否存在
            if (checkTemplateDownloaded(templateFileName)) {
                chatBubbleEntity = readTemplateFileSync(templateFileName);
                if (chatBubbleEntity != null) {
                    id2ChatBubbleMap.put(bubbleId, chatBubbleEntity);
                }
            } else {
                // A missing template is reported to the subscriber as an error rather than as an
                // empty result.
                throw new NullPointerException(Util.d(""));
            }
            return chatBubbleEntity;
        }).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Reads and parses the template synchronously on the calling thread. It returns null if the
     * file is missing, unreadable or empty.
     */
    @Override
    public ChatBubbleEntity readTemplateFileSync(String templateFileName) {
        if(PatchProxy.isSupport(new Object[]{templateFileName},this,changeQuickRedirect,false,80878,new Class[]{String.class},ChatBubbleEntity.class)){
            return (ChatBubbleEntity) PatchProxy.accessDispatch(new Object[]{templateFileName},this,changeQuickRedirect,
                    false,80878,new Class[]{String.class},ChatBubbleEntity.class);
        }
        ChatBubbleEntity chatBubbleEntity = null;
        String chatTemplateDir = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatTemplateDir(AppProfile.getContext());
        String jsonStr = readTemplateFile(chatTemplateDir + templateFileName);
        // Parsing is skipped for a null or empty read, so a missing file gives null instead of a
        // parse error.
        if (!TextUtils.isEmpty(jsonStr)) {
            chatBubbleEntity = JsonUtil.fromJson(jsonStr, ChatBubbleEntity.class);
            // A template that exists under its final name was only written there after its
            // resources were present, so the entity is marked downloaded.
            chatBubbleEntity.isDownloaded = true;
        }
        return chatBubbleEntity;
    }

    /**
     * Reads the whole file as UTF-8 under the class lock, which keeps it from reading while
     * writeTemplateFile or moveFile is changing a template. It returns null on a missing file or
     * any read error.
     */
    private static String readTemplateFile(String fileName) {
        synchronized (ChatBubbleRepoImp.class) {
            if(PatchProxy.isSupport(new Object[]{fileName},null,changeQuickRedirect,true,80866,
                    new Class[]{String.class},String.class)){
                return (String) PatchProxy.accessDispatch(new Object[]{fileName},null,changeQuickRedirect,
                        true,80866,new Class[]{String.class},String.class);
            }
            File file = new File(fileName);
            if (file.exists()) {
                Source source = null;
                try {
                    source = Okio.source(file);
                    // The value is returned from inside the try, but the finally block still
                    // closes the raw source before the method returns.
                    return Okio.buffer(source).readUtf8();
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                } finally {
                    if (source != null) {
                        try {
                            source.close();
                        } catch (Exception e) {
                            Log.e(Util.d(""), Util.d(""), e);
                        }
                    }
                }
            }
        }
        // Reached when the file does not exist or reading threw.
        return null;
    }

    /**
     * Writes the JSON as UTF-8, replacing any earlier content at filePath. Write errors are
     * printed and swallowed, so the caching flow goes on as if the file were written.
     */
    private static void writeTemplateFile(String filePath, String json) {
        synchronized (ChatBubbleRepoImp.class) {
            if(PatchProxy.isSupport(new Object[]{filePath,json},null,changeQuickRedirect,true,80869,
                    new Class[]{String.class,String.class}, Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{filePath,json},null,changeQuickRedirect,
                        true,80869, new Class[]{String.class,String.class}, Void.TYPE);
                return;
            }
            // try-with-resources closes the sink even when writing throws.
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(filePath)))) {
                sink.writeUtf8(json);
                sink.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the bytes of sourceFilePath to targetFilePath under the class lock, overwriting the
     * target; the source file is left in place. Errors are printed and the copy stops there.
     */
    private static void moveFile(String sourceFilePath, String targetFilePath) {
        synchronized (ChatBubbleRepoImp.class) {
            if(PatchProxy.isSupport(new Object[]{sourceFilePath,targetFilePath},null,changeQuickRedirect,true,80876,
                    new Class[]{String.class,String.class}, Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{sourceFilePath,targetFilePath},null,changeQuickRedirect,
                        true,80876, new Class[]{String.class,String.class}, Void.TYPE);
                return;
            }
            Source source = null;
            BufferedSink sink = null;
            File file;
            try {
                file = new File(sourceFilePath);
                // The target is opened before the source, so a missing source still leaves an
                // empty target file behind.
                sink = Okio.buffer(Okio.sink(new File(targetFilePath)));
                // Reading straight into the sink's own buffer avoids a second copy; the buffered
                // bytes are written to the target when the sink is closed in finally.
                Buffer buffer = sink.buffer();
                long bytesRead = 0;
                long fileLength = file.length();
                source = Okio.buffer(Okio.source(file));
                //设置每次读写的字节
                int len = 0;
                // Each read asks for at most 200 KiB (204800 bytes).
                long maxOneReadBytes = 200 * 1024;
                int progress;//进度值
                //开始读取
                while ((len = (int) source.read(buffer, maxOneReadBytes)) != -1) {
                    bytesRead += len;
                    // Progress is a percentage of the source length. For example, 200 KiB read of
                    // a 400 KiB file gives 204800 * 100 / 409600 = 50.
                    progress = (int) (bytesRead * 100 / fileLength);
                    LogUtil.d(Util.d(""), Util.d("") + progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (sink != null) {
                        sink.close();
                    }
                    if (source != null) {
                        source.close();
                    }
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                }
            }
        }
    }

    /**
     * Draws a bubble by loading the downloaded icon for the message side, turning it into a
     * nine-patch stretched at its centre, and setting it as bodyLayout's background. It then
     * applies the bubble text colour to the text and to the cluster-count and divider views inside
     * bodyLayout.
     */
    @Override
    public void handleChatBubbleUI(Context pcontext, View bodyLayout, TextView bodyText, ChatBubbleEntity chatBubbleEntity, boolean isLeft, boolean ignoreTextColor) {
        if(PatchProxy.isSupport(new Object[]{pcontext, bodyLayout, bodyText, chatBubbleEntity, isLeft, ignoreTextColor},this,changeQuickRedirect,
                false,80880, new Class[]{Context.class,View.class, TextView.class, ChatBubbleEntity.class,
                        boolean.class, boolean.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{pcontext, bodyLayout, bodyText, chatBubbleEntity, isLeft, ignoreTextColor},
                    this,changeQuickRedirect,false,80880,
                    new Class[]{Context.class,View.class, TextView.class, ChatBubbleEntity.class,
                            boolean.class, boolean.class}, Void.TYPE);
            return;
        }
        // Skips all work for a null, finishing or destroyed Activity, so no image load starts for
        // a screen that is going away.
        if(!isValidContextForGlide(pcontext)){
            return;
        }
        // Left messages use the left icon and right messages the right icon; with no icon URL the
        // view keeps its current background.
        String left_bubble_icon = isLeft ? chatBubbleEntity.getLeftBubbleIcon() : chatBubbleEntity.getRightBubbleIcon();
        if(null == left_bubble_icon || TextUtils.isEmpty(left_bubble_icon)) return;
        String originFileName = MD5.getStringMD5(left_bubble_icon);
        final String fileName = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatBubbleDir(AppProfile.getContext()) + originFileName;
        // The image is loaded from the local path downloadFile writes to (bubble dir plus MD5 of
        // the URL), not from the URL itself; a null request builder means nothing is loaded.
        RequestBuilder<Bitmap> glideBuilder = ChatBubbleEntity.getBitmapGlideRequest(pcontext, fileName);
        if (glideBuilder == null) {
            return;
        }
        glideBuilder.into(new CustomTarget<Bitmap>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 80895, new Class[]{Bitmap.class, Transition.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 80895,
                            new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                    return;
                }
                // The check runs again because the image arrives later, by which time the Activity
                // may be finishing or destroyed.
                if(!isValidContextForGlide(pcontext)){
                    return;
                }
                // The stretchable area is one pixel wide and tall at the image centre. For
                // example, a 60x40 bitmap stretches at x 30 to 31 and y 20 to 21, so the corners
                // and edges keep their size.
                int[] midpoint_x = new int[]{resource.getWidth() / 2, resource.getWidth() / 2 + 1};
                int[] midpoint_y = new int[]{resource.getHeight() / 2, resource.getHeight() / 2 + 1};
                NinePatchChunk chunk = new NinePatchChunk(new Rect(), midpoint_x, midpoint_y, 9);
                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                        pcontext.getResources(), new NinePatch(resource, chunk.toByte(), fileName));
                // The bubble image goes on the outer layout, and the text view's own background is
                // removed so it does not cover the bubble.
                bodyLayout.setBackground(ninePatchDrawable);
                bodyText.setBackground(null);

                // Padding of 12dp on every side is set only when the text colour is not ignored;
                // both branches apply the same value.
                if(!ignoreTextColor) {
                    if (isLeft) {
                        bodyText.setPadding(ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f));
                    } else {
                        bodyText.setPadding(ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f), ScreenUtil.dip2px(12f));
                    }
                }

                // Any failure in this block, such as an unparsable colour string or a missing
                // child view, is printed and swallowed. The background already set stays in place.
                try {
                    if (chatBubbleEntity.getTextColor() != null) {
                        int color = StringColorExtKt.parseToColor(chatBubbleEntity.getTextColor());
                        bodyText.setTextColor(color);
                        // The count icon, count text and divider are looked up inside bodyLayout,
                        // and each is given the bubble's text colour with reduced alpha so it is
                        // fainter than the message text.
                        ImageView ivIcon = bodyLayout.findViewById(R.id.iv_discuss_cluster_owner_count);
                        Drawable drawable = SkinUtils.getDrawable(pcontext, R.drawable.ic_discuss_cluster_count_white);
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable, color);
                        ivIcon.setImageDrawable(drawable);
                        ivIcon.setAlpha(0.5f);
                        TextView textView = bodyLayout.findViewById(R.id.tv_discuss_cluster_owner_count);
                        textView.setTextColor(color);
                        textView.setAlpha(0.5f);
                        View view = bodyLayout.findViewById(R.id.v_divider);
                        view.setBackgroundColor(color);
                        view.setAlpha(0.2f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if(PatchProxy.isSupport(new Object[]{placeholder}, this, changeQuickRedirect, false, 80896, new Class[]{Drawable.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{placeholder}, this, changeQuickRedirect, false, 80896,
                            new Class[]{Drawable.class}, Void.TYPE);
                    return;
                }
                // When Glide clears this target, the bubble background is replaced by the
                // placeholder, which may be null.
                bodyLayout.setBackground(placeholder);
            }
        });
    }

    /**
     * Same bubble drawing as the other overload, for layouts with a separate white icon. Here the
     * text's background and padding are left alone, and the icon's background, if it has one, is
     * tinted with the text colour.
     */
    @Override
    public void handleChatBubbleUI(Context pcontext, ImageView whiteIcon, TextView bodyText, View bodyLayout, ChatBubbleEntity chatBubbleEntity, boolean isLeft) {
        if(PatchProxy.isSupport(new Object[]{pcontext, whiteIcon, bodyText, bodyLayout, chatBubbleEntity, isLeft},this,changeQuickRedirect,
                false,80882, new Class[]{Context.class,ImageView.class, TextView.class, View.class,
                        ChatBubbleEntity.class, boolean.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{pcontext, whiteIcon, bodyText, bodyLayout, chatBubbleEntity, isLeft},
                    this,changeQuickRedirect,false,80882,
                    new Class[]{Context.class,ImageView.class, TextView.class, View.class,
                            ChatBubbleEntity.class, boolean.class}, Void.TYPE);
            return;
        }
        // Same lifecycle guard as the first overload, so no load starts for a finishing or
        // destroyed Activity.
        if(!isValidContextForGlide(pcontext)){
            return;
        }
        String left_bubble_icon = isLeft ? chatBubbleEntity.getLeftBubbleIcon() : chatBubbleEntity.getRightBubbleIcon();
        if(null == left_bubble_icon || TextUtils.isEmpty(left_bubble_icon)) return;
        String originFileName = MD5.getStringMD5(left_bubble_icon);
        final String fileName = GodLikeTargetDirCreatorHelper.INSTANCE.getImChatBubbleDir(AppProfile.getContext()) + originFileName;
        RequestBuilder<Bitmap> glideBuilder = ChatBubbleEntity.getBitmapGlideRequest(pcontext, fileName);
        if (glideBuilder == null) {
            return;
        }
        glideBuilder.into(new CustomTarget<Bitmap>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 80898, new Class[]{Bitmap.class, Transition.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 80898,
                            new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                    return;
                }
                if(!isValidContextForGlide(pcontext)){
                    return;
                }
                // The stretch area is the one-pixel centre region, computed exactly as in the
                // first overload.
                int[] midpoint_x = new int[]{resource.getWidth() / 2, resource.getWidth() / 2 + 1};
                int[] midpoint_y = new int[]{resource.getHeight() / 2, resource.getHeight() / 2 + 1};
                NinePatchChunk chunk = new NinePatchChunk(new Rect(), midpoint_x, midpoint_y, 9);
                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                        pcontext.getResources(), new NinePatch(resource, chunk.toByte(), fileName));
                bodyLayout.setBackground(ninePatchDrawable);
                try {
                    if (chatBubbleEntity.getTextColor() != null) {
                        bodyText.setTextColor(StringColorExtKt.parseToColor(chatBubbleEntity.getTextColor()));
                        // Only an existing background drawable is tinted. The drawable returned by
                        // tintDrawable is not set back on the view.
                        if (whiteIcon.getBackground() != null) {
                            tintDrawable(whiteIcon.getBackground(), StringColorExtKt.parseToColor(chatBubbleEntity.getTextColor()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing is done when this target is cleared, so the nine-patch stays as the layout
            // background.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Wraps the drawable with DrawableCompat and tints it, then returns the wrapped drawable.
     */
    @Override
    public Drawable tintDrawable(@NonNull Drawable drawable, int textColor) {
        if(PatchProxy.isSupport(new Object[]{drawable,textColor},this,changeQuickRedirect,false,80881,
                new Class[]{Drawable.class,int.class},Drawable.class)){
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable,textColor},this,changeQuickRedirect,false,80881,
                    new Class[]{Drawable.class,int.class},Drawable.class);
        }
        // Tint is applied to the wrapper that DrawableCompat.wrap returns; callers that need the
        // tinted result should use the returned drawable.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        return drawable;
    }

    /**
     * A context is accepted when it is not null and, if it is an Activity, that Activity is
     * neither destroyed nor finishing.
     */
    @Override
    public boolean isValidContextForGlide(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,false,80883,new Class[]{Context.class},boolean.class)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,false,80883,new Class[]{Context.class},boolean.class);
        }
        if (context == null) {
            return false;
        }
        // Contexts that are not Activities, such as an application context, always pass this
        // check.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return false;
            }
            if (activity.isFinishing()) {
                return false;
            }
        }

        return true;
    }
}
