/*
 * Enables the add-checkpoint submit button only while the name field holds at least the fragment's
 * minimum name length.
 */
package app.mapstyle;

import android.text.Editable;
import android.text.TextWatcher;

import databinding.AddCheckpointBinding;
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment;

public final class NameFieldWatcher implements TextWatcher {

  public final AddCheckpointBinding binding;

  public final AddCheckpointFragment fragment;

  public NameFieldWatcher(AddCheckpointBinding addCheckpointBinding, AddCheckpointFragment addCheckpointFragment) {

    this.binding = addCheckpointBinding;

    this.fragment = addCheckpointFragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {}

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    // A null sequence counts as length 0. For example, with a minimum of 3, "ab" disables the
    // button and "abc" enables it. The minimum is read from the lazy on every change.
    this.binding.submitButton.setEnabled((charSequence != null ? charSequence.length() : 0) >= ((Number) this.fragment.minNameLength.getValue()).intValue());
  }
}
