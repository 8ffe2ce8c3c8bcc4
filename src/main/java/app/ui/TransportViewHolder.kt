/*
 * Caches the row's icon, title and duration views at construction, so each bind reads fields
 * instead of searching the view tree.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R

/** A transport row (layout item_transport). */
class TransportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A layout missing any of these ids throws NullPointerException here, when the holder is
     * created.
     */
    val iconImage: ImageView = view.findViewById<ImageView>(R.id.icon_image)!!
    val titleText: TextView = view.findViewById<TextView>(R.id.title_text)!!
    val durationText: TextView = view.findViewById<TextView>(R.id.duration_text)!!
}
