/*
 * Channel metadata. Its title names a channel whose name is blank.
 */
package network;

public record ChannelMetadataDto(String title) {}
