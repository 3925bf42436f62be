package launcher

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.focus.FocusRequester
import app.model.ContentItemModel

/** A node of a composed shell hub: a [HubList] holding one [HubEntry] per item. */
abstract class HubNode {
    val children = mutableListOf<HubNode>()
}

/** A hub's item list: where it starts and whether it takes input. */
class HubList : HubNode() {
    var initialIndex = 0
    var initialOffset = 0
    var isActive = false
    var menuFocusRequester: FocusRequester? = null
    val entries: List<HubEntry> get() = children.filterIsInstance<HubEntry>()
}

/** One listed item; [open], [focus], [blur] and [showDetail] are the list's input, taken only while active. */
class HubEntry : HubNode() {
    lateinit var item: ContentItemModel
    var selected = false
    var focusRequester: FocusRequester? = null
    var active = false
    var onOpen: (ContentItemModel) -> Unit = {}
    var onDetail: (ContentItemModel) -> Unit = {}
    var onFocused: () -> Unit = {}
    var onBlurred: () -> Unit = {}

    fun open() { if (active) onOpen(item) }
    fun showDetail() { if (active) onDetail(item) }
    fun focus() { if (active) onFocused() }
    fun blur() { if (active) onBlurred() }
}

/** Applies composed hub nodes to a tree under [root]. */
class HubApplier(root: HubNode) : AbstractApplier<HubNode>(root) {
    override fun insertTopDown(index: Int, instance: HubNode) {}

    override fun insertBottomUp(index: Int, instance: HubNode) {
        current.children.add(index, instance)
    }

    override fun remove(index: Int, count: Int) {
        current.children.remove(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.children.move(from, to, count)
    }

    override fun onClear() {
        root.children.clear()
    }
}

/** Lists [items], marking the one whose id is [selectedId] and attaching [firstItemRequester] to the first. */
@Composable
internal fun HubItemList(
    items: List<ContentItemModel>,
    selectedId: String?,
    onOpenPlayer: (ContentItemModel) -> Unit,
    onHubItem: (ContentItemModel) -> Unit,
    firstItemRequester: FocusRequester,
    initialIndex: Int,
    initialOffset: Int,
    menuFocusRequester: FocusRequester,
    isActive: Boolean,
    onContentItemFocused: () -> Unit,
    onContentItemBlurred: () -> Unit,
) {
    ComposeNode<HubList, HubApplier>(
        factory = ::HubList,
        update = {
            set(initialIndex) { this.initialIndex = it }
            set(initialOffset) { this.initialOffset = it }
            set(isActive) { this.isActive = it }
            set(menuFocusRequester) { this.menuFocusRequester = it }
        },
    ) {
        items.forEachIndexed { index, item ->
            ComposeNode<HubEntry, HubApplier>(
                factory = ::HubEntry,
                update = {
                    set(item) { this.item = it }
                    set(item.id == selectedId) { this.selected = it }
                    set(if (index == 0) firstItemRequester else null) { this.focusRequester = it }
                    set(isActive) { this.active = it }
                    set(onOpenPlayer) { this.onOpen = it }
                    set(onHubItem) { this.onDetail = it }
                    set(onContentItemFocused) { this.onFocused = it }
                    set(onContentItemBlurred) { this.onBlurred = it }
                },
            )
        }
    }
}
