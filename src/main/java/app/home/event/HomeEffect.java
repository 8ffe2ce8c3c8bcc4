/*
 * Common abstract base for home-screen effects, adding nothing to ViewEffect.
 */
package app.home.event;

public abstract class HomeEffect extends ViewEffect {
}
