/*
 * Holds a shop group's id and name, fixed at construction, plus two mutable flags, choosed and
 * edtor, that start false.
 */
package com.zenmerel.pastoralfair.bean;

/** A shop group in the cart. */
public class StoreInfo {
    private String id, name;
    private boolean choosed, edtor;

    /**
     * id and name have no setters, so a group keeps the same identity once it is built.
     */
    public StoreInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isEdtor() {
        return edtor;
    }

    public void setIsEdtor(boolean edtor) {
        this.edtor = edtor;
    }
}
