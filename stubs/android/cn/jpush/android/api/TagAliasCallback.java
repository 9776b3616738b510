// Stand-in for the JPush client's TagAliasCallback (cn.jpush.android.api), written from the app's calls.
// It is not the library: the answer to setAliasAndTags, code 0 meaning success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
