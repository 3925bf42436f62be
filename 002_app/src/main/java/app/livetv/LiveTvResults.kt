package app.livetv

import app.model.ContentItemModel
import model.ChannelSummary

/** What plays next: a program. */
data class ProgramResult(val program: ContentItemModel)

/** What plays next: a channel. */
data class ChannelResult(val channel: ChannelSummary)

/** No next content could be found. */
data class ErrorResult(val message: String)
