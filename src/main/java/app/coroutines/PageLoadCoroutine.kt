/*
 * Animates a pager to a target page as a suspend action: it wraps the scope and list state, reads
 * the layout density, then animates to index.
 */
package app.coroutines

import app.scroll.ScrollingScope
import app.state.ScrollAnimations

class PageLoadCoroutine(
    val listState: PageState,
    val index: Int,
) : suspend (ScrollingScope) -> Unit {

    override suspend fun invoke(pager: ScrollingScope) {
        val scrollScope = PageScrollScope(0, pager, listState)
        val density = (listState.measureResultState.value as PageLayoutResult).density
        ScrollAnimations.animateScrollToItem(scrollScope, index, 100, density)
    }
}
