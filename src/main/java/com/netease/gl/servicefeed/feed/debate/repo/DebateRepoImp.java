/*
 * Fetches, caches and reads debate UI templates and the resource files they list, and passes
 * debate vote, follow, unfollow and detail requests to the inherited proto executor.
 * cacheTemplates downloads the template JSON on a network thread and writes it to a path built
 * with an extra Util.d part. It then starts a download for each listed resource whose md5-named
 * file is missing. When nothing is missing, or when the last pending download for that template
 * completes with no failures, the written file is copied to the plain dir-plus-key path that
 * checkTemplateDownloaded and readTemplate look for. Two static maps, keyed by template md5 and
 * guarded by the class lock, track in-flight and failed resources. Each method first lets
 * PatchProxy handle the call and returns the proxy's result when it reports isSupported.
 */
package com.netease.gl.servicefeed.feed.debate.repo;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.lib.filedownloader.GlDownloadTask;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.lib.filedownloader.listener.DefDownloadListener;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.servicefeed.feed.debate.proto.DebateDetailProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateFollowProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateUnFollowProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateVoteProto;
import com.netease.gl.servicenet.GLClient;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import okio.Source;
import okio.BufferedSink;
import okio.Okio;

/**
 * The executors and protoExecutor fields used below are not declared here, so they come from the
 * UserRepoImp superclass.
 */
public class DebateRepoImp extends UserRepoImp implements DebateRepo {
    private static final String TAG = "DebateRepo";
    public static ChangeQuickRedirect changeQuickRedirect;

    // md5,set<md5>
    private static HashMap<String, Set<String>> sDownloading = new HashMap<>();
    /**
     * sDownloadFailed keeps, for each template key, the md5s whose download errored. Any entry for
     * a template, in either map, keeps isTemplateDownloadSucceed false, and that blocks the copy
     * in the completed callback.
     */
    private static HashMap<String, Set<String>> sDownloadFailed = new HashMap<>();

    public DebateRepoImp(UserRepoImp userRepoImp, UserRepos userrepos){
        super(userRepoImp,userrepos);
    }

