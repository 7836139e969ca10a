/*
 * Decides whether the current user matches a targeting rule stored as JSON in an app config's ext
 * string. checkValidConfig passes that string to checkUserChoice, which parses it with
 * covertJsonString and then checks three things in order: the login requirement, the uid
 * whitelist, and one branch chosen by userChoice. Choice 4 admits everyone. Choices 1 to 3 compare
 * install time, account creation time or tag ID lists against timeValue and beiDouID. If parsing
 * yields null, or a branch's conditions fail, the result is false.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.utils.AppConfigSharePreferenceHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.io.Serializable
import org.json.JSONObject

open class UserChoiceExtConfig : Serializable{
    /**
     * 用户圈定逻辑，1：新安装用户 2：新注册用户 3：北斗圈定 4：全体用户
     */
    var userChoice = 4
    /**
     * 最近多少天内数值，跟choice配合使用
     */
    var timeValue = 0
    /**
     * 北斗ID列表
     */
    var beiDouID: List<String>? = null
    /**
     * 1：玩家北斗   2：玩家角色北斗
     */
    var beiDouType = 0
    /**
     * 1：命中北斗ID 2：未命中北斗ID
     */
    var beiDouChoice = 0
    /**
     * uid白名单
     */
    var uidWhiteList: List<String>? = null
    /**
     * 是否要求登陆状态
     */
    var isLogin: Boolean? = null

    companion object {
        val supportComponentViewTypeSet = setOf(StringDecrept.de(""))

        /**
         * A null config is never valid.
         */
        @WorkerThread
        fun checkValidConfig(config: AppConfigEntity?, roleEntity: RoleEntity?): Boolean {
            if (config != null) {
                return checkUserChoice(config.extString, roleEntity)
            }
            return false
        }

        @WorkerThread
        fun checkUserChoice(extString: String?, roleEntity: RoleEntity?): Boolean {
            // Starts false, so any branch that does not set it, including an unknown userChoice,
            // yields false.
            var validFlag = false
            val extConfig = covertJsonString(extString)
            extConfig?.let {
                it.apply {
                    val hasLogin = RepoHelper.isLogined()
                    // Only an explicit true demands login; a null or false isLogin lets logged-out
                    // users through.
                    if (isLogin != true || hasLogin) {
                        // A whitelisted uid is admitted at once and skips the userChoice branches.
                        if (uidWhiteList?.contains(RepoHelper.getUid()) == true) {
                            validFlag = true
                        } else {
                            if (userChoice == 1) {
                                if (timeValue > 0) {
                                    val first = AppConfigSharePreferenceHelper(AppProfile.getContext()).getFirstInstallTime()
                                    // An install time of 0 or less is rejected. With timeValue 7,
                                    // installs 0 to 6 days from now pass and day 7 fails.
                                    if (first > 0 && TimeUtil.differentDays(System.currentTimeMillis(), first) < timeValue) {
                                        validFlag = true
                                    }
                                }
                            } else if (userChoice == 2) {
                                // Needs a login because the creation time comes from the cached
                                // user info for the current uid; a cache miss leaves the result
                                // false.
                                if (hasLogin && timeValue > 0) {
                                    val createTime = Sdks.serviceUserSdk.userInfoCache().getUserInfo(
                                            RepoHelper.getUid())?.uinfo?.createTime
                                    if (createTime != null && createTime > 0
                                            && TimeUtil.differentDays(System.currentTimeMillis(), createTime) < timeValue) {
                                        validFlag = true
                                    }
                                }
                            } else if (userChoice == 3) {
                                if (!beiDouID.isNullOrEmpty() && hasLogin) {
                                    val uInfoRepo = RepoHelper.getUInfoRepo()
                                    if (uInfoRepo != null) {
                                        // Type 1 uses the user's list and type 2 the role's list.
                                        // Type 2 without a roleEntity, or any other type, becomes
                                        // an empty list, so no configured ID can match.
                                        val robotList =
                                                when (beiDouType) {
                                                    1 -> uInfoRepo.bdListForUser
                                                    2 -> roleEntity?.let { uInfoRepo.getBdListForRole(it.appKey, it.roleId, it.server) }
                                                    else -> null
                                                } ?: emptyList()
                                        // Holds the first configured ID found in robotList, or
                                        // null when none is found.
                                        val hasBeidou = beiDouID?.firstOrNull {
                                            robotList.contains(it)
                                        }
                                        // Choice 1 needs a hit and choice 2 needs no hit; any
                                        // other beiDouChoice leaves the result false.
                                        if (beiDouChoice == 1) {
                                            validFlag = !hasBeidou.isNullOrBlank()
                                        } else if (beiDouChoice == 2) {
                                            if (hasBeidou.isNullOrBlank()) {
                                                validFlag = true
                                            }
                                        }
                                    }
                                }
                            } else if (userChoice == 4) {
                                validFlag = true
                            }
                        }
                    }
                }
            }
            return validFlag
        }

        /**
         * Null or blank input returns null without attempting a parse.
         */
        fun covertJsonString(json: String?): UserChoiceExtConfig? {
            if (json == null || json.isNullOrBlank()) {
                return null
            }
            var ext: UserChoiceExtConfig? = null
            return try {
                // If this throws, ext is still null and the catch returns null.
                ext = JsonUtil.fromJson(json, UserChoiceExtConfig::class.java)
                // Reads one raw field by a key decoded with Util.d. It splits the field's string
                // form on a decoded separator, and the result replaces the uidWhiteList that Gson
                // produced.
                val uidArrayString = JSONObject(json).opt(Util.d(""))
                val uidList = uidArrayString?.toString()?.split(Util.d(""))
                if (uidList != null) {
                    // Duplicates are removed only when the split gives more than one entry.
                    ext?.uidWhiteList = if (uidList.size > 1) uidList.distinct() else uidList
                }
                ext
            } catch (e: Exception) {
                // keep whatever was parsed before the failure
                ext
            }
        }
    }
}
