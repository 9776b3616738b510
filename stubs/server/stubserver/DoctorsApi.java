package stubserver;

/** The stub server's paths of the doctors area. */
public class DoctorsApi {

    private final StubServer server;

    DoctorsApi(StubServer server) {
        this.server = server;
    }
}
