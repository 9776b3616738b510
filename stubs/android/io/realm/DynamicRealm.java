// Stand-in for Realm's DynamicRealm (io.realm), written from the app's calls. It is not the library:
// the realm a migration is handed, with its (empty) schema.
package io.realm;

public class DynamicRealm {

    private final RealmConfiguration configuration;
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
