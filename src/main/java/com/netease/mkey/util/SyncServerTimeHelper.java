/*
 * Keeps the offset between local and server time up to date for OTP use. A background task fetches
 * the server timestamp through EkeyApi and turns it into an offset with OtpLib. On success it
 * stores the offset in EkeyDb and reports it through a Callback; failures report a status code and
 * a message. getServerTime skips the network whenever an offset is already stored.
 */
package com.netease.mkey.util;

import android.content.Context;
import android.os.AsyncTask;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.OtpLib;

import java.lang.ref.WeakReference;

public class SyncServerTimeHelper {

    public static void sync(Context context) {
        // Fire-and-forget: with no callback, a successful result only updates the stored offset.
        new SyncServerTimeTask(context, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Answers synchronously from the stored offset when one exists; otherwise it fetches the
     * server time asynchronously. A null callback does nothing, and no request is made.
     */
    public static void getServerTime(Context context, Callback callback) {
        if (callback != null) {
            EkeyDb ekeyDb = MkeyManager.instance().getEkeyDb();
            if (ekeyDb != null && ekeyDb.getServerTimeOffset() != null) {
                callback.onResult(ekeyDb.getServerTimeOffset());
            } else {
                new SyncServerTimeTask(context, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }


    public static interface Callback {
        void onError(long errStCode, String msg);

        void onResult(long timeOffset);
    }

    /**
     * No-op base class, so callers override only the method they need.
     */
    public static class SimpleCallback implements Callback {

        @Override
        public void onError(long errStCode, String msg) {

        }

        @Override
        public void onResult(long timeOffset) {

        }
    }

    /**
     * The context is held weakly so a pending request does not keep an activity alive.
     */
    public static class SyncServerTimeTask extends AsyncTask<String, Integer, StInfo<Long>> {
        private WeakReference<Context> mContext;
        private Callback mCallback;
        private EkeyApi mEkeyApi;

        private SyncServerTimeTask(Context context, Callback callback) {
            mContext = new WeakReference<>(context);
            mCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            if (mContext.get() != null) {
                // EkeyApi is built on the calling thread before the work starts. If the context is
                // already collected, mEkeyApi stays null; the exception in doInBackground then
                // lands in the generic catch and becomes the unknown-error failure.
                mEkeyApi = new EkeyApi(mContext.get());
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(StInfo<Long> result) {
            super.onPostExecute(result);

            // Status 0 is success. Only then is the offset stored and passed to the callback; any
            // other status goes to onError with its message.
            if (result.st == 0) {
                if (MkeyManager.instance().getEkeyDb() != null) {
                    MkeyManager.instance().getEkeyDb().setServerTimeOffset(result.data);
                }
                if (mCallback != null) {
                    mCallback.onResult(result.data);
                }
            } else {
                if (mCallback != null) {
                    mCallback.onError(result.st, result.err_msg);
                }
            }
        }

        @Override
        protected StInfo<Long> doInBackground(String... strings) {
            StInfo<Long> out;
            try {
                // Passing null to getServerTimestamp is the request form used here; the returned
                // timestamp is converted to an offset by OtpLib.
                long serverTimestamp = mEkeyApi.getServerTimestamp(null);
                out = new StInfo<Long>()
                        .success(0L, OtpLib.getInstance().getServerTimeOffset(serverTimestamp));
            } catch (EkeyApiException e) {
                // API errors keep the server's message; all other exceptions get a generic
                // localized message, and both use status 1.
                out = new StInfo<Long>()
                        .failure(1L, e.getErrorMsg());
            } catch (Exception e) {
                out = new StInfo<Long>()
                        .failure(1L, AppProfile.getContext().getString(R.string.compmkey_sync_server_time_helper_unknown_error));
            }
            return out;
        }
    }

}
