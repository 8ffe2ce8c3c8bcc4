/*
 * Turns a Triple of a stored User, a name and an email into a UserProfile without suspending. The
 * id, name, email and verified flag are taken as they are. The image URL, gender and social media
 * entries are each parsed in their own try block and replaced by a fallback when parsing throws.
 * UserProfile.from runs this synchronously with a null continuation, which works because
 * invokeSuspend returns the profile directly.
 */
package userprofile;

import android.net.Uri;

import app.renvovex.core.data.model.User;
import utils.CommonUtils;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class MapUserToProfile extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Triple for this call, set by create.
     */
    public Object input;

    public MapUserToProfile(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MapUserToProfile mapUserToProfile = new MapUserToProfile(2, continuation);
        mapUserToProfile.input = obj;
        return mapUserToProfile;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object triple, Object continuation) {
        // Creates a new instance holding the Triple and returns whatever its invokeSuspend
        // produces, here the UserProfile.
        return ((MapUserToProfile) create((Triple) triple, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Triple triple = (Triple) this.input;
        User user = (User) triple.getFirst();
        String name = (String) triple.getSecond();
        String email = (String) triple.getThird();
        // All three parts must be non-null; the User check names it as the receiver.
        CommonUtils.checkParameterNotNull(user, "<this>");
        CommonUtils.checkParameterNotNull(name, "name");
        CommonUtils.checkParameterNotNull(email, "email");
        String id = user.getId();
        // Fields that fail to parse fall back to null or an empty map.
        Object outcome;
        try {
            // Any throw from Uri.parse is wrapped as a Result failure, which becomes a null image
            // below.
            outcome = Uri.parse(user.getImageUrl());
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        Uri uri = (Uri) (outcome instanceof Result.Failure ? null : outcome);
        ProfileFieldKind profileFieldKind = null;
        try {
            // Enum valueOf throws for a name matching no constant and for a null name, so an
            // unknown gender becomes null instead of failing the mapping.
            outcome = ProfileFieldKind.valueOf(user.getGender());
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        // outcome is reused by every block, so each test runs right after the block that set it.
        if (!(outcome instanceof Result.Failure)) {
            profileFieldKind = (ProfileFieldKind) outcome;
        }
        // One key that matches no SocialField aborts the whole loop, so the profile gets an empty
        // map rather than the entries that did parse. With three entries and one unknown key, none
        // are kept.
        try {
            Map<String, String> socialMedia = user.getSocialMedia();
            // Sized to the source map, with one Pair added per entry.
            ArrayList arrayList = new ArrayList(socialMedia.size());
            Iterator<Map.Entry<String, String>> iterator = socialMedia.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                arrayList.add(new Pair(SocialField.valueOf(entry.getKey()), entry.getValue()));
            }
            outcome = MapsKt.toMap(arrayList);
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        if (outcome instanceof Result.Failure) {
            outcome = MapsKt.emptyMap();
        }
        // Only the three parsed fields can fall back; id and isVerified come straight from the
        // user.
        return new UserProfile(id, name, email, uri, profileFieldKind, (Map<SocialField, String>) outcome, user.isVerified);
    }
}
