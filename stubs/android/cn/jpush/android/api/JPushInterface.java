// Stand-in for the JPush client's JPushInterface (cn.jpush.android.api), written from the app's calls.
// It is not the library and reaches no push service: it keeps the alias and tags it is given and
// answers the callback with success (0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    /**
     * The callback comes at once with 0, whereas JPush answers later.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
