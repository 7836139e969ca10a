/*
 * Tracks the stream resolution for the Hmcp backend. initResolution loads the resolution list from
 * HmcpManager once and picks the default entry. The two callback methods parse a resolution id
 * from incoming data and hand it to ZennoRioManager. curResolutionName maps the stored id back to
 * a display name, and release resets the state so initResolution can run again.
 */
package com.netease.gl.service.cg.zennorio.hmcp

import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.ResolutionInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.cg.ZennoRioManager
import com.netease.gl.service.cg.ExtraInfo
import com.netease.gl.service.cg.zennorio.cloud.IResolutionManager
import com.netease.xcrash.Util

import org.json.JSONObject

class HmcpResolutionManger : IResolutionManager {
    /**
     * Filled by initResolution; release does not clear it, and the next initResolution overwrites
     * it.
     */
    private var mResolutionList: List<ResolutionInfo>? = null

    private var curResolutionId: String? = null
    /**
     * Also acts as the run-once guard for initResolution; it is set true before the list is
     * fetched and cleared only by release.
     */
    override var isScenePlayCallback = false
        private set

    private var mIsSwitchingResolution = false
    override fun initResolution() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 93781, arrayOf<Class<*>?>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A second call before release returns here, even if the first call found no default
        // entry.
        if (isScenePlayCallback) {
            return
        }
        isScenePlayCallback = true
        mResolutionList = HmcpManager.getInstance().getResolutionDatas()
        if (mResolutionList != null) {
            for (resolutionInfo in mResolutionList!!) {
                // The first entry whose defaultChoice equals the Util.d string becomes current;
                // with no match or a null list, curResolutionId stays unchanged.
                if (Util.d("") == resolutionInfo.defaultChoice) {
                    setCurResolutionId(resolutionInfo.id)
                    return
                }
            }
        }
    }

    override fun setIsSwitchingResolution(mIsSwitchingResolution: Boolean) {
        this.mIsSwitchingResolution = mIsSwitchingResolution
    }

    override fun setCurResolutionId(mResolutionId: String?) {
        curResolutionId = mResolutionId
    }

    override fun setCurResolutionScene(data: String?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(
                data
            ), this, changeQuickRedirect, false, 93779, arrayOf<Class<*>?>(
                String::class.java
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        // The new id goes to ZennoRioManager rather than straight into curResolutionId, and the
        // switching flag clears after it is sent.
        val extra = ExtraInfo(data)
        ZennoRioManager.getInstance().setCurResolutionId(extra.cur_id)
        mIsSwitchingResolution = false
    }

    override fun setCurResolutionStatusCallback(data: String?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(
                data
            ), this, changeQuickRedirect, false, 93780, arrayOf<Class<*>?>(
                String::class.java
            ), Void.TYPE
        )
        if (patchProxy.isSupported) {
            return
        }
        // JSONObject throws on malformed text and getString throws when the key is absent; both
        // are caught and logged, and the switching flag still clears below.
        try {
            val jsonObject = JSONObject(data)
            val id = jsonObject.getString(Util.d(""))
            ZennoRioManager.getInstance().setCurResolutionId(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mIsSwitchingResolution = false
    }

    override fun release() {
        isScenePlayCallback = false
        curResolutionId = null
        mIsSwitchingResolution = false
    }

    override val curResolutionName: String?
        get() {
            val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 93778, arrayOfNulls<Class<*>>(0), String::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as String?
            }
            if (mResolutionList == null || curResolutionId == null) {
                return null
            }
            // Matches by substring, not equality: a current id "720p_hd" matches an entry with id
            // "720p", and the first matching entry in list order wins.
            for (resolutionInfo in mResolutionList!!) {
                if (curResolutionId!!.contains(resolutionInfo.id)) {
                    return resolutionInfo.name
                }
            }
            return null
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
