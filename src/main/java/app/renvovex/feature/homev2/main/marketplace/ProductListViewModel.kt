package app.renvovex.feature.homev2.main.marketplace

import app.flow2.ErrorState2
import app.flow2.MapState
import app.renvovex.core.data.model.Product
import app.renvovex.core.data.model.ProductCategory
import app.renvovex.core.data.repository.ConvertingFlow
import app.renvovex.core.data.repository.EmitLoadingState
import app.renvovex.core.data.repository.MappingFlow
import app.renvovex.core.data.repository.MarketplaceRefreshAction
import app.renvovex.core.data.repository.ProductFetchErrorHandler
import app.renvovex.core.data.repository.ProgressRepository
import app.renvovex.core.data.repository.documentsFlow
import app.ui2.BaseViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.DataHolder
import javax.inject.Inject
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import marketplace.DelayedStateUpdate
import marketplace.PageHost
import marketplace.ProductListFilter
import marketplace.ProductListUiState
import marketplace.ProductListUpdater
import marketplace.ProductPage
import marketplace.ProductSummary
import utils.CommonUtils

/**
 * Loads the active products and categories and filters them by the current selection.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val dataHolder: DataHolder,
) : BaseViewModel() {

    @JvmField
    val mutableProductState = MutableStateFlow<ProductListUiState>(ProductListUiState.Loading)
    val uiState: StateFlow<ProductListUiState> = mutableProductState

    // The filter's dimensions, one per type of the filter dialog: GENDER, CATEGORY and BRAND.
    // The category and brand maps are keyed by category title and brand, the value is the
    // selection flag.
    val genderFilter = MutableStateFlow(Product.Gender.NONE)
    val categoryFilter = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val brandFilter = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /**
     * The gender, categories and brands are combined into the number of active filters, held in
     * the view model's scope.
     */
    private val activeFilters = MappingFlow(
        CommonUtils.combineWithThird(
            CommonUtils.combineWith(MappingFlow(genderFilter, 15), MappingFlow(categoryFilter, 16)),
            MappingFlow(brandFilter, 17)
        ),
        18
    ).stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        loadProducts()
    }

    /** The pull-to-refresh form of [loadProducts]. */
    fun refresh() = loadProducts()

    @Suppress("UNCHECKED_CAST")
    fun loadProducts() {
        val currentState = uiState.value
        // There is no force flag here: once Loaded, the state is always kept and nothing is
        // fetched again.
        if (currentState is ProductListUiState.Loaded) {
            // Keeps the loaded state instead of loading again
            launchKeyed("fake refresh", (suspend { DelayedStateUpdate(this, currentState).invokeSuspend() }) as Function1<Any?, Any?>)
        } else {
            val locale = dataHolder.primary as Locale
            // Active categories are fetched once and shared while cached in the repository
            val categoryRepository = dataHolder.secondary as ProgressRepository
            var categories = categoryRepository.categoriesFlow
            if (categories == null) {
                val collection = categoryRepository.database.collection("ProductCategory")
                val isActiveField = Product.Field.IsActive.invoke()
                // Only documents whose active field is true are loaded.
                val snapshots = collection.whereEqualTo(isActiveField, true).documentsFlow()
                val documents = ConvertingFlow(snapshots, 14)
                val converted = ConvertingFlow(documents, 15) as Flow<Any?>
                // On error the cache entry is cleared, so the next call builds a new query instead
                // of reusing the failed flow.
                val caught = converted.catch { ProductFetchErrorHandler(categoryRepository, 0).invoke(this, it) }
                val started = caught.onStart { EmitLoadingState().invoke(this) }
                categories = CommonUtils.stateInScope(started, categoryRepository.scope)
                categoryRepository.categoriesFlow = categories
            }
            // Active products are fetched once and shared while cached in the repository
            val productRepository = dataHolder.secondary as ProgressRepository
            var products = productRepository.productsFlow
            if (products == null) {
                val collection = productRepository.database.collection("Product")
                val isActiveField = Product.Field.IsActive.invoke()
                val snapshots = collection.whereEqualTo(isActiveField, true).documentsFlow()
                val documents = ConvertingFlow(snapshots, 16)
                val converted = ConvertingFlow(documents, 17) as Flow<Any?>
                // Each loaded list stamps the marketplace's last update time.
                val prepended = converted.onEach { state -> MarketplaceRefreshAction(productRepository, null).invoke(state, null) }
                // As with categories, a failure drops the cached products flow so it is rebuilt on
                // the next call.
                val caught = prepended.catch { ProductFetchErrorHandler(productRepository, 1).invoke(this, it) }
                val started = caught.onStart { EmitLoadingState().invoke(this) }
                products = CommonUtils.stateInScope(started, productRepository.scope)
                productRepository.productsFlow = products
            }
            // The summaries are rebuilt from both lists each time either list emits.
            val combined = combine(categories as Flow<Any?>, products as Flow<Any?>) { categoryState, productState ->
                toSummaries(categoryState as MapState, productState as MapState, locale)
            }
            // Filters apply in order: category, then brand, then gender. Each reruns when its own
            // selection changes.
            val byCategory = combine(combined, categoryFilter) { state, filter ->
                ProductListFilter(this, null, 0).filterProducts(state as MapState, filter) as MapState
            }
            val byBrand = combine(byCategory, brandFilter) { state, filter ->
                ProductListFilter(this, null, 1).filterProducts(state, filter) as MapState
            }
            val filtered = CommonUtils.combineWith(
                combine(byBrand, genderFilter) { state, gender -> filterByGender(state, gender) },
                activeFilters
            )
            // The filtered products are paired with activeFilters and mapped to the UI state that
            // the fragment collects.
            collectKeyed(MappingFlow(filtered, 14), "load product list", ProductListUpdater(this, null))
        }
    }

    /**
     * The products as summaries once both lists are loaded, with the category title in the
     * device language. The category and brand filters take the titles and brands found, keeping
     * their selections.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toSummaries(categoryState: MapState, productState: MapState, locale: Locale): MapState {
        if (categoryState !is ErrorState2) return categoryState
        if (productState !is ErrorState2) return productState
        val categories = categoryState.data as List<ProductCategory>
        val products = productState.data as List<Product>
        val titles = categories.associate { category ->
            category.id to (if (locale.language == "in" || locale.language == "id") category.titleId else category.titleDefault)
        }
        val summaries = products.map { product ->
            val pages = ArrayList<ProductPage>()
            product.pages.forEach { page ->
                val url = page[Product.PageField.Url.invoke()] as? String ?: ""
                pages.add(
                    ProductPage(
                        PageHost.of(url),
                        url,
                        page[Product.PageField.IsActive.invoke()] as? Boolean ?: false,
                        page[Product.PageField.IsDefault.invoke()] as? Boolean ?: false
                    )
                )
            }
            ProductSummary(
                product.id, product.title, product.imageUrl, product.storeName, product.storeIconUrl,
                titles[product.categoryId] ?: "", product.brand, product.gender, pages
            )
        }
        categoryFilter.value = summaries.map { it.categoryTitle }.filter { it.isNotEmpty() }.distinct()
            .associateWith { categoryFilter.value[it] ?: false }
        brandFilter.value = summaries.map { it.brand }.filter { it.isNotEmpty() }.distinct()
            .associateWith { brandFilter.value[it] ?: false }
        return ErrorState2(summaries)
    }

    /** Only the products of the picked gender; NONE keeps every product. */
    private fun filterByGender(state: MapState, gender: Product.Gender): MapState {
        if (state !is ErrorState2 || gender == Product.Gender.NONE) return state
        return ErrorState2((state.data as List<*>).filter { (it as ProductSummary).gender == gender.invoke() })
    }
}
