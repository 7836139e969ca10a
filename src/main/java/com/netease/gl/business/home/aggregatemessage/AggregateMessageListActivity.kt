package com.netease.gl.business.home.aggregatemessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.im.databinding.ActivityAggregateMessageListBinding
import com.netease.gl.service.base.base.ui.GLActivity
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 聚合会话列表：被聚合进来的会话，最新的在前；右上角清除全部未读。
 */
class AggregateMessageListActivity : GLActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AggregateMessageListActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val binding: ActivityAggregateMessageListBinding by lazy {
        ActivityAggregateMessageListBinding.inflate(LayoutInflater.from(this))
    }

    private val dataSource = AggregateMessageDataSource()

    private val adapter = AggregateMessageAdapter(mutableListOf())

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.flBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.cleanIv.setOnClickListener { runOnIo { dataSource.clearUnread() } }
        dataSource.getShowLd().observe(this) { list ->
            adapter.refreshItem(list.orEmpty())
            binding.loadingWidget.onStateChanged(if (list.isNullOrEmpty()) 4 else 1)
        }
        binding.loadingWidget.onStateChanged(2)
    }

    override fun onResume() {
        super.onResume()
        // The contacts are read from the database, off the main thread.
        runOnIo { dataSource.initData() }
    }

    private fun runOnIo(task: () -> Unit) {
        disposables.add(
            Completable.fromAction(task)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
