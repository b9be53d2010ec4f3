// Stand-in for the effects mod's post pass: a shader program run over the frame.
package cyou.rimuru.shootingstardemo.client.render;

public record PostPass(String program) {}
