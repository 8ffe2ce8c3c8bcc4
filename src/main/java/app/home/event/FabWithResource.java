package app.home.event;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a button with the state it should show. With no equals override, instances compare by
 * identity.
 */
public final class FabWithResource extends ExtendedFloatingActionButton.OnChangedCallback {
    @NotNull
    public final FabResource resource;
    @NotNull
    public final ExtendedFloatingActionButton fab;

    public FabWithResource(@NotNull FabResource resource, @NotNull ExtendedFloatingActionButton fab) {
        this.resource = resource;
        this.fab = fab;
    }

    /**
     * The shrunken button (navigation/BindingLambda kind 11) takes the new text, icon and enabled
     * state and grows again; a hidden new state hides it instead.
     */
    @Override
    public void onShrunken(ExtendedFloatingActionButton extendedFab) {
        utils.CommonUtils.bindFabState(resource, fab);
        if (resource.isVisible) {
            fab.extend();
        } else {
            fab.setVisibility(android.view.View.GONE);
        }
    }
}
