/*
 * Two metrics event constants: the screen launching and a remote connecting.
 */
package metrics;

public enum MetricsEvent {
    SCREEN_LAUNCHED,
    SCREEN_REMOTE_CONNECTED
}
