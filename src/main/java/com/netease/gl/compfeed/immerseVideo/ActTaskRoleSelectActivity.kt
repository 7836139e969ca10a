/*
 * Shows a bottom-sheet style screen where the user picks one of their bound game roles and submits
 * it through ImmerseTaskViewModel, optionally showing a row of prize icons and names. Starting
 * from intent extras, it either loads the roles for a known app key and game name directly, or
 * first resolves the game from a square id and then loads its roles. The role list, the single
 * selectRole and the confirm button's behaviour all change together in the roleListLd observer and
 * updateView. A successful bind finishes with RESULT_OK and echoes the launching extras back, and
 * the companion builders create every launch intent.
 */
package com.netease.gl.compfeed.immerseVideo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityActTaskGameRoleSelectBinding
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.xcrash.Util

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class ActTaskRoleSelectActivity : GLActivity() {

    /**
     * Page-log parameters created by buildPageInfo and later filled in by updatePageParam once the
     * app key is known.
     */
    class ActRoleSelectParam: Param(Util.d("")) {
        var appKey: String? = Util.d("")

        var task_id: String? = Util.d("")

        /**
         * Filled by updatePageParam with the prize ids of every shown prize joined into one
         * string; reward_type and reward_name are filled the same way.
         */
        var reward_id = ""

        var reward_type = ""

        var reward_name = ""

        var sub_source: String = Util.d("")

    }

    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var binding: ActivityActTaskGameRoleSelectBinding
    private var taskId: String? = null
    /**
     * A single adapter instance, so the item decoration and updateView can read its item count and
     * data list.
     */
    private val adapter = RoleAdapter()

    private val actId: String by lazy { intent?.getStringExtra(Util.d("")) ?: "" }

    /**
     * The role the user already has bound, if the launcher passed one; onSwitchRole compares
     * against it to skip a needless bind.
     */
    private val currentRole: RoleEntity? by lazy {
        intent?.getSerializableExtra(Util.d("")) as RoleEntity?
    }
    private val squareId: String by lazy {
        intent?.getStringExtra(Util.d("")) ?: ""
    }

    private var gameName: String = ""
    private var appKey: String? = null
    /**
     * Role currently checked in the list; starts as currentRole and otherwise defaults to the
     * first loaded role.
     */
    private var selectRole: RoleEntity? = null
    /**
     * Prizes to advertise; when non-empty, the title and confirm text change, the tip row is shown
     * and the prize ids, types and names are logged.
     */
    private var showPrizeInfoList: List<PrizeInfo>?= null

    private val gameTaskListViewModel: ImmerseTaskViewModel by lazy {
        ViewModelProvider(this)[ImmerseTaskViewModel::class.java]
    }

    override fun getStatusBarColor() = R.color.transparent

    /**
     * initData must run before initView and initViewModel, because both read gameName, appKey and
     * showPrizeInfoList from the fields it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_act_task_game_role_select)
        initData()
        initView()
        initViewModel()

    }

    private fun initData() {
        gameName = intent?.getStringExtra(Util.d("")) ?: ""
        appKey = intent?.getStringExtra(Util.d("")) ?: ""
        selectRole = currentRole
        showPrizeInfoList = intent?.getSerializableExtra(Util.d("")) as ArrayList<PrizeInfo>?
        taskId = intent?.getStringExtra(Util.d(""))
    }


    /**
     * Logs each time the window regains focus, so it can fire again after returning from the
     * bind-more screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            ImmerseVideoLogHelper.expVideoPushHalfAutoBind(PageUtils.findPageId(this))
    }

    private fun initView() {
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        binding.rvRoleList.adapter = adapter
        // Adds 8dp below every row except the last, so with three rows only the first two get a
        // gap.
        binding.rvRoleList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) != adapter.itemCount - 1) {
                    outRect.bottom = DisplayUtil.dip2px(this@ActTaskRoleSelectActivity, 8f)
                }
            }
        })
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Tapping the outer area outside the content also dismisses the screen, like the close
        // icon.
        binding.vOuter.setOnClickListener {
            finish()
        }
        binding.tvBindMore.setOnClickListener {
            onClickBindMore()
            ImmerseVideoLogHelper.clkVideoPushHalfAutoBind(PageUtils.findPageId(this))
        }

        // This listener is replaced in updateView once roles load, so it only applies until the
        // first list arrives.
        binding.tvConfirm.setOnClickListener {
            onSwitchRole()
            ImmerseVideoLogHelper.clkVideoPushHalfAutoBind(PageUtils.findPageId(this))
        }
        if (gameName.isNotEmpty()) {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = Util.d("") + gameName
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }

        if (!showPrizeInfoList.isNullOrEmpty()) {
            binding.tvConfirm.text = Util.d("")
            binding.tvTitle.text = Util.d("")
            showPrizeTipView()
        } else {
            binding.tvPrizeTip.visibility = View.GONE
        }
    }

    /**
     * Only one load path starts. If both appKey and gameName are present, roles load straight
     * away. Otherwise a non-empty squareId loads game info first, and that observer fills appKey
     * and gameName and then loads roles. With neither, no request is made.
     */
    private fun initViewModel() {
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(gameName)) {
            gameTaskListViewModel.loadUserBindRole(appKey)
            updatePageParam(appKey)
        } else if (!TextUtils.isEmpty(squareId)) {
            gameTaskListViewModel.loadGameInfo(squareId)
        }

        gameTaskListViewModel.getGameInfoLd().observe(this) { game: AppInfoEntity ->
            gameName = game.appName ?: ""
            appKey = game.appKey
            gameTaskListViewModel.loadUserBindRole(appKey)
            updatePageParam(appKey)
        }
        // A preselected role is kept; otherwise the first role received becomes the selection, so
        // confirm works without a tap. The adapter is rebuilt from scratch on every emission,
        // including reloads after binding more roles.
        gameTaskListViewModel.roleListLd.observe(this) { roles: List<RoleEntity?> ->
            if (selectRole == null) {
                if (roles.isNotEmpty()) {
                    selectRole = roles[0]
                }
            }
            adapter.clear()
            roles.forEach {
                adapter.add(0, it)
            }
            adapter.notifyDataSetChanged()
            updateView()
        }
    }

    private fun onClickBindMore() {
        // GO_BIND_ROLE is the request code that onActivityResult checks before reloading the role
        // list.
        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(this, appKey, Util.d(""), GO_BIND_ROLE)
    }

    @SuppressLint("CheckResult")
    private fun onSwitchRole() {
        // Without any selection, a toast is shown and the screen stays open.
        val role = selectRole ?: run {
            ToastUtil.showToast(this, Util.d(""))
            return
        }
        // Choosing the role that is already bound, or one lacking nick, roleId or server, closes
        // the screen without a request or a result.
        if (role.roleId == currentRole?.roleId || role.nick == null || role.roleId == null || role.server == null) {
            finish()
            return
        }

        gameTaskListViewModel.bindRoleProtoLd.observe(this) {
            if (it.result.isSuccess) {
                val intent = Intent()
                // Copies the extras this screen was launched with, including any extraBundle from
                // startForResult, into the result so the caller gets its own context back.
                val bundle = this.intent.extras
                if (bundle != null && !bundle.isEmpty) {
                    intent.putExtras(bundle)
                }
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Uses the server message when present, otherwise the generic server_busy string.
                val tips = if (!TextUtils.isEmpty(it.result.message)) {it.result.message} else getString(R.string.server_busy)
                ToastUtil.showToast(this, tips)
            }
        }
        gameTaskListViewModel.actBindRole(squareId, appKey, role)
    }

    /**
     * Reloads bound roles when the bind flow returns OK, so newly bound roles appear without
     * reopening.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_BIND_ROLE && resultCode == RESULT_OK) {
            gameTaskListViewModel.loadUserBindRole(appKey)
        }
    }

    /**
     * With no roles, the confirm button is rewired to open the bind flow and the separate
     * bind-more link is hidden. With roles, it submits the selection, and more than two roles fix
     * the content height at 248dp so the list scrolls instead of growing.
     */
    fun updateView() {
        if (adapter.dataList.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.tvBindMore.visibility = View.INVISIBLE
            binding.tvConfirm.text = Util.d("")
            binding.tvConfirm.setOnClickListener {
                onClickBindMore()
                ImmerseVideoLogHelper.clkVideoPushHalfAutoBind(PageUtils.findPageId(this))
            }
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.tvBindMore.visibility = View.VISIBLE
            binding.tvConfirm.text = Util.d("")
            binding.tvConfirm.setOnClickListener {
                onSwitchRole()
                ImmerseVideoLogHelper.clkVideoPushHalfAutoBind(PageUtils.findPageId(this))
            }
            if (adapter.dataList.size > 2) {
                val layoutParams = binding.flContent.layoutParams
                layoutParams.height = DisplayUtil.dip2px(this, 248f)
                binding.flContent.layoutParams = layoutParams
            }
        }
    }

    /**
     * Only acts when the page param is an ActRoleSelectParam, which buildPageInfo guarantees for
     * this activity. sub_source is set only when both a task id and a prize list were passed,
     * which happens via the first start overload.
     */
    private fun updatePageParam(appKey: String?) {
        (singlePageInfo.param as? ActRoleSelectParam)?.let { param ->
            param.appKey = appKey
            if (taskId != null) {
                param.task_id = taskId
            }
            showPrizeInfoList?.let { list ->
                param.reward_id = list.map { it.prizeId }.joinToString(Util.d(""))
                param.reward_type = list.map { it.prizeType }.joinToString(Util.d(""))
                param.reward_name = list.map { it.name }.joinToString(Util.d(""))
            }
            if (taskId != null && showPrizeInfoList != null) {
                param.sub_source = Util.d("")
            }
        }
    }

    inner class RoleAdapter : AdvancedAdapter() {
        init {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup?, type: Int): BaseViewHolder<*> {
                    val view = LayoutInflater.from(parent?.context)
                        .inflate(
                            R.layout.item_chatroom_role_select,
                            parent,
                            false
                        )
                    return RoleHolder(view)
                }
            }
        }
    }

    /**
     * Binds one role row; the check mark reflects selectRole of the outer activity, which makes
     * this an inner class.
     */
    inner class RoleHolder(view: View) : BaseViewHolder<RoleEntity>(view) {
        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null
        private var tvContent: TextView? = null
        private var ivChecked: ImageView? = null

        override fun findViews() {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvContent = itemView.findViewById(R.id.tv_content)
            ivChecked = itemView.findViewById(R.id.iv_checked)
        }

        override fun onBindViewHolder(data: RoleEntity, payloads: MutableList<Any>) {
            val adapter = adapter as? RoleAdapter
            tvName?.text = data.nick
            tvContent?.text = Sdks.serviceUserSdk.gameUtil().getRoleStringServerAndLevel(
                data
            )
            GLImageLoader.build(ivAvatar)
                .displayAvatar(data.icon)
                .into(ivAvatar)
            ivChecked?.visibility =
                if (data.roleId.isNullOrEmpty() || data.roleId != selectRole?.roleId) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Every row is redrawn after a tap so the previously checked row loses its mark.
            itemView.setOnClickListener {
                selectRole = data
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the tip text by concatenating each prize's icon and name, then swaps matching icon
     * substrings for image spans loaded asynchronously.
     */
    fun showPrizeTipView(){
        var content = ""
        showPrizeInfoList?.forEach { prizeInfo ->
            content += "" + prizeInfo.icon + "" + prizeInfo.name
        }
        binding.tvPrizeTip.run {
            visibility = View.VISIBLE
            isSelected = true
            val builder = SpannableString(content)
            val mPattern: Pattern = Pattern.compile(Util.d(""))
            val mMatcher: Matcher = mPattern.matcher(content)
            while(mMatcher.find()){
                val regex = mMatcher.group()
                // Only matches containing this marker are treated as icon references; other
                // matches stay as plain text.
                if(regex.contains(Util.d(""))){
                    // strip the first and last character around the icon url
                    val title = "${regex.substring(1, regex.length - 1)}"
                    // Icons are scaled to 16dp; the callback invalidates the tip view so it
                    // redraws once the image arrives.
                    val drawable = URLImageParser(this@ActTaskRoleSelectActivity, DisplayUtil.dip2px(this@ActTaskRoleSelectActivity, 16f)) {
                        binding.tvPrizeTip.invalidate()
                    }.getDrawable(title)
                    // The span covers the whole match, so the bracketing characters removed from
                    // title are also hidden from view.
                    builder.setSpan(CenteredImageSpan(drawable), mMatcher.start(), mMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            text = builder
            requestFocus()
        }
    }

    /**
     * Supplies the param object that updatePageParam later casts and fills.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(ActRoleSelectParam())
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_APP_KEY = ""
        private const val EXTRA_GAME_NAME = ""
        private const val EXTRA_CURRENT_ROLE = ""
        private const val EXTRA_IMMERSE_ACT_ID = ""
        private const val EXTRA_SHOW_PRIZE_TIP = ""
        private const val EXTRA_TASK_ID = ""
        /**
         * Request code shared by onClickBindMore and onActivityResult.
         */
        const val GO_BIND_ROLE = 1911

        /**
         * Launch used with a task and prize list: it sets no app key or game name, so
         * initViewModel goes through the squareId path. A null context is ignored.
         */
        @JvmStatic
        fun start(
            context: Context?,
            actId: String?,
            squareId : String?,
            showPrize: ArrayList<PrizeInfo>,
            taskId : String?
        ) {
            if (context == null)
                return
            val intent = requireIntent(context, null, null, actId, squareId,null,null)
            intent.putExtra(Util.d(""), taskId);
            intent.putExtra(Util.d(""), showPrize)
            // A non-Activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Builds its intent directly rather than through requireIntent, and unlike the other start
         * overloads it takes a non-null context.
         */
        @JvmStatic
        fun start(
            context: Context,
            appKey: String?,
            gameName: String?,
            actId: String,
            role: RoleEntity?,
            squareId: String?
        ) {
            val intent = Intent(context, ActTaskRoleSelectActivity::class.java)
            intent.putExtra(Util.d(""), appKey)
            intent.putExtra(Util.d(""), role)
            intent.putExtra(Util.d(""), actId)
            intent.putExtra(Util.d(""), gameName)
            intent.putExtra(Util.d(""), squareId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(
            context: Context?,
            appKey: String?,
            gameName: String?,
            actId: String?,
            squareId : String?
        ) {
            if (context == null)
                return
            context.startActivity(requireIntent(context, appKey, gameName, actId, squareId, null, null))
        }

        /**
         * Does nothing if the fragment has no context, for example when it is detached, so no
         * result will arrive.
         */
        fun startForResult(
            fragment: Fragment,
            appKey: String?,
            gameName: String?,
            actId: String?,
            squareId : String?,
            extraBundle: Bundle,
            requestCode: Int
        ) {
            fragment.context
                ?.let {
                    fragment.startActivityForResult(
                        requireIntent(
                            it,
                            appKey,
                            gameName,
                            actId,
                            squareId,
                            null,
                            extraBundle
                        ), requestCode
                    )
                }
        }

        @JvmStatic
        fun startForResult(
            fragment: Fragment,
            appKey: String?,
            gameName: String?,
            actId: String?,
            role: RoleEntity?,
            squareId : String?,
            requestCode: Int,
        ) {
            fragment.context
                ?.let {
                    fragment.startActivityForResult(
                        requireIntent(
                            it,
                            appKey,
                            gameName,
                            actId,
                            squareId,
                            role,
                            null
                        ), requestCode
                    )
                }
        }

        /**
         * Role and extraBundle are added only when non-null. Bundle keys are merged last, so a key
         * in extraBundle replaces an extra of the same name set above.
         */
        fun requireIntent(
            context: Context,
            appKey: String?,
            gameName: String?,
            actId: String?,
            squareId: String?,
            role: RoleEntity?,
            extraBundle: Bundle?
        ) = Intent(context, ActTaskRoleSelectActivity::class.java)
            .apply {
                putExtra(Util.d(""), appKey)
                putExtra(Util.d(""), actId)
                putExtra(Util.d(""), gameName)
                putExtra(Util.d(""), squareId)
                role?.let { putExtra(Util.d(""), role) }
                extraBundle?.let { putExtras(extraBundle) }
            }
    }
}
