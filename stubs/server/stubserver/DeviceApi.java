package stubserver;

/** The stub server's paths of the device area. */
public class DeviceApi {

    private final StubServer server;

    DeviceApi(StubServer server) {
        this.server = server;
    }
}
