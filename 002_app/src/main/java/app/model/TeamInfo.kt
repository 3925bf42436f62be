package app.model

/** One team of a game, as the favorites panel shows it. */
data class TeamInfo(
    val id: String,
    val name: String,
    val logo: String?,
    val isFavorite: Boolean,
)
