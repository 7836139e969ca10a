package com.netease.gl.servicemedia.media.imagepicker.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.imagepicker.ui.AllGridFragment
import com.netease.gl.servicemedia.media.imagepicker.ui.VideoGridFragment

/** The picker's two tabs: every medium, then videos only. */
class PickerFragmentAdapter(private val host: Fragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment =
        if (position == 0) AllGridFragment() else VideoGridFragment()

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence =
        host.getString(if (position == 0) R.string.servicemedia_picker_tab_all else R.string.servicemedia_picker_tab_video)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The page at position while it is attached, else null. */
    fun getFragment(position: Int): Fragment? = fragments.get(position)
}
