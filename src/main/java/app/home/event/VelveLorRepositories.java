/*
 * Groups an AuthRepository and an AdventureRepository, rejecting null for either at construction.
 * AdventureEndingSoonChecker receives an instance of it through its constructor.
 */
package app.home.event;

import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AuthRepository;

public final class VelveLorRepositories {
    public final AuthRepository authRepository;
    public final AdventureRepository adventureRepository;

    public VelveLorRepositories(AuthRepository authRepository, AdventureRepository adventureRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adventureRepository, "adventureRepository");
        this.authRepository = authRepository;
        this.adventureRepository = adventureRepository;
    }
}
