/*
 * Holds static hooks that each loader entrypoint fills in; the shared code calls them to check
 * mods, send chat or overlay messages, send payloads to the server, hide the GUI and read or close
 * screens. Each field is null until its entrypoint sets it.
 */
package dev.sq.quartet;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/**
 * Function seams the loader entrypoints set, so the shared code never names the loader.
 */
public final class Env {
    public static Predicate<String> modLoaded;
    public static Messages messages;
    /**
     * QuartetClient.onUse sends the cast through this, and the tests call it directly to reach the
     * server receiver.
     */
    public static Consumer<CustomPacketPayload> toServer;
    public static BooleanSupplier hideGui;
    public static Consumer<Boolean> setHideGui;
    public static BooleanSupplier screenOpen;
    public static Runnable closeSocialScreen;

    private Env() {}

    public interface Messages {
        void send(Player player, Component message, boolean overlay);
    }
}
