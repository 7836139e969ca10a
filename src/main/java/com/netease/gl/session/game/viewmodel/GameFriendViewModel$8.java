/*
 * One-shot observer that query attaches to the friend source. It keeps the entries whose nick
 * matches the search key according to SearchMatchHelper.isKeyMatch, posts the filtered list to
 * mQueryGameFriendData and detaches. A null list yields an empty result rather than none.
 */
package com.netease.gl.session.game.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.ArrayList;
import java.util.List;

public class GameFriendViewModel$8 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final String key;
    final LiveData liveData;

    GameFriendViewModel$8(GameFriendViewModel viewModel, String key, LiveData liveData) {
        this.viewModel = viewModel;
        this.key = key;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130271,
                new Class[]{Object.class}, void.class).isSupported) {
            // Untyped entry point; casts and forwards to the typed onChanged.
            onChanged((List) o);
        }
    }

    public void onChanged(List<ChatRoleEntity> all) {
        if (PatchProxy.proxy(new Object[]{all}, this, changeQuickRedirect, false, 130270,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        List<ChatRoleEntity> filtered = new ArrayList<>();
        if (all != null) {
            for (ChatRoleEntity entity : all) {
                if (SearchMatchHelper.isKeyMatch(entity.getNick(), key)) {
                    filtered.add(entity);
                }
            }
        }
        // Posted even when empty, so the search UI always gets an answer for the key.
        viewModel.mQueryGameFriendData.postValue(filtered);
        // Ends the observeForever registration made in query; queryGameFriendSource returns a new
        // LiveData per call, so nothing is left attached to it.
        liveData.removeObserver(this);
    }
}
