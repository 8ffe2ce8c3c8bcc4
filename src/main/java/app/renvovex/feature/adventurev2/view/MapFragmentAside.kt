// First-commit member of MapFragment left out of the build (excluded-sources.txt, README):
// applyStyle writes the fields of z4.k_2, a minified class that exists nowhere in the tree or in a
// served library; nothing in the build calls it.
package app.renvovex.feature.adventurev2.view

import z4.k_2

abstract class MapFragmentAside {
    companion object {
        // All three Lazy values are evaluated here, when the method is called.
        @JvmStatic
        fun applyStyle(target: k_2, first: Lazy<Int>, second: Lazy<Int>, third: Lazy<Int>) {
            target.v = false
            target.o = first.value
            target.m = second.value
            target.d = third.value
        }
    }
}
