package app.model

/**
 * A destination card of the home adventures list (ZenbeRaAdapter view type 1, ScheduleViewHolder):
 * picture, title, nights (subtitle), number of guides (quantity1) and of menus (quantity2);
 * highlighted cards get the accent foreground.
 */
data class Destination2(
    @JvmField val id: String,
    @JvmField val imageUrl: String,
    @JvmField val isHighlighted: Boolean,
    @JvmField val title: String,
    @JvmField val subtitle: Int,
    @JvmField val quantity1: Int,
    @JvmField val quantity2: Int,
)
