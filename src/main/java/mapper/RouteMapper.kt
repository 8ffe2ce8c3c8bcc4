package mapper

import app.renvovex.core.data.model.Route
import com.google.firebase.firestore.DocumentSnapshot

/** The route in a Route document, taking the document id; null when the document is missing. */
fun toRoute(document: DocumentSnapshot): Route? =
    document.takeIf { it.exists() }?.toObject(Route::class.java)?.copy(id = document.id)

/** Existing route documents only, in query order. */
fun toRoutes(documents: List<DocumentSnapshot>): List<Route> = documents.mapNotNull { toRoute(it) }
