/*
 * Binds one wiki card that shows a chat team, chosen by using the bound config's value as a key
 * into the team map given at construction. Each bind hides the card when the data or its config is
 * absent. Otherwise it fills the icon, the name with member count, the description, an activity
 * label and up to three interest tags, preferring the config's texts and falling back to the
 * team's own. The click listener and the action view both work from the team captured during that
 * bind. The action view's state comes from a single callback on the IM SDK's apply-to-join
 * LiveData.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGameWikiTeamItemBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData
import com.netease.xcrash.Util

/**
 * A null teamMap becomes an empty map in init, so every lookup simply misses and the card shows
 * only config data.
 */
class ChatTeamItemHolder(parent: ViewGroup, teamMap: Map<String, Team>?, fragment: Fragment?) : AbsWikiBindingVH<ItemGameWikiTeamItemBinding>(parent, R.layout.item_game_wiki_team_item, fragment) {

    private val teamDataMap: Map<String, Team>
    /**
     * Overwritten on every bind with the lookup result; it is null when the config value is not a
     * key in the map.
     */
    private var teamData: Team? = null
    var config: AppConfigEntity? = null

    override fun logExposure() {

    }

    /**
     * A recycled holder may have been hidden by an earlier bind, so the visible path sets VISIBLE
     * again before filling the views.
     */
    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: List<Any>?) {
        config = data?.mConfig
        val entity = config
        if (data == null || entity == null) {
            mBinding.root.visibility = View.GONE
            return
        }

        teamData = teamDataMap[entity.value]
        // A local copy lets the click lambda keep this bind's team, even if teamData is later
        // replaced by another bind.
        val team = teamData

        with(mBinding) {
            root.visibility = View.VISIBLE
            // The checks run in order: a missing team only shows a toast, and a logged-out user is
            // sent to login. Logging and opening team info happen only for a known team with a
            // logged-in user.
            root.setOnClickListener {
                if (team == null) {
                    ToastUtil.showToast(context, context.getString(R.string.team_not_exist))
                } else if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                } else {
                    logClickSingle(data, entity)

                    Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, team.id)
                    logClkGroupInfo(team)

                }
            }
            // An empty configured value falls back to the team's own data; a missing one does not
            val icon = entity.icon?.ifEmpty { team?.icon }
            GLImageLoader.build(mWeakReference.get()).displayAvatar(icon ?: "")
                .setPlaceHolder(R.drawable.ic_im_team_avatar).into(ivIcon)

            // With no team the count shown is 0.
            val teamMemberCount = team?.memberCount ?: 0

            // Follows the same fallback rule as the icon, and a null result renders as an empty
            // name.
            val name = entity.name?.ifEmpty { team?.name }
            tvGroupName.text = "${name ?: ""}${Util.d("")}$teamMemberCount${Util.d("")}"

            val desc = entity.content?.ifEmpty { team?.introduce } ?: ""
            tvGroupDesc.text = if (TextUtils.isEmpty(desc)) Util.d("") else desc

            // An empty tag keeps the activity label hidden.
            val activeText = team?.getActiveTag() ?: ""

            tvGroupActiveLabel.let {
                if (activeText.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                    it.text = activeText
                } else {
                    it.visibility = View.GONE
                }
            }

            val labelViews = arrayOf(tvGroupLabel1, tvGroupLabel2, tvGroupLabel3)
            val dividers = arrayOf(divider1, divider2)
            try {
                // Divider k sits before label k+1. With two tags, pass 0 shows label 1, pass 1
                // shows label 2 and divider 1, and pass 2 hides label 3 and divider 2.
                repeat(3) {
                    val dividerIndex = it - 1
                    if (team?.interestTags != null && team.interestTags.size > it) {
                        labelViews[it].visibility = View.VISIBLE
                        val interestTagEntity = team.interestTags[it]
                        labelViews[it].text = interestTagEntity.name
                        if (dividerIndex >= 0) {
                            dividers[dividerIndex].visibility = View.VISIBLE
                        }

                    } else {
                        labelViews[it].visibility = View.GONE
                        if (dividerIndex >= 0) {
                            dividers[dividerIndex].visibility = View.GONE
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }

            // Tags fill from the first slot, so a hidden first label means no tag is shown.
            val hideLabelBar = tvGroupActiveLabel.visibility != View.VISIBLE && tvGroupLabel1.visibility != View.VISIBLE
            layoutLabel.visibility = if (hideLabelBar) View.GONE else View.VISIBLE

            tvAction.setOnActionClicked {
                logClickSingle(data, entity)
            }
            // Without a team, no state is submitted to the action view.
            team?.let {
                val isApplyJoinGroupLiveData = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team)
                tvAction.setCacheApplyJoinGroup(isApplyJoinGroupLiveData)
                // observeForever has no lifecycle owner, so removing the observer in its first
                // callback is what limits it to a single delivery per bind.
                isApplyJoinGroupLiveData.observeForever(object : Observer<Boolean?> {
                    override fun onChanged(aBoolean: Boolean?) {
                        isApplyJoinGroupLiveData.removeObserver(this);

                        // Own team maps to Chat whatever the apply flag says. Otherwise true maps
                        // to Apply, and false or null maps to Join.
                        if (team.isMyTeam()) {
                            tvAction.submitData(pageId, team, ChatItemActionView.ChatActionState.Chat)
                        } else {
                            if (aBoolean != null && aBoolean) {
                                tvAction.submitData(pageId, team, ChatItemActionView.ChatActionState.Apply)
                            } else {
                                tvAction.submitData(pageId, team, ChatItemActionView.ChatActionState.Join)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Null or empty id, name and introduce are sent as empty strings. Exceptions are printed
     * rather than thrown, so a click is not interrupted.
     */
    private fun logClkGroupInfo(team: Team) {
        try {
            CardLogger.clk2_groupchat_7(
                if (TextUtils.isEmpty(team.id)) "" else team.id,
                if (TextUtils.isEmpty(team.name)) "" else team.name,
                if (!TextUtils.isEmpty(team.introduce)) team.introduce else "",
                pageId
            )
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * teamDataMap has no initializer, so this block is where it gets its value.
     */
    init {
        teamDataMap = teamMap ?: emptyMap()
    }
}
