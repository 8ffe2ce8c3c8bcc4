/*
 * Bundles unrelated small behaviours behind several interfaces: an identity mapping, a do-nothing
 * report sink and task, a settings JSON parser, result accessors, a byte-read helper, a dialog
 * builder and a backoff settings factory. Apart from the int kind, which only affects toString, no
 * method reads instance state, so calls need no order. createDialog carries the main flow:
 * defaults go into a DialogSpec, caller blocks edit it, the layout is inflated, and each part of
 * the spec is then bound to its view and to the Dialog.
 */
package app.report;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import builder.DialogSpec;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.protobuf.M_2;

import common.CommonHelpers;

import constraint.ConstraintEditor;

import core.UnitValue;
import core.ValuePair;

import dialog.AnimationConfig;
import dialog.ButtonConfig;
import dialog.CancelConfig;
import dialog.DialogDecorator;
import dialog.DialogOptions;
import dialog.DialogTheme;
import dialog.DismissConfig;
import dialog.LottieConfig;

import features.FeatureFlags;

import fn.Block;

import functions.Mapping;
import functions.Task;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import listener.DismissListener;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionSettings;

import settings.Settings;
import settings.SettingsParser;

import survey.ResultContinuation;
import survey.SurveyComponentEntryPoint;

import theme.ThemeColors;

import transport.BusinessPlaceRepository;
import transport.ByteSource;
import transport.PortProvider;
import transport.ReadOperation;

import ui.ViewFactory;

import util.CommonUtils;

import views.ScopeWrapper;

/**
 * Instances cost little and differ only in kind; UserLogManager keeps one as its shared do-nothing
 * ReportSink.
 */
public final class DialogFactory implements ReportSink, SettingsParser, M_2, SurveyComponentEntryPoint, PortProvider, ReadOperation, Task, Mapping {
    public static DialogFactory instance;
    /**
     * Only toString reads this: 25 and 26 give fixed names, and any other value falls back to
     * Object.toString.
     */
    public int kind;

    /**
     * Identity Mapping: returns its argument unchanged, null included.
     */
    @Override
    public final Object apply(Object obj) {
        return obj;
    }

    @Override
    public final int getDefaultPort() {
        return 443;
    }

    /**
     * The three ReportSink methods do nothing, and getUserId always returns null, so a sink of
     * this kind keeps no entries and no user.
     */
    @Override // app.report.ReportSink
    public final void record(String key, long value) {
    }

    @Override // app.report.ReportSink
    public final void flush() {
    }

    @Override // app.report.ReportSink
    public final String getUserId() {
        return null;
    }

    /**
     * Both result accessors cast the argument to ResultContinuation, so another type throws
     * ClassCastException and null throws NullPointerException.
     */
    @Override
    public final boolean isSuccessful(Object obj) {
        return ((ResultContinuation) obj).isSuccessful();
    }

    @Override
    public final int getStatus(Object obj) {
        return ((ResultContinuation) obj).getStatus();
    }

    /**
     * obj must be a byte[]; the two ints go to readInto in reversed order, and their sum is
     * returned, e.g. i2 = 10 and i = 4 return 14.
     */
    @Override
    public final int read(ByteSource byteSource, int i, Object obj, int i2) {
        byteSource.readInto(i2, i, (byte[]) obj);
        return i2 + i;
    }

    public DialogFactory(int kind) {
        this.kind = kind;
    }

    /**
     * These typed constructors ignore their argument and only pick a kind: ThemeColors gives 18,
     * ReportContext and the no-arg form 19, ReportOptions 20, Object 0.
     */
    public DialogFactory(ThemeColors themeColors) {
        this(18);
    }

    public DialogFactory(ReportContext reportContext) {
        this();
    }

    public DialogFactory(ReportOptions reportOptions) {
        this(20);
    }

    public DialogFactory(Object obj) {
        this(0);
    }

    public DialogFactory() {
        this.kind = 19;
    }

