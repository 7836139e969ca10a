/*
 * Shows a centered, cancelable popup for one group announcement. The popup contains a title and
 * action label picked from the announcement's flags, the content, the sender's nick, the creation
 * time and an optional picture. onCreate fills the lazily inflated binding through initViews and
 * initPicture, then installs it as window content, then marks the stored announcement as already
 * shown. show logs an exposure event each time the popup appears. Tapping the title, action label
 * or picture calls launchDetail, which opens the detail screen for either a game guild or a team,
 * logs the click and dismisses the popup.
 */
package com.netease.gl.common.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.ImSdks
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.cache.TeamDataCache
import com.netease.gl.common.log.AnnouncementLogHelper
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogAnnouncementBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.helper.ChatMainBridge
import com.netease.gl.session.game.utils.GameGangHelper
import com.netease.xcrash.Util
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class AnnouncementDialog(
    private val mContext: Context,
    private val mAnnouncement: AnnouncementEntity?,
    private val mNewMember: Boolean,
    private val mId: String?,
    private val mRoleId: String?,
    private val sessionType: Int
) : SafeAppCompatDialog(mContext, R.style.GlDialog) {
    /**
     * Inflated on first access, which happens inside initViews/initPicture before onCreate hands
     * the root to the window.
     */
    private val mBinding by lazy {
        DialogAnnouncementBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Pixel sizes converted from dp through DisplayUtil; lazy because the dialog's context is
     * needed.
     */
    private val dp210 by lazy {
        DisplayUtil.dip2px(context, 210f)
    }

    private val dp280 by lazy {
        DisplayUtil.dip2px(context, 280f)
    }

    /**
     * Scales the picture height to a dp280-wide box. Example: with dp280 = 840px and dp210 =
     * 630px, an 800x400 image gives 840*0.5 = 420, so the hint stays hidden and the height is 420.
     * A 400x800 image gives 1680 > 630, so the hint shows and the height is capped at dp210, held
     * here by the local that shadows dp280. Zero or negative sizes leave the layout unchanged.
     */
    private fun adjustLayoutHeight(height: Int, width: Int) {
        if (height <= 0 || width <= 0) return
        val adjustHeight = (dp280 * (1.0f * height / width)).toInt()
        val dp280 = dp210
        if (adjustHeight > dp210) {
            mBinding.tvLongPic.visibility = VISIBLE
            mBinding.rivPic.layoutParams.height = dp280
        } else {
            mBinding.tvLongPic.visibility = GONE
            mBinding.rivPic.layoutParams.height = adjustHeight
        }
    }

    /**
     * Reloads the stored record by id and writes it back with hasShowPopup set. Nothing is written
     * if the repo is null or no record is found.
     */
    private fun hasShowPopup() {
        if (mAnnouncement != null) {
            val announcement = RepoHelper.getChatExtRepo()?.queryAnnouncement(mAnnouncement.id)
            if (announcement != null) {
                announcement.hasShowPopup = true
                RepoHelper.getChatExtRepo()?.insertAnnouncement(announcement)
            }
        }
    }


    private fun initPicture() {
        // A null announcement or one that is not text-and-image hides both the picture and the
        // long-picture hint.
        val containPic = mAnnouncement != null && mAnnouncement.isTextAndImageType()
        if (!containPic) {
            mBinding.rivPic.visibility = GONE
            mBinding.tvLongPic.visibility = GONE
        } else {
            mBinding.rivPic.visibility = VISIBLE
            mBinding.rivPic.setOnClickListener {
                launchDetail()
            }
            // The first matching imageAudit case wins. A value matching none of the three leaves
            // the view visible with no image set.
            when (mAnnouncement!!.imageAudit) {
                Util.d("") -> {
                    // With stored dimensions the view is sized before loading, so a plain load
                    // into the view is enough.
                    if (mAnnouncement.imgUrlHeight > 0 && mAnnouncement.imgUrlWidth > 0) {
                        adjustLayoutHeight(mAnnouncement.imgUrlHeight, mAnnouncement.imgUrlWidth)
                        GLImageLoader.build(mBinding.rivPic)
                            .displayImage(mAnnouncement.imgUrl)
                            .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                            .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                            .into(mBinding.rivPic)
                    } else {
                        // Size unknown: load as bitmap and size the view from the loaded image
                        val target = object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                mBinding.rivPic.setImageDrawable(errorDrawable)
                            }

                            // The height is only known once the bitmap is decoded, so sizing
                            // happens here before the bitmap is displayed.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                adjustLayoutHeight(resource.height, resource.width)
                                mBinding.rivPic.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                mBinding.rivPic.setImageDrawable(placeholder)
                            }
                        }

                        GLImageLoader.build(mBinding.rivPic).asBitmap()
                            .displayImage(mAnnouncement.imgUrl)
                            .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                            .setLoadingPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                            .into(target)

                    }

                }
                // Shows a fixed auditing drawable in place of the real image.
                Util.d("") -> {
                    mBinding.rivPic.setImageResource(R.drawable.ic_group_announcement_auditing)
                }
                // Hides the picture area entirely for this audit state.
                Util.d("") -> {
                    mBinding.rivPic.visibility = GONE
                    mBinding.tvLongPic.visibility = GONE
                }
            }
        }
    }

    private fun initViews() {
        mAnnouncement?.let {
            // needConfirm takes priority. The new-member title applies only when sendNew is set
            // and the dialog was built for a new member.
            if (it.needConfirm) {
                mBinding.tvTitle.text = mContext.resources.getString(R.string.announcement_need_confirm)
                mBinding.tvAction.text = mContext.resources.getString(R.string.announcement_go_confirm)
            } else if (it.sendNew && mNewMember){
                mBinding.tvTitle.text = mContext.resources.getString(R.string.announcement_send_new_member)
                mBinding.tvAction.text = mContext.resources.getString(R.string.announcement_view_details)
            } else {
                mBinding.tvTitle.text = mContext.resources.getString(R.string.team_announcement)
                mBinding.tvAction.text = mContext.resources.getString(R.string.announcement_view_details)
            }
            mBinding.tvContent.setText(it.content)
            // Guild announcements take the nick from the gang cache for fromRoleId. Team
            // announcements use the team member's nick, falling back to the user info cache.
            if (it.isGameGuild()) {
                val gangMember = GangDataCache.getInstance().getGangMember(it.appKey, it.server, it.guildId, it.fromRoleId)
                mBinding.tvNick.text =
                    if (gangMember != null && !TextUtils.isEmpty(gangMember.nick)) gangMember.nick else Util.d("")
            } else {
                val liveData = TeamDataCache.getInstance().getTeamMember(it.cgid, it.from)
                // observeForever needs no lifecycle owner, so the observer removes itself on its
                // first callback to act as a one-shot read.
                liveData.observeForever(object : Observer<TeamMember> {
                    override fun onChanged(t: TeamMember?) {
                        liveData.removeObserver(this)
                        // A missing member or an empty team nick falls back to the user's profile
                        // nick. An empty string is used if that is absent too.
                        if (t == null || TextUtils.isEmpty(t.teamNick)) {
                            val userInfoEntity =
                                ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(mAnnouncement!!.from)
                            mBinding.tvNick.text = if (userInfoEntity != null) userInfoEntity.nick else ""
                        } else {
                            mBinding.tvNick.text = t.teamNick
                        }
                    }
                })
            }

            val format: DateFormat = SimpleDateFormat(Util.d(""))
            // createTime is passed to Date(long), so it is treated as epoch milliseconds and
            // formatted in the default time zone.
            mBinding.tvTime.text = format.format(Date(it.createTime))
        }

        // Title and action label both lead to the same detail flow as the picture.
        mBinding.tvTitle.setOnClickListener {
            launchDetail()
        }
        mBinding.tvAction.setOnClickListener {
            launchDetail()
        }
    }

    private fun launchDetail() {
        mAnnouncement?.let {
            if (it.isGameGuild()) {
                ChatMainBridge.goGroupAnnouncementDetail(mContext,
                    it.id, it.appKey, it.guildId, mId, mRoleId, it.server, sessionType)
                // The charger flag is computed for the viewer's own role, mRoleId, not for the
                // announcement's sender.
                val charger = GameGangHelper.isCharger(GangDataCache.getInstance().getGangMember(
                    it.appKey, it.server, it.guildId, mRoleId))
                AnnouncementLogHelper.exposureGroupPubDetail(context, true,
                    String.format(Util.d(""), it.appKey, it.server, it.guildId), it.id,
                    it.needConfirm, charger, Util.d(""))
            } else {
                // Team announcements are opened by cgid, and the charger check uses the current
                // uid.
                ChatMainBridge.goGroupAnnouncementDetail(mContext, it.cgid, it.id)
                val charge = TeamHelper.isTeamCharger(it.cgid, RepoHelper.getUid())
                AnnouncementLogHelper.exposureGroupPubDetail(context, false,
                    it.cgid, it.id,
                    it.needConfirm, charge, Util.d(""))
            }
            // Logs the action label text as set in initViews, so the log value follows the title
            // branch chosen there.
            TeamAnnouncementLogHelper.clkGroupChatGroupNoticePop(context, mBinding.tvAction.text.toString(), it.needConfirm)
        }
        // Dismisses even when the announcement is null, so taps always close the popup.
        dismiss()
    }

    /**
     * The views are filled before super.onCreate. The binding exists by then because inflation is
     * lazy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initViews()
        initPicture()
        super.onCreate(savedInstanceState)

        val window = window
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            // Content is set on the window after super.onCreate, using the binding already
            // populated above.
            setContentView(mBinding.root)
            setGravity(Gravity.CENTER)
            val attr = attributes
            // The window spans the full width and wraps its height, so the picture height set by
            // adjustLayoutHeight drives the dialog size.
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attr
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Runs on every creation of this dialog, persisting that the popup was shown.
        hasShowPopup()
    }

    override fun show() {
        // Exposure is logged only after super.show, using the same guild/team split as
        // launchDetail.
        super.show()
        mAnnouncement?.let {
            if (it.isGameGuild()) {
                AnnouncementLogHelper.exposureGroupPubPopups(context, true,
                    String.format(Util.d(""), it.appKey, it.server, it.guildId), it.id, it.needConfirm)
            } else {
                AnnouncementLogHelper.exposureGroupPubPopups(context, false, it.cgid, it.id, it.needConfirm)
            }
        }
    }
}
