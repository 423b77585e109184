package stubserver;

final class Intercoms {
    private Intercoms() { }

    static void register(StubServers s) {
    }
}
