package hex

/** Messaging topics the app subscribes to; the topic name is the constant's name in lower case. */
enum class Destinations {
    Destinations
}
