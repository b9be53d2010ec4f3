// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, answers isModLoaded
// from their ids and the stand-ins', and calls their entrypoints when the game stand-in starts.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class FabricLoader {
    /** What the stand-ins under stubs/ stand for. */
    private static final Set<String> STAND_INS = Set.of("java", "minecraft", "fabricloader", "fabric-api", "shootingstardemo");
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return STAND_INS.contains(id) || modIds().contains(id);
    }

    public List<String> modIds() {
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    public List<String> mixinConfigs() {
        return strings("mixins");
    }

    /** Creates each class named under entrypoints.KEY and hands it to the call. */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> call) {
        for (String name : strings("entrypoints." + key)) {
            try {
                // The first failing entrypoint stops the loop here; Fabric Loader calls them all
                // and then rethrows the gathered failures.
                call.accept(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("entrypoint " + name, exception);
            }
        }
    }

    private List<String> strings(String path) {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonElement element = mod;
            for (String part : path.split("\\.")) {
                element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(part) : null;
            }
            if (element != null) element.getAsJsonArray().forEach(entry -> out.add(entry.getAsString()));
        }
        return out;
    }
}
