/*
 * Collects one kind of debug log for one day, zips it and uploads the zip for a given user.
 * check(List) scans remote config entries whose extra string is a JSON array of objects with uid
 * and time fields, and for the current user calls updateLog with the config name as the log type.
 * updateLog maps the type to a file-name prefix, skips dates already recorded as uploaded unless
 * forced, zips the matching files, and posts the zip on an io thread. On success it records the
 * date; after any response or error it reports an event and deletes the zip.
 */
package com.netease.debug.remote;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ZipUtils;
import com.netease.debug.log.LaunchLogPickerHandler;
import com.netease.debug_mode.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.DiskCrashLogUtil;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.gl.servicedebug.disklog.DiskNetLogUtil;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.http.NetworkInterceptor;
import com.netease.gl.servicenet.http.NetworkListener;
import com.netease.gl.servicenet.http.ServerTimeManager;
import com.netease.gl.servicenet.http.SignInterceptor;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiskLogUploadHelper {

    private static final String TAG = DiskLogUploadHelper.class.getName();
    private static final String UPLOAD_URL_ONLINE = "https://logs.example/v1/log/client/file/upload";
    private static final String UPLOAD_URL_TEST = "https://logs-test.example/v1/log/client/file/upload";
    /**
     * Five minutes: 1000 × 60 × 5 = 300,000 ms.
     */
    private static final long CHECK_TIME_INTERVAL = 1000 * 60 * 5;

    /**
     * Seeded once with the start time; supplies the random part of the GL-Nonce header.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Static and in memory only, so the throttle is shared by all callers and resets when the
     * process restarts.
     */
    private static long mLastCheckTime = 0;

    public static void check() {
        long now = System.currentTimeMillis();
        // Throttle: with the last pass at 1,000,000 ms, a call at 1,200,000 only logs, and one at
        // 1,300,001 passes. When HomeRepo is null the time is left unchanged, so the next call
        // tries again at once.
        if (now - mLastCheckTime > CHECK_TIME_INTERVAL) {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo == null) {
                return;
            }
            mLastCheckTime = now;
        } else {
            LogUtil.i(TAG, "check: check frequently");
        }
    }

    @WorkerThread
    private static void check(List<AppConfigEntity> configs) {
        // A null list is treated as nothing to check.
        if (configs == null) {
            return;
        }
        for (AppConfigEntity config : configs) {
            LogUtil.i(TAG, "check: " + config.toString());
            String uid = RepoHelper.getUid();
            LogUtil.i(TAG, "uid: " + uid);
            // The raw contains(uid) test is a cheap pre-filter before parsing; the real match is
            // the exact uid comparison below.
            if (!TextUtils.isEmpty(config.getExtString()) && !TextUtils.isEmpty(uid) && config.getExtString().contains(uid)) {
                // Any JSON error stops the remaining entries of this config and is logged, and the
                // outer loop moves on to the next config.
                try {
                    JSONArray users = new JSONArray(config.getExtString());
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject config_uid = users.getJSONObject(i);
                        if (config_uid.has("uid") && TextUtils.equals(config_uid.getString("uid"), uid) && config_uid.has("time")) {
                            JSONArray dateTimes = config_uid.getJSONArray("time");
                            for (int j = 0; j < dateTimes.length(); j++) {
                                String dateTime = dateTimes.getString(j);
                                // Only 8-character time strings are used; others are skipped
                                // silently. focus 0 keeps the already-uploaded check in updateLog.
                                if (dateTime.length() == 8) {
                                    updateLog(config.name, dateTime, uid, 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "check exception: " + e);
                }
            }
        }
    }

    /**
     * Uses binary units: 512 gives "512B", 1536 gives "1.50KB", and 3,145,728 gives "3.00MB".
     * String.format uses the default locale, so the decimal separator can differ.
     */
    private static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else {
            double kb = size / 1024.0;
            if (kb < 1024) {
                return String.format("%.2fKB", kb);
            } else {
                double mb = kb / 1024.0;
                return String.format("%.2fMB", mb);
            }
        }
    }


    /**
     * Holds the log type strings; DEFAULT_NULL also serves as the no-prefix marker returned by
     * getPrefixByType.
     */
    public @interface LogPickerType {
        String DEFAULT_NULL = "default_null";
        String NET_LOG_PICKER = "remote_net_log_picker";
        String COMMON_LOG_PICKER = "remote_common_log_picker";
        String CRASH_LOG_PICKER = "remote_crash_log_picker";
        String LAUNCH_LOG_PICKER = "remote_launch_log_picker";
    }

    /**
     * Returns the type's file-name prefix joined to dateTime with "_". LAUNCH_LOG_PICKER and
     * unknown types fall through to DEFAULT_NULL, but updateLog handles the launch type before
     * calling this.
     */
    private static String getPrefixByType(String type, String dateTime) {
        if (TextUtils.isEmpty(type)) {
            return LogPickerType.DEFAULT_NULL;
        }
        switch (type) {
            case LogPickerType.NET_LOG_PICKER:
                return DiskNetLogUtil.getLogFileNamePrefix() + "_" + dateTime;
            case LogPickerType.COMMON_LOG_PICKER:
                return DiskLogUtil.getLogFileNamePrefix() + "_" + dateTime;
            case LogPickerType.CRASH_LOG_PICKER:
                return DiskCrashLogUtil.INSTANCE.getLOG_FILE_NAME_PREFIX() + "_" + dateTime;
            default:
                return LogPickerType.DEFAULT_NULL;
        }
    }

    private static boolean isUpdated(String type, String dateTime) {
        boolean isUpdated = false;
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            String syncTime = uInfoRepo.getSettingSync(type);
            // Substring match on the value updateSetting builds by joining dates with ";", so one
            // stored string can mark several dates as uploaded.
            if (syncTime != null && syncTime.contains(dateTime)) {
                isUpdated = true;
            }
        }
        return isUpdated;
    }

    /**
     * Lists names of non-directory entries only; a missing path or a plain file gives an empty
     * list.
     */
    private static List<String> getFileName(String path) {
        List<String> list = new ArrayList<>();
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (!f.isDirectory()) {
                    String fileName = f.getName();
                    list.add(fileName);
                }
            }
        }
        return list;
    }

    /**
     * focus 1 forces an upload even when the date is already recorded; any other value respects
     * the record. An empty type, dateTime or uid returns without doing anything.
     */
    public static void updateLog(@LogPickerType String type, String dateTime, String uid, int focus) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(dateTime) || TextUtils.isEmpty(uid)) {
            return;
        }
        if (TextUtils.equals(type, LogPickerType.LAUNCH_LOG_PICKER)) {
            LaunchLogPickerHandler.handle(uid,dateTime);
            return;
        }
        String prefixName = getPrefixByType(type, dateTime);
        if (TextUtils.equals(prefixName, LogPickerType.DEFAULT_NULL)) {
            LogUtil.i(TAG, "updateLog: 错误的日志类型");
            return;
        }
        if (focus != 1 && isUpdated(type, dateTime)) {
            LogUtil.i(TAG, "updateLog: 已经上传成功的日志，无需重复上传");
            return;
        }
        // The zip is written into the same directory that gets scanned, and its name starts with
        // prefixName, so a leftover zip would match a later scan; both result callbacks delete it.
        String targetPath = GodLikeTargetDirCreatorHelper.INSTANCE.getDebugDir(AppProfile.getContext()) + File.separator + prefixName + "_" + uid + ".zip";
        LogUtil.i(TAG, "updateLog: " + targetPath);
        Rx2Creator.createObservable(() -> {
                    List<String> matchingLogs = new ArrayList<>();
                    List<String> logsName = getFileName(GodLikeTargetDirCreatorHelper.INSTANCE.getDebugDir(AppProfile.getContext()));
                    for (String logName : logsName) {
                        // The prefix already ends with dateTime, so only this type's files for
                        // that date are picked.
                        if (logName.startsWith(prefixName)) {
                            matchingLogs.add(GodLikeTargetDirCreatorHelper.INSTANCE.getDebugDir(AppProfile.getContext()) + File.separator + logName);
                            LogUtil.i(TAG, "updateLog fileName: " + logName);
                        }
                    }
                    if (CollectionUtil.isEmpty(matchingLogs)) {
                        // A marker rather than a path: the isFile filter below drops it when no
                        // such file exists, ending the chain with no upload, no callback and no
                        // event.
                        return "empty_log_files";
                    } else {
                        // A zip failure surfaces as an Rx error, which the throwable callback
                        // reports and cleans up.
                        ZipUtils.zipFiles(matchingLogs, targetPath);
                        return targetPath;
                    }
                }).filter(filePath -> new File(filePath).isFile()).map(filePath -> {
                    Response response = null;
                    File target = new File(filePath);
                    if (target.exists() && !target.isDirectory()) {
                        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
                        String uploadUrl = isTest ? UPLOAD_URL_TEST : UPLOAD_URL_ONLINE;
                        // A fresh Dispatcher and client are built for each upload, allowing at
                        // most 32 requests overall and 6 per host.
                        Dispatcher dispatcher = new Dispatcher();
                        dispatcher.setMaxRequests(32);
                        dispatcher.setMaxRequestsPerHost(6);
                        OkHttpClient client = new OkHttpClient.Builder()
                                .dispatcher(dispatcher)
                                .addNetworkInterceptor(new SignInterceptor())
                                .addNetworkInterceptor(new NetworkInterceptor())
                                .eventListenerFactory(NetworkListener.get())
                                .build();
                        File file = target;
                        // A multipart form with a single part named file, carrying the zip under
                        // its own name as octet-stream.
                        MultipartBody body = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                                .build();

                        Request https = new Request.Builder()
                                .post(body)
                                .url(uploadUrl)
                                .addHeader("GL-ClientType", "50")
                                .addHeader("GL-CurTime", Long.toString(System.currentTimeMillis()))
                                .addHeader("GL-DeviceId", YXFDeviceInfo.getDeviceId())
                                .addHeader("GL-Version", YXFBuildInfo.getBuildName())
                                .addHeader("GL-Nonce", ServerTimeManager.INSTANCE.getServerTimestamp() + "_" + Long.toString(random.nextLong()))
                                .addHeader("GL-Channel", Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext()))
                                .build();
                        // Runs synchronously on the io scheduler; an IOException goes to the
                        // throwable callback below.
                        response = client.newCall(https).execute();
                    }
                    return response;

                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(response -> {
                        LogUtil.d(TAG, "code: " + response.code());
                        String responseBody = null;
                        if (response.body() != null) {
                            // An OkHttp body can be consumed only once, so its text is kept in
                            // responseBody for the checks and the event below.
                            responseBody = response.body().string().trim();
                            LogUtil.d(TAG, "body: " + responseBody);
                        }
                        // The time between sending the request and receiving the response headers,
                        // taken from OkHttp's recorded timestamps.
                        long elapse = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
                        LogUtil.d(TAG, "elapse: " + elapse + "ms");
                        File logFile = new File(targetPath);
                        long fileSize = logFile.length();
                        // Success needs both HTTP 200 and a literal "code":200 in the body; a body
                        // written as "code": 200, with a space, counts as a failure.
                        if (response.code() == 200 && responseBody != null && responseBody.contains("\"code\":200")) {
                            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.servicedebug_debug_log_activity_successful_upload_of_files) + " 文件大小: " + fileSize);
                            // Recording the date makes isUpdated skip this type and date next
                            // time, unless focus is 1.
                            updateSetting(type, dateTime);
                            // 提取URL并上报ELK
                            String logUrl = "";
                            try {
                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // The result field is taken as the uploaded file's URL; a missing
                                // field or an unparsable body leaves it empty.
                                logUrl = jsonResponse.optString("result", "");
                            } catch (Exception ignored) {
                            }
                            // Only the zip's size is known here, so it is sent for both the file
                            // size and the compressed size fields.
                            reportElkIndex(uid, logUrl, fileSize, fileSize, "success");
                        } else {
                            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.servicedebug_debug_log_activity_failed_to_upload_file__error_message_) + responseBody + " 文件大小: " + fileSize);
                            reportElkIndex(uid, "", fileSize, fileSize, "upload_failed: " + responseBody);
                        }
                        FileUtil.deleteFile(targetPath);
                    },
                    throwable -> {
                        throwable.printStackTrace();
                        // If the zip was never written, length() returns 0.
                        File logFile = new File(targetPath);
                        long fileSize = logFile.length();
                        LogUtil.i(TAG, "updateLog throwable: " + throwable.getMessage() + " 文件大小: " + fileSize);
                        reportElkIndex(uid, "", fileSize, fileSize, "upload_exception: " + throwable.getMessage());
                        FileUtil.deleteFile(targetPath);
                    }
            );
    }

    /**
     * The first date is stored alone; later ones are appended with ";" (stored A plus new B gives
     * A;B), and a date already contained is not added again.
     */
    private static void updateSetting(String type, String dateTime) {
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            String syncTime = uInfoRepo.getSettingSync(type);
            if (TextUtils.isEmpty(syncTime)) {
                uInfoRepo.updateSetting(type, dateTime);
            } else if (syncTime != null && !syncTime.contains(dateTime)) {
                uInfoRepo.updateSetting(type, syncTime + ";" + dateTime);
            }
        }
    }

    /**
     * Sends one log_upload_index event with uid, URL, formatted sizes, local upload time and
     * status. Any exception is logged as a warning, so a reporting failure does not escape into
     * the upload callbacks.
     */
    private static void reportElkIndex(String uid, String fileUrl, long fileSize, long compressedSize, String status) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder()
                    .put("f", "log_upload_index")
                    .put("uid", uid)
                    .put("file_url", fileUrl)
                    .put("file_size", formatFileSize(fileSize))
                    .put("zip_file_size", formatFileSize(compressedSize))
                    .put("upload_time", TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
                    .put("status", status);
            com.netease.debug.Sdks.serviceLogSdk.eventTracker().sendLogData(mapBuilder.build(), false);
        } catch (Exception e) {
            LogUtil.w(TAG, "ELK上报失败: " + e.getMessage());
        }
    }

}
