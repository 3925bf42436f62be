/*
 * Holds one playback stream's URL and platform slug, either possibly null.
 */
package network;

public record StreamDto(String url, String platformSlug) {}
