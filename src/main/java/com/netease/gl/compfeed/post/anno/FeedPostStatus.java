/*
 * Restricts an int field or parameter to the listed post-status codes for Android lint checks.
 * Each decade groups a stage: 1–3 task controls, 9–10 progress, 11–18 pre-post failures, 21–24 the
 * server request, 31–33 transcoding, and -1 invalid. The numbers do not follow the order in which
 * stages happen.
 */
package com.netease.gl.compfeed.post.anno;

import androidx.annotation.IntDef;

@IntDef({
    FeedPostStatus.START, FeedPostStatus.CANCEL, FeedPostStatus.RETRY,
    FeedPostStatus.PRE_FAIL_BY_COMPRESS_PIC,
    FeedPostStatus.PRE_FAIL_BY_UPLOAD_PIC,
    FeedPostStatus.PRE_FAIL_BY_COMPRESS_VIDEO,
    FeedPostStatus.PRE_FAIL_BY_UPLOAD_VIDEO,
    FeedPostStatus.PRE_FAIL_BY_UPLOAD_VERTICAL_PIC,
    FeedPostStatus.PRE_FAIL_BY_ADD_VERTICAL_COMIC,
    FeedPostStatus.PRE_FAIL_BY_ADD_VOTE,
    FeedPostStatus.PRE_FAIL_LOCAL,
    FeedPostStatus.PRE_POST_DATA,
    FeedPostStatus.PRE_UPLOAD_SUCCESS,
    FeedPostStatus.POST_FAIL_BY_SERVER,
    FeedPostStatus.POST_FAIL_BY_SERVER_RISK_CONTROL,
    FeedPostStatus.POST_SUCCESS_TO_SERVER,
    FeedPostStatus.POST_STATUS_REVIEWING,
    FeedPostStatus.TRANSCODING,
    FeedPostStatus.TRANSCODE_SUCCESS,
    FeedPostStatus.TRANSCODE_FAIL,
    FeedPostStatus.INVALID
})
public @interface FeedPostStatus {

    // Codes 1–3 sit outside the stage groups below.
    int START = 1;
    int CANCEL = 2;
    int RETRY = 3;

    int PRE_FAIL_BY_COMPRESS_PIC = 11; //图片压缩失败
    int PRE_FAIL_BY_UPLOAD_PIC = 12; //图片上传失败
    int PRE_FAIL_BY_COMPRESS_VIDEO = 13; //视频压缩失败
    int PRE_FAIL_BY_UPLOAD_VIDEO = 14; //视频上传失败
    int PRE_FAIL_BY_UPLOAD_VERTICAL_PIC = 15; //竖漫图片上传失败
    int PRE_FAIL_BY_ADD_VERTICAL_COMIC = 16; //竖漫图片添加失败
    int PRE_FAIL_BY_ADD_VOTE = 17; //添加投票失败
    int PRE_FAIL_LOCAL = 18; //中间状态，有本地风控失败

    //中间过程
    int PRE_POST_DATA = 10;
    // Both progress codes are below the 11–18 failure range, so a "greater than" test on these
    // codes does not mean "later stage".
    int PRE_UPLOAD_SUCCESS = 9;

    //http请求的失败
    int POST_FAIL_BY_SERVER = 22;
    int POST_FAIL_BY_SERVER_RISK_CONTROL = 23;
    // In the 2x group only 21 is a success; 22 and 23 are failures and 24 is neither.
    int POST_SUCCESS_TO_SERVER = 21;
    int POST_STATUS_REVIEWING = 24;
    // The 3x group covers media transcoding after posting.
    int TRANSCODING = 31;
    int TRANSCODE_SUCCESS = 32;
    int TRANSCODE_FAIL = 33;

    // This is a negative value outside every group, so it cannot be mistaken for a real stage.
    int INVALID = -1;
}
