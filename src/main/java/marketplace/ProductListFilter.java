/*
 * Filters the product list carried in a MapState by a map of name-to-flag entries, using each
 * ProductSummary's categoryTitle or its brand as the lookup key. invoke and filterProducts copy
 * the caller's state and filters into a new instance, whose invokeSuspend does the work in one
 * pass without suspending, so casting its result to MapState holds. Only an ErrorState2 is
 * filtered. Any other MapState is returned as the same object.
 */
package marketplace;

import app.flow2.ErrorState2;
import app.flow2.MapState;
import app.renvovex.feature.homev2.main.marketplace.ProductListViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductListFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // 0 filters by category title, any other value filters by brand.
    public final int variant;
    /**
     * Flags for the current call, keyed by category title or brand depending on variant; each
     * value is read as a Boolean.
     */
    public Map filters;
    /**
     * The incoming state to filter, set by filterProducts just before invokeSuspend runs.
     */
    public MapState state;
    public final ProductListViewModel viewModel;

    /**
     * Three-argument entry point taking state, filter map and continuation; both branches pass
     * them on to filterProducts.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object mapState, Object filterMap, Object continuation) {
        switch (this.variant) {
            case 0:
                return filterProducts((MapState) mapState, (Map) filterMap, (Continuation) continuation);
            default:
                return filterProducts((MapState) mapState, (Map) filterMap, (Continuation) continuation);
        }
    }

    /**
     * Builds a fresh instance with the same variant so the state and filters of one call never
     * leak into another. The result of invokeSuspend is cast straight to MapState; Kotlin callers
     * see this as a suspend function (trailing Continuation), so it returns Object.
     */
    public final Object filterProducts(MapState mapState, Map map, Continuation continuation) {
        ProductListViewModel productListViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ProductListFilter productListFilter = new ProductListFilter(productListViewModel, continuation, 0);
                productListFilter.state = mapState;
                productListFilter.filters = map;
                return (MapState) productListFilter.invokeSuspend(unit);
            default:
                ProductListFilter brandFilter = new ProductListFilter(productListViewModel, continuation, 1);
                brandFilter.state = mapState;
                brandFilter.filters = map;
                return (MapState) brandFilter.invokeSuspend(unit);
        }
    }

    /**
     * Arity 3 matches invoke's three arguments; variant is kept so invokeSuspend knows which
     * product field to look up.
     */
    public ProductListFilter(ProductListViewModel productListViewModel, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.viewModel = productListViewModel;
    }

    /**
     * Works on the state and filters set by filterProducts. Example for variant 0: filters
     * {Shoes=true, Bags=false} over products in Shoes, Bags and Hats keep only the Shoes product,
     * and Hats is dropped because its missing key reads as null. If no flag is true, an empty map
     * included, the whole list is kept inside a new ErrorState2.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        List list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.variant;
        ProductListViewModel productListViewModel = this.viewModel;
        switch (i) {
            case 0:
                // A failed resume value is rethrown before any filtering.
                ResultKt.throwOnFailure(result);
                MapState mapState = this.state;
                Map map = this.filters;
                if (mapState instanceof ErrorState2) {
                    List products = (List) ((ErrorState2) mapState).data;
                    productListViewModel.getClass();
                    boolean anySelected = false;
                    Iterable values = map.values();
                    // An empty collection skips the scan, leaving anySelected false so nothing is
                    // filtered out.
                    if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
                        Iterator iterator = values.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                if (((Boolean) iterator.next()).booleanValue()) {
                                    anySelected = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (anySelected) {
                        Iterable iterable = (Iterable) products;
                        ArrayList arrayList = new ArrayList();
                        for (Object product : iterable) {
                            // A product whose category title has no entry in the map gets null
                            // here and is excluded.
                            Boolean selected = (Boolean) map.get(((ProductSummary) product).categoryTitle);
                            if (selected != null && selected.booleanValue()) {
                                arrayList.add(product);
                            }
                        }
                        products = arrayList;
                    }
                    // This branch returns a new ErrorState2 even when the list was kept whole.
                    return new ErrorState2(products);
                }
                // States other than ErrorState2 pass through untouched.
                return mapState;
            default:
                // Same steps as the category branch, keyed by brand instead.
                ResultKt.throwOnFailure(result);
                MapState brandState = this.state;
                Map brandFilters = this.filters;
                if (brandState instanceof ErrorState2) {
                    List brandProducts = (List) ((ErrorState2) brandState).data;
                    productListViewModel.getClass();
                    boolean anyBrandSelected = false;
                    Iterable brandValues = brandFilters.values();
                    if (!(brandValues instanceof Collection) || !((Collection) brandValues).isEmpty()) {
                        Iterator brandIterator = brandValues.iterator();
                        while (true) {
                            if (brandIterator.hasNext()) {
                                if (((Boolean) brandIterator.next()).booleanValue()) {
                                    anyBrandSelected = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (anyBrandSelected) {
                        Iterable brandIterable = (Iterable) brandProducts;
                        ArrayList brandMatches = new ArrayList();
                        for (Object brandProduct : brandIterable) {
                            // Products whose brand is absent or mapped to false are left out.
                            Boolean brandSelected = (Boolean) brandFilters.get(((ProductSummary) brandProduct).brand);
                            if (brandSelected != null && brandSelected.booleanValue()) {
                                brandMatches.add(brandProduct);
                            }
                        }
                        list = brandMatches;
                    } else {
                        // No brand flag is true, so the full list is kept.
                        list = brandProducts;
                    }
                    return new ErrorState2(list);
                }
                return brandState;
        }
    }
}
