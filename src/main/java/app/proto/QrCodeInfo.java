/*
 * Holds a QR payload made of label, text and URL strings plus an error-correction code, all read
 * through getters. getErrorCorrection turns the raw stored int into a level from 1 to 3. zzg
 * serves the zzeh base with the schema array, new instances, a MessageBuilder and the default
 * instance built in the static block.
 */
package app.proto;

import app.protobuf.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class QrCodeInfo extends zzeh implements zzfn {
    private static final QrCodeInfo DEFAULT_INSTANCE;
    private String label_ = "";
    private int bitField0;
    private int errorCorrection;
    private String text_ = "";
    private String url_ = "";

    public final int getErrorCorrection() {
        // Stored values 0..2 map to levels 1..3; anything else falls back to 1
        int level;
        switch (this.errorCorrection) {
            case 0:
                level = 1;
                break;
            case 1:
                level = 2;
                break;
            case 2:
                level = 3;
                break;
            default:
                level = 0;
                break;
        }
        // The 0 set in the default branch is a marker, not a level, and is swapped for 1 here. So
        // a stored 7 returns 1 and a stored 1 returns 2, and every result stays within 1..3.
        return level == 0 ? 1 : level;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getText() {
        return this.text_;
    }

    public final String getUrl() {
        return this.url_;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ErrorCorrectionVerifier.INSTANCE is the third entry of the six-entry array
                // passed to zzS; the other five entries are plain strings.
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ErrorCorrectionVerifier.INSTANCE, "", "", ""});
            case 3:
                return new QrCodeInfo();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // i == 2 and any i above 6 land here and get null; unlike GeoPoint, no cached
                // state is touched.
                return null;
        }
    }

    public static QrCodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        QrCodeInfo qrCodeInfo = new QrCodeInfo();
        DEFAULT_INSTANCE = qrCodeInfo;
        zzeh.zzV(QrCodeInfo.class, qrCodeInfo);
    }
}
