package api;

import java.util.List;

/** Request body of the watch-progress endpoint. */
public record UpdateBatch(List<ProgramUpdate> updates) {}
