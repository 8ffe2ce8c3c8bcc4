package app.renvovex.di;

/**
 * Injector of the Application: MDPL reads its worker bindings from the component through this type.
 */
public interface ServiceLocator {
}
