package stubserver;

/** The stub server's paths of the me area. */
public class MeApi {

    private final StubServer server;

    MeApi(StubServer server) {
        this.server = server;
    }
}
