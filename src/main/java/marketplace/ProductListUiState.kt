package marketplace

/**
 * State of the product list: Loading while the products load, Loaded with the number of active
 * filters and the filtered products, Error when loading failed, Idle before anything started.
 * FlowMappingCollector case 14 builds it from the filtered products and the filter count.
 */
sealed class ProductListUiState {
    object Loading : ProductListUiState()

    object Idle : ProductListUiState()

    data class Loaded(val totalCount: Int, val items: List<*>) : ProductListUiState()

    data class Error(val error: Throwable) : ProductListUiState()
}
