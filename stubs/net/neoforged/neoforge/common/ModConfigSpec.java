// Stand-in for NeoForge's ModConfigSpec (not served): boolean values read from and saved to a
// config file as `key = value` lines.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final Map<String, BooleanValue> values = new LinkedHashMap<>();
    private Path file;

    /** Reads the file when it exists; values it does not name keep their defaults. */
    public void load(Path file) {
        this.file = file;
        values.values().forEach(value -> value.set(value.defaultValue));
        try {
            List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();
            for (String line : lines) {
                String[] pair = line.split("=", 2);
                BooleanValue value = pair.length == 2 ? values.get(pair[0].trim()) : null;
                // Any text other than true reads as false here; NeoForge replaces an invalid value
                // with its default.
                if (value != null) value.set(Boolean.parseBoolean(pair[1].trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, values.entrySet().stream().map(entry -> entry.getKey() + " = " + entry.getValue().get()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String comment) {
            // The comment is dropped here; NeoForge writes it above the next defined value in the
            // file.
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(spec, defaultValue);
            spec.values.put(path, value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class BooleanValue {
        private final ModConfigSpec spec;
        private final boolean defaultValue;
        private boolean value;

        BooleanValue(ModConfigSpec spec, boolean defaultValue) {
            this.spec = spec;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }
    }
}
