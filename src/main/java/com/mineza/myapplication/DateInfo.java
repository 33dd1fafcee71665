/*
 * Mutable holder with no checks, in which either field stays null until it is set; url holds the
 * link's address.
 */
package com.mineza.myapplication;

/**
 * One saved link: num is its title.
 */
public class DateInfo {
    private String num;
    private String url;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
