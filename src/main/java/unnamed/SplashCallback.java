package unnamed;

/** Told once when the splash logo's intro beat has settled. */
public interface SplashCallback {
    void onSettled(SplashLogoView view);
}
