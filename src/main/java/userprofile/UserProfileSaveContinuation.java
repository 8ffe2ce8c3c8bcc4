/*
 * Continuation for a suspended UserProfileSaver.saveUserProfile call, with fields for the resumed
 * value, a label, and a profile and saver kept across the suspension.
 */
package userprofile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserProfileSaveContinuation extends ContinuationImpl {
    public final UserProfileSaver repository;
    public Object result;
    public UserProfile profile;
    public UserProfileSaver source;
    public int label;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption, and saveUserProfile is re-entered with null in
        // place of the profile.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveUserProfile(null, this);
    }

    public UserProfileSaveContinuation(UserProfileSaver userProfileSaver, Continuation continuation) {
        super(continuation);
        this.repository = userProfileSaver;
    }
}
