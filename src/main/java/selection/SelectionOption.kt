package selection

/** One answer button of a single-choice question: the option's id and the text shown. */
data class SelectionOption(
    val optionId: String,
    val label: String,
)
