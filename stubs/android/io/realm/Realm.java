// Stand-in for Realm (io.realm), written from the app's calls. The served library needs a native
// library that cannot load on a JVM. This is not the library and stores nothing: it opens one realm
// per configuration name in this process, and runs the configuration's migration when a later
// configuration of that name has a higher schema version.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class Realm {

    private static final Map<String, Realm> realms = new HashMap<>();

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String name = configuration.getRealmFileName();
        Realm realm = realms.get(name);
        // A lower version gets the open realm here, where Realm throws on a schema version
        // downgrade.
        if (realm != null && configuration.getSchemaVersion() <= realm.configuration.getSchemaVersion()) {
            return realm;
        }
        if (realm != null && configuration.getMigration() != null) {
            configuration.getMigration().migrate(new DynamicRealm(configuration),
                    realm.configuration.getSchemaVersion(), configuration.getSchemaVersion());
        }
        realm = new Realm(configuration);
        realms.put(name, realm);
        return realm;
    }
}
