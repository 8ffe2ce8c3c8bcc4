/*
 * Hosts a navigation graph inside an activity whose view comes from a lazily built binding. The
 * constructor stores the graph resource id and sets up two lazy values. onCreate sets the
 * binding's root as the content view, then sets the graph on the controller of the host fragment.
 * Up navigation asks that controller first. Subclasses pass the graph id and may override
 * getExtras to give the graph start arguments.
 */
package app.ui2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.a0_2;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import databinding.ActivityBaseBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class BaseActivity extends AppCompatActivity {
    public final int layoutId;
    public final Lazy binding;
    public final Lazy navController;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
        binding = LazyKt.lazy(new a0_2(this, 5));
        // NONE skips locking. The fragment lookup needs the content view to be set first, and
        // onCreate does that before it reads this value.
        navController = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> ((NavHostFragment) getSupportFragmentManager().findFragmentById(2131362437)).getNavController());
    }

    public Bundle getExtras() {
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(((ActivityBaseBinding) binding.getValue()).root);
        NavController controller = (NavController) navController.getValue();
        Bundle extras = getExtras();
        // With the default getExtras, null is passed, so the graph starts without arguments.
        controller.setGraph(controller.getNavInflater().inflate(layoutId), extras);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController controller = (NavController) navController.getValue();
        // The platform's up handling runs only when the controller has nothing to pop.
        return controller.navigateUp() || super.onSupportNavigateUp();
    }
}
