/*
 * Implements the repo by handing each request object to the protoExecutor inherited through
 * UserRepoImp and reading the answer back from that same object. Async calls use executeAsync and
 * map the finished request to its data or to an ApiResult, stream calls use executeStream, and the
 * rest call execute and cast the returned object. getSellerShareId also stores a fetched seller
 * share id in the user info repo and reads it back when the request fails.
 */
package com.netease.gl.servicecbg.repo;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

import cbg.PageLogProvider;
import cbg.ResultEntry;
import cbg.BoolEvent;
import cbg.ShareItemResult;
import cbg.ShareListResult;
import cbg.SellerShareIdResponse;
import cbg.FlagRequest;
import cbg.KeyStreamRequest;
import cbg.KeyDataRequest;
import cbg.KeyInfoRequest;

import api.ApiResult;

public class CbgRepoImpl extends UserRepoImp implements CbgRepo, UserRepo {
    /**
     * Packs a ResultEntry's result and data into an ApiResult; toBoolResult does the same with a
     * BoolEvent's value.
     */
    private static ApiResult toResultFromEntry(ResultEntry entry) {
        return new ApiResult(entry.getResult(), entry.getData());
    }

    /**
     * Returns the NetResult the page log request already holds, without wrapping it.
     */
    private static NetResult toResultFromEvent(PageLogProvider provider) {
        return provider.getResult();
    }

    private static ApiResult toBoolResult(BoolEvent event) {
        return new ApiResult(event.getResult(), event.getValue());
    }

    /**
     * Passes both arguments to the UserRepoImp constructor, which is where the protoExecutor used
     * below comes from.
     */
    public CbgRepoImpl(UserRepoImp imp, UserRepos repos) {
        super(imp, repos);
    }

    @Override
    public Observable requestKeyData(String id) {
        // The map casts each finished request back to KeyDataRequest, because the stream element
        // is not typed as one.
        return this.protoExecutor.executeAsync(new KeyDataRequest(id)).map((request) -> ((KeyDataRequest) request).getData());
    }

    @Override
    public Flowable requestFlag(String id, boolean flag) {
        // Runs the request through executeStream and maps each item, through the t operator, to
        // the FlagRequest's data.
        return this.protoExecutor.executeStream(new FlagRequest(id, flag)).t((request) -> ((FlagRequest) request).getData());
    }

    @Override
    public Flowable requestKeyStream(String id) {
        return this.protoExecutor.executeStream(new KeyStreamRequest(id)).t((request) -> ((KeyStreamRequest) request).getData());
    }

    @Override
    public Observable requestBoolResult() {
        return this.protoExecutor.executeAsync(new BoolEvent()).map((request) -> toBoolResult((BoolEvent) request));
    }

    @Override
    public ApiResult getSellerShareId() {
        SellerShareIdResponse response = (SellerShareIdResponse) this.protoExecutor.execute(new SellerShareIdResponse());
        // On success, a non-empty share id is stored under kol_seller_share_id so that a later
        // failed call can return it; an empty id is not stored.
        if (response.getResult().isSuccess()) {
            String shareId = response.getShareId();
            if (!TextUtils.isEmpty(shareId)) {
                UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
                // If the user info repo is null, the id is simply not cached.
                if (userInfoRepo != null) {
                    userInfoRepo.putString("kol_seller_share_id", response.getShareId());
                }
            }
        } else {
            // On failure, fall back to the locally cached share id.
            UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
            if (userInfoRepo != null) {
                String cachedShareId = userInfoRepo.getString("kol_seller_share_id");
                if (!TextUtils.isEmpty(cachedShareId)) {
                    return new ApiResult(NetResult.SUCCESS, cachedShareId);
                }
            }
        }

        // Reached on success, or on failure with no cached id. For example, a failed call with a
        // cached value s1 has already returned SUCCESS with s1 above, while a failed call with no
        // cache returns the failure result here.
        return new ApiResult(response.getResult(), response.getShareId());
    }

    @Override
    public ShareListResult getShareList(String id, List<String> first, List<String> second) {
        // Calls execute with the id and both lists in order and casts the returned object to
        // ShareListResult.
        return (ShareListResult) this.protoExecutor.execute(new ShareListResult(id, first, second));
    }

    @Override
    public Observable requestResultEntry(String id) {
        return this.protoExecutor.executeAsync(new ResultEntry(id)).map((request) -> toResultFromEntry((ResultEntry) request));
    }

    @Override
    public Observable requestKeyInfo(String id) {
        return this.protoExecutor.executeAsync(new KeyInfoRequest(id)).map((request) -> ((KeyInfoRequest) request).getData());
    }

    @Override
    public ShareItemResult getShareItem(String id, List<String> list) {
        return (ShareItemResult) this.protoExecutor.execute(new ShareItemResult(id, list));
    }

    @Override
    public Observable requestPageLog(String id) {
        // The page log result is taken as a NetResult without being converted to an ApiResult.
        return this.protoExecutor.executeAsync(new PageLogProvider(id)).map((request) -> toResultFromEvent((PageLogProvider) request));
    }
}
