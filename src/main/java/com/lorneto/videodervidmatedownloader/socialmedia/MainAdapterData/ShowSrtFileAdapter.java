/*
 * Shows subtitle files by name, one row per File, in an ArrayAdapter owned by VideoViewActivity.
 * The same list goes to the superclass and is kept in fileList, which getView reads by position to
 * set each row's text.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.MainAdapterData;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.VideoViewActivity;

import java.io.File;
import java.util.ArrayList;

public class ShowSrtFileAdapter extends ArrayAdapter<File> {
    public ArrayList<File> fileList;
    public VideoViewActivity videoViewActivity;
    private LayoutInflater inflater;

    public ShowSrtFileAdapter(VideoViewActivity context, ArrayList<File> fileArrayList) {
        super(context, 0, fileArrayList);
        inflater = context.getWindow().getLayoutInflater();

        videoViewActivity = context;
        fileList = fileArrayList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in and inflates a new one only when
        // convertView is null. In both cases the text is set again for this position.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(videoViewActivity).inflate(R.layout.adapter_show_all_srt_file, parent, false);
        }
        TextView srtButton = view.findViewById(R.id.gName);
        // Writes each bound file name to the debug log.
        Log.d("vvvkkk--->", "---111---" + fileList.get(position).getName());
        srtButton.setText(fileList.get(position).getName());
        return view;
    }

}
