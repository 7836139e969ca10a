/*
 * Hands out GLVideoPlayer instances from a pool of at most three, keeping the list in use order so
 * the most recently handed-out player sits at the end and index 0 is the oldest.
 * getIdleInstanceOrHijackOne first looks for the player owned by the given hashcode, or for one
 * marked PlayerNoInUse. Failing that, it creates a new player while under the cap, and otherwise
 * takes one over by priority, marking it PlayerNoInUse before returning it. Pager scroll events
 * arrive on the main thread through EventBus and set preloadFirst, which steers that takeover
 * toward preloaded or leaving players.
 */
package com.netease.gl.compfeed.exoplayer.core

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object GLVideoPlayerManager {
    private const val TAG = "GLVideoPlayerManager"
    private const val MAX_PLAYER_NUM = 3

    /**
     * True when the latest pager scroll went the opposite way to the one before; it is read only
     * in the takeover branch.
     */
    private var preloadFirst = false

    private var sInstanceList = ArrayList<GLVideoPlayer>()

    private var lastDirection = 1

    /**
     * Runs on first access to the object, so the EventBus subscription exists only once the
     * manager has been touched.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * Synchronized on the object so the list is scanned and changed by one caller at a time;
     * onEvent writes preloadFirst outside this lock.
     */
    @Synchronized
    fun getIdleInstanceOrHijackOne(hijackByHashcode: Int = -1): GLVideoPlayer {
        LogUtil.i(Util.d(""), Util.d("") + sInstanceList.map { it.ownerHashcode } + Util.d("") + hijackByHashcode)
        var idleInstance: GLVideoPlayer? = null
        var infoNoInUse: GLVideoPlayer? = null
        val iterator = sInstanceList.iterator()
        while (iterator.hasNext()) {
            val instance = iterator.next()
            // A hashcode of -1 turns off the owner match, and a match ends the scan, so
            // PlayerNoInUse players after it stay in the list.
            if (hijackByHashcode != -1 && instance.ownerHashcode == hijackByHashcode) {
                idleInstance = instance
                iterator.remove()
                break
            }
            // Each PlayerNoInUse player seen before a match is removed from the list, and only the
            // last of them is kept in infoNoInUse.
            if (instance.playerPriority == PlayerPriority.PlayerNoInUse) {
                infoNoInUse = instance
                iterator.remove()
            }
        }
        if (idleInstance == null && infoNoInUse != null) {
            LogUtil.d(Util.d(""), Util.d("") + infoNoInUse.ownerHashcode)
            idleInstance = infoNoInUse
            LogUtil.i(Util.d(""), Util.d("") + infoNoInUse.ownerHashcode)
        } else if (idleInstance != null) {
            LogUtil.i(Util.d(""), Util.d("") + idleInstance.ownerHashcode)
        }
        // Adding the player back at the end marks it as the most recently handed out.
        if (idleInstance != null) {
            sInstanceList.add(idleInstance)
        } else if (sInstanceList.size < MAX_PLAYER_NUM) {
            GLVideoPlayer().also {
                idleInstance = it
                sInstanceList.add(it)
                LogUtil.d(Util.d(""), Util.d("") + it.ownerHashcode)
                LogUtil.i(Util.d(""), Util.d("") + it.ownerHashcode)
            }
        } else {
            // reuse player
            var firstPriorityInstance: GLVideoPlayer? = null
            // The first player that is neither playing nor switching is the default, and a later
            // one replaces it only if it is PlayerPreload when preloadFirst is set, or
            // PlayerLeaving otherwise. For example, with [A Playing, B Leaving, C Preload],
            // preloadFirst false picks B and true picks C.
            for (i in 0 until sInstanceList.size) {
                val instance = sInstanceList[i]
                if (instance.playerPriority != PlayerPriority.PlayerPlaying && instance.playerPriority != PlayerPriority.PlayerSwitching) {
                    if (firstPriorityInstance == null) {
                        firstPriorityInstance = instance
                    } else {
                        val selected = if (preloadFirst) {
                            instance.playerPriority == PlayerPriority.PlayerPreload
                        }
                        else {
                            instance.playerPriority == PlayerPriority.PlayerLeaving
                        }
                        if (selected) {
                            firstPriorityInstance = instance
                            break
                        }
                    }
                }
            }

            // If every player is playing or switching, a switching one is taken before falling
            // back to index 0, the oldest.
            if (firstPriorityInstance == null) {
                firstPriorityInstance = sInstanceList.firstOrNull { instance ->
                    instance.playerPriority == PlayerPriority.PlayerSwitching
                }
            }

            idleInstance = firstPriorityInstance?.also {
                LogUtil.i(Util.d(""), Util.d("") + it.ownerHashcode + Util.d("") + it.playerPriority)
            } ?: sInstanceList[0].also {
                LogUtil.d(Util.d(""), Util.d(""))
                LogUtil.i(Util.d(""), Util.d("") + it.ownerHashcode)
            }
            LogUtil.d(Util.d(""), Util.d("") + idleInstance!!.ownerHashcode + Util.d("") + idleInstance!!.playerPriority + Util.d("") + preloadFirst)
            // Marking the player PlayerNoInUse and moving it to the end hands it over as freshly
            // acquired.
            idleInstance?.run {
                playerPriority = PlayerPriority.PlayerNoInUse
                sInstanceList.remove(this)
                sInstanceList.add(this)
            }
        }

        return idleInstance as GLVideoPlayer
    }

    /**
     * Returns a new player outside the pool and outside the MAX_PLAYER_NUM cap.
     */
    fun getInstance(): GLVideoPlayer {
        return GLVideoPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnPagerScrollEvent) {
        preloadFirst = event.direction() != lastDirection
        lastDirection = event.direction()
        LogUtil.d(Util.d(""), Util.d("") + preloadFirst)
    }
}
