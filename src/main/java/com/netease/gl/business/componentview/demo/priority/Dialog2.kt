/*
 * A once-only simple component whose execution does nothing, so running it creates no UI.
 */
package com.netease.gl.business.componentview.demo.priority

import android.content.Context

import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.OnceSimpleComponentView

class Dialog2 : OnceSimpleComponentView(){
    override fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle) {
    }

}
