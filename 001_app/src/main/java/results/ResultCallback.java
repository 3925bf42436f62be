/*
 * Outcome callback: a result object on success, or a SyncError on failure.
 */
package results;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(SyncError error);
}
