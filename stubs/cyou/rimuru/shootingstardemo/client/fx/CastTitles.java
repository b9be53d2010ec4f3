// Stand-in for the effects mod's cast titles: a skill's name shown for 60 ticks after its cast
// (the list is private, as the mod reads it by reflection).
package cyou.rimuru.shootingstardemo.client.fx;

import cyou.rimuru.shootingstardemo.skill.Skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class CastTitles {
    private static final int SHOWN_FOR = 60;
    private static final List<Title> TITLES = new ArrayList<>();
    private static long clock;

    private CastTitles() {}

    public record Title(Skill skill, String text, long shownAt) {}

    public static void show(Skill skill) {
        TITLES.add(new Title(skill, skill.name().replace('_', ' '), clock));
    }

    static void tick() {
        clock++;
        TITLES.removeIf(title -> clock - title.shownAt() >= SHOWN_FOR);
    }

    public static void render(GuiGraphicsExtractor graphics, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        int y = minecraft.getWindow().getGuiScaledHeight() / 3;
        for (Title title : TITLES) {
            graphics.text(font, title.text(), (minecraft.getWindow().getGuiScaledWidth() - font.width(title.text())) / 2, y, 0xFFFFE080, true);
            y += 12;
        }
    }
}