    /**
     * Every key has a default except features, which must be present as an object or getJSONObject
     * throws JSONException.
     */
    @Override
    public final Settings parse(CommonHelpers commonHelpers, JSONObject jSONObject) throws JSONException {
        jSONObject.optInt("settings_version", 0);
        // Seconds; only used below when expires_at is absent.
        int iOptInt = jSONObject.optInt("cache_duration", 3600);
        double dOptDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double dOptDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int iOptInt2 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing session block is read from an empty object, so max_custom_exception_events is
        // 8 on both paths unless given; 4 and 0 are passed as fixed values either way.
        SessionSettings sessionSettings = jSONObject.has("session") ? new SessionSettings(jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8), 4, 0) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), 4, 0);
        JSONObject jSONObject2 = jSONObject.getJSONObject("features");
        // collect_reports defaults to true, while collect_anrs and collect_build_ids default to
        // false.
        FeatureFlags features = new FeatureFlags(jSONObject2.optBoolean("collect_reports", true), jSONObject2.optBoolean("collect_anrs", false), jSONObject2.optBoolean("collect_build_ids", false));
        long expiresAt;
        // An explicit expires_at wins as an absolute value; otherwise expiry is computed from
        // cache_duration.
        if (jSONObject.has("expires_at")) {
            expiresAt = jSONObject.optLong("expires_at");
        } else {
            // Seconds become milliseconds added to now: the default 3600 gives now + 3,600,000 ms;
            // the 1000L makes the product a long, so large durations do not overflow int.
            expiresAt = iOptInt * 1000L + System.currentTimeMillis();
        }
        return new Settings(expiresAt, sessionSettings, features, dOptDouble, dOptDouble2, iOptInt2);
    }

    /**
     * Returns the built Dialog paired with the dismiss config's onDismiss value; builders must be
     * non-null but may be empty, leaving all defaults.
     */
    public final ValuePair createDialog(Context context, LayoutInflater layoutInflater, LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Block... builders) {
        CommonUtils.checkParameterNotNull(builders, "builders");
        DialogTheme dialogTheme = DialogTheme.DAY_NIGHT;
        LottieConfig config = new LottieConfig();
        ButtonConfig config2 = new ButtonConfig(Integer.valueOf(android.R.string.ok));
        CancelConfig config3 = new CancelConfig();
        DialogOptions dialogOptions = new DialogOptions();
        DismissConfig callbackRegistry = new DismissConfig(null);
        DialogDecorator dialogDecorator = new DialogDecorator();
        // Defaults are layout type 2, the DAY_NIGHT theme, an OK positive button, and no
        // animation, message or negative button.
        DialogSpec spec = new DialogSpec();
        spec.layoutType = 2;
        spec.theme = dialogTheme;
        spec.animation = null;
        spec.title = config;
        spec.message = null;
        spec.positiveButton = config2;
        spec.negativeButton = null;
        spec.cancelOptions = config3;
        spec.showOptions = dialogOptions;
        spec.dismissOptions = callbackRegistry;
        spec.extras = dialogDecorator;
        // Blocks run in argument order on the same spec, so a later block overrides an earlier
        // one; title, positive button, cancel, show, dismiss and extras are dereferenced below, so
        // no block may set them to null.
        for (Block block : builders) {
            block.invoke(spec);
        }
        // Layout type and theme as left by the blocks pick the inflated view; the pair's first
        // value is the Dialog and its second is the root view.
        ValuePair createViewWithType = ViewFactory.createViewWithType(context, layoutInflater, 2131558529, spec.layoutType, spec.theme);
        Dialog dialog = (Dialog) createViewWithType.first;
        View viewComponent2 = (View) createViewWithType.second;
        CommonUtils.checkParameterNotNull(dialog, "dialog");
        CommonUtils.checkParameterNotNull(viewComponent2, "view");
        // Every view below is looked up by id and passed to checkNotNullWithMessage before its
        // cast; a view of another class throws ClassCastException.
        View viewFindViewById = viewComponent2.findViewById(2131362535);
        CommonUtils.checkNotNullWithMessage(viewFindViewById, "findViewById(id)");
        ConstraintLayout constraintLayout = (ConstraintLayout) viewFindViewById;
        View viewFindViewById2 = viewComponent2.findViewById(2131362353);
        CommonUtils.checkNotNullWithMessage(viewFindViewById2, "findViewById(id)");
        FrameLayout frameLayout = (FrameLayout) viewFindViewById2;
        View viewFindViewById3 = viewComponent2.findViewById(2131362357);
        CommonUtils.checkNotNullWithMessage(viewFindViewById3, "findViewById(id)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewFindViewById3;
        View viewFindViewById4 = viewComponent2.findViewById(2131362358);
        CommonUtils.checkNotNullWithMessage(viewFindViewById4, "findViewById(id)");
        ImageView imageView = (ImageView) viewFindViewById4;
        View viewFindViewById5 = viewComponent2.findViewById(2131362347);
        CommonUtils.checkNotNullWithMessage(viewFindViewById5, "findViewById(id)");
        ImageButton imageButton = (ImageButton) viewFindViewById5;
        View viewFindViewById6 = viewComponent2.findViewById(2131362356);
        CommonUtils.checkNotNullWithMessage(viewFindViewById6, "findViewById(id)");
        TextView textView = (TextView) viewFindViewById6;
        View viewFindViewById7 = viewComponent2.findViewById(2131362355);
        CommonUtils.checkNotNullWithMessage(viewFindViewById7, "findViewById(id)");
        TextView textView2 = (TextView) viewFindViewById7;
        View viewFindViewById8 = viewComponent2.findViewById(2131362351);
        CommonUtils.checkNotNullWithMessage(viewFindViewById8, "findViewById(id)");
        MaterialButton materialButton = (MaterialButton) viewFindViewById8;
        View viewFindViewById9 = viewComponent2.findViewById(2131362350);
        CommonUtils.checkNotNullWithMessage(viewFindViewById9, "findViewById(id)");
        MaterialButton materialButton2 = (MaterialButton) viewFindViewById9;
        AnimationConfig animationConfig = spec.animation;
        // Non-null exactly when an animation config was bound, which selects the branch below.
        UnitValue unit;
        if (animationConfig != null) {
            animationConfig.bind(frameLayout, lottieAnimationView, imageButton, dialog, spec.layoutType);
            textView.setGravity(17);
            textView2.setGravity(17);
            unit = UnitValue.INSTANCE;
        } else {
            unit = null;
        }
        // Without an animation the header views are hidden and the buttons are re-constrained.
        if (unit == null) {
            ScopeWrapper.hide(lottieAnimationView);
            ScopeWrapper.hide(imageButton);
            ScopeWrapper.hide(imageView);
            ScopeWrapper.hide(imageButton);
            ScopeWrapper.hide(frameLayout);
            // Copies the root's current constraints, drops those of both button ids and writes the
            // result back; the root view must be a ConstraintLayout for this cast.
            ConstraintEditor constraintEditor = new ConstraintEditor();
            ConstraintLayout constraintLayout2 = (ConstraintLayout) viewComponent2;
            constraintEditor.copyFrom(constraintLayout2);
            constraintEditor.clear(2131362351);
            constraintEditor.clear(2131362350);
            constraintEditor.applyTo(constraintLayout2);
            // Clears any constraint set held by the root and asks for a new layout pass so the
            // edited constraints take effect.
            constraintLayout2.setConstraintSet(null);
            constraintLayout2.requestLayout();
            // Both buttons get the same pixel size from a dimension resource, set through the
            // inner constraint layout found above.
            int dimensionPixelSize = viewComponent2.getResources().getDimensionPixelSize(2131165829);
            CommonUtils.setConstraintValue(constraintLayout, 2131362351, 7, dimensionPixelSize);
            CommonUtils.setConstraintValue(constraintLayout, 2131362350, 7, dimensionPixelSize);
        }
        // Title is always applied, while the message view is hidden when no message config was
        // set.
        spec.title.applyTo(textView);
        LottieConfig lottieConfig2 = spec.message;
        if (lottieConfig2 != null) {
            lottieConfig2.applyTo(textView2);
        } else {
            ScopeWrapper.hide(textView2);
        }
        // The positive button is always bound; the second button is bound only when a negative
        // config exists, otherwise it keeps its state from the layout.
        spec.positiveButton.bind(dialog, materialButton, lifecycleCoroutineScopeImpl);
        ButtonConfig negativeButton = spec.negativeButton;
        if (negativeButton != null) {
            negativeButton.bind(dialog, materialButton2, lifecycleCoroutineScopeImpl);
        }
        CancelConfig cancelConfig = spec.cancelOptions;
        // Cancel flags are copied unchanged from the cancel config.
        dialog.setCancelable(cancelConfig.cancelable);
        dialog.setCanceledOnTouchOutside(cancelConfig.canceledOnTouchOutside);
        spec.showOptions.applyTo(dialog);
        DismissConfig dismissConfig = spec.dismissOptions;
        // Each dialog gets its own empty list, handed with the dismiss config to its
        // DismissListener.
        ArrayList list = new ArrayList();
        dialog.setOnDismissListener(new DismissListener(1, list, dismissConfig));
        spec.extras.applyTo(dialog);
        Window window = dialog.getWindow();
        // getWindow may return null, so the navigation bar colour is only set when a window
        // exists.
        if (window != null) {
            window.setNavigationBarColor(ThemeColors.resolveColor(4, viewComponent2.getContext()));
        }
        // onDismiss is read after all blocks have run, so it reflects whatever a block stored
        // there.
        return new ValuePair(dialog, spec.dismissOptions.onDismiss);
    }

    /**
     * Task entry point with no effect.
     */
    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 25:
                return "EmptyAction";
            case 26:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    /**
     * Each call makes fresh settings with its own Random: 1 s initial (1,000,000,000 ns), a 2 min
     * cap (120,000,000,000 ns), multiplier 1.6 and jitter 0.2; BusinessPlaceRepository decides how
     * they combine.
     */
    public static BusinessPlaceRepository buildDefaultBackoff() {
        BusinessPlaceRepository businessPlaceRepository = new BusinessPlaceRepository();
        businessPlaceRepository.random = new Random();
        long initialBackoffNanos = TimeUnit.SECONDS.toNanos(1L);
        businessPlaceRepository.maxBackoffNanos = TimeUnit.MINUTES.toNanos(2L);
        businessPlaceRepository.multiplier = 1.6d;
        businessPlaceRepository.jitter = 0.2d;
        businessPlaceRepository.initialBackoffNanos = initialBackoffNanos;
        return businessPlaceRepository;
    }
}
