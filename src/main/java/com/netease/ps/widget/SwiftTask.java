/*
 * Runs doInBackground on a new thread, then onDone through the Handler created in the constructor;
 * doIt calls onPrepare synchronously first, and construction needs a thread with a Looper.
 */
package com.netease.ps.widget;

import android.os.Handler;

public abstract class SwiftTask {
    protected Handler mHandler;
    
    public abstract void doInBackground();
    
    protected Runnable mBackgroundRunner = new Runnable() {
        @Override
        public void run() {
            doInBackground();
            
            mHandler.post(mOnDoneRunner);
        }
    };
    
    protected Runnable mOnDoneRunner = new Runnable() {
        @Override
        public void run() {
            onDone();
        }
    };
    
    public SwiftTask() {
        mHandler = new Handler();
    }

    public SwiftTask doIt() {
        onPrepare();
        new Thread(mBackgroundRunner).start();
        
        return this;
    }

    public void onDone() {
        
    }
    
    public void onPrepare() {
        
    }
}
