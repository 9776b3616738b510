// Stand-in for Realm's RealmMigration (io.realm), written from the app's calls. It is not the library.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
