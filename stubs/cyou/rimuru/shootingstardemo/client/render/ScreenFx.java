// Stand-in for the effects mod's screen effect, whose post passes run over the frame.
package cyou.rimuru.shootingstardemo.client.render;

public interface ScreenFx {
}
