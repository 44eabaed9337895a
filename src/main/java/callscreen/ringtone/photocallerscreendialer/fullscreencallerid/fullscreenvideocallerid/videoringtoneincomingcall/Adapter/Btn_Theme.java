/*
 * Lists the files in one assets folder, named by assetpath, and shows each as a rounded thumbnail
 * in a RecyclerView. The folder is read once in the constructor into allthumbs, which sets the
 * item count and the file used at each position. Each bind sizes the border and thumbnail from the
 * screen width and loads the asset through Glide. A tap on a thumbnail passes its position, with
 * an empty string, to the OnItemClick callback given by the caller.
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

public class Btn_Theme extends RecyclerView.Adapter<Btn_Theme.Holder> {

    Context cn;
    OnItemClick onItemClick;
    String assetpath;
    String[] allthumbs;

    /**
     * Implemented by the host screen; pos is the adapter position of the tapped thumbnail.
     */
    public interface OnItemClick {
        void OnClick(int pos, String str);
    }

    public Btn_Theme(Context cn, String assetpath,OnItemClick onItemClick) {
        this.cn = cn;
        this.assetpath = assetpath;
        this.onItemClick = onItemClick;
        // AssetManager.list returns the entry names directly under assetpath; their order decides
        // the position of each thumbnail.
        try {
            allthumbs = cn.getAssets().list(assetpath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.videocallscreen_ad_btn_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        RelativeLayout.LayoutParams params = MyUtils.getParamsL(400, 516, cn);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.setthumb.setLayoutParams(params);
        // The full asset path is MyUtils.mainassetbase, then the folder, a slash and the file
        // name.
        Glide.with(cn).load(MyUtils.mainassetbase+ assetpath+ "/"+allthumbs[position]).into(holder.setthumb);
        int width = cn.getResources().getDisplayMetrics().widthPixels;

        // The border is 463 by 582 out of a 1080-pixel reference width, with integer division
        // rounding down: on a 720-pixel-wide screen that gives 308 by 388.
        RelativeLayout.LayoutParams params_container = new RelativeLayout.LayoutParams(width * 463 / 1080, width * 582 / 1080);
        params_container.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.img_border.setLayoutParams(params_container);
        // Corner radius scales the same way, so a 720-pixel screen gives 7200 / 1080 = 6.
        holder.setthumb.setCornerRadius(width * 10 / 1080);

        holder.setthumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not read again at the moment of the
                // click.
                onItemClick.OnClick(position, "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return allthumbs.length;
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView img_border;
        RoundedImageView setthumb;

        public Holder(View itemView) {
            super(itemView);
            img_border = itemView.findViewById(R.id.img_border);
            setthumb = itemView.findViewById(R.id.setthumb);
        }
    }
}
