package app.player

/** Backend endpoint for watch progress of a program. */
interface WatchProgressApi {
    /** Reports progress of [programId]; a null [offsetSeconds] is the first heartbeat. */
    suspend fun sendProgramWatchUpdate(programId: String?, offsetSeconds: Int?)
}
