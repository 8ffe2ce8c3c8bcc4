package app.ui2;

import app.scroll.x_2;

/**
 * Both checks call the same comparison, so item identity and content equality can never disagree.
 */
public final class CharSequenceDiff extends x_2 {
    public static final CharSequenceDiff instance = new CharSequenceDiff();

    @Override
    public final boolean a(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence)obj;
        CharSequence charSequence2 = (CharSequence)obj2;
        return kotlin.jvm.internal.Intrinsics.areEqual(charSequence, charSequence2);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence)obj;
        CharSequence charSequence2 = (CharSequence)obj2;
        return kotlin.jvm.internal.Intrinsics.areEqual(charSequence, charSequence2);
    }
}
