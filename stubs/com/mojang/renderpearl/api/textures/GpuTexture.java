// Stand-in for a GPU texture: not an image; it keeps, in order, what was drawn into it since it
// was last cleared.
package com.mojang.renderpearl.api.textures;

import java.util.ArrayList;
import java.util.List;

public class GpuTexture {
    private final String label;
    private final List<String> drawn = new ArrayList<>();
    private boolean closed;

    public GpuTexture(String label) {
        this.label = label;
    }

    public void draw(String what) {
        drawn.add(what);
    }

    public void clear() {
        drawn.clear();
    }

    public List<String> drawn() {
        return drawn;
    }

    public void close() {
        closed = true;
    }

    @Override
    public String toString() {
        return '"' + label + '"' + (closed ? " (destroyed) " : " ") + drawn;
    }
}
