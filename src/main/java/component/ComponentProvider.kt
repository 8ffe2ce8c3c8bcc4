package component

import dagger.hilt.internal.GeneratedComponentManager

/**
 * A class that owns a hand-written component (the application, an activity, a fragment, a
 * service). Hilt's managers find the component through generatedComponent().
 */
interface ComponentProvider : GeneratedComponentManager<Any>
