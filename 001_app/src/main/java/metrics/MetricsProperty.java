/*
 * Metrics property keys; APP_ID is the only one defined.
 */
package metrics;

public enum MetricsProperty {
    APP_ID
}
