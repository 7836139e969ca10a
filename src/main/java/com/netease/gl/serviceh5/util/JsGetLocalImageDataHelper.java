/*
 * Answers a web page's request for an image's data by its local id: it looks up the stored picture
 * record, checks that its file exists, then reads and Base64-encodes the file on the disk IO
 * executor and sends the result back through the bridge callback. getImageBase64AndCallback does
 * the checks on the calling thread and answers bad input at once with code 40004. GetImageBaseTask
 * runs getImageBase64String in the background and reports in onPostExecute. An empty string is the
 * shared failure signal; it becomes a generic error result.
 */
package com.netease.gl.serviceh5.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetLocalImageData;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLocalImageData;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.io.File;

/**
 * <pre>
 *     desc   : jssdk-根据图片id获取图片数据
 * </pre>
 */
public class JsGetLocalImageDataHelper {

    //step2根据id查找文件路径并检查文件是否存在，如果不存在则回调错误，存在则开启异步线程根据文件路径读取文件生成base64数据
    public static void getImageBase64AndCallback(RequestGetLocalImageData requestGetLocalImageData,
                                                 CallBackFunction function) {
        // Without a callback no result can be delivered, so nothing is looked up or read.
        if (function == null) {
            return;
        }
        String errorMsg = Util.d("");
        try {
            // A null request or an empty localId skips the database and goes to the
            // parameter-error branch below.
            if (requestGetLocalImageData != null && !TextUtils.isEmpty(requestGetLocalImageData.getLocalId())) {
                //step3 通过localId 去数据库里面取到响应的数据
                JsSelectPictureIdEntity jsSelectPictureIdEntity = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(requestGetLocalImageData.getLocalId());
                //step4 判断数据是否存在 不存在返回参数错误，继续下面逻辑
                if (jsSelectPictureIdEntity != null && !TextUtils.isEmpty(jsSelectPictureIdEntity.getPath()) && new File(jsSelectPictureIdEntity.getPath()).exists()) {
                    //step5开启异步线程读取内容
                    GetImageBaseTask imageBaseTask = new GetImageBaseTask(function, jsSelectPictureIdEntity);
                    // getImageBase64String checks the file again, so a file removed before the
                    // task runs still ends in an empty result and an error callback.
                    imageBaseTask.executeOnExecutor(DefaultExecutors.getInstance().diskIO(), new Void[0]);
                } else {
                    //step 回调失败
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg, ""), new TypeToken<Result<String>>() {
                    }));

                }
            } else {
                //step 回调参数错误
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg, ""), new TypeToken<Result<String>>() {
                }));
            }
        } catch (Exception e) {
            // An exception here, for example from the database lookup, is only printed and no
            // callback is sent.
            e.printStackTrace();
        }
    }

    //step5异步读取图片base64数据
    public static class GetImageBaseTask extends AsyncTask<Void, Void, String> {
        /**
         * Both fields are set once in the constructor and read when the task runs and finishes.
         */
        CallBackFunction callBackFunction;
        JsSelectPictureIdEntity jsSelectPictureIdEntity;

        public GetImageBaseTask(CallBackFunction callBackFunction, JsSelectPictureIdEntity jsSelectPictureIdEntity) {
            this.callBackFunction = callBackFunction;
            this.jsSelectPictureIdEntity = jsSelectPictureIdEntity;
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // getImageBase64String catches its own exceptions and OutOfMemoryError, so it
                // returns an empty string rather than throwing on read or encode failures.
                String base64 = getImageBase64String(jsSelectPictureIdEntity.getPath(), jsSelectPictureIdEntity.getMimeType());
                return base64;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String imgBase64) {
            super.onPostExecute(imgBase64);
            //step6返回结果
            if (!TextUtils.isEmpty(imgBase64)) {
                // Only a non-empty string counts as success, because every failure path above
                // returns "".
                ResultGetLocalImageData resultGetLocalImageData = new ResultGetLocalImageData(imgBase64);
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultGetLocalImageData), ResultGetLocalImageData.RESULT_TYPE_TOKEN));
            } else {
                //step 回调失败
                callbackError(callBackFunction);
            }
        }
    }

    @WorkerThread
    public static String getImageBase64String(String path, String mimeType) {
        try {
            // An empty path or a missing file gives "", which the caller reports as an error.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                return "";
            }
            //未指定类型时使用默认类型
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = Util.d("");
            }
            StringBuffer strHead = new StringBuffer();
            // The header wraps the MIME type, and the Base64 text is appended after it, so the
            // result is one self-describing string.
            strHead.append(Util.d("")).append(mimeType).append(Util.d(""));
            // The whole file is held in memory, and the encoded copy is about 4/3 its size, so a
            // large file can raise OutOfMemoryError, which is caught below.
            byte[] data = FileUtil.fileToByte(path);
            // Base64.DEFAULT pads the output and inserts line breaks; a 3,000-byte file gives
            // 4,000 Base64 characters before those breaks.
            byte[] base64Bytes = Base64.encode(data, Base64.DEFAULT);
            String base64 = new String(base64Bytes);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(strHead)
                    .append(base64);
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();

        } catch (OutOfMemoryError error) {
            //文件过大无法编码，返回空数据
        }
        // Both catch branches fall through to this empty result.
        return "";

    }


    //失败错误返回
    private static void callbackError(CallBackFunction callBackFunction) {
        if (callBackFunction != null) {
            // The no-argument Result.ERROR() is used for read failures, unlike the 40004 code sent
            // for bad requests.
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
            }));
        }
    }

}
