// Stand-in for Mojang's DataFixerUpper (not served): builds a codec for a record from its fields;
// the record encodes to a map of field name to encoded value.
package com.mojang.serialization.codecs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, Map<String, Object> out) {
        out.put(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F read(Object encoded) {
        // A missing field passes null to the field codec, so a string field decodes as null, where
        // DataFixerUpper reports the key as missing.
        return field.codec().decode(((Map<?, ?>) encoded).get(field.name()));
    }

    public static final class Instance<O> {

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }

        public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {

            public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
                return Codec.of(value -> {
                    Map<String, Object> encoded = new LinkedHashMap<>();
                    first.write(value, encoded);
                    second.write(value, encoded);
                    return encoded;
                }, encoded -> constructor.apply(first.read(encoded), second.read(encoded)));
            }
        }
    }
}
