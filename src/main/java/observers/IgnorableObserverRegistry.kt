package observers

import androidx.lifecycle.LifecycleOwner
import io.github.zenroria.zpack.delegate.IgnorableObserver

/** The ignorable observers registered per lifecycle owner. */
object IgnorableObserverRegistry {
    val observers = HashMap<LifecycleOwner?, MutableSet<IgnorableObserver?>>()
}
