/*
 * Calls onLoadMore once when a downward scroll reaches the end of a LinearLayoutManager list. It
 * then stays silent until didFinishLoad re-arms it.
 */
package ch.cybeno.carfinder.shared.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener: RecyclerView.OnScrollListener() {
    /**
     * Must be assigned before the first qualifying scroll, or the lateinit access throws.
     */
    lateinit var onLoadMore: () -> Unit
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { //check for scroll down
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val visibleItemCount = manager.childCount
            val totalItemCount = manager.itemCount
            val firstVisibleItems = manager.findFirstVisibleItemPosition()
            if (loading) {
                // Fires when the last item is on screen: with 5 visible children starting at
                // position 15 and 20 items in total, 5 + 15 >= 20.
                if (visibleItemCount + firstVisibleItems >= totalItemCount) {
                    loading = false
                    onLoadMore()
                }
            }
        }
    }

    fun didFinishLoad() {
        loading = true
    }
}
