/*
 * Buffers SDK log JSON strings in a per-product SQLite table and sends them in batches to a remote
 * log service, with all database work done on one background handler thread. enqueueLog posts each
 * string as a message, and writeLog Base64-encodes and inserts it, prunes old or over-retried
 * rows, and asks for an upload once enough rows are cached. open() connects the database, queues
 * one upload and starts a ten-minute upload loop. uploadPendingLogs takes the newest rows, raises
 * their attempt count and passes them to uploadLogs, which encrypts and posts them. A successful
 * response posts a clear message whose handler deletes exactly the sent row ids. The volatile
 * uploading flag keeps a second upload from starting while a request is in flight.
 */
package com.netease.urs.modules.sdklog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.Sm4EncryptResult;
import com.netease.urs.HexUtils;
import com.netease.urs.HttpInterceptorChain;
import com.netease.urs.ModuleAccessor;
import com.netease.urs.SecurityModule;
import com.netease.urs.TypedCallback;
import com.netease.urs.DeviceInfo;
import com.netease.urs.UploadGate;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.utils.LogcatUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the Callback of its own Handler, so writeLog, uploadPendingLogs and clearLogs run one at
 * a time on handlerThread, in the order their messages were queued.
 */
public class SdkLogSqlHandler implements Handler.Callback {

    /**
     * Rows whose upload_count reaches 10 are deleted before each insert and each upload pass.
     * writeLog also reuses this value as the cached-row count that triggers an upload.
     */
    private final static int MAX_RETRIES = 10;
    /**
     * writeLog trims the table to this many rows, keeping the newest by log_time.
     */
    private final static int MAX_CACHE = 1000;
    private final static String TABLE_NAME = "log";
    /**
     * 1000 * 60 * 10 = 600,000 ms, so the periodic upload message is queued every ten minutes.
     */
    private final static long INTERVAL = 1000 * 60 * 10;
    private final static String LOG_TAG = "SDKLogSqlHandler";
    private final static int OP_MESSAGE = 1;
    private final static int OP_UPLOAD_MESSAGE = 2;
    /**
     * OP_UPLOAD_MESSAGE and OP_REGULAR_UPLOAD_MESSAGE take the same path in handleMessage; only
     * the sender differs.
     */
    private final static int OP_CLEAR_MESSAGE = 3;
    private final static int OP_REGULAR_UPLOAD_MESSAGE = 4;

    private final Context context;
    private final IServiceKeeperMaster serviceKeeper;
    private final HttpInterceptorChain requestExecutor;

    private final HandlerThread handlerThread;
    private final Handler handler;
    /**
     * Set true just before a request is built and cleared in both callbacks or on an exception. It
     * is volatile so the value written by whichever thread runs the callback is seen by the
     * handler thread.
     */
    private volatile boolean uploading = false;

    /**
     * Each instance holds its own connection to its product's database. The static lock
     * serializes database access across instances.
     */
    private SQLiteDatabase database;
    /**
     * Names the handler thread, selects the database through SdkLogDatabaseHelper, and is sent as
     * both the pdt field and index_1.
     */
    private final String productName;
    private static final Object lock = new Object();

