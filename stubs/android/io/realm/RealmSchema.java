// Stand-in for Realm's RealmSchema (io.realm). It is not the library: it holds no classes, since the
// stand-in stores nothing.
package io.realm;

public class RealmSchema {
}
