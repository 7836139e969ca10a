package aisession;

/** Posted when an AI chat session changes. */
public class AiSessionChangeEvent {

    public String sessionId;

    public AiSessionChangeEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
