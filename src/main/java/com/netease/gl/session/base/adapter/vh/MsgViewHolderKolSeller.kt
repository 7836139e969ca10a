/*
 * Renders a chat message whose attachment is a KolSellerAttachment as a card with the sender's
 * avatar and name, a title, a description, optional tips and up to two role listings. Each listing
 * shows an avatar, name, level, server, score, price, platform icon and highlight tags. The layout
 * and bubble background both depend on isVersion2, and both layout variants are read with the same
 * view ids. inflateContentView must run before bindContentView so the nullable view fields are
 * set. Each bind resets the role rows, fills them from the attachment's goods and records a
 * tracking event, and a click opens the attachment link and records another event.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment
import com.netease.xcrash.Util

class MsgViewHolderKolSeller(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    /**
     * View references stay null until inflateContentView assigns them. Binding reaches them with
     * safe calls, except the tag containers, which it dereferences with !!.
     */
    var ivUser: ImageView? = null
    var tvName: TextView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var tvTips: TextView? = null
    var rlRole1: RelativeLayout? = null
    var rlRole2: RelativeLayout? = null

    //角色1
    var ivRoleAvatar: ImageView? = null
    var tvRoleName: TextView? = null
    var tvRoleLevel: TextView? = null
    var tvRoleServer: TextView? = null
    var tvRoleScore: TextView? = null
    var tvPrice: TextView? = null
    var ivPlatform: ImageView? = null

    /**
     * Tag container for the first role. bindContentView casts every child it fills to TextView, so
     * this layout may hold only TextView children in the slots that get used.
     */
    var llTag1: LinearLayout? = null
    var tvRoleTag1: TextView? = null
    var tvRoleTag2: TextView? = null
    var tvRoleTag3: TextView? = null


    //角色2
    var ivRoleAvatar2: ImageView? = null
    var tvRoleName2: TextView? = null
    var tvRoleLevel2: TextView? = null
    var tvRoleServer2: TextView? = null
    var tvRoleScore2: TextView? = null
    var tvPrice2: TextView? = null
    var ivPlatform2: ImageView? = null

    /**
     * Tag container for the second role, with the same TextView-children rule as llTag1.
     */
    var llTag2: LinearLayout? = null
    var tvRole2Tag1: TextView? = null
    var tvRole2Tag2: TextView? = null
    var tvRole2Tag3: TextView? = null


    /**
     * Made visible only when the attachment carries at least two goods, and hidden at the start of
     * every bind.
     */
    var vBottomCover: View? = null

    /**
     * Chooses between the v2 layout and the original layout. The ids read in inflateContentView
     * are looked up the same way in either one.
     */
    override fun getContentResId(): Int {
        return if (isVersion2()) R.layout.nim_message_item_kol_seller_v2 else R.layout.nim_message_item_kol_seller
    }

    override fun inflateContentView() {
        ivUser = findViewById(R.id.iv_user)
        tvName = findViewById(R.id.tv_name)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        tvTips = findViewById(R.id.tv_tips)

        rlRole1 = findViewById(R.id.rl_role1)
        rlRole2 = findViewById(R.id.rl_role2)

        //角色1
        ivRoleAvatar = findViewById(R.id.iv_role_avatar)
        tvRoleName = findViewById(R.id.tv_role_name)
        tvRoleLevel = findViewById(R.id.tv_role_level)
        tvRoleServer = findViewById(R.id.tv_role_server)
        tvRoleScore = findViewById(R.id.tv_role_score)
        tvPrice = findViewById(R.id.tv_price)
        ivPlatform = findViewById(R.id.iv_role_platform)
        llTag1 = findViewById(R.id.ll_tag)
        tvRoleTag1 = findViewById(R.id.tv_role_tag1)
        tvRoleTag2 = findViewById(R.id.tv_role_tag2)
        tvRoleTag3 = findViewById(R.id.tv_role_tag3)

        //角色2
        ivRoleAvatar2 = findViewById(R.id.iv_role_avatar2)
        tvRoleName2 = findViewById(R.id.tv_role_name2)
        tvRoleLevel2 = findViewById(R.id.tv_role_level2)
        tvRoleServer2 = findViewById(R.id.tv_role_server2)
        tvRoleScore2 = findViewById(R.id.tv_role_score2)
        tvPrice2 = findViewById(R.id.tv_price2)
        ivPlatform2 = findViewById(R.id.iv_role_platform2)
        llTag2 = findViewById(R.id.ll_tag2)
        tvRole2Tag1 = findViewById(R.id.tv_role2_tag1)
        tvRole2Tag2 = findViewById(R.id.tv_role2_tag2)
        tvRole2Tag3 = findViewById(R.id.tv_role2_tag3)
        vBottomCover = findViewById(R.id.v_bottom_cover)
    }

    // Divides the price by 100, dropping the fraction when it divides evenly
    private fun getPrice(price: Long): String {
        // The price arrives as a Long and is shown divided by 100. Whole results lose the decimal
        // part, and other values go through Double.toString.
        return try {
            // For example, 12300 gives "123", 12345 gives "123.45" and 12350 gives "123.5" because
            // Double drops the trailing zero.
            if (price % 100 == 0L) {
                return (price / 100).toString()
            } else {
                return (price.toDouble() / 100).toString()
            }
        } catch (e: java.lang.Exception) {
            // The catch block's last expression, the Util.d result, becomes the returned string,
            // and callers compare against that same value to decide whether to hide the price.
            e.printStackTrace()
            Util.d("")
        }
    }

    override fun bindContentView() {
        // Messages whose attachment is missing or of another type bind nothing, so the card's
        // views keep whatever they held before.
        if (message.attachment != null && message.attachment is KolSellerAttachment) {
            val attachment: KolSellerAttachment = message.attachment as KolSellerAttachment

            GLImageLoader.build(context).displayCircleImage(attachment.icon).into(ivUser)
            tvName?.text = attachment.nickName
            tvTitle?.text = attachment.title
            // An empty description is replaced by the Util.d text rather than being hidden.
            if (TextUtils.isEmpty(attachment.desc)) {
                tvDesc?.text = Util.d("")
            } else {
                tvDesc?.text = attachment.desc
            }

            // The tips line is hidden when tips is null or empty, so an empty row takes no space.
            if (TextUtils.isEmpty(attachment.tips)) {
                tvTips?.visibility = View.GONE
            } else {
                tvTips?.visibility = View.VISIBLE
                tvTips?.text = attachment.tips
            }

            // Both role rows and the bottom cover are hidden before goods are read, so a recycled
            // holder doesn't keep rows from an earlier message. Rows are shown again only when
            // goods has enough entries.
            rlRole1?.visibility = View.GONE
            rlRole2?.visibility = View.GONE

            vBottomCover?.visibility = View.GONE

            attachment.goods?.let {
                if (it.size > 0) {
                    rlRole1?.visibility = View.VISIBLE
                    // Row one is already visible at this point. If goods[0] is null, its views
                    // keep their earlier contents.
                    it[0]?.let { role1 ->
                        GLImageLoader.build(context).displayCircleImage(role1.icon)
                            .into(ivRoleAvatar)
                        tvRoleName?.text = role1.equipName
                        tvRoleLevel?.text = role1.subtitle
                        tvRoleServer?.text = role1.areaServerName
                        tvRoleScore?.text = role1.descSumup


                        // A null price is treated as 0, which getPrice turns into "0", so a
                        // missing price is still displayed.
                        val price = getPrice(role1.price ?: 0)
                        if (!price.equals(Util.d(""))) {
                            tvPrice?.text = price.toString()
                            tvPrice?.visibility = View.VISIBLE
                        } else {
                            tvPrice?.visibility = View.GONE
                        }

                        // The icon is hidden first and shown only when the platform matches one of
                        // the when branches. The first matching branch wins.
                        ivPlatform?.visibility=View.GONE
                        when (role1.platform) {
                            Util.d("") -> {
                                ivPlatform?.visibility = View.VISIBLE
                                ivPlatform?.setImageResource(R.drawable.ic_platform_ios)
                            }
                            Util.d("") -> {
                                ivPlatform?.visibility = View.VISIBLE
                                ivPlatform?.setImageResource(R.drawable.ic_platform_android)
                            }
                        }
                        // If highlights is null, llTag1 keeps its previous visibility and texts.
                        // An empty list hides the whole tag row.
                        role1.highlights?.let { highlights ->
                            if (highlights.isNotEmpty()) {
                                llTag1?.visibility = View.VISIBLE
                                // All tag views are hidden before filling, so tags left from a
                                // longer earlier list don't stay visible.
                                for (i in 0 until llTag1!!.childCount) {
                                    llTag1!!.getChildAt(i).visibility = View.GONE
                                }
                                // Only as many highlights as there are child views are shown. For
                                // example, with 3 child views and 5 highlights, the first three
                                // appear and the last two are dropped.
                                for (i in highlights.indices) {
                                    if (i < llTag1!!.childCount) {
                                        (llTag1!!.getChildAt(i) as TextView).apply {
                                            visibility = View.VISIBLE
                                            text = highlights[i]
                                        }
                                    }
                                }
                            } else {
                                llTag1?.visibility = View.GONE
                            }
                        }
                    }
                }
                // Any goods after the second are never displayed. The bottom cover appears only
                // alongside the second row.
                if (it.size > 1) {
                    rlRole2?.visibility = View.VISIBLE
                    vBottomCover?.visibility = View.VISIBLE
                    // This block mirrors the first-role binding against the second set of views. A
                    // null goods[1] leaves row two visible with its earlier contents.
                    it[1]?.let { role1 ->
                        GLImageLoader.build(context).displayCircleImage(role1.icon)
                            .into(ivRoleAvatar2)
                        tvRoleName2?.text = role1.equipName
                        tvRoleLevel2?.text = role1.subtitle
                        tvRoleServer2?.text = role1.areaServerName
                        tvRoleScore2?.text = role1.descSumup

                        // The price follows the same rules as the first role: null becomes "0",
                        // and the view is hidden when getPrice returns the Util.d value.
                        val price = getPrice(role1.price ?: 0)
                        if (!price.equals(Util.d(""))) {
                            tvPrice2?.text = price.toString()
                            tvPrice2?.visibility = View.VISIBLE
                        } else {
                            tvPrice2?.visibility = View.GONE
                        }

                        // The platform icon for role two follows the same hide-then-match rule as
                        // role one.
                        ivPlatform2?.visibility=View.GONE
                        when (role1.platform) {
                            Util.d("") -> {
                                ivPlatform2?.visibility = View.VISIBLE
                                ivPlatform2?.setImageResource(R.drawable.ic_platform_ios)
                            }
                            Util.d("") -> {
                                ivPlatform2?.visibility = View.VISIBLE
                                ivPlatform2?.setImageResource(R.drawable.ic_platform_android)
                            }
                        }
                        // Tag handling matches llTag1: a null list leaves the row untouched, and
                        // an empty list hides it.
                        role1.highlights?.let { highlights ->
                            if (highlights.isNotEmpty()) {
                                llTag2?.visibility = View.VISIBLE
                                for (i in 0 until llTag2!!.childCount) {
                                    llTag2!!.getChildAt(i).visibility = View.GONE
                                }
                                for (i in highlights.indices) {
                                    if (i < llTag2!!.childCount) {
                                        (llTag2!!.getChildAt(i) as TextView).apply {
                                            visibility = View.VISIBLE
                                            text = highlights[i]
                                        }
                                    }
                                }
                            } else {
                                llTag2?.visibility = View.GONE
                            }
                        }

                    }
                }
            }
            // This runs on every bind, including rebinds during scrolling. Any exception from the
            // tracker is caught and printed so that it can't interrupt drawing the card.
            try {
                ImSdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(context), Util.d(""),
                        message.fromAccount, Util.d(""), attachment.fromUrl, Util.d(""), attachment.link
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * The base click handling runs first. Only a KolSellerAttachment then launches its link and is
     * tracked.
     */
    override fun onItemClick() {
        super.onItemClick()
        val attachment: MsgAttachment? = message?.attachment
        if (attachment is KolSellerAttachment) {
            // The link is opened before the tracking call, so a failing tracker can't stop
            // navigation.
            ImSdks.serviceH5.webLaunchUtil().launch(context, (message.attachment as KolSellerAttachment).link)
            try {
                ImSdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(context), Util.d(""),
                        message.fromAccount, Util.d(""), attachment.fromUrl, Util.d(""), attachment.link
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * In v2 both sides share the same rounded background, while the original layout uses a
     * separate selector for each side.
     */
    override fun leftBackground(): Int {
        return if (isVersion2()) R.drawable.bg_round_f7f7f7_12 else R.drawable.nim_message_item_left_selector
    }

    /**
     * This is the right-side counterpart of leftBackground, picked by the same isVersion2 check.
     */
    override fun rightBackground(): Int {
        return if (isVersion2()) R.drawable.bg_round_f7f7f7_12 else R.drawable.nim_message_item_right_2_selector
    }

}
