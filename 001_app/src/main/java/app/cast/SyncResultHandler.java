/*
 * Acts as one result callback for three kinds of waiter, chosen by kind. Kind 0 only logs the
 * outcome of sending a hello reply, kind 1 completes a ConfigFetcher and drains its pending
 * callbacks, and any other kind completes a MultiHandler. The target must hold the matching type
 * for its kind, because each branch casts it.
 */
package app.cast;

import java.util.concurrent.CopyOnWriteArrayList;

import config.ConfigFetcher;
import config.ConfigStatus;
import handlers.MultiHandler;
import util.Logger;
import message.HelloReplyMessage;
import results.ResultCallback;
import results.SyncError;

public final class SyncResultHandler implements ResultCallback {
    public final int kind;
    public final Object target;

    public SyncResultHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // results.ResultCallback
    public final void onError(SyncError syncError) {
        switch (this.kind) {
            case 0:
                Logger.info("VZBSDK_BaseSyncReceiverClient", new StringBuilder("[").append(SyncResultHandler.class.getSimpleName()).append("] Failed to send OLLEH message ").append((HelloReplyMessage) this.target).toString());
                return;
            case 1:
                ConfigFetcher fetcher = (ConfigFetcher) this.target;
                // Failure clears both the fetched and fetching flags, parks fetchState at 5 and
                // marks status INACTIVE, all before any waiter is told. A waiter that reads the
                // fetcher therefore sees the failed state.
                fetcher.fetched = false;
                fetcher.fetching = false;
                fetcher.fetchState = 5;
                fetcher.status = ConfigStatus.INACTIVE;
                for (ResultCallback callback : (CopyOnWriteArrayList<ResultCallback>) fetcher.callbacks) {
                    callback.onError(syncError);
                }
                // The list is cleared after notifying, so each waiter of this fetch is called once
                // and the next fetch starts with an empty list.
                fetcher.callbacks.clear();
                fetcher.trace("Failed fetching config data from config service");
                return;
            default:
                Logger.info("VZBSDK_ConfigHandler", "Failed fetching config");
                ((MultiHandler) this.target).finish(false);
                return;
        }
    }

    @Override // results.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Logger.info("VZBSDK_BaseSyncReceiverClient", new StringBuilder("[").append(SyncResultHandler.class.getSimpleName()).append("] Successfully sent OLLEH message ").append((HelloReplyMessage) this.target).toString());
                return;
            case 1:
                // State and status are set before the waiters run, so each waiter receives
                // ConfigStatus.ACTIVE as its result.
                Boolean bool2 = (Boolean) obj;
                ((ConfigFetcher) this.target).fetchState = 3;
                ((ConfigFetcher) this.target).status = ConfigStatus.ACTIVE;
                ((ConfigFetcher) this.target).trace("Finished fetching config data from config service");
                ConfigFetcher fetcher = (ConfigFetcher) this.target;
                Logger.debug("d", "In onConfigFetchSuccess");
                fetcher.fetched = true;
                fetcher.fetching = false;
                for (ResultCallback callback : (CopyOnWriteArrayList<ResultCallback>) fetcher.callbacks) {
                    callback.onSuccess(fetcher.status);
                }
                fetcher.callbacks.clear();
                return;
            default:
                Logger.info("VZBSDK_ConfigHandler", "Successfully fetched config." + ((ConfigStatus) obj));
                MultiHandler multiHandler = (MultiHandler) this.target;
                // Sets fetched before calling finish(true). The error path calls finish(false) and
                // leaves fetched untouched.
                multiHandler.fetched = true;
                multiHandler.finish(true);
                return;
        }
    }
}
