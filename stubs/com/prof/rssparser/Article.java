/*
 * Stand-in for the RSS parser library, whose old Parser API no registry here serves: it fetches a
 * feed off the main thread and reads the title, link and date of each item.
 */
package com.prof.rssparser;

public class Article {
    private String title;
    private String link;
    private String pubDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    void set(String tag, String text) {
        if ("title".equals(tag)) {
            title = text;
        } else if ("link".equals(tag)) {
            link = text;
        } else if ("pubDate".equals(tag)) {
            pubDate = text;
        }
    }
}
