/*
 * Mutable holder for a profile's alias, gender, email and address, reached only through its
 * getters and setters. Its four field names are the same keys the saved-profile JSON in the tests
 * uses.
 */
package com.syratix.databank.model;

public class UserBean {
    private String alias;
    private String gender;
    private String email;
    private String addr;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
