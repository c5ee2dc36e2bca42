package standin;

/** Part of the stand-in server (see StandInServer). */
final class AccountBackend {
    static void register() {
    }
}
