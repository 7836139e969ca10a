/*
 * Lazily creates and starts one shared background HandlerThread, using double-checked locking on a
 * volatile field.
 */
package com.netease.gl.glidentify.thread;

import android.os.HandlerThread;

import com.netease.xcrash.Util;

public class IDSdkThread extends HandlerThread {
    public IDSdkThread(String name) {
        super(name);
    }

    private static volatile IDSdkThread sThread;

    public static IDSdkThread getInstance(){
        if (sThread==null){
            synchronized (IDSdkThread.class){
                // The second check keeps a caller that waited on the lock from creating another
                // thread.
                if (sThread==null){
                    sThread=new IDSdkThread(Util.d(""));
                    sThread.start();
                }
            }
        }
        return sThread;
    }
}