    @Override
    public void cacheTemplates(@NonNull String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 104204, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String tag = Util.d("");
        // The template key is the MD5 of the uri, so the same uri always maps to the same file
        // names and map entries. Each resource file is likewise named by the MD5 of its own uri
        // under resourceDir.
        final String htmlTemplateKey = MD5.getStringMD5(uri);
        GodLikeTargetDirCreatorHelper instance = GodLikeTargetDirCreatorHelper.INSTANCE;
        String resourceDir = instance.getDebateResourceDir(AppProfile.getContext());
        final String htmlTemplateDir = instance.getDebateTemplateDir(AppProfile.getContext());
        File templateFile = new File(htmlTemplateDir + htmlTemplateKey);
        // Only the final file counts here. A template whose resources are still downloading has no
        // final file yet, so a repeat call fetches the JSON again, and isDownloading keeps the
        // same resource from being started twice.
        if (templateFile.exists()) {
            // 模板已存在, 不触发检查
            return;
        }
        // call.execute() blocks, so the work runs on the network executor and this method returns
        // at once with no result; failures show only as a missing final file.
        executors.networkIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104227, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Request request = new Request.Builder()
                        .url(uri)
                        .get()
                        .build();
                Call call = GLClient.core().newCall(request);
                try {
                    Response response = call.execute();
                    // A null or empty body skips everything below, so nothing is written and no
                    // downloads start.
                    String json = response.body() == null ? "" : response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        // The raw JSON is written before parsing, so a later parse failure still
                        // leaves this file on disk.
                        writeTemplateFile(htmlTemplateDir + Util.d("") + htmlTemplateKey, json);
                        Gson gson = new GsonBuilder().registerTypeAdapter(DebateUITemplate.Entity.class, new DebateUITemplate.EntityDeserializer()).create();
                        DebateUITemplate template = gson.fromJson(json, DebateUITemplate.class);
                        // This can be true because a completed download callback may have made the
                        // final file after the existence check on the caller's thread.
                        boolean isDownloaded = checkTemplateDownloaded(htmlTemplateKey);
                        if (isDownloaded) {
                            template.isDownloaded = true;
                        } else {
                            // 检查并缓存资源到本地
                            JsonParser jsonParser = new JsonParser();
                            JsonElement htmlTree = jsonParser.parse(json);
                            JsonObject rootJO = null;
                            if (htmlTree.isJsonObject()) {
                                rootJO = htmlTree.getAsJsonObject();
                            }
                            if (rootJO != null) {
                                // The resource object is read under a Util.d key, and each
                                // member's value is taken as a resource uri string. If the key is
                                // absent, get returns null and getAsJsonObject throws; a
                                // non-string value also throws. Both cases end in the catch at the
                                // end of run().
                                JsonObject resJO = rootJO.get(Util.d("")).getAsJsonObject();
                                final long currentTimeMillis = System.currentTimeMillis();
                                // This is set for any missing resource file, even one whose
                                // download is already in flight from an earlier call. In that case
                                // the copy is left to that download's completed callback.
                                boolean nevedDownload = false;
                                for (String resKey : resJO.keySet()) {
                                    String resUri = resJO.get(resKey).getAsString();
                                    String resMd5 = MD5.getStringMD5(resUri);
                                    // Empty uris are skipped and never count as missing. For
                                    // example, resources {a: "u1", b: ""} with u1's md5 file
                                    // already present start no download, and the template is
                                    // copied right away.
                                    if (!TextUtils.isEmpty(resUri) && !new File(resourceDir + resMd5).exists()) {
                                        // 检查资源文件是否存在
                                        nevedDownload = true;
                                        // 资源文件不存在, 从头下载
                                        if (!isDownloading(htmlTemplateKey, resMd5)) {
                                            // Clearing an earlier failure before re-queuing lets
                                            // the template pass isTemplateDownloadSucceed once
                                            // this retry succeeds. The entry is added before
                                            // downloadFile so the callback's removeDownloading
                                            // finds it, and so other callers see it as in flight.
                                            removeDownloadFailed(htmlTemplateKey, resMd5);
                                            // 加入下载队列
                                            putDownloading(htmlTemplateKey, resMd5);
                                            LogUtil.d(tag, Util.d("") + resMd5);
                                            // The download is asynchronous, and this loop does not
                                            // wait for it; its listener updates the maps when it
                                            // finishes.
                                            downloadFile(htmlTemplateKey, resUri, resMd5, resourceDir + resMd5);
                                        }
                                    }
                                }
                                if (!nevedDownload) {
                                    // 资源已经下载完成, 则移动模板文件到正式路径
                                    moveFile(htmlTemplateDir + Util.d("") + htmlTemplateKey, htmlTemplateDir + htmlTemplateKey);
                                    template.isDownloaded = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Network, file and JSON errors all end here and are logged, not rethrown.
                    Log.e(tag, Util.d(""), e);
                }
            }
        });
    }

    @Override
    public boolean checkTemplateDownloaded(String templateKey) {
        // The key must be the MD5 that cacheTemplates used. Only the final file's existence is
        // tested, not its content and not the state of its resources.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey}, this, changeQuickRedirect, false, 104202, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String templatePath = GodLikeTargetDirCreatorHelper.INSTANCE.getDebateTemplateDir(AppProfile.getContext()) + templateKey;
        File templateFile = new File(templatePath);
        return templateFile.exists();
    }

