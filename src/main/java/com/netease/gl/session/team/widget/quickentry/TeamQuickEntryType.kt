/*
 * Builds the quick-entry list shown for a team and hands it to the inherited quickEntryHelper.
 * loadQuickEntryDataIfNeed decides whether the team has changed. loadQuickEntryData then records
 * the team as targetTeam and registers the load's Disposable with hostFragment. loadDataToContent
 * gathers entries from config lists, the team's bots, app info and a second config entry inside a
 * Callable, then passes the result on in its subscriber. hostFragment must be set before a load
 * can start or getCommonQuickEntryCallback can be called.
 */
package com.netease.gl.session.team.widget.quickentry

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.business.teammanage.utils.MengHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment
import com.netease.gl.session.team.fragment.AbsTeamFragment
import com.netease.gl.session.team.fragment.TeamMessageFragment
import com.netease.gl.session.team.model.CmsGroupToolEntity
import com.netease.gl.session.team.model.QuickEntry
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.gl.util.JsonparseUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

open class TeamQuickEntryType : BaseQuickEntryType() {
    var hostFragment: AbsTeamFragment? = null

    /**
     * 对应频道的频道id
     */
    var targetChannelId: String? = null

    /**
     * 对应频道的服务器id
     */
    var targetServerId: String? = null

    /**
     * 当前团队
     */
    var targetTeam: Team? = null
    /**
     * Written from inside the Callable of loadDataToContent on each load; true only when the
     * matched config entity's extString contains the team id as a substring.
     */
    var showCBG = false

    /**
     * Treats the lists as equal when both exist, have the same size and every old id appears in
     * the new list, ignoring order; a null team or null list on either side gives false, so
     * callers reload.
     */
    private fun botListSame(oldTeam: Team?, newTeam: Team?): Boolean {
        return if (oldTeam == null || newTeam == null || oldTeam.botIdList == null
                || newTeam.botIdList == null
                || oldTeam.botIdList.size != newTeam.botIdList.size) {
            false
        } else {
            var result = true
            for (botId in oldTeam.botIdList) {
                if (!newTeam.botIdList.contains(botId)) {
                    result = false
                }
            }
            result
        }
    }

    /**
     * Sets targetTeam even when hostFragment is null, in which case no load runs; the Disposable
     * is handed to the fragment so it can be disposed along with it.
     */
    private fun loadQuickEntryData(team: Team) {
        targetTeam = team
        if (hostFragment != null) {
            hostFragment!!.addDisposable(loadDataToContent(team))
        }
    }

