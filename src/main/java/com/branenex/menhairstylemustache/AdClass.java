package com.branenex.menhairstylemustache;

/**
 * Names the app folder under external storage that the save, My Creations and display screens
 * share.
 */
public class AdClass {
    public static String folder_name = "HairStyleCreations";
}
