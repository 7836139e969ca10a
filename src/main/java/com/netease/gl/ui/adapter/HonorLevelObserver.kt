/*
 * Fills a UserHonorWidget from the first ChatSquareUserLevelEntity that levelEntityLd delivers,
 * either showing it with the entity's level and medals or hiding it. When the widget is shown, the
 * session listener receives a nested Listener that opens the medal page on a tap.
 */
package com.netease.gl.ui.adapter

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.medal.UserHonorWidget
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity

import tracking.ViewClickTracker

/**
 * Shows the user's honor widget once the level entity arrives and then stops observing.
 */
class HonorLevelObserver(private val levelEntityLd: LiveData<ChatSquareUserLevelEntity>,
                         private val honorWidget: UserHonorWidget
): Observer<ChatSquareUserLevelEntity?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Captures the entity and widget as they were when the value arrived, so a tap opens the medal
     * page for that uid and squareId, using the widget's context.
     */
    private class Listener(private val levelEntity: ChatSquareUserLevelEntity,
                           private val honorWidget: UserHonorWidget
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            ViewClickTracker.onClick(v)
            if (!PatchProxy.proxy(arrayOf(v), this, HonorLevelObserver.Listener.changeQuickRedirect, false, 133521, arrayOf(View::class.java), Void.TYPE).isSupported) {
                NimUIKitImpl.getSessionListener()
                        .onCircleMedalPage(honorWidget.context, levelEntity.uid, levelEntity.squareId)
            }
        }
    }

    override fun onChanged(levelEntity: ChatSquareUserLevelEntity?) {
        if (!PatchProxy.proxy(arrayOf(levelEntity), this, HonorLevelObserver.changeQuickRedirect, false, 133519, arrayOf(ChatSquareUserLevelEntity::class.java), Void.TYPE).isSupported) {
            // Removing itself first makes this observer one-shot: later values on levelEntityLd
            // are ignored, even if the steps below throw.
            levelEntityLd.removeObserver(this)
            if (levelEntity != null) {
                honorWidget.setVisibility(View.VISIBLE)
                honorWidget.setUid(levelEntity.uid)
                        .setData(levelEntity.levelInt, "", levelEntity.medals, true)
                val onItemClickListener = HonorLevelObserver.Listener(levelEntity, honorWidget)
                NimUIKitImpl.getSessionListener().setupUserHonorClickListener(honorWidget, onItemClickListener, levelEntity.squareId, levelEntity.uid)
            } else {
                // A null value hides the widget, and no click listener is set up.
                honorWidget.setVisibility(View.GONE)
            }
        }
    }
}
