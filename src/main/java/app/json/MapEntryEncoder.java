/*
 * Encodes objects for the JSON writer in one of two modes picked by kind. The context must be an
 * ObjectEncoderContext, because each branch casts it. With kind 1, the key and value members go
 * through add(FieldDescriptor, Object), so nulls and nested values follow that context's rules.
 */
package app.json;

import app.descriptors.MapEntryDescriptors;
import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * An {@link ObjectEncoder} that writes a {@link Map.Entry} as its key and value when {@code kind} is 1,
 * and fails for every object otherwise.
 */
public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object object, final Object context) throws IOException {
        switch (kind) {
            case 0: {
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                // The message uses the canonical name, which is null for anonymous and local
                // classes.
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
            }
            case 1: {
                // An object that is not a Map.Entry fails this cast with ClassCastException rather
                // than EncodingException.
                final Map.Entry entry = (Map.Entry) object;
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                encoderContext.add(MapEntryDescriptors.KEY, entry.getKey());
                encoderContext.add(MapEntryDescriptors.VALUE, entry.getValue());
                break;
            }
            default: {
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
            }
        }
    }
}
