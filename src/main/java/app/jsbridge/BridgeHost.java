package app.jsbridge;

/**
 * What a bridge handler acts on (the page's activity): invalid once it is finishing or cleared.
 */
public interface BridgeHost {
    boolean isInvalid();

    void clear();
}
