package viewstate

/** Marks the state classes a screen renders (list states, download states). */
interface ViewState
