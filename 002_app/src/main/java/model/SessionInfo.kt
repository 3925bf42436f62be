package model

/** The app's session, as [session.SessionClient] loads it. */
open class SessionInfo
