package com.netease.gl.serviceact.repo;

import io.reactivex.Observable;

import com.netease.gl.serviceact.bean.act.immerse.ActImmerseBean;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseTagResult;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseProtoBean;
import com.netease.gl.serviceact.proto.act.immerse.ActTypeListResult;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseListResult;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseResult;
import com.netease.gl.serviceact.proto.act.preguild.PreguildResult;
import com.netease.gl.serviceact.proto.act.preguild.PreguildInfoResult;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

import incentive.TaskListInfoRequest;
import incentive.CircleTabAdapter;
import incentive.DoAndGrantTaskRequest;
import incentive.DoTaskRequest;
import incentive.ActionTaskRequest;

import act.RatingsFissionConfigRequest;
import act.RatingsFissionInfoRequest;
import act.RatingsFissionInviteRequest;

import actflow.PageLogProvider;
import actflow.ActFlowRequest;

import actrequest.LongArgRequest;

/**
 * Request contract for activity data, built on RequestExecutor. Most calls return Observable, but a few
 * return their own result or request type. Many methods share parameter types but in a different
 * order, so check each signature before copying arguments from a neighbouring call.
 */
public interface ActRepo extends RequestExecutor {
    Observable requestActInfo(String id);

    Observable queryBatchInfo(String id, List<String> list);

    Observable requestActDetail(String id);

    Observable queryActInfo(String id, String key);

    Observable queryActDetail(String id, String key);

    Observable queryBatchPage(String id, List<String> list, int page);

    /**
     * Returns ImmerseTagResult directly rather than Observable. The list comes before the key.
     */
    ImmerseTagResult getImmerseTags(String id, List<String> list, String key);

    Observable submitActForm(String id, String key, String value, String extra, String data);

    Observable fetchActRange(String id, int start, int count);

    /**
     * The list comes before the key. queryKeyedBatch takes the same kinds of arguments with the
     * key first.
     */
    Observable queryBatchByKey(String id, List<String> list, String key);

    Observable queryActStatus(String id, String key);

    Observable submitImmerse(String id, ActImmerseBean bean);

    Observable queryActState(String id, String key);

    Observable requestActStatus(String id);

    PageLogProvider getPageLogProvider(String id, String key, String value, String extra);

    Observable loadActInfo(String id, String key, String value, String extra);

    Observable queryActConfig(String id, String key);

    Observable queryActRecord(String id, String key);

    RatingsFissionInviteRequest requestFissionInvite(String id, String key, int type, String value);

    Observable requestActState(String id);

    Observable queryActEntry(String id, String key);

    TaskListInfoRequest requestTaskListInfo(String id, List<String> list);

    Observable queryActData(String id, String key);

    Observable requestActConfig(String id);

    Observable requestActRecord(String id);

    Observable loadActDetail(String id, String key, String value, String extra);

    /**
     * count is a boxed Integer, so null can be passed. submitActDetailed takes a primitive int
     * count instead.
     */
    ActionTaskRequest requestActionTask(String id, String key, String value, int type, String extra, Integer count);

    Observable queryActSummary(String id, String key);

    Observable requestActEntry(String id);

    Observable queryActOption(String id, String key);

    Observable requestActData(String id);

    Observable requestActSummary(String id);

    Observable fetchActInfo(String id, String key, String value);

    Observable requestActOption(String id);

    ImmerseListResult getImmerseList(String id, List<String> list);

    Observable fetchActDetail(String id, String key, String value);

    Observable fetchActStatus(String id, String key, String value);

    Observable requestActValue(String id);

    Observable queryActValue(String id, String key);

    /**
     * time is a long, so an int argument widens without a cast.
     */
    LongArgRequest requestLongArg(String id, int type, String key, String value, long time);

    Observable queryBatchDetail(String id, List<String> list);

    Observable queryBatchStatus(String id, List<String> list);

    Observable requestActResult(String id);

    Observable requestActContent(String id);

    Observable fetchActState(String id, String key, String value);

    Observable queryActResult(String id, String key);

    PreguildResult getPreguild(String id);

    Observable requestActProfile(String id);

    /**
     * issue and requestDoAndGrantTask take the same parameters in the same order: the list fifth,
     * the int type sixth and a boxed count last.
     */
    DoTaskRequest issue(String id, String key, String value, String extra, List<String> list, int type, String data, Integer count);

    Observable fetchActConfig(String id, String key, String value);

    /**
     * type sits third here, after key. In submitActWithType it is second, straight after id.
     */
    Observable submitActTypedForm(String id, String key, int type, String value, String extra, String data);

    Observable queryActContent(String id, String key);

    Observable requestActSetting(String id);

    Observable queryActProfile(String id, String key);

    Observable queryActSetting(String id, String key);

    Observable submitActDetailed(String id, String key, String value, String extra, int type, String data, int count);

    Observable queryActExtra(String id, String key);

    /**
     * key comes before list, the reverse of queryBatchByKey and queryBatchByValue.
     */
    Observable queryKeyedBatch(String id, String key, List<String> list);

    Observable queryBatchByValue(String id, List<String> list, String key);

    Observable queryActMeta(String id, String key);

    /**
     * type is a boxed Integer and may be null, unlike the int type in submitActWithType and
     * submitActTypedForm.
     */
    Observable submitActOptionalType(String id, String key, Integer type, String value, String extra);

    PreguildInfoResult getPreguildInfo(String id);

    Observable queryActWithType(String id, String key, int type);

    Observable queryActPage(String id, String key);

    Observable queryBatchState(String id, List<String> list);

    RatingsFissionConfigRequest requestFissionConfig(String id);

    Observable requestActExtra(String id);

    Observable queryActItem(String id, String key);

    /**
     * page and count are ints placed between key and value.
     */
    CircleTabAdapter requestCircleTab(String id, String key, int page, int count, String value);

    /**
     * The list comes first, ahead of id, unlike the other batch calls.
     */
    Observable submitBatch(List<String> list, String id, String key, String value, String extra);

    ImmerseResult getImmerse(String id, String key, String value, String extra, String data);

    Observable requestActMeta(String id);

    Observable queryActSnapshot(String id, String key);

    Observable fetchActRecord(String id, String key, String value);

    /**
     * Takes and returns ImmerseProtoBean, unlike the other immerse methods, which take strings.
     */
    ImmerseProtoBean executeImmerse(ImmerseProtoBean request);

    DoAndGrantTaskRequest requestDoAndGrantTask(String id, String key, String value, String extra, List<String> list, int type, String data, Integer count);

    Observable queryBatchConfig(String id, List<String> list);

    ActFlowRequest requestActFlow(String id, String key, String value, String extra);

    Observable loadActStatus(String id, String key, String value, String extra);

    Observable requestActPage(String id);

    Observable requestActItem(String id);

    Observable fetchActEntry(String id, String key, String value);

    RatingsFissionInfoRequest requestFissionInfo(String id, String key, int type);

    Observable requestActSnapshot(String id);

    Observable queryBatchRecord(String id, List<String> list);

    Observable fetchActData(String id, String key, String value);

    Observable fetchActSummary(String id, String key, String value);

    Observable fetchActOption(String id, String key, String value);

    Observable requestActOverview(String id);

    Observable queryActOverview(String id, String key);

    Observable submitActWithType(String id, int type, String key, String value, String extra);

    Observable requestActContext(String id);

    Observable requestActFlag(String id);

    ActTypeListResult getActTypeList(String id, List<String> list, int type, String key);
}
