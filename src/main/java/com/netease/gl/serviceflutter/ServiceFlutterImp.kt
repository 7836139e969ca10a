/*
 * Implements ServiceFlutterSdk by forwarding each call to a shared helper: the FlutterChannel
 * object, SingleFlutterActivity, or DatabaseExecutorFactory.
 */
package com.netease.gl.serviceflutter

import android.app.Activity
import android.content.Context
import com.netease.gl.serviceflutter.activity.SingleFlutterActivity
import com.netease.gl.serviceflutter.channel.DatabaseExecutorFactory
import com.netease.gl.serviceflutter.channel.FlutterChannel

class ServiceFlutterImp : ServiceFlutterSdk {

    override fun flutterChannel(): IFlutterChannel {
        return FlutterChannel
    }

    override fun startFlutterActivity(activity: Activity, route: String, args: String) {
        SingleFlutterActivity.startActivity(activity, route, args)
    }

    override fun warnUp(context: Context, route: String, args: String) {
    }

    /**
     * Records the executor class under the given name in DatabaseExecutorFactory; only the class
     * is passed here, not an instance.
     */
    override fun registerDatabaseExecutor(
        name: String,
        executorClass: Class<out DatabaseChannelExecutor<*>>
    ) {
        DatabaseExecutorFactory.registerDatabaseExecutor(name, executorClass)
    }
}
