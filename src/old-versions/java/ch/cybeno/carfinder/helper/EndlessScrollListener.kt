/*
 * Calls onLoadMore once when a downward scroll of a RecyclerView using a LinearLayoutManager
 * reaches the last item. The loading flag is cleared when the callback fires and is only set again
 * by didFinishLoad, so callers must call didFinishLoad after each load.
 */
package ch.cybeno.carfinder.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener : RecyclerView.OnScrollListener() {

    private var loading: Boolean = true

    /**
     * Must be assigned before the first qualifying scroll, or reading this lateinit property
     * throws.
     */
    lateinit var onLoadMore: () -> Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) {
            return
        }

        val layoutManager = recyclerView.layoutManager

        val linearLayoutManager = when (layoutManager) {
            is LinearLayoutManager -> layoutManager
            else -> return
        }

        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // Example: a first visible position of 15 plus 5 visible children reaches a total of 20,
        // so the callback fires.
        if (loading && (firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
            loading = false
            onLoadMore()
        }
    }

    fun didFinishLoad() {
        loading = true
    }
}
