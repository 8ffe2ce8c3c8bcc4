// First-commit cases of FlowMappingCollector that can't compile, left out of the build
// (excluded-sources.txt): cases 21 to 23 call ProductFilterOption.isSelected(), which is a property
// (isSelected) in the tree. Nothing in the build constructs a FlowMappingCollector with case 21, 22
// or 23 (through FlowWrapper and its aliases, UserRepository or ThrottledFlowCollector).
package app.renvovex.core.data.repository

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption

abstract class FlowMappingCollectorAside(
    val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    val caseIndex: Int,
) {
    suspend fun emit(value: Any?) {
        when (caseIndex) {
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val options = value as Array<ProductFilterOption>
                // Emits true when at least one option is selected. An empty array gives false.
                downstream.emit(options.any { it.isSelected() })
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val options = value as Array<ProductFilterOption>
                downstream.emit(options.any { it.isSelected() })
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                val options = value as Array<ProductFilterOption>
                downstream.emit(options.any { it.isSelected() })
            }
        }
    }
}
