/*
 * Shows one channel's announcement and lets admins edit or remove it. onResume asks
 * ChannelOperateViewModel for the announcement, and the channelAnnouncement observer set up in
 * initView switches between an empty layout and the content card, which shows linked and
 * emotion-rendered text, the publish time, the author's role label and, after an asynchronous user
 * query, the author's name and avatar. Admins get an edit button that opens
 * ChannelAnnouncementEditActivity with the current text, and a delete button whose confirm dialog
 * calls publishAnnouncement. The publishAnnouncementResult observer then closes the loading dialog
 * and, on success, returns to the empty layout.
 */
package com.netease.gl.business.channel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelAnnouncementBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class ChannelAnnouncementActivity : GLActivity() {

    /**
     * Inflated on first access; initView reads it first in setContentView, so every later view
     * lookup uses the same inflated tree.
     */
    private val binding by lazy { ActivityChannelAnnouncementBinding.inflate(LayoutInflater.from(this)) }

    private val viewModel: ChannelOperateViewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    /**
     * Read lazily from the launching intent; a missing extra gives an empty string rather than
     * null, so the view-model calls always get a non-null id.
     */
    private val serverId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val channelId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    /**
     * Decides once, at first use in initView, whether the edit and delete controls can appear; a
     * missing extra means a non-admin view.
     */
    private val isMineAdmin: Boolean by lazy {
        intent.getBooleanExtra(Util.d(""), false)
    }

    /**
     * Starts at construction time, so a delete tap within 500 ms of the activity being created is
     * also ignored.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()
    /**
     * Text of the announcement currently shown, set by the load observer and cleared on a
     * successful delete; the edit button passes it on so the editor opens prefilled.
     */
    private var content: String = ""

    companion object {
        private const val EXTRA_ADMIN = ""

        @JvmStatic
        fun start(context: Context?, channelId: String, serverId: String, isMineAdmin: Boolean?) {
            val intent = Intent(context, ChannelAnnouncementActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), serverId)
            intent.putExtra(Util.d(""), isMineAdmin)
            context?.startActivity(intent)
        }
    }

    /**
     * Called with null when the user query fails, which blanks the name and loads an empty avatar
     * URL instead of leaving stale data.
     */
    private fun bindFromUserInfo(userInfo: UserInfo?) {
        //名称
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo?.uinfo), null,
            binding.tvName, binding.ivIdentity, R.color.color_A3A0AC)
        binding.tvName.text = userInfo?.uinfo?.nick ?: ""
        //头像
        binding.ivAvatar.loadAvatar(userInfo?.uinfo?.icon ?: "")

        GLImageLoader
            .build(binding.ivAvatarPrivilege)
            .options()
            .setTransformations(CenterCrop())
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(null)
            .setFormat(DecodeFormat.PREFER_ARGB_8888)
            .load(Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfo?.uinfo))
            .into(binding.ivAvatarPrivilege)
    }



    /**
     * Builds the text in three passes: MoonUtil adds emotion tags at a 0.6 scale, convertShortLink
     * colours short links in place, and MsgLinkUtil.convert adds clickable URL spans whose clicks
     * go to the session listener.
     */
    private fun highlightUrl(string: String): SpannableString? {
        //url高亮
        val spannableString = SpannableString(MoonUtil.makeSpannableStringTags(this, string, 0.6f, 0, null))
        MsgMiniProgramUtil.convertShortLink(
            this,
            spannableString,
            ContextCompat.getColor(this, R.color.link_color)
        )
        return MsgLinkUtil.convert(spannableString, SkinUtils.getColor(this, R.color.link_color), object : MsgLinkUtil.Callback {
            override fun onClickSpan(url: String?, view: View) {
                // A non-null tag on the clicked view makes this click clear the tag and return
                // without opening the link.
                if (view.tag != null) {
                    // a set tag consumes this click instead of opening the link
                    view.tag = null;
                    return
                }
                NimUIKitImpl.getSessionListener()?.webLinkClicked(view.context, null, url)
            }
        })
    }

    private fun initView() {
        setContentView(binding.root)
        // The scroll view's bottom is re-anchored below so that it ends above whichever footer,
        // edit button or tips, is visible for this user.
        val params: ConstraintLayout.LayoutParams = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        if (Sdks.serviceConfigSdk.abtestHelper().isIMV2) {
            binding.title.text = Util.d("")
        } else {
            binding.title.text = Util.d("")
        }
        if (isMineAdmin) {
            binding.tvEdit.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            params.bottomToTop = R.id.tv_edit
        } else {
            binding.tvEdit.visibility = View.GONE
            binding.tvTips.visibility = View.VISIBLE
            params.bottomToTop = R.id.tv_tips
        }
        binding.scrollView.layoutParams = params
        binding.scrollView.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 10f))
        binding.tvEdit.setOnClickListener {
            ChannelAnnouncementEditActivity.start(this, channelId, serverId, content)
        }

        // Without a LinkMovementMethod the URL spans added by highlightUrl would be drawn but not
        // respond to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        //删除
        binding.tvDelete.setOnClickListener {
            val curTime = SystemClock.elapsedRealtime()
            val lst = lastClickTime
            lastClickTime = SystemClock.elapsedRealtime()
            // lastClickTime is updated before this check even for ignored taps, so taps at 1000,
            // 1300 and 1700 ms open the dialog only on the first, since each gap is under 500 ms.
            if (it.isClickable && curTime - lst >= 500) {
                val dialog = CommonDialog(this)
                dialog.setLeftTextColor(R.color.color_A3A0AC)
                dialog.setLeftAction(Util.d("")) {
                    ChatRoomLogHelper.clkChatRoomPubPublishPop(
                        Util.d(""),
                        Util.d("")
                    )
                    dialog.dismiss()
                }
                dialog.setContent(Util.d(""))
                dialog.setRightTextColor(R.color.color_FF4F6E)
                dialog.setRightAction(Util.d("")) {
                    ChatRoomLogHelper.clkChatRoomPubPublishPop(
                        Util.d(""),
                        Util.d("")
                    )
                    // The loading dialog shown next stays up until the publishAnnouncementResult
                    // observer dismisses it, on success or failure.
                    viewModel.publishAnnouncement(channelId, serverId, Util.d(""), null)
                    DialogMaker.showLoadingDialog(this, Util.d(""))
                    dialog.dismiss()
                }
                dialog.show()
                ChatRoomLogHelper.expChatRoomPubPublishPop(Util.d(""))
            }
        }

        viewModel.publishAnnouncementResult.observe(this) {
            DialogMaker.dismissProgressDialog()
            // On success the delete button is hidden as well, and it comes back only if a later
            // load returns non-empty content for an admin.
            if (it.isSuccess) {
                content = ""
                ToastUtil.showToast(this, Util.d(""))
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.constraintLayout.visibility = View.GONE
                binding.tvDelete.visibility = View.GONE
            } else {
                ToastUtil.showToast(this, Util.d(""))
            }
        }



        viewModel.channelAnnouncement.observe(this) {
            // A null result changes nothing, so whatever was last shown stays on screen.
            if (it == null) {

            } else if (!it.isSuccess) {
                binding.constraintLayout.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            } else { //成功
                val realRes = it.specific
                val content = it.specific?.content
                // A successful response with no body or empty text is treated the same as a
                // failure: empty layout shown and the cached content cleared.
                if (realRes == null || content.isNullOrEmpty()) { //内容为空
                    this.content = ""
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.constraintLayout.visibility = View.GONE
                } else {
                    this.content = content
                    val contentWrapper = highlightUrl(content)
                    if (contentWrapper != null) {
                        EmotionUtil.setTextWithEmotion(binding.tvContent, contentWrapper)
                    }
                    binding.layoutEmpty.visibility = View.GONE
                    // The delete button is only ever made visible here, never hidden, so it stays
                    // until a successful delete hides it.
                    if (isMineAdmin && this.content.isNotEmpty()) {
                        binding.tvDelete.visibility = View.VISIBLE
                    }
                    binding.constraintLayout.visibility = View.VISIBLE
                    binding.tvPublishTime.text = TimeUtil.getTimeShowString(
                        realRes.publishTime, TimeUtil.ShowLocation.CHAT_DETAIL_LIST
                    )

                    val uid = realRes.fromUid
                    if (!uid.isNullOrEmpty()) {
                        val managerHolder = ChatRoomManager.getChannelManager(serverId, channelId, uid)
                        binding.ivLabel.run {
                            // Owner and super admin share one badge, plain admins get another, and
                            // anyone else, or a user with no manager record, gets no label.
                            val res = when {
                                managerHolder == null -> null
                                managerHolder.isSuperAdmin() || managerHolder.isOwner() -> R.drawable.ic_chatroom_super_admin
                                managerHolder.isAdmin() -> R.drawable.ic_admin_member_label
                                else -> null
                            }
                            visibility = res?.let {
                                View.VISIBLE
                            } ?: View.GONE
                            res?.let { setImageResource(it) }
                        }

                        // The result is delivered on the main thread by observableIoToMain, so
                        // bindFromUserInfo can touch views; the subscription is registered through
                        // addDispose.
                        addDispose(
                            Sdks.serviceUserSdk.queryUserInfo(realRes.fromUid)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(Consumer {
                                    bindFromUserInfo(it.data as UserInfo?)
                                }, Consumer { bindFromUserInfo(null) })
                        )
                    }
                }
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_F6F6F8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the edit screen reloads and redraws the
        // announcement.
        viewModel.getChannelAnnouncement(channelId, serverId)
    }
}
