/*
 * Builds the list of theme skins offered for a square, marks one as in use and publishes it
 * through skins. getSkins reads the skin config and appends the default skin. It then queries the
 * chatroom repo for the member profile, whose value picks the in-use skin; otherwise the first
 * entry is marked. setSelectedSkin writes a choice to the repo and reports the outcome through a
 * new LiveData on each call.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.business.chatroom.adapter.ThemeSkinEntity
import com.netease.gl.business.home.utils.ChannelThemeSkinHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

class ChatroomThemeSkinViewModel(application: Application) : GLViewModel(application) {
    private val _skins = MutableLiveData<List<ThemeSkinEntity>>()
    val skins = _skins as LiveData<List<ThemeSkinEntity>>

    fun getSkins(serverId: String, squareId: String) {
        // Config entries without an id are dropped; a null config gives null, which the empty
        // check below handles like an empty list.
        val skins = ChannelThemeSkinHelper.getSkinConfig(squareId)
            ?.mapNotNull {
                it.id?.let { _ ->
                    ThemeSkinEntity(it, false)
                }
            }?.toMutableList()
        // With no configured skins, the list holds only the default skin, already marked in use,
        // and the repo is not queried.
        if (skins.isNullOrEmpty()) {
            val default = getDefaultSkin(true)
            _skins.postValue(listOf(default))
            return
        }
        // The default skin goes last, so the firstOrNull fallbacks below mark the first configured
        // skin, not the default.
        skins.add(getDefaultSkin(false))
        val repo = RepoHelper.getChatroomRepo()
        if (repo == null) {
            skins.firstOrNull()?.isInUse = true
            _skins.postValue(skins)
            return
        }
        addDispose(
            repo.queryMemberProfile(serverId, Util.d(""), Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<ChatroomMemberProfile> {
                    // The skin stored in the member profile is marked in use, otherwise the first one
                    if (it != null && TextUtils.equals(it.targetId, serverId)) {
                        val selected = it.value
                        // The profile value is matched against skin ids; on a match the skin is
                        // also stored through ChannelThemeSkinHelper for this serverId.
                        val selectedEntity = skins.firstOrNull { n -> TextUtils.equals(n.entity.id, selected) }
                        if (selectedEntity != null) {
                            selectedEntity.isInUse = true
                            ChannelThemeSkinHelper.setSelectedSkin(serverId, selectedEntity.entity)
                        } else {
                            skins.firstOrNull()?.isInUse = true
                        }
                    } else {
                        skins.firstOrNull()?.isInUse = true
                    }

                    _skins.postValue(skins)
                }, Consumer<Throwable> {
                    // On a query error the list is still posted, with the first skin in use.
                    skins.firstOrNull()?.isInUse = true
                    _skins.postValue(skins)
                })
        )
    }

    fun setSelectedSkin(serverId: String, selectedId: String): LiveData<Boolean> {
        // Only the subscribe callbacks post to this LiveData, so with a null repo it gets no
        // value.
        val selectSuccess = MutableLiveData<Boolean>()
        val repo = RepoHelper.getChatroomRepo()
        addDispose(
            repo
                ?.setChatroomMemberProfile(Util.d(""), serverId, Util.d(""), selectedId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer<GLProtoResult?> {
                    // A null result and a non-success result both post false.
                    if (it?.isSuccess == true) {
                        selectSuccess.postValue(true)
                    } else {
                        selectSuccess.postValue(false)
                    }
                }, Consumer<Throwable> {
                    selectSuccess.postValue(false)
                })
        )
        return selectSuccess
    }

    private fun getDefaultSkin(inUse: Boolean) =
        ThemeSkinEntity(GlSkinEntity.defaultSkin, inUse)
}
