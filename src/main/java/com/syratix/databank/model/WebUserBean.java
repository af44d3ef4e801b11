/*
 * Profile with fields named like the register query parameters (tname, sex, mail, addr). It has
 * getters but no setters or constructor, so its code never sets the fields.
 */
package com.syratix.databank.model;

public class WebUserBean {
    private String tname;
    private String sex;
    private String mail;
    private String addr;

    public String getTname() {
        return tname;
    }

    public String getSex() {
        return sex;
    }

    public String getMail() {
        return mail;
    }

    public String getAddr() {
        return addr;
    }
}