    /**
     * The thread starts here, but database stays null until open(). Any message handled before
     * then finds no open database, logs a warning and is dropped, so logs enqueued before open()
     * are lost.
     */
    public SdkLogSqlHandler(Context context, IServiceKeeperMaster serviceKeeper,
                            String productName, HttpInterceptorChain requestExecutor) {
        this.serviceKeeper = serviceKeeper;
        this.requestExecutor = requestExecutor;
        this.productName = productName;
        this.context = context;

        handlerThread = startHandlerThread();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Returns at once, and the insert happens later in writeLog. Null or empty strings are
     * rejected here. After close() has quit the looper, sendMessage returns false and the log is
     * silently dropped.
     */
    void enqueueLog(String json) {
        if(TextUtils.isEmpty(json)) {
            LogcatUtils.e("json is empty!");
            return;
        }

        if (handler != null) {
            Message message = Message.obtain();
            message.what = OP_MESSAGE;
            message.obj = json;
            handler.sendMessage(message);
        }
    }

    /**
     * Only queues a request. uploadPendingLogs decides later whether anything is actually sent.
     */
    void requestUpload() {
        if (handler != null) {
            handler.sendEmptyMessage(OP_UPLOAD_MESSAGE);
        }
    }

    /**
     * Uses background priority so disk and network batching do not compete with the caller's UI
     * work.
     */
    private HandlerThread startHandlerThread() {
        HandlerThread handlerThread = new HandlerThread("UrsLogHandlerThread-" + productName, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return handlerThread;
    }

    /**
     * Produces {"field":{pdt, ptf, rsl, elr, mdl, ydid, aid, bdid}, "info":[...logs]}. If the
     * device-info lookup throws partway, the inner catch keeps whatever fields were already set,
     * at least pdt and ptf, and the payload is still built.
     */
    private String buildLogPayload(JSONArray jsonArray) {
        JSONObject logJson = new JSONObject();
        JSONObject fieldJson = new JSONObject();
        final DeviceInfo deviceInfo;

        try {
            fieldJson.put("pdt", productName);
            fieldJson.put("ptf", "Android");
            try {
                deviceInfo = ModuleAccessor.getDeviceInfoModule(serviceKeeper).getDeviceInfo();
                fieldJson.put("rsl", deviceInfo.getResolution());
                fieldJson.put("elr", deviceInfo.hasSim() ? "1" : "0");
                fieldJson.put("mdl", deviceInfo.getModel());
                fieldJson.put("ydid", deviceInfo.getDeviceId());
                fieldJson.put("aid", deviceInfo.getAndroidId());
                fieldJson.put("bdid", AbstractSDKInstance.APPLICATION_CONTEXT.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            logJson.put("field", fieldJson);
            logJson.put("info", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logJson.toString();
    }

    /**
     * Yields index_1 = product name, index_2 = "k1=HEX&k2=HEX" (the SM4 key and IV, each encrypted
     * with the error-log key and upper-hex encoded), and index_3 = the SM4-encrypted payload. If
     * encryption throws, index_2 is left out and index_3 stays an empty string. JSON errors become
     * URSException 660003.
     */
    private Map<String, Object> buildRequestParams(JSONArray jsonArray, String productName) throws URSException {
        Map<String, Object> payloadMap = new HashMap<>();
        payloadMap.put("index_1", productName);

        String logSignature = "";
        try {
            final SecurityModule securityModule = ModuleAccessor.getSecurityModule(serviceKeeper);
            String vallString = buildLogPayload(jsonArray);
            Sm4EncryptResult encryptedPayload = securityModule.sm4Encrypt(vallString);
            logSignature = encryptedPayload.getEnc();
            String encryptionKey = "k1=" + HexUtils.stringToHexUpper(securityModule.encryptWithErrorLogKey(encryptedPayload.getKey()))
                    + "&k2=" + HexUtils.stringToHexUpper(securityModule.encryptWithErrorLogKey(encryptedPayload.getIv()));
            payloadMap.put("index_2", encryptionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        payloadMap.put("index_3", logSignature);

        Map<String, Object> paramsMap = new HashMap<>();
        try {
            paramsMap.put("serviceName", "sdk-log-service");
            paramsMap.put("methodName", "errorTraceLogV3");

            JSONArray jsonArrayE = new JSONArray();
            int i = 0;
            // HashMap has no fixed order, so the keys are sorted to send the parameters as
            // index_1, index_2, index_3, each wrapped in its own one-key object.
            List<String> keys = new ArrayList<>(payloadMap.keySet());
            Collections.sort(keys);

            for (String key : keys) {
                JSONObject obj = new JSONObject();
                obj.put(key, payloadMap.get(key));
                jsonArrayE.put(i++, obj);
            }

            // Example result: [{'index_1':'p'},{'index_2':'k1=..&k2=..'},{'index_3':'..'}]. Every
            // double quote in the serialized array becomes a single quote, including any inside
            // values.
            paramsMap.put("parameters", jsonArrayE.toString().replace("\"", "'"));
        } catch (Exception e) {
            LogcatUtils.e(getClass().getCanonicalName(), e);
            throw URSException.create(660003, "PLogInfo：日志json处理错误", e);
        }

        return paramsMap;
    }

    /**
     * A failed connection is only logged. The upload request and the periodic loop are still
     * started, and their passes then log that the database is not open.
     */
    public void open() {
        synchronized (this) {
            try {
                SdkLogDatabaseHelper helper = new SdkLogDatabaseHelper(this.context, productName);
                database = helper.getWritableDatabase();
            } catch (Throwable e) {
                LogcatUtils.e(LOG_TAG + " : 数据库建连失败", e);
            }

            //开机请求一次，发送之前缓存在数据库中的数据
            requestUpload();

            //启动周期性的日志同步事务
            startPeriodicUpload();
        }
    }

    /**
     * quitSafely lets messages that are already due run but drops delayed ones, which stops the
     * periodic loop. Because every handler method holds this monitor, the database close waits for
     * any write or upload already running.
     */
    public void close() {
        synchronized (this) {
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }

            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Runs only from the OP_CLEAR_MESSAGE posted after a successful upload, deleting exactly the
     * row ids that were sent. Rows inserted since then are untouched.
     */
    private void clearLogs(Message msg) {
        synchronized (this) {
            synchronized (lock) {
                try {
                    if (null == msg || null == msg.obj || !(msg.obj instanceof Set)) {
                        return;
                    }
                    Set<Long> ids = (Set<Long>) msg.obj;
                    LogcatUtils.i("Clear logIds:" + ids);
                    // The empty-set return is required: with no ids the builder is empty, and
                    // substring(0, -1) would throw.
                    if (ids.size() == 0) {
                        LogcatUtils.e("Clear logIds:the set of log ids is empty");
                        return;
                    }
                    if (null != database && database.isOpen()) {
                        database.beginTransaction();
                        try {
                            StringBuilder sb = new StringBuilder();

                            for (long id : ids) {
                                sb.append(id).append(",");
                            }

                            // Drops the trailing comma, so ids {3, 7, 9} give "3,7,9" and the
                            // clause log_id in (3,7,9).
                            String idSqlString = sb.substring(0, sb.length() - 1);
                            database.delete(TABLE_NAME, "log_id in (" + idSqlString + ")", null);

                            LogcatUtils.i("Clear log: 完成");
                            database.setTransactionSuccessful();
                        } catch (Exception e) {
                            LogcatUtils.e("clear:异常" + e.getMessage(), e);
                        } finally {
                            try {
                                database.endTransaction();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        LogcatUtils.w(LOG_TAG, "数据库未打开，无法上传日志");
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Reverses the Base64 from writeLog and strips newlines before parsing. A row that fails to
     * decode or parse is skipped, yet its id stays in ids, so it is still deleted after a
     * successful upload.
     */
    private void uploadLogs(List<String> logs, final Set<Long> ids) {
        synchronized (this) {
            if (null == logs || logs.isEmpty()) {
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (String log : logs) {
                try {
                    byte[] bytes = Base64.decode(log, Base64.NO_WRAP);
                    String logJson = new String(bytes, StandardCharsets.UTF_8);
                    jsonArray.put(new JSONObject(logJson.replace("\n", "")));
                } catch (Exception ignored) {
                }
            }
            try {
                // Set before the request is built, because buildRequestParams can throw. The catch
                // below then resets the flag so later passes are not blocked.
                uploading = true;
                // Only HTTP 201 is passed as a success code, so any other status should reach
                // onFailure.
                HttpRequest2 request = new HttpRequest2()
                        .url(Uri.parse("https://logs.example/customers/access")).successCodes(new int[] {201})
                        .params(buildRequestParams(jsonArray, productName))
                        .header("Content-Type", (Object) "application/json; charset=UTF-8")
                        .header("Content-Encoding", (Object) "gzip")
                        .post();
                requestExecutor.execute(request, new TypedCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(int code, Object object) {
                        uploading = false;
                        LogcatUtils.i("日志上传成功----------");
                        // Deletion is posted back to the handler rather than done here, so it runs
                        // on the handler thread under the same locks as writes and uploads.
                        sendClearMessage(ids);
                    }

                    @Override
                    public void onFailure(@NonNull URSException ursException) {
                        uploading = false;
                        LogcatUtils.e("日志上传失败----------", ursException);
                        ursException.printStackTrace();
                    }
                });
            } catch (Exception e) {
                uploading = false;
                e.printStackTrace();
            }
        }
    }

    private void sendClearMessage(Set<Long> ids) {
        if (null != handler) {
            Message clearMessage = Message.obtain();
            clearMessage.what = OP_CLEAR_MESSAGE;
            clearMessage.obj = ids;
            handler.sendMessage(clearMessage);
        }
    }

    /**
     * The Runnable queues an upload right away and then reposts itself every INTERVAL. Together
     * with open()'s requestUpload, two upload passes are queued at start, and the second returns
     * early if the first request is still in flight.
     */
    private void startPeriodicUpload() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(OP_REGULAR_UPLOAD_MESSAGE);
                    handler.postDelayed(this, INTERVAL);
                }
            });
        }
    }

    /**
     * Inserting, dropping over-retried rows, trimming to MAX_CACHE and counting all run in one
     * transaction. An exception rolls everything back, including the new row.
     */
    private void writeLog(Message msg) {
        synchronized (this) {
            synchronized (lock) {
                try {
                    if (null != database && database.isOpen()) {
                        if (null == msg.obj) {
                            LogcatUtils.e("msg obj is null");
                            return;
                        }
                        database.beginTransaction();
                        Cursor cursor = null;
                        try {
                            ContentValues values = new ContentValues();
                            // NO_WRAP keeps the stored text on one line, and uploadLogs decodes it
                            // with the same flag.
                            String logEncodeString = Base64.encodeToString(msg.obj.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                            values.put("log_json", logEncodeString);
                            values.put("log_time", System.currentTimeMillis());
                            database.insert(TABLE_NAME, null, values);

                            //删除达到最多重试次数的记录
                            database.delete(TABLE_NAME, "upload_count >= " + MAX_RETRIES, null);

                            //删除最久的超过最大数的缓存数据
                            database.execSQL("delete from " + TABLE_NAME + " where (select count(log_id) from log) > " + MAX_CACHE + " " +
                                    "and log_id in (select log_id from log order by log_time desc limit " +
                                    "(select count(log_id) from log) offset " + MAX_CACHE + ")");

                            //如果缓存的日志在10条以上，就上传一次
                            if (!uploading) {
                                // The threshold reuses MAX_RETRIES, so 10 or more cached rows
                                // trigger an upload. requestUpload only queues a message, which is
                                // handled after this transaction ends.
                                cursor = database.rawQuery("select count(log_id) from log", null);
                                if (cursor != null) {
                                    cursor.moveToFirst();
                                    int count = cursor.getInt(0);
                                    if (count >= MAX_RETRIES) {
                                        requestUpload();
                                    }
                                }
                            }

                            database.setTransactionSuccessful();
                        } catch (Exception e) {
                            LogcatUtils.e("writeLog:" + msg.obj + " " + e.getMessage(), e);
                        } finally {
                            if (null != cursor) {
                                cursor.close();
                            }
                            try {
                                database.endTransaction();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        LogcatUtils.w(LOG_TAG, "数据库未打开，无法上传日志");
                    }
                } catch (Exception ex) {

                }

            }
        }
    }

    /**
     * Returns at once while a request is in flight. Otherwise it takes at most the 50 newest rows,
     * and older rows wait for later passes or are trimmed by writeLog once the table exceeds 1000
     * rows.
     */
    private void uploadPendingLogs() {
        synchronized (this) {
            if (uploading) {
                return;
            }
            synchronized (lock) {
                try {
                    if (null != database && database.isOpen()) {
                        database.beginTransaction();
                        Cursor cursor = null;
                        try {
                            //删除达到最多重试次数的记录
                            database.delete(TABLE_NAME, "upload_count >= " + MAX_RETRIES, null);

                            cursor = database.rawQuery("select * from " + TABLE_NAME + " order by " +
                                            "log_time desc limit 50",
                                    null);

                            List<String> logs = new ArrayList<>();
                            Set<Long> ids = new HashSet<>();

                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    logs.add(cursor.getString(cursor.getColumnIndex("log_json")));
                                    ids.add(cursor.getLong(cursor.getColumnIndex("log_id")));
                                }
                            }

                            // When UploadGate refuses or no rows exist, nothing is counted or sent
                            // and the rows stay. With ids {4, 5} the update reads log_id in (?,?),
                            // with the ids bound as arguments.
                            if (logs.size() > 0 && UploadGate.isUploadAllowed()) {
                                // Only the attempt counts of the rows being sent go up.
                                database.execSQL("update " + TABLE_NAME + " set upload_count = upload_count + 1 where log_id in (" + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ")", ids.toArray());
                                uploadLogs(logs, ids);
                            }

                            // Committed even though the upload outcome is unknown, so the raised
                            // attempt counts persist whether the request later succeeds or fails.
                            database.setTransactionSuccessful();
                        } catch (Exception ex) {
                            LogcatUtils.e("上传数据失败:" + ex.getMessage(), ex);
                        } finally {
                            if (null != cursor) {
                                cursor.close();
                            }
                            try {
                                database.endTransaction();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        LogcatUtils.w(LOG_TAG, "数据库未打开，无法上传日志");
                    }
                } catch (Exception ex) {

                }

            }
        }
    }

    /**
     * Returning true marks every message as consumed, including unknown codes, which are only
     * logged.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case OP_MESSAGE:
                writeLog(msg);
                break;
            case OP_UPLOAD_MESSAGE:
            case OP_REGULAR_UPLOAD_MESSAGE:
                uploadPendingLogs();
                break;
            case OP_CLEAR_MESSAGE:
                clearLogs(msg);
                break;
            default:
                LogcatUtils.e(LOG_TAG + " : 未知消息，msg.what = " + msg.what);
                break;
        }
        return true;
    }
}
