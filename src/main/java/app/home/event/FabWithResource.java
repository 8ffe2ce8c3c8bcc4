package app.home.event;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a button with the state it should show. With no equals override, instances compare by
 * identity.
 */
public final class FabWithResource {
    @NotNull
    public final FabResource resource;
    @NotNull
    public final ExtendedFloatingActionButton fab;

    public FabWithResource(@NotNull FabResource resource, @NotNull ExtendedFloatingActionButton fab) {
        this.resource = resource;
        this.fab = fab;
    }
}
