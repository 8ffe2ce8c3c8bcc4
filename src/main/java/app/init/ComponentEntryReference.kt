/*
 * Zero-argument property reference whose get() casts its bound receiver to ComponentHolder and
 * returns that holder's entry.
 */
package app.init

import kotlin.jvm.internal.PropertyReference0Impl

class ComponentEntryReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {

    public override fun get(): Any? {
        return (receiver as ComponentHolder).entry
    }
}
