/*
 * Supplies the voice-room home screen with room recommendations, room search, user-to-room lookup
 * and a page of social relations. Each request is forwarded to a repository after a PatchProxy
 * check, and a supported proxy result replaces the forwarded call. Room queries go to the
 * VoiceRoomRepoImp from VoiceRoomRepoHelper and return MutableLiveData to observe. The social page
 * instead goes through getUInfoRepo from DefaultViewModel and returns an Observable.
 */
package com.netease.gl.service.nertc.ui.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoImp;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenertc.repo.VoiceRoomRepo;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class VoiceRoomHomeViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceRoomHomeViewModel(Application application) {
        super(application);
    }

    /**
     * Fetched anew on each call, so no repository reference outlives a request in this view model.
     */
    public VoiceRoomRepoImp getVoiceRoomRepoImpl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83037, new Class[0],
                VoiceRoomRepoImp.class);
        return result.isSupported ? (VoiceRoomRepoImp) result.result : VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo();
    }

    @Override
    public VoiceRoomRepo getVoiceRoomRepoRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83042, new Class[0],
                VoiceRoomRepo.class);
        return result.isSupported ? (VoiceRoomRepo) result.result : getVoiceRoomRepoImpl();
    }

    /**
     * limitId is boxed into an Integer because the proxy takes Objects, while int.class in the
     * type array still describes the declared primitive.
     */
    public Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(int limitId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(limitId)}, this, changeQuickRedirect, false,
                83039, new Class[]{int.class}, Observable.class);
        // Unlike the room methods, this one uses the user-info repository inherited from
        // DefaultViewModel, not the voice-room repository.
        return result.isSupported ? (Observable) result.result : getUInfoRepo().fetchSocialRelationPage(limitId);
    }

    /**
     * categoryType may be null and is forwarded unchanged. The LiveData comes straight from the
     * repository, so observers see whatever it posts for this page and key.
     */
    public MutableLiveData<GLResult<List<VoiceRoomCardData>>> searchRoom(final int page, final String key, @Nullable String categoryType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), key, categoryType}, this, changeQuickRedirect,
                false, 83040, new Class[]{int.class, String.class, String.class}, MutableLiveData.class);
        return result.isSupported ? (MutableLiveData) result.result : getVoiceRoomRepoImpl().searchRoom(page, key, categoryType);
    }

    /**
     * page is boxed for the argument array just as in fetchSocialRelationPage, while type is
     * passed as-is.
     */
    public MutableLiveData<GLResult<List<VoiceRoomCardData>>> getRecommendRoom(int page,String type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), type}, this, changeQuickRedirect, false,
                83038, new Class[]{int.class, String.class}, MutableLiveData.class);
        return result.isSupported ? (MutableLiveData) result.result : getVoiceRoomRepoImpl().getRecommendRoom(page, type);
    }

    /**
     * The LiveData carries a Pair of one VoiceRoomInfo and a map from String to VoiceRoomInfo,
     * both filled by the repository from the given ids.
     */
    public MutableLiveData<Pair<VoiceRoomInfo, Map<String, VoiceRoomInfo>>> mapByUserRoomInfo(List<String> ids){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 83041,
                new Class[]{List.class}, MutableLiveData.class);
        return result.isSupported ? (MutableLiveData) result.result : getVoiceRoomRepoImpl().mapByUserRoomInfo(ids);
    }

}
