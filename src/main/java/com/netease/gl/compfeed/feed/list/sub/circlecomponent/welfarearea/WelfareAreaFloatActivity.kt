package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.databinding.ActivityWelfareAreaFloatBinding
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardFloatBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * 福利区月签到奖励的浮层：按天列出奖励，已领、今日可领、明日与之后的天数各自显示；今日奖励看视频后领取。
 */
class WelfareAreaFloatActivity : GLActivity() {

    companion object {
        private const val SPAN_COUNT = 4
        private const val KEY_ITEM_LIST = "itemList"
        private const val KEY_EXT = "ext"
        private const val KEY_PARENT_EXT = "parentExt"
        private const val KEY_SQUARE_ID = "squareId"
        private const val KEY_PAGE_ID = "pageId"
        private const val KEY_RED_BOOK = "redBook"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context?,
            itemList: List<AppConfigEntity>?,
            ext: String?,
            parentExt: String?,
            squareId: String?,
            pageId: String?,
            redBook: Boolean = false
        ) {
            context ?: return
            val intent = Intent(context, WelfareAreaFloatActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_ITEM_LIST, ArrayList(itemList ?: emptyList()))
            intent.putExtra(KEY_EXT, ext)
            intent.putExtra(KEY_PARENT_EXT, parentExt)
            intent.putExtra(KEY_SQUARE_ID, squareId)
            intent.putExtra(KEY_PAGE_ID, pageId)
            intent.putExtra(KEY_RED_BOOK, redBook)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivityWelfareAreaFloatBinding
    lateinit var mAdapter: GiftRewardAdapter
    lateinit var viewModel: GameDetailViewModel
    private lateinit var welfare: DualColumnWelfareLogic

    var mSquareId: String? = null
    var mPageId: String? = null
    var mAppKey: String? = null
    var mRoleId: String? = null
    var mRolServer: String? = null
    var mGiftRewardBag: GiftRewardBag? = null
    private var mParentExt: String? = null
    private var mRedBook = false

    private var titlePhoto: String? = null
    private var headBackground: String? = null
    private var giftWillGetBackground: String? = null
    private var giftHaveGet: String? = null
    private var giftBackground: String? = null
    private var tomorrowIcon: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_welfare_area_float)
        mSquareId = intent?.getStringExtra(KEY_SQUARE_ID)
        mPageId = intent?.getStringExtra(KEY_PAGE_ID)
        mParentExt = intent?.getStringExtra(KEY_PARENT_EXT)
        mRedBook = intent?.getBooleanExtra(KEY_RED_BOOK, false) ?: false
        intent?.getStringExtra(KEY_EXT)?.let { parseExt(it) }
        val itemList: List<AppConfigEntity> = intent?.getParcelableArrayListExtra<AppConfigEntity>(KEY_ITEM_LIST) ?: emptyList()
        if (itemList.isEmpty()) {
            finish()
            return
        }
        initView(itemList)
        initViewModel()
    }

    private fun parseExt(data: String) {
        try {
            val json = JSONObject(data)
            titlePhoto = json.optString(Util.d(""))
            headBackground = json.optString(Util.d(""))
            giftWillGetBackground = json.optString(Util.d(""))
            giftHaveGet = json.optString(Util.d(""))
            giftBackground = json.optString(Util.d(""))
            tomorrowIcon = json.optString(Util.d(""))
        } catch (ignore: Exception) {
        }
    }

    private fun initView(itemList: List<AppConfigEntity>) {
        mBinding.vMask.setOnClickListener { finish() }
        mBinding.ivClose.setOnClickListener { finish() }
        LightDialogDragHelper(mBinding.toolbar, mBinding.root)
            .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
        if (titlePhoto.isNullOrEmpty()) {
            mBinding.ivTitle.visibility = View.GONE
            mBinding.tvTitle.visibility = View.VISIBLE
        } else {
            mBinding.tvTitle.visibility = View.GONE
            mBinding.ivTitle.visibility = View.VISIBLE
            GLImageLoader.build(mBinding.ivTitle).displayImage(titlePhoto).into(mBinding.ivTitle)
        }
        if (!mRedBook && !headBackground.isNullOrEmpty()) {
            GLImageLoader.build(mBinding.ivHeadBg).displayImage(headBackground)
                .setPlaceHolder(R.drawable.bg_transparent).into(mBinding.ivHeadBg)
        }

        mAdapter = GiftRewardAdapter(this)
        mAdapter.setDelegate(GiftRewardAdapterDelegate(mAdapter, this))
        itemList.forEach { mAdapter.add(mAdapter.TYPE_ITEM, it) }
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        mBinding.recyclerView.addItemDecoration(
            WelfareAreaItemDecoration(SPAN_COUNT, DisplayUtil.dip2px(this, 8f), this)
        )
        mBinding.recyclerView.adapter = mAdapter
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        welfare = DualColumnWelfareLogic(mSquareId)
        welfare.setRoleLd(viewModel.roleLd)
        welfare.appInfoLd().observe(this, LiveDataObserverWrapper<GetAppInfoProto?> { onAppInfoResult(it) })
        viewModel.checkUserBindRole(null, mSquareId)
    }

    private fun onAppInfoResult(proto: GetAppInfoProto?) {
        if (proto != null && proto.result.isSuccess) {
            mAppKey = proto.appKey
            mRoleId = proto.roleId
            mRolServer = proto.server
            mGiftRewardBag = proto.monthDailyRewardBag
        } else {
            mGiftRewardBag = null
        }
        mAdapter.notifyDataSetChanged()
    }

    /** 重新查询奖励进度；[reloadRole] 为 true 时先重新读取绑定的角色。 */
    fun refresh(reloadRole: Boolean) {
        if (reloadRole) {
            viewModel.checkUserBindRole(null, mSquareId)
        } else {
            welfare.refresh()
        }
    }

    fun loginOrBindRole(context: Context?, squareId: String?) {
        welfare.loginOrBindRole(context, squareId)
    }

    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        callback: SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>>
    ) {
        welfare.applyReward(rewardBagList, null, appKey, roleId, server, callback)
    }

    /** 领奖成功：刷新进度并弹出奖励弹窗，弹窗关闭后通知福利区刷新。 */
    fun onAppliedReward(cdKey: String?, rewardList: List<RewardInfo>?) {
        refresh(false)
        if (!rewardList.isNullOrEmpty()) {
            val dialog = com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare(
                this,
                this,
                com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                mPageId,
                rewardList,
                mParentExt,
                mAppKey,
                cdKey = cdKey,
                squareId = mSquareId
            )
            dialog.setOnDismissListener(AppliedRewardDismissListener(this))
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::welfare.isInitialized) {
            welfare.onDestroy()
        }
    }

    class GiftRewardAdapter(val context: Context) : AdvancedAdapter() {
        val TYPE_ITEM = 1
    }

    inner class GiftRewardHolder(private val binding: ItemWelfareAreaRewardFloatBinding) :
        BaseViewHolder<AppConfigEntity>(binding.root) {

        override fun onBindViewHolder(data: AppConfigEntity?, payloads: MutableList<Any>?) {
            binding.tvDay.text = data?.name
            GLImageLoader.build(binding.ivIcon).displayImage(data?.icon).into(binding.ivIcon)
            binding.vCover.setImageDrawable(null)
            binding.ivNext.visibility = View.GONE
            binding.redDot.visibility = View.GONE
            val index = adapterPosition
            val bag = mGiftRewardBag
            val actual = bag?.actual ?: 0
            when {
                bag != null && index < actual -> {
                    // 已领取的天数
                    showImage(giftWillGetBackground, binding.vBg)
                    showImage(giftHaveGet, binding.vCover)
                    binding.llRoot.setOnClickListener(WelfareAlreadyDrawnClickListener(this))
                }
                index == actual && (bag == null || !bag.applied) -> {
                    // 今日可领取（未绑角色时引导登录或绑角）
                    showImage(giftWillGetBackground, binding.vBg)
                    binding.redDot.visibility = View.VISIBLE
                    binding.llRoot.setOnClickListener(GiftRewardVideoClickListener(this, this@WelfareAreaFloatActivity))
                }
                index == actual -> {
                    // 今日已领取，展示明日图标
                    showImage(giftBackground, binding.vBg)
                    showImage(tomorrowIcon, binding.ivNext)
                    binding.ivNext.visibility = View.VISIBLE
                    binding.llRoot.setOnClickListener(GiftRewardNoopClickListener)
                }
                else -> {
                    showImage(giftBackground, binding.vBg)
                    binding.llRoot.setOnClickListener(GiftRewardNoopClickListener)
                }
            }
        }

        private fun showImage(url: String?, view: android.widget.ImageView) {
            GLImageLoader.build(view).displayImage(url).setPlaceHolder(R.drawable.bg_transparent).into(view)
        }
    }
}
