/*
 * Whether a config is active; ConfigFetcher starts at INACTIVE.
 */
package config;

public enum ConfigStatus {
    ACTIVE,
    INACTIVE
}
