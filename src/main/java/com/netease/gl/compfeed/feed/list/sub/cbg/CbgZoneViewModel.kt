package com.netease.gl.compfeed.feed.list.sub.cbg

import android.app.Application
import com.netease.gl.compfeed.cbg.viewmodel.AbCbgZoneViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * The old zone's view model (CbgZoneActivity and its CbgProductListFragment, for zones not in the new style):
 * the zone detail, filters, tags and access info are AbCbgZoneViewModel's, loaded in the old style.
 */
class CbgZoneViewModel(application: Application) : AbCbgZoneViewModel(application) {

    override fun isCbgNewZoneStyle(): Boolean {
        return false
    }

    /**
     * The old zone's header and tabs built from its config are in no version of this tree (their types are hidden
     * strings); the lines that observe them are kept apart in CbgZoneActivityOtherVersion.kt.
     */
    override fun handleConfig(configList: List<AppConfigEntity>) {
    }
}
