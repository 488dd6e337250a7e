/*
 * Carries a title, a package name, an activity name and an int icon value. They are filled either
 * by the four-argument constructor or by setters after the empty constructor, and each getter
 * returns whatever was last stored.
 */
package com.elsano.miuilatestupdates.models;

public class Settings
{
    private String SettingsTitle;
    private String PackageName;
    private String Activityname;
    private int IconSettings;


     public Settings(String settingsTitle, String packageName, String activityname, int iconSettings)
     {
         SettingsTitle =settingsTitle;
         PackageName =packageName;
         Activityname =activityname;
         IconSettings =iconSettings;

     }

     /**
      * Leaves every String field null and the icon value at 0 until the matching setters are
      * called.
      */
     public Settings(){

     }

    public void setTitle(String title) {
        SettingsTitle = title;
    }

    public String getTitle() {
        return SettingsTitle;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getActivityname() {
        return Activityname;
    }

    public void setActivityname(String activityname) {
        Activityname = activityname;
    }

    public int getIconSettings() {
        return IconSettings;
    }

    public void setIconSettings(int iconSettings) {
        IconSettings = iconSettings;
    }
}
