/*
 * Bundles a folder's Model_Video list with what a folder row needs: a thumbnail path taken from
 * the first video that has one, the folder name, a last-modified time, a parent path, and a video
 * count with its text label. The constructor sets the thumbnail first, then calls setNoOfVideos,
 * which derives the count, the label and any missing parent from the list. getNoOfVideosTxt
 * rebuilds the label on demand, and equals compares groups by name and parent. Java serialization
 * of a group requires the Model_Video objects in its list to be serializable as well.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder's worth of videos, with a cached count label and parent path.
 */
public class FolderMedia implements Serializable {
    private String mVideoFolderName, mNoOfVideosTxt, mParent, mThumbPath;
    /**
     * Stays 0 until setNoOfVideos or getNoOfVideosTxt sees a list.
     */
    private int mNoOfVideos;
    private ArrayList<Model_Video> mVideoList;

    private long mLastModified;

    public FolderMedia(String folderName, ArrayList<Model_Video> videoList, long lastModified) {
        mThumbPath = getFirstVideoPath(videoList);
        mVideoFolderName = folderName;
        mVideoList = videoList;
        mLastModified = lastModified;

        // Also fills mParent from the first video's str_fpath when no parent has been set.
        setNoOfVideos();
    }

    public String getParent() {
        return mParent;
    }

    public void setParent(String parent) {
        this.mParent = parent;
    }

    /**
     * Returns null when the list is null, empty, or contains no video with a path.
     */
    private String getFirstVideoPath(ArrayList<Model_Video> videoList) {
        if (videoList != null) {
            for (int i = 0; i < videoList.size(); i++) {
                Model_Video model_video = videoList.get(i);
                if (model_video != null && model_video.getStr_path() != null) {
                    return model_video.getStr_path();
                }
            }
        }
        return null;
    }

    public ArrayList<Model_Video> getVideoList() {
        return this.mVideoList;

    }


    public String getVideoFolderName() {
        return this.mVideoFolderName;
    }

    public void setmVideoFolderName(String mVideoFolderName) {
        this.mVideoFolderName = mVideoFolderName;
    }

    public String getNoOfVideosTxt(boolean isForceUpdate) {
        // && binds before ||, so the label is rebuilt when it is uncached with a list, or whenever
        // forced. Forcing requires a non-null list.
        if (this.mNoOfVideosTxt == null && this.mVideoList != null || isForceUpdate) {
            // Keeps mNoOfVideos in step with the label being rebuilt.
            this.mNoOfVideos = this.mVideoList.size();
            if (this.mVideoList.size() == 1) {
                // For example, 1 gives "1 matedownloader" and 3 gives "3 matedownloader(s)".
                this.mNoOfVideosTxt = this.mVideoList.size() + " matedownloader";
            } else {
                mNoOfVideosTxt = this.mVideoList.size() + " matedownloader(s)";
            }
        }
        return this.mNoOfVideosTxt;
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o instanceof FolderMedia) {
                FolderMedia mediaGroupItem = (FolderMedia) o;
                // Two groups match when both names are set and equal, and either parent is missing
                // or the parents are equal. For example, "Movies" with a null parent equals
                // "Movies" with any parent. A missing or different name falls through to
                // Object.equals, so only the same instance matches.
                if (mediaGroupItem.getVideoFolderName() == null || this.mVideoFolderName == null || !mediaGroupItem.getVideoFolderName().equals(this.mVideoFolderName)) {

                } else if (mediaGroupItem.getParent() == null || this.mParent == null) {
                    return true;
                } else {
                    return mediaGroupItem.getParent().equals(this.mParent);
                }

            }
        } catch (Exception e) {
        }

        return super.equals(o);

    }

    /**
     * Returns the thumbnail path, which is the first video's file path, not the folder's own path.
     */
    public String getPath() {
        return this.mThumbPath;
    }

    public void setNoOfVideos() {

        try {

            // Only fills the parent when none was given. An empty or null list leaves the count at
            // 0 and the label null.
            if (this.mParent == null && this.mVideoList != null && this.mVideoList.size() > 0) {
                this.mParent = this.mVideoList.get(0).getStr_fpath();
            }
            // Calling again after the list grows refreshes the count and the label; an emptied
            // list keeps the old ones.
            if (this.mVideoList != null && this.mVideoList.size() > 0) {
                this.mNoOfVideos = this.mVideoList.size();
                if (this.mVideoList.size() == 1) {
                    this.mNoOfVideosTxt = this.mVideoList.size() + " matedownloader";
                } else {
                    this.mNoOfVideosTxt = this.mVideoList.size() + " matedownloader(s)";
                }
            }
        } catch (Exception e) {
        }

    }

    public int getNoOfVideos() {
        return this.mNoOfVideos;
    }
}
