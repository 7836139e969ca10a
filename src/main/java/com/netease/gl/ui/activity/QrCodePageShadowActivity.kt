/*
 * A pass-through activity that waits for the GLActivity auth callbacks and then closes itself.
 * When the user is authenticated, it opens QrCodePageActivity for the current uid. When the user
 * is not authenticated, it only finishes. In both cases the activity does not stay on screen.
 */
package com.netease.gl.ui.activity

import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

class QrCodePageShadowActivity : GLActivity() {


    private var uid = ""


    
    override fun onAuth(){
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132826, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return;
        }
        super.onAuth()
        // The uid is read from RepoHelper at the moment auth succeeds, and this is the only place
        // the field is set.
        uid = RepoHelper.getUid()
        startForPerson(this@QrCodePageShadowActivity, uid)
        // Calling finish right after starting the next page keeps this activity off the back
        // stack.
        finish()
    }
    override fun onUnAuth() {
        super.onUnAuth()
        finish()
    }

    private fun startForPerson(context: Context?, uid: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, uid), this, changeQuickRedirect, false, 132828, arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported) return
        // A null context skips the launch, but onAuth still calls finish afterwards.
        if (context == null) return
        val intent = Intent()
        intent.setClass(context, QrCodePageActivity::class.java)
        intent.putExtra(Util.d(""), 1)
        intent.putExtra(Util.d(""), uid)
        // CLEAR_TOP together with SINGLE_TOP reuses a QrCodePageActivity already in the task:
        // activities above it are cleared and it receives this intent through onNewIntent instead
        // of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    companion object{
       @JvmField
       var changeQuickRedirect: ChangeQuickRedirect? = null;
    }


}
