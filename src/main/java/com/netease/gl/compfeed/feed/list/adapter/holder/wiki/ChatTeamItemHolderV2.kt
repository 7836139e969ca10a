/*
 * Binds one game-wiki group-chat card. The card's config comes from the bound data, and its team
 * is looked up in a map given at construction, keyed by the config's value. The card shows the
 * icon, name, description, member count and up to three interest tags, and wires both the card
 * click and the action button. Each method body, and each listener body, runs only when
 * PatchProxy.proxy returns a result whose isSupported is false. The action button's state is
 * picked once per bind, from the team's own membership flag and an apply-join LiveData.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGameWikiTeamItemV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

//游戏wiki：游戏群聊
class ChatTeamItemHolderV2(parent: ViewGroup, teamDataMap: Map<String, Team>?, fragment: Fragment?) :
    AbsWikiBindingVH<ItemGameWikiTeamItemV2Binding?>(
        parent,
        R.layout.item_game_wiki_team_item_v2,
        fragment
    ) {
    /**
     * Never null: the init block turns a null constructor map into an empty one. Lookups then
     * return null, which leads to the "team not exist" toast on click and to config-only texts.
     */
    private val teamDataMap: Map<String, Team>
    /**
     * Reassigned on every bind to data.mConfig, including null, so it holds the config of the item
     * most recently bound.
     */
    var config: AppConfigEntity? = null
    private var teamData: Team? = null
    private fun logClkGroupInfo(team: Team) {
        val paramTypes = arrayOf<Class<*>>(Team::class.java)
        val returnType = Void.TYPE
        val args = arrayOf<Any?>(team)
        // The body runs only when PatchProxy.proxy reports the call as not supported. Otherwise
        // the whole logging step is skipped.
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 41502, paramTypes, returnType).isSupported) {
            try {
                // TextUtils.isEmpty is also true for null, so a null id, name or introduce is sent
                // as "" rather than as null.
                CardLogger.clk2_groupchat_7(
                    if (TextUtils.isEmpty(team.id)) "" else team.id,
                    if (TextUtils.isEmpty(team.name)) "" else team.name,
                    if (TextUtils.isEmpty(team.introduce)) "" else team.introduce,
                    pageId
                )
            } catch (e: Exception) {
                // Any logging failure is printed and swallowed, so a click still completes
                // normally.
                e.printStackTrace()
            }
        }
    }

    override fun logExposure() {}
    /**
     * A null data or null mConfig hides the whole card and leaves its listeners and texts as they
     * were set by any earlier bind.
     */
    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: List<Any?>?) {
        val paramTypes = arrayOf<Class<*>>(GameWikiWrapData::class.java, List::class.java)
        val returnType = Void.TYPE
        val args = arrayOf<Any?>(data, payloads)
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 41501, paramTypes, returnType).isSupported) {
            val itemConfig = data?.mConfig
            config = itemConfig
            if (itemConfig == null) {
                mBinding?.root?.visibility = View.GONE
            } else {
                // With no match, team is null. The texts then fall back to "" or to config values,
                // the member count reads 0, and the action state is never submitted.
                val team = teamDataMap[itemConfig.value]
                teamData = team
                mBinding?.root?.visibility = View.VISIBLE
                // A new listener is set on each bind. It captures this bind's team, data and
                // itemConfig, not the fields.
                mBinding?.root?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.track(view)
                        val clickParamTypes = arrayOf<Class<*>>(View::class.java)
                        val clickReturnType = Void.TYPE
                        val clickArgs = arrayOf<Any?>(view)
                        if (!PatchProxy.proxy(
                                clickArgs,
                                this,
                                changeQuickRedirect,
                                false,
                                41507,
                                clickParamTypes,
                                clickReturnType
                            ).isSupported
                        ) {
                            // The order matters here: a missing team shows a toast before any
                            // login check. A logged-out user is sent to login and returns early,
                            // so neither click is logged and no team info opens.
                            if (team == null) {
                                ToastUtil.showToast(context, context.getString(R.string.team_not_exist))
                            } else {
                                if (!RepoHelper.isLogined()) {
                                    Sdks.serviceAccountSdk.ui()
                                        .startLogin(LoginIntentBuilder.with(context))
                                    return
                                }
                                // The single-click log is written before team info opens, and the
                                // group log after it.
                                logClickSingle(data, itemConfig)
                                Sdks.serviceIMSdk.ui()
                                    .startSimpleTeamInfoActivity(context, team.id)
                                logClkGroupInfo(team)
                            }
                        }
                    }
                })
                // 配置为空串时使用群信息，配置为null时不回退
                GLImageLoader.build(mWeakReference.get()).displayAvatar(
                    (if (itemConfig.icon == null) null else if (itemConfig.icon
                            .isEmpty()
                    ) if (team != null) team.icon else null else itemConfig.icon) ?: ""
                )
                    .setPlaceHolder(R.drawable.ic_im_team_avatar).into(mBinding!!.ivIcon)
                // Same fallback as the icon. For example, a name of "" with team.name "A" shows
                // "A", while a null name shows "" even when a team exists.
                mBinding!!.tvGroupName.text =
                    (if (itemConfig.name == null) null else if (itemConfig.name
                            .isEmpty()
                    ) if (team != null) team.name else null else itemConfig.name) ?: ""
                val tvGroupDesc = mBinding!!.tvGroupDesc
                // Same three-way rule for the description: a null content gives null, an empty
                // content takes team.introduce, and any other content is used as it is.
                var content: CharSequence? =
                    if (itemConfig.content == null) null else if (itemConfig.content.isEmpty()) if (team != null) team.introduce else null else itemConfig.content
                if (content == null) {
                    content = ""
                }
                if (TextUtils.isEmpty(content)) {
                    content = Util.decode("")
                }
                tvGroupDesc.text = content;
                // A missing team counts as 0 members. Any count of 0 or less hides the member
                // text.
                val memberCount = if (team != null) team.memberCount else 0
                mBinding!!.tvGroupMember.visibility =
                    if (memberCount > 0) View.VISIBLE else View.GONE
                mBinding!!.tvGroupMember.text = memberCount.toString()
                with(mBinding!!) {
                    val labelViews = arrayOf(
                        this.tvGroupLabel1, this.tvGroupLabel2, this.tvGroupLabel3
                    )
                    // runCatching swallows any exception thrown while filling the labels, so the
                    // later layoutLabel visibility step still runs.
                    runCatching {
                        for (index in 0..2) {
                            // Labels follow the tag list in order. With two tags, labels 1 and 2
                            // show the first two tag names and label 3 is hidden. A null team or
                            // null tag list hides all three.
                            if (team != null && team.interestTags != null && team.interestTags.size > index) {
                                labelViews[index].visibility = View.VISIBLE
                                labelViews[index].text = team.interestTags[index].name
                            } else {
                                labelViews[index].visibility = View.GONE
                            }
                        }
                    }
                    // Only label 1 is checked, since labels 2 and 3 can show only when label 1
                    // does. tvGroupActiveLabel's visibility is read as it is and is not set in
                    // this method.
                    val hasLeftLabels =
                        tvGroupActiveLabel.getVisibility() == View.VISIBLE || tvGroupMember.getVisibility() == View.VISIBLE || tvGroupLabel1.getVisibility() == View.VISIBLE
                    layoutLabel.setVisibility(if (hasLeftLabels) View.VISIBLE else View.GONE)
                }
                mBinding!!.tvAction.setOnActionClicked {
                    val actionParamTypes = arrayOf<Class<*>>(
                        ChatTeamItemHolderV2::class.java,
                        GameWikiWrapData::class.java,
                        AppConfigEntity::class.java
                    )
                    val actionReturnType = Unit::class.java
                    val actionArgs = arrayOf<Any?>(this@ChatTeamItemHolderV2, data, itemConfig)
                    // This path calls PatchProxy with a null target and the static flag true,
                    // unlike the other listeners, which pass themselves.
                    if (!PatchProxy.proxy(
                            actionArgs,
                            null,
                            changeQuickRedirect,
                            true,
                            41503,
                            actionParamTypes,
                            actionReturnType
                        ).isSupported
                    ) {
                        logClickSingle(data, itemConfig)
                    }
                }
                if (team != null) {
                    val isApplyJoinGroup =
                        Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team)
                    mBinding!!.tvAction.setCacheApplyJoinGroup(isApplyJoinGroup)
                    // The observer removes itself on its first onChanged call, so it reacts to a
                    // single value per bind and later changes are ignored.
                    isApplyJoinGroup.observeForever(object : Observer<Boolean?> {
                        override fun onChanged(it: Boolean?) {
                            val changedParamTypes = arrayOf<Class<*>>(Boolean::class.javaObjectType)
                            val changedReturnType = Void.TYPE
                            val changedArgs = arrayOf<Any?>(it)
                            if (!PatchProxy.proxy(
                                    changedArgs,
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    41508,
                                    changedParamTypes,
                                    changedReturnType
                                ).isSupported
                            ) {
                                isApplyJoinGroup.removeObserver(this)
                                // Team membership wins over the LiveData. An own team shows Chat;
                                // otherwise only a true value shows Apply, and null or false shows
                                // Join.
                                if (team.isMyTeam) {
                                    mBinding!!.tvAction.submitData(
                                        pageId,
                                        team,
                                        ChatItemActionViewV2.ChatActionState.Chat
                                    )
                                } else if (it != null && it) {
                                    mBinding!!.tvAction.submitData(
                                        pageId,
                                        team,
                                        ChatItemActionViewV2.ChatActionState.Apply
                                    )
                                } else {
                                    mBinding!!.tvAction.submitData(
                                        pageId,
                                        team,
                                        ChatItemActionViewV2.ChatActionState.Join
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    companion object {
        /**
         * Exposed as a static Java field so that PatchProxy.proxy can read it from every method
         * and listener of this holder.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Runs after the property initializers and before any bind, so teamDataMap is set before
        // onBindViewHolderInner reads it.
        this.teamDataMap = teamDataMap ?: emptyMap()
    }
}
