// Stand-in for NeoForge's mod loader (the loader is not served): finds each neoforge.mods.toml on
// the class path, constructs the @Mod classes beside it with a mod bus and a ModContainer, and
// registers the @EventBusSubscriber classes on the game bus.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {

    public static void loadMods(Path gameDir) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            Path toml = "jar".equals(uri.getScheme())
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/neoforge.mods.toml")
                    : Path.of(uri);
            Path root = toml.getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                        .<Class<?>>map(name -> load(name, loader)).toList();
            }
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                IEventBus modBus = BusBuilder.builder().build();
                ModContainer container = new ModContainer(mod.value(), gameDir);
                // Only the first public constructor is used; any parameter other than IEventBus
                // gets the container, where NeoForge also supplies Dist.
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(parameter -> parameter == IEventBus.class ? modBus : container).toArray());
            }
            // Every annotated class is registered here; NeoForge skips those whose Dist list
            // excludes the running side.
            classes.stream().filter(type -> type.isAnnotationPresent(EventBusSubscriber.class))
                    .forEach(NeoForge.EVENT_BUS::register);
        }
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
