package stubserver;

final class Cams {
    private Cams() { }

    static void register(StubServers s) {
    }
}
