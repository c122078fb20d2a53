/*
 * Sorts a list of Model_Video in place, by title or by file modification time, ascending or
 * descending, then hands that same list to a SortingHideVideoCallBack. The chosen sort name and
 * type strings are saved through LoginPreferenceManager under the keys held in SortingName and
 * SortingType. The constructor seeds them with "Name" and "Asending" on first use. Because the
 * list is kept by reference, the caller's own list object ends up reordered.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SortingHideVideoDialogue {

    Context activity;
    SortingHideVideoCallBack sortingHideVideoCallBack;
    private static final String TAG = "SortingDialogue";
    private Typeface typeface;
    ArrayList<Model_Video> pathlist = new ArrayList<>();
    /**
     * These are the preference keys, not the chosen values.
     */
    public static String SortingName = "Nameofsorting";
    public static String SortingType = "Typeofsorting";
    public SortingHideVideoDialogue(Context activity, ArrayList<Model_Video> pathlist, SortingHideVideoCallBack sortingHideVideoCallBack) {
        this.activity = activity;
        this.pathlist = pathlist;
        this.sortingHideVideoCallBack = sortingHideVideoCallBack;
        initializePreferences();
    }


    /**
     * Name and type match case-insensitively against "Name" or "Last modifyDate" and "Asending" or
     * "Desending". Whatever pair arrives is saved, even an unknown one: "Size"/"Asending" fails
     * every sort test yet is saved by the third block, with no sort and no callback. Any
     * exception, such as one from a null name, is caught and dropped.
     */
    public void Sorting(String strSortingName, String strSortingType) {

        try {
            if (strSortingName.equalsIgnoreCase("Name") && strSortingType.equalsIgnoreCase("Asending")) {

                // An empty list skips the sort and the callback, but the choice below is still
                // saved.
                if (pathlist.size() > 0) {
                    if (pathlist != null) {
                        Collections.sort(pathlist, new NameAscendingComparator());
                        sortingHideVideoCallBack.Sorting(pathlist);
                    }
                }
                LoginPreferenceManager.SaveStringData(activity, SortingName, strSortingName);
                LoginPreferenceManager.SaveStringData(activity, SortingType, strSortingType);

            }
            if (strSortingName.equalsIgnoreCase("Name") && strSortingType.equalsIgnoreCase("Desending")) {

                if (pathlist.size() > 0) {
                    if (pathlist != null) {
                        Collections.sort(pathlist, new NameDescendingComparator());
                        sortingHideVideoCallBack.Sorting(pathlist);
                    }
                }
                LoginPreferenceManager.SaveStringData(activity, SortingName, strSortingName);
                LoginPreferenceManager.SaveStringData(activity, SortingType, strSortingType);

            } if (!strSortingName.equalsIgnoreCase("Last modifyDate") || !strSortingType.equalsIgnoreCase("Asending")) {

                // The enclosing test passes for every pair except Last modifyDate with Asending,
                // so a Name pair reaches here too and saves the same strings a second time; only
                // Last modifyDate with Desending sorts in this block.
                if (strSortingName.equalsIgnoreCase("Last modifyDate") && strSortingType.equalsIgnoreCase("Desending")
                        && pathlist.size() > 0) {
                    if (pathlist != null) {
                        Collections.sort(pathlist, new DateDescendingComparator());
                        sortingHideVideoCallBack.Sorting(pathlist);
                    }
                }
                LoginPreferenceManager.SaveStringData(activity, SortingName, strSortingName);
                LoginPreferenceManager.SaveStringData(activity, SortingType, strSortingType);

            } else {

                // Only Last modifyDate with Asending arrives here.
                if (pathlist.size() > 0) {
                    if (pathlist != null) {
                        Collections.sort(pathlist, new DateAscendingComparator());
                        sortingHideVideoCallBack.Sorting(pathlist);
                    }
                }
                LoginPreferenceManager.SaveStringData(activity, SortingName, strSortingName);
                LoginPreferenceManager.SaveStringData(activity, SortingType, strSortingType);

            }

        } catch (Exception e) {
        }

    }


    /**
     * Only seeds missing keys; it neither sorts nor changes choices already saved.
     */
    public void initializePreferences() {
        if (LoginPreferenceManager.GetStringData(activity, SortingName) == null) {
            LoginPreferenceManager.SaveStringData(activity, SortingName, "Name");
        }
        if (LoginPreferenceManager.GetStringData(activity, SortingType) == null) {
            LoginPreferenceManager.SaveStringData(activity, SortingType, "Asending");
        }

    }

    /**
     * Compares the last path segment of each title, ignoring case; the descending form swaps the
     * operands. Titles "b.mp4" and "A.mp4" sort ascending as A.mp4, b.mp4.
     */
    class NameDescendingComparator implements Comparator<Model_Video> {
        @Override
        public int compare(Model_Video lhs, Model_Video rhs) {
            return new File(rhs.getStr_title()).getName().compareToIgnoreCase(new File(lhs.getStr_title()).getName());
        }
    }

    class NameAscendingComparator implements Comparator<Model_Video> {
        @Override
        public int compare(Model_Video lhs, Model_Video rhs) {
            return new File(lhs.getStr_title()).getName().compareToIgnoreCase(new File(rhs.getStr_title()).getName());
        }
    }

    class DateDescendingComparator implements Comparator<Model_Video> {
        @Override
        public int compare(Model_Video lhs, Model_Video rhs) {
            // Both dates are logged on every comparison, not once per sort.
            Log.e(TAG, "compare 1 L Desending: " + new Date(new File(rhs.getStr_path()).lastModified()));
            Log.e(TAG, "compare 2 L Desending: " + new Date(new File(lhs.getStr_path()).lastModified()));
            // File.lastModified returns 0 for a path that does not exist, so such entries count as
            // the oldest.
            return new Date(new File(rhs.getStr_path()).lastModified()).compareTo(new Date(new File(lhs.getStr_path()).lastModified()));
        }
    }

    class DateAscendingComparator implements Comparator<Model_Video> {
        @Override
        public int compare(Model_Video lhs, Model_Video rhs) {
            return new Date(new File(lhs.getStr_path()).lastModified()).compareTo(new Date(new File(rhs.getStr_path()).lastModified()));
        }
    }


}
