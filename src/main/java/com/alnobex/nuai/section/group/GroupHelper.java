package com.alnobex.nuai.section.group;

/** Groups: none exist on this machine, so a group is named by its id. */
public class GroupHelper {
    public static String getGroupName(String groupId) {
        return groupId;
    }
}
