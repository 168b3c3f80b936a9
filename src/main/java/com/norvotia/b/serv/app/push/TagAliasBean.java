/*
 * Plain holder for one JPush tag or alias operation: an action code, the tag set, the alias and a
 * flag marking alias work, with a toString that prints all four for logs.
 */
package com.norvotia.b.serv.app.push;

import java.util.Set;

public class TagAliasBean {
    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
