package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.GameCircleRankNavOption
import com.netease.gl.compfeed.databinding.FragmentGameCircleRankListBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceuser.proto.model.RankUserEntity
import io.reactivex.disposables.Disposable

/**
 * A game circle's influence ranking of users, with a weekly and an overall tab over the ranked
 * list; a tap opens the user's home page. It is opened from the circle's rank entry (a config
 * whose parent is the square) or from a rank link (a nav option with the square, the ranking type
 * and the period).
 */
class GameCircleRankListFragment : GLFragment() {

    private var binding: FragmentGameCircleRankListBinding? = null
    private val adapter = RankUserAdapter()
    private var rankingDisposable: Disposable? = null

    private val config: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>(EXTRA_CONFIG) }
    private val navOption: GameCircleRankNavOption? by lazy {
        arguments?.getSerializable(EXTRA_NAV_OPTION) as? GameCircleRankNavOption
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGameCircleRankListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val weekly = navOption?.isWeekly == true
        binding.tabLayout.setupWithTexts(
            listOf(getString(R.string.game_circle_rank_weekly), getString(R.string.game_circle_rank_total)),
            if (weekly) 0 else 1
        )
        binding.tabLayout.setOnTabSelectedListener { tab -> loadRanking(tab.position == 0) }
        loadRanking(weekly)
    }

    override fun onDestroyView() {
        rankingDisposable?.dispose()
        rankingDisposable = null
        binding = null
        super.onDestroyView()
    }

    /** A newer request replaces the one still running, so a slow answer never overwrites a tab. */
    private fun loadRanking(weekly: Boolean) {
        rankingDisposable?.dispose()
        val repo = RepoHelper.getDiscoveryRepo()
        if (repo == null) {
            adapter.submit(emptyList())
            return
        }
        val squareId = navOption?.squareId ?: config?.parentId
        rankingDisposable = repo.getRankingUserList(weekly, navOption?.rankingType, squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                adapter.submit(if (result.isSuccess) result.data?.rankUserEntityList.orEmpty() else emptyList())
            }, {
                adapter.submit(emptyList())
            })
    }

    private class RankUserAdapter : RecyclerView.Adapter<RankUserHolder>() {
        private val users = ArrayList<RankUserEntity>()

        fun submit(list: List<RankUserEntity>) {
            users.clear()
            users.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankUserHolder =
            RankUserHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_circle_rank_user, parent, false))

        override fun onBindViewHolder(holder: RankUserHolder, position: Int) {
            holder.bind(position + 1, users[position])
        }

        override fun getItemCount(): Int = users.size
    }

    private class RankUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvRank: TextView = itemView.findViewById(R.id.tv_rank_no)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_rank_avatar)
        private val tvNick: TextView = itemView.findViewById(R.id.tv_rank_nick)
        private val tvInfluence: TextView = itemView.findViewById(R.id.tv_rank_influence)

        fun bind(rank: Int, user: RankUserEntity) {
            val info = user.userInfoEntity
            tvRank.text = rank.toString()
            tvNick.text = info?.nick
            tvInfluence.text = user.rankingInfo?.influence?.toString().orEmpty()
            GLImageLoader.build(ivAvatar).displayAvatar(info?.icon).into(ivAvatar)
            itemView.setOnClickListener {
                val uid = info?.uid ?: return@setOnClickListener
                HomePageActivity.start(itemView.context, uid)
            }
        }
    }

    companion object {
        private const val EXTRA_CONFIG = "extra_config"
        private const val EXTRA_NAV_OPTION = "extra_nav_option"

        @JvmStatic
        fun newInstance(config: AppConfigEntity?, option: GameCircleRankNavOption?): GameCircleRankListFragment {
            return GameCircleRankListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIG, config)
                    putSerializable(EXTRA_NAV_OPTION, option)
                }
            }
        }
    }
}
