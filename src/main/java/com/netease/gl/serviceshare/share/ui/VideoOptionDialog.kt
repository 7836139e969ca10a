/*
 * Builds a bottom-sheet dialog for sharing a video: it inflates one layout, fills a row with
 * buttons for installed third-party apps, and can wire a contacts list and a "more" entry. The
 * constructor runs its steps in a fixed order. initViews must look up the containers before the
 * third-party and contacts steps use them; otherwise every null-safe call on them silently does
 * nothing. Clicks on app buttons and on the "more" entry are forwarded to
 * onShareItemClickListener, which callers assign after construction. Callers can add extra content
 * below through addBottomLayout.
 */
package com.netease.gl.serviceshare.share.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.ui.widget.CustomRecyclerView
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceshare.share.IShare
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.glbase.R
import com.netease.xcrash.Util

/**
 * 视频转发弹窗
 * 1.联系人
 * 2.第三方APP
 */
class VideoOptionDialog(
    activity: FragmentActivity,
    shareOption: ShareOption,
    iShareContact: IShare.IShareContact?,
) : SafeBottomSheetDialog(activity, R.style.easy_dialog_style), IShareDialog {
    private var rlMore: RelativeLayout? = null
    private val root: View = LayoutInflater.from(activity).inflate(cn.sharesdk.onekeyshare.R.layout.share_dialog_video, null)
    private var mContactsAdapter: ContactsAdapter? = null
    private var mRvContacts: CustomRecyclerView? = null
    private var llContacts: LinearLayout? = null
    private var llThirdContainer: LinearLayout? = null
    private var llOtherAction: LinearLayout? = null
    private var mIShareContact: IShare.IShareContact? = null
    override var onShareItemClickListener: IShareDialog.OnShareItemClickListener? = null

    init {
        mIShareContact = iShareContact
        setContentView(root)
        val window = window
        window?.setWindowAnimations(cn.sharesdk.onekeyshare.R.style.bottomDialogStyle)
        initViews()
        initThirdPartyShare(activity, shareOption)
        initContacts(activity, shareOption)
    }

    /**
     * The recycler view is looked up every time. When the option is null or has contacts turned
     * off, the method returns early, so neither the adapter nor the "more" click handler is set.
     */
    private fun initContacts(activity: FragmentActivity, shareOption: ShareOption?) {
        mRvContacts = findViewById(cn.sharesdk.onekeyshare.R.id.rv_contacts)
        val isShowContacts = shareOption != null && shareOption.isWithContacts
        if (!isShowContacts) {
            return
        }
        rlMore?.setOnClickListener { v ->
            if (onShareItemClickListener != null) {
                // The "more" entry sends a ShareItem built from -1, 0 and null rather than a real
                // contact.
                onShareItemClickListener!!.onContactClick(ShareItem(-1, 0, null))
            }
        }
        mContactsAdapter = ContactsAdapter(activity,  this)
        mRvContacts?.adapter = mContactsAdapter
    }

    /**
     * The caller's player layout is appended after the app buttons, so it also counts toward the
     * child count that decides visibility in initThirdPartyShare.
     */
    private fun initPlayerOption(shareOption: ShareOption?) {
        val playerOptionLayout = shareOption?.playerOptionLayout
        //添加播放器的选项
        if (playerOptionLayout != null && llThirdContainer != null) {
            llThirdContainer!!.addView(playerOptionLayout)
        }
    }

    /**
     * imageIds and the three resource arrays are read as parallel lists by the same position i.
     * The loop walks pkgs, and most lookups use getOrNull so that a shorter array yields null or
     * 0.
     */
    private fun initThirdPartyShare(activity: FragmentActivity, shareOption: ShareOption?) {
        if (shareOption!!.isShareToThird()) {
            val imageIds = intArrayOf(
                cn.sharesdk.onekeyshare.R.drawable.logo_chatroom_new,
                cn.sharesdk.onekeyshare.R.drawable.logo_wechat_video_share,
                cn.sharesdk.onekeyshare.R.drawable.logo_wechatmoments,
                cn.sharesdk.onekeyshare.R.drawable.logo_qq,
                cn.sharesdk.onekeyshare.R.drawable.logo_qzone,
                cn.sharesdk.onekeyshare.R.drawable.logo_sinaweibo,
                cn.sharesdk.onekeyshare.R.drawable.logo_yixin,
                cn.sharesdk.onekeyshare.R.drawable.logo_yixinmoments,
            )
            val titles = context.resources?.getStringArray(cn.sharesdk.onekeyshare.R.array.share_name) ?: arrayOf()
            val types = context.resources?.getStringArray(cn.sharesdk.onekeyshare.R.array.share_tag) ?: arrayOf()
            val pkgs = context.resources?.getStringArray(cn.sharesdk.onekeyshare.R.array.share_pkg_name) ?: arrayOf()

            // A null set means no filter, so every position is allowed. Otherwise the set holds
            // the positions whose tag appears in the option's list. For example, tags [a, b, c]
            // with list [c, a] give {0, 2}. A non-empty list that matches nothing gives an empty
            // set, which lets no app through.
            val useTag: MutableSet<Int>? =
                if (CollectionUtil.isNoEmpty(shareOption.getThirdAppTagList())) {
                    val validTag = HashSet<Int>()
                    val thirdAppTagList = shareOption.getThirdAppTagList()
                    for (i in types.indices) {
                        val type = types[i]
                        if (thirdAppTagList.contains(type)) {
                            validTag.add(i)
                        }
                    }
                    validTag
                } else {
                    null
                }
            val first = context.resources.getDimension(cn.sharesdk.onekeyshare.R.dimen.first_share_item_paddingLeft).toInt()
            val normal = context.resources.getDimension(cn.sharesdk.onekeyshare.R.dimen.share_item_paddingRight).toInt()
            // Clearing the container first means a second call rebuilds the row instead of adding
            // duplicate buttons.
            llThirdContainer?.removeAllViews()
            // realIndex counts only the buttons actually added. If positions 0 and 1 are skipped,
            // position 2 still gets the wider first padding.
            var realIndex = 0
            for (i in pkgs.indices) {
                if (useTag != null && !useTag.contains(i)) {
                    continue
                }
                // Checks run in this order for each position: the tag filter, whether the app is
                // installed, and whether it is the chat-room entry while the user has joined no
                // chat room.
                if (!isAppExist(activity, pkgs.getOrNull(i))) {
                    continue
                }
                if (isShareChatRoomButNeverJoined(types[i])) {
                    continue
                }
                val shareItem = VideoActionItem(context)
                shareItem.setImage(imageIds.getOrNull(i) ?: 0)
                shareItem.setTitle(Util.d("") + titles.getOrNull(i))
                shareItem.setTag(types.getOrNull(i))
                // A click passes back the button's tag, which was taken from the share tag array
                // at the same position.
                shareItem.setOnClickListener { v ->
                    if (onShareItemClickListener != null) {
                        onShareItemClickListener!!.onClick(shareItem.getTag())
                    }
                }
                val paddingLeft = if (realIndex == 0) {
                    first
                } else {
                    normal
                }
                shareItem.setPadding(paddingLeft, 0, 0, 0)
                realIndex++
                llThirdContainer?.addView(shareItem)
            }

            initPlayerOption(shareOption)
            // The row is hidden when no app passed the filters and no player layout was added.
            llThirdContainer?.visibility = if ((llThirdContainer?.childCount ?: 0) > 0) View.VISIBLE else View.GONE
        } else {
            llThirdContainer?.visibility = View.GONE
        }
    }

    private fun initViews() {
        llContacts = findViewById(cn.sharesdk.onekeyshare.R.id.ll_contacts)
        llThirdContainer = findViewById(cn.sharesdk.onekeyshare.R.id.ll_third_container)
        llOtherAction = findViewById(cn.sharesdk.onekeyshare.R.id.ll_other_action)
        rlMore = findViewById(cn.sharesdk.onekeyshare.R.id.rl_more)
        setCancelable(true)
    }

    override fun addHintLayout(view: View?) {

    }

    override fun addTopLayout(view: View?, shareOption: ShareOption?) {

    }

    /**
     * The shareOption parameter is not used. A null view hides the bottom area. Each non-null call
     * appends another view without removing earlier ones.
     */
    override fun addBottomLayout(
        view: View?,
        shareOption: ShareOption?,
    ) {
        if (view == null) {
            llOtherAction?.visibility = View.GONE
        } else {
            llOtherAction?.visibility = View.VISIBLE
            llOtherAction?.addView(view)
        }

    }

    /**
     * The listener is neither stored nor called.
     */
    override fun setExtraDismissListener(listener: DialogInterface.OnDismissListener?) {
    }

    private fun isAppExist(context: Context, pkg: String?): Boolean {
        return InstallUtil.isAppInstalled(context, pkg)
    }

    /**
     * 未加入圈组，不展示圈组分享入口。
     */
    private fun isShareChatRoomButNeverJoined(tag: String): Boolean {
        // The tag is matched against a string resource. The IM SDK's joined state is queried on
        // every call, which means once for each app that passes the installed check.
        val shareChatRoom = StringUtil.safeEquals(
            context.getString(cn.sharesdk.onekeyshare.R.string.share_tag_chatroom),
            tag
        )
        val haveJoinedChatRoom = Sdks.serviceIMSdk.getChatRoomManager().haveJoinedChatRoom()
        return shareChatRoom && !haveJoinedChatRoom
    }

    override fun getItemTextColor(): String {
        return Util.d("")
    }

}
