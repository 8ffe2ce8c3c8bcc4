package app.renvovex.config

/** The status values an adventure document carries ("planned", "running", "finished"). */
enum class AdventureStatus { planned, running, finished }
