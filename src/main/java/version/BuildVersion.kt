package version

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * Helpers for checking the platform version at runtime.
 */
object BuildVersion {
    const val NONE: Int = 0

    init {
        val sdkInt = Build.VERSION.SDK_INT

        // Query the SDK extension versions, guarded by SDK_INT at runtime
        if (sdkInt >= Build.VERSION_CODES.R) {
            // SdkExtensions exists only from R onward, so every query is guarded by SDK_INT.
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * Whether the current pre-release codename is at least [targetCodename].
     * Always false on a release build.
     */
    fun isCodenameAtLeast(targetCodename: String): Boolean {
        // Release builds report "REL", so only pre-release builds can match.
        val codename = Build.VERSION.CODENAME

        // Release version codes have the codename "REL"
        if ("REL" == codename) {
            return false
        }

        // BAKLAVA ranks above every other codename
        val currentRank: Int? = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        val targetRank: Int? = if (targetCodename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null

        // Both BAKLAVA means equal ranks, giving true. Current BAKLAVA against any other target
        // also returns true.
        if (currentRank != null && targetRank != null) {
            if (currentRank < targetRank) {
                return false
            }
        } else if (currentRank == null && targetRank == null) {
            // Neither is BAKLAVA, fall back to alphabetical ordering
            if (codename.uppercase(Locale.ROOT).compareTo(targetCodename.uppercase(Locale.ROOT)) < 0) {
                return false
            }
        } else if (currentRank == null) {
            // The target is BAKLAVA but the current codename is not, so it ranks lower.
            return false
        }
        return true
    }

    /**
     * Whether the device runs S or later, including pre-release builds of S.
     */
    fun isAtLeastS(): Boolean {
        // A pre-release S build still reports SDK_INT of R, so its codename is checked as well.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isCodenameAtLeast("S")))
    }
}
