/*
 * Supplies a new random UUID each time it is invoked.
 */
package f9

import java.util.UUID

object RandomUuidFunction : () -> UUID {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}
