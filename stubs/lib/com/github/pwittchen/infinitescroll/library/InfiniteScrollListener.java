// Stand-in for InfiniteScroll's InfiniteScrollListener (not served by any registry): a RecyclerView
// scroll listener that calls onScrolledToEnd when the last item comes into view.
package com.github.pwittchen.infinitescroll.library;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final int maxItemsPerRequest;
    private final LinearLayoutManager layoutManager;
    // Item count when the end was last reported, so one end is reported once; a new end is only
    // reported after the list has grown or shrunk.
    private int reportedItemCount = -1;

    /**
     * @param maxItemsPerRequest the page size; the end is only reported once the list holds at
     *                           least one full page, since a shorter list has nothing more to load
     * @param layoutManager      the layout manager of the RecyclerView this listener is added to
     */
    public InfiniteScrollListener(int maxItemsPerRequest, LinearLayoutManager layoutManager) {
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    public abstract void onScrolledToEnd(int firstVisibleItemPosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        boolean atEnd = itemCount > 0 && lastVisible == itemCount - 1;
        if (atEnd && itemCount >= maxItemsPerRequest && itemCount != reportedItemCount) {
            reportedItemCount = itemCount;
            onScrolledToEnd(layoutManager.findFirstVisibleItemPosition());
        }
    }
}
