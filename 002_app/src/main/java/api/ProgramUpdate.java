package api;

/** One update of an UpdateBatch, e.g. type PROGRAM_WATCH_UPDATE; offsetSeconds is null for the first heartbeat. */
public record ProgramUpdate(String type, String programId, Integer offsetSeconds) {}
