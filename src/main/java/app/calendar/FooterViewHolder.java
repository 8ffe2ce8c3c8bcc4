/*
 * Row holder for a list footer that keeps the one text view showing its title.
 */
package app.calendar;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView titleView;

    public FooterViewHolder(View view) {
        super(view);
        // Throws if the footer layout has no view with this id, or if that view is not a
        // MaterialTextView.
        View findViewById = view.findViewById(2131362768);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.titleView = (MaterialTextView) findViewById;
    }
}
