/*
 * Connects the app to NTCrashHunterKit and adds its own handling for Java crashes. start saves the
 * Context in sContext, sets the kit's parameters and native-library hooks, registers a Java crash
 * callback and an event callback, begins hunting and records startTime. On a Java crash, the
 * callback attaches the last app log lines, annotated from the dm_logs XML resource.
 * handleJavaCrash then joins package, device and Build data from the shared mInfoMap with every
 * trace in the cause chain and writes the text to several log stores. A crash close to start and
 * onHome is also saved to a launch-crash file, which checkLaunchCrash posts to the crash API on a
 * later call and then deletes. Every method except the constructor first asks PatchProxy and, if
 * the call is supported, returns the patch result without running its own body.
 */
package com.netease.gl.servicecrash.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.androidcrashhandler.NTCrashHunterKit;
import com.netease.androidcrashhandler.callback.NTEventOccurCallBack;
import com.netease.androidcrashhandler.javacrash.JavaCrashCallBack;
import com.netease.androidcrashhandler.other.NTAssociatedFile;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.ChannelGetter;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.nativeutils.GlNativeUtils;
import com.netease.gl.servicecrash.IAppDumpWrapper;
import com.netease.gl.servicecrash.R;
import com.netease.gl.servicecrash.component.Sdks;
import com.netease.gl.servicedebug.disklog.DiskCrashLogUtil;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AppDumpWrapper implements IAppDumpWrapper {

    /**
     * Passed to every PatchProxy.proxy call in this class, including the anonymous callbacks and
     * the upload lambda, each with its own numeric method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by start and read by handleJavaCrash and store2UploadLog, so crash handling depends on
     * start having run first; it stays null before that.
     */
    private static Context sContext;

    private static final String TAG = AppDumpWrapper.class.getSimpleName();
    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * get an instance.
     */
    private static AppDumpWrapper sInstance;
    /**
     * A single shared formatter, used both for the crash-log file name and for the timestamp
     * stored in mInfoMap.
     */
    private static DateFormat mDateFormat = new SimpleDateFormat(StringDecrept.de(""), Locale.getDefault());
    /**
     * Static and never cleared, so keys written by one crash stay for the next and are overwritten
     * when collected again; as a HashMap, its output order is not fixed.
     */
    private static Map<String, String> mInfoMap = new HashMap<String, String>();

    private static final String FILE_PATH = "/com/netease/launchcrash/";

    private static final String FILE_NAME = "crash.dat";

    private static final String CRASH_UPLOAD_API = "/v1/log/crash";

    /**
     * Long.MAX_VALUE until onApplicationStart runs; isLaunchCrash compares the current time
     * against it.
     */
    private static long startTime = Long.MAX_VALUE;

    /**
     * Long.MAX_VALUE until onHome runs; used by the three-second test in isLaunchCrash.
     */
    private static long homeTime = Long.MAX_VALUE;

    /**
     * Set to true by the upload worker in checkLaunchCrash after it deletes the file; the waiting
     * loop in checkLaunchCrash polls it.
     */
    private static boolean done = false;

    private AppDumpWrapper() {
    }

    /**
     * Fills mInfoMap with version name and code, the Android ID (read through the
     * privacy-agreement check), the device id, a brand/model/release string joined by divide, and
     * a formatted time followed by the raw millis. It then adds every declared Build field under
     * that field's own name. If the package lookup throws NameNotFoundException, the timestamp is
     * skipped as well, because it is written inside the same try.
     */
    private void collectDeviceInfo(Context context) {
        String divide = Util.d("");
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102906, new Class[]{Context.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is replaced with a fixed string, so the map never receives a
                // null version.
                String versionName = pi.versionName == null ? Util.d("") : pi
                        .versionName;
                String versionCode = pi.versionCode + "";
                mInfoMap.put(Util.d(""), versionName);
                mInfoMap.put(Util.d(""), versionCode);
                mInfoMap.put(Util.d(""), YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(context));
                mInfoMap.put(Util.d(""), YXFDeviceInfo.getDeviceId());
                mInfoMap.put(Util.d(""), Util.d("") + Build.BRAND + divide + Build.MODEL
                        + divide + Build.VERSION.RELEASE + "");
            }
            long currentTimeMillis = System.currentTimeMillis();
            mInfoMap.put(Util.d(""), mDateFormat.format(new Date()) + Util.d("") + currentTimeMillis);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Build's fields are static, so get(null) reads them without an instance, and
        // setAccessible allows reading non-public ones.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A field whose value is null throws on toString; the catch below handles it, so
                // that field is just left out.
                mInfoMap.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the last app-log lines as one string. Each line is separated by a fixed string, and
     * a line whose first key match has an entry in the dm_logs map gets that entry appended after
     * the key. The result is empty when the log file is missing, when its path is a directory, or
     * when reading fails before the output loop.
     */
    private String getAppLogEnd(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102909, new Class[]{Context.class}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        }
        StringBuilder appLogs = new StringBuilder();

        File noPrivacyLogPath = new File(DiskLogUtil.getLogPath());
        if (!noPrivacyLogPath.exists() || noPrivacyLogPath.isDirectory()) {
            LogUtil.d(TAG, Util.d(""));
        } else {
            InputStream is = null;
            try {
                is = new FileInputStream(noPrivacyLogPath);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                LinkedList<String> lines = new LinkedList<>();
                while ((line = br.readLine()) != null) {
                    lines.offer(line);
                    if (lines.size() > 100) {
                        lines.poll();
                    }
                }
                // The XML map is parsed again on every call, and only after the file has been read
                // in full.
                Map<String, String> map = getDMLogsMap(context);
                String keyRegex = Util.d("");
                Pattern keyPattern = Pattern.compile(keyRegex);
                while ((line = lines.poll()) != null) {
                    Matcher matcher = keyPattern.matcher(line);
                    // find runs only once, so only the first key match in each line is considered.
                    if (matcher.find()) {
                        String ctrlStr = matcher.group();
                        String replaceStr = map.get(ctrlStr);
                        if (replaceStr != null) {
                            // String.replace changes every occurrence of ctrlStr in the line, not
                            // only the matched one.
                            line = line.replace(ctrlStr, ctrlStr + Util.d("") + replaceStr);
                        }
                    }
                    appLogs.append(line).append(Util.d(""));
                }
                // The stream is closed only on this success path; every catch below only logs.
                is.close();
            } catch (FileNotFoundException e) {
                LogUtil.d(TAG, Util.d(""));
            } catch (IOException e) {
                LogUtil.d(TAG, Util.d(""));
            } catch (Exception e) {
                LogUtil.d(TAG, Util.d(""));
            }
        }
        return appLogs.toString();
    }

    /**
     * Parses the raw dm_logs resource as XML. For each element with the given tag name under the
     * root that has attributes, it maps one attribute's value to another's. When attribute names
     * repeat, the later element wins. A parse or read failure returns an empty map.
     */
    private Map<String, String> getDMLogsMap(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102910, new Class[]{Context.class}, Map.class);
        if (patch.isSupported) {
            return (Map) patch.result;
        }
        Map<String, String> map = new HashMap<>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(context.getResources().openRawResource(R.raw.dm_logs));
            Element root = document.getDocumentElement();
            NodeList nodeList = root.getElementsByTagName(Util.d(""));
            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element ele = (Element) nodeList.item(i);
                    if (ele.hasAttributes()) {
                        map.put(ele.getAttribute(Util.d("")), ele.getAttribute(Util.d("")));
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Lazy singleton with double-checked locking. The outer null check avoids taking the lock once
     * the instance exists, and the inner check stops two threads from both creating one.
     */
    public static AppDumpWrapper getInstance() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102895, new Class[0], AppDumpWrapper.class);
        if (patch.isSupported) {
            return (AppDumpWrapper) patch.result;
        } else if (null == sInstance) {
            synchronized (AppDumpWrapper.class) {
                if (null == sInstance) {
                    sInstance = new AppDumpWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the crash text from mInfoMap lines and the stack traces. It writes the text to a
     * timestamp-named file in the crash-log directory, then to the launch-crash file when
     * isLaunchCrash holds, then to the socket trace store and the disk crash log.
     */
    private void handleJavaCrash(final Throwable t) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 102900, new Class[]{Throwable.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        // 记录崩溃时刻的 前台log打印
        Sdks.servicePerformanceSdk.getAppStateTracker().onBackground(t);

        // Uses sContext, so it relies on start having set it.
        collectDeviceInfo(sContext);
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : mInfoMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(Util.d("")).append(value).append(Util.d(""));
        }
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        t.printStackTrace(pw); //打印到StringWriter
        // printStackTrace on t already prints its Caused by chain, so this loop adds each cause
        // again as its own full trace.
        Throwable cause = t.getCause();
        while (cause != null) { //打印捕获异常的所有栈信息
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        LogUtil.e(TAG, result);
        sb.append(result);
        try {
            String time = mDateFormat.format(new Date());
            String fileName = time + Util.d("");
            // The directory comes from AppProfile.getContext(), not from sContext.
            String filePath = GodLikeTargetDirCreatorHelper.INSTANCE.getCrashLogDir(AppProfile.getContext());
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(filePath + Util.d("") + fileName);
            fos.write(sb.toString().getBytes());
            fos.close();

            store2UploadLog(sb.toString());

            store2TraceLog(sb.toString());
            DiskCrashLogUtil.i(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the crash is less than 6000 ms after startTime and less than 3000 ms after
     * homeTime. While homeTime is still Long.MAX_VALUE, the difference is hugely negative and that
     * test passes. For example, a crash 4000 ms after start with onHome never called counts, but
     * one at 7000 ms does not.
     */
    private boolean isLaunchCrash() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102905, new Class[0], Boolean.TYPE);
        if (patch.isSupported) {
            return ((Boolean) patch.result).booleanValue();
        }
        if (System.currentTimeMillis() - startTime < 1000 * 6L && System.currentTimeMillis() - homeTime < 1000 * 3) {
            return true;
        }

        return false;
    }

    /**
     * Returns the launch-crash file path inside a subdirectory of the app files dir, creating the
     * directory if needed. store2UploadLog writes to this same path and checkLaunchCrash reads it.
     * A null context gives an empty path, which then names no existing file.
     */
    private String launchCrashFilePath(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102908, new Class[]{Context.class}, String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else if (null == context) {
            return "";
        } else {
            String launchCrashTempPath = context.getFilesDir() + Util.d("");
            File launchCrashTemp = new File(launchCrashTempPath);
            if (!launchCrashTemp.exists()) {
                launchCrashTemp.mkdirs();
            }
            return launchCrashTemp.getAbsoluteFile() + Util.d("") + Util.d("");
        }
    }

    /**
     * Called only as the last step of start, so if start throws earlier, startTime stays
     * Long.MAX_VALUE.
     */
    private void onApplicationStart() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102903, new Class[0], Void.TYPE);
        if (patch.isSupported) {
            return;
        }

        startTime = System.currentTimeMillis();
    }

    /**
     * Empty crash text is skipped; otherwise the text goes to the socket log store as a two-entry
     * map with a fixed type key.
     */
    private void store2TraceLog(String crashInfo) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{crashInfo}, this, changeQuickRedirect, false, 102902, new Class[]{String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(crashInfo)) {
            HashMap<String, String> storeMap = new HashMap<>();
            storeMap.put(Util.d(""), Util.d(""));
            storeMap.put(Util.d(""), crashInfo);
            Sdks.serviceLogSdk.serviceHelper().storeForSocket(storeMap);
        }
    }

    /**
     * Writes only for launch crashes. FileOutputStream truncates, so only the latest launch crash
     * is kept for checkLaunchCrash.
     */
    private void store2UploadLog(String crashInfo) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{crashInfo}, this, changeQuickRedirect, false, 102901, new Class[]{String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        } else if (isLaunchCrash() && !TextUtils.isEmpty(crashInfo)) {
            try {
                FileOutputStream fos = new FileOutputStream(launchCrashFilePath(sContext));
                fos.write(crashInfo.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appOnBackground() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102899, new Class[0], Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            // 7200 (2 * 60 * 60) while in the background, against 3600 in appOnForeground, in
            // whatever unit the kit uses.
            NTCrashHunterKit.sharedKit().setDiFreshTimeInterval(2 * 60 * 60, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appOnForeground() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102898, new Class[0], Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            // Half the background value, so the refresh runs twice as often while in the
            // foreground.
            NTCrashHunterKit.sharedKit().setDiFreshTimeInterval(1 * 60 * 60, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a non-empty launch-crash file exists, uploads it on a new single-thread executor, and the
     * calling thread sleeps in 250 ms steps until the worker sets done. An empty file is just
     * deleted. An InterruptedException from the sleep reaches the outer catch and ends the wait.
     */
    @Override
    public void checkLaunchCrash(final Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102907, new Class[]{Context.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            LogUtil.d(TAG, Util.d(""));
            final File file = new File(launchCrashFilePath(context));
            if (file.exists()) {
                final String fileContent = FileUtil.getFileContent(file);
                LogUtil.d(TAG, Util.d("") + fileContent);

                if (!TextUtils.isEmpty(fileContent)) {
                    // 在后台线程上传启动崩溃日志，完成后删除文件
                    Executors.newSingleThreadExecutor().execute(() -> {
                        if (PatchProxy.proxy(new Object[]{fileContent, file}, null, changeQuickRedirect, true, 102911, new Class[]{String.class, File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            LogUtil.d(TAG, Util.d("") + Thread.currentThread().getName());
                            String featureName = Util.d("");
                            // The feature name runs from 12 characters past the start marker to
                            // the next end marker. For example, start at 40 and end at 70 gives
                            // substring(52, 70). If the end lies at or before index 52, the
                            // default name is kept.
                            int nameStartIndex = fileContent.indexOf(Util.d(""));
                            if (nameStartIndex >= 0) {
                                int nameEndIndex = fileContent.indexOf(Util.d(""), nameStartIndex);
                                int featureNameStartIndex = nameStartIndex + 12;
                                if (nameEndIndex > 0 && nameEndIndex > featureNameStartIndex && nameEndIndex <= fileContent.length()) {
                                    featureName = fileContent.substring(featureNameStartIndex, nameEndIndex);
                                }
                            }
                            String crashLogStr = fileContent;
                            JsonObject json = new JsonObject();
                            json.addProperty(Util.d(""), crashLogStr);

                            Request request = new Request.Builder()
                                    .addHeader(Util.d(""), Util.d(""))
                                    .addHeader(Util.d(""), featureName)
                                    .url(Util.d("") + GLServers.getGLHost() + Util.d(""))
                                    .post(RequestBody.create(GLClient.JSON, json.toString()))
                                    .build();

                            // A fresh client built from GLClient.core() runs the call
                            // synchronously on this worker thread; a failure or a null body lands
                            // in the catch below.
                            String responseStr = GLClient.core().newBuilder()
                                    .build()
                                    .newCall(request)
                                    .execute()
                                    .body()
                                    .string();

                            LogUtil.d(TAG, Util.d("") + responseStr);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the catch, so the file is deleted whether or not the upload
                        // succeeded, and done is set in both cases.
                        FileUtil.deleteFile(file);

                        LogUtil.d(TAG, Util.d(""));
                        done = true;
                    });

                    // 等log上传完成
                    while (!done) {
                        LogUtil.d(TAG, Util.d(""));
                        Thread.sleep(250);
                    }
                } else {
                    // An empty file has nothing to send, so it is removed without an upload.
                    FileUtil.deleteFile(file);
                    LogUtil.d(TAG, Util.d(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHome() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102904, new Class[0], Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        // Sets the time that isLaunchCrash's three-second test measures from.
        homeTime = System.currentTimeMillis();
    }

    @Override
    public void setUserInfo(String netID, String uuid) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{netID, uuid}, this, changeQuickRedirect, false, 102897, new Class[]{String.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }

        try {
            // Both ids are passed to the kit as given, with no empty or null check.
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), netID);
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. sContext is set first for crash handling, init runs before any setParam,
     * and hunting starts only after both callbacks are registered. Any exception ends the rest of
     * the setup, including onApplicationStart.
     */
    @Override
    public void start(final Context context, String channelName) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, channelName}, this, changeQuickRedirect, false, 102896, new Class[]{Context.class, String.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        try {
            sContext = context;
            NTCrashHunterKit.sharedKit().init(context);
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), Util.d(""));
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), Util.d(""));
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), AppUtils.getAppVersionName(context));
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), String.valueOf(AppUtils.getAppVersionCode(context)));

            JSONObject json = new JSONObject();
            try {
                // If any put throws, the keys added so far are still sent, because the JSON is set
                // after this inner catch.
                json.put(Util.d(""), Sdks.serviceBaseSdk.buildConfigHelper().isTest());
                json.put(Util.d(""), false);
                json.put(Util.d(""), ChannelGetter.getChannel(context));
                json.put(Util.d(""), YXFDeviceInfo.getDeviceId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            NTCrashHunterKit.sharedKit().setParam(Util.d(""), json.toString());
            NTCrashHunterKit.sharedKit().setBranch(channelName);
            // Hands the kit the native library name and the callback name it uses for native
            // dumps.
            NTCrashHunterKit.sharedKit().setSoParam(Util.d(""), GlNativeUtils.getSoName());
            NTCrashHunterKit.sharedKit().setSoParam(Util.d(""), GlNativeUtils.getCallBackNameForDump());

            NTCrashHunterKit.sharedKit().setJavaCrashCallBack(new JavaCrashCallBack() {
                @Override
                public void crashCallBack(Throwable throwable) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 102914, new Class[]{Throwable.class}, Void.TYPE);
                    if (patch.isSupported) {
                        return;
                    }
                    //第一时间添加文件
                    ArrayList<NTAssociatedFile> crashFileList = new ArrayList<NTAssociatedFile>();
                    crashFileList.add(new NTAssociatedFile(null, getAppLogEnd(context), Util.d("")));
                    // The WebView crash message is attached only when it is non-empty.
                    String extraMsg = WebView.getCrashExtraMessage(context);
                    if (!TextUtils.isEmpty(extraMsg)) {
                        crashFileList.add(new NTAssociatedFile(null, extraMsg, Util.d("")));
                    }
                    NTCrashHunterKit.sharedKit().addFiles(crashFileList);
                    // Runs after addFiles, so the attached log tail is read before handleJavaCrash
                    // writes its own output.
                    handleJavaCrash(throwable);
                }
            });

            NTCrashHunterKit.sharedKit().setNTEventOccurCallBack(new NTEventOccurCallBack() {
                @Override
                public void onNTEventOccurCallBack(int occurEvent, String errMsg) {
                    // occurEvent is boxed so it fits into PatchProxy's Object array.
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(occurEvent), errMsg}, this, changeQuickRedirect, false, 102915, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    if (patch.isSupported) {
                        return;
                    }
                    Log.d(TAG, Util.d("") + occurEvent + Util.d("") + errMsg);
                    // Events 3 and 7 are only logged with Log.d; every other event is also logged
                    // as an error and gets the app-log tail attached.
                    if (occurEvent != 3 && occurEvent != 7) {
                        LogUtil.e(TAG, Util.d("") + occurEvent + Util.d("") + errMsg);
                        ArrayList<NTAssociatedFile> crashFileList = new ArrayList<NTAssociatedFile>();
                        crashFileList.add(new NTAssociatedFile(null, getAppLogEnd(context), Util.d("")));
                        NTCrashHunterKit.sharedKit().addFiles(crashFileList);
                    }
                }
            });
            NTCrashHunterKit.sharedKit().startHuntingCrash();
            //用户协议相关
            NTCrashHunterKit.sharedKit().throughUserAgreement();
            // Records startTime last, so the six-second launch window starts once hunting is
            // active.
            onApplicationStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
