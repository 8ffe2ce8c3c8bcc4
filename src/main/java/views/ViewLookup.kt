package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a binding's views: the descendant of rootView with the id, or null (ViewBindings.findChildViewById). */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}

/** The same lookup for callers that cast the found view themselves. */
object ViewFinder {
    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}

typealias ViewUtils = ViewFinder

fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
