/*
 * Receives the list once SortingHideVideoDialogue has reordered it in place.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;

import java.util.ArrayList;

public interface SortingHideVideoCallBack {
    public void Sorting(ArrayList<Model_Video> arySorting);
}
