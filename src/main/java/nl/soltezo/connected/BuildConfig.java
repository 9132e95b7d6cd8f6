package nl.soltezo.connected;

public final class BuildConfig {
}
