/*
 * Suspend lambda that reads a route's cached track file from the RouteRepository cache directory
 * as UTF-8 text. The file name is the track ref, or the default track ref when that is blank, with
 * every slash turned into an underscore. Any throwable while reading goes through
 * store.localStore.create into an AdventureStartException that names the route and destination
 * ids. That exception is logged via store.config and then thrown.
 */
package app.renvovex.core.data.repository;

import app.renvovex.core.data.model.Route;
import app.flow2.AdventureStartException;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Set by create from the first invoke argument; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final RouteRepository store;
    public final Route route;
    
    public TrackFileLoader(Route route, RouteRepository store, Continuation continuation) {
        super(2, continuation);
        this.route = route;
        this.store = store;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TrackFileLoader trackFileLoader = new TrackFileLoader(this.route, this.store, continuation);
        trackFileLoader.scope = value;
        return trackFileLoader;
    }
    
    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each invoke runs a fresh copy made by create, so one TrackFileLoader can be invoked
        // again without sharing scope.
        return ((TrackFileLoader) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object value) {
        try {
            CoroutineScope scope = (CoroutineScope) this.scope;
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Stops before any file work if resumed with a failed Result.
            ResultKt.throwOnFailure(value);
            
            try {
                Route route = this.route;
                RouteRepository store = this.store;
                // The file is read unless both the track ref and the default track ref satisfy
                // are blank. In that case the result is "" and no file is touched.
                if (!kotlin.text.StringsKt.isBlank(route.getTrackRef()) || !kotlin.text.StringsKt.isBlank(route.getDefaultTrackRef())) {
                    
                    // Example: a track ref of "  " and a default ref of "tracks/north.gpx" give
                    // cacheDir/tracks_north.gpx. The replace is case-sensitive and changes every
                    // slash.
                    String trackRef = route.getTrackRef();
                    // Stays empty when the path is missing or names a directory, so the caller
                    // gets "" rather than an error.
                    Object string = "";
                    
                    // The default ref is used only when the track ref is blank. The
                    // file sits directly under store.cacheDir.
                    File file = new File(store.cacheDir, kotlin.text.StringsKt.replace(kotlin.text.StringsKt.isBlank(trackRef) ? route.getDefaultTrackRef() : trackRef, "/", "_", false));
                    if (file.exists() && file.isFile()) {
                        string = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                    }
                    value = string;
                } else {
                    value = "";
                }
            } catch (Throwable th) {
                // Failures from the ref checks, File creation or reading become a Result failure
                // in value instead of escaping, so the single error path below handles them.
                value = ResultKt.createFailure(th);
            }
            // value now holds either the text or a Result.Failure, and only a failure yields a
            // non-null throwable.
            Throwable tracking = value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
            if (tracking != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Error loading track file with route Id ");
                sb.append(route.getId());
                sb.append(" and destination Id ");
                sb.append(route.getDestinationId());
                String message = sb.toString();
                
                // The original throwable goes to create together with the message. The same
                // instance is logged and then thrown, so callers see exactly what was reported.
                AdventureStartException adventureStartException = store.localStore.create(message, tracking);
                store.config.log(adventureStartException);
                throw adventureStartException;
            }
            return value;
        } catch (Throwable thrown) {
            // Every throwable, including the AdventureStartException above, leaves as is, without
            // wrapping or a checked declaration.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
