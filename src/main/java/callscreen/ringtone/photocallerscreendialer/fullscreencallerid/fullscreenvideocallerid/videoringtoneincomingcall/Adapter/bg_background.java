/*
 * Shows every file in the "bg" assets folder as a rounded thumbnail in a RecyclerView, to pick a
 * background. The file names are read once in the constructor into allasset, which sets the item
 * count and the file for each position. Each bind sizes the border and image from the screen width
 * and loads MyUtils.assetbase plus the file name through Glide. A tap passes the position and file
 * name to the OnItemClick callback.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.RoundedImageView;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.bumptech.glide.Glide;

import java.io.IOException;

public class bg_background extends RecyclerView.Adapter<bg_background.Holder> {

    Context cn;
    OnItemClick onItemClick;
    String[] allasset;
    /**
     * Overwritten on each bind and each click, so it only holds the file most recently touched.
     */
    String path;

    public interface OnItemClick {
        void onclick(int pos, String str);
    }

    public bg_background(Context cn,OnItemClick onItemClick) {
        this.cn = cn;
        this.onItemClick = onItemClick;
        try {
            // The order of names returned here is the order of the thumbnails.
            allasset = cn.getAssets().list("bg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.videocallscreen_ad_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        RelativeLayout.LayoutParams params = MyUtils.getParamsL(400, 516, cn);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.setbg.setLayoutParams(params);
        path = allasset[position];
        Glide.with(cn).load(MyUtils.assetbase+path).into(holder.setbg);
        int width = cn.getResources().getDisplayMetrics().widthPixels;

        // The border is 463 by 582 per 1080 pixels of screen width, rounded down, which gives 463
        // by 582 on a 1080-pixel screen.
        RelativeLayout.LayoutParams params_container = new RelativeLayout.LayoutParams(width * 463 / 1080, width * 582 / 1080);
        params_container.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.img_border.setLayoutParams(params_container);
        holder.setbg.setCornerRadius(width * 10 / 1080);



        holder.setbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read again from allasset at click time because the shared path field
                // holds whichever row was bound last, not the tapped one.
                path=allasset[position];
                onItemClick.onclick(position,path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allasset.length;
    }

    class Holder extends RecyclerView.ViewHolder {
        RoundedImageView setbg;
        ImageView img_border;
        public Holder(View itemView) {
            super(itemView);
            img_border = itemView.findViewById(R.id.img_border);
            setbg = itemView.findViewById(R.id.setbg);
        }
    }
}
