package decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds an item decoration that puts even space between the items of a list or grid. spacing is
 * in pixels (default 8 dp); columnCount (alias maxColumns) is the number of items in a row, or in
 * a column when isHorizontal; includeEdges (alias includeEdge) also spaces the outer edges.
 */
class ItemDecorationBuilder(context: Context) {
    var spacing: Int = (8 * context.resources.displayMetrics.density).toInt()
    var columnCount: Int = 1
    var includeEdges: Boolean = false
    var isHorizontal: Boolean = false

    var includeEdge: Boolean
        get() = includeEdges
        set(value) { includeEdges = value }

    var maxColumns: Int
        get() = columnCount
        set(value) { columnCount = value }

    fun setSpacing(px: Int): ItemDecorationBuilder = apply { spacing = px }

    fun setColumnCount(count: Int): ItemDecorationBuilder = apply { columnCount = count }

    fun build(): RecyclerView.ItemDecoration = SpacingDecoration(spacing, maxOf(1, columnCount), includeEdges, isHorizontal)

    companion object {
        @JvmStatic
        fun setSpacing(builder: ItemDecorationBuilder, px: Int) {
            builder.spacing = px
        }

        @JvmStatic
        fun setColumnCount(builder: ItemDecorationBuilder, count: Int) {
            builder.columnCount = count
        }
    }

    /** Equal decorations (same settings) are one decoration, so remove-then-add keeps one copy. */
    private data class SpacingDecoration(
        val spacing: Int,
        val columns: Int,
        val includeEdges: Boolean,
        val isHorizontal: Boolean,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: columns
            val column = position % spanCount
            val first = if (includeEdges) spacing - column * spacing / spanCount else column * spacing / spanCount
            val second = if (includeEdges) (column + 1) * spacing / spanCount else spacing - (column + 1) * spacing / spanCount
            val firstLine = position < spanCount
            val before = if (firstLine) (if (includeEdges) spacing else 0) else spacing
            val after = if (includeEdges) spacing else 0
            if (isHorizontal) {
                // Rows run across the span; lines of items follow each other to the right.
                outRect.set(before, first, after, second)
            } else {
                outRect.set(first, before, second, after)
            }
        }
    }
}
