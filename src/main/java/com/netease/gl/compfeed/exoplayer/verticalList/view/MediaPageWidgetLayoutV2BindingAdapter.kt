/*
 * Presents the views of one inflated media-page widget layout through the MediaPageWidgetBinding
 * interface by wrapping the generated MediaPageWidgetLayoutV2Binding. Every property getter
 * follows the same path. It first calls PatchProxy.proxy with this adapter, the shared static
 * changeQuickRedirect and a number unique to that getter. If the returned PatchProxyResult reports
 * isSupported, the getter returns its result cast to the property type. Otherwise it reads the
 * matching view from the wrapped binding. The only state is the wrapped binding and the one static
 * redirect slot, and the getters can be called in any order and any number of times.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.MediaPageWidgetLayoutV2Binding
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
 * The wrapped binding is fixed at construction and never replaced. No getter caches anything, so
 * every call goes through the proxy check again and then reads the binding's current field.
 */
class MediaPageWidgetLayoutV2BindingAdapter(private val original: MediaPageWidgetLayoutV2Binding) : MediaPageWidgetBinding {

    companion object {
        // Hot-fix hook: when set, a patch may supply the getter results instead
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each call passes empty argument and parameter-type arrays because the getter takes no
     * parameters. It also passes this as the receiver, the shared redirect, this getter's own
     * number and AbsSideBarView as the expected return class.
     */
    override val bottomActions: AbsSideBarView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35397, arrayOfNulls<Class<*>>(0), AbsSideBarView::class.java)
            // Only isSupported chooses the branch. When it is true, the patch's value is returned,
            // and the binding field is not read.
            return if (result.isSupported) {
                // The cast targets a non-null type. A null or wrongly typed result therefore
                // throws here instead of reaching the caller.
                result.result as AbsSideBarView
            } else {
                // Without a supported patch result, the getter is a plain passthrough to the
                // generated binding field of the same name.
                original.bottomActions
            }
        }

    override val bottomActionsSmall: SideBarMini
        get() {
            // This getter passes 35398 while bottomActions passes 35397. Each getter in this class
            // uses a different number, so changing one can make two getters pass the same value to
            // the proxy.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35398, arrayOfNulls<Class<*>>(0), SideBarMini::class.java)
            return if (result.isSupported) {
                result.result as SideBarMini
            } else {
                original.bottomActionsSmall
            }
        }

    /**
     * The interface name clUser has no field of its own in the binding.
     */
    override val clUser: ConstraintLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35425, arrayOfNulls<Class<*>>(0), ConstraintLayout::class.java)
            return if (result.isSupported) {
                result.result as ConstraintLayout
            } else {
                // This fallback reads layoutUsername, the same field the layoutUsername getter
                // returns. Without patch results, clUser and layoutUsername give back the same
                // ConstraintLayout.
                original.layoutUsername
            }
        }

    /**
     * The getters appear in alphabetical order, but their numbers do not follow that order. Here
     * 35413 sits between 35425 and 35408, so a number cannot be derived from a getter's position.
     */
    override val cpsGameWidget: CpsGameWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35413, arrayOfNulls<Class<*>>(0), CpsGameWidgetView::class.java)
            return if (result.isSupported) {
                result.result as CpsGameWidgetView
            } else {
                original.cpsGameWidget
            }
        }

    override val friendInteractView: VideoFriendBehaviorView
        get() {
            // The expected return class passed to the proxy is always the property's own declared
            // type, here VideoFriendBehaviorView, never a shared supertype.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35408, arrayOfNulls<Class<*>>(0), VideoFriendBehaviorView::class.java)
            return if (result.isSupported) {
                result.result as VideoFriendBehaviorView
            } else {
                original.friendInteractView
            }
        }

    override val gameRecommendBar: MediaPageGameRecommendBar
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35421, arrayOfNulls<Class<*>>(0), MediaPageGameRecommendBar::class.java)
            return if (result.isSupported) {
                result.result as MediaPageGameRecommendBar
            } else {
                original.gameRecommendBar
            }
        }

    /**
     * ItemGameActionView comes from a different package than the widget views, but the getter
     * follows the same proxy-then-field path.
     */
    override val itemGameActionView: ItemGameActionView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35406, arrayOfNulls<Class<*>>(0), ItemGameActionView::class.java)
            return if (result.isSupported) {
                result.result as ItemGameActionView
            } else {
                original.itemGameActionView
            }
        }

    /**
     * ivTitleAfterName, ivVip and tagMedal all pass ImageView::class.java as the return class. At
     * the proxy call, only their numbers (35422, 35423, 35399) tell them apart.
     */
    override val ivTitleAfterName: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35422, arrayOfNulls<Class<*>>(0), ImageView::class.java)
            return if (result.isSupported) {
                result.result as ImageView
            } else {
                original.ivTitleAfterName
            }
        }

    override val ivVip: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35423, arrayOfNulls<Class<*>>(0), ImageView::class.java)
            return if (result.isSupported) {
                result.result as ImageView
            } else {
                original.ivVip
            }
        }

    /**
     * The layoutUsername getter has its own number, 35396, distinct from 35425 used by clUser,
     * even though both fall back to the same binding field.
     */
    override val layoutUsername: ConstraintLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35396, arrayOfNulls<Class<*>>(0), ConstraintLayout::class.java)
            return if (result.isSupported) {
                result.result as ConstraintLayout
            } else {
                original.layoutUsername
            }
        }

    override val llTagInfo: LinearLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35407, arrayOfNulls<Class<*>>(0), LinearLayout::class.java)
            return if (result.isSupported) {
                result.result as LinearLayout
            } else {
                original.llTagInfo
            }
        }

    override val newRecommendReasonView: NewRecommendReasonView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35404, arrayOfNulls<Class<*>>(0), NewRecommendReasonView::class.java)
            return if (result.isSupported) {
                result.result as NewRecommendReasonView
            } else {
                original.newRecommendReasonView
            }
        }

    /**
     * The root is read through the binding's getRoot() method rather than a named field. It
     * returns the top view of the inflated layout, which contains all the other views exposed
     * here.
     */
    override val root: View
        get() {
            // At 35393, root carries the lowest number in this class.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35393, arrayOfNulls<Class<*>>(0), View::class.java)
            return if (result.isSupported) {
                result.result as View
            } else {
                original.getRoot()
            }
        }

    override val tagMedal: ImageView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35399, arrayOfNulls<Class<*>>(0), ImageView::class.java)
            return if (result.isSupported) {
                result.result as ImageView
            } else {
                original.tagMedal
            }
        }

    /**
     * textViewContent and textViewName fall back to different binding fields. The content view is
     * exposed as a plain TextView, while the name view keeps its specific custom type.
     */
    override val textViewContent: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35394, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.textViewContent
            }
        }

    override val textViewGameIdentifyLabel: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35418, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.textViewGameIdentifyLabel
            }
        }

    override val textViewName: LineSpaceExtraCompatEmojiTextView
        get() {
            // The return class passed here is LineSpaceExtraCompatEmojiTextView, not TextView, so
            // the cast on the patch path requires that exact type or a subclass of it.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35395, arrayOfNulls<Class<*>>(0), LineSpaceExtraCompatEmojiTextView::class.java)
            return if (result.isSupported) {
                result.result as LineSpaceExtraCompatEmojiTextView
            } else {
                original.textViewName
            }
        }

    /**
     * tvCreator, tvIpLocation, textViewGameIdentifyLabel and tvFeedStatement use neighbouring
     * numbers 35417, 35416, 35418 and 35419, though they are spread across this class.
     */
    override val tvCreator: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35417, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.tvCreator
            }
        }

    override val tvFeedStatement: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35419, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.tvFeedStatement
            }
        }

    override val tvIpLocation: TextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35416, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.tvIpLocation
            }
        }

    override val tvWatched: TextView
        get() {
            // At 35426, tvWatched carries the highest number in this class. The numbers run from
            // 35393 to 35426, which gives 34 values for 34 getters with each value used exactly
            // once.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35426, arrayOfNulls<Class<*>>(0), TextView::class.java)
            return if (result.isSupported) {
                result.result as TextView
            } else {
                original.tvWatched
            }
        }

    /**
     * UserHonorWidget comes from a service package rather than the widget package, and it is
     * handled no differently from the other views.
     */
    override val userHonorWidget: UserHonorWidget
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35400, arrayOfNulls<Class<*>>(0), UserHonorWidget::class.java)
            return if (result.isSupported) {
                result.result as UserHonorWidget
            } else {
                original.userHonorWidget
            }
        }

    override val vAdBubbleContainer: FrameLayout
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35405, arrayOfNulls<Class<*>>(0), FrameLayout::class.java)
            return if (result.isSupported) {
                result.result as FrameLayout
            } else {
                original.vAdBubbleContainer
            }
        }

    /**
     * vBgContent is typed as a plain View, so on the patch path any View subclass passes the cast.
     */
    override val vBgContent: View
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35424, arrayOfNulls<Class<*>>(0), View::class.java)
            return if (result.isSupported) {
                result.result as View
            } else {
                original.vBgContent
            }
        }

    override val vCbgWidget: VideoCBGView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35411, arrayOfNulls<Class<*>>(0), VideoCBGView::class.java)
            return if (result.isSupported) {
                result.result as VideoCBGView
            } else {
                original.vCbgWidget
            }
        }

    override val vCommonWidget: VideoCommonWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35409, arrayOfNulls<Class<*>>(0), VideoCommonWidgetView::class.java)
            return if (result.isSupported) {
                result.result as VideoCommonWidgetView
            } else {
                original.vCommonWidget
            }
        }

    /**
     * vDivider, like vBgContent and root, passes View::class.java. These three are told apart at
     * the proxy call only by their numbers 35420, 35424 and 35393.
     */
    override val vDivider: View
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35420, arrayOfNulls<Class<*>>(0), View::class.java)
            return if (result.isSupported) {
                result.result as View
            } else {
                original.vDivider
            }
        }

    override val vHearthstoneInfo: VideoHearthstoneCardPackView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35403, arrayOfNulls<Class<*>>(0), VideoHearthstoneCardPackView::class.java)
            return if (result.isSupported) {
                result.result as VideoHearthstoneCardPackView
            } else {
                original.vHearthstoneInfo
            }
        }

    override val vPrizeWidget: VideoPrizeView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35410, arrayOfNulls<Class<*>>(0), VideoPrizeView::class.java)
            return if (result.isSupported) {
                result.result as VideoPrizeView
            } else {
                original.vPrizeWidget
            }
        }

    /**
     * FeedQrCodeInfoView comes from the feed detail package rather than the vertical-list widget
     * package. The getter follows the same path as the others.
     */
    override val vQrCodeInfo: FeedQrCodeInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35414, arrayOfNulls<Class<*>>(0), FeedQrCodeInfoView::class.java)
            return if (result.isSupported) {
                result.result as FeedQrCodeInfoView
            } else {
                original.vQrCodeInfo
            }
        }

    override val vSquareInfo: VideoSquareInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35401, arrayOfNulls<Class<*>>(0), VideoSquareInfoView::class.java)
            return if (result.isSupported) {
                result.result as VideoSquareInfoView
            } else {
                original.vSquareInfo
            }
        }

    override val vSuitWidget: VideoSuitWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35412, arrayOfNulls<Class<*>>(0), VideoSuitWidgetView::class.java)
            return if (result.isSupported) {
                result.result as VideoSuitWidgetView
            } else {
                original.vSuitWidget
            }
        }

    /**
     * Each fallback reads the binding field with exactly the property's name. Only clUser and root
     * depart from this rule.
     */
    override val vU5MapInfo: VideoU5MapInfoView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35402, arrayOfNulls<Class<*>>(0), VideoU5MapInfoView::class.java)
            return if (result.isSupported) {
                result.result as VideoU5MapInfoView
            } else {
                original.vU5MapInfo
            }
        }

    /**
     * Like every other getter here, this one re-runs the proxy check on each access. A caller that
     * holds onto the returned view will not see a later patch result until it reads the property
     * again.
     */
    override val vVideoAiWidget: VideoAiWidgetView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35415, arrayOfNulls<Class<*>>(0), VideoAiWidgetView::class.java)
            return if (result.isSupported) {
                result.result as VideoAiWidgetView
            } else {
                original.vVideoAiWidget
            }
        }
}
