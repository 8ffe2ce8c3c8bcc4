package app.calendar;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import app.scope.ScopeWrapper;

/**
 * Holds the title text view of a footer.
 */
public final class FooterViewHolder extends ScopeWrapper {
    public final MaterialTextView titleView;

    public FooterViewHolder(View view) {
        // Throws ClassCastException if this id names a view that is not a MaterialTextView.
        View findViewById = view.findViewById(2131362768);
        L9.b_2.B(findViewById, "findViewById(id)");
        this.titleView = (MaterialTextView) findViewById;
    }
}
