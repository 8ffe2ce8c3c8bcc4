package app.renvovex.di;

/** Entry point under which hilt.viewmodel.HiltViewModelFactory looks up a view-model component. */
public interface ViewModelEntry {
}
