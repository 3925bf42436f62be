package network;

import java.util.Map;

/** A channel's playback: streams by platform key, in the order the backend sends them, and its scheme. */
public record PlaybackDto(Map<String, StreamDto> streams, SchemeDto scheme) {}
