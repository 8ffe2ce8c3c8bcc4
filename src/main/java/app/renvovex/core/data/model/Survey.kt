/*
 * Describes a survey whose constructor parameters all have defaults, so it can be built with no
 * arguments; titles and option texts are maps from string keys to text.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep

@Keep
data class Survey(
  val id: String = "",
  val flow: Flow = Flow.PreAdventure,
  val minAppVersionCode: Int = 0,
  val type: Type = Type.SingleChoice,
  val title: Map<String, String> = emptyMap(),
  val options: List<Option> = emptyList(),
  @JvmField
  val isActive: Boolean = false
) {

  @Keep
  @Suppress("SpellCheckingInspection")
  enum class Flow { PreAdventure }

  @Keep
  @Suppress("SpellCheckingInspection")
  enum class Type { SingleChoice }

  @Keep
  @Suppress("EnumEntryName")
  enum class Field {
    IsActive;

    /**
     * Returns the entry name with its first letter lowercased, so IsActive() yields "isActive",
     * matching the property name.
     */
    operator fun invoke() = name.decapitalize()
  }

  @Keep
  data class Option(
    val id: String = "",
    val rank: Int = 0,
    val text: Map<String, String> = emptyMap()
  )
}
