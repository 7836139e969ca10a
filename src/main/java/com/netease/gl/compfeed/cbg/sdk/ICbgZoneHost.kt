package com.netease.gl.compfeed.cbg.sdk

import androidx.lifecycle.LiveData
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity

/** The screen that hosts a cbg zone's tabs: the zone, its detail as it loads, and the red dot count of its tab. */
interface ICbgZoneHost {
    fun getCbgZoneEntity(): CbgZoneEntity?

    fun getCbgZoneLiveData(): LiveData<CbgZoneDetailEntity>

    fun setRedDot(count: Int)
}
