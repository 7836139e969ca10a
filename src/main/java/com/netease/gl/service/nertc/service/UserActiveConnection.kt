/*
 * Keeps the UserActiveBinder of a bound service and runs one queued task the first time the
 * connection comes up.
 */
package com.netease.gl.service.nertc.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class UserActiveConnection : ServiceConnection {
    var binder: UserActiveBinder? = null
    var runAfterConnected: Runnable? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Any other IBinder type leaves binder null, but the queued task still runs.
        binder = if (service is UserActiveBinder) service else null
        runAfterConnected?.run()
        runAfterConnected = null
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder = null
        // Both disconnect paths drop the queued task, so it never runs on a later connection.
        runAfterConnected = null
    }

    override fun onBindingDied(name: ComponentName?) {
        runAfterConnected = null
    }
}
