package extensions

import android.view.View
import viewext.ViewExtensions

/** Visibility and enabled-state shorthands for views. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

// Shown when the condition answers true, else gone.
fun View.visibleIf(condition: () -> Any?) = ViewExtensions.visibleIf(this, condition)
