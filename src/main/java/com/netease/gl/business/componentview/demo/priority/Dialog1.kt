/*
 * Shows a CommonDialog once. Its left button calls finish with a wrapper built from the context.
 */
package com.netease.gl.business.componentview.demo.priority

import android.app.Activity
import android.content.Context

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.OnceSimpleComponentView
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.xcrash.Util

class Dialog1 : OnceSimpleComponentView(){
    override fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle) {
        CommonDialog(context).apply {
            // Here show() runs before the left action is attached.
            show()
            setLeftAction(Util.d("")) {
                // The as? cast gives null when the context is not an Activity, and the wrapper is
                // then built with that null.
                finish(ActivityWrapper(context as? Activity, null),true)
            }
        }
    }

}
