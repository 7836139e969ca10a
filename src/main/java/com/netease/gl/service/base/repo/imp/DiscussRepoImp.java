/*
 * Discussion data access that sends each request as a proto through the protoExecutor inherited
 * from UserRepoImp and returns an RxJava Observable to the caller. The constructor copies the
 * shared context, executors, database and uid from an existing UserRepoImp and attaches the
 * UserRepos set, so this class works over the same user session as that instance. Each method
 * first lets a Robust patch supply its result, then builds one proto from its arguments unchanged.
 * The conversion with toObservable is what lets the rx2Execute result match the DiscussRepo return
 * types.
 */
package com.netease.gl.service.base.repo.imp;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.proto.discuss.DiscussAddProto;
import com.netease.gl.service.base.proto.discuss.DiscussBaseDetailProto;
import com.netease.gl.service.base.proto.discuss.DiscussDetailPageProto;
import com.netease.gl.service.base.repo.DiscussRepo;
import com.netease.gl.service.base.repo.UserRepos;

/**
 * Discussion requests: each method builds one proto and returns the Observable from the shared
 * protoExecutor.
 */
public class DiscussRepoImp extends UserRepoImp implements DiscussRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * repoImp must be non-null, because the super constructor reads each of its fields; repos is
     * stored as given.
     */
    public DiscussRepoImp(UserRepoImp repoImp, UserRepos repos) {
        super(repoImp, repos);
    }

    @Override
    public Observable<DiscussAddProto> addDiscussDetail(String token, String content,
                                                           String modifyType, String val,
                                                           long origDetailId, String origType,
                                                           String origToken, String location,
                                                           String country, String countryName,
                                                           String painting) {
        // Primitive arguments are boxed into the array and declared as long.class in the type
        // list, so that the patch lookup matches this method's exact signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, content, modifyType, val, new Long(origDetailId), origType, origToken, location, country, countryName, painting}, this, changeQuickRedirect, false, 89970, new Class[]{String.class, String.class, String.class, String.class, long.class, String.class, String.class, String.class, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // All eleven arguments are handed to DiscussAddProto in the same order, with no null or
        // range checks here; for example, origDetailId 0 is sent as 0.
        return protoExecutor.rx2Execute(
                new DiscussAddProto(token, content, modifyType, val, origDetailId, origType, origToken, location, country, countryName, painting)).toObservable();
    }

    @Override
    public Observable<DiscussBaseDetailProto> loadDiscussBaseDetail(String channelId, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId, type}, this, changeQuickRedirect, false, 89969, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // channelId and type go straight into the proto, and a null value is not rejected at this
        // level.
        return protoExecutor.rx2Execute(new DiscussBaseDetailProto(channelId, type)).toObservable();
    }

    @Override
    public Observable<DiscussDetailPageProto> loadDiscussDetailPage(String channelId, long anchor, long baseDetailId, int loadType, String type) {
        // anchor and baseDetailId are boxed as Long and loadType as Integer, matching the long and
        // int entries in the type list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId, new Long(anchor), new Long(baseDetailId), new Integer(loadType), type}, this, changeQuickRedirect, false, 89971, new Class[]{String.class, long.class, long.class, int.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Values are forwarded without change, so any checks on anchor or loadType happen only
        // inside DiscussDetailPageProto or the server.
        return protoExecutor.rx2Execute(new DiscussDetailPageProto(channelId, anchor, baseDetailId, loadType, type)).toObservable();
    }
}
