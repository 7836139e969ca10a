/*
 * Shows a chatroom profile settings screen built from a view binding. start() launches it, and
 * onCreate inflates the binding before initView wires the toolbar and the avatar, name and
 * description rows.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.im.databinding.ActivityChatroomProfileSettingBinding
import com.netease.gl.service.base.base.ui.GLActivity

class ChatroomProfileSettingActivity : GLActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras, so the screen takes no input.
            context.startActivity(
                Intent(
                    context, ChatroomProfileSettingActivity::class.java
                )
            )
        }
    }

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChatroomProfileSettingBinding

    // Sets up the binding and calls initView().
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatroomProfileSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow the binding assignment, since initView reads it.
        initView()
    }

    private fun initView() {
        // The toolbar's navigation icon closes the screen.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // These rows have no action yet.
        binding.clChatroomAvatar.setOnClickListener {
        }

        binding.clChatroomName.setOnClickListener {
        }

        binding.clChatroomDescription.setOnClickListener {
        }


    }
}
