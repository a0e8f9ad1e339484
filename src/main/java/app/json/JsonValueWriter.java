/*
 * Turns Java object graphs into JSON text through an android.util.JsonWriter wrapped around the
 * caller's Writer. encodeValue does the dispatching. It writes nulls, numbers, arrays, collections
 * and string-keyed maps itself. Other objects go to an encoder looked up by their exact runtime
 * class, then to enum handling, and last to the fallback encoder. Each encoder gets this same
 * object back as its context and calls the add methods. Those methods write field names and
 * primitives and send object fields back through encodeNamedValue, so nested values recurse over
 * one shared JsonWriter.
 */
package app.json;

import app.encoders.Encoder;
import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Writes out JSON as defined by {@link JsonWriter} and exposes it as an {@link ObjectEncoderContext}.
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Every method writes through this single writer, so JSON appears in call order and nested
     * encoders share its open object and array state.
     */
    public final JsonWriter writer;
    /**
     * Keyed by exact Class, since encodeValue looks up value.getClass(). A subclass of a
     * registered type does not match, and the values must be ObjectEncoder instances or the cast
     * fails.
     */
    public final Map objectEncoders;
    /**
     * Keyed the same way, with ValueEncoder values. It is consulted only when no object encoder
     * matched the class.
     */
    public final Map valueEncoders;
    /**
     * Used last, for any object no earlier branch of encodeValue handled. Its output is wrapped in
     * braces.
     */
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final boolean active;

    /**
     * @param ignoreNullValues when true, will not output properties that have a null value.
     */
    public JsonValueWriter(final Writer writer, final Map objectEncoders, final Map valueEncoders, final ObjectEncoder fallbackEncoder, final boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext add(final String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext add(final boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * Writes one object member, so an object must already be open. With ignoreNullValues true, a
     * null value writes nothing at all, not even the name. Otherwise the name comes first and null
     * becomes a JSON null. For example, name id with value null gives "id":null when the flag is
     * false and no member when it is true.
     */
    public final JsonValueWriter encodeNamedValue(Object value, String name) throws IOException {
        if (ignoreNullValues) {
            if (value == null) {
                return this;
            }
            checkActive();
            writer.name(name);
            encodeValue(value);
            return this;
        }
        checkActive();
        writer.name(name);
        if (value == null) {
            writer.nullValue();
            return this;
        }
        encodeValue(value);
        return this;
    }

    /**
     * Takes the first matching case in a fixed order. Built-in handling of Number, arrays,
     * Collection and Map comes before any registered encoder, so an encoder registered for Integer
     * or for a List class is never called. Registered encoders do come before the default enum
     * handling.
     */
    public final JsonValueWriter encodeValue(final Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return this;
        }
        if (value instanceof Number) {
            // JsonWriter rejects NaN and infinite values here, and in the double[] loop too,
            // because it is not set lenient.
            writer.value((Number) value);
            return this;
        }
        if (value.getClass().isArray()) {
            // A byte[] becomes one Base64 string instead of an array of numbers, and NO_WRAP keeps
            // line breaks out of it. For example, bytes 1, 2, 3 give "AQID".
            if (value instanceof byte[]) {
                final byte[] bytes = (byte[]) value;
                checkActive();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            writer.beginArray();
            if (value instanceof int[]) {
                final int[] ints = (int[]) value;
                for (int num : ints) {
                    writer.value(num);
                }
            } else if (value instanceof long[]) {
                final long[] longs = (long[]) value;
                for (final long i : longs) {
                    checkActive();
                    writer.value(i);
                }
            } else if (value instanceof double[]) {
                final double[] doubles = (double[]) value;
                for (final double d : doubles) {
                    writer.value(d);
                }
            } else if (value instanceof boolean[]) {
                final boolean[] booleans = (boolean[]) value;
                for (final boolean b : booleans) {
                    writer.value(b);
                }
            } else if (value instanceof Number[]) {
                final Number[] array = (Number[]) value;
                for (final Number number : array) {
                    encodeValue(number);
                }
            } else {
                // Reference-type arrays, including nested arrays, go through the full dispatch
                // element by element.
                for (final Object element : (Object[]) value) {
                    encodeValue(element);
                }
            }
            writer.endArray();
            return this;
        }
        // Any Collection becomes a JSON array in its iteration order, so a Set without a fixed
        // order gives a varying element order.
        if (value instanceof Collection) {
            final Collection collection = (Collection) value;
            writer.beginArray();
            for (final Object element : collection) {
                encodeValue(element);
            }
            writer.endArray();
            return this;
        }
        if (value instanceof Map) {
            final Map map = (Map) value;
            writer.beginObject();
            // Each entry becomes a member through encodeNamedValue, so ignoreNullValues also drops
            // map entries whose value is null.
            for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                final Object key = entry.getKey();
                try {
                    // A non-String key fails this cast and is reported as an EncodingException
                    // with the cast error as its cause. By then the opening brace and any earlier
                    // entries have already been written.
                    final String stringKey = (String) key;
                    encodeNamedValue(entry.getValue(), stringKey);
                } catch (final ClassCastException ex) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()
                            ),
                            ex
                    );
                }
            }
            writer.endObject();
            return this;
        }
        // The encoder writes inside the braces opened here, so it should add named fields through
        // the FieldDescriptor add methods.
        final Encoder objectEncoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(value, this);
            writer.endObject();
            return this;
        }
        // A value encoder writes one bare value with no braces, through methods such as
        // add(String) or add(boolean).
        final Encoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        // Enums with no registered encoder become their number when they implement NumberedEnum,
        // and their constant name as a string otherwise.
        if (value instanceof Enum) {
            if (value instanceof NumberedEnum) {
                final int num = ((NumberedEnum) value).getNumber();
                checkActive();
                writer.value(num);
                return this;
            }
            final String name = ((Enum) value).name();
            checkActive();
            writer.value(name);
            return this;
        }
        // The fallback follows the same contract as object encoders: named fields inside braces
        // opened here.
        writer.beginObject();
        fallbackEncoder.encode(value, this);
        writer.endObject();
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(final FieldDescriptor descriptor, final int i) throws IOException {
        String name = descriptor.name;
        checkActive();
        writer.name(name);
        checkActive();
        writer.value(i);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object obj) throws IOException {
        // Object fields go through encodeNamedValue, so they obey ignoreNullValues and nested
        // values recurse.
        return encodeNamedValue(obj, descriptor.name);
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(final FieldDescriptor descriptor, final long value) throws IOException {
        final String name = descriptor.name;
        checkActive();
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(final FieldDescriptor descriptor, final double value) throws IOException {
        final String name = descriptor.name;
        checkActive();
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(final FieldDescriptor descriptor, final boolean value) throws IOException {
        final String name = descriptor.name;
        checkActive();
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * Throws IllegalStateException when active is false. Every add method and several encodeValue
     * branches call it before writing.
     */
    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
