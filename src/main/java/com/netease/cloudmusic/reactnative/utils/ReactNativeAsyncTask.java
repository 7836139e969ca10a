/*
 * A base class for AsyncTask that runs work on the shared ReactNativeThreadPool executor and can
 * show a loading Dialog. Subclasses put their work in realDoInBackground and handle results in
 * realOnPostExecute. Any Throwable from the background step is stored in error and sent to onError
 * instead. Every UI callback first checks activityIsFinishing and does nothing once the Context,
 * Activity or Fragment is gone. loadingTitle is non-null only when pd was created, and it serves
 * as the flag for showing and dismissing the dialog.
 */
package com.netease.cloudmusic.reactnative.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.annotation.CheckResult;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;

public abstract class ReactNativeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private Dialog pd;
    protected Context context;
    protected Fragment fragment;
    private String loadingTitle = null;
    protected Throwable error = null;
    private DialogInterface.OnCancelListener mOnCancelListener;

    public ReactNativeAsyncTask(Context context) {
        this(context, (String) null);
    }

    public ReactNativeAsyncTask(Context context, int loadingTitleId) {
        this(context, context.getString(loadingTitleId));
    }

    public ReactNativeAsyncTask(Context context, String loadingTitle) {
        this(context, loadingTitle, false);
    }

    /**
     * The dialog is built only when loading is not silent and a title is given. Otherwise pd and
     * loadingTitle both stay null.
     */
    public ReactNativeAsyncTask(Context context, String loadingTitle, boolean silentLoading) {
        this.context = context;
        if (!silentLoading && loadingTitle != null) {
            this.loadingTitle = loadingTitle;
            pd = new Dialog(context);
            if (pd.getWindow() != null) {
                pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            pd.setCanceledOnTouchOutside(false);
        }
    }

    public ReactNativeAsyncTask(Context context, Fragment fragment) {
        this(context);
        this.fragment = fragment;
    }

    public ReactNativeAsyncTask(Context context, Fragment fragment, String loadingTitle) {
        this(context, loadingTitle, false);
        this.fragment = fragment;
    }

    public static void performTask(Runnable task) {
        ReactNativeThreadPool.executeTask(task);
    }

    @CheckResult(suggest = "调用submitTask方法时，产生的异常并不会主动抛出，请勿忽略返回的Future")
    public static Future submitTask(Runnable task) {
        return ReactNativeThreadPool.submitTask(task);
    }

    @CheckResult(suggest = "调用submitTask方法时，产生的异常并不会主动抛出，请勿忽略返回的Future")
    public static <T> Future<T> submitTask(Callable<T> task) {
        return ReactNativeThreadPool.submitTask(task);
    }

    public static List<Future<Object>> submitTasks(List<Callable<Object>> tasks) throws InterruptedException {
        return ReactNativeThreadPool.submitTasks(tasks);
    }

    public static List<Future<Object>> submitTasks(List<Callable<Object>> tasks, long timeOutInMills) throws InterruptedException {
        return ReactNativeThreadPool.submitTasks(tasks, timeOutInMills);
    }

    protected boolean activityIsFinishing() {
        // A null context or a Fragment no longer added counts as finishing.
        if (context == null || (fragment != null && !fragment.isAdded())) {
            return true;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // A finishing Activity still counts as active if it implements ContextCancelChecker
            // and isIgnored() returns true.
            return (!(context instanceof ContextCancelChecker) || !((ContextCancelChecker) context).isIgnored());
        }
        return false;
    }

    /**
     * 在线程池中多线程执行任务
     *
     * @param params     params
     * @see AsyncTask#execute(Object[])
     */
    public final AsyncTask<Params, Progress, Result> doExecute(Params... params) {
        // In release builds, a second call while the task is RUNNING returns null. In debug builds
        // it reaches executeOnExecutor, which throws IllegalStateException for any task that is no
        // longer PENDING.
        if (!EnvContextUtilsKt.isAppDebug()) {
            // 正式包不允许重复执行正在运行的任务
            if (this.getStatus() == Status.RUNNING) {
                return null;
            }
        }

        // After the shared executor has shut down, this returns null without running anything.
        if (ReactNativeThreadPool.FULL_TASK_EXECUTOR.isShutdown()) {
            return null;
        }
        return executeOnExecutor(ReactNativeThreadPool.FULL_TASK_EXECUTOR, params);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Result doInBackground(Params... params) {
        if (context != null) {
            // Names the worker thread after the task class and context class, for example
            // "com.app.LoadTask#com.app.MainActivity", which makes thread dumps easier to read.
            Thread.currentThread().setName(this.getClass().getName() + "#" + context.getClass().getName());
        }
        Result result = null;
        try {
            result = realDoInBackground(params);
        } catch (Throwable t) {
            t.printStackTrace();
            // The Throwable is kept so that onPostExecute calls onError instead of
            // realOnPostExecute. In that case the result passed on is null.
            error = t;
        }
        return result;
    }

    protected abstract Result realDoInBackground(Params... params) throws IOException, JSONException;

    public Dialog getPd() {
        return pd;
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    protected void onCancelled() {
        super.onCancelled();
        if (activityIsFinishing()) {
            return;
        }
        // The loadingTitle check guards pd, which is null when no dialog was built.
        if (loadingTitle != null && pd.isShowing()) {
            pd.dismiss();
        }
        realOnCancelled();
    }

    protected void onError(Throwable t) {

    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (activityIsFinishing()) {
            return;
        }
        if (loadingTitle != null && pd.isShowing()) {
            pd.dismiss();
        }

        if (error != null) {
            onError(error);
        } else {
            realOnPostExecute(result);
        }
    }

    protected abstract void realOnPostExecute(Result result);

    protected void realOnCancelled() {

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (loadingTitle != null) {
            pd.setOnCancelListener(
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog interrupts the task only if it has not finished,
                        // and then forwards the event to the listener set through
                        // setOnPdCancelListener.
                        AsyncTask.Status status = getStatus();
                        if (status != Status.FINISHED) {
                            ReactNativeAsyncTask.this.cancel(true);
                            if (mOnCancelListener != null) {
                                mOnCancelListener.onCancel(pd);
                            }
                        }
                    }

                }
            );
            // When the screen is already going away, the task is cancelled instead of showing the
            // dialog on a dying window.
            if (activityIsFinishing()) {
                this.cancel(true);
            } else {
                pd.show();
            }
        }
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    protected void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
        // Progress updates that arrive after the screen is gone are dropped.
        if (activityIsFinishing()) {
            return;
        }

        realOnProgressUpdate(values);
    }

    protected void realOnProgressUpdate(Progress... values) {

    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLoadingTitle(String loadingTitle) {
        // Changing the title only takes effect when a dialog exists, which keeps loadingTitle and
        // pd in step.
        if (pd != null) {
            this.loadingTitle = loadingTitle;
        }
    }

    public void setOnPdCancelListener(DialogInterface.OnCancelListener l) {
        mOnCancelListener = l;
    }

    /**
     * Lets a Context keep receiving task callbacks while its Activity is finishing.
     */
    public interface ContextCancelChecker {
        boolean isIgnored();
    }
}
