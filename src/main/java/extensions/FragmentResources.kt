package extensions

import androidx.fragment.app.Fragment

/** A dimension of the fragment's resources, read when first used. */
fun lazyDimension(resId: Int, fragment: Fragment): Lazy<Float> =
    lazy(LazyThreadSafetyMode.NONE) { fragment.resources.getDimension(resId) }

/** A dimension in whole pixels of the fragment's resources, read when first used. */
fun lazyDimensionPixelSize(resId: Int, fragment: Fragment): Lazy<Int> =
    lazy(LazyThreadSafetyMode.NONE) { fragment.resources.getDimensionPixelSize(resId) }
