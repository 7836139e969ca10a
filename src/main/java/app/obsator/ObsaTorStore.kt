/*
 * Reads ObsaTorInfoEntity data, its name and its avatar by uid, each possibly null, and stores
 * replacements through updateServiceInfo.
 */
package app.obsator

import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity

interface ObsaTorStore {
    
    fun getServiceInfo(uid: String): ObsaTorInfoEntity?
    
    fun updateServiceInfo(newEntity: ObsaTorInfoEntity, notify: Boolean)
    
    fun getServiceName(uid: String): String?
    
    fun getServiceAvatar(uid: String): String?
}
