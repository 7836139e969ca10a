/*
 * A LinearLayout that shows chatroom cards (a role card and a creator card) in a swipeable
 * ViewPager fed by ChatroomSwitchCardPagerAdapter, with a page indicator below it. The adapter
 * reports count changes and newly created card views through an action listener. This view then
 * hides itself or shows the indicator, and copies its own configuration fields into each new card.
 * Page and data changes go through notifyCardSelected, which tells cardChangeListener about each
 * change of card type. Set lifecycleOwner and the other config fields before viewModel and before
 * cards appear, since they are read only at those moments.
 */
package com.netease.gl.business.chatroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewmodel.ChatroomUserInfoViewModel
import com.netease.gl.common.ui.widget.ChatroomCreatorCardView
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewChatroomSwitchCardBinding
import com.netease.gl.glbase.ui.util.DisplayUtil

class ChatroomSwitchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val CLICK_BIND_ROLE = 0x0
        const val CLICK_MASTERPIECE = 0x1
    }

    /**
     * Clearing currentType makes notifyCardSelected report the card now shown to the new listener
     * right away, even if its type did not change.
     */
    var cardChangeListener: OnCardListener? = null
        set(value) {
            field = value
            currentType = null
            notifyCardSelected()
        }

    var creatorLogClick: ChatroomCreatorCardView.LogClick? = null

    /**
     * The count last handled by notifyDataChange; visibility and the indicator are recomputed only
     * when a new count differs from it.
     */
    private var currentCount = 0

    var currentType: ChatroomSwitchCardPagerAdapter.CardType? = null

    var fragment: ChatRoomUserInfoDialogBaseFragment? = null

    var getCardDisplayEntityCallback: ChatroomUserRoleInfoView.GetCardDisplayEntityCallback? = null

    /**
     * The setter pushes the value to a role card that already exists; role cards created later
     * pick it up in initRoleInfoView.
     */
    var isSubjective: Boolean = false
        set(value) {
            field = value
            getRoleInfoView()?.isSubjective = value
        }

    var lifecycleOwner: LifecycleOwner? = null

    private val mAdapter: ChatroomSwitchCardPagerAdapter by lazy {
        ChatroomSwitchCardPagerAdapter(context)
    }

    private val listener = object : ChatroomSwitchCardPagerAdapter.ISwitchActionListener {
        override fun notifyDataChange(count: Int) {
            // The check compares the reported count, but the branches read mAdapter.getCount().
            // For example, going from 1 to 2 cards makes the view visible and shows the indicator
            // with count 2, while 0 cards hides the whole view.
            if (count != currentCount) {
                if (mAdapter.getCount() <= 0) {
                    visibility = View.GONE
                    showIndicatorView(false)
                } else if (mAdapter.getCount() == 1) {
                    visibility = View.VISIBLE
                    showIndicatorView(false)
                } else {
                    visibility = View.VISIBLE
                    showIndicatorView(true)
                    mBinding?.indicatorView?.setCount(mAdapter.getCount())
                }
                currentCount = count
            }
            // Runs even when the count is unchanged, because a removal or insertion can change
            // which card type sits at the current page.
            notifyCardSelected()
        }

        override fun viewAdded(type: ChatroomSwitchCardPagerAdapter.CardType, view: View) {
            when (type) {
                ChatroomSwitchCardPagerAdapter.CardType.ROLE -> {
                    initRoleInfoView(view as? ChatroomUserRoleInfoView)
                }
                ChatroomSwitchCardPagerAdapter.CardType.CREATOR -> {
                    initCreatorCardView(view as? ChatroomCreatorCardView)
                }
            }
        }
    }

    var pageId: String? = null
    var roleLogClick: ChatroomUserRoleInfoView.LogClick? = null

    var serverId: String? = null

    /**
     * Records whether the indicator's extra height is already part of this view's height, so the
     * 10dp change is applied once per switch and not on repeated calls.
     */
    var showIndicatorView = false

    /**
     * The setter registers an observer at once, so lifecycleOwner must already be set. Each
     * assignment adds one more observer.
     */
    var viewModel: ChatroomUserInfoViewModel? = null
        set(value) {
            field = value
            observer()
        }

    var visitLocation: String? = null

    var sessionType: Int = SessionTypeEnum.None.value

    var uid: String? = null

    private var mBinding: ViewChatroomSwitchCardBinding? = null
    var appKey: String? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_chatroom_switch_card,
            this,
            true
        )
        initView()
    }

    private fun initCreatorCardView(view: ChatroomCreatorCardView?) {
        view?.apply {
            lifecycleOwner = this@ChatroomSwitchCardView.lifecycleOwner
            fragment = this@ChatroomSwitchCardView.fragment
            viewModel = this@ChatroomSwitchCardView.viewModel
            appKey = this@ChatroomSwitchCardView.appKey
            sessionType = this@ChatroomSwitchCardView.sessionType
            serverId = this@ChatroomSwitchCardView.serverId
            // The creator card passes on whatever click type it reports, while the role card below
            // always sends CLICK_BIND_ROLE.
            onClickBindRole = {
                cardChangeListener?.onClick(it)
            }
            logClick = creatorLogClick
        }
    }

    private fun initRoleInfoView(roleInfoView: ChatroomUserRoleInfoView?) {
        roleInfoView?.apply {
            lifecycleOwner = this@ChatroomSwitchCardView.lifecycleOwner
            fragment = this@ChatroomSwitchCardView.fragment
            viewModel = this@ChatroomSwitchCardView.viewModel
            uid = this@ChatroomSwitchCardView.uid
            serverId = this@ChatroomSwitchCardView.serverId
            appKey = this@ChatroomSwitchCardView.appKey
            // The chatroom is read from the cache by serverId only once, when the card is set up.
            chatroom = ChatRoomManager.getChatRoomCache(this@ChatroomSwitchCardView.serverId)
            logClick = roleLogClick
            sessionType = this@ChatroomSwitchCardView.sessionType
            isSubjective = this@ChatroomSwitchCardView.isSubjective
            onClickBindRole = {
                cardChangeListener?.onClick(CLICK_BIND_ROLE)
            }
            getCardDisplayEntityCallback = this@ChatroomSwitchCardView.getCardDisplayEntityCallback
        }
    }

    private fun initView() {
        mBinding?.apply {
            viewPager.adapter = mAdapter
            viewPager.setSlideAble(true)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    indicatorView.setPosition(position)
                    notifyCardSelected()
                }
            })
            mAdapter.setActionListener(listener)
            // The pager starts with a single ROLE card. Other cards are added through insertView.
            mAdapter.setData(mutableListOf(ChatroomSwitchCardPagerAdapter.CardType.ROLE))
            notifyCardSelected()
            // Brings the indicator in line with the starting count and page.
            if (viewPager.currentItem >= 0) {
                indicatorView.setCount(mAdapter.getCount())
                indicatorView.setPosition(viewPager.currentItem)
            }
        }
    }

    private fun notifyCardSelected() {
        // Uses -1 when there is no binding. If getItemByPosition gives null, nothing is reported
        // and currentType stays the same.
        val position = mBinding?.viewPager?.currentItem ?: -1
        val cardType = mAdapter.getItemByPosition(position)
        // Only a change of type is reported. Swiping ROLE→CREATOR→ROLE gives two callbacks, but a
        // data change that leaves the same type on screen gives none.
        if (cardType != null && currentType != cardType) {
            currentType = cardType
            cardChangeListener?.onCardSelected(position, cardType)
        }
    }

    private fun observer() {
        viewModel?.userInfoViewVisibility?.let { liveData ->
            lifecycleOwner?.let { owner ->
                liveData.observe(owner, {
                    // A false value removes the ROLE card; a later true value does not add it
                    // back.
                    if (!it) {
                        mAdapter.removeView(ChatroomSwitchCardPagerAdapter.CardType.ROLE)
                    }
                })
            }
        }
    }

    private fun showIndicatorView(show: Boolean) {
        if (showIndicatorView != show) {
            if (show) {
                mBinding?.indicatorView?.visibility = View.VISIBLE
                mBinding?.indicatorView?.setCount(mAdapter.getCount())
                mBinding?.indicatorView?.setPosition(mBinding?.viewPager?.currentItem ?: 0)
            } else {
                mBinding?.indicatorView?.visibility = View.GONE
            }
            // Grow or shrink the view by the indicator's height
            var baseMargin = DisplayUtil.dp2px(context, 10f)
            // With a density of 3, 10dp is 30px, so showing the indicator adds 30px to the height
            // and hiding it takes 30px away.
            if (!show) {
                baseMargin = -baseMargin
            }
            layoutParams?.height = layoutParams.height + baseMargin
            // Assigning layoutParams again is what makes the view lay itself out with the new
            // height.
            layoutParams = layoutParams
            showIndicatorView = show
        }
    }

    fun getRoleInfoView(): ChatroomUserRoleInfoView? {
        return mAdapter.getRoleInfoView()
    }

    /**
     * Passes the type and the optional position on to the adapter; the new card is set up when the
     * adapter reports viewAdded.
     */
    fun insertView(type: ChatroomSwitchCardPagerAdapter.CardType, position: Int? = null) {
        mAdapter.insertView(type, position)
    }

    /**
     * onClick receives CLICK_BIND_ROLE from the role card, or the value the creator card reports.
     * onCardSelected fires each time the shown card type changes.
     */
    interface OnCardListener {
        fun onClick(clickType: Int)
        fun onCardSelected(position: Int, type: ChatroomSwitchCardPagerAdapter.CardType)
    }
}
