/*
 * Declares a cache of ObsaTorInfoEntity records looked up by uid. It can return the whole entity
 * or only its cached nick or avatar.
 */
package com.netease.gl.serviceim.business.obsator.interfaces

import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity

interface IObsaTorInfoCache {
    fun addObsaTorCache(newEntity: ObsaTorInfoEntity, notify: Boolean)
    fun getObsaTorCache(uid: String): ObsaTorInfoEntity?
    fun getCachedObsaTorNick(uid: String): String?
    fun getCachedObsaTorAvatar(uid: String): String?
}
