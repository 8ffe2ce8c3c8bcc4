/*
 * Id 0 casts a view to a bottom navigation item view, as the shared INSTANCE does when
 * MainActionLambda searches the menu's children. Other ids take a MainFragmentBinding, request
 * layout of its root and return Unit.
 */
package app.home.event

import android.view.View
import databinding.MainFragmentBinding as FragmentMainBinding
import kotlin.jvm.internal.Lambda
import com.google.android.material.navigation.NavigationBarItemView as BottomNavItemView

class ViewBindingLambda(val id: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (id) {
            0 -> {
                val view = p1 as View
                return view as BottomNavItemView
            }
            else -> {
                val binding = p1 as FragmentMainBinding
                val root = binding.root
                // The root is laid out again with the binding's current state.
                root.requestLayout()
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ViewBindingLambda(0)
    }
}
