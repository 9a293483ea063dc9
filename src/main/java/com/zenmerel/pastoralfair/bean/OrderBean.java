/*
 * Keeps a private int code and String message, plus three empty nested classes.
 */
package com.zenmerel.pastoralfair.bean;

public class OrderBean {

    private int code;
    private String msg;


    class goods {

    }

    class consignee {

    }

    class USER_BONUS {
    }
}
