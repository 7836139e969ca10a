package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.app.Activity
import android.app.SharedElementCallback
import android.view.View
import android.view.ViewGroup

/**
 * The shared elements an activity hands back when it finishes after a transition: only the views
 * whose transition names are given take part, each found in the activity's window by its name.
 */
object SharedElementHelper {

    fun setupSharedElements(activity: Activity, elements: ArrayList<*>?) {
        val transitionNames = elements?.filterIsInstance<String>().orEmpty()
        activity.setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                names.clear()
                sharedElements.clear()
                val root = activity.window?.decorView ?: return
                transitionNames.forEach { name ->
                    val view = findByTransitionName(root, name) ?: return@forEach
                    names.add(name)
                    sharedElements[name] = view
                }
            }
        })
    }

    fun clearSharedElements(activity: Activity?) {
        activity?.setEnterSharedElementCallback(null)
    }

    private fun findByTransitionName(view: View, name: String): View? {
        if (view.transitionName == name) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findByTransitionName(view.getChildAt(i), name)?.let { return it }
            }
        }
        return null
    }
}
