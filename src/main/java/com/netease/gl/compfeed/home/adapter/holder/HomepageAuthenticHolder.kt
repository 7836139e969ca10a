/*
 * Shows one identity tag row on a homepage from a Triple of occupation label, occupation type and
 * jump link. The type picks a text color, an icon and a background, and the label becomes the tag
 * text. A click logs an event and, when the link is non-empty, hands it to the H5 SDK's web
 * launcher. Each method and the binding getter first call PatchProxy with the shared companion
 * changeQuickRedirect, and a supported result replaces the normal body. The view binding is built
 * once from itemView and is always read through the binding getter.
 */
package com.netease.gl.compfeed.home.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemHomePageOccupationBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class HomepageAuthenticHolder(val parent: ViewGroup) :
    BaseViewHolder<Triple<String, String, String>>(parent, R.layout.item_home_page_occupation) {

    /**
     * The lazy block runs on first access only, so bind(itemView) happens once per holder and
     * later reads reuse that instance. A supported PatchProxy result is cached in its place in the
     * same way.
     */
    private val bindingValue by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            58745,
            arrayOf<Class<*>>(HomepageAuthenticHolder::class.java),
            ItemHomePageOccupationBinding::class.java
        )
        if (result.isSupported) result.result as ItemHomePageOccupationBinding
        else ItemHomePageOccupationBinding.bind(itemView)
    }

    /**
     * This getter is not cached: it asks PatchProxy on every read and falls back to the lazily
     * built bindingValue.
     */
    private val binding: ItemHomePageOccupationBinding
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                58743,
                arrayOf<Class<*>>(),
                ItemHomePageOccupationBinding::class.java
            )
            return if (result.isSupported) result.result as ItemHomePageOccupationBinding else bindingValue
        }


    /**
     * Views are reached through binding, so nothing is looked up here.
     */
    override fun findViews() {

    }

    /**
     * triple == >    occupation to OccupationType to JumpUrl
     */
    override fun onBindViewHolder(data: Triple<String, String, String>?, payloads: List<Any>?) {
        // A supported PatchProxy result means the patched code has already bound the row, so the
        // normal body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    data,
                    payloads
                ),
                this,
                changeQuickRedirect,
                false,
                58744,
                arrayOf<Class<*>>(Triple::class.java, List::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // With null data nothing is touched, so the views keep whatever an earlier bind set,
        // including its click listener.
        data ?: return
        val (occupation, occupationType, jumpUrl) = data
        // occupationType is checked for equality against each Util.d key in order, and the first
        // match wins. The resulting Triple is destructured as color resource, icon drawable and
        // background drawable.
        val (textColor, iconId, backId) = when (occupationType) {
            Util.d("") -> {
                Triple(
                    R.color.color_D1A958,
                    R.drawable.ic_identity_official_v2,
                    R.drawable.bg_authentication_introduction_1
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_FFB1C2,
                    R.drawable.ic_identity_beauty,
                    R.drawable.bg_authentication_introduction_3
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_FFD47E,
                    R.drawable.ic_identity_pro,
                    R.drawable.bg_authentication_introduction_2
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_FFD47E,
                    R.drawable.ic_identity_identity,
                    R.drawable.bg_authentication_introduction_2
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_FFD47E,
                    R.drawable.ic_identity_active,
                    R.drawable.bg_authentication_introduction_2
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_FFD47E,
                    R.drawable.ic_identify_wework,
                    R.drawable.bg_authentication_introduction_2
                )
            }

            // This branch and the next produce the same color, icon and background.
            Util.d("") -> {
                Triple(
                    R.color.color_E6EDFF,
                    R.drawable.ic_homepage_robot_label,
                    R.drawable.bg_authentication_introduction_4
                )
            }

            Util.d("") -> {
                Triple(
                    R.color.color_E6EDFF,
                    R.drawable.ic_homepage_robot_label,
                    R.drawable.bg_authentication_introduction_4
                )
            }

            else -> {
                // Any unmatched type, an empty string for example, gets color_FFD47E,
                // ic_identity_pro and bg_authentication_introduction_2, the same look as the third
                // branch.
                Triple(
                    R.color.color_FFD47E,
                    R.drawable.ic_identity_pro,
                    R.drawable.bg_authentication_introduction_2
                )
            }
        }

        binding.ivTag.setImageResource(iconId)
        // setTextColor takes a color value rather than a resource id, so the id is resolved
        // through itemView's context first.
        binding.occupationName.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        binding.occupationName.setBackgroundResource(backId)
        binding.occupationName.text = occupation

        // A new listener is set on every bind, so it captures this bind's occupation and jumpUrl
        // and replaces the listener from any earlier bind of this holder.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click is tracked before the PatchProxy check, so it is recorded even when
                // patched code takes over.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        58747,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) return

                // Event attributes pair Util.d keys with values, with the occupation label and
                // jump link passed as two of the values.
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""), Util.d(""), Util.d(""), Util.d(""), occupation,
                        Util.d(""), jumpUrl
                    )

                // An empty link still logs the event but opens nothing.
                if (!jumpUrl.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(itemView.context, jumpUrl)
                }
            }
        })
    }


    /**
     * This static field is read by every PatchProxy call in this class and is shared by all
     * instances.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
