package standin;

/** Part of the stand-in server (see StandInServer). */
final class PayBackend {
    static void register() {
    }
}
