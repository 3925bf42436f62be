package network;

/** One content item; times are epoch milliseconds, liveStream is the live stream URL of live items. */
public record ContentDto(String id, String title, String subtitle, String type, String channel, String image,
                         String croppedImage, String videoUrl, String liveStream, Long startTime, Long endTime) {}
