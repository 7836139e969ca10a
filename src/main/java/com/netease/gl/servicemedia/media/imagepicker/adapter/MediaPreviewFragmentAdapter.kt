/*
 * Feeds a ViewPager with one MediaPreviewFragment per item in mediaList. setData replaces the list
 * and appendData extends it; each calls notifyDataSetChanged so the pager reads getCount again and
 * asks getItem for the pages it needs. getImages hands out that same list. Each method except
 * getImages first calls PatchProxy, and when the result reports isSupported, that result is used
 * instead of the method body.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.media.imagepicker.ui.MediaPreviewFragment
import com.netease.xcrash.Util

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED. The state
 * pager may drop pages that leave its range and rebuild them later through getItem.
 */
class MediaPreviewFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val mediaList = mutableListOf<YixinMedia>()

    fun setData(images: List<YixinMedia>) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(images), this, changeQuickRedirect, false, 115811, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        mediaList.clear()
        mediaList.addAll(images)
        notifyDataSetChanged()
    }

    /**
     * 加载到列表后，类加载者ViewPager会刷新数据，所以此处应该在主线程
     */
    fun appendData(images: List<YixinImage?>?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(images), this, changeQuickRedirect, false, 115812, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null or empty list returns without notifying the pager.
        if (!images.isNullOrEmpty()) {
            images.let {
                mediaList.addAll(it as Collection<YixinMedia>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the backing list itself, so callers see the changes later made by setData and
     * appendData.
     */
    fun getImages(): List<YixinMedia> {
        return mediaList
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115813, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Int else mediaList.size
    }

    override fun getItem(position: Int): Fragment {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 115814, arrayOf(Int::class.javaPrimitiveType), Fragment::class.java)
        if (result.isSupported) {
            return result.result as Fragment
        }
        // position comes from the pager and lies within 0 until getCount(). A new fragment is
        // built on every call, with the item passed in as a Serializable argument.
        val media = mediaList[position]
        return MediaPreviewFragment().apply {
            arguments = Bundle().apply {
                putSerializable(Util.d(""), media)
            }
        }
    }
}
