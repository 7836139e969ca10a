/*
 * Requests new puzzles from the server and passes the outcome to a PuzzleSource. The source also
 * supplies the sid, sent as compId, and decides whether more puzzles are needed. Both success and
 * failure call onPuzzleObtained, with null data on failure, so the source sees every request
 * finish. The optional TimeoutCallback is passed through unchanged, and tracking events are
 * reported at the start, on success and on failure.
 */
package com.netease.urs.modules.calculationverification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.EventTracker2;
import com.netease.urs.HttpInterceptorChain;
import com.netease.urs.TypedCallback;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.utils.LogcatUtils;

/**
 * 算力题目抓取的工人
 */
public class PuzzleFetcher {
    private final String tag = "ObtainPuzzleWorker";
    private final IServiceKeeperMaster keeper;
    private final HttpInterceptorChain httpClient;
    private final PuzzleSource source;

    public PuzzleFetcher(IServiceKeeperMaster keeper,
                         @NonNull HttpInterceptorChain httpClient,
                         @NonNull PuzzleSource source) {
        this.keeper = keeper;
        this.httpClient = httpClient;
        this.source = source;
    }

    private void requestPuzzle(@Nullable TimeoutCallback puzzleRequest) {
        LogcatUtils.i(tag, "开始请求接口获取算力题目");
        EventTracker2.event("CALCULATION_PUZZLE_GET_START").report(keeper);

        // The request is sent unencrypted, carrying the source's current sid as compId.
        HttpRequest2 request = new HttpRequest2()
                .path("/uns/sdk/comp/v1/qy")
                .encrypt(false)
                .param("compId", source.getSid())
                .build();
        httpClient.enqueue(request, new TypedCallback<PuzzleData>() {
            @Override
            public void onSuccess(int code, PuzzleData data) {
                EventTracker2.event("CALCULATION_PUZZLE_GET_SUCCEED")
                        .detail("算力开关状态：" + data.isOpened)
                        .report(keeper);
                // The callback given to fetchIfNeeded, or null when fetch was used, is handed back
                // together with the data.
                source.onPuzzleObtained(data, puzzleRequest);
            }

            @Override
            public void onFailure(@NonNull URSException e) {
                EventTracker2.event("CALCULATION_PUZZLE_GET_FAILED")
                        .code(e.getCode())
                        .detail(e.getMsg())
                        .report(keeper);
                // Null data tells the source the fetch failed; the error itself goes only to the
                // tracking event.
                source.onPuzzleObtained(null, puzzleRequest);
            }
        });
    }

    /**
     * 抓取算力题目
     */
    public void fetch() {
        // Requests unconditionally and without a callback, skipping the needsMorePuzzles check.
        requestPuzzle(null);
    }

    /**
     * 按需抓取算力题目
     */
    public void fetchIfNeeded(@Nullable TimeoutCallback puzzleRequest) {
        // When the source already has enough puzzles, nothing is sent and the callback is never
        // passed to onPuzzleObtained.
        if (!source.needsMorePuzzles()) {
            LogcatUtils.i(tag, "当前算力数据足够，不需要更多的算力题目");
        } else {
            requestPuzzle(puzzleRequest);
        }
    }

    public interface PuzzleSource {
        boolean needsMorePuzzles();

        String getSid();

        void onPuzzleObtained(@Nullable PuzzleData puzzleData, @Nullable TimeoutCallback puzzleRequest);
    }
}
