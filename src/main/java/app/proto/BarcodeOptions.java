/*
 * Exposes a message with two StyleConfig sub-messages and five text fields through getters only;
 * no code in this class writes the fields after construction. zzg answers the zzeh base by
 * operation code, returning the schema array, new instances, a MessageBuilder or the shared
 * default instance built in the static block.
 */
package app.proto;

import app.protobuf.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptions extends zzeh implements zzfn {
    private static final BarcodeOptions DEFAULT_INSTANCE;
    private int bitField0;
    private StyleConfig primaryStyle;
    private StyleConfig secondaryStyle;
    private String content_ = "";
    private String title_ = "";
    private String subtitle_ = "";
    private String label_ = "";
    private String summary_ = "";

    public final StyleConfig getPrimaryStyle() {
        StyleConfig styleConfig = this.primaryStyle;
        // While primaryStyle is unset this returns the shared StyleConfig default instead of null;
        // getSecondaryStyle below follows the same rule.
        return styleConfig == null ? StyleConfig.getDefaultInstance() : styleConfig;
    }

    public final StyleConfig getSecondaryStyle() {
        StyleConfig styleConfig = this.secondaryStyle;
        return styleConfig == null ? StyleConfig.getDefaultInstance() : styleConfig;
    }

    /**
     * The five string getters return their field directly, and each field starts as an empty
     * string rather than null.
     */
    public final String getTitle() {
        return this.title_;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getSummary() {
        return this.summary_;
    }

    public final String getContent() {
        return this.content_;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The code is shifted so that i == 1 is case 0; i == 2 (case 1) and any i above 6 fall to
        // default and return null. Case 2 passes zzS the default instance, an empty string and an
        // eight-entry array.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeOptions();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        BarcodeOptions barcodeOptions = new BarcodeOptions();
        DEFAULT_INSTANCE = barcodeOptions;
        // Registers the class with the same object just stored in DEFAULT_INSTANCE, so
        // getDefaultInstance and zzg case 5 both return the registered instance.
        zzeh.zzV(BarcodeOptions.class, barcodeOptions);
    }
}
