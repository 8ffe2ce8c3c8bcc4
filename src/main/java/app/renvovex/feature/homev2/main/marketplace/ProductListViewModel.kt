package app.renvovex.feature.homev2.main.marketplace

import app.renvovex.core.data.model.Product
import app.renvovex.core.data.repository.ConvertingFlow
import app.renvovex.core.data.repository.MappingFlow
import app.renvovex.core.data.repository.ProgressRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.DataHolder
import datasource.combineWithState
import datasource.prependTo
import flowops.CatchingFlow
import flowops.StartingFlow
import flows.combineLatest
import flows.withErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import marketplace.ProductListUiState
import remote.snapshotFlow
import utils.combinePair
import utils.combineTriple
import utils.shareInScope

/**
 * Loads the active products and categories and filters them by the current selection.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val dataHolder: DataHolder,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<ProductListUiState>(ProductListUiState.Loading)
    val uiState = _uiState
    private val searchQuery = MutableStateFlow<String?>(null)
    private val selectedCategories = MutableStateFlow<Set<String>>(emptySet())
    private val selectedRegions = MutableStateFlow<Set<String>>(emptySet())
    /**
     * The query, categories and regions are combined into one state held in the view model's
     * scope.
     */
    private val activeFilters = stateInViewModel(
        MappingFlow(
            combineTriple(
                combinePair(MappingFlow(searchQuery, 15), MappingFlow(selectedCategories, 16)),
                MappingFlow(selectedRegions, 17)
            ),
            18
        )
    )

    init {
        fetchEverything()
    }

    fun fetchEverything() {
        val currentState = uiState.value
        // There is no force flag here: once Loaded, the state is always kept and nothing is
        // fetched again.
        if (currentState is ProductListUiState.Loaded) {
            // Keeps the loaded state instead of loading again
            launchKeyed("fake refresh") { _uiState.value = currentState }
        } else {
            val dataHolder = this.dataHolder
            // Active categories are fetched once and shared while cached in the repository
            val categoryRepository = dataHolder.repository as ProgressRepository
            var categories = categoryRepository.categoriesFlow
            if (categories == null) {
                val collection = categoryRepository.database.collection("ProductCategory")
                val isActiveField = Product.Field.IsActive.invoke()
                // Only documents whose active field is true are loaded.
                val snapshots = snapshotFlow(collection.whereEquals(true, isActiveField), null)
                val documents = ConvertingFlow(snapshots, 14)
                val converted = ConvertingFlow(documents, 15)
                // On error the cache entry is cleared, so the next call builds a new query instead
                // of reusing the failed flow.
                val caught = CatchingFlow(converted) { categoryRepository.categoriesFlow = null }
                val started = StartingFlow({ }, caught)
                categories = shareInScope(started, categoryRepository.scope)
                categoryRepository.categoriesFlow = categories
            }
            // Active products are fetched once and shared while cached in the repository
            val productRepository = dataHolder.repository as ProgressRepository
            var products = productRepository.productsFlow
            if (products == null) {
                val collection = productRepository.database.collection("Product")
                val isActiveField = Product.Field.IsActive.invoke()
                val snapshots = snapshotFlow(collection.whereEquals(true, isActiveField), null)
                val documents = ConvertingFlow(snapshots, 16)
                val converted = ConvertingFlow(documents, 17)
                val prepended = prependTo({ }, converted)
                // As with categories, a failure drops the cached products flow so it is rebuilt on
                // the next call.
                val caught = CatchingFlow(prepended) { productRepository.productsFlow = null }
                val started = StartingFlow({ }, caught)
                products = shareInScope(started, productRepository.scope)
                productRepository.productsFlow = products
            }
            // Sections are rebuilt from both lists each time either list emits.
            val combined = combineLatest(categories, products) { categoryList, productList ->
                dataHolder.toSections(categoryList, productList)
            }
            // The handler sits before the filters, so only errors from loading or building
            // sections become an Error state.
            val handled = withErrorHandler({ error -> _uiState.value = ProductListUiState.Error(error) }, combined)
            // Filters apply in order: query, then categories, then regions. Each reruns when its
            // own selection changes.
            val searched = combineWithState(handled, searchQuery) { sections, query ->
                sections.filterByQuery(query)
            }
            val byCategory = combineWithState(searched, selectedCategories) { sections, categoryIds ->
                sections.filterByCategories(categoryIds)
            }
            val filtered = combinePair(
                combineWithState(byCategory, selectedRegions) { sections, regionIds ->
                    sections.filterByRegions(regionIds)
                },
                activeFilters
            )
            // The filtered sections are paired with activeFilters and mapped to the UI state that
            // the fragment collects.
            launchCollect(MappingFlow(filtered, 14), "load product list") { state -> _uiState.value = state }
        }
    }
}
