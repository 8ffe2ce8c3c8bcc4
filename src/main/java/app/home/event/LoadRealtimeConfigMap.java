/*
 * Suspend lambda that fetches the realtime config for a list of keys from the provider behind a
 * RealtimeConfigSource and returns its value as a Map, or an empty map when the value is not one.
 * create puts the keys on a fresh instance and invoke runs that instance immediately.
 */
package app.home.event;

import app.data.RealtimeConfigSource;
import app.renvovex.config.RealtimeConfigProvider;
import app.renvovex.core.data.model.RealtimeConfig;
import java.util.List;
import java.util.Map;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadRealtimeConfigMap extends SuspendLambda implements Function2 {
  public final RealtimeConfigSource source;

  public Object configKeys;

  public LoadRealtimeConfigMap(RealtimeConfigSource realtimeConfigSource, Continuation continuation) {
    super(2, continuation);
    this.source = realtimeConfigSource;
  }

  public final Continuation create(Object obj, Continuation continuation) {
    LoadRealtimeConfigMap loadRealtimeConfigMap = new LoadRealtimeConfigMap(this.source, continuation);
    loadRealtimeConfigMap.configKeys = obj;
    return loadRealtimeConfigMap;
  }

  public final Object invoke(Object obj, Object obj2) {
    return ((LoadRealtimeConfigMap) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    List keys = (List) this.configKeys;
    // getConfig runs outside the try, so its exceptions reach the caller rather than turning into
    // an empty map.
    RealtimeConfig config = ((RealtimeConfigProvider) this.source.configProvider).getConfig(keys);
    Object value = config.getValue();
    Object emptyMap = EmptyMap.INSTANCE;
    Object result;
    // Falls back to an empty map when the config value is not a map
    try {
      if (value instanceof Map) {
        result = (Map) value;
      } else {
        result = null;
      }
      if (result == null) {
        result = emptyMap;
      }
    } catch (Throwable e) {
      result = ResultKt.createFailure(e);
    }
    // A captured failure is also replaced by the empty map: a String value gives an empty map,
    // while a Map value comes back as that same object.
    return (Map) (!(result instanceof Result.Failure) ? result : emptyMap);
  }
}
