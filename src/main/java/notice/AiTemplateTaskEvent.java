package notice;

import com.netease.gl.compfeed.post.ai.AiTaskInfo;

/** Posted when an AI template task starts ({@code success}). */
public class AiTemplateTaskEvent {

    public AiTaskInfo info;
    public Boolean success;

    public AiTemplateTaskEvent(AiTaskInfo info, Boolean success) {
        this.info = info;
        this.success = success;
    }

    public AiTaskInfo getInfo() {
        return info;
    }

    public Boolean getSuccess() {
        return success;
    }
}
