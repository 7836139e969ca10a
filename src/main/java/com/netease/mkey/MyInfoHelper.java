/*
 * Loads the account info kept in MyInfoStore.myInfo. A cached copy is reported as complete at
 * once; otherwise a background FetchMyInfoTask fetches it through EkeyApi. A static isTaskRunning
 * flag is set in check and cleared in onPostExecute, and it stops a second fetch from starting
 * while one is in flight, across all helper instances. The callback is captured when the task is
 * created, so setCallback must come before check for the result to be reported. On success the
 * task also writes the primary account signature, the binding-changed flag and the blurred mobile
 * number into EkeyDb.
 */
package com.netease.mkey;

import android.content.Context;
import android.os.AsyncTask;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;

import java.lang.ref.WeakReference;

public class MyInfoHelper implements IMyInfoHelper {
    /**
     * Failure code for a collected context; onPostExecute reports no error for it.
     */
    private static final int ERROR_CONTEXT_NULL = -1;
    private static final int ERROR_OTHER = -2;

    private final EkeyDb ekeyDb;
    private Callback callback = null;
    /**
     * Static, so it is shared by every helper instance, while synchronized only locks the current
     * instance.
     */
    private static boolean isTaskRunning = false;

    public MyInfoHelper(EkeyDb ekeyDb) {
        this.ekeyDb = ekeyDb;
    }

    @Override
    public void check(Context context) {
        synchronized (this) {
            check(context, false);
        }
    }

    @Override
    public void check(Context context, boolean reload) {
        synchronized (this) {
            // While a fetch is running, check returns without touching the callback at all.
            if (isTaskRunning) return;
            // The cached info is reused only when no reload is asked for, a copy exists and EkeyDb
            // reports no binding change; e.g. a reload of true always starts a fetch.
            if (!reload && MyInfoStore.myInfo != null && !ekeyDb.isBindingChanged()) {
                if (callback != null) {
                    callback.onCompleted();
                }
            } else {
                isTaskRunning = true;
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of queueing behind them on the default serial executor.
                new FetchMyInfoTask(context, ekeyDb, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void checkDirectly(Context context) {
        // Reports completion directly, skipping both the cache test and the fetch.
        if (callback != null)
            callback.onCompleted();
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class FetchMyInfoTask extends AsyncTask<Void, Void, StInfo<DataStructure.MyInfo>> {
        private WeakReference<Context> mContext;
        private EkeyApi mEkeyApi;
        private EkeyDb mEkeyDb;
        private Callback mCallback;

        public FetchMyInfoTask(Context context, EkeyDb ekeyDb, Callback callback) {
            mContext = new WeakReference<>(context);
            mEkeyDb = ekeyDb;
            mCallback = callback;
        }

        @Override
        protected StInfo<DataStructure.MyInfo> doInBackground(Void... voids) {
            StInfo<DataStructure.MyInfo> res;
            // If the context was collected, mEkeyApi stays null and the getMyInfo call below
            // throws NullPointerException, which becomes an ERROR_CONTEXT_NULL failure.
            if (mContext.get() != null) {
                mEkeyApi = new EkeyApi(mContext.get(), mEkeyDb.getServerTimeOffset());
            }
            try {
                res = new StInfo<DataStructure.MyInfo>().success(mEkeyApi.getMyInfo(mEkeyDb.getAppSn()));
            } catch (EkeyApiException e) {
                res = new StInfo<DataStructure.MyInfo>().failure(e.getCode(), e.getErrorMsg());
            } catch (NullPointerException e) {
                // catch for context being null
                res = new StInfo<DataStructure.MyInfo>().failure(ERROR_CONTEXT_NULL,
                        AppProfile.getContext().getString(R.string.compmkey_my_info_helper_context_is_recycled_or_pages_do_not_exist));
            } catch (Throwable e) {
                // Any other exception maps to ERROR_OTHER with a generic retry message, so
                // doInBackground always returns a result rather than throwing.
                res = new StInfo<DataStructure.MyInfo>().failure(ERROR_OTHER, AppProfile.getContext().getString(R.string.load_system_busy_retry));
            }
            return res;
        }

        @Override
        protected void onPostExecute(StInfo<DataStructure.MyInfo> res) {
            super.onPostExecute(res);
            // Cleared before the result is handled, so code run from the callback can start a new
            // check.
            isTaskRunning = false;
            if (res.success) {
                try {
                    MyInfoStore.myInfo = res.data;
                    // The account that pickPrimary returns for the stored signature has its
                    // signature written back; a null pick leaves the stored one as it is.
                    BoundUrsInfo primaryBoundUrs = MyInfoStore.myInfo.pickPrimary(mEkeyDb.getPrimaryUrsSignature());
                    if (primaryBoundUrs != null)
                        mEkeyDb.setPrimaryUrsSignature(primaryBoundUrs.getSignature());
                    mEkeyDb.setBindingChanged(false);
                    mEkeyDb.setBlurredMobileNum(MyInfoStore.myInfo.blurredMobileNumber);
                } catch (Throwable throwable) {
                    // Storage errors are only printed, so onCompleted is still called after a
                    // successful fetch.
                    throwable.printStackTrace();
                }
                if (mCallback != null) {
                    mCallback.onCompleted();
                }
            } else {
                // Context-null failures are dropped without a callback; other failures pass their
                // code and message to onError.
                if (mCallback != null && res.st != ERROR_CONTEXT_NULL) {
                    mCallback.onError(res.st, res.err_msg);
                }
            }
        }
    }
}
