/*
 * Subscribes through messaging to the topic whose name is the constant's name in lowercase.
 */
package app.renvovex.core.data.repository

import hex.Destinations
import kotlinx.coroutines.tasks.await

internal suspend fun UserRepository.SubscribeToTopic(topic: Destinations): Void? {
    val topicName = topic.name.lowercase()
    return messaging.subscribeToTopic(topicName).await()
}
