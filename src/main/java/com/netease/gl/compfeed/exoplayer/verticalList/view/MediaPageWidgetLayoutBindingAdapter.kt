/*
 * Gives callers the media page widget views through the MediaPageWidgetBinding interface by
 * wrapping a generated MediaPageWidgetLayoutBinding, and offers every getter to the Robust
 * PatchProxy before touching the binding. Each property calls PatchProxy.proxy with an empty
 * argument array, this adapter, the shared changeQuickRedirect from the companion, its own method
 * number and its return class. If the PatchProxyResult reports the call as supported, the patch's
 * value is cast to the property type and returned; otherwise the matching view from the wrapped
 * binding is returned. The adapter keeps no state besides the wrapped binding and the static
 * redirect, so the getters can be read in any order and as often as needed.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.medal.UserHonorWidget

/**
 * Exposes the views of [MediaPageWidgetLayoutBinding] through [MediaPageWidgetBinding].
 */
class MediaPageWidgetLayoutBindingAdapter(
    private val original: MediaPageWidgetLayoutBinding
) : MediaPageWidgetBinding {
    /**
     * Works the same way as every getter below: ask the patch first, then fall back to the wrapped
     * binding, so the body differs from the others only in method number, return class and the
     * binding field it reads.
     */
    override val root: View
        get() {
            // The first empty array is the argument list, because a property getter takes none;
            // this is the receiver, false marks an instance call rather than a static one, and the
            // second empty array lists the matching parameter types. View::class.java is the
            // return class; 35329 is this getter's number, and the numbers rise by one per getter
            // down to 35362 at tvWatched, with none repeated.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35329,
                arrayOf<Class<*>>(),
                View::class.java
            )
            // A supported result goes through an unchecked as cast to a non-null type, so a patch
            // that yields null or an object of another class throws here instead of falling back.
            // Only an unsupported result reaches original.root.
            return if (result.isSupported) result.result as View else original.root
        }

    /**
     * Declared as a plain TextView, so the cast on the supported path accepts any TextView
     * subclass the patch returns.
     */
    override val textViewContent: TextView
        get() {
            // Several getters pass TextView::class.java as the return class (this one,
            // tvIpLocation, tvCreator, textViewGameIdentifyLabel, tvFeedStatement and tvWatched),
            // so among them only the method number, here 35330, tells the calls apart.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35330,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Without a supported patch result this is the binding's own textViewContent view,
            // unchanged.
            return if (result.isSupported) result.result as TextView else original.textViewContent
        }

    /**
     * The return type is the emoji text view subclass rather than TextView, so a patched value
     * must be of that subclass to pass the cast.
     */
    override val textViewName: LineSpaceExtraCompatEmojiTextView
        get() {
            // LineSpaceExtraCompatEmojiTextView::class.java is passed as the return class to match
            // the narrower property type; 35331 follows textViewContent's 35330.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35331,
                arrayOf<Class<*>>(),
                LineSpaceExtraCompatEmojiTextView::class.java
            )
            // Casts to the subclass on the supported path; the fallback reads the binding's
            // textViewName field.
            return if (result.isSupported) result.result as LineSpaceExtraCompatEmojiTextView else original.textViewName
        }

    /**
     * This LinearLayout is also what clUser returns when no patch applies, so both properties
     * reach the same view.
     */
    override val layoutUsername: LinearLayout
        get() {
            // Same call shape as the other getters, with number 35332 and LinearLayout as the
            // return class.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35332,
                arrayOf<Class<*>>(),
                LinearLayout::class.java
            )
            // The unpatched result is original.layoutUsername, the same field clUser reads further
            // down.
            return if (result.isSupported) result.result as LinearLayout else original.layoutUsername
        }

    /**
     * Typed as the base AbsSideBarView, so the cast accepts whichever subclass the patch or
     * binding provides.
     */
    override val bottomActions: AbsSideBarView
        get() {
            // The return class passed is the base AbsSideBarView class, not a concrete sidebar,
            // matching the declared property type.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35333,
                arrayOf<Class<*>>(),
                AbsSideBarView::class.java
            )
            // Falls back to the binding's bottomActions view when the patch does not support the
            // call.
            return if (result.isSupported) result.result as AbsSideBarView else original.bottomActions
        }

    /**
     * Unlike bottomActions, this property is typed as the concrete SideBarMini, so a patched value
     * must be a SideBarMini.
     */
    override val bottomActionsSmall: SideBarMini
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35334,
                arrayOf<Class<*>>(),
                SideBarMini::class.java
            )
            // The supported path casts to SideBarMini; the other path reads
            // original.bottomActionsSmall.
            return if (result.isSupported) result.result as SideBarMini else original.bottomActionsSmall
        }

    /**
     * Same pattern with ImageView as the return class; ivTitleAfterName and ivVip pass
     * ImageView::class.java too.
     */
    override val tagMedal: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35335,
                arrayOf<Class<*>>(),
                ImageView::class.java
            )
            // A patched non-ImageView value throws at this cast; otherwise the binding's tagMedal
            // is returned.
            return if (result.isSupported) result.result as ImageView else original.tagMedal
        }

    /**
     * Returns a widget type from the medal package, looked up through the patch first like every
     * other property.
     */
    override val userHonorWidget: UserHonorWidget
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35336,
                arrayOf<Class<*>>(),
                UserHonorWidget::class.java
            )
            // Falls back to the binding's userHonorWidget when the result is not supported.
            return if (result.isSupported) result.result as UserHonorWidget else original.userHonorWidget
        }

    /**
     * The next group of getters (square, map, hearthstone and recommend-reason views) each passes
     * its own custom view class as the return type.
     */
    override val vSquareInfo: VideoSquareInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35337,
                arrayOf<Class<*>>(),
                VideoSquareInfoView::class.java
            )
            // Unsupported results read original.vSquareInfo directly.
            return if (result.isSupported) result.result as VideoSquareInfoView else original.vSquareInfo
        }

    override val vU5MapInfo: VideoU5MapInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35338,
                arrayOf<Class<*>>(),
                VideoU5MapInfoView::class.java
            )
            // Casts a supported patch value to VideoU5MapInfoView, else returns the binding's
            // vU5MapInfo.
            return if (result.isSupported) result.result as VideoU5MapInfoView else original.vU5MapInfo
        }

    override val vHearthstoneInfo: VideoHearthstoneCardPackView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35339,
                arrayOf<Class<*>>(),
                VideoHearthstoneCardPackView::class.java
            )
            // The property is named vHearthstoneInfo while its type is the card pack view; the
            // fallback reads the binding field of the same name.
            return if (result.isSupported) result.result as VideoHearthstoneCardPackView else original.vHearthstoneInfo
        }

    override val newRecommendReasonView: NewRecommendReasonView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35340,
                arrayOf<Class<*>>(),
                NewRecommendReasonView::class.java
            )
            // Unpatched, this is the binding's newRecommendReasonView.
            return if (result.isSupported) result.result as NewRecommendReasonView else original.newRecommendReasonView
        }

    /**
     * Typed only as a FrameLayout container, so any FrameLayout the patch returns passes the cast.
     */
    override val vAdBubbleContainer: FrameLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35341,
                arrayOf<Class<*>>(),
                FrameLayout::class.java
            )
            // Falls back to original.vAdBubbleContainer.
            return if (result.isSupported) result.result as FrameLayout else original.vAdBubbleContainer
        }

    /**
     * The return class here comes from the game center service package, not the feed widget
     * package the other custom views come from.
     */
    override val itemGameActionView: ItemGameActionView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35342,
                arrayOf<Class<*>>(),
                ItemGameActionView::class.java
            )
            // Unsupported results return the binding's itemGameActionView.
            return if (result.isSupported) result.result as ItemGameActionView else original.itemGameActionView
        }

    /**
     * Second LinearLayout getter; its number 35343 keeps it distinct from layoutUsername's 35332
     * and clUser's 35361.
     */
    override val llTagInfo: LinearLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35343,
                arrayOf<Class<*>>(),
                LinearLayout::class.java
            )
            // Returns original.llTagInfo when the patch does not support the call.
            return if (result.isSupported) result.result as LinearLayout else original.llTagInfo
        }

    override val friendInteractView: VideoFriendBehaviorView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35344,
                arrayOf<Class<*>>(),
                VideoFriendBehaviorView::class.java
            )
            // Casts a supported patch value to VideoFriendBehaviorView; otherwise reads
            // friendInteractView from the binding.
            return if (result.isSupported) result.result as VideoFriendBehaviorView else original.friendInteractView
        }

    override val vCommonWidget: VideoCommonWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35345,
                arrayOf<Class<*>>(),
                VideoCommonWidgetView::class.java
            )
            // Falls back to original.vCommonWidget.
            return if (result.isSupported) result.result as VideoCommonWidgetView else original.vCommonWidget
        }

    override val vPrizeWidget: VideoPrizeView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35346,
                arrayOf<Class<*>>(),
                VideoPrizeView::class.java
            )
            // Falls back to original.vPrizeWidget.
            return if (result.isSupported) result.result as VideoPrizeView else original.vPrizeWidget
        }

    override val vCbgWidget: VideoCBGView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35347,
                arrayOf<Class<*>>(),
                VideoCBGView::class.java
            )
            // Falls back to original.vCbgWidget.
            return if (result.isSupported) result.result as VideoCBGView else original.vCbgWidget
        }

    override val vSuitWidget: VideoSuitWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35348,
                arrayOf<Class<*>>(),
                VideoSuitWidgetView::class.java
            )
            // Falls back to original.vSuitWidget.
            return if (result.isSupported) result.result as VideoSuitWidgetView else original.vSuitWidget
        }

    override val cpsGameWidget: CpsGameWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35349,
                arrayOf<Class<*>>(),
                CpsGameWidgetView::class.java
            )
            // Falls back to original.cpsGameWidget.
            return if (result.isSupported) result.result as CpsGameWidgetView else original.cpsGameWidget
        }

    /**
     * The return type comes from the feed detail view package, not the vertical list widgets.
     */
    override val vQrCodeInfo: FeedQrCodeInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35350,
                arrayOf<Class<*>>(),
                FeedQrCodeInfoView::class.java
            )
            // Falls back to original.vQrCodeInfo.
            return if (result.isSupported) result.result as FeedQrCodeInfoView else original.vQrCodeInfo
        }

    override val vVideoAiWidget: VideoAiWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35351,
                arrayOf<Class<*>>(),
                VideoAiWidgetView::class.java
            )
            // Falls back to original.vVideoAiWidget.
            return if (result.isSupported) result.result as VideoAiWidgetView else original.vVideoAiWidget
        }

    /**
     * The remaining getters repeat the same two steps, patch then binding, for the text views,
     * divider, recommend bar, icons and background.
     */
    override val tvIpLocation: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35352,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Falls back to original.tvIpLocation.
            return if (result.isSupported) result.result as TextView else original.tvIpLocation
        }

    override val tvCreator: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35353,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Falls back to original.tvCreator.
            return if (result.isSupported) result.result as TextView else original.tvCreator
        }

    override val textViewGameIdentifyLabel: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35354,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Falls back to original.textViewGameIdentifyLabel.
            return if (result.isSupported) result.result as TextView else original.textViewGameIdentifyLabel
        }

    override val tvFeedStatement: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35355,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Falls back to original.tvFeedStatement.
            return if (result.isSupported) result.result as TextView else original.tvFeedStatement
        }

    /**
     * Typed as a plain View, so any View the patch returns is accepted.
     */
    override val vDivider: View
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35356,
                arrayOf<Class<*>>(),
                View::class.java
            )
            // Falls back to original.vDivider.
            return if (result.isSupported) result.result as View else original.vDivider
        }

    override val gameRecommendBar: MediaPageGameRecommendBar
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35357,
                arrayOf<Class<*>>(),
                MediaPageGameRecommendBar::class.java
            )
            // Falls back to original.gameRecommendBar.
            return if (result.isSupported) result.result as MediaPageGameRecommendBar else original.gameRecommendBar
        }

    override val ivTitleAfterName: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35358,
                arrayOf<Class<*>>(),
                ImageView::class.java
            )
            // Falls back to original.ivTitleAfterName.
            return if (result.isSupported) result.result as ImageView else original.ivTitleAfterName
        }

    override val ivVip: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35359,
                arrayOf<Class<*>>(),
                ImageView::class.java
            )
            // Falls back to original.ivVip.
            return if (result.isSupported) result.result as ImageView else original.ivVip
        }

    override val vBgContent: View
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35360,
                arrayOf<Class<*>>(),
                View::class.java
            )
            // Falls back to original.vBgContent.
            return if (result.isSupported) result.result as View else original.vBgContent
        }

    // The user block is the same layout as the username row
    override val clUser: LinearLayout
        get() {
            // Has its own number, 35361, so a patch can give clUser a value without changing what
            // layoutUsername returns.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35361,
                arrayOf<Class<*>>(),
                LinearLayout::class.java
            )
            // Without a patch this returns the same view object as layoutUsername, so visibility
            // or layout changes made through clUser show on the username row as well.
            return if (result.isSupported) result.result as LinearLayout else original.layoutUsername
        }

    /**
     * Last getter in the number run, at 35362.
     */
    override val tvWatched: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35362,
                arrayOf<Class<*>>(),
                TextView::class.java
            )
            // Falls back to original.tvWatched when the patch result is not supported.
            return if (result.isSupported) result.result as TextView else original.tvWatched
        }

    /**
     * The redirect lives in the companion as a single static field, so one assignment reaches
     * every adapter instance and every getter.
     */
    companion object {
        // Robust patch redirect; each getter returns the patched result when the patch supports the call
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
