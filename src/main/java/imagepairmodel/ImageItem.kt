package imagepairmodel

/** A card with a title, a subtitle and two images loaded from their URLs. */
data class ImageItem(
    val title: String,
    val subtitle: String,
    val firstImageUrl: String,
    val secondImageUrl: String,
)
