package app.coroutines

import app.scroll.ScrollingScope
import app.state.ScrollAnimations

class PageLoadCoroutine(
    val viewModel: PageState,
    val radius: Int,
) : suspend (ScrollingScope) -> Unit {

    override suspend fun invoke(pager: ScrollingScope) {
        val scrollScope = PageScrollScope(0, pager, viewModel)
        // The cast assumes a measure pass has already stored a PageLayoutResult there; otherwise
        // it throws ClassCastException.
        val density = (viewModel.measureResultState.value as PageLayoutResult).density
        ScrollAnimations.animateScrollToItem(scrollScope, radius, 100, density)
    }
}
