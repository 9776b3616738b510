package stubserver;

/** The stub server's paths of the reports area. */
public class ReportsApi {

    private final StubServer server;

    ReportsApi(StubServer server) {
        this.server = server;
    }
}
