/*
 * Sends an unfollow request for a square id and keeps the two state strings that the reply
 * returns.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UnfollowCooperativeGameProto ( var squareId: String? ) : GLApiProto() {

    /**
     * Both stay null unless the reply holds their keys.
     */
    var state:String? = null
    var stateChanged:String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // squareId is added even when null, in which case Gson stores a JSON null.
        params.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if(results!=null){
            val stateKey = Util.d("")
            // The has check means a missing key leaves the field at its prior value instead of
            // overwriting it.
            if ( results.has(stateKey) ){
                state = JsonUtil.getString(results, stateKey)
            }

            val stateChangedKey = Util.d("")
            if ( results.has(stateChangedKey) ){
                stateChanged = JsonUtil.getString(results, stateChangedKey)
            }
        }
    }
}
