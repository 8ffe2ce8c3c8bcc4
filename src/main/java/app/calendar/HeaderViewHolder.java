/*
 * Row holder for a list header that keeps its one title text view.
 */
package app.calendar;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
        // Uses a different id from FooterViewHolder's title, so header and footer layouts can't be
        // swapped; a missing or wrongly typed view throws here.
        View findViewById = view.findViewById(2131362743);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.titleView = (MaterialTextView) findViewById;
    }
}
