/*
 * Runs on the disk IO executor for randomGameFriendAsync to build a display order of game friends.
 * It splits the list with groupGameFriends, fills up to targetSize leading entries from the first
 * group (topped up at random from the second) and posts the result to the exposed LiveData.
 * postValue is needed because run is off the main thread.
 */
package com.netease.gl.session.game.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.ArrayList;
import java.util.List;

public class GameFriendViewModel$10 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final List gameFriends;
    final int targetSize;
    final MutableLiveData exposed;

    GameFriendViewModel$10(GameFriendViewModel viewModel, List gameFriends, int targetSize, MutableLiveData exposed) {
        this.viewModel = viewModel;
        this.gameFriends = gameFriends;
        this.targetSize = targetSize;
        this.exposed = exposed;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130255,
                new Class[0], void.class).isSupported) {
            return;
        }
        Pair<List<ChatRoleEntity>, List<ChatRoleEntity>> pair = viewModel.groupGameFriends(gameFriends);
        int requestRecentSize = pair.first.size();
        // Example: targetSize 5 with 2 entries in pair.first keeps both, adds 3 random picks from
        // pair.second, then combine appends the rest of pair.second after them.
        if (requestRecentSize < targetSize) {
            List<ChatRoleEntity> recentContact = new ArrayList<>();
            recentContact.addAll(pair.first);
            recentContact.addAll(viewModel.random(pair.second, targetSize - requestRecentSize));
            exposed.postValue(viewModel.combine(pair.second, recentContact));
        } else {
            // With at least targetSize entries in pair.first, targetSize of them are drawn at
            // random and the rest of pair.first follows; pair.second is then appended without a
            // duplicate check.
            List<ChatRoleEntity> recentContact = viewModel.combine(pair.first, viewModel.random(pair.first, targetSize));
            if (pair.second != null && !pair.second.isEmpty()) {
                recentContact.addAll(pair.second);
            }
            exposed.postValue(recentContact);
        }
    }
}
