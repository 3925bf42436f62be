package network;

/** A channel's JavaScript scheme, sent as a string. */
public record SchemeDto(String value) {}
