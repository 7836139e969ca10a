/*
 * Exposes honor-medal and user-relation operations to a view layer by forwarding to repositories
 * supplied by DefaultViewModel. Wearing and unwearing go to getUInfoRepo() and return LiveData,
 * while follow state and square sign-in go to getDiscoveryRepo() and return RxJava Observables.
 * Each method except the constructor first asks the Robust PatchProxy whether a hot patch replaces
 * it, and returns the patched result if so. When the needed repository is null the forwarding
 * methods return null instead of a stream, so callers must check for null before observing or
 * subscribing. isTop100 decides locally from a HonorMedalInfo.
 */
package com.netease.gl.compfeed.circle.medal.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.serviceuser.proto.HonorMedalUnwearProto;
import com.netease.gl.serviceuser.proto.HonorMedalWearProto;

public class HonorMedalViewModel extends DefaultViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HonorMedalViewModel(Application application) {
        super(application);
    }

    public LiveData<HonorMedalWearProto> wearMedal(String medalId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{medalId}, this, changeQuickRedirect, false, 18051, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<HonorMedalWearProto>) result.result;
        }
        // A null repository yields a null LiveData rather than an empty one, and the other
        // forwarding methods behave the same way.
        return getUInfoRepo() != null ? getUInfoRepo().wearHonorMedal(medalId) : null;
    }

    public LiveData<HonorMedalUnwearProto> unwearMedal(String medalId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{medalId}, this, changeQuickRedirect, false, 18052, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<HonorMedalUnwearProto>) result.result;
        }
        return getUInfoRepo() != null ? getUInfoRepo().unwearHonorMedal(medalId) : null;
    }

    public Observable<Boolean> hasFollow(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 18053, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return getDiscoveryRepo() != null ? getDiscoveryRepo().getFollowState(uid) : null;
    }

    public Observable<SquareSignInfo> loadSquareSignInInfo(String squareId, String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId, uid}, this, changeQuickRedirect, false, 18054, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return getDiscoveryRepo() != null ? getDiscoveryRepo().loadSquareSignIn(squareId, uid) : null;
    }

    public boolean isTop100(HonorMedalInfo honorMedalInfo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{honorMedalInfo}, this, changeQuickRedirect, false, 18055, new Class[]{HonorMedalInfo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean result;
        // The result is true in two cases: a last rank below 100 with any positive weekExp, or a
        // last rank of 100 or more whose weekExp exceeds lastExp. For example, rank 50 with
        // weekExp 10 is true, rank 150 with lastExp 200 and weekExp 300 is true, and rank 150 with
        // lastExp 300 and weekExp 200 is false. A null info is false.
        if (honorMedalInfo != null) {
            if (honorMedalInfo.getLastRank() < 100 && honorMedalInfo.getWeekExp() > 0) {
                result = true;
            } else if (honorMedalInfo.getLastRank() >= 100 && honorMedalInfo.getLastExp() < honorMedalInfo.getWeekExp()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }
}
