package stubserver;

/** The stub server's paths of the landscape area. */
public class LandscapeApi {

    private final StubServer server;

    LandscapeApi(StubServer server) {
        this.server = server;
    }
}
