package modules;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Holds the application context the app component was created with. Java code reads the field;
 * Kotlin code reads it through applicationContext or provideContext, which check it is not null as
 * Hilt's ApplicationContextModule_ProvideContextFactory does.
 */
public final class ContextModule {
  public final Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  public Context provideContext() {
    return Preconditions.checkNotNullFromProvides(context);
  }

  public Context getApplicationContext() {
    return provideContext();
  }
}
