/*
 * Keeps per-feature restriction rules fetched from the server and answers whether a feature may be
 * used right now. sync pulls the rule JSON, caches it in YXFStorage and falls back to that cache
 * when the server sends nothing. It then parses the JSON into data and rebuilds dataMap keyed by
 * RiskType. Checks read only dataMap, so every feature counts as enabled until a sync has filled
 * it.
 */
package com.netease.gl.service.base.util

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.storage.StorageUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.android.schedulers.AndroidSchedulers

object GLRiskControlManager {

    val SERVER_RISK_CONTROL_CODE = 872

    enum class RiskType {
        NONE,
        FORBIDDEN_USER_REGISTER,//临时封禁，用户注册
        FORBIDDEN_PUBLISH_FEED,//临时封禁，发布动态
        FORBIDDEN_PUBLISH_COMMENT,//临时封禁，发表评论
        FORBIDDEN_UPLOAD_NOS,//临时封禁，上传文件
        FORBIDDEN_CHAT,//临时封禁，发消息
        FORBIDDEN_GROUP_CHAT_SYNC_GAME,//临时封禁，同步到游戏群消息
        FORBIDDEN_PRIVATE_CHAT_SYNC_GAME,//临时封禁，同步到游戏私聊消息
        FORBIDDEN_FEED_SYNC_GAME,//临时封禁，同步到游戏动态消息
        FORBIDDEN_GROUP_INFO_UPDATE,//临时封禁，修改群信息
        FORBIDDEN_USER_INFO_UPDATE,//临时封禁，修改用户信息
        FORBIDDEN_VOICE_ROOM_SPEAK,//临时封禁，语音房发言
        FORBIDDEN_SEARCH //临时限制，搜索功能
    }


    enum class Block {
        ON, OFF
    }

    var data: List<RiskControlEntity>? = null


    class RiskControlEntity {
        var type = RiskType.NONE
        var block = Block.OFF
        var startTime = 0L
        var endTime = 0L
        var message: String? = null
        var name: String? = null

        /**
         * A rule blocks only when it is switched ON and the current time in milliseconds is after
         * startTime and no later than endTime. For example, with startTime 1000 and endTime 2000,
         * a check at 2000 is blocked but a check at 1000 is not.
         */
        fun isBlock(): Boolean {
            val currentTime = System.currentTimeMillis()
            return block == Block.ON && currentTime > startTime && currentTime <= endTime
        }
    }

    var dataMap: HashMap<RiskType, RiskControlEntity>? = null

    fun checkRiskTypeAndToast(riskType: RiskType): Boolean {
        val checkResult = riskTypeEnable(riskType)
        //校验不通过
        if (!checkResult) {
            val unableTips = riskTypeUnableTips(riskType)
            // Falls back to a fixed maintenance text when the rule has no message or there is no
            // rule.
            ToastUtil.show(GLAppProfile.getContext(), if (TextUtils.isEmpty(unableTips)) "产品进行技术维护，维护期间暂停使用" else unableTips)
        }
        return checkResult
    }

    fun riskTypeEnable(riskType: RiskType): Boolean {
        dataMap?.let {
            // A type missing from the map, or a map that has not been built yet, counts as
            // enabled.
            return !(it[riskType]?.isBlock() ?: false)
        }
        return true
    }

    fun riskTypeUnableTips(riskType: RiskType): String? {
        dataMap?.let {
            return it[riskType]?.message
        }
        return null
    }

    fun sync() {

        RepoHelper.getHomeRepo()?.syncRiskConfig()?.map { data ->
            var usingData = data
            // Reads the cache only when nothing is loaded in memory and the response is empty. Any
            // other response, including an empty one after data has loaded, overwrites the cache.
            if (this.data == null && TextUtils.isEmpty(data)) {
                //本地无数据且返回数据为空，读取缓存数据
                usingData = StorageUtil.read(YXFStorage.Companion.getInstance(GLAppProfile.getContext(),"GLRiskControlManager")) as String? ?: usingData
            } else {
                //否则写入缓存数据
                StorageUtil.write(YXFStorage.Companion.getInstance(GLAppProfile.getContext(),"GLRiskControlManager"), data)
            }
            usingData
        }?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ data ->
            if (data != null) {
                this.data = JsonUtil.fromJson(data, object : TypeToken<List<RiskControlEntity>>() {})
            }

            val list = this.data
            if (list != null) {
                if (dataMap == null) {
                    dataMap = HashMap()
                }
                val hashMap = dataMap
                hashMap?.let {
                    it.clear()
                    // If two entries share the same type, only the later one stays in the map.
                    list.forEach {
                        hashMap.put(it.type, it)
                    }
                }
            }
        }, {
            it.printStackTrace()
        })
    }
}
