/*
 * Suspend lambda that takes a list of StringResource values and returns the text list stored under
 * one fixed id for the current locale's language. invoke makes a fresh copy through create with
 * the list in stories, then runs invokeSuspend on that copy. invokeSuspend searches the list once,
 * and a missing entry or a missing language list both give an empty list.
 */
package app.belmetra;

import app.renvovex.core.data.model.StringResource;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.viewmodel.ViewModelScopes;
import kotlin.ResultKt;
import usecase.StoryListSource;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import app.coroutines.context.Continuation2;

public final class ShareDescriptionLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Supplies the locale read in invokeSuspend, and is handed on to each copy made by create.
     */
    public final StoryListSource settings;

    /**
     * Argument of this run, set by create and cast to a List of StringResource in invokeSuspend.
     */
    public Object stories;

    @Override
    public final Object invoke(Object o, Object continuation) {
        // Each call works on a new instance, so the list from one call is never seen by another.
        ShareDescriptionLoader collector = (ShareDescriptionLoader) this.create((List) o, (Continuation) continuation);
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    public ShareDescriptionLoader(StoryListSource settings, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        ShareDescriptionLoader collector = new ShareDescriptionLoader(this.settings, continuation);
        collector.stories = o;
        return collector;
    }

    /**
     * Never suspends; the result is either a list found for the language or an empty list.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        List strings = (List) this.stories;
        Iterator iterator = strings.iterator();
        StringResource resource;
        // Linear search that stops at the first item whose id equals the share description key. If
        // the list ends without a match, including when it is empty, resource stays null. Every
        // item is cast, so an element of another type throws ClassCastException.
        do {
            if (!iterator.hasNext()) {
                resource = null;
                break;
            }

            Object item = iterator.next();
            StringResource candidate = (StringResource) item;
            if (CommonUtils.equalsNullSafe(candidate.getId(), "home_v2_dialog_share_my_story_description")) {
                resource = (StringResource) item;
                break;
            }
        } while (true);
        List listBy;
        if (resource != null) {
            Locale locale = (Locale) this.settings.locale;
            // The language code comes from the settings locale, and a null from getListBy falls
            // back to an empty list.
            String languageCode = ViewModelScopes.languageCode(locale);
            listBy = resource.getListBy(languageCode);
            if (listBy == null)
                return CollectionsKt.emptyList();
        } else {
            return CollectionsKt.emptyList();
        }
        return listBy;
    }
}
