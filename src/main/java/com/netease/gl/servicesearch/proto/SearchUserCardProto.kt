/*
 * Requests one page of user cards for a keyword. packParams sends the paging and filter values.
 * unpackResults fills uids, pageNumber, totalPage and showSearchCard, which outside code can only
 * read.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

class SearchUserCardProto(private val keyword: String?, private val squareId: String?, private val tag: String?, private val page: Int, private val size: Int,
                          private val isNew: Boolean = false, private val activeSquareTag: String?, private val activeSquareId: String?): GLSearchProto() {
    var uids : List<String>? = null
        private set

    var pageNumber: Int = 0
        private set

    var totalPage: Int = 0
        private set

    var showSearchCard = false
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The non-null assertion throws if params is null.
        params!!.apply {
            addProperty(Util.d(""), keyword ?: "")
            squareId?.let { addProperty(Util.d(""), it) }
            // The active square id and tag are sent only for the new flow, with null sent as "".
            if(isNew){
                addProperty(Util.d(""), activeSquareId ?: "")
                addProperty(Util.d(""), activeSquareTag ?: "")
            }
            addProperty(Util.d(""), 3)
            addProperty(Util.d(""), page)
            addProperty(Util.d(""), size)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // If the base unpack leaves no result, all fields keep their earlier values.
        if(getResult() == null){
            return
        }
        if(!results!!.has(Util.d(""))){
            return
        }
        try{
            if(results.has(Util.d(""))){
                totalPage = results.get(Util.d("")).asInt
            }
            if(results.has(Util.d(""))){
                pageNumber = results.get(Util.d("")).asInt
            }

            // The ids are collected in a local list and published only after the loop finishes. An
            // exception therefore keeps the old uids, although totalPage and pageNumber may
            // already have been updated.
            val uids= arrayListOf<String>()
            // Gson returns null when this key is absent, so the next call throws and the catch
            // swallows it.
            val data = results.getAsJsonObject(Util.d(""))
            if(data.has(Util.d(""))){
                showSearchCard = data.get(Util.d("")).asBoolean
            }
            if(data.has(Util.d(""))){
                data.getAsJsonArray(Util.d("")).forEach {
                    // An element that is not a primitive throws here, and the whole list is
                    // dropped.
                    it.asString?.apply { uids.add(this) }
                }
            }
            this.uids = uids
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
