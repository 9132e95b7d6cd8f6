package bike.pon.connected;

public final class BuildConfig {
}
