package aitask;

import com.netease.gl.compfeed.post.ai.AiTaskInfo;
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap;

/** An AI image task with its current state. */
public class AiTaskStateHolder {

    public AiTaskInfo taskInfo;
    public AiTaskStateWrap status;

    public AiTaskStateHolder(AiTaskInfo taskInfo, AiTaskStateWrap status) {
        this.taskInfo = taskInfo;
        this.status = status;
    }

    public AiTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public AiTaskStateWrap getStatus() {
        return status;
    }
}
