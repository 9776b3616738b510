/*
 * Realm migration that only logs the old and new schema versions and fetches the schema without
 * changing it, so no data is converted between versions.
 */
package com.fenribex.healthyplatform.sql;

import com.fenribex.healthyplatform.utils.LogUtils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class MyMigration  implements RealmMigration  {
    private final String TAG = "Miration";
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        LogUtils.e(TAG, "oldVersion:" + oldVersion + " newVersion:" + newVersion);
        realm.getSchema();
    }

    @Override
    public boolean equals(Object obj) {
        // Any two MyMigration objects compare equal, whatever instance they are.
        return obj instanceof MyMigration;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
