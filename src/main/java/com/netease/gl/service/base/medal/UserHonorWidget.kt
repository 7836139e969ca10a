/*
 * Shows a horizontal row of a level icon followed by honor badges, and reports how many pixels
 * wide that row is. setData drives the whole row: it fills the level icon, hides every badge,
 * shows the badges found for the given ids, then works out the width once. Each shown game badge
 * is stored with its medal in a map, so a click can find the badge's jump URL, put the uid from
 * setUid into it and post an event that opens a web page.
 */
package com.netease.gl.service.base.medal

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.OpenWebActivityEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class UserHonorWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val icLevel by lazy { rootView.findViewById<UserCircleLevelIcon>(R.id.ic_level) }
    private val tvSuperFans by lazy { rootView.findViewById<TextView>(R.id.tv_super_fans) }
    private val tvIronFans by lazy { rootView.findViewById<TextView>(R.id.tv_iron_fans) }
    private val ivFamilyMedal by lazy { rootView.findViewById<ImageView>(R.id.iv_family_medal) }
    private val ivMedal1 by lazy { rootView.findViewById<ImageView>(R.id.iv_medal_1) }
    private val ivMedal2 by lazy { rootView.findViewById<ImageView>(R.id.iv_medal_2) }
    private val ivMedal3 by lazy { rootView.findViewById<ImageView>(R.id.iv_medal_3) }

    /**
     * Slots are filled in this order by setMedals, so at most three game badges can be shown.
     */
    private val ivGameMedalList by lazy {
        arrayListOf(ivMedal1,ivMedal2,ivMedal3)
    }

    /**
     * Read only when a badge is clicked, so setUid may be called before or after setData.
     */
    private var uid:String? = null

    /**
     * 跳转URL中目标uid参数为指定值时，将其替换为 targetUid
     */
    private fun appendTargetUid(rawUrl: String?, targetUid: String?): String {
        // With no URL the result is an empty string; with no uid the URL is returned as it is.
        if (rawUrl.isNullOrBlank() || targetUid.isNullOrBlank()) {
            return rawUrl ?: ""
        }
        try {
            val uri = Uri.parse(rawUrl)
            // The parameter name comes from Util.d and its value is compared below with a second
            // Util.d result. Only a URL whose parameter holds exactly that value is rewritten.
            val kTargetUidKey = Util.d("")
            val newValue = targetUid

            // 参数值不是指定值时保持原URL
            if (uri.getQueryParameter(kTargetUidKey) != Util.d("")) {
                return rawUrl
            }

            // Rebuilding through a HashMap may change the order of the parameters, and a repeated
            // name keeps only its first value.
            val resultParams = hashMapOf<String, String?>()
            uri
                .queryParameterNames
                .forEach { key ->
                    when (key) {
                        kTargetUidKey -> {
                            resultParams[key] = newValue
                        }
                        else -> {
                            resultParams[key] = uri.getQueryParameter(key)
                        }
                    }
                }
            val builder = uri.buildUpon().clearQuery()
            resultParams.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
            return builder.build().toString()
        } catch (t: Throwable) {
        }
        // Reached only when parsing or rebuilding threw, so the URL is returned unchanged.
        return rawUrl
    }

    /**
     * Cached by the setters so getFixWidth does not measure again.
     */
    private var fixWidth = 0

    /**
     * Holds only the game badges shown by the last setMedals call, keyed by their image view.
     */
    private val medalEntityMap = hashMapOf<View, HonorMedalInfo>()
    /**
     * The merge layout puts its children straight into this LinearLayout, so calcFixWidth and
     * resetMedals see them as its own children.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.merge_user_honor_widget, this, true)

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Adds a fixed width for each visible child. With density 2, a level icon of fix width 40, one
     * fans label and two game badges give 6+40 + 58 + 44+44 = 192 px.
     */
    private fun calcFixWidth(): Int {
        val spacing = DisplayUtil.dip2px(context, 3f)
        var result = 0
        repeat(childCount) {
            val child = getChildAt(it)
            if (child.visibility != View.VISIBLE) return@repeat
            result += when (child) {
                icLevel -> spacing + icLevel.getFixWidth()
                ivFamilyMedal -> DisplayUtil.dip2px(context, 17f)
                tvIronFans, tvSuperFans -> DisplayUtil.dip2px(context, 29f)
                else -> DisplayUtil.dip2px(context, 22f)
            }
        }
        return result
    }

    private fun setLevelIconData(level: Int, lvTitle: String?, forceIgnoreLvTitle: Boolean, needCalc: Boolean = true) {
        icLevel.setData(level, lvTitle, forceIgnoreLvTitle)
        if (needCalc) {
            fixWidth = calcFixWidth()
        }
    }

    private fun setMedals(medalIdList: List<String>?, needCalc: Boolean = true) {
        // Clears the map first so a badge hidden now cannot answer a click with an old medal.
        medalEntityMap.clear()
        resetMedals()
        val repo = RepoHelper.getHomeRepo()
        val resources = medalIdList?.toList()
        if (!resources.isNullOrEmpty() && repo != null) {
            var currentIndex = 0
            val gameSquareMedalList = mutableListOf<HonorMedalInfo>()
            resources.forEach {
                // An id with no medal, or with a medal of no known kind, is skipped and takes no
                // slot.
                Sdks.serviceConfigSdk.appInfoManager().getSquareMedalById(it)?.let { medal ->
                    when {
                        CircleMedalUtils.isSuperFans(medal) -> {
                            tvSuperFans.visibility = View.VISIBLE
                            currentIndex ++
                        }
                        CircleMedalUtils.isIronFans(medal) -> {
                            tvIronFans.visibility = View.VISIBLE
                            currentIndex ++
                        }
                        CircleMedalUtils.isFamilyMedal(medal) -> {
                            ivFamilyMedal.visibility = View.VISIBLE
                            GLImageLoader.build(ivFamilyMedal).displayImage(CircleMedalUtils.getMedalIcon(it)).into(ivFamilyMedal)
                            currentIndex ++
                        }
                        CircleMedalUtils.isGameSquareMedal(medal) -> {
                            gameSquareMedalList.add(medal)
                            currentIndex ++
                        }
                    }
                }
            }
            // 其余徽章占用的位置之外，最多共显示3个
            for (i in 0 until 3 - (currentIndex - gameSquareMedalList.size)) {
                // Example: super fans, family and four game medals give currentIndex 6, so only
                // 3-(6-4)=1 game badge is shown. With three or more other badges the range is
                // empty.
                if (i >= ivGameMedalList.size || i >=gameSquareMedalList.size) {
                    break
                }
                GLImageLoader.build(ivGameMedalList[i]).displayImage(CircleMedalUtils.getMedalIcon(gameSquareMedalList[i].id)).into(ivGameMedalList[i])
                ivGameMedalList[i].visibility = View.VISIBLE
                // A badge without a jump URL gets no listener and is not clickable.
                if (!gameSquareMedalList[i].jumpUrl.isNullOrEmpty()) {
                    ivGameMedalList[i].setOnClickListener(this)
                } else {
                    ivGameMedalList[i].setOnClickListener(null)
                    ivGameMedalList[i].isClickable = false
                }
                medalEntityMap[ivGameMedalList[i]] = gameSquareMedalList[i]
            }

            if (needCalc) {
                fixWidth = calcFixWidth()
            }
        } else {
            // With an empty list or no repo, all badges are already hidden and only the width is
            // updated, whatever needCalc says.
            fixWidth = calcFixWidth()
        }
    }

    fun getFixWidth(): Int {
        return fixWidth
    }

    fun getLevelView(): UserCircleLevelIcon {
        return icLevel
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // A view missing from the map gives a null URL, which appendTargetUid turns into an empty
        // string.
        val target = medalEntityMap[v]
        val url = appendTargetUid(target?.jumpUrl, uid)
        EventbusUtil.post(OpenWebActivityEvent(url, true))
    }

    fun resetMedals() {
        repeat(childCount){
            if (getChildAt(it) != icLevel) {
                getChildAt(it).visibility = View.GONE
            }
        }
    }

    fun setData(level: Int, lvTitle: String?, medalIdList: List<String>?, forceIgnoreLvTitle: Boolean = false) {
        // True when three or more ids are passed, so the level icon drops its title to leave room.
        val multiMedals = medalIdList?.size ?: 0 >= 3
        setLevelIconData(level, lvTitle, if(forceIgnoreLvTitle) true else multiMedals, false)
        setMedals(medalIdList, false)
        // Both setters skip measuring, so the width is worked out once, after the icon and badges
        // are final.
        fixWidth = calcFixWidth()
    }

    /**
     * Returns this widget so calls can be chained.
     */
    fun setUid(uid: String?) = this.apply {
        this.uid = uid
    }
}
