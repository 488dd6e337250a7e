/*
 * Holds a category name paired with a detail string. Both are set by the constructor and can be
 * read or replaced through the getters and setters, with no checks, so null values are stored as
 * given.
 */
package com.elsano.miuilatestupdates.models;

public class InfoListModel    {

    private String CategoryName;
    private String InfoDetail;

    public InfoListModel(String categoryName, String infoDetail){
        CategoryName = categoryName;
        InfoDetail = infoDetail;

    }


    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getInfoDetail() {
        return InfoDetail;
    }

    public void setInfoDetail(String infoDetail) {
        InfoDetail = infoDetail;
    }

}
