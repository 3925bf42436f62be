// Stand-in for Mux's INetworkRequest: the completion callbacks of a beacon upload; b(...) hands a
// plain result to a completion that also takes the response headers.
package com.mux.stats.sdk.muxstats;

import java.util.List;
import java.util.Map;

public interface INetworkRequest {
    interface IMuxNetworkRequestsCompletion {
        void onComplete(boolean result);
    }

    interface IMuxNetworkRequestsCompletion2 {
        void onComplete(boolean result, Map<String, List<String>> headers);
    }

    static void b(IMuxNetworkRequestsCompletion2 completion, boolean result) {
        completion.onComplete(result, null);
    }
}
