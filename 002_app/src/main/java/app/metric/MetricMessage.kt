package app.metric

// Lazily evaluated log messages for mobile metric batches
val batchClosed: () -> String = { "[Mobile Metric] Batch Closed" }
/**
 * Callers must invoke the function, e.g. batchDeleted(), to obtain the text.
 */
val batchDeleted: () -> String = { "[Mobile Metric] Batch Deleted" }
val methodCalled: () -> String = { "[Mobile Metric] Method Called" }
