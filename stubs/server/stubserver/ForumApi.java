package stubserver;

/** The stub server's paths of the forum area. */
public class ForumApi {

    private final StubServer server;

    ForumApi(StubServer server) {
        this.server = server;
    }
}
