// Stand-in for JPush (cn.jpush.android.api), which no registry serves: told how setting an alias
// ended (0: set).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
