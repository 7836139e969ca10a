/*
 * Shows a team vote's voters in a full-screen bottom dialog, with one pager page and one tab per
 * vote option. start puts the vote entity and an optional option id into the arguments and shows
 * the dialog under a tag. The fragment reads those arguments lazily and inflates its binding. In
 * onViewCreated it fills the title and count, installs the nested adapter, restyles the tabs and
 * jumps to the requested option. The adapter builds one TeamVoteOptionDetailFragment per option
 * and caches it by option id until the pager destroys that page.
 */
package com.netease.gl.business.teamvote

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogFragmentTeamVoteDetailBinding
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.serviceim.business.team.model.Option
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.xcrash.Util

class TeamVoteDetailDialogFragment : LogDialogFragment() {
  /**
   * Lazy, so onCreateView and initVoteInfo share one binding instance; it is inflated without a
   * parent, so the dialog window decides its size.
   */
  private val mBinding: DialogFragmentTeamVoteDetailBinding by lazy {
    DialogFragmentTeamVoteDetailBinding.inflate(layoutInflater, null, false)
  }
  /**
   * Null when there are no arguments or the stored value is not a TeamVoteEntity; then
   * initVoteInfo skips its whole block, close listeners included.
   */
  private val mVoteEntity: TeamVoteEntity? by lazy {
    arguments?.getSerializable(Util.d("")) as? TeamVoteEntity
  }
  private val mOptionId: Int? by lazy {
    arguments?.getInt(Util.d(""))
  }
  /**
   * Converted from dp, so it needs a context; it is first read in initVoteInfo, after the fragment
   * is attached.
   */
  private val mTabHeight: Int by lazy {
    DisplayUtil.dip2px(context, 16f)
  }
  private val mTabPadding: Int by lazy {
    DisplayUtil.dip2px(context, 12f)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return mBinding.root
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart because the dialog's window exists by then; a transparent, full-size window
    // lets the layout draw the sheet over a 50% dim.
    dialog?.window?.apply {
      setBackgroundDrawableResource(R.color.transparent)
      setDimAmount(0.5f)
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initVoteInfo()
  }

  private fun initVoteInfo() {
    mVoteEntity?.apply {
      mBinding.tvTitle.text = title ?: ""
      // Shows a full-width opening parenthesis, then the vote count, which falls back to 0 when
      // voteNumber is null.
      mBinding.tvCount.text = "\uff08${voteNumber ?: 0}" + Util.d("")

      val pickList = optionList

      val adapter =
        VoteOptionDetailFragmentAdapter(
          mVoteEntity,
          childFragmentManager,
          pickList,
        )
      mBinding.viewPager.adapter = adapter
      mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

      // Only page selection matters here: each newly selected page logs the same exposure event
      // that is logged once below for the first display.
      mBinding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
          TeamVoteLogHelper.expGroupChatVotedUserToList(context)
        }
      })

      // Give every tab a custom text view with the vote tab background
      for (i in 0 until mBinding.tabLayout.tabCount) {
        val tab: CustomTabLayout.Tab = mBinding.tabLayout.getTabAt(i)
        val tabView = TextView(context).apply {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            mTabHeight
          )

          setPadding(mTabPadding, 0, mTabPadding, 0)
          gravity = Gravity.CENTER
          background = ContextCompat.getDrawable(context, R.drawable.se_vote_detail_tab)
          text = tab.text
        }
        // The same TextView is passed in both argument positions of CustomTabLayout's
        // setCustomView.
        tab.setCustomView(tabView, tabView)
        // Only the first tab starts selected, matching the pager's default page 0.
        tabView.isSelected = i == 0
      }

      // Posting defers the width recalculation until the new custom tab views have been added.
      mBinding.tabLayout.post {
        mBinding.tabLayout.reCalcTabWidth()
      }

      // Finds the page whose option has the requested id; for example, with ids [7, 9, 12] and
      // optionId 9 the pager opens page 1, and when no id matches it stays on page 0.
      mOptionId?.let { optionId ->
        val index = pickList.indexOfFirst { it.optionId == optionId }
        if (index >= 0) {
          mBinding.viewPager.currentItem = index
        }
      }

      TeamVoteLogHelper.expGroupChatVotedUserToList(context)

      mBinding.ivClose.setOnClickListener {
        dismiss()
      }

      mBinding.viewTopGap.setOnClickListener {
        dismiss()
      }
    }
  }

  class VoteOptionDetailFragmentAdapter(
    val voteInfo: TeamVoteEntity?,
    fm: FragmentManager,
    private val list: List<Option>
  ) : FragmentPagerAdapter(
    fm,
    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
  ) {
    /**
     * Keyed by option id as text, so getItem and getCacheItem return the same fragment for an
     * option while its page is alive.
     */
    private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()

    private fun createFragment(position: Int): Fragment {
      val option = list[position]
      return TeamVoteOptionDetailFragment.newInstance(voteInfo, option)
    }

    override fun getCount(): Int {
      return list.size
    }

    override fun getItem(position: Int): Fragment {
      val option = list.getOrNull(position)
      // A position outside the list gets a bare, uncached Fragment.
      option ?: return Fragment()

      val key: String = option.optionId?.toString() ?: ""
      var fragment: Fragment? = fragmentMap[key]
      if (fragment == null) {
        fragment = createFragment(position)
      }
      fragmentMap[key] = fragment
      return fragment
    }

    fun getCacheItem(position: Int): Fragment? {
      val option = list.getOrNull(position)
      return option?.let {
        fragmentMap[(it.optionId?.toString() ?: "")]
      }
    }

    /**
     * Null or blank text gives an empty result, and text longer than count keeps its first count
     * characters plus the suffix; for example, with count 6, "Tuesday" becomes "Tuesda" followed
     * by the suffix.
     */
    private fun ellipsis(
      text: String?,
      count: Int,
      ellipsisStr: String = Util.d(""),
    ): String {
      return if (text.isNullOrBlank()) {
        ""
      } else if (text.length > count) {
        text.substring(0, count) + ellipsisStr
      } else {
        text
      }
    }

    override fun getPageTitle(position: Int): CharSequence {
      val option = list.getOrNull(position)
      return option?.let {
        ellipsis(it.content, 6)
      } ?: ""
    }

    /**
     * Drops the cached entry after the base class removes the page, so the next getItem for that
     * option creates a new fragment.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      super.destroyItem(container, position, obj)
      val option = list.getOrNull(position)
      option?.let {
        val key: String = it.optionId?.toString() ?: ""
        fragmentMap.remove(key)
      }
    }

    fun getTabItem(position: Int): Option? {
      return list.getOrNull(position)
    }
  }

  companion object {
    const val EXTRAS_VOTE_INFO = ""

    /**
     * Returns silently when activity or voteInfo is null. The dialog is shown only when the
     * activity has no fragment with this tag, and any exception is printed rather than thrown.
     */
    fun start(activity: FragmentActivity?, voteInfo: TeamVoteEntity?, optionId: Int?) {
      val tag = Util.d("")
      activity ?: return
      voteInfo ?: return

      try {
        val fragment = TeamVoteDetailDialogFragment()
        val bundle = Bundle().apply {
          putSerializable(Util.d(""), voteInfo)
          optionId?.let { putInt(Util.d(""), it) }
        }
        fragment.arguments = bundle
        if (!fragment.isAdded && activity.supportFragmentManager.findFragmentByTag(tag) == null) {
          fragment.show(activity.supportFragmentManager, tag)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    const val TAG = ""
  }

}
