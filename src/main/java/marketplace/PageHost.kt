package marketplace

/**
 * The online store a product page belongs to, told by the page's host name; analytics name the
 * store by the constant's name.
 */
enum class PageHost(private val domain: String) {
    Tokopedia("tokopedia"),
    Shopee("shopee"),
    Lazada("lazada"),
    Blibli("blibli"),
    Bukalapak("bukalapak"),
    Other("");

    companion object {
        /** The store whose name the url's host contains, or Other. */
        @JvmStatic
        fun of(url: String): PageHost {
            val host = android.net.Uri.parse(url).host.orEmpty()
            return entries.firstOrNull { it.domain.isNotEmpty() && host.contains(it.domain, ignoreCase = true) } ?: Other
        }
    }
}
