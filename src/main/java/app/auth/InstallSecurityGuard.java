/*
 * Holds the repositories the startup flow needs and checks that the app runs as a release install
 * from the store on real hardware. The getters only hand back what the constructor stored.
 * checkInstallSource rejects a debuggable build, then reads the installer package name and then
 * tests build properties for emulator markers. A failed step ends in a SecurityException; the
 * method returns normally only when every step passes.
 */
package app.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.SharedTrackSource;

import strings.StringUtils;
import utils.CommonUtils;

public final class InstallSecurityGuard {
    public final AuthRepository authRepository;
    public final SharedTrackSource configRepository;
    public final Context context;
    public final AdventureRepository adventureRepository;
    public final String appId;
    /**
     * The context is stored without a null check, while each of the three repositories fails fast
     * on null.
     */
    public InstallSecurityGuard(Context context, AuthRepository authRepository,
            SharedTrackSource configRepository, AdventureRepository adventureRepository) {
        CommonUtils.checkParameterNotNull(authRepository, "authRepository");
        CommonUtils.checkParameterNotNull(configRepository, "configRepository");
        CommonUtils.checkParameterNotNull(adventureRepository, "adventureRepository");
        this.context = context;
        this.appId = "47";
        this.authRepository = authRepository;
        this.configRepository = configRepository;
        this.adventureRepository = adventureRepository;
    }

    // The dependencies under the names the start screen's view model reads them by.
    public final SharedTrackSource getConfigSource() {
        return this.configRepository;
    }

    public final AuthRepository getRepository() {
        return this.authRepository;
    }

    public final AdventureRepository getUserSource() {
        return this.adventureRepository;
    }

    /** Returns only for a non-debuggable build installed from Google Play on a real device; otherwise throws. */
    public final void checkInstallSource() throws PackageManager.NameNotFoundException {
        Context context = this.context;
        // Labeled block: each failing test breaks out to the throw after it, and only the return
        // inside avoids that throw.
        rejected: {
            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, so a debuggable build never enters the
            // block and goes straight to the throw.
            if ((context.getApplicationInfo().flags & 2) == 0) {
                String packageName;
                // getInstallSourceInfo exists from API 30, where getInstallerPackageName is
                // deprecated; either may report no installer for an app that was not installed
                // through a store.
                if (Build.VERSION.SDK_INT >= 30) {
                    packageName = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
                } else {
                    packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                }
                // An empty name can never equal the store package, so an unknown installer is
                // rejected by the check below.
                if (packageName == null) {
                    packageName = "";
                }
                // Any installer other than "com.android.vending" skips the whole block and throws.
                if (CommonUtils.equalsNullSafe("com.android.vending", packageName)) {
                    String brand = Build.BRAND;
                    CommonUtils.checkNotNullWithMessage(brand, "BRAND");
                    // A generic brand alone is not enough: rejection needs the device to start
                    // with "generic" as well; otherwise the fingerprint test runs next.
                    if (StringUtils.startsWith(brand, "generic", false)) {
                        String device = Build.DEVICE;
                        CommonUtils.checkNotNullWithMessage(device, "DEVICE");
                        if (StringUtils.startsWith(device, "generic", false)) {
                            break rejected;
                        }
                    }
                    String fingerprint = Build.FINGERPRINT;
                    CommonUtils.checkNotNullWithMessage(fingerprint, "FINGERPRINT");
                    // Either prefix alone is enough to reject.
                    if (StringUtils.startsWith(fingerprint, "generic", false) || StringUtils.startsWith(fingerprint, "unknown", false)) {
                        break rejected;
                    }
                    String hardware = Build.HARDWARE;
                    CommonUtils.checkNotNullWithMessage(hardware, "HARDWARE");
                    // "goldfish" and "ranchu" are the hardware names of the platform emulator's
                    // kernels.
                    if (StringUtils.contains(hardware, "goldfish", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(hardware, "ranchu", false)) {
                        break rejected;
                    }
                    String model = Build.MODEL;
                    CommonUtils.checkNotNullWithMessage(model, "MODEL");
                    // Each model substring test is a separate rejection, checked in order.
                    if (StringUtils.contains(model, "google_sdk", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(model, "Emulator", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(model, "Android SDK built for x86", false)) {
                        break rejected;
                    }
                    String manufacturer = Build.MANUFACTURER;
                    CommonUtils.checkNotNullWithMessage(manufacturer, "MANUFACTURER");
                    if (StringUtils.contains(manufacturer, "Genymotion", false)) {
                        break rejected;
                    }
                    // Product tests match substrings, not whole names; for example, a product
                    // named "sdk_gphone_x86" contains "sdk" and is rejected.
                    String product = Build.PRODUCT;
                    CommonUtils.checkNotNullWithMessage(product, "PRODUCT");
                    if (StringUtils.contains(product, "sdk_google", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "google_sdk", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "sdk", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "sdk_x86", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "vbox86p", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "emulator", false)) {
                        break rejected;
                    }
                    if (StringUtils.contains(product, "simulator", false)) {
                        break rejected;
                    }
                    // Reaching this point means a non-debuggable build, the expected installer and
                    // no emulator marker.
                    return;
                }
            }
        }
        // Thrown without a message; a NameNotFoundException from the package lookups propagates on
        // its own instead.
        throw new SecurityException();
    }
}