    @Override
    public LiveData<Boolean> debateVote(String debateId, String optionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debateId, optionId}, this, changeQuickRedirect, false, 104198, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // exposed is a separate LiveData that turns the proto into a Boolean. It is true only for
        // a non-null proto whose result reports success.
        final MutableLiveData exposed = new MutableLiveData();
        final LiveData liveData = this.protoExecutor.execute(new DebateVoteProto(debateId, optionId));
        // observeForever needs no lifecycle owner but must be called on the main thread. The
        // observer removes itself on its first emission, so exposed receives exactly one value per
        // vote.
        liveData.observeForever(new Observer<DebateVoteProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable DebateVoteProto debateVoteProto) {
                if (PatchProxy.proxy(new Object[]{debateVoteProto}, this, changeQuickRedirect, false, 104225, new Class[]{DebateVoteProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                exposed.setValue(debateVoteProto != null && debateVoteProto.getResult().isSuccess());
            }
        });
        return exposed;
    }

    @Override
    public LiveData<DebateFollowProto> followDebate(String debateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debateId}, this, changeQuickRedirect, false, 104199, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Unlike debateVote, the proto executor's LiveData is returned directly, so callers read
        // the proto's result themselves.
        return this.protoExecutor.execute(new DebateFollowProto(debateId));
    }

    @Override
    public LiveData<DebateDetailProto> getDebateDetail(String debateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debateId}, this, changeQuickRedirect, false, 104197, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new DebateDetailProto(debateId));
    }

    @Override
    public LiveData<DebateUITemplate> readTemplate(@NonNull String debateUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debateUrl}, this, changeQuickRedirect, false, 104201, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData data = new MutableLiveData<DebateUITemplate>();
        // Same key as cacheTemplates uses: the MD5 of the url.
        String targetMd5 = MD5.getStringMD5(debateUrl);
        // The lambda, with the disk IO scheduler, goes to Rx2Creator.createObservableTask.
        // postValue is used because it may be called off the main thread.
        Rx2Creator.createObservableTask(() -> {
                    if (checkTemplateDownloaded(targetMd5)) {
                        // readTemplateFileSync can also return null when parsing fails, so
                        // observers get null both for a missing template and for an unreadable
                        // one.
                        data.postValue(readTemplateFileSync(targetMd5));
                    } else {
                        data.postValue(null);
                    }
                    return 0;
                },
                executors.diskIOScheduler()
        );
        return data;
    }

    @Override
    public DebateUITemplate readTemplateFileSync(String templateKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey}, this, changeQuickRedirect, false, 104203, new Class[]{String.class}, DebateUITemplate.class);
        if (proxyResult.isSupported) {
            return (DebateUITemplate) proxyResult.result;
        }
        // readTemplateFile returns null for a missing file, and TextUtils.isEmpty covers both null
        // and empty content, so the parse is skipped.
        String templatePath = GodLikeTargetDirCreatorHelper.INSTANCE.getDebateTemplateDir(AppProfile.getContext()) + templateKey;
        String templateContent = readTemplateFile(templatePath);
        DebateUITemplate template = null;
        if (!TextUtils.isEmpty(templateContent)) {
            try {
                Gson gson = new GsonBuilder().registerTypeAdapter(DebateUITemplate.Entity.class, new DebateUITemplate.EntityDeserializer()).create();
                template = gson.fromJson(templateContent, DebateUITemplate.class);
                // If Gson returns null for the content, this write throws, the catch logs it, and
                // the method returns null.
                template.isDownloaded = true;
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
        }
        return template;
    }

    @Override
    public LiveData<DebateUnFollowProto> unFollowDebate(String debateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debateId}, this, changeQuickRedirect, false, 104200, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new DebateUnFollowProto(debateId));
    }

    /**
     * All the static helpers synchronize on DebateRepoImp.class. Network-thread callers and
     * downloader callbacks therefore never touch the maps or template files at the same time
     * within a single helper call.
     */
    private static boolean isDownloading(String templateKey, String resMd5) {
        synchronized (DebateRepoImp.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey, resMd5}, null, changeQuickRedirect, true, 104212, new Class[]{String.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            Set<String> downloading = sDownloading.get(templateKey);
            return downloading != null && downloading.contains(resMd5);
        }
    }

    /**
     * This is true only when the template has no in-flight and no failed entries. Example: with
     * resources r1 and r2, after r1 completes, r2 is still in sDownloading, so the result is
     * false. After r2 completes the key is gone and the result is true, unless an earlier failure
     * is still recorded.
     */
    private static boolean isTemplateDownloadSucceed(String templateKey) {
        synchronized (DebateRepoImp.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey}, null, changeQuickRedirect, true, 104213, new Class[]{String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return !sDownloading.containsKey(templateKey) && !sDownloadFailed.containsKey(templateKey);
        }
    }

    /**
     * This copies bytes from the source path to the destination; the source file is left in place.
     * The class lock keeps the copy from overlapping writeTemplateFile or readTemplateFile.
     */
    private static void moveFile(String srcFilePath, String destFilePath) {
        synchronized (DebateRepoImp.class) {
            if (PatchProxy.proxy(new Object[]{srcFilePath, destFilePath}, null, changeQuickRedirect, true, 104206, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Source input = null;
            BufferedSink sink = null;
            try {
                File source = new File(srcFilePath);
                File target = new File(destFilePath);
                sink = Okio.buffer(Okio.sink(target));
                input = Okio.buffer(Okio.source(source));
                long totalLength = source.length();
                long progress = 0;
                while (true) {
                    // This reads at most 200 KiB per call. The bytes gather in sink.buffer() and
                    // are written out when the sink is closed in the finally block.
                    long readLength = input.read(sink.buffer(), 200 * 1024);
                    if (readLength == -1) {
                        break;
                    }
                    progress += readLength;
                    // Example: for a 500 KiB file, reads of 200, 200 and 100 KiB log 40, 80 and
                    // 100. With an empty file the first read returns -1, so the division is never
                    // reached.
                    int progressPercent = (int) (progress * 100 / totalLength);
                    LogUtil.d(Util.d(""), Util.d("") + progressPercent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (sink != null) {
                        sink.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                }
            }
        }
    }

    /**
     * The set for a template is created on first use; a duplicate md5 is simply absorbed by the
     * set.
     */
    private static void putDownloadFailed(String templateKey, String resMd5) {
        synchronized (DebateRepoImp.class) {
            if (PatchProxy.proxy(new Object[]{templateKey, resMd5}, null, changeQuickRedirect, true, 104208, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Set<String> downloadFailed = sDownloadFailed.get(templateKey);
            if (downloadFailed == null) {
                downloadFailed = new HashSet<>();
                sDownloadFailed.put(templateKey, downloadFailed);
            }
            downloadFailed.add(resMd5);
        }
    }

    private static void putDownloading(String templateKey, String resMd5) {
        synchronized (DebateRepoImp.class) {
            if (PatchProxy.proxy(new Object[]{templateKey, resMd5}, null, changeQuickRedirect, true, 104210, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Set<String> downloading = sDownloading.get(templateKey);
            if (downloading == null) {
                downloading = new HashSet<>();
                sDownloading.put(templateKey, downloading);
            }
            downloading.add(resMd5);
        }
    }

    /**
     * Returns null when the file does not exist or reading fails. Only the raw source is closed;
     * the buffer wraps it.
     */
    private static String readTemplateFile(String path) {
        synchronized (DebateRepoImp.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 104205, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            File sourceFile = new File(path);
            String readContent = null;
            Source input = null;
            if (sourceFile.exists()) {
                try {
                    input = Okio.source(sourceFile);
                    readContent = Okio.buffer(input).readUtf8();
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (Exception e) {
                        Log.e(Util.d(""), Util.d(""), e);
                    }
                }
            }
            return readContent;
        }
    }

    /**
     * Returns true only when this removal empties the template's set and drops its key. The one
     * caller ignores the result.
     */
    private static boolean removeDownloadFailed(String templateKey, String resMd5) {
        synchronized (DebateRepoImp.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey, resMd5}, null, changeQuickRedirect, true, 104209, new Class[]{String.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            Set<String> downloadFailed = sDownloadFailed.get(templateKey);
            if (downloadFailed != null) {
                downloadFailed.remove(resMd5);
                if (downloadFailed.isEmpty()) {
                    sDownloadFailed.remove(templateKey);
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Returns true when the template has no in-flight resource left, including when it had no set
     * at all. Example: {r1, r2} minus r1 gives false; then minus r2 gives true and the key is
     * removed.
     */
    private static boolean removeDownloading(String templateKey, String resMd5) {
        synchronized (DebateRepoImp.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateKey, resMd5}, null, changeQuickRedirect, true, 104211, new Class[]{String.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            Set<String> downloading = sDownloading.get(templateKey);
            if (downloading != null) {
                downloading.remove(resMd5);
                if (downloading.isEmpty()) {
                    sDownloading.remove(templateKey);
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private String getTestTemplate() {
        return Util.d("");
    }

    private void downloadFile(String templateKey, String resUri, String resMd5, String targetPath) {
        if (PatchProxy.proxy(new Object[]{templateKey, resUri, resMd5, targetPath}, this, changeQuickRedirect, false, 104214, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener captures templateKey and resMd5, so each callback updates the map entry for
        // its own resource.
        DefDownloadListener listener = new DefDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void completed(GlDownloadTask glDownloadTask) {
                if (PatchProxy.proxy(new Object[]{glDownloadTask}, this, changeQuickRedirect, false, 104228, new Class[]{GlDownloadTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.completed(glDownloadTask);
                // Removing the entry first lets isTemplateDownloadSucceed see this resource as
                // finished. The template is copied only when this was the last in-flight resource
                // and none has failed.
                boolean hasNoDownloadingResource = removeDownloading(templateKey, resMd5);
                LogUtil.d(Util.d(""), Util.d("") + hasNoDownloadingResource + Util.d("") + isTemplateDownloadSucceed(templateKey));
                if (hasNoDownloadingResource && isTemplateDownloadSucceed(templateKey)) {
                    // 无需判断缓存文件有效性, 模板没下载成功就不会走到这里
                    String htmlTemplateDir = GodLikeTargetDirCreatorHelper.INSTANCE.getDebateTemplateDir(AppProfile.getContext());
                    // The template dir is read again here because this callback runs outside
                    // cacheTemplates; the source path is built the same way writeTemplateFile's
                    // path was.
                    moveFile(htmlTemplateDir + Util.d("") + templateKey, htmlTemplateDir + templateKey);
                }
            }

            public void error(GlDownloadTask glDownloadTask, Throwable e) {
                if (PatchProxy.proxy(new Object[]{glDownloadTask, e}, this, changeQuickRedirect, false, 104229, new Class[]{GlDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.error(glDownloadTask, e);
                // The recorded failure keeps the template from being copied when its other
                // resources complete. The next cacheTemplates call still finds this resource file
                // missing, clears the failure and retries.
                removeDownloading(templateKey, resMd5);
                putDownloadFailed(templateKey, resMd5);
                // e may be null, so a Util.d value stands in for the message.
                String msg = e != null ? e.getMessage() : Util.d("");
                Log.e(Util.d(""), Util.d("") + resUri + Util.d("") + msg);
            }
        };
        GlFileDownloader.start(resUri, targetPath, listener);
    }

    private static void writeTemplateFile(String path, String content) {
        synchronized (DebateRepoImp.class) {
            if (PatchProxy.proxy(new Object[]{path, content}, null, changeQuickRedirect, true, 104207, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Okio.sink(File) opens the file for overwrite, replacing any earlier content.
            // try-with-resources closes the sink even when writing fails.
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                sink.writeUtf8(content);
                sink.flush();
            } catch (Exception e) {
                // The error is printed and not rethrown, so cacheTemplates goes on to parse and
                // download even if the write failed.
                e.printStackTrace();
            }
        }
    }
}
