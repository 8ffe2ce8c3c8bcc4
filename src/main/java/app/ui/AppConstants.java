package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holder of one answer row of MultiTypeAdapter's viewType 0: the row's layout is the button itself.
 */
public final class AppConstants extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final MaterialButton button;

    public AppConstants(View view) {
        super(view);
        this.button = (MaterialButton) view;
    }
}
