package destinations

import app.renvovex.core.data.model.Destination
import com.google.firebase.firestore.DocumentSnapshot

object DestinationMapper {
    /** The destination in a Destination document, taking the document id; null when it is missing. */
    @JvmStatic
    fun toDestination(document: DocumentSnapshot): Destination? =
        document.takeIf { it.exists() }?.toObject(Destination::class.java)?.copy(id = document.id)
}
