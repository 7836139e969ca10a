/*
 * Thin view model that forwards favourite-sticker add, delete and top requests, plus emoticon list
 * fetch and update, to the repository returned by getUserRepos().getUInfoRepo(). It keeps no
 * state; each method returns the repository's LiveData as is, so callers observe that for the
 * reply. Before forwarding, each method lets a Robust patch replace it via PatchProxy.
 */
package com.netease.gl.business.sticker.activity;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.share.sticker.model.StickerItem;

import java.util.List;

public class StickerManagerViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Application is passed straight to GLViewModel; nothing else is set up here.
     */
    public StickerManagerViewModel(Application application) {
        super(application);
    }

    public LiveData<AddFavEmojiProto> syncAdd(StickerItem stickerItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9982, new Class[]{StickerItem.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // No checks here: a null item is passed to the repository unchanged, and the repository
        // decides how the request is built.
        return getUserRepos().getUInfoRepo().addFavEmojiProto(stickerItem);
    }

    public LiveData<DelFavEmojiProto> syncDel(List<StickerItem> stickerItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItems}, this, changeQuickRedirect, false, 9983, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The whole list goes to the repository in one call; an empty or null list is not filtered
        // out here.
        return getUserRepos().getUInfoRepo().delFavEmojiProto(stickerItems);
    }

    public LiveData<TopFavEmojiProto> syncTop(List<StickerItem> stickerItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9984, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The parameter is a list despite its singular name; like syncDel, it is forwarded without
        // checks.
        return getUserRepos().getUInfoRepo().topFavEmojiProto(stickerItem);
    }

    public LiveData<GetEmoticonListProto> getEmoticonList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getUserRepos().getUInfoRepo().getEmoticonList();
    }

    /**
     * eids are handed over as given, with their order and duplicates unchanged.
     */
    public LiveData<UpdateEmoticonListProto> updateEmoticonList(List<String> eids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eids}, this, changeQuickRedirect, false, 9986, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getUserRepos().getUInfoRepo().updateEmoticonList(eids);
    }
}
