/*
 * Requests welfare reward state for a role, server and app key, and unpacks the response into
 * reward bags and weekly progress fields. packParams adds the three constructor values after the
 * base parameters. unpackResults reads a role-bind bag, a nested weekly object, a month-daily bag
 * and a long-cycle list, each only when its key is present, so an absent field keeps its initial
 * value. getTotalBagList flattens whichever bags were set into one ordered list, so it only
 * reflects the response once unpackResults has run.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

import java.util.ArrayList

class GetAppInfoProto(val roleId: String?, val server: String?, val appKey: String?) : GLWelfareProto() {
    companion object {
        const val NOT_APPLIED = "0"
        const val APPLIED = "1"
        const val EXPIRED = "-1"
    }

    var weekCompletedNum = 0
    var roleBindRewardBag: GiftRewardBag? = null
    var weekRewardBagList: List<GiftRewardBag>? = null
    var monthDailyRewardBag: GiftRewardBag? = null
    var longCycleRewardBag: List<GiftRewardBag>? = null
    /**
     * Starts as an empty list rather than null, so readers get an empty log when the weekly object
     * lacks this array.
     */
    var weekAppliedLogList: List<String>? = ArrayList()
    var todayApplied: Boolean = false//本日已领取
    var todayCompletedTask: Boolean = false//本日领取条件达成
    var weekRemainDay = 0


    override fun api(): String {
        return Util.d("")
    }

    /**
     * Order is role-bind bag, weekly bags, month-daily bag, then long-cycle bags, and null parts
     * are skipped. With only a month-daily bag and two long-cycle bags, the list has three
     * entries.
     */
    fun getTotalBagList(): List<GiftRewardBag> {
        val result = ArrayList<GiftRewardBag>()
        roleBindRewardBag?.let {
            result.add(it)
        }
        weekRewardBagList?.let {
            result.addAll(it)
        }
        monthDailyRewardBag?.let {
            result.add(it)
        }
        longCycleRewardBag?.let {
            result.addAll(it)
        }
        return result
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), roleId)
            addProperty(Util.d(""), server)
            addProperty(Util.d(""), appKey)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.apply {
            // with makes the key string the receiver this, so has(this) tests the outer results
            // object for that key.
            with(Util.d("")) {
                if (has(this)) {
                    roleBindRewardBag = JsonUtil.fromJson(getAsJsonObject(this), GiftRewardBag::class.java)
                }
            }

            Util.d("").let {
                if (has(it)) {
                    val weekCardObject = getAsJsonObject(it)
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            weekRewardBagList = JsonUtil.fromJson(weekCardObject.getAsJsonArray(this), object : TypeToken<List<GiftRewardBag>>() {})
                        }
                    }
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            weekAppliedLogList = JsonUtil.fromJson(weekCardObject.getAsJsonArray(this), object : TypeToken<List<String>>() {})
                        }
                    }
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            // weekCompletedNum comes from an object nested one level inside the
                            // weekly object, and it stays 0 when either level lacks its key.
                            var weekDayLogObject = weekCardObject.getAsJsonObject(this)
                            with(Util.d("")) {
                                if (weekDayLogObject != null && weekDayLogObject.has(this)) {
                                    weekCompletedNum = weekDayLogObject.get(this)?.asInt ?: 0
                                }
                            }
                        }
                    }
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            // asBoolean, like asInt below, throws for a value that is not a
                            // primitive, which would end unpacking before the month-daily and
                            // long-cycle bags are read.
                            todayCompletedTask = weekCardObject.get(this).asBoolean
                        }
                    }
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            todayApplied = weekCardObject.get(this).asBoolean
                        }
                    }
                    with(Util.d("")) {
                        if (weekCardObject != null && weekCardObject.has(this)) {
                            weekRemainDay = weekCardObject.get(this).asInt
                        }
                    }
                }
            }

            with(Util.d("")) {
                if (has(this)) {
                    monthDailyRewardBag = JsonUtil.fromJson(getAsJsonObject(this), GiftRewardBag::class.java)
                }
            }

            with(Util.d("")) {
                if (has(this)) {
                    longCycleRewardBag = JsonUtil.fromJson(getAsJsonArray(this), object : TypeToken<List<GiftRewardBag>>() {})
                }
            }
        }
    }
}
