/*
 * Request that sends a list of usage entities. packParams turns each entity into a JSON object
 * holding its name and spec, then adds the array to the request parameters. unpackResults only
 * passes the results to the base class.
 */
package com.netease.gl.servicelog.doublelist

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PushPersonalInfoUseLogProto(
        var events: List<PersonalInfoUsedEntity>?
) : GLApiProto() {
        override fun api(): String {
                return Util.d("")
        }

        override fun packParams(params: JsonObject?) {
                super.packParams(params)

                if (params == null) {
                        return
                }

                // The local copy lets the null check and the loop use the same list, even if the
                // mutable property is reassigned.
                val events = events
                if (events == null || events.isEmpty()) {
                        return
                }

                val array = JsonArray()

                for (event in events) {
                        val obj = JsonObject()
                        obj.addProperty(Util.d(""), event.name)
                        // A null spec is stored as JsonNull by Gson.
                        obj.add(Util.d(""), event.spec)
                        array.add(obj)
                }

                params.add(Util.d(""), array)
        }

        override fun unpackResults(results: JsonObject?) {
                super.unpackResults(results)
        }

}
