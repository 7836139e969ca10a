/*
 * Exposes the voice-room hands-up actions to the UI as RxJava Observables, each forwarded to the
 * repository that getVoiceRoomRepoImpl returns. Every method first offers its arguments to
 * PatchProxy.proxy together with the static changeQuickRedirect. When the returned
 * PatchProxyResult has isSupported set, its result is cast and returned, and the repository is not
 * called. Apart from that static field the class keeps no state, so the methods can be called in
 * any order. Each Observable is handed back without subscribing, so nothing reaches the
 * repository's work until the caller subscribes.
 */
package com.netease.gl.service.nertc.ui.viewmodel;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.nertc.proto.VoiceRoomHandsupAcceptProto;
import com.netease.gl.service.nertc.proto.VoiceRoomHandsupApplyProto;
import com.netease.gl.service.nertc.proto.VoiceRoomHandsupGetProto;
import com.netease.gl.service.nertc.proto.VoiceRoomHandsupInviteProto;
import com.netease.gl.service.nertc.proto.VoiceRoomInviteToSpeakerZoneProto;
import com.netease.gl.service.nertc.proto.VoiceRoomProfileGetProto;
import com.netease.gl.service.nertc.proto.VoiceRoomProfileSetProto;
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoImp;
import com.netease.gl.servicenertc.repo.VoiceRoomRepo;

import java.util.List;

import io.reactivex.Observable;

public class VoiceRoomHandsUpViewModel extends DefaultViewModel {
    /**
     * Static, so a single value controls the proxy check for every instance of this view model and
     * for each of its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceRoomHandsUpViewModel(Application application) {
        super(application);
    }

    /**
     * Looks up VoiceRoomRepoHelper.INSTANCE again on every call instead of caching it, so each
     * operation below uses whatever repository the helper returns at that moment.
     */
    public VoiceRoomRepoImp getVoiceRoomRepoImpl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83027, new Class[0],
                VoiceRoomRepoImp.class);
        return result.isSupported ? (VoiceRoomRepoImp) result.result : VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo();
    }

    /**
     * Returns the same object as getVoiceRoomRepoImpl, so code in DefaultViewModel that uses this
     * accessor and the methods below share one repository unless the proxy supplies another.
     */
    @Override
    public VoiceRoomRepo getVoiceRoomRepoRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83036, new Class[0],
                VoiceRoomRepo.class);
        return result.isSupported ? (VoiceRoomRepo) result.result : getVoiceRoomRepoImpl();
    }

    public Observable<VoiceRoomHandsupAcceptProto> handsUpAccept(String roomId) {
        // The Object array carries the arguments and the parallel Class array names their declared
        // types plus the Observable return type; both arrays must change together with the
        // signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 83028,
                new Class[]{String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().handsUpAccept(roomId);
    }

    public Observable<VoiceRoomHandsupApplyProto> handsUpApply(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 83029,
                new Class[]{String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().handsUpApply(roomId);
    }

    public Observable<VoiceRoomHandsupGetProto> handsUpGet(String roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 83030,
                new Class[]{String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().handsUpGet(roomId);
    }

    /**
     * nimAccid is passed after roomId in both arrays and in the repository call; swapping the two
     * strings would not be caught at compile time.
     */
    public Observable<VoiceRoomHandsupInviteProto> handsUpInvite(String roomId, String nimAccid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, nimAccid}, this, changeQuickRedirect, false, 83031,
                new Class[]{String.class, String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().handsUpInvite(roomId, nimAccid);
    }

    public Observable<VoiceRoomMembersInfo> queryMemberListByNimId(String roomId, List<Long> nimIds) {
        // The list is declared as List.class in the type array, because generic element types such
        // as Long are erased at runtime.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, nimIds}, this, changeQuickRedirect, false, 83032,
                new Class[]{String.class, List.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().queryMemberListByNimId(roomId, nimIds);
    }

    public Observable<VoiceRoomProfileGetProto> getRoomHandsUpProfile(String roomId, String nimAccid, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, nimAccid, key}, this, changeQuickRedirect, false, 83033,
                new Class[]{String.class, String.class, String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().getRoomHandsUpProfile(roomId, nimAccid, key);
    }

    /**
     * count travels as a String all the way to the repository, so callers format the number
     * themselves, for example passing "3" rather than 3.
     */
    public Observable<VoiceRoomProfileSetProto> setRoomHandsUpProfile(String roomId, String nimAccid, String count, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, nimAccid, count, key}, this, changeQuickRedirect, false, 83034,
                new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().setRoomHandsUpProfile(roomId, nimAccid, count, key);
    }

    public Observable<VoiceRoomInviteToSpeakerZoneProto> inviteToSpeakerZone(String roomId, String nimAccid) {
        // Same forwarding pattern as handsUpInvite, but it returns the speaker-zone invite
        // response type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, nimAccid}, this, changeQuickRedirect, false, 83035,
                new Class[]{String.class, String.class}, Observable.class);
        return result.isSupported ? (Observable) result.result : getVoiceRoomRepoImpl().inviteToSpeakerZone(roomId, nimAccid);
    }

}
