/*
 * One channel of the channels response, with its metadata and playback.
 */
package network;

public record ChannelDto(String id, String name, String genre, ChannelMetadataDto metadata, PlaybackDto playback) {}
