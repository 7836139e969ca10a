/*
 * Requests one page of user search results for a keyword and an optional square. It then reads
 * paging counters from the top level of the response, and showSearchCard and uids from a nested
 * user list object. These properties can be set only inside this class, and only unpackResults
 * assigns them.
 */
package com.netease.gl.servicefeed.feed.proto.search

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

class SearchUserCardProto constructor(
  private val keyword: String?,
  private val squareId: String?,
  private val page: Int,
  private val size: Int
) :
  GLSearchProto() {

  var uids: List<String?>? = null
    private set
  var showSearchCard = false
    private set
  var totalPage = 0
    private set
  var pageNumber = 0
    private set

  override fun api(): String? {
    return Util.d("")
  }


  override fun packParams(obj: JsonObject?) {
    super.packParams(obj)
    // obj must be non-null here, and a null keyword is sent as an empty string.
    obj!!.addProperty(Util.d(""), keyword ?: "")
    if (squareId != null) {
      obj.addProperty(Util.d(""), squareId)
    }
    // A fixed value is sent, followed by the caller's page and size.
    obj.addProperty(Util.d(""), 3)
    obj.addProperty(Util.d(""), page)
    obj.addProperty(Util.d(""), size)
  }


  override fun unpackResults(result: JsonObject?) {
    val userListTag = Util.d("")
    val showSearchCardTag = Util.d("")
    val uidsTag = Util.d("")
    val pageTag = Util.d("")
    val totalTag = Util.d("")
    // The tag names are resolved before the base class runs. The early return checks the inherited
    // result property, not the parameter.
    super.unpackResults(result)
    if (this.result == null) {
      return
    }
    // Without the user list member nothing is updated, so every property keeps its earlier or
    // default value.
    if (result!!.has(userListTag)) {
      try {
        if (result.has(totalTag)) {
          totalPage = result[totalTag].asInt
        }
        if (result.has(pageTag)) {
          pageNumber = result[pageTag].asInt
        }
        // The ids are collected in a temporary list that is assigned only at the end. An exception
        // midway therefore leaves uids unchanged, though totalPage, pageNumber or showSearchCard
        // may already have been updated.
        val tempUids: MutableList<String?> = ArrayList()
        val ob = result.getAsJsonObject(userListTag)
        if (ob.has(showSearchCardTag)) {
          showSearchCard = ob[showSearchCardTag].asBoolean
        }
        if (ob.has(uidsTag)) {
          for (js in ob.getAsJsonArray(uidsTag)) {
            val uid = js.asString
            // Only non-null strings are kept in the list.
            if (uid != null) {
              tempUids.add(uid)
            }
          }
        }
        uids = tempUids
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
