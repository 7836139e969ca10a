/*
 * Shows a VIP activity entrance whose icon and badge follow the user's VIP level, and reports
 * click and exposure events. The host calls bindLifecycle first, then bingActInfo with the
 * activity config and square id. bingActInfo hides the view for a missing or disabled activity.
 * Otherwise it installs a click handler and observes the VIP-info LiveData for the square, which
 * makes the view visible, picks level-specific images and reports exposure when the activity id
 * changes. The click handler and the observer share vipInfoLd and currentActId.
 */
package com.netease.gl.compfeed.discovery.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewVipActEntraceViewBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

/**
 * The JvmOverloads constructor lets XML inflation and code creation share one path, with the style
 * arguments defaulting to zero.
 */
class VipActEntranceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) :
    FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * These are the level keys compared with the observed currentLv. Only LV1 to LV7 are matched
     * in the level switch.
     */
    companion object {
        const val LV0 = ""
        const val LV1 = ""
        const val LV2 = ""
        const val LV3 = ""
        const val LV4 = ""
        const val LV5 = ""
        const val LV6 = ""
        const val LV7 = ""
    }

    /**
     * Inflating with attachToRoot true makes binding.root a child of this FrameLayout, so a click
     * on the root acts as a click on the entrance.
     */
    private val binding: ViewVipActEntraceViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_vip_act_entrace_view, this,
        true
    )
    /**
     * When true, the click listener stays installed but a tap does nothing: no tracking and no
     * navigation.
     */
    var disableEntryViewClick = false
    /**
     * Stays null until bindLifecycle runs, and bingActInfo skips observing while it is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The VIP-info stream for the last bound square. It is kept so its observers can be removed on
     * rebinding, and so clicks and exposure can read its current level.
     */
    private var vipInfoLd: LiveData<NeteaseVipInfoWrapper>? = null

    /**
     * Id of the last activity whose exposure was reported. It is cleared when the entrance hides,
     * so showing the same activity again reports it again.
     */
    private var currentActId: String? = null
    /**
     * Must be called before bingActInfo. Otherwise no observer is attached and the view is never
     * made visible by that call.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * A null or disabled act hides the view, detaches the click listener and resets the exposure
     * marker. Otherwise the view stays in its current visibility until the first VIP-info emission
     * arrives.
     */
    fun bingActInfo(act: NeteaseVipVideoConfig?, squareId: String?) {
        val tempAct = act
        if (tempAct == null || !tempAct.enable) {
            this.visibility = View.GONE
            binding.root.setOnClickListener(null)
            currentActId = null
        } else {
            // The lambda captures tempAct and squareId, so each rebinding replaces the listener
            // with one tied to the new config.
            binding.root.setOnClickListener {
                if (!disableEntryViewClick) {
                    // The page id for tracking comes from the first currently visible page item.
                    // first() throws if that list is empty.
                    val firstFragment =
                        ActivityUtils.getCurrentVisiblePageItem(context).first()
                    val builder = IEventTracker.MapBuilder()
                    val extra = JsonObject()
                        .apply {
                            // Extra payload: user id, the app key cached for this square, or JSON
                            // null if none, and the VIP level read at click time.
                            addProperty(Util.d(""), RepoHelper.getUid())
                            addProperty(
                                Util.d(""),
                                Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(
                                    squareId
                                )?.appKey
                            )
                            addProperty(
                                Util.d(""),
                                vipInfoLd?.value?.currentLv
                            )
                            // Flag of 2 when the activity id equals one fixed key, otherwise 1.
                            addProperty(
                                Util.d(""),
                                if (tempAct.actId == Util.d("")) 2 else 1
                            )
                        }
                    // The extra JSON is sent as a string value inside the flat tracking map.
                    builder.put(Util.d(""), extra.toString())
                    builder.put(Util.d(""), Util.d(""))
                    builder.put(Util.d(""), PageUtils.findPageId(firstFragment))
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
                    // Navigation happens after tracking, so the event is queued before the page
                    // changes.
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, tempAct.jumpUrl)
                }
            }
            // Observers on the previous stream are removed before fetching a new one. Without
            // this, repeated binds would stack observers that apply outdated configs to this view.
            lifecycleOwner?.let { internalOwner ->
                vipInfoLd?.removeObservers(internalOwner)
                // A null square id is looked up as an empty string here, while the app-key lookups
                // above receive it unchanged.
                vipInfoLd = Sdks.serviceUserSdk
                    .neteaseVipCache().getVipInfoLiveData(squareId ?: "")
                // LiveData delivers its latest value when the owner is active. So a cached VIP
                // info triggers this callback soon after binding, and again on every later change.
                vipInfoLd?.observe(internalOwner, {
                    this.visibility = View.VISIBLE
                    // A null wrapper or null level never equals a constant, so it falls to the
                    // default images in the else branch.
                    when (it?.currentLv) {
                        LV1 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV1)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV1)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV2 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV2)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV2)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV3 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV3)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV3)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV4 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV4)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV4)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV5 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV5)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV5)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV6 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV6)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV6)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        LV7 -> {
                            GLImageLoader.build(this).displayImage(tempAct.widgetIconV7)
                                .setPlaceHolder(R.drawable.ic_default_video_vip)
                                .into(binding.ivIcon)

                            GLImageLoader.build(this).displayImage(tempAct.badgeV7)
                                .setPlaceHolder(R.drawable.ic_default_video_vip_badge)
                                .into(binding.ivBottomBadge)
                        }
                        else -> {
                            // Unknown levels show local placeholder drawables instead of loading a
                            // URL.
                            binding.ivIcon.setImageResource(R.drawable.ic_default_video_vip)
                            binding.ivBottomBadge.setImageResource(R.drawable.ic_default_video_vip_badge)
                        }
                    }
                    // Report exposure only once per activity
                    if (currentActId != tempAct.actId) {
                        // This builds the same payload as the click event, but it is sent as an
                        // exposure. The level is read back from vipInfoLd, which at this point
                        // holds the value just delivered.
                        val firstFragment =
                            ActivityUtils.getCurrentVisiblePageItem(context).first()
                        val builder = IEventTracker.MapBuilder()
                        val extra = JsonObject()
                            .apply {
                                addProperty(Util.d(""), RepoHelper.getUid())
                                addProperty(
                                    Util.d(""),
                                    Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(
                                        squareId
                                    )?.appKey
                                )
                                addProperty(
                                    Util.d(""),
                                    vipInfoLd?.value?.currentLv
                                )
                                addProperty(
                                    Util.d(""),
                                    if (tempAct.actId == Util.d("")) 2 else 1
                                )
                            }
                        builder.put(Util.d(""), extra.toString())
                        builder.put(Util.d(""), Util.d(""))
                        builder.put(Util.d(""), PageUtils.findPageId(firstFragment))
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
                    }
                    // The marker is set after the check. For example, with act A already recorded,
                    // a later level change for A skips reporting, while binding act B reports once
                    // and then records B.
                    currentActId = tempAct.actId
                })
            }
        }
    }
}
