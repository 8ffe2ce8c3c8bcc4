/*
 * Navigation action for show_product_filter_dialog; arguments yields a fresh Bundle with the
 * ProductFilterArg under "arg", stored as Parcelable or Serializable depending on its declared
 * class.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterArg
import java.io.Serializable

/**
 * Being a data class, two actions with equal arg values compare equal and share a hash code.
 */
public data class ShowProductFilterDialog(
  public val arg: ProductFilterArg,
) : NavDirections {
  override val actionId: Int = R.id.show_product_filter_dialog

  override val arguments: Bundle
    get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(ProductFilterArg::class.java)) {
        putParcelable("arg", this@ShowProductFilterDialog.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(ProductFilterArg::class.java)) {
        putSerializable("arg", this@ShowProductFilterDialog.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(ProductFilterArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
