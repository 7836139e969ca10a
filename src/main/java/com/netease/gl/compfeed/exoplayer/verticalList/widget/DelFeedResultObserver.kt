/*
 * Reacts to the outcome of a feed deletion. On success it shows a long success toast and closes
 * the hosting activity; otherwise it shows a failure toast and leaves the activity open.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicenet.proto.result.GLResult

class DelFeedResultObserver(private val appContext: Context, private val context: Context, private val activity: FragmentActivity) : Observer<GLResult<Boolean?>> {
    override fun onChanged(result: GLResult<Boolean?>) {
        if (result.result.isSuccess) {
            ToastUtil.showLongToast(appContext, context.getString(R.string.feed_action_del_success))
            // The check avoids finishing an activity that is already finishing.
            if (!activity.isFinishing)
                activity.finish()
        } else {
            ToastUtil.showLongToast(appContext, context.getString(R.string.feed_action_del_fail))
        }
    }
}
