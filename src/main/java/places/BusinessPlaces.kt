package places

import app.renvovex.core.data.model.BusinessPlace
import com.google.firebase.firestore.DocumentSnapshot

/** The business place in a BusinessPlace document, taking the document id; null when it is missing. */
fun DocumentSnapshot.asDtoBusinessPlace(): BusinessPlace? =
    takeIf { it.exists() }?.toObject(BusinessPlace::class.java)?.copy(id = id)
