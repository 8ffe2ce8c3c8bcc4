package ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Takes the pull-to-refresh indicator down, so the next pull starts from rest. */
fun SwipeRefreshLayout.resetRefresh() {
    isRefreshing = false
}
