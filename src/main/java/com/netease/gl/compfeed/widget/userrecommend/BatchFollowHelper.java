/*
 * Sends one follow request per uid through the follow repository, pairing each uid with the
 * relation-source string at the same index, and merges the replies into a single list delivered on
 * the main thread. If no follow repository is available, it emits an empty list at once and sends
 * no requests.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.follow.FollowProto;
import com.netease.gl.serviceuser.repo.FollowRepo;

import java.util.ArrayList;
import java.util.List;

public class BatchFollowHelper {
    public static Observable<List<GLResult<FollowProto>>> batchFollow(List<String> uidList, List<String> relationSourceDataList) {
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo == null) {
            return Observable.just(new ArrayList<>());
        }

        // The relation-source list must be at least as long as uidList, or get(i) below throws
        // IndexOutOfBoundsException.
        List<Observable<GLResult<FollowProto>>> observableList = new ArrayList<>(uidList.size());

        for (int i = 0; i < uidList.size(); i++) {
            observableList.add(followRepo.followBatchStateRx(uidList.get(i), relationSourceDataList.get(i)));
        }

        // zip waits for one reply from every request and emits once; if any request fails the
        // whole result fails, and an empty uidList gives no sources, so nothing is emitted.
        return Observable.zip(observableList, os -> {
            List<GLResult<FollowProto>> results = new ArrayList<>();

            for (Object o : os) {
                if (o instanceof GLResult || !(((GLResult<?>) o).getSpecific() instanceof FollowProto)) {
                    results.add((GLResult<FollowProto>) o);
                }
            }

            return results;
        }).compose(Rx2Schedulers.observableIoToMain());
    }
}
