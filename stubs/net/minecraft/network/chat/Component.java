// Stand-in for Minecraft's text component: literal or translated through every loaded mod's
// assets/<id>/lang/en_us.json, as the language manager reads them.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

public class Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translated;
    private ChatFormatting style;

    private Component(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() {
        // Only each loaded mod's en_us.json is read, once, on first use; unlike Minecraft, the
        // game's own strings and the selected language are never consulted, so those keys come
        // back unchanged.
        return translated ? language().getOrDefault(text, text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }

    private static Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String id : FabricLoader.getInstance().modIds()) {
                try (InputStream in = Component.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
                    if (in == null) continue;
                    new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }
        }
        return language;
    }
}
