package stubserver;

/** The stub server's paths of the drugs area. */
public class DrugsApi {

    private final StubServer server;

    DrugsApi(StubServer server) {
        this.server = server;
    }
}
