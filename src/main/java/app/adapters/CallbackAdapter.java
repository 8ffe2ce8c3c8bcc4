/*
 * One class implements many single-method callback interfaces from Firebase, Mapbox, Play services
 * tasks and other code, and the int kind fixed at construction picks the branch most methods run.
 * Each method either forwards its argument to a static helper, logs a message, rebuilds an object
 * from a Bundle, or returns a component from a registrar container. Kind is the only field, so one
 * instance can serve several interfaces, as long as its kind suits the branch each caller needs.
 */
package app.adapters;

import Q7.t0_2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.location.GoogleLiveTrackingClient;
import com.mapbox.common.location.LocationError;
import com.mapbox.common.location.LocationServiceImpl;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import j.k1_2;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import r5.k0_2;

public final class CallbackAdapter implements
		na.b_2, O4.g_2, e7.x_2, c9.e_2, I7.e_2, G8.a_2, A4.d_2, Continuation, o8.n_2,
		o8.o_2, P5.m_2, GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion,
		Expected.Transformer, Expected.Action, FlushOperationResultCallback, EventsServiceResponseCallback,
		TelemetryUtilsResponseCallback, O3.n_2, I7.d_2 {

	/**
	 * An unmatched value falls to each method's default branch rather than failing, so a wrong
	 * kind silently runs the default.
	 */
	public final int kind;

	public CallbackAdapter(int kind) {
		this.kind = kind;
	}

	/**
	 * Only kind is kept from these arguments.
	 */
	public CallbackAdapter(P4.b_2 event, String name, long timestamp, long duration, int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke_2(Object obj) {

		LocationError error = (LocationError) obj;
		switch (kind) {
			case 1:
				return GoogleLiveTrackingClient.f(error);
			default:
				return LocationServiceImpl.a(error);
		}
	}

	@Override
	public void run(Expected expected) {

		switch (kind) {
			case 4:
				MapProvider.b(expected);
				return;
			default:
				MapProvider.a(expected);
		}
	}

	@Override
	public void invoke(Object obj) {

		P4.c_2 listener = (P4.c_2) obj;
		switch (kind) {
			case 0:
				listener.getClass();
				return;
			default:
				listener.getClass();
		}
	}

	@Override
	public void run(EventsServiceError error) {

		switch (kind) {
			case 6:
				MapTelemetryImpl.a(error);
				return;
			case 7:
				MapTelemetryImpl.b(error);
				return;
			default:
				MapTelemetryImpl.c(error);
		}
	}

	@Override
	public void run(Object o) {
		LocationEngineImpl.c((LocationError) o);
	}

	@Override
	public boolean invoke() {
		return GoogleLiveTrackingClient.i();
	}

	@Override
	public void a(Object obj) {

		switch (kind) {
			case 0:
				Log.e("FIAM.Headless", "Impression store write failure");
				return;
			case 1:
				Log.e("FIAM.Headless", "Rate limiter client write failure");
				return;
			case 2:
				l9.x_2.u("Event Triggered: " + (String) obj);
				return;
			case 3:
				l9.x_2.u("Fetched from cache");
				return;
			case 4:
				l9.x_2.w("Cache read error: " + ((Throwable) obj).getMessage());
				return;
			case 5:
				l9.x_2.w("Impressions store read fail: " + ((Throwable) obj).getMessage());
				return;
			case 6:
				l9.x_2.v("App foreground rate limited ? : " + (Boolean) obj);
				return;
			case 7:
				// The count is the size of G(); a response holding three entries logs
				// "Successfully fetched 3 messages from backend".
				n9.j_2 response = (n9.j_2) obj;
				Locale locale = Locale.US;
				l9.x_2.v("Successfully fetched " + response.G().size()
						+ " messages from backend");
				return;
			case 8:
				l9.x_2.w("Service fetch error: " + ((Throwable) obj).getMessage());
				return;
			case 9:
				l9.x_2.w("Cache write error: " + ((Throwable) obj).getMessage());
				return;
			default:
				l9.x_2.w("Impression store read fail: " + ((Throwable) obj).getMessage());
		}
	}

	@Override
	public Object apply(Object t) {

		switch (kind) {
			case 25:
				t0_2 request = (t0_2) t;
				U7.a_2.b.getClass();
				String serializedRequest = R7.a_2.a.E(request);
				Charset encoding = Charset.forName("UTF-8");
				return serializedRequest.getBytes(encoding);
			default:
				return ((h8.n_2) t).g();
		}
	}

	@Override
	public Object then(Task task) {

		if (!task.isSuccessful()) {
			return Tasks.forException(task.getException());
		}

		// A successful result is handed over, then this path always fails with a NullPointerException
		S3.c_2.v(task.getResult());
		throw null;
	}

	@Override
	public void d(G8.c_2 value) {
	}

	@Override
	public O4.h_2 e(Bundle bundle) {

		switch (kind) {
			case 0:
				CharSequence charSequence = bundle.getCharSequence(C5.b_2.H);
				CharSequence text = charSequence;
				Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(C5.b_2.I);
				Layout.Alignment multilineTextAlignment = (Layout.Alignment) bundle.getSerializable(C5.b_2.J);
				Bitmap bitmap = (Bitmap) bundle.getParcelable(C5.b_2.K);
				// Missing values fall back to -Float.MAX_VALUE or Integer.MIN_VALUE
				float intPart = -3.4028235E38f;
				int fractionalPart = Integer.MIN_VALUE;
				// These two values are read only as a pair; if either key is absent, both keep
				// their fallbacks.
				if (bundle.containsKey(C5.b_2.L)
						&& bundle.containsKey(C5.b_2.M)) {
					intPart = bundle.getFloat(C5.b_2.L);
					fractionalPart = bundle.getInt(C5.b_2.M);
				}
				int lineSpacingExtraUnit = bundle.containsKey(C5.b_2.N)
						? bundle.getInt(C5.b_2.N)
						: Integer.MIN_VALUE;
				float lineSpacingMultiplier = bundle.containsKey(C5.b_2.O)
						? bundle.getFloat(C5.b_2.O)
						: -3.4028235E38f;
				int textSize = bundle.containsKey(C5.b_2.P)
						? bundle.getInt(C5.b_2.P)
						: Integer.MIN_VALUE;
				float width = -3.4028235E38f;
				int height = Integer.MIN_VALUE;
				// Same pairing rule: width and height come from the bundle only when both keys are
				// present.
				if (bundle.containsKey(C5.b_2.R)
						&& bundle.containsKey(C5.b_2.Q)) {
					width = bundle.getFloat(C5.b_2.R);
					height = bundle.getInt(C5.b_2.Q);
				}
				float horizontalPadding = bundle.containsKey(C5.b_2.S)
						? bundle.getFloat(C5.b_2.S)
						: -3.4028235E38f;
				float verticalPadding = bundle.containsKey(C5.b_2.T)
						? bundle.getFloat(C5.b_2.T)
						: -3.4028235E38f;
				// -16777216 is 0xFF000000 as a signed int; hasTextColor records whether the color
				// actually came from the bundle.
				int textColor = -16777216;
				boolean hasTextColor = false;
				if (bundle.containsKey(C5.b_2.U)) {
					textColor = bundle.getInt(C5.b_2.U);
					hasTextColor = true;
				}
				boolean containsKey = bundle.getBoolean(C5.b_2.V, false);
				// The stored flag only counts when a color key was also present; for example V
				// true without U yields false.
				boolean isBold = containsKey && hasTextColor;
				int gravity = bundle.containsKey(C5.b_2.W)
						? bundle.getInt(C5.b_2.W)
						: Integer.MIN_VALUE;
				float rotation = bundle.containsKey(C5.b_2.X)
						? bundle.getFloat(C5.b_2.X)
						: 0.0f;
				C5.b_2 cue = new C5.b_2(
						text,
						textAlignment,
						multilineTextAlignment,
						bitmap,
						intPart,
						fractionalPart,
						lineSpacingExtraUnit,
						lineSpacingMultiplier,
						textSize,
						height,
						width,
						horizontalPadding,
						verticalPadding,
						isBold,
						textColor,
						gravity,
						rotation
				);
				return cue;
			case 3: {
				int positionOffset = bundle.getInt(M5.j_2.d, -1);
				int[] intArray = bundle.getIntArray(M5.j_2.e);
				int trackIndex = bundle.getInt(M5.j_2.u, -1);
				// Both ints default to -1, so this condition is false when either key is missing
				// or holds a negative value.
				L9.b_2.s(positionOffset >= 0 && trackIndex >= 0);
				// Fails on a missing array
				intArray.getClass();
				M5.j_2 selection = new M5.j_2(positionOffset, trackIndex, intArray);
				return selection;
			}
			case 4: {
				Bundle bundle2 = bundle.getBundle(M5.x_2.c);
				// Fails on a missing nested bundle
				bundle2.getClass();
				k0_2 group = (k0_2) k0_2.w.e(bundle2);
				int[] intArray = bundle.getIntArray(M5.x_2.d);
				intArray.getClass();
				List indices;
				// An empty array maps to the shared empty list; otherwise the list spans the whole
				// array, from index 0 to its length.
				if (intArray.length == 0) {
					indices = Collections.emptyList();
				} else {
					indices = new t7.a_2(0, intArray.length, intArray);
				}
				M5.x_2 override = new M5.x_2(group, indices);
				return override;
			}
			case 7:
				Object ignored = Q5.b_2.u;
				return new Q5.b_2(
						bundle.getInt(Q5.b_2.v, -1),
						bundle.getByteArray(Q5.b_2.y),
						bundle.getInt(Q5.b_2.w, -1),
						bundle.getInt(Q5.b_2.x, -1)
				);
			default:
				// Absent keys give 1.0f for the float and 0 for each int.
				return new Q5.A_2(
						bundle.getFloat(Q5.A_2.x, 1.0f),
						bundle.getInt(Q5.A_2.u, 0),
						bundle.getInt(Q5.A_2.v, 0),
						bundle.getInt(Q5.A_2.w, 0)
				);
		}
	}

	@Override
	public void f(O3.h_2 value) {

		switch (kind) {
			case 0:
				L9.b_2.D(value, "<anonymous parameter 0>");
				return;
			default:
				L9.b_2.D(value, "<anonymous parameter 0>");
		}
	}

	@Override
	public void g(g8.e_2 value) {
	}

	@Override
	public List b(ComponentRegistrar registrar) {
		return registrar.getComponents();
	}

	@Override
	public Object c(k1_2 container) {

		switch (kind) {
			case 0:
				return AbtRegistrar.a(container);
			case 1:
				return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
			case 2:
				return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
			case 3:
				return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
			case 4:
				I7.o_2 executors = ExecutorsRegistrar.a;
				return J7.l_2.INSTANCE;
			case 5:
				return TransportRegistrar.a(container);
			case 6:
				return FirestoreRegistrar.a(container);
			case 7:
				return FirebaseInstallationsRegistrar.a(container);
			case 8:
				return FirebaseMessagingRegistrar.a(container);
			case 9:
				return FirebasePerfRegistrar.a(container);
			case 10:
				// Gathers every registered c9.a_2 from the container into a Set for the new
				// c9.b_2.
				Set registeredPublishers = container.b(I7.t_2.a(c9.a_2.class));
				// Lazily creates the shared c9.c_2 instance
				c9.c_2 sharedInstance = c9.c_2.c;
				if (sharedInstance == null) {
					// The second read inside the lock stops two threads that both saw null from
					// each creating an instance.
					synchronized (c9.c_2.class) {
						sharedInstance = c9.c_2.c;
						if (sharedInstance == null) {
							sharedInstance = new c9.c_2(0);
							c9.c_2.c = sharedInstance;
						}
					}
				}
				return new c9.b_2(registeredPublishers, sharedInstance);
			default:
				return FirebaseSessionsRegistrar.a(container);
		}
	}
}
