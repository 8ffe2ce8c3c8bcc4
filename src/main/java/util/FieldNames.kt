package util

/**
 * The Firestore field name of a model property named by an enum constant: the constant's name with
 * its first letter in lower case, e.g. "IsActive" gives "isActive".
 */
fun String.toFieldName(): String = replaceFirstChar { it.lowercaseChar() }
