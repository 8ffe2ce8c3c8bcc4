package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of both flows as a pair, on each emission of either. */
fun <A, B> Flow<A>.combineFlowPair(other: Flow<B>): Flow<Pair<A, B>> = combine(other) { a, b -> a to b }
