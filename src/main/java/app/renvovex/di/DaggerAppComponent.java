package app.renvovex.di;

import android.content.Context;

import modules.ContextModule;

/** Entry to the hand-written component: {@code DaggerAppComponent.factory().create(application)}. */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static Factory factory() {
    return new Factory();
  }

  /** Creates the application component around the application's context. */
  public static final class Factory {
    public AppComponent create(Context context) {
      return new AppComponent(new ContextModule(context));
    }
  }
}
