package network;

import java.util.List;

/** GET channels response. */
public record ChannelsResponse(List<ChannelDto> channels) {}
