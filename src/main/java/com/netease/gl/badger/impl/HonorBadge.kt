/*
 * Badge that sets the count through a content provider call, with the component's package, class
 * name and count in a bundle. It uses whichever of two provider URIs the resolver reports a type
 * for. If neither has a type, or the component is null, nothing happens.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

class HonorBadge : Badge(Util.d("")) {

    override fun getApplyType(): BadgeApplyType {
        return BadgeApplyType.MANUAL
    }

    private val supportLaunchers = listOf(
            Util.d("")
    )

    override fun isLauncherSupport(launcherPackage: String): Boolean {
        return launcherPackage in supportLaunchers
    }

    override fun executeBadge(context: Context, badgeCount: Int, componentName: ComponentName?) {
        componentName?.let {
            var uri = Uri.parse(Util.d(""))
            var dbCount = context.contentResolver.getType(uri)

            // fall back to the second provider uri when the first one is not available
            if (dbCount == null) {
                uri = Uri.parse(Util.d(""))
                dbCount = context.contentResolver.getType(uri)
            }
            // A non-null type is taken to mean the provider exists, and only then is the call
            // made.
            if (dbCount != null) {
                try {
                    val bundle = Bundle()
                    bundle.putString(Util.d(""), componentName.packageName)
                    bundle.putString(Util.d(""), componentName.className)
                    bundle.putInt(Util.d(""), badgeCount)

                    // Any exception from the call is caught and logged with its stack trace
                    // instead of reaching the caller.
                    context.contentResolver.call(uri, Util.d(""), null, bundle)
                } catch (e: Exception) {
                    debug(Util.d("") + Log.getStackTraceString(e))
                }
            }
        }
    }
}
