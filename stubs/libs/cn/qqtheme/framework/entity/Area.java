// Stand-in for the picker library's area entity (cn.qqtheme.framework): an id and a name, read by Gson.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
