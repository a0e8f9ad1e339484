/*
 * Carries a latitude/longitude pair of doubles behind read-only getters. It uses the same zzg
 * dispatch and static default instance as the other messages here, plus a cached byte that zzg
 * both reports and rewrites.
 */
package app.proto;

import app.protobuf.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class GeoPoint extends zzeh implements zzfn {
    private static final GeoPoint DEFAULT_INSTANCE;
    private int bitField0;
    private double latitude;
    private double longitude;
    /**
     * 2 means not yet decided; zzg's default branch replaces it with 0 or 1, and case 0 returns
     * the current value.
     */
    private byte memoizedIsInitialized = 2;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new GeoPoint();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached for i == 2 and for any unlisted code. A null obj stores 0 and any other
                // obj stores 1; for example, zzg(2, null, null) makes a later zzg(1, ...) return
                // 0.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
                return null;
        }
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeoPoint geoPoint = new GeoPoint();
        DEFAULT_INSTANCE = geoPoint;
        zzeh.zzV(GeoPoint.class, geoPoint);
    }
}
