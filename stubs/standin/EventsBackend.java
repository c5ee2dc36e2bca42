package standin;

/** Part of the stand-in server (see StandInServer). */
final class EventsBackend {
    static void register() {
    }
}
