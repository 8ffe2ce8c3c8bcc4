/*
 * Looks up the row's ImageView once, when the holder is created, so binding code can reuse it.
 */
package app.init

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R

/** A single image (layout item_image). */
class SingleImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! throws a NullPointerException at construction when the view has no R.id.imageView
     * child.
     */
    val imageView: ImageView = view.findViewById<ImageView>(R.id.imageView)!!
}
