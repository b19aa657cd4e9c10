package app.coroutines

import app.collections.Lists

class PrefetchCoroutine : suspend (Any?) -> Unit {
    val type: Int
    val viewModel: PageState
    val radius: Int

    /**
     * type picks the branch in invoke: 0 jumps to radius, 1 snaps to the last page when the first
     * visible page is near the end.
     */
    constructor(viewModel: PageState, radius: Int) {
        type = 0
        this.viewModel = viewModel
        this.radius = radius
    }

    constructor(viewModel: PageState) {
        type = 1
        this.viewModel = viewModel
        radius = 0
    }

    override suspend fun invoke(receiver: Any?) {
        when (type) {
            0 -> viewModel.jumpToPage(radius)
            else -> {
                val pageInfo = Lists.firstOrNull(viewModel.layoutInfo().visiblePages as List<*>) as PageInfo?
                val i1 = if (pageInfo != null) pageInfo.index else 0
                val n = viewModel.layoutInfo().pageCount
                // near the end of the pages: move to the last page
                if (n != 0 && i1 >= n - 2) {
                    // With 10 pages, a first visible index of 8 or 9 scrolls to page 9. An empty
                    // pager (n == 0) is skipped.
                    val i = n - 1
                    viewModel.scrollToPage(if (i >= 0) i else 0)
                }
            }
        }
    }
}
