/*
 * Shows, inside a feed list, a card with the user's weekly group-chat rank, plus a link that
 * switches the home page to the full rankings. `setRecentGroup` picks a recent team session whose
 * square id matches the config, then tries the gang (game group) rank first and falls back to the
 * team's own rank. The rank queries reply through IM SDK callbacks, and those callbacks fill the
 * card. Whether the card shows depends on two flags: `hasRecentGroupData`, set when a rank is
 * drawn, and `canShowRecentGroup`, set by `checkGroupRankFragment`. Whichever of those two steps
 * runs last decides the final visibility.
 */
package com.netease.gl.compfeed.feed.list.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.GroupRankFragment
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper
import com.netease.gl.compfeed.databinding.LayoutRecentTeamRankBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity
import com.netease.gl.serviceim.business.team.model.TeamEntity
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import tracking.ViewClickTracker

/**
 * Each constructor runs `initView`, so the lazy binding is inflated and the view-all click handler
 * is attached however the view is created.
 */
class RecentTeamRankView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Only used to resolve the page id that is logged when the view-all link is clicked.
     */
    private var mCurrentFeedFragment: GLFragment? = null

    /**
     * Written by `checkGroupRankFragment`. The rank callbacks read it before making the card
     * visible.
     */
    internal var canShowRecentGroup = false
    /**
     * Reset at the start of `setRecentGroup` and set to true once a rank callback has drawn the
     * card. `checkGroupRankFragment` shows the card only when this is true.
     */
    internal var hasRecentGroupData = false

    /**
     * The first access inflates the layout and attaches it to this view. That first access happens
     * in `initView` during construction.
     */
    private val binding: LayoutRecentTeamRankBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_recent_team_rank, this, true) }

    // Shows the gang's weekly rank when it matches the config, otherwise falls back to the team's rank
    private fun setGameGroupMemberRecentGroup(recentGameContact: RecentContact?, updateDate: String, recentContact: RecentContact?, teamEntity: TeamEntity?, mConfig: AppConfigEntity?) {
        if (recentGameContact == null) {
            return
        }
        // The gang is looked up remotely by the current role's appKey, server and roleId.
        val myCurrentRole = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole
        GangDataCache.getInstance().fetchByRoleRemote(myCurrentRole.appKey, myCurrentRole.server, myCurrentRole.roleId, object : SimpleCallback<GangEntity?> {
            override fun onResult(success: Boolean, entity: GangEntity?, code: Int) {
                // With no gang, the team rank is shown instead.
                if (entity == null) {
                    setGodGroupMemberRecentGroup(recentContact, updateDate, teamEntity)
                } else {
                    Sdks.serviceIMSdk.teamService().queryGameChatRankWeek(GlGameChatHelper.getGroupId(entity), updateDate, object : RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek?> {
                        override fun onSuccess(chatGroupRankOfWeek: ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek?) {
                            if (chatGroupRankOfWeek == null) {
                                setGodGroupMemberRecentGroup(recentContact, updateDate, teamEntity)
                            } else if (mConfig != null && TextUtils.equals(chatGroupRankOfWeek.squareId, mConfig.id)) {
                                Sdks.serviceIMSdk.msgService().getGangMembers(recentGameContact.contactId, object : RequestCallback<List<ChatRoleEntity?>?> {
                                    @SuppressLint("CheckResult")
                                    override fun onSuccess(param: List<ChatRoleEntity?>?) {
                                        // A null member list ends here with no fallback, so the
                                        // card keeps whatever it showed before.
                                        if (param == null) {
                                            return
                                        }
                                        // The card is filled only after the app-info observable
                                        // emits on the main thread. The icon is passed only when
                                        // it is non-empty, and the member count is the size of the
                                        // gang member list. The visibility and flag below are set
                                        // at once, before that emission.
                                        Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(entity.appKey).compose(Rx2Schedulers.observableIoToMain())
                                                .subscribe(Consumer { entity1 ->
                                                    setRecentGroupView(true,
                                                            if ((entity1 != null) && (!TextUtils.isEmpty(entity1.icon))) entity1.icon ?: ""
                                                            else "",
                                                            entity.name ?: "",
                                                            param.size,
                                                            chatGroupRankOfWeek.rank)
                                                })
                                        visibility = (if (!canShowRecentGroup) View.GONE else View.VISIBLE)
                                        hasRecentGroupData = true
                                        //点击
                                        binding.clRecentTeam.setOnClickListener { v -> ViewClickTracker.trackClick(v) }
                                    }

                                    // Failures of the member lookup leave the card unchanged and
                                    // do not fall back to the team rank.
                                    override fun onFailed(code: Int) {
                                    }

                                    override fun onException(exception: Throwable) {}
                                })
                            } else {
                                setGodGroupMemberRecentGroup(recentContact, updateDate, teamEntity)
                            }
                        }

                        override fun onFailed(code: Int) {
                            setGodGroupMemberRecentGroup(recentContact, updateDate, teamEntity)
                        }

                        override fun onException(throwable: Throwable) {
                            setGodGroupMemberRecentGroup(recentContact, updateDate, teamEntity)
                        }
                    })
                }
            }
        })
    }

    private fun setGodGroupMemberRecentGroup(recentContact: RecentContact?, updateDate: String, teamEntity: TeamEntity?) {
        // Both the session and the team are needed for the query and for the view, so a missing
        // one ends the call.
        if (recentContact == null || teamEntity == null) {
            return
        }
        // The team rank is queried by the team session's contactId for the given week.
        Sdks.serviceIMSdk.teamService().queryGodChatRankWeek(recentContact.contactId, updateDate, object : RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek?> {
            override fun onSuccess(chatGroupRankOfWeek: ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek?) {
                if (chatGroupRankOfWeek == null || teamEntity == null) {
                    return
                }
                // Icon, name and member count come from the local TeamEntity; only the rank comes
                // from the reply.
                setRecentGroupView(false, teamEntity.icon, teamEntity.name, teamEntity.memberCount, chatGroupRankOfWeek.rank)
                visibility = if (!canShowRecentGroup) View.GONE else View.VISIBLE
                hasRecentGroupData = true
                //点击
                binding.clRecentTeam.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(context, teamEntity.id)
                    }
                })
            }

            // On failure nothing is drawn, and `hasRecentGroupData` keeps its current value.
            override fun onFailed(code: Int) {
            }

            override fun onException(throwable: Throwable) {}
        })
    }

    /**
     * Maps the rank to a badge. Ranks 1 to 3 get medal drawables with no text, 4 to 500 get the
     * number at 9sp, and anything higher gets fixed text at 6sp.
     */
    private fun setRecentGroupView(isGameGroup: Boolean, headIcon: String?, name: String?, memberCount: Int, rankReal: Int) {
        var rank = rankReal
        if (isGameGroup) {
            // Only the placeholder differs: a gang icon for game groups and a team avatar
            // otherwise.
            GLImageLoader.build(this).displayTinyAvatar(headIcon).setPlaceHolder(R.drawable.ic_gangs).into(binding.avatar)
        } else {
            GLImageLoader.build(this).displayTinyAvatar(headIcon).setPlaceHolder(R.drawable.ic_im_team_avatar).into(binding.avatar)
        }
        binding.tvGroupChatName.text = if (TextUtils.isEmpty(name)) "" else name
        // The member count is inserted into the localized `group_member` format.
        binding.tvGroupMembers.text = String.format(context.getString(R.string.group_member), memberCount)
        // A missing or invalid rank is treated as beyond 500. For example, a rank of 0 becomes
        // `Int.MAX_VALUE` and takes the last branch.
        if (rank <= 0) {
            rank = Int.MAX_VALUE
        }
        if (rank == 1) {
            binding.tvGroupRank.background = SkinUtils.getDrawable(context, R.drawable.ic_group_rank_1)
            binding.tvGroupRank.text = ""

        } else if (rank == 2) {
            binding.tvGroupRank.background = SkinUtils.getDrawable(context, R.drawable.ic_group_rank_2)
            binding.tvGroupRank.text = ""

        } else if (rank == 3) {
            binding.tvGroupRank.background = SkinUtils.getDrawable(context, R.drawable.ic_group_rank_3)
            binding.tvGroupRank.text = ""

        } else if (rank <= 500) {
            binding.tvGroupRank.background = SkinUtils.getDrawable(context, R.drawable.bg_group_rank_pos)
            binding.tvGroupRank.text = rank.toString()
            binding.tvGroupRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        } else {
            binding.tvGroupRank.background = SkinUtils.getDrawable(context, R.drawable.bg_group_rank_pos)
            binding.tvGroupRank.text = Util.d("")
            binding.tvGroupRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
        }
    }

    /**
     * Allows the card only while the fragment is a `GameCircleFragment` whose current child is a
     * `GroupRankFragment`. Even then, it shows the card only if rank data has already arrived.
     */
    fun checkGroupRankFragment(fragment: Fragment?) {

        // Any other fragment type, or null, yields null here, so the card is hidden.
        val gameCircleFragment = if (fragment is GameCircleFragment) fragment as GameCircleFragment? else null
        if (gameCircleFragment?.currentFragment is GroupRankFragment) {
            canShowRecentGroup = true
            visibility = if (hasRecentGroupData) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
            canShowRecentGroup = false
        }
    }

    /**
     * Wires the view-all link, which updates a home setting when the home repo exists, posts a
     * home-page switch event, and logs the click.
     */
    fun initView() {
        binding.tvAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)

                if (RepoHelper.getHomeRepo() != null) {
                    RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), Util.d(""))
                }
                EventbusUtil.post(HomePageCheckoutEvent(Util.d("")))
                GroupRankLogHelper.log_clk_group_rankings_view_all_group(PageUtils.findPageId(mCurrentFeedFragment))
            }
        })
    }

    /**
     * Entry point for each refresh. When the user is not authorized the card is just hidden;
     * otherwise the rank lookup starts from the recent sessions.
     */
    fun setRecentGroup(updateDate: String, isAuth: Boolean, recentContacts: List<RecentContact>, mConfig: AppConfigEntity?) {
        hasRecentGroupData = false
        if (isAuth) {
            var recentContact: RecentContact? = null
            var recentGameContact: RecentContact? = null
            // The last GameGang session seen before the loop stops is remembered. A gang session
            // listed after the chosen team is never seen, because of the break.
            for (contact in recentContacts) {
                if (contact.sessionType ===SessionTypeEnum.GameGang) {
                    recentGameContact = contact
                    continue
                }
                if (contact.sessionType ===SessionTypeEnum.Team) {
                    try {
                        // This is a blocking lookup. A team that cannot be found is skipped.
                        val teamEntity: TeamEntity = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(contact.contactId) ?: continue
                        var squareId = teamEntity.squareId
                        // An empty squareId falls back to the deduced one before the comparison
                        // with the config.
                        if (TextUtils.isEmpty(squareId)) {
                            squareId = teamEntity.deduceSquareId
                        }
                        // A null config rejects every team, so the later fallback can only use the
                        // gang path.
                        if (mConfig == null || !TextUtils.equals(squareId, mConfig.id)) {
                            continue
                        }
                        recentContact = contact
                        // With no gang session seen so far, the team rank is queried directly.
                        // Otherwise the gang rank is tried first, with this team as the fallback.
                        if (null == recentGameContact) {
                            setGodGroupMemberRecentGroup(contact, updateDate, teamEntity)
                        } else {
                            setGameGroupMemberRecentGroup(recentGameContact, updateDate, contact, teamEntity, mConfig)
                        }
                        // Only the first matching team is used.
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // No matching team was found, so only the gang path is tried, with no team fallback.
            // If there is no gang session either, that call returns immediately.
            if (recentContact == null) {
                setGameGroupMemberRecentGroup(recentGameContact, updateDate, null, null, mConfig)
            }
        } else {
            // The card is hidden here even when `checkGroupRankFragment` would allow it, because
            // `hasRecentGroupData` was already reset to false above.
            visibility = View.GONE
        }
    }
}
