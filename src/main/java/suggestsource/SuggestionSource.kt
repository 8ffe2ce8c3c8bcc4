package suggestsource

import android.content.res.Resources

/** What the suggest-destination dialog reads: its texts and the shortest suggestion it sends. */
class SuggestionSource(val resources: Resources) {
    /** A suggestion needs at least this many characters before it can be sent. */
    val minLength: Int = 3
}
