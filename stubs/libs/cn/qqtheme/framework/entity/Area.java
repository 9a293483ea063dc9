// Stand-in for the picker library's area entity (cn.qqtheme.framework): a name, read by Gson.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
