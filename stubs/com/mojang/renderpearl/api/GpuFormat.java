// Stand-in for the GPU texture formats.
package com.mojang.renderpearl.api;

public enum GpuFormat {
    RGBA8, DEPTH32
}
