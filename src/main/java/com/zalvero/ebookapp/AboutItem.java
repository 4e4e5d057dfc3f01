package com.zalvero.ebookapp;

/**
 * One row of the About screen: the name of its icon drawable, a key, a value, and the link that a
 * click opens (null for none).
 */
public class AboutItem {
    private final String icon;
    private final String key;
    private final String value;
    private final String link;

    /**
     * No argument is checked, so any field may be null.
     */
    public AboutItem(String icon, String key, String value, String link) {
        this.icon = icon;
        this.key = key;
        this.value = value;
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getLink() {
        return link;
    }
}
