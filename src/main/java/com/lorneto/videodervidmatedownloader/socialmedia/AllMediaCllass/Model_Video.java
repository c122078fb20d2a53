/*
 * Serializable holder for one video or folder entry: display strings for path, thumbnail, title,
 * duration, size and date, a parent path used when grouping, and an optional list of child entries
 * for folders.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Video implements Serializable {
    /**
     * Marks a folder entry; such entries can carry their children in SubFile.
     */
    public boolean isDirectory;
    /**
     * Starts as true, so a new entry counts as selected until it is cleared.
     */
    public boolean isSelected = true;

    /**
     * Child entries of the same type; ArrayList is Serializable, so the children are serialised
     * along with their parent.
     */
    public ArrayList<Model_Video> SubFile;

    public String str_duration;
    public String str_path;
    public String str_thumb;
    public String str_title;
    public String str_size;
    public String str_date;
    /**
     * FolderMedia reads this as the folder's parent path when grouping.
     */
    public String str_fpath;


    public String getStr_path() {
        return this.str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return this.str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public String getStr_title() {
        return this.str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    public void setStr_duration(String str_duration) {
        this.str_duration = str_duration;
    }

    public String getStr_duration() {
        return this.str_duration;
    }

    public String getStr_size() {
        return this.str_size;
    }

    public void setStr_size(String str_size) {
        this.str_size = str_size;
    }

    public String getStr_date() {
        return this.str_date;
    }

    public void setStr_date(String str_date) {
        this.str_date = str_date;
    }

    /**
     * The setter is spelled with a capital FPath while the getter uses fpath, so look each up by
     * its exact name.
     */
    public void setStr_FPath(String str_fpath) {
        this.str_fpath = str_fpath;
    }

    public String getStr_fpath() {
        return this.str_fpath;
    }

    public ArrayList<Model_Video> getSubFile() {
        return SubFile;
    }

    public void setSubFile(ArrayList<Model_Video> subFile) {
        SubFile = subFile;
    }
}
