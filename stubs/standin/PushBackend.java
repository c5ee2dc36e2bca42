package standin;

/** Part of the stand-in server (see StandInServer). */
final class PushBackend {
    static void register() {
    }
}
