package com.fenribex.healthyplatform.sql;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Builds a Realm named "Health" at schema version 2 and hands out the instance it opened.
 */
public class RealmDatabaseManager {
    public static RealmDatabaseManager instance;
    private Realm realmInstance;
    public RealmDatabaseManager() {

    }
    /**
     * Opens the Realm immediately, on the calling thread, as soon as the object is built.
     */
    public RealmDatabaseManager(Context context) {
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("Health")
                .schemaVersion(2)
                .migration(new MyMigration())
                .build();
        realmInstance = Realm.getInstance(realmConfig);
    }

    /**
     * The static instance is set once under the class lock, and the returned Realm is that
     * shared instance's field, whichever constructor built the calling manager.
     */
    public Realm getInstance(Context context){
        if (instance == null) {
            synchronized (RealmDatabaseManager.class){
                if (instance == null) {
                    instance = new RealmDatabaseManager(context);
                }
            }
        }
        return instance.realmInstance;
    }

}
