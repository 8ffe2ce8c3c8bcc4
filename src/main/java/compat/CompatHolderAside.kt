// First-commit members of CompatHolder that can't compile, left out of the build
// (excluded-sources.local, README): roles of unidentified, unserved libraries or missing types with
// no callers - kind 21 (kotlin.jvm.internal.e_2, an R8-merged function object that exists nowhere),
// kind 29 (listener.ListenerAdapter), kind 22 (request.RequestSource / collections.MapUtils),
// createResult (provider.PairHolder, result.ResultWrapper, gms common j_2, params.Params) and the
// provider.FlagsResult readers. Nothing constructs CompatHolder with these or calls these members.
package compat

import collections.MapUtils
import listener.ListenerAdapter
import params.Params
import provider.FlagsResult
import provider.PairHolder
import request.RequestSource
import result.ResultWrapper

class CompatHolderAside(val kind: Int, val target: Any) {
    constructor(source: kotlin.jvm.internal.e_2) : this(source, 21)

    /**
     * The index is ignored. The adapter receives this instance before construction has finished.
     */
    constructor(index: Int) {
        kind = 29
        target = ListenerAdapter(this)
    }
    constructor(request: RequestSource) : this(MapUtils.copy(request.items), 22)

    fun createResult(): ResultWrapper {
        val bg = target as PairHolder
        return ResultWrapper(bg.first as com.google.android.gms.common.j_2, bg.second as Params)
    }

    fun getFlagsFromResult(result: Any): Int = (result as FlagsResult).flags

    fun isResultCached(result: Any): Boolean = (result as FlagsResult).cached

}
