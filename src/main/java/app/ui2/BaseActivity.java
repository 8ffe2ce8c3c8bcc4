package app.ui2;

import android.os.Bundle;

import androidx.lifecycle.a0_2;

import databinding.ActivityBaseBinding;

import navigation.P_2;

import util.IdLookupLambda;

public abstract class BaseActivity extends f.l_2 {
    public final int layoutId;
    public final Ia.l_2 binding;
    public final Ia.e_2 navController;

    /**
     * layoutId is resolved through the controller's B value in onCreate, and the result is handed
     * to the controller with getExtras().
     */
    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
        binding = M9.a_2.X(new a0_2(this, 5));
        navController = M9.a_2.W(Ia.f_2.NONE, new IdLookupLambda(this, 2131362437, 8));
    }

    /**
     * Override to pass arguments to the start destination; the default passes none.
     */
    public Bundle getExtras() {
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hb.A_2.m(getWindow(), false);
        setContentView(((ActivityBaseBinding) binding.getValue()).root);
        // navController is first read here, only after the content view is set.
        navigation.A_2 controller = (navigation.A_2) navController.getValue();
        Bundle extras = getExtras();
        controller.x(((P_2) controller.B.getValue()).b(layoutId), extras);
    }

    @Override
    public final boolean x() {
        navigation.A_2 controller = (navigation.A_2) navController.getValue();
        return controller.p() || super.x();
    }
}
