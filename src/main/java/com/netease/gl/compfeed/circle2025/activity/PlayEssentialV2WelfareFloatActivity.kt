package com.netease.gl.compfeed.circle2025.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.databinding.ActivityPlayEssentialV2WelfareFloatBinding
import com.netease.gl.compfeed.databinding.ItemPlayEssentialV2WelfareRewardFloatBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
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
 * 玩法精选 V2 福利的每日奖励浮层：按天列出奖励，已领的天数盖上已领图，今日奖励看视频后领取。
 */
class PlayEssentialV2WelfareFloatActivity : GLActivity() {

    companion object {
        private const val SPAN_COUNT = 4
        private const val KEY_ITEM_LIST = "itemList"
        private const val KEY_EXT = "ext"
        private const val KEY_SQUARE_ID = "squareId"
        private const val KEY_PAGE_ID = "pageId"

        @JvmStatic
        fun start(context: Context?, itemList: List<AppConfigEntity>?, ext: String?, squareId: String?, pageId: String?) {
            context ?: return
            val intent = Intent(context, PlayEssentialV2WelfareFloatActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_ITEM_LIST, ArrayList(itemList ?: emptyList()))
            intent.putExtra(KEY_EXT, ext)
            intent.putExtra(KEY_SQUARE_ID, squareId)
            intent.putExtra(KEY_PAGE_ID, pageId)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivityPlayEssentialV2WelfareFloatBinding
    lateinit var mAdapter: GiftRewardAdapter
    lateinit var viewModel: GameDetailViewModel
    private lateinit var welfare: DualColumnWelfareLogic

    var mSquareId: String? = null
    var mPageId: String? = null
    var mAppKey: String? = null
    var mRoleId: String? = null
    var mRolServer: String? = null
    var mGiftRewardBag: GiftRewardBag? = null

    private var headBackground: String? = null
    private var giftWillGetBackground: String? = null
    private var giftHaveGet: String? = null
    private var giftBackground: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_essential_v2_welfare_float)
        mSquareId = intent?.getStringExtra(KEY_SQUARE_ID)
        mPageId = intent?.getStringExtra(KEY_PAGE_ID)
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
            headBackground = json.optString(Util.d(""))
            giftWillGetBackground = json.optString(Util.d(""))
            giftHaveGet = json.optString(Util.d(""))
            giftBackground = json.optString(Util.d(""))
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
        if (!headBackground.isNullOrEmpty()) {
            GLImageLoader.build(mBinding.ivHeadBg).displayImage(headBackground)
                .setPlaceHolder(R.drawable.bg_transparent).into(mBinding.ivHeadBg)
        }
        mAdapter = GiftRewardAdapter(this)
        mAdapter.setDelegate(GiftRewardDelegate(mAdapter, this))
        itemList.forEach { mAdapter.add(mAdapter.TYPE_ITEM, it) }
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        mBinding.recyclerView.addItemDecoration(
            WelfareGridSpacingDecoration(SPAN_COUNT, DisplayUtil.dip2px(this, 8f), DisplayUtil.dip2px(this, 8f), this)
        )
        mBinding.recyclerView.adapter = mAdapter
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        welfare = DualColumnWelfareLogic(mSquareId)
        welfare.setRoleLd(viewModel.roleLd)
        welfare.appInfoLd().observe(this, Observer<GetAppInfoProto?> { onAppInfoResult(it) })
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

    /** 重新查询奖励进度 */
    fun refresh() {
        welfare.refresh()
    }

    fun loginOrBindRole(context: Context?, squareId: String?) {
        welfare.loginOrBindRole(context, squareId)
    }

    /** 领取奖励：成功时弹出奖励弹窗并刷新进度，之后把当前的奖励进度交给 [callback]。 */
    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        callback: (GiftRewardBag?) -> Unit
    ) {
        welfare.applyReward(rewardBagList, null, appKey, roleId, server,
            object : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
                override fun onResult(success: Boolean, result: Triple<String, List<RewardInfo>, List<IReward>>, requestCode: Int) {
                    if (success && !isFinishing) {
                        onAppliedReward(result.first, result.second)
                    }
                    callback(mGiftRewardBag)
                }
            })
    }

    private fun onAppliedReward(cdKey: String?, rewardList: List<RewardInfo>?) {
        refresh()
        if (!rewardList.isNullOrEmpty()) {
            val dialog = GiftRewardApplySuccess4ComponentWelfare(
                this,
                this,
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                mPageId,
                rewardList,
                null,
                mAppKey,
                cdKey = cdKey,
                squareId = mSquareId
            )
            dialog.setOnDismissListener(GiftRewardDismissListener(this))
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

    inner class GiftRewardHolder(private val binding: ItemPlayEssentialV2WelfareRewardFloatBinding) :
        BaseViewHolder<AppConfigEntity>(binding.root) {

        override fun onBindViewHolder(data: AppConfigEntity?, payloads: MutableList<Any>?) {
            binding.tvDay.text = data?.name
            GLImageLoader.build(binding.ivIcon).displayImage(data?.icon).into(binding.ivIcon)
            binding.vCover.setImageDrawable(null)
            binding.redDot.visibility = View.GONE
            val index = adapterPosition
            val bag = mGiftRewardBag
            val actual = bag?.actual ?: 0
            when {
                bag != null && index < actual -> {
                    // 已领取的天数
                    showImage(giftWillGetBackground, binding.vBg)
                    showImage(giftHaveGet, binding.vCover)
                    binding.llRoot.setOnClickListener(AlreadyDrawnClickListener(this))
                }
                index == actual && (bag == null || !bag.applied) -> {
                    // 今日可领取（未绑角色时引导登录或绑角）
                    showImage(giftWillGetBackground, binding.vBg)
                    binding.redDot.visibility = View.VISIBLE
                    binding.llRoot.setOnClickListener(WelfareClaimClickListener(this, this@PlayEssentialV2WelfareFloatActivity))
                }
                else -> {
                    showImage(giftBackground, binding.vBg)
                    binding.llRoot.setOnClickListener(null)
                }
            }
        }

        private fun showImage(url: String?, view: android.widget.ImageView) {
            GLImageLoader.build(view).displayImage(url).setPlaceHolder(R.drawable.bg_transparent).into(view)
        }
    }
}
