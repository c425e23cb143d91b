// Stand-in for Mojang's DataFixerUpper (not served): a codec encodes a value to plain Java values
// (maps, strings, numbers) and decodes them back.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * Decoding a value of the wrong type throws ClassCastException, where DataFixerUpper returns
     * an error DataResult instead of throwing.
     */
    Codec<String> STRING = of(value -> value, String.class::cast);
    Codec<Float> FLOAT = of(value -> value, value -> ((Number) value).floatValue());
    Codec<Long> LONG = of(value -> value, value -> ((Number) value).longValue());

    Object encode(A value);

    A decode(Object encoded);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object encoded) {
                return decoder.apply(encoded);
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<Object, Object> encoded = new LinkedHashMap<>();
            map.forEach((key, value) -> encoded.put(keyCodec.encode(key), valueCodec.encode(value)));
            return encoded;
        }, encoded -> {
            Map<K, V> map = new LinkedHashMap<>();
            ((Map<?, ?>) encoded).forEach((key, value) -> map.put(keyCodec.decode(key), valueCodec.decode(value)));
            return map;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
