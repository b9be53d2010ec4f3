// Stand-in for the effects mod's tuning of the Stellar Remote's strikes.
package cyou.rimuru.shootingstardemo.config;

public final class RemoteTuning {
    public static float power = 1.0f;
    public static float damage = 24.0f;
    public static float speed = 1.0f;

    private RemoteTuning() {}
}
