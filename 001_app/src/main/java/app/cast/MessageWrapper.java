package app.cast;

import common.Wrapper;

/**
 * Wraps a video info message for logging and conversion.
 */
public final class MessageWrapper extends Wrapper {

    /**
     * Adds no state of its own and only passes the message and metrics type to Wrapper.
     */
    public MessageWrapper(Object message, int metricsType) {
        super(message, metricsType);
    }

}
