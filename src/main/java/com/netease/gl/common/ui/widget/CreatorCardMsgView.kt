/*
 * Renders a creator profile card inside a chat room, showing the avatar, role name, subtitle,
 * history like and play counts, and a featured map with its cover and its own counters. The
 * constructor inflates the layout, loads a typeface for the map counters and wires the click
 * listeners once. Each `show` call stores the sender uid and card data and then fills every field,
 * or hides the card when the data is null. The listeners read `mData` and `mFromUid` only when
 * tapped, so they act on whatever the latest `show` call stored.
 */
package com.netease.gl.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.JsonObject
import com.netease.gl.business.helper.EggPartyLogHelper
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachmentData
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewChatroomCreatorCardMsgBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

class CreatorCardMsgView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {
    /**
     * Set only when `show` receives non-null data, so a later null call leaves the previous card
     * here for the click handlers.
     */
    private var mData: CreatorCardAttachmentData? = null
    /**
     * Overwritten on every `show` call, including with null.
     */
    private var mFromUid: String? = null
    private var mBinding: ViewChatroomCreatorCardMsgBinding? = null

    init {
        // Passing `true` attaches the inflated layout to this view, so no separate `addView` call
        // is needed.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_chatroom_creator_card_msg, this, true)
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        mBinding?.apply {
            try {
                // Apply the custom font to the masterpiece counters once it is loaded
                val font = Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d(""))
                // The subscription is not stored, which is why `CheckResult` is suppressed; a load
                // error is only printed and the counters keep their default typeface.
                font.subscribe({
                    tvMasterpieceLike.typeface = it
                    tvMasterpiecePlay.typeface = it
                }, { throwable ->
                    throwable.printStackTrace()
                })
                // `background` resolves to this view's own background here; 76 out of 255 gives
                // about 30% opacity.
                background?.alpha = 76
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ivCopyRoleName.setOnClickListener {
                // A null or empty nick shows a toast and skips both the copy and the logging.
                if (TextUtils.isEmpty(mData?.nick)) {
                    ToastUtil.showToast(context, Util.d(""))
                    return@setOnClickListener
                }
                // The boolean result of the clipboard call chooses between two toast messages.
                if (ClipboardUtils.safeSetPrimaryClip(context, null, mData?.nick)) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
                // Logged on both the success and the failure path of the copy, with the current
                // page id and the sender uid.
                EggPartyLogHelper.clkPersonalDsCardWithUid(
                    PageUtils.findPageId(context),
                    Util.d(""),
                    Util.d(""),
                    mFromUid,
                    Util.d("")
                )
            }
            layoutMap.setOnClickListener {
                // Taps that `isFastClick` reports as too close together are dropped.
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                // A null or blank URL makes the tap do nothing, with no launch and no log entry.
                if (!mData?.creatorData?.mapDetailUrlString.isNullOrBlank()) {
                    val url = mData?.creatorData?.mapDetailUrlString
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    EggPartyLogHelper.clkPersonalDsCardWithUid(
                        PageUtils.findPageId(context),
                        Util.d(""),
                        Util.d(""),
                        mFromUid,
                        Util.d(""),
                        JsonUtil.toJsonString(JsonObject().apply {
                            addProperty(Util.d(""), url)
                        })
                    )
                }
            }
        }
    }

    private fun setMasterpiece(masterpiece: String?) {
        // Only null is replaced by the fallback, so an empty name is appended as is.
        var mMasterpiece = masterpiece
        if (mMasterpiece == null) {
            mMasterpiece = Util.d("")
        }
        mBinding?.let {
            it.tvMasterpiece?.apply {
                val colorRes = AppProfile.getContext()
                SpanUtils.with(this)
                    .append(Util.d(""))
                    .append(mMasterpiece)
                    .setForegroundColor(ContextCompat.getColor(colorRes, R.color.white))
                    .create()
            }
        }
    }

    private fun setShowCount(textView: TextView?, count: String?) {
        // For example, null or "" shows the fallback text, while "12" or even "  " is shown
        // unchanged.
        val mCount = if (count == null || count.isEmpty()) Util.d("") else count
        textView?.text = mCount
    }

    private fun showAvatar(icon: String?) {
        // A missing icon shows the bundled default head; otherwise the image loader fetches it
        // into the avatar view.
        if (icon == null || icon.isEmpty()) mBinding?.rivRoleAvatar?.setImageResource(R.drawable.avatar_default_head)
        else mBinding?.rivRoleAvatar?.let {
            GLImageLoader.build(context)
                .displayAvatar(icon)
                .into(it)
        }
    }

    private fun showMap(url: String?) {
        // The default map cover is used for a missing URL and also as the loading and error
        // placeholder.
        if (url == null || url.isEmpty()) mBinding?.rivMap?.setImageResource(R.drawable.ic_u5_map_default_cover)
        else mBinding?.rivMap?.let {
            GLImageLoader.build(context)
                .displayImage(url)
                .setLoadingPlaceHolder(R.drawable.ic_u5_map_default_cover)
                .setErrorPlaceHolder(R.drawable.ic_u5_map_default_cover)
                .into(it)
        }
    }

    fun show(fromUid: String?, data: CreatorCardAttachmentData?) {
        mFromUid = fromUid
        if (data != null) {
            mData = data
            // The card is made visible before its fields are filled.
            visibility = VISIBLE
            showAvatar(data.icon)
            mBinding?.let {
                it.tvRoleName?.text = data.nick ?: Util.d("")
            }
            setShowCount(mBinding?.tvSubTitle, data.subtitle)
            setShowCount(mBinding?.tvLikeCount, data.creatorData?.historyMapLikeNum)
            setShowCount(mBinding?.tvPlayCount, data.creatorData?.historyMapPlayNum)
            setMasterpiece(data.creatorData?.mapName)
            showMap(data.creatorData?.mapImageUrl)
            setShowCount(mBinding?.tvMasterpieceLike, data.creatorData?.mapLikeSum)
            setShowCount(mBinding?.tvMasterpiecePlay, data.creatorData?.mapPlaySum)
        } else {
            // Only visibility changes, so the old texts, images and `mData` stay in place for the
            // next non-null call.
            visibility = GONE
        }
    }
}
