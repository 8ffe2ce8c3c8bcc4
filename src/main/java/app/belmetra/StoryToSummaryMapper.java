/*
 * Suspend lambda that turns a list of Story into a new list of StorySummary, one entry per story
 * and in the same order. invoke stores the list on a fresh copy through create, then invokeSuspend
 * maps it without suspending and returns the new ArrayList.
 */
package app.belmetra;

import app.renvovex.core.data.model.Story;
import kotlin.Unit;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.coroutines.context.Continuation2;

public final class StoryToSummaryMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object stories;

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StoryToSummaryMapper) this.create((List) o,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE); // invokes the suspending lambda
    }

    /**
     * Here the caller supplies the arity, while create always passes 2.
     */
    public StoryToSummaryMapper(int arguments, Continuation continuation) {
        super(arguments, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StoryToSummaryMapper mapper = new StoryToSummaryMapper(2, continuation); // creates continuation
        mapper.stories = value;
        return mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List storyList = (List) this.stories;
        // A null list throws here, and an empty list gives an empty result.
        CommonUtils.checkParameterNotNull(storyList, "<this>");

        ArrayList list = new ArrayList();
        Iterator iterator = storyList.iterator();
        while (iterator.hasNext()) {

            Story story = (Story) iterator.next();
            // Each element must be a non-null Story. The StorySummary constructor then rejects any
            // null field read from the story, which stops the whole mapping.
            CommonUtils.checkParameterNotNull(story, "<this>");

            final StorySummary summary =
                    new StorySummary(story.getId(), story.getUserName(), story.getCaption(), story.getProfileImageUrl(), story.getImageUrl(), story.getVideoUrl(), story.getOriginalStoryUrl());
            list.add(summary);
        }
        return (List) list;
    }
}
