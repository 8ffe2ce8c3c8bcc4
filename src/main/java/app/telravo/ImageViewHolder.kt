/*
 * Looks up the card's four child views once, when the holder is built, so each bind reuses them
 * instead of searching the view tree again.
 */
package app.telravo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R

/** An image-pair card (layout item_image_pair). */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each !! throws NullPointerException at construction if the inflated layout lacks that id.
     */
    val titleText: TextView = view.findViewById<TextView>(R.id.title_text)!!
    val subtitleText: TextView = view.findViewById<TextView>(R.id.subtitle_text)!!
    val imageView: ImageView = view.findViewById<ImageView>(R.id.imageView)!!
    val secondImageView: ImageView = view.findViewById<ImageView>(R.id.second_image_view)!!
}
