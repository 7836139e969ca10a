package com.netease.gl.serviceaccount.role.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.ActivityMessageHomeRoleSelectBinding
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult

/**
 * The message home's role picker (身份聊): the user's bound roles, each with the unread count that the caller counted
 * for it (keyed appKey + server + roleId); a role tapped becomes the current role (UInfoRepo.switchRole, as the
 * single-chat route switches before it opens a chat), "bind more" opens the game selection, a tap outside closes it.
 */
class MessageHomeRoleSelectActivity : GLActivity() {

    companion object {
        private const val EXTRA_UNREAD_MAP = "unread_map"

        @JvmStatic
        fun start(context: Context, map: MutableMap<String?, Int?>?) {
            val intent = Intent(context, MessageHomeRoleSelectActivity::class.java)
            intent.putExtra(EXTRA_UNREAD_MAP, HashMap(map ?: emptyMap()))
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMessageHomeRoleSelectBinding
    private val adapter = RoleAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_home_role_select)
        @Suppress("UNCHECKED_CAST")
        adapter.unreadMap = intent.getSerializableExtra(EXTRA_UNREAD_MAP) as? Map<String?, Int?> ?: emptyMap()
        binding.ivClose.setOnClickListener { finish() }
        binding.clkClose.setOnClickListener { finish() }
        binding.tvBindMore.setOnClickListener {
            SelectGameActivity.start(this)
            finish()
        }
        binding.rvRoleList.layoutManager = LinearLayoutManager(this)
        binding.rvRoleList.adapter = adapter
        loadRoles()
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    private fun loadRoles() {
        val repo = RepoHelper.getUInfoRepo() ?: return
        addDispose(repo.queryRoleRx(RepoHelper.getUid())
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                adapter.roles = it.specific ?: emptyList()
                adapter.notifyDataSetChanged()
            }, { it.printStackTrace() }))
    }

    private fun switchRole(role: RoleEntity) {
        val result = RepoHelper.getUInfoRepo()?.switchRole(role) ?: return
        result.observe(this, object : Observer<GLProtoResult> {
            override fun onChanged(t: GLProtoResult?) {
                result.removeObserver(this)
                if (t != null && t.isSuccess) {
                    finish()
                } else {
                    ToastUtil.showToast(this@MessageHomeRoleSelectActivity, t?.message ?: "")
                }
            }
        })
    }

    private inner class RoleAdapter : RecyclerView.Adapter<RoleHolder>() {
        var roles: List<RoleEntity> = emptyList()
        var unreadMap: Map<String?, Int?> = emptyMap()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RoleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_home_role_select, parent, false))

        override fun getItemCount() = roles.size

        override fun onBindViewHolder(holder: RoleHolder, position: Int) {
            val role = roles[position]
            GLImageLoader.build(holder.icon).displayAvatar(role.icon).into(holder.icon)
            holder.name.text = role.nick
            holder.server.text = role.serverName
            val unread = unreadMap[role.appKey + role.server + role.roleId] ?: 0
            holder.unread.text = unread.toString()
            holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { switchRole(role) }
        }
    }

    private class RoleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val name: TextView = view.findViewById(R.id.tv_name)
        val server: TextView = view.findViewById(R.id.tv_server)
        val unread: TextView = view.findViewById(R.id.tv_unread)
    }
}