    /**
     * 根据data修改界面展示的数据
     */
    fun loadDataToContent(team: Team?): Disposable {
        // The steps run in a fixed order that also fixes the display order: config entry first,
        // then bot actions, then the group-tool entry inserted at index 0, then configured tools
        // appended. For example, with every source present, one supported bot action and one tool,
        // the list is group tool, config entry, bot action, tool.
        return Rx2Creator.createObservable(Callable<List<QuickEntry>> {
            if (team == null) {
                // A null team yields an empty list, which is still passed to updateQuickEntryList.
                return@Callable emptyList<QuickEntry>()
            }
            val teamId = team.id
            val squareId = TeamExtraHelper.getTeamSquareId(team)

            // 盟的具体信息依赖的config
            val cbgConfigEntityList = ImSdks.serviceConfigSdk.configManager()
                .getConfigEntityList(
                    AppProfile.getContext(),
                    108
                )
            // 匹配到的盟config
            val cbgConfigEntity = QuickEntryHelper.getMatchConfigEntity(cbgConfigEntityList, squareId)
            // A missing matched entity or a null extString leaves showCBG false and adds no entry
            // below.
            showCBG = if (cbgConfigEntity != null) cbgConfigEntity.extString?.contains(teamId!!) == true else false

            //频道快捷入口数据
            val quickEntryList = ArrayList<QuickEntry>()

            //cbg快捷入口
            if (showCBG) {
                val entry = QuickEntry()
                entry.name = Util.d("")
                entry.iconRes = R.drawable.ic_entry_cbg
                entry.entryType = 1
                quickEntryList.add(entry)
            }
            //机器人快捷入口
            val botIdList = team.botIdList
            // Each client action of each returned bot becomes one entry of type 10, kept only when
            // isSupport is true; a null bot list from the repo adds nothing.
            if (botIdList != null && botIdList.size > 0) {
                val botList =
                    RepoHelper.getUInfoRepo()?.requestBotInfoListSync(teamId, botIdList)
                if (botList != null) {
                    for (bot in botList) {
                        val clickActionList = bot.clientActionList
                        if (clickActionList != null) {
                            for (action in clickActionList) {
                                val botEntry = QuickEntry()
                                botEntry.entryType = 10
                                botEntry.botClientAction = action
                                if (botEntry.isSupport) quickEntryList.add(botEntry)
                            }
                        }
                    }
                }
            }

            // 群工具入口（appKey 匹配并且团队 id 在白名单内）
            if (!TextUtils.isEmpty(squareId)) {
                // All three checks must hold: a non-empty squareId, an app info whose appKey
                // equals the decoded constant, and a team id on the whitelist.
                val appInfo = Sdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoBySquareId(squareId)
                if (appInfo != null && StringUtil.safeEquals(
                        Util.d(""),
                        appInfo.appKey
                    )
                ) {
                    // 团队 id 在白名单内才显示
                    if (MengHelper.isInWhiteList(
                            teamId!!
                        )
                    ) {
                        val agentEntry = QuickEntry()
                        agentEntry.entryType = 11
                        agentEntry.name = Util.d("")
                        agentEntry.iconRes = R.drawable.ic_group_tool
                        // Inserted at the front so it precedes every other entry, including the
                        // config entry added earlier.
                        quickEntryList.add(0, agentEntry)
                    }
                }
            }

            // 配置下发的群工具栏入口
            val cmsConfigEntity = ImSdks.serviceConfigSdk.configManager()
                .getConfigEntity(
                    AppProfile.getContext(),
                    127
                )
            if (cmsConfigEntity != null) {
                val configEntityList = cmsConfigEntity.getItemList()
                if (configEntityList != null && configEntityList.size > 0) {
                    for (configEntity in configEntityList) {
                        // Only config items whose value equals this team's squareId are parsed.
                        if (configEntity != null && TextUtils.equals(configEntity.value, squareId)) {
                            // A parse failure is printed and skips only this config item; other
                            // matching items are still processed.
                            try {
                                val groupToolList = JsonUtil.fromJson<List<CmsGroupToolEntity>?>(
                                    JsonparseUtil.getString(
                                        configEntity.extString,
                                        Util.d("")
                                    ), CmsGroupToolEntity.Companion.LIST_TYPE_TOKEN
                                )
                                if (groupToolList != null) {
                                    for (groupToolEntity in groupToolList) {
                                        // A null or empty target list shows the tool to every
                                        // team; otherwise only the listed team ids get it.
                                        if (groupToolEntity.target == null || groupToolEntity.target!!.size == 0 || groupToolEntity.target!!.contains(
                                                teamId
                                            )
                                        ) {
                                            val toolEntry = QuickEntry()
                                            toolEntry.entryType = 12
                                            toolEntry.name = groupToolEntity.title
                                            toolEntry.iconUrl = groupToolEntity.icon
                                            toolEntry.url = groupToolEntity.url
                                            quickEntryList.add(toolEntry)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            quickEntryList
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { quickEntryList ->
                val entryHelper = quickEntryHelper
                // Nothing is updated when quickEntryHelper is null at delivery time.
                entryHelper?.updateQuickEntryList(quickEntryList)
            }
    }

    fun setHostFragment(hostFragment: TeamMessageFragment) {
        this.hostFragment = hostFragment
    }

    fun isTargetChannelExist(): Boolean {
        return targetServerId != null && targetChannelId != null
    }

    override fun getFragment(): DiskLogFragment? {
        return hostFragment
    }

    fun loadQuickEntryDataIfNeed(newTeam: Team?) {
        val oldTeam = targetTeam
        // With no new team and no target channel there is nothing to load.
        if (newTeam == null && !isTargetChannelExist()) {
            return
        }
        // The reload is skipped only for the same instance with matching bot lists; because
        // botListSame returns false for a null botIdList, such a team reloads on each call.
        if (oldTeam === newTeam && botListSame(oldTeam, newTeam)) return
        loadQuickEntryData(newTeam!!)
    }

    override fun getCommonQuickEntryCallback(): CommonQuickEntryCallback? {
        // Requires hostFragment, its activity and quickEntryHelper to be non-null; the callback
        // receives targetTeam as it stands now, which is null until the first load sets it.
        return TeamQuickEntryCallback(
            hostFragment!!, targetTeam, hostFragment!!.getActivity()!!,
            quickEntryHelper!!
        )
    }
}
