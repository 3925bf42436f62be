package app.credentials

import app.model.ContentItemModel

/** What the shell shows: the selected item (null when none) and whether its detail panel is visible. */
data class ShellUiState(
    val selectedItem: ContentItemModel? = null,
    val detailVisible: Boolean = false,
)
