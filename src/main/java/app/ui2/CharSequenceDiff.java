/*
 * DiffUtil callback for lists of CharSequence entries. Two entries count as the same item, with
 * the same contents, exactly when they are equal, so an edited string shows as a removal plus an
 * insertion rather than an in-place change.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

public final class CharSequenceDiff extends DiffUtil.ItemCallback<Object> {
    public static final CharSequenceDiff instance = new CharSequenceDiff();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence)obj;
        CharSequence charSequence2 = (CharSequence)obj2;
        // areEqual is null-safe equals, so two nulls match. A CharSequence such as StringBuilder
        // compares by identity.
        return kotlin.jvm.internal.Intrinsics.areEqual(charSequence, charSequence2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence)obj;
        CharSequence charSequence2 = (CharSequence)obj2;
        return kotlin.jvm.internal.Intrinsics.areEqual(charSequence, charSequence2);
    }
}
