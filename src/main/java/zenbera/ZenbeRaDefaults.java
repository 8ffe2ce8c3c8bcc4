package zenbera;

import app.home.event.FabResource;

/**
 * Abstract, so it serves only as a holder for this static default.
 */
public abstract class ZenbeRaDefaults {

    // raw string and drawable resource ids
    public static final FabResource DEFAULT_CONFIG = new FabResource(true, true, 2132017487, 2131231062, 4);

    // The adventures tab's button: plan a new adventure.
    public static final FabResource PLAN_CONFIG = new FabResource(true, true, app.renvovex.R.string.plan, app.renvovex.R.drawable.ic_plus, 4);
}
