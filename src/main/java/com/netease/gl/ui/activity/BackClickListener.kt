/*
 * A click listener that closes the activity it was given, after first reporting the click to
 * ViewClickTracker.
 */
package com.netease.gl.ui.activity

import android.app.Activity
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
	// The click is tracked before the patch check, so it is recorded even when a patch takes over
	// the click.
	ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 132434, arrayOf(View::class.java), Void.TYPE).isSupported) return
        activity.finish()
    }

    companion object{
       @JvmField
       var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
