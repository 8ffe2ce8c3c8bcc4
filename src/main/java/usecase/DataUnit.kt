package usecase

/**
 * Three parts of one use case, as the view-model factory puts them together. The ticket list's
 * booking source is (TicketFilter, AuthRepository, TicketBookingRepository); its list unit is
 * (that source, TicketMapper, TicketCache).
 */
class DataUnit(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
)
