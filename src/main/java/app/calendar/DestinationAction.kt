package app.calendar

/**
 * The steps of planning an adventure, in pager order: the pager shows one page per constant and a
 * step's ordinal is its page index (TabPagerAdapter, the toolbar's next item, the step titles).
 */
enum class DestinationAction {
    SelectDestination,
    SelectDate,
    SelectRoute,
    DownloadResource,
    Review,
}
