package com.netease.gl.serviceact.repo;

import b00.m_2;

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
 * Request contract for activity data, built on RequestExecutor. Most calls return m_2, but a few
 * return their own result or request type. Many methods share parameter types but in a different
 * order, so check each signature before copying arguments from a neighbouring call.
 */
public interface ActRepo extends RequestExecutor {
    m_2 requestActInfo(String id);

    m_2 queryBatchInfo(String id, List<String> list);

    m_2 requestActDetail(String id);

    m_2 queryActInfo(String id, String key);

    m_2 queryActDetail(String id, String key);

    m_2 queryBatchPage(String id, List<String> list, int page);

    /**
     * Returns ImmerseTagResult directly rather than m_2. The list comes before the key.
     */
    ImmerseTagResult getImmerseTags(String id, List<String> list, String key);

    m_2 submitActForm(String id, String key, String value, String extra, String data);

    m_2 fetchActRange(String id, int start, int count);

    /**
     * The list comes before the key. queryKeyedBatch takes the same kinds of arguments with the
     * key first.
     */
    m_2 queryBatchByKey(String id, List<String> list, String key);

    m_2 queryActStatus(String id, String key);

    m_2 submitImmerse(String id, ActImmerseBean bean);

    m_2 queryActState(String id, String key);

    m_2 requestActStatus(String id);

    PageLogProvider getPageLogProvider(String id, String key, String value, String extra);

    m_2 loadActInfo(String id, String key, String value, String extra);

    m_2 queryActConfig(String id, String key);

    m_2 queryActRecord(String id, String key);

    RatingsFissionInviteRequest requestFissionInvite(String id, String key, int type, String value);

    m_2 requestActState(String id);

    m_2 queryActEntry(String id, String key);

    TaskListInfoRequest requestTaskListInfo(String id, List<String> list);

    m_2 queryActData(String id, String key);

    m_2 requestActConfig(String id);

    m_2 requestActRecord(String id);

    m_2 loadActDetail(String id, String key, String value, String extra);

    /**
     * count is a boxed Integer, so null can be passed. submitActDetailed takes a primitive int
     * count instead.
     */
    ActionTaskRequest requestActionTask(String id, String key, String value, int type, String extra, Integer count);

    m_2 queryActSummary(String id, String key);

    m_2 requestActEntry(String id);

    m_2 queryActOption(String id, String key);

    m_2 requestActData(String id);

    m_2 requestActSummary(String id);

    m_2 fetchActInfo(String id, String key, String value);

    m_2 requestActOption(String id);

    ImmerseListResult getImmerseList(String id, List<String> list);

    m_2 fetchActDetail(String id, String key, String value);

    m_2 fetchActStatus(String id, String key, String value);

    m_2 requestActValue(String id);

    m_2 queryActValue(String id, String key);

    /**
     * time is a long, so an int argument widens without a cast.
     */
    LongArgRequest requestLongArg(String id, int type, String key, String value, long time);

    m_2 queryBatchDetail(String id, List<String> list);

    m_2 queryBatchStatus(String id, List<String> list);

    m_2 requestActResult(String id);

    m_2 requestActContent(String id);

    m_2 fetchActState(String id, String key, String value);

    m_2 queryActResult(String id, String key);

    PreguildResult getPreguild(String id);

    m_2 requestActProfile(String id);

    /**
     * issue and requestDoAndGrantTask take the same parameters in the same order: the list fifth,
     * the int type sixth and a boxed count last.
     */
    DoTaskRequest issue(String id, String key, String value, String extra, List<String> list, int type, String data, Integer count);

    m_2 fetchActConfig(String id, String key, String value);

    /**
     * type sits third here, after key. In submitActWithType it is second, straight after id.
     */
    m_2 submitActTypedForm(String id, String key, int type, String value, String extra, String data);

    m_2 queryActContent(String id, String key);

    m_2 requestActSetting(String id);

    m_2 queryActProfile(String id, String key);

    m_2 queryActSetting(String id, String key);

    m_2 submitActDetailed(String id, String key, String value, String extra, int type, String data, int count);

    m_2 queryActExtra(String id, String key);

    /**
     * key comes before list, the reverse of queryBatchByKey and queryBatchByValue.
     */
    m_2 queryKeyedBatch(String id, String key, List<String> list);

    m_2 queryBatchByValue(String id, List<String> list, String key);

    m_2 queryActMeta(String id, String key);

    /**
     * type is a boxed Integer and may be null, unlike the int type in submitActWithType and
     * submitActTypedForm.
     */
    m_2 submitActOptionalType(String id, String key, Integer type, String value, String extra);

    PreguildInfoResult getPreguildInfo(String id);

    m_2 queryActWithType(String id, String key, int type);

    m_2 queryActPage(String id, String key);

    m_2 queryBatchState(String id, List<String> list);

    RatingsFissionConfigRequest requestFissionConfig(String id);

    m_2 requestActExtra(String id);

    m_2 queryActItem(String id, String key);

    /**
     * page and count are ints placed between key and value.
     */
    CircleTabAdapter requestCircleTab(String id, String key, int page, int count, String value);

    /**
     * The list comes first, ahead of id, unlike the other batch calls.
     */
    m_2 submitBatch(List<String> list, String id, String key, String value, String extra);

    ImmerseResult getImmerse(String id, String key, String value, String extra, String data);

    m_2 requestActMeta(String id);

    m_2 queryActSnapshot(String id, String key);

    m_2 fetchActRecord(String id, String key, String value);

    /**
     * Takes and returns ImmerseProtoBean, unlike the other immerse methods, which take strings.
     */
    ImmerseProtoBean executeImmerse(ImmerseProtoBean request);

    DoAndGrantTaskRequest requestDoAndGrantTask(String id, String key, String value, String extra, List<String> list, int type, String data, Integer count);

    m_2 queryBatchConfig(String id, List<String> list);

    ActFlowRequest requestActFlow(String id, String key, String value, String extra);

    m_2 loadActStatus(String id, String key, String value, String extra);

    m_2 requestActPage(String id);

    m_2 requestActItem(String id);

    m_2 fetchActEntry(String id, String key, String value);

    RatingsFissionInfoRequest requestFissionInfo(String id, String key, int type);

    m_2 requestActSnapshot(String id);

    m_2 queryBatchRecord(String id, List<String> list);

    m_2 fetchActData(String id, String key, String value);

    m_2 fetchActSummary(String id, String key, String value);

    m_2 fetchActOption(String id, String key, String value);

    m_2 requestActOverview(String id);

    m_2 queryActOverview(String id, String key);

    m_2 submitActWithType(String id, int type, String key, String value, String extra);

    m_2 requestActContext(String id);

    m_2 requestActFlag(String id);

    ActTypeListResult getActTypeList(String id, List<String> list, int type, String key);
}
