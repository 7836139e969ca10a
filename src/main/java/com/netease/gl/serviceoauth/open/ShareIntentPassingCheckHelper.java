/*
 * Tracks one pending Intent and, when asked, checks 1200 ms later on the main thread whether it
 * was acknowledged, running a fallback if it was not. Callers set the pending intent and then call
 * checkIntentPassIsSuccess. The receiving side calls passIntentSuccess with an intent carrying the
 * same long extra, which clears the pending intent so the delayed check finds nothing.
 */
package com.netease.gl.serviceoauth.open;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.netease.xcrash.Util;

public class ShareIntentPassingCheckHelper implements IShareIntentPassingCheckHelper{

    /**
     * Created lazily on the first getInstance call; the context passed in later calls is ignored.
     */
    private static ShareIntentPassingCheckHelper INSTANCE;

    private Intent passingIntent;

    /**
     * Bound to the main looper, so delayed checks run on the main thread.
     */
    private Handler mHandle;

    public ShareIntentPassingCheckHelper(@NonNull Context context){
        mHandle = new Handler(context.getMainLooper()) {


        };
    }

    public static ShareIntentPassingCheckHelper getInstance(@NonNull Context context){
        if(INSTANCE == null){
            synchronized (ShareIntentPassingCheckHelper.class) {
                if(INSTANCE == null){
                    INSTANCE = new ShareIntentPassingCheckHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns true while the intent is still pending. Both intents must carry the key and hold
     * equal long values. For example, pending id 5 and checked id 5 give true, but after
     * passIntentSuccess with id 5 the pending intent is null and this gives false.
     */
    private boolean isThisIntentPassFail(Intent intent){
        if(intent != null && passingIntent != null){
            String key = Util.d("");
            if(passingIntent.hasExtra(key) && intent.hasExtra(key)
                    && intent.getLongExtra(key,0) == passingIntent.getLongExtra(key,0)){
                return true;
            }
        }
        return false;
    }

    /***
     * 检测此Intent是否传输成功
     * 如果传输成功则直接返回，若传输失败则执行 failRunable
     * @param intent
     * @param failRunable
     */
    @Override
    public void checkIntentPassIsSuccess(@NonNull final Intent intent, @NonNull final Runnable failRunable) {
        if(intent != null && failRunable != null){
            // The intent captured now is compared with whatever is pending when the delay ends, so
            // if a different id was set in the meantime, the fallback does not run.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isThisIntentPassFail(intent) && failRunable !=null){
                        failRunable.run();
                    }
                }
            }, 1200);
        }
    }

    /***
     * 获取待传输的Intent
     * @return
     */
    @Override
    public Intent getPassingIntent() {
        return passingIntent;
    }

    /***
     * 如果待传输的intent，传输成功，则重置待传输的Intent
     * @param intent
     */
    @Override
    public void passIntentSuccess(Intent intent) {
        if(intent != null && passingIntent !=null){
            String key = Util.d("");
            if(intent.hasExtra(key) && passingIntent.hasExtra(key)
                    && intent.getLongExtra(key,0) == passingIntent.getLongExtra(key,0)){
                // Only an acknowledgement with a matching id clears the pending intent; any other
                // id leaves it in place.
                passingIntent = null;
            }
        }
    }

    @Override
    public void reset() {
        passingIntent = null;
    }

    @Override
    public void setPassingIntent(Intent intent) {
        // Replaces any earlier pending intent, and checks still waiting will compare against this
        // one.
        passingIntent = intent;
    }
}
