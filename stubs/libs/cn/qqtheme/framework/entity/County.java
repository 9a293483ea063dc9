// Stand-in for the picker library's County.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
