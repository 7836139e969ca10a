package postevents;

import com.netease.gl.compfeed.post.ai.AiTaskInfo;
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap;

/** Posted when an AI template task ends. */
public class AiTemplateResultEvent {

    public AiTaskStateWrap status;
    public AiTaskInfo info;

    public AiTemplateResultEvent(AiTaskStateWrap status, AiTaskInfo info) {
        this.status = status;
        this.info = info;
    }

    public AiTaskStateWrap getStatus() {
        return status;
    }

    public AiTaskInfo getInfo() {
        return info;
    }
}
