/*
 * Checks that the client entrypoint registered the quartet key and the remote's tooltip line, and
 * runs the whole autotest in a separate JVM to check its log. The child JVM reuses this run's
 * class path and java agents and starts Main in ring mode. In that mode AutoTest263 opens the
 * view, switches to auto ring, fires, and stops the client once the view has closed.
 */
package dev.sq.quartet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyou.rimuru.shootingstardemo.registry.ModItems;

import dev.sq.quartet.client.QuartetClient;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientEntrypointRegistrationsTakeEffect() {
        Game.reset();
        // KeyMapping.ALL holds every registered mapping, so this shows the entrypoint registered
        // KEY_QUARTET.
        assertTrue(KeyMapping.ALL.contains(QuartetClient.KEY_QUARTET));
        List<Component> lines = new ItemStack(ModItems.STELLAR_REMOTE).getTooltipLines();
        // The hint follows the item name as the second tooltip line, and a plain stick gets no
        // extra line.
        assertEquals("P: four views, three strikes, one button", lines.get(1).getString());
        assertEquals(1, new ItemStack(new Item("minecraft:stick")).getTooltipLines().size());
    }

    /** The start as the README runs it, in its own JVM: every mixin applies and the autotest passes. */
    @Test
    void autotestRunsTheWholeShowInTheStart() throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        // Passes on the -javaagent arguments so the child JVM loads with the same agents as this
        // run.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(argument -> argument.startsWith("-javaagent")).toList());
        // Ring mode makes AutoTest263 switch to auto ring before it fires; 2000 is passed to Main
        // as its program argument.
        command.addAll(List.of("-Dstar_quartet.autotest=ring", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", "2000"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Stderr is merged into stdout, and reading all output before waitFor keeps the child from
        // blocking on a full pipe.
        String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with the whole log as the message.
        assertEquals(0, process.waitFor(), log);
        assertTrue(log.contains("[Star Quartet] Four strikes, one button. (Fabric 26.3)"), log);
        assertTrue(log.contains("[Star Quartet] fired (auto ring)"), log);
        // AutoTest263 logs the most strikes live at once after firing, and logs it only after the
        // view has closed by itself; 3 means all three strikes were live together.
        assertTrue(log.contains("autotest ring: 3 strikes, view closed by itself"), log);
        // Any warning or error line in the child's output fails the run.
        assertFalse(log.contains("WARN") || log.contains("ERROR") || log.contains("SEVERE"), log);
    }
}
