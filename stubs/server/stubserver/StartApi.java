package stubserver;

/** The stub server's paths of the start area. */
public class StartApi {

    private final StubServer server;

    StartApi(StubServer server) {
        this.server = server;
    }
}
