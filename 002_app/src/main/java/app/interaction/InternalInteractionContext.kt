/*
 * Holds an interaction's view id, action type and creation time in nanoseconds.
 */
package app.interaction

import actions.ActionType

data class InternalInteractionContext(
    val viewId: String,
    val actionType: ActionType,
    val eventCreatedAtNanos: Long
)
