/*
 * Runs a video transcode in the background through GLTranscodingAPI.VODProcess while showing a
 * non-cancelable horizontal progress dialog, then passes success and a matching localized message
 * to OnFinish. The dialog is created in onPreExecute, advanced by progress callbacks routed
 * through publishProgress, and dismissed in onPostExecute or onCancelled. startTime and endTime
 * bracket the run for a timing log, and release detaches the callback.
 */
package com.netease.gl.serviceshortvideo.shortvideo.record;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.glav.trancode.GLTranscodingAPI;
import com.netease.glav.trancode.GlTranscodePara;
import com.netease.glav.trancode.TransProgressCallBack;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;

public class VideoProcessTask extends AsyncTask<GlTranscodePara, Integer, Boolean> {

    private WeakReference<Context> mCxtWeakRef;
    long startTime;
    long endTime;
    private ProgressDialog mDialog;
    private OnFinish mOnFinish;

    public VideoProcessTask(Context cxt, OnFinish onFinish) {
        mCxtWeakRef = new WeakReference<>(cxt);
        mOnFinish = onFinish;
    }

    @Override
    public Boolean doInBackground(GlTranscodePara... paras) {
        GlTranscodePara mPara = paras[0];
        // The transcoder's progress callback is forwarded through publishProgress so the dialog is
        // updated on the main thread.
        mPara.setTransProgressCallBack(new TransProgressCallBack() {
            @Override
            public void progress(int percent) {
                publishProgress(percent);
            }
        });
        // Only the first parameter is used; its boolean result goes to onPostExecute.
        return GLTranscodingAPI.getInstance().VODProcess(mPara);
    }

    @Override
    public void onPreExecute() {
        mDialog = new ProgressDialog(mCxtWeakRef.get());
        mDialog.setMessage(AppProfile.getContext().getString(R.string.serviceshortvideo_video_process_task2_start_short_video_processing));
        // The back key cannot dismiss the dialog, so it stays up until the task ends.
        mDialog.setCancelable(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

            @Override
            public void onCancel(DialogInterface arg0) {}
        });
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.show();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        try {
            // The first progress update replaces the start message with the processing message;
            // errors here are only printed so the transcode keeps running.
            mDialog.setMessage(mCxtWeakRef.get().getString(R.string.video_processing));
            mDialog.setProgress(values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Boolean succ) {
        endTime = System.currentTimeMillis();
        // Logs the elapsed milliseconds between onPreExecute and completion.
        String message = Util.d("");
        DLog.i(Util.d(""), message + (endTime - startTime));
        try {
            mDialog.dismiss();
            mDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String toast = mCxtWeakRef.get().getString(R.string.video_process_succ);
        // Failure swaps the success text for the failure text before the callback.
        if (!succ) {
            toast = mCxtWeakRef.get().getString(R.string.video_process_fail);
        }
        if (mOnFinish != null) {
            mOnFinish.onFinish(succ, toast);
        }
    }

    public interface OnFinish {
        public void onFinish(boolean succ, String toast);
    }

    /**
     * After this, onPostExecute still dismisses the dialog but no longer calls back to the former
     * listener.
     */
    public void release() {
        mOnFinish = null;
    }
}
