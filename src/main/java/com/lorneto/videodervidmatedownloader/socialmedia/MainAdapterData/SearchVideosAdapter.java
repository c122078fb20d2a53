/*
 * Shows a list of Model_Video records as rows with a thumbnail, title, duration and size. Tapping
 * a row writes false under "shufflevideoplay" and opens VideoViewActivity with the clicked path,
 * the current list and the clicked index. All rows read from al_video: the constructor shares the
 * caller's list, and setFilter later swaps it for a copy and redraws. Duration and size are kept
 * as strings and only turned into numbers when a row is bound.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.MainAdapterData;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.VideoSearchActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.VideoViewActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class SearchVideosAdapter extends RecyclerView.Adapter<SearchVideosAdapter.ViewHolder> {
    Context context;
    /**
     * Backing list for every row and for the row count; setFilter replaces it rather than editing
     * it.
     */
    ArrayList<Model_Video> al_video;
    /**
     * Starts the player activity when a row is clicked.
     */
    VideoSearchActivity activity;

    /**
     * Looks up each row's views once per inflated item so that binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        RelativeLayout rl_select;
        TextView video_fName,video_fDuration,video_fSize;
        View mPopMenu;
        ImageView mOtherMenu;
        FrameLayout select_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.video_img_all_Videos);
            rl_select = itemView.findViewById(R.id.mainlayout_all_Videos);
            video_fName = itemView.findViewById(R.id.video_name_all_Videos);
            video_fDuration = itemView.findViewById(R.id.video_duration_all_Videos);
            video_fSize = itemView.findViewById(R.id.size_all_Videos);
            mPopMenu = itemView.findViewById(R.id.view_all_Videos);
            mOtherMenu = itemView.findViewById(R.id.menu_more_Videos);
            select_layout=itemView.findViewById(R.id.selection_bg_all_video);

        }
    }

    // Formats a duration in milliseconds as mm:ss or h:mm:ss; values outside (0, 24h) give "00:00".
    private static String getDuration(long milliseconds) {
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Example: 3,725,000 ms gives 3725 s, so 5 s, 62 % 60 = 2 min and 1 h, which prints
        // "1:02:05"; 90,000 ms prints "01:30".
        long totalSeconds = milliseconds / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        // A new Formatter is made on each call because format appends to its builder, so a shared
        // one would join earlier results.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public SearchVideosAdapter(Context context, ArrayList<Model_Video> al_video, VideoSearchActivity activity) {
        this.al_video = al_video;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchVideosAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_videos, parent, false));
    }

    /**
     * Swaps in a fresh copy of the given list, so later changes to videoList are not seen
     * here. The constructor keeps the caller's list itself.
     */
    public void setFilter(ArrayList<Model_Video> videoList) {
        al_video = new ArrayList<>();
        al_video.addAll(videoList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchVideosAdapter.ViewHolder holder, final int position) {
        // Glide loads the thumbnail from the local file path and shows the placeholder drawable
        // until the image is ready.
        Glide.with(context).load(Uri.fromFile(new File(al_video.get(position).getStr_path()))).placeholder(R.drawable.all_videos_icon2).into(holder.iv_image);
        holder.video_fName.setText(al_video.get(position).getStr_title());
        // Long.parseLong throws NumberFormatException on an empty or non-numeric string, so the
        // duration and size fields must hold plain digits.
        holder.video_fDuration.setText(getDuration(Long.parseLong(al_video.get(position).getStr_duration())));
        holder.video_fSize.setText(humanReadableByteCount(Long.parseLong(al_video.get(position).getStr_size())));

        // The selection overlay is hidden on every bind, so no search row shows it.
        holder.select_layout.setVisibility(View.GONE);
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes the flag synchronously, so it is already stored when
                // VideoViewActivity starts.
                setShuffleVideoPlay("shufflevideoplay", false);

                Intent intent=new Intent(context, VideoViewActivity.class);
                intent.putExtra("videoItem",al_video.get(position).getStr_path());
                // Passes the whole current list, and "posss" gives the clicked index into that
                // same list.
                intent.putExtra("videoList",al_video);
                intent.putExtra("posss",position);
                activity.startActivity(intent);

            }
        });

        holder.mOtherMenu.setVisibility(View.GONE);

    }

    /**
     * Stores one boolean in the "PROJECT_NAME" preferences; commit blocks the calling thread until
     * the write is finished.
     */
    public void setShuffleVideoPlay(final String name, final boolean value) {
        SharedPreferences prefs =context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * Divides by 1024 at each step and uses the largest unit whose value is above 1, with one
     * decimal place. Example: 1,572,864 bytes gives KB 1536 and MB 1.5, so "1.5 MB". Exactly 1024
     * bytes gives KB 1.0, which is not above 1, so it prints "1024.0 B".
     */
    private String humanReadableByteCount(long bytes) {
        double size = bytes;
        double KB = size / 1024;
        double MB = KB / 1024;
        double GB = MB / 1024;
        double TB = GB / 1024;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (TB > 1) {
            return decimalFormat.format(TB).concat(" TB");
        } else if (GB > 1) {
            return decimalFormat.format(GB).concat(" GB");
        } else if (MB > 1) {
            return decimalFormat.format(MB).concat(" MB");
        } else if (KB > 1) {
            return decimalFormat.format(KB).concat(" KB");
        } else {
            return decimalFormat.format(size).concat(" B");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list al_video points at now, so it matches the list last
        // passed to setFilter.
        return al_video.size();
    }
}
