/*
 * Creates WorkManager workers on demand. Each instance is fixed to one id at construction, and
 * every create call builds a new worker from the given context and parameters plus objects from
 * the app component held by ServiceFactory.
 */
package app.renvovex.di;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.DestinationRepository;
import app.renvovex.feature.adventurev2.work.AddPictureTag;
import app.renvovex.feature.adventurev2.work.FinishReminder;


/**
 * Builds one kind of worker, chosen by {@link #id}: 0 AddPictureTag, 1 FinishReminder. WorkManager
 * supplies the context and parameters; the rest comes from the app component.
 */
public final class DeferredFactory {
  public final ServiceFactory factory;
  public final int id;

  public DeferredFactory(ServiceFactory factory, int id) {
    this.factory = factory;
    this.id = id;
  }

  public ListenableWorker create(Context context, WorkerParameters params) {
    AppComponent component = factory.component;
    switch (id) {
      case 0:
        // The content resolver comes from the app component's context, not from the context
        // WorkManager passes in.
        return new AddPictureTag(context, params,
            component.container.provideContext().getContentResolver());
      case 1:
        // A new channel description with default importance is built for each worker; building it
        // does not register it with the system.
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(
            "notification_channel_adventure_tracking", NotificationManagerCompat.IMPORTANCE_DEFAULT).build();
        return new FinishReminder(context, params,
            (AuthRepository) component.provider2.get(),
            (DestinationRepository) component.provider6.get(),
            (AdventureRepository) component.provider7.get(),
            channel,
            AppComponent.provideAnalytics(component));
      default:
        // Any other id, such as 2, ends in an AssertionError carrying that id.
        throw new AssertionError(id);
    }
  }
}
