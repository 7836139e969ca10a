/*
 * Probes a fixed set of IPs in parallel on the supplied executor and reports each outcome, and
 * then completion, to one listener. Each worker times a connection with Socket80SpeedTest, copies
 * the model with the measured time, and records it in the results list under the task's monitor.
 * Successes also go into a separate list that is re-sorted after each one. Completion is detected
 * when the result count matches the task count, so each model must be recorded exactly once, and
 * an empty task list never finishes.
 */
package com.netease.httpdns.score.socketScore;

import com.netease.httpdns.score.speedtest.impl.Socket80SpeedTest;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class RttScoreTask {

    private List<IpDetectModel> rttModelTaskList = new ArrayList<IpDetectModel>();
    private List<IpDetectModel> rttModelResultList = new ArrayList<IpDetectModel>();
    private List<IpDetectModel> rttModelValidResultList = new ArrayList<IpDetectModel>();
    private final RttScoreListener listener;
    private final Socket80SpeedTest socket80SpeedTest;
    /**
     * Marks a failed probe; speedTest returning this value is treated as failure, and the
     * comparator puts such entries last.
     */
    private static final int ERROR = -1;
    private final ExecutorService executorService;

    public interface RttScoreListener {
        void onRttScoreSuccess(IpDetectModel rttModel, List<IpDetectModel> rttModelList);

        void onRttScoreFail(IpDetectModel rttModel);

        void onRttScoreFinish(List<IpDetectModel> rttModelFinalList);
    }

    public RttScoreTask(List<IpDetectModel> ipDetectModelList, ExecutorService executorService, RttScoreListener listener) {
        this.rttModelTaskList.addAll(ipDetectModelList);
        this.listener = listener;
        this.socket80SpeedTest = new Socket80SpeedTest();
        this.executorService = executorService;
    }

    /**
     * Called only while holding the task's monitor, from both record paths, so the finish callback
     * fires once, when the last result arrives.
     */
    private boolean checkoutIfScoreFinish() {
        if (rttModelResultList.size() != rttModelTaskList.size()) {
            return false;
        }
        onRttScoreFinish();
        return true;
    }

    private void onRttScoreFinish() {
        rttSort(rttModelResultList);
        if (listener != null) {
            listener.onRttScoreFinish(rttModelResultList);
        }
    }

    /**
     * The try/finally makes the completion check run even if the listener throws.
     */
    private void onRttScoreFail(IpDetectModel rttModel) {
        synchronized (this) {
            rttModelResultList.add(rttModel);
            try {
                if (listener != null) {
                    listener.onRttScoreFail(rttModel);
                }
            } finally {
                checkoutIfScoreFinish();
            }
        }
    }

    private void onRttScoreSuccess(IpDetectModel rttModel) {
        synchronized (this) {
            rttModelResultList.add(rttModel);
            // The listener receives this list itself, not a copy, and other workers keep adding to
            // it and re-sorting it after the call returns.
            rttModelValidResultList.add(rttModel);
            rttSort(rttModelValidResultList);
            try {
                if (listener != null) {
                    listener.onRttScoreSuccess(rttModel, rttModelValidResultList);
                }
            } finally {
                checkoutIfScoreFinish();
            }
        }
    }

    /**
     * Sorts ascending by time, with failed entries and nulls placed after all measured ones; times
     * 40, -1 and 20 sort to 20, 40, -1.
     */
    private void rttSort(List<IpDetectModel> rttModelList) {
        Collections.sort(rttModelList, new Comparator<IpDetectModel>() {
            @Override
            public int compare(final IpDetectModel ipDetectModel1,
                               final IpDetectModel ipDetectModel2) {
                if (ipDetectModel1 == null) {
                    return ipDetectModel2 == null ? 0 : 1;
                }
                if (ipDetectModel2 == null) {
                    return -1;
                }
                int time1 = ipDetectModel1.getTime();
                int time2 = ipDetectModel2.getTime();
                if (time1 != ERROR) {
                    if (time2 != ERROR) {
                        return time1 - time2;
                    }
                    return -1;
                }
                return time2 == ERROR ? 0 : 1;
            }
        });
    }

    /**
     * Submits one job per model and returns at once; results arrive on pool threads.
     */
    public void execute() {
        for (final IpDetectModel ipDetectModel : rttModelTaskList) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    boolean recorded = false;
                    try {
                        String ip = ipDetectModel.getIp();
                        int delay = socket80SpeedTest.speedTest(ip);
                        // A failed probe fails whatever handicap the model carries.
                        int time = delay + ipDetectModel.getDelay();
                        IpDetectModel rttModel = new IpDetectModel(ipDetectModel);
                        // Set before dispatch so that, if a listener throws, the catch does not
                        // record the same IP a second time, which would throw off the count that
                        // detects completion.
                        recorded = true;
                        if (delay == ERROR) {
                            rttModel.setTime(ERROR);
                            onRttScoreFail(rttModel);
                        } else {
                            rttModel.setTime(time);
                            onRttScoreSuccess(rttModel);
                        }
                    } catch (Throwable e) {
                        if (S.LOG.showLog()) {
                            S.LOG.e("[SerialRttScoreTask]run error : " + e.getMessage());
                        }
                        // Only failures before dispatch, such as an exception from the probe or
                        // from the model copy, are recorded here as failed.
                        if (!recorded) {
                            IpDetectModel failedModel = new IpDetectModel(ipDetectModel);
                            failedModel.setTime(ERROR);
                            onRttScoreFail(failedModel);
                        }
                    }
                }
            });
        }
    }
}
