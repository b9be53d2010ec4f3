// Stand-in for a GPU sampler.
package com.mojang.renderpearl.api.textures;

public record GpuSampler(FilterMode filter) {}
