package stubserver;

/** The stub server's paths of the readings area. */
public class ReadingsApi {

    private final StubServer server;

    ReadingsApi(StubServer server) {
        this.server = server;
    }
}
