package network;

import java.util.List;

/** GET contents response. */
public record ContentsResponse(List<ContentDto> items) {}
