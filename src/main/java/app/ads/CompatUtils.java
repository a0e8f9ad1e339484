/*
 * Wraps Android calls that take a class argument or a priority: typed lookups of intent extras and
 * bundle arguments, package-info flags with no bits set, and back-callback registration at default
 * priority.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.t6;
import com.privevel.support.model.barcode.BarcodeDetails;

import android.window.OnBackInvokedCallback;

public abstract class CompatUtils {

    public static PackageManager.PackageInfoFlags  getPackageInfoFlagsAll() {
        // Zero asks for no optional package info fields.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static Object getStreamExtra(Intent intent) {
        // Uses the typed getParcelableExtra overload from API 33; callers get Object and must cast
        // the result.
        return intent.getParcelableExtra("android.intent.extra.STREAM", Parcelable.class);
    }

    public static Object getBarcodeDetails(Bundle args) {
        return args.getParcelable("barcodeDetails", BarcodeDetails.class);

    }

    public static void registerBackCallback(OnBackInvokedDispatcher d, OnBackInvokedCallback c) {
        // PRIORITY_DEFAULT ranks the callback with ordinary callbacks, below the overlay priority.
        int priority = OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        d.registerOnBackInvokedCallback(priority, c);
    }

    public static Object getTelemetryControlInfo(Intent intent) {
        return intent.getParcelableExtra("lpTelemetryControlInfo", t6.class);

    }
}
