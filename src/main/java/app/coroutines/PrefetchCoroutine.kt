package app.coroutines

import app.collections.Lists

class PrefetchCoroutine : suspend (Any?) -> Unit {
    val type: Int
    val listState: PageState
    val index: Int

    /**
     * type picks the branch in invoke: 0 jumps to index, 1 snaps to the last page when the first
     * visible page is near the end.
     */
    constructor(listState: PageState, index: Int) {
        type = 0
        this.listState = listState
        this.index = index
    }

    constructor(listState: PageState) {
        type = 1
        this.listState = listState
        index = 0
    }

    override suspend fun invoke(receiver: Any?) {
        when (type) {
            0 -> listState.jumpToPage(index)
            else -> {
                val pageInfo = Lists.firstOrNull(listState.layoutInfo().visiblePages as List<*>) as PageInfo?
                val firstVisible = if (pageInfo != null) pageInfo.index else 0
                val count = listState.layoutInfo().pageCount
                // near the end of the pages: move to the last page
                if (count != 0 && firstVisible >= count - 2) {
                    // With 10 pages, a first visible index of 8 or 9 scrolls to page 9. An empty
                    // pager (count == 0) is skipped.
                    val last = count - 1
                    listState.scrollToPage(if (last >= 0) last else 0)
                }
            }
        }
    }
}
