/*
 * Helper that an activity forwards its lifecycle calls to, for pattern screen locking, restart
 * after long idle, and keeping the server key spec in step with the database. onPause records a
 * pause time in a static field shared by all instances. onPostResume measures the gap since that
 * pause, and if it is over 5 s it calls the foreground listener created in onCreate, which either
 * restarts through StarterForGLActivity or launches the unlock activity. onCreate must run before
 * the other methods, since it sets mEkeyDb and the listener. The unlock result comes back through
 * onActivityResult with request code 61441.
 */
package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Krypto;
import com.netease.mkey.core.MyInfoStore;

public class EkeyActivityBase {
    private FragmentActivity mActivity;
    protected EkeyDb mEkeyDb;

    protected boolean mStarted = false;
    protected boolean mResumed = false;

    private OnBringToForegroundListener mOnBringToForegroundListener;

    /**
     * Stops the unlock activity from being launched twice in one foreground cycle; onPause resets
     * it.
     */
    private boolean mLaunchPatternActivityCreatedThisTime = false;
    private boolean mEnableStartingUnlockerActivity = true;

    private String mServerKeySpecFromDb;

    private final static long APP_TRANSITION_TIMEOUT = 5000;
    /**
     * Static, so time spent switching between this app's own activities is measured across
     * instances; 0 means no pause has been recorded yet.
     */
    private static long mAppPauseTime = 0;

    public EkeyActivityBase(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Does nothing when launching has been turned off through setEnableStartingUnlockerActivity.
     */
    private void startLockActivity(String launchPattern, boolean forgetButtonState) {
        if(mEnableStartingUnlockerActivity) {
            Intent light = StarterActivity.getUnlockerIntent(mActivity, launchPattern, forgetButtonState);
            mActivity.startActivityForResult(light, 61441);
            mLaunchPatternActivityCreatedThisTime = true;
        }
    }

    /**
     * Callers use this to decide whether a background result may touch the UI.
     */
    public boolean checkIfResumed() {
        return mResumed && !mActivity.isFinishing();
    }

    public boolean checkIfStarted() {
        return mStarted;
    }

    /**
     * Returns true only when the unlock was not confirmed and this activity was finished; a
     * confirmed unlock returns false so the caller still sees the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        switch (requestCode) {
            case 61441:
                if (resultCode == Activity.RESULT_OK) {
                    StarterActivity.setUnlocked(true);
                } else {
                    // A cancelled unlock sends the finish action to StarterForGLActivity with
                    // CLEAR_TOP, then cancels and finishes this activity.
                    Intent intent = new Intent(mActivity, StarterForGLActivity.class);
                    intent.setAction("StarterForGLActivity.ACTION_FINISH");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                    mActivity.setResult(Activity.RESULT_CANCELED);
                    mActivity.finish();
                    handled = true;
                }
                break;
        }

        return handled;
    }

    /**
     * Turns on the screen lock, auto restart and the forget button.
     */
    public void onCreate(Bundle savedInstanceState) {
        this.onCreate(savedInstanceState, true, true, true);
    }
    public void onCreate(Bundle savedInstanceState,
                         final boolean enableScreenLock, final boolean autoRestart,
                         boolean launchPatternShowForget) {
        Krypto.initialize(mActivity);
        MyInfoStore.init(mActivity);

        mOnBringToForegroundListener = new OnBringToForegroundListener() {
            @Override
            public void onBringToForeground(long interval) {
                boolean is_unlock_activity = mActivity instanceof StarterActivity;

                // 3600 × 1000 × 6 = 21 600 000 ms, which is six hours away. This restart takes
                // priority over the lock check below, and the unlock activity itself is never
                // restarted or locked.
                if(interval >= 3600*1000*6 && !is_unlock_activity && autoRestart) {
                    StarterActivity.setUnlocked(false);
                    Intent intent = new Intent(mActivity, StarterForGLActivity.class);
                    intent.setAction("StarterForGLActivity.ACTION_FINISH");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                } else if (!is_unlock_activity && enableScreenLock &&
                        (interval == -1 || interval >= 60000 || StarterActivity.isLocked())) {
                    // Reached on the first resume (-1), after a gap of at least 60 000 ms, or
                    // while still locked; it launches the lock only when a pattern is stored.
                    String launchPattern = mEkeyDb.getLaunchPattern();
                    if(launchPattern != null && !mLaunchPatternActivityCreatedThisTime) {
                        StarterActivity.setUnlocked(false);
                        startLockActivity(launchPattern, launchPatternShowForget);
                    }
                }
            }
        };

        mEkeyDb = MkeyManager.instance().getEkeyDb();

        // At creation the lock screen opens only if the app is already in the locked state.
        if(enableScreenLock) {
            String launchPattern = mEkeyDb.getLaunchPattern();
            if (launchPattern != null) {
                if(StarterActivity.isLocked()) {
                    startLockActivity(launchPattern, launchPatternShowForget);
                }
            }
        }

        // Copies the stored key spec into EkeyApi only when EkeyApi has none in memory yet.
        mServerKeySpecFromDb = mEkeyDb.getServerKeySpec();
        String serverKeySpec = EkeyApi.getServerKeySpec();
        if(serverKeySpec == null) {
            if(mServerKeySpecFromDb != null) {
                EkeyApi.setServerKeySpec(mServerKeySpecFromDb);
            }
        }
    }

    protected void onStart() {
        mStarted = true;
    }

    protected void onStop() {
        mStarted = false;
    }

    public void onPause() {
        // Writes the in-memory key spec back to the database only when it differs from the stored
        // value.
        mServerKeySpecFromDb = mEkeyDb.getServerKeySpec();
        String serverKeySpec = EkeyApi.getServerKeySpec();
        if(serverKeySpec != null && (mServerKeySpecFromDb == null || !mServerKeySpecFromDb.equals(serverKeySpec))) {
            mEkeyDb.setServerKeySpec(serverKeySpec);
            mServerKeySpecFromDb = serverKeySpec;
        }

        mResumed = false;
        mLaunchPatternActivityCreatedThisTime = false;

        mAppPauseTime = SystemClock.elapsedRealtime();
    }

    public void onPostResume() {
        long time = SystemClock.elapsedRealtime();
        // Gaps of up to 5000 ms count as moves between the app's own activities and skip the
        // listener. For example, a pause at 10 000 ms and a resume at 80 000 ms pass 70 000 ms,
        // which is at least 60 000 ms and so triggers the lock.
        if(time - mAppPauseTime > APP_TRANSITION_TIMEOUT && mOnBringToForegroundListener != null) {
            if(mAppPauseTime == 0) {
                // first time
                mOnBringToForegroundListener.onBringToForeground(-1);
            } else {
                mOnBringToForegroundListener.onBringToForeground(time - mAppPauseTime);
            }
        }

        mResumed = true;
    }

    public void setStatusTint(boolean fixContentBehindStatusBar, int color) {
    }

    public interface OnBringToForegroundListener {
        void onBringToForeground(long timeSinceLastStopped);
    }

    public void setEnableStartingUnlockerActivity(boolean enable) {
        mEnableStartingUnlockerActivity = enable;
    }
}
