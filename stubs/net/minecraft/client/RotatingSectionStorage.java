// Stand-in for Minecraft's storage of the render sections around the camera.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RotatingSectionStorage<T> implements Iterable<T> {
    private final List<T> sections = new ArrayList<>();

    public void fill(List<T> all) {
        sections.clear();
        sections.addAll(all);
    }

    @Override
    public Iterator<T> iterator() {
        return sections.iterator();
    }
}
