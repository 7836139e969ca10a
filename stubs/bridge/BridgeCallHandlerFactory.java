// Stand-in for the Bilibili web container's JS bridge (package bridge): makes the handler of one
// namespace of page calls.
package bridge;

import androidx.annotation.Nullable;

public interface BridgeCallHandlerFactory {
    @Nullable
    BridgeCallHandler create();
}
